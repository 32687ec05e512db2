/*
 * Shows the shopping-cart product list in a pull-to-refresh list whose bottom bar switches between
 * a total-and-checkout bar and a move-to-wishlist/delete bar, following the edit mode of the
 * parent OrderCartFragment. Item toggles, select-all and quantity changes update the shown total
 * and save the whole list through the presenter's editCart with false. Checkout runs in stages: a
 * button sends the selected items to checkPlaceOrderProductInfo, and the presenter answers through
 * showCheckResult. An empty result checks out at once; otherwise a filter dialog groups the
 * problems, and confirming it runs processCheckResult. That method adjusts the items and then
 * checks out after a delay, using check results saved in the checkData field.
 */
package com.cj.order.ui.fragment.cart;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.order.R;
import com.cj.order.R2;
import com.cj.order.dataCore.pojo.OrderZFCheckResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartCheckoutResponse;
import com.cj.order.dataCore.pojo.OrderZFShoppingCartResponse;
import com.cj.order.ui.adapter.cart.CartAdapterProduct;
import com.cj.order.ui.dialog.CartZFProductFilterDialog;
import com.cj.order.ui.fragment.OrderCartFragment;
import com.cj.order.ui.mvp.contract.cart.OrderCartContract;
import com.cj.order.ui.mvp.presenter.cart.CartProductPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;

@Deprecated
public class CartProductFragment extends BaseRefreshFragment<CartProductPresenter> implements OrderCartContract.CartProductView, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Created in getAdapt; totals, selection and saving all read from it, so the methods below
     * assume getAdapt has already run.
     */
    private CartAdapterProduct mAdapter;
    //购物车是否处于管理状态
    private boolean bShowManage = true;
    //是否隐藏 hide
    private boolean mHidden;
    //当前的checkData
    private List<OrderZFCheckResponse.DataBean> checkData;
    /**
     * Enabled only while the list has items (see getDataFinish); clicking it applies its new state
     * to every item.
     */
    @BindView(R2.id.checkbox_product_all)
    CheckBox checkbox_product_all;
    /**
     * Amount bar, hidden together with the inventory bar in edit mode.
     */
    @BindView(R2.id.llay_product_amount)
    LinearLayout llay_product_amount;
    /**
     * Wishlist/delete bar, shown only in edit mode.
     */
    @BindView(R2.id.llay_product_move_delete)
    LinearLayout llay_product_move_delete;
    @BindView(R2.id.tv_product_amount)
    TextView tv_product_amount;

    /**
     * Dismissible note whose visibility is read from and saved to UserDataManager.
     */
    @BindView(R2.id.cst_lay_note)
    ConstraintLayout cst_lay_note;
    @BindView(R2.id.cst_lay_zf_inventory)
    ConstraintLayout cst_lay_zf_inventory;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_product;
    }

    @Override
    protected void initRecyclerView() {
        //滑动到底部或者顶部时，阻尼效果超出RecyclerView本身
        mRecyclerView.setClipToPadding(false);
        // The 12dp top padding, with clipping to padding turned off, lets items scroll up into the
        // padded area.
        mRecyclerView.setPadding(0, DpPxUtils.dip2px(_mActivity, 12), 0, 0);
        //去除滑动水波纹
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //分割线 12dp
        if (mRecyclerView.getItemDecorationCount() <= 0) {
            DividerDecoration divider = DividerDecoration.newVerticalDivider(_mActivity, R.drawable.list_divider_transparent_h_12dp);
            divider.setDrawFirst(false);
            divider.setDrawLast(true);
            mRecyclerView.addItemDecoration(divider);
        }
        // The whole cart comes from one getData refresh, so load-more is off and getLoadMoreData
        // does nothing.
        getRefreshLayout().setEnableLoadMore(false);
        super.initRecyclerView();
    }

    @Override
    public void showEmptyView() {
        // The tag marks the shared empty view as customised, so its image and label are set only
        // once.
        if (appendEmptyView != null && appendEmptyView.getTag() == null) {
            if (appendEmptyView != null && appendEmptyView.findViewById(moudle.cj.common.R.id.emptyImageView) instanceof ImageView) {
                ((ImageView) appendEmptyView.findViewById(moudle.cj.common.R.id.emptyImageView)).setImageResource(R.mipmap.bg_cart_empty);
            }
            if (appendEmptyView != null && appendEmptyView.findViewById(moudle.cj.common.R.id.emptyLabelView) instanceof TextView) {
                ((TextView) appendEmptyView.findViewById(moudle.cj.common.R.id.emptyLabelView)).setText(R.string.label_your_cart_is_empty);
            }
            appendEmptyView.setTag(true);
        }

        // An empty cart shows this fixed text instead of the localized price format used by
        // updateAmountView.
        tv_product_amount.setText("$0.00");
        super.showEmptyView();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Has no effect until the fragment finishes loading, because setEditMode returns early
        // before then.
        setEditMode(getParentManageStatus());

        //是否显示了note message
        boolean visiable = UserDataManager.instance().getCartTipsVisiable();
        cst_lay_note.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        // Only when the parent's mode differs from the stored one: applies the mode and stores the
        // parent's value.
        if (bShowManage != getParentManageStatus() && !isFragmentLoadFinish()) {
            setEditMode(!bShowManage);
            bShowManage = getParentManageStatus();
        }
        super.onResume();
    }

    @Override
    protected void onViewResume() {
        super.onViewResume();

        // Each visible resume with a logged-in user scrolls to the top and forces a refresh;
        // onHiddenChanged does the same when the fragment is shown again.
        if (!mHidden && UserDataManager.instance().bUserLogin()) {
            //滑动到顶部并刷新
            onSlideToTop();
            autoEnforceRefresh();
        }
    }

    private void onSlideToTop() {
        if (mRecyclerView != null && mAdapter != null) {
            //滑动到顶部
            if (mAdapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        mHidden = hidden;
        //是否可以滑动到顶部
        if (!hidden && isFragmentLoadFinish() && UserDataManager.instance().bUserLogin()) {
            onSlideToTop();
            autoEnforceRefresh();
        }
    }

    private boolean getParentManageStatus() {
        // The parent fragment owns edit mode; any other parent, or none, reads as not editing.
        if (getParentFragment() instanceof OrderCartFragment) {
            return ((OrderCartFragment) getParentFragment()).isEditMode();
        }
        return false;
    }

    public void setEditMode(boolean isEdit) {
        // The bound views are only touched after loading finishes; earlier calls are ignored.
        if (!isFragmentLoadFinish()) {
            return;
        }
        llay_product_amount.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        cst_lay_zf_inventory.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        //是否显示Manage状态view
        llay_product_move_delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        //非管理状态刷新
        updateBottomMenu(isEdit);
    }

    private void updateBottomMenu(boolean isEdit) {
        // The total is recomputed only outside edit mode, when the amount bar is visible.
        if (!isEdit) {
            //底部显示
            updateAmountView();
        }
    }

    private void updateAmountView() {
        double total = 0;
        checkbox_product_all.isChecked();

        // The total is the adapter's sum over the selected items, formatted into the localized
        // label_price_ string.
        total = mAdapter.getAllSelectedAmount();
        //始终为多语言形式进行格式化方式进行设置
        tv_product_amount.setText((_mActivity.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(total))));
    }


    @OnClick({R2.id.img_note_close})
    public void onNoteCloseClick(View view) {
        // Hides the note and saves the choice, so initEventAndData keeps it hidden from then on.
        if (view.getId() == R.id.img_note_close) {
            cst_lay_note.setVisibility(View.GONE);
            //保存当前shopping cart 是否显示
            UserDataManager.instance().saveMineCartTipsVisiable(false);
        }
    }

    @OnClick({R2.id.btn_manage_move_to_wishlist, R2.id.btn_manage_delete, R2.id.btn_inventory, R2.id.btn_purcharse})
    public void onViewClick(View view) {
        // Inventory and bulk purchase run the same flow and differ only in checkType, 1 or 0. That
        // value is passed on to showCheckResult and checkout.
        if (view.getId() == R.id.btn_inventory) {
            List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> list = mAdapter.getSelectedList();
            if (list.size() == 0) {
                ToastHelper.normal(getResources().getString(moudle.cj.common.R.string.hint_delete_no_item));
                return;
            }
            mPresenter.checkPlaceOrderProductInfo(list, 1);
        } else if (view.getId() == R.id.btn_purcharse) {
            List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> list = mAdapter.getSelectedList();
            if (list.size() == 0) {
                ToastHelper.normal(getResources().getString(moudle.cj.common.R.string.hint_delete_no_item));
                return;
            }
            mPresenter.checkPlaceOrderProductInfo(list, 0);
        } else if (view.getId() == R.id.btn_manage_move_to_wishlist) {
            List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> data = mAdapter.getSelectedList();
            if (data.size() != 0) {
                // Moving happens only after the user confirms; the presenter reports back through
                // moveToWishList.
                NormalRemindDialog dialog = new NormalRemindDialog(_mActivity)
                        .setClickListener(() -> mPresenter.moveToWishlist(data));
                dialog.initDialog(getString(moudle.cj.common.R.string.label_zf_order_move_to_wish_list_hint));
                dialog.show();

            } else {
                ToastHelper.normal(getResources().getString(moudle.cj.common.R.string.hint_delete_no_item));
            }
        } else if (view.getId() == R.id.btn_manage_delete) {
            List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> data = mAdapter.getSelectedList();
            // Delete sends the items to keep, not the removed ones. For a cart of A, B, C with B
            // selected, this calls editCart with [A, C] and true.
            List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> listAll = new ArrayList<>(mAdapter.getData());
            listAll.removeAll(data);
            if (data.size() != 0) {
                NormalRemindDialog dialog = new NormalRemindDialog(_mActivity)
                        .setClickListener(() -> mPresenter.editCart(listAll, true));
                dialog.initDialog(getString(moudle.cj.common.R.string.label_zf_order_delete_hint));
                dialog.show();
            } else {
                ToastHelper.normal(getResources().getString(moudle.cj.common.R.string.hint_delete_no_item));
            }
        }
    }


    @Override
    public BaseQuickAdapter getAdapt() {
        // The anonymous subclass hooks quantity changes: each change saves the whole list and
        // recomputes the total.
        mAdapter = new CartAdapterProduct(new ArrayList(0)) {
            @Override
            protected void onCountChanged(int itemCount, CartAdapterProduct adapt) {
                super.onCountChanged(itemCount, adapt);
                //编辑到本地
                mPresenter.editCart(mAdapter.getData(), false);
                updateAmountView();
            }
        };
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        OrderZFShoppingCartResponse.ResultBean.ProductListBean item = mAdapter.getItem(position);
        if (view.getId() == R.id.checkbox) {
            if (item != null) {
                // A null item leaves the data unchanged, but the row, total and save still run.
                item.setChecked(!item.isChecked());
            }
            //某项选中的状态需要发生改变
            mAdapter.notifyItemChanged(position, "PAYLOAD_CHECKBOX01");
            // Passes the parent's mode, so the total changes only outside edit mode.
            updateBottomMenu(getParentManageStatus());
            //刷新一下全选的状态 更新本地
            checkbox_product_all.setChecked(mAdapter.isAllSelected());
            mPresenter.editCart(mAdapter.getData(), false);
        }
    }


    @OnClick(R2.id.checkbox_product_all)
    public void onCheckBoxClick() {
        // The click has already toggled the checkbox, so its current state is copied to every
        // item.
        mAdapter.notifyAllDataCheckedStatus(checkbox_product_all.isChecked());
        updateBottomMenu(getParentManageStatus());
        mPresenter.editCart(mAdapter.getData(), false);
    }

    @Override
    public void updateData(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> data) {
        // showRefreshData already recomputes the total; edit mode is reapplied afterwards so the
        // correct bar shows for the new data.
        showRefreshData(data);

        //利用当前的是否管理刷新下view
        setEditMode(getParentManageStatus());
        //刷新下底部总价
        updateAmountView();
        // An empty result switches to the empty view, which also resets the amount to $0.00.
        if (data.size() == 0) {
            showEmptyView();
        }
    }

    /**
     * 移到喜爱列表回调
     */
    @Override
    public void moveToWishList(List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> data) {
        // Removes the moved items locally with no refetch. This relies on removeAll matching the
        // returned beans against the adapter's list.
        mAdapter.getData().removeAll(data);
        //刷新，不需要走刷新成功请求
        mAdapter.notifyDataSetChanged();
        //利用当前的是否管理刷新下view
        setEditMode(getParentManageStatus());
        //刷新下底部总价
        updateAmountView();
    }


    @Override
    public void showCheckResult(List<OrderZFCheckResponse.DataBean> data, int checkType) {
        //将当前的数据进行记录 以免在dialog点击后无法获取
        checkData = data;

        // No problems reported means checkout with the current selection. The selection is checked
        // again because it can change while the request runs.
        if (CommonUtils.listIsEmpty(data)) {
            List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> list = mAdapter.getSelectedList();
            if (list.size() == 0) {
                ToastHelper.normal(getResources().getString(moudle.cj.common.R.string.hint_delete_no_item));
                return;
            }
            mPresenter.checkout(list,checkType);
        } else {
            //弹出的是dialog选择 是否移出进行checkout
            //弹框
            List<String> tempTitleList = Arrays.asList(_mActivity.getResources().getStringArray(R.array.zfProductFilterTitleArray));
            //标示位
            List<OrderZFCheckResponse.DataBean> list1 = new ArrayList<>();
            List<OrderZFCheckResponse.DataBean> list2 = new ArrayList<>();
            List<OrderZFCheckResponse.DataBean> list3 = new ArrayList<>();
            boolean bAllNotAvailable = true;
            boolean bAllSelect = true;

            // Sorts results by reasonType: 1 unavailable, 2 low stock, 3 price change. Null
            // entries and other types go into no list, but data.size() still counts them below.
            for (OrderZFCheckResponse.DataBean bean : data) {
                if (bean == null) {
                    continue;
                }
                if (bean.getReasonType() == 1) {
                    //1：失效，下架，不可售
                    list1.add(bean);
                } else if (bean.getReasonType() == 2) {
                    //2：库存不足
                    list2.add(bean);
                    bAllNotAvailable = false;
                } else if (bean.getReasonType() == 3) {
                    //3：价格变动
                    list3.add(bean);
                    bAllNotAvailable = false;
                }
            }

            //全部不可售时，仅当选中的数量与检测结果数量一致才视为全选
            if (bAllNotAvailable) {
                if (mAdapter.getSelectedList().size() != data.size()) {
                    bAllSelect = false;
                }
            } else {
                bAllSelect = false;
            }

            CartZFProductFilterDialog productFilterDialog = new CartZFProductFilterDialog(_mActivity);
            productFilterDialog.initDialog().initVP2AndData(list1,list2,list3,bAllSelect,tempTitleList)
                    .setClickListener(new CartZFProductFilterDialog.OnDialogClickListener() {
                @Override
                public void onPayClick() {
                    // Reads the checkData field rather than the argument; checkType is captured
                    // from this call.
                    processCheckResult(checkData,checkType);
                }
            }).show();
        }
    }



    /**
     * 1 失效改为未选中，2 数量减少，3 价格变动
     */
    private void processCheckResult(List<OrderZFCheckResponse.DataBean> data, int checkType) {
        // Only selected items are adjusted, matched to check results by ID.
        List<OrderZFShoppingCartResponse.ResultBean.ProductListBean> list = mAdapter.getSelectedList();
        for (OrderZFShoppingCartResponse.ResultBean.ProductListBean cartBean : list) {
            // The flag is cleared first, so only items with a type-3 result in this check keep the
            // price-update mark.
            cartBean.setbUpdatePrice(false);
            for (OrderZFCheckResponse.DataBean checkBean : data) {
                if (TextUtils.equals(cartBean.getID(), checkBean.getId())) {
                    if (checkBean.getReasonType() == 1) {
                        //失效
                        cartBean.setChecked(false);
                    } else if (checkBean.getReasonType() == 2) {
                        //数量不足
                        if (checkBean.getAvailableQuantity() == 0) {
                            cartBean.setChecked(false);
                        } else if (checkBean.getAvailableQuantity() > 0) {
                            cartBean.setItemcount(checkBean.getAvailableQuantity());
                        }
                        cartBean.setNowPrice(String.valueOf(checkBean.getPrice()));
                    } else if (checkBean.getReasonType() == 3) {
                        //价格变动
                        cartBean.setbUpdatePrice(true);
                        cartBean.setUpdatePrice(checkBean.getPrice());
                        cartBean.setNowPrice(String.valueOf(checkBean.getPrice()));

                    }
                }
            }
        }
        //刷新下view
        mAdapter.notifyDataSetChanged();
        updateAmountView();
        //编辑到本地
        mPresenter.editCart(mAdapter.getData(), false);

        // If every problem item was deselected, nothing is left to check out and the flow stops
        // here.
        if (mAdapter.getSelectedList().size() == 0) {
            return;
        }
        // Checkout waits 300 ms and reads the selection again when it runs, rather than reusing
        // the list above.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.checkout(mAdapter.getSelectedList(),checkType);
            }
        }, 300);
    }

    @Override
    public void onCheckout(OrderZFShoppingCartCheckoutResponse response,int checkType) {
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        //以最终adapter 中的selectList 进行最终的选中刷新
        if (mAdapter.getItemCount() > 0) {
            if (!checkbox_product_all.isEnabled()) {
                checkbox_product_all.setEnabled(true);
            }
        } else {
            if (checkbox_product_all.isEnabled()) {
                checkbox_product_all.setEnabled(false);
            }
        }
        checkbox_product_all.setChecked(mAdapter.isAllSelected());
    }

    @Override
    public void getReFreshData() {
        // Refresh asks the presenter to reload; results arrive through updateData.
        mPresenter.getData();
    }

    @Override
    public void getLoadMoreData() {
    }

    @Override
    public void showRefreshData(List list) {
        super.showRefreshData(list);
        updateAmountView();
    }

    //多语言
    @Override
    protected void setMultiLanguage() {
        super.setMultiLanguage();
        // Each entry pairs a view ID with a default string resource and a language code for its
        // translated text.
        mMLHelper.setStaticMultiLanguageText(
                mMLHelper.getMLP(R.id.btn_manage_move_to_wishlist, moudle.cj.common.R.string.label_move_to_the_wishlist, LanguageCodeConstants.label_move_to_the_wishlist),
                mMLHelper.getMLP(R.id.btn_manage_delete, moudle.cj.common.R.string.label_delete, LanguageCodeConstants.label_delete),
                mMLHelper.getMLP(R.id.btn_inventory, moudle.cj.common.R.string.label_preorder_inventory, LanguageCodeConstants.label_preorder_inventory),
                mMLHelper.getMLP(R.id.btn_purcharse, moudle.cj.common.R.string.label_bulk_purchase, LanguageCodeConstants.label_bulk_purchase),
                mMLHelper.getMLP(R.id.checkbox_product_all, moudle.cj.common.R.string.label_all, LanguageCodeConstants.label_all)
        );
    }
}
