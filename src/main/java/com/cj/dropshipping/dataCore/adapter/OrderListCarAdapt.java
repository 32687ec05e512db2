/*
 * Binds shopping-cart rows, each a product with a nested list of its chosen variants shown by a
 * CreateOrderListSonAdapt. A row's checkbox mirrors its isSelected field ("1"/"0"), which is kept
 * in step with the variants' isSelected and isShow flags. The parent checkbox toggles the shown
 * variants, and changes in the child list recompute the parent through the CanCheck callback.
 * Checkbox taps are broadcast as a CarListModifyEvent on EventBus. A partial rebind with a
 * non-empty payload only recomputes the parent checkbox. Subclasses handle deletion by overriding
 * onDeleteViewClicked.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.CarListModifyEvent;
import com.cj.dropshipping.general.activity.main.sourcing.SourcingDetailActivity;
import com.cj.dropshipping.general.activity.order.createorder.CreateOrderModifyActivity;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.ProductSkuListBean;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.custom.view.NewLeftSlideView;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车的列表
 */
public abstract class OrderListCarAdapt extends BaseQuickAdapter<ProductSkuListBean.ResultBean, BaseViewHolder> {

    public OrderListCarAdapt(List<ProductSkuListBean.ResultBean> list) {
        super(R.layout.recycler_item_creat_order_list, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ProductSkuListBean.ResultBean item) {
        // Sets the content width to the screen width from DpPxUtils on every bind.
        helper.getView(R.id.contentLayout).getLayoutParams().width = DpPxUtils.getWidth(mContext);
        helper.setText(R.id.productNameInputView, item.getNAMEEN());
        helper.setText(R.id.priceView, mContext.getString(R.string.money_how, MathUtils.formatString2DotMoneyByFloorMode(item.getPrice())));
        helper.setText(R.id.sourcingTypeNameView, item.getpSku());
        String image = item.getIMG();

        // IMG may hold several comma-separated URLs, and only the first is loaded. For example,
        // "a.jpg,b.jpg" loads "a.jpg"; a value without commas is used whole.
        if (!TextUtils.isEmpty(image) && image.contains(",")) {
            String[] split = image.split(",");
            if (split.length > 0) {
                image = split[0];
            }
        }

        ImageLoader.loadOssRoundImage(mContext, image, helper.getView(R.id.goodsImageView));

        NewLeftSlideView itemLayout = helper.getView(R.id.itemLayout);
        ImageView checkbox = helper.getView(R.id.checkbox);
        //选中状态
        if ("1".equals(item.getIsSelected())) {
            checkbox.setImageResource(R.mipmap.ic_check_box_select);
        } else {
            checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
        }
        // Null or "0" selects the product and "1" deselects it. Any other value leaves the state
        // unchanged, but the event is still posted.
        checkbox.setOnClickListener(v -> {
            if (item.getIsSelected() != null && !"0".equals(item.getIsSelected())) {
                if ("1".equals(item.getIsSelected())) {
                    item.setIsSelected("0");
                    checkbox.setImageResource(R.mipmap.ic_check_box_un_select);

                    // Only variants with isShow "1" are cleared; hidden variants keep their own
                    // flag.
                    for (ProductSkuListBean.ResultBean.VariantsBean data : item.getVariants()) {
                        if ("1".equals(data.getIsShow())) {
                            data.setIsSelected("0");
                        }
                    }
                }
            } else {
                item.setIsSelected("1");
                checkbox.setImageResource(R.mipmap.ic_check_box_select);

                // Selecting re-checks the shown variants that still have a quantity above zero; a
                // zero-quantity variant stays unchecked.
                if (!CommonUtils.listIsEmpty(item.getVariants())) {
                    for (ProductSkuListBean.ResultBean.VariantsBean data : item.getVariants()) {
                        if ("1".equals(data.getIsShow()) && data.getNum() > 0) {
                            data.setIsSelected("1");
                        }
                    }
                }
                // An empty show list means no specification has been chosen, so the user is
                // prompted to choose one first.
                if (item.getShowList().size() == 0) {
                    ToastHelper
                            .errorWithicon(mContext.getString(R.string.label_please_select_specifications_first));
                }
            }
            // The event carries type 2 and the position read at click time rather than bind time.
            // This keeps it correct after rows above are inserted or removed.
            EventBus.getDefault().post(new CarListModifyEvent(2, helper.getAdapterPosition()));
        });
        itemLayout.setSlidingListener(new NewLeftSlideView.IonSlidingListener() {
            @Override
            public void onDownOrMove(NewLeftSlideView leftSlideView) {

            }

            @Override
            public void onMenuStatusChanged(boolean isMenuOpen) {

            }
        });

        // Passes the click-time position to the subclass, then closes the sliding menu so the row
        // slides back.
        helper.getView(R.id.deleteView).setOnClickListener(v -> {
            onDeleteViewClicked(helper.getAdapterPosition());

            if (itemLayout != null) {
                itemLayout.closeMenu();
            }
        });

        // A new LinearLayoutManager and a new child adapter are attached on every bind, replacing
        // whatever the recycled view held.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // An isFirst of 0 marks an item that has never been bound. It is set to 2 at once, so the
        // initialisation below runs once per item object and later binds take the else branch.
        if (item.getIsFirst() == 0) {
            item.setIsFirst(2);
            //首次绑定时按已选规格初始化
            if (item.getVariants() != null && item.getVariants().size() > 0) {
                // The first variant's name is overwritten with the product's pSku.
                item.getVariants().get(0).setName(item.getpSku());
                // Builds the visible list from variants that are already selected. Those with a
                // quantity above zero are shown, the rest are hidden and unselected, and
                // unselected variants are left alone. For example, (sel "1", num 2), (sel "1", num
                // 0) and (sel "0", num 5) yield a list holding only the first.
                List<ProductSkuListBean.ResultBean.VariantsBean> list = new ArrayList<>();
                for (ProductSkuListBean.ResultBean.VariantsBean data : item.getVariants()) {
                    if ("1".equals(data.getIsSelected())) {
                        if (data.getNum() > 0) {
                            list.add(data);
                            data.setIsShow("1");
                        } else {
                            data.setIsShow("0");
                            data.setIsSelected("0");
                        }
                    }
                }

                if (list.size() > 0) {

                    // The callback first marks the parent selected, then downgrades it at the
                    // first listed variant that is not "1". The parent is therefore checked only
                    // when every listed variant is.
                    CreateOrderListSonAdapt adapt = new CreateOrderListSonAdapt(list, new CreateOrderListSonAdapt.CanCheck() {
                        @Override
                        public void change() {
                            checkbox.setImageResource(R.mipmap.ic_check_box_select);
                            item.setIsSelected("1");

                            for (ProductSkuListBean.ResultBean.VariantsBean data : list) {
                                if (!"1".equals(data.getIsSelected())) {
                                    checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
                                    item.setIsSelected("0");
                                    break;
                                }
                            }
                        }
                    });
                    // The child adapter receives the parent row position as captured at bind time.
                    adapt.setPosition(helper.getAdapterPosition());
                    adapt.bindToRecyclerView(recyclerView);

                    // On first initialisation, a non-empty list checks the product and shows the
                    // nested list.
                    checkbox.setImageResource(R.mipmap.ic_check_box_select);
                    item.setIsSelected("1");

                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    CreateOrderListSonAdapt adapt = new CreateOrderListSonAdapt(list, new CreateOrderListSonAdapt.CanCheck() {
                        @Override
                        public void change() {
                            checkbox.setImageResource(R.mipmap.ic_check_box_select);
                            item.setIsSelected("1");

                            for (ProductSkuListBean.ResultBean.VariantsBean data : list) {
                                if (!"1".equals(data.getIsSelected())) {
                                    checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
                                    item.setIsSelected("0");
                                    break;
                                }
                            }
                        }
                    });
                    adapt.setPosition(helper.getAdapterPosition());
                    adapt.bindToRecyclerView(recyclerView);

                    // An empty list unchecks the product and hides the nested list, though the
                    // empty child adapter is still bound.
                    checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
                    item.setIsSelected("0");
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                // A product with no variants at all starts unchecked.
                checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
                item.setIsSelected("0");
            }
        } else {
            // Later binds rebuild the list from variants already marked isShow "1". Any variant
            // whose quantity has dropped to zero is hidden from then on.
            List<ProductSkuListBean.ResultBean.VariantsBean> list = new ArrayList<>();
            if (!CommonUtils.listIsEmpty(item.getVariants())) {
                for (ProductSkuListBean.ResultBean.VariantsBean data : item.getVariants()) {
                    if ("1".equals(data.getIsShow())) {
                        if (data.getNum() > 0) {
                            list.add(data);
                        } else {
                            data.setIsShow("0");
                        }
                    }
                }
            }
            if (list.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }

            // Uses the same all-selected rule as the callbacks built on first bind.
            CreateOrderListSonAdapt adapt = new CreateOrderListSonAdapt(list, new CreateOrderListSonAdapt.CanCheck() {
                @Override
                public void change() {
                    checkbox.setImageResource(R.mipmap.ic_check_box_select);
                    item.setIsSelected("1");

                    for (ProductSkuListBean.ResultBean.VariantsBean data : list) {
                        if (!"1".equals(data.getIsSelected())) {
                            checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
                            item.setIsSelected("0");
                            break;
                        }
                    }

                }
            });
            adapt.setPosition(helper.getAdapterPosition());
            adapt.bindToRecyclerView(recyclerView);
            //检查列表数据，只要有一项没选中，那就是不选中
            int index = 0;
            // Counts the selected variants in the list. If all are selected the parent is checked;
            // otherwise it is unchecked.
            for (ProductSkuListBean.ResultBean.VariantsBean data : list) {
                if ("1".equals(data.getIsSelected())) {
                    index++;
                }
            }
            if (index == list.size()) {
                item.setIsSelected("1");
                checkbox.setImageResource(R.mipmap.ic_check_box_select);
            } else {
                item.setIsSelected("0");
                checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
            }

            // Covers an empty list, where 0 == size would otherwise check the parent. For example,
            // no shown variants gives index 0 and size 0, which first checks the parent and then
            // unchecks it here.
            if (index == 0) {
                item.setIsSelected("0");
                checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
            }
        }

        // Opens the modify screen with every variant of the product, not just the shown ones, as a
        // parcelable list. The raw cast requires getVariants() to be an ArrayList at runtime.
        helper.getView(R.id.modifyLayout).setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, CreateOrderModifyActivity.class)
                    .putParcelableArrayListExtra(SourcingDetailActivity.START_ACTIVITY_INTENT,
                            (ArrayList) item.getVariants()));
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            onBindViewHolder(holder, position);
        } else {
            // With a payload, only the checkbox is refreshed. It is computed from the row's
            // variants marked isShow "1", regardless of quantity, using the same all-selected rule
            // as convert.
            ImageView checkbox = holder.getView(R.id.checkbox);
            //检查子项
            List<ProductSkuListBean.ResultBean.VariantsBean> list = new ArrayList<>();
            if (!CommonUtils.listIsEmpty(getData().get(position).getVariants())) {
                for (ProductSkuListBean.ResultBean.VariantsBean data : getData().get(position).getVariants()) {
                    if ("1".equals(data.getIsShow())) {
                        list.add(data);
                    }
                }
            }
            //检查列表数据，只要有一项没选中，那就是不选中
            int index = 0;
            for (ProductSkuListBean.ResultBean.VariantsBean data : list) {
                if ("1".equals(data.getIsSelected())) {
                    index++;
                }
            }
            if (index == list.size()) {
                getData().get(position).setIsSelected("1");
                checkbox.setImageResource(R.mipmap.ic_check_box_select);
            } else {
                getData().get(position).setIsSelected("0");
                checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
            }

            // An empty shown list passes the 0 == 0 test above, so this forces the parent back to
            // unchecked.
            if (index == 0) {
                getData().get(position).setIsSelected("0");
                checkbox.setImageResource(R.mipmap.ic_check_box_un_select);
            }

        }
    }


    /**
     * 删除按钮点击回调
     */
    protected void onDeleteViewClicked(int position) {
    }

    /**
     * contentLayout已点击
     *
     * @param position 位置
     * @param adapter  适配器
     */
    protected void onContentLayoutClicked(int position, OrderListCarAdapt adapter) {
    }

}
