/*
 * Builds and shows a bottom-sheet dialog that lays out the problem orders found when a cart order
 * is submitted as horizontally swiped cards, one card per non-empty group of problem orders.
 * Callers create the object, call initDialog to inflate the views, then one of the two
 * initVP2AndData variants, then setClickListener and show. Each variant turns its input lists into
 * CartOrderFilterBean pages through doProductsList, and initViews hands the pages to VP2Adapter.
 * VP2Adapter picks a card layout and a title by the page's type number and fills an inner section
 * list through InnerInvalidaRVAdapter or InnerAddressAdapter. The class is also the ViewPager2
 * page callback, so swiping moves the dot indicator built by initTabLayout.
 */
package com.cj.order.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.order.api.OrderModel;
import com.cj.order.dataCore.pojo.CartOrderFilterBean;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.ValidateCartOrderSubmitResponse;
import com.cj.order.dataCore.pojo.ValidateCartOrderSubmitResponse.DataBean.InvalidProducts;
import com.cj.order.dataCore.pojo.ValidateCartOrderSubmitResponse.DataBean.ProductInfo;
import com.cj.order.utils.OrderUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.divider.GridDividerDecoration;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.WordUtils;

/**
 * Description：Vp2+Rv+Tl展示异常订单弹窗
 */
public class CartCompleterFilterDialog  extends ViewPager2.OnPageChangeCallback {

    /**
     * Used for inflating, strings, drawables and dp conversion; the dialog is built on this
     * context in initDialog.
     */
    protected Context context;
    private Dialog dialog;
    private View rootView;
    /**
     * Read only when a button is clicked or the dialog is dismissed, so setClickListener can still
     * be called after the init methods.
     */
    private OnDialogClickLisener clickListener;

    /**
     * Set to true only by initVP2AndDataNew, before initViews, so that VP2Adapter gets the flag
     * and uses the out-of-stock title for type 853.
     */
    public boolean bNewService;
    /**
     * Holds one dot ImageView per page; initTabLayout fills it and changeTabByPosition marks one
     * dot selected.
     */
    private LinearLayout llayTab;
    private View spaceView;
    private View titleSpaceView;
    private ImageView titleMoreView;

    /**
     * Hidden by initVP2AndData; initVP2AndDataNew leaves it as the layout declares it.
     */
    private View removePackLayout;

    private ViewPager2 vp2;

    private TextView tvTitle;

    /**
     * Holds the single OK button, shown when showOkButton is true; llay02 holds the close and pay
     * buttons for the other case.
     */
    private LinearLayout llay01;

    private LinearLayout llay02;

    private Button btnOk;

    private Button btnOk2;

    private Button btnPay;


    public CartCompleterFilterDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before any other method except the constructor, because every view field is null
     * until it is looked up here. The window is set to full width and 80% of the display height,
     * e.g. 2400 px tall gives 1920 px; returns this so calls can be chained.
     */
    public CartCompleterFilterDialog initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(com.cj.order.R.layout.dialog_cart_order_filter, null);
        dialog.setContentView(rootView);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Display metrics come from the application resources rather than from the dialog's
        // context.
        DisplayMetrics dm = OrderModel.getAppApplication().getResources().getDisplayMetrics();
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        p.height = (int) (dm.heightPixels * 0.8);
        // Pushes the changed width and height to the window so the new size takes effect.
        dialog.onWindowAttributesChanged(p);

        llayTab = rootView.findViewById(com.cj.order.R.id.llay_tab);
        spaceView = rootView.findViewById(com.cj.order.R.id.spaceView);
        titleSpaceView = rootView.findViewById(com.cj.order.R.id.titleSpaceView);
        titleMoreView = rootView.findViewById(com.cj.order.R.id.titleMoreView);
        removePackLayout = rootView.findViewById(com.cj.order.R.id.removePackLayout);
        vp2 = rootView.findViewById(com.cj.order.R.id.vp2);
        tvTitle = rootView.findViewById(com.cj.order.R.id.tv_title);
        llay01 = rootView.findViewById(com.cj.order.R.id.llay_01);
        llay02 = rootView.findViewById(com.cj.order.R.id.llay_02);
        btnOk = rootView.findViewById(com.cj.order.R.id.btn_ok);
        btnOk2 = rootView.findViewById(com.cj.order.R.id.btn_ok2);
        btnPay = rootView.findViewById(com.cj.order.R.id.btn_pay);

        return this;
    }

    /**
     * Flattens one group of problem orders into a single page bean and returns null when
     * CommonUtils.listIsEmpty reports the list empty, so callers can skip that page. With
     * isAddress false each product of each order is copied into the list and tagged with its order
     * code; with isAddress true one placeholder ProductInfo per order is added, carrying the order
     * itself as its parent so InnerAddressAdapter can read its products and its check info.
     */
    private CartOrderFilterBean doProductsList(List<ValidateCartOrderSubmitResponse.DataBean.InvalidProducts> list,
                                               int itemType, boolean isAddress, String title) {
        CartOrderFilterBean bean = null;
        if (!CommonUtils.listIsEmpty(list)) {
            bean = new CartOrderFilterBean();
            List<ProductInfo> infoList = new ArrayList<>();
            for (InvalidProducts item : list) {
                // Null orders are skipped here, yet the count set below for types other than 908
                // still uses list.size(), which includes them.
                if (item != null) {
                    if (!isAddress) {
                        for (ProductInfo info : item.getInvalidProducts()) {
                            info.setOrderCode(item.getOrderCode());
                            infoList.add(info);
                        }
                    } else {
                        ProductInfo info = new ProductInfo();
                        info.setOrderCode(item.getOrderCode());
                        //存订单本身 拿取预警信息
                        info.setParents(item);
                        infoList.add(info);
                    }
                }
            }
            bean.setSectionCount(list.size());

            //在途冻结 数量计算特殊处理
            if (itemType == 908) {
                int sums = 0;
                for (InvalidProducts invalidProducts : list) {
                    if (invalidProducts != null) {
                        sums += invalidProducts.getInvalidProducts().size();
                    }
                }
                bean.setSectionCount(sums);
            } else {
                bean.setSectionCount(list.size());
            }

            bean.setDataBeans(infoList);
            // Only the type 12 page carries an invalidation text, and it is taken from the first
            // order in the list; VP2Adapter uses it as the card title when it is not empty.
            if (itemType == 12) {
                bean.setInvalidationInfo(list.get(0).getInvalidationInfo());
            }
            bean.setType(itemType);
            bean.setTitle(title);
        }
        return bean;
    }

    /**
     * Builds the pages for the older flow, where every page title is empty and the dialog title
     * comes from the title argument. Pages are added in a fixed order: 908, 853, 18, 125, 98, 112,
     * 11 and last 12, each only if its list gave a non-null bean.
     */
    public CartCompleterFilterDialog initVP2AndData(
            List<InvalidProducts> invalildList, //在途
            List<InvalidProducts> dulList,
            List<InvalidProducts> addressList, //地址
            List<InvalidProducts> insufficientList,
            List<InvalidProducts> salePriceList,
            List<InvalidProducts> restrictedProductDivestment,
            List<InvalidProducts> priceRestoredList, boolean showOkButton, String title) {
        List<CartOrderFilterBean> flist = new ArrayList<>();
        CartOrderFilterBean invaidBean = doProductsList(invalildList, 908
                , false, "");
        CartOrderFilterBean dulBean = doProductsList(dulList, 853
                , false, "");

        // The address list is split by isBrCifExceed: orders flagged true go to a type 12 page
        // built as a product list, the rest to a type 18 page built as one row per order.
        List<InvalidProducts> addressListNew = new ArrayList<>();

        List<InvalidProducts> cifListNew = new ArrayList<>();


        // Unlike the other lists, which pass through doProductsList's emptiness check, addressList
        // is iterated directly here, so the caller must pass a non-null list.
        for (InvalidProducts item : addressList) {
            if (item != null && item.isBrCifExceed()) {
                cifListNew.add(item);
            } else if (item != null && !item.isBrCifExceed()) {
                addressListNew.add(item);
            }
        }

        CartOrderFilterBean addressBean = doProductsList(addressListNew, 18
                , true, "");
        CartOrderFilterBean cifBean = doProductsList(cifListNew, 12
                , false, "");

        CartOrderFilterBean stockBean = doProductsList(insufficientList, 125
                , false, "");
        CartOrderFilterBean productPriceBean = doProductsList(salePriceList, 98
                , true, "");
        CartOrderFilterBean restrictedProductDivestmentBean = doProductsList(restrictedProductDivestment, 112
                , false, "");
        CartOrderFilterBean priceRestoredBean = doProductsList(priceRestoredList, 11
                , false, "");

        if (invaidBean != null) {
            flist.add(invaidBean);
        }

        if (dulBean != null) {
            flist.add(dulBean);
        }

        if (addressBean != null) {
            flist.add(addressBean);
        }

        if (stockBean != null) {
            flist.add(stockBean);
        }


        if (productPriceBean != null) {
            flist.add(productPriceBean);
        }
        if (restrictedProductDivestmentBean != null) {
            flist.add(restrictedProductDivestmentBean);
        }


        if (priceRestoredBean != null) {
            flist.add(priceRestoredBean);
        }
        if (cifBean != null) {
            flist.add(cifBean);
        }

        // Must come before the button texts below, since initViews decides which button bar is
        // visible and sets the click listeners.
        initViews(flist, showOkButton);
        removePackLayout.setVisibility(View.GONE);

        btnPay.setText(context.getString(com.cj.order.R.string.label_pay_and_continue));

        btnOk2.setText(context.getString(R.string.label_close_as));
        // With a price-restored page, the pay button reads as confirm and its layout weight is
        // raised to 2 so it takes more of the bar.
        if (priceRestoredBean != null) {//恢复原价时 只有确定按钮
            btnPay.setText(context.getString(R.string.label_confirm));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnPay.getLayoutParams();
            params.weight = 2.0f;
        }
        // The raw title is set first; updateQueDescription then replaces it, after layout, with
        // the plain words extracted by WordUtils and decides whether to fold it.
        tvTitle.setText(title);
        updateQueDescription(WordUtils.extractAllWordFromHtml(title), tvTitle, titleMoreView);
        return this;

    }

    /**
     * Builds the pages for the newer flow: same order as initVP2AndData, but the address list is
     * not split, there is no type 12 page, and an out-of-stock list is appended as a second type
     * 853 page. Entry i of presellIds becomes the title of the i-th candidate page in argument
     * order, e.g. with three ids only the first three pages get titles and the rest get empty
     * strings.
     */
    public CartCompleterFilterDialog initVP2AndDataNew(
            List<InvalidProducts> invalildList, //在途
            List<InvalidProducts> dulList,
            List<InvalidProducts> addressList, //地址
            List<InvalidProducts> insufficientList,
            List<InvalidProducts> salePriceList,
            List<InvalidProducts> restrictedProductDivestment,
            List<InvalidProducts> priceRestoredList,
            List<InvalidProducts> outOfStockProducts, boolean showOkButton, int presellCount, List<String> presellIds) {
        List<CartOrderFilterBean> flist = new ArrayList<>();
        CartOrderFilterBean invaidBean = doProductsList(invalildList, 908
                , false, presellIds != null && presellIds.size() > 0 && !TextUtils.isEmpty(presellIds.get(0)) ? presellIds.get(0) : "");
        CartOrderFilterBean dulBean = doProductsList(dulList, 853
                , false, presellIds != null && presellIds.size() > 1 && !TextUtils.isEmpty(presellIds.get(1)) ? presellIds.get(1) : "");
        CartOrderFilterBean addressBean = doProductsList(addressList, 18
                , true, presellIds != null && presellIds.size() > 2 && !TextUtils.isEmpty(presellIds.get(2)) ? presellIds.get(2) : "");
        CartOrderFilterBean stockBean = doProductsList(insufficientList, 125
                , false, presellIds != null && presellIds.size() > 3 && !TextUtils.isEmpty(presellIds.get(3)) ? presellIds.get(3) : "");
        CartOrderFilterBean productPriceBean = doProductsList(salePriceList, 98
                , true, presellIds != null && presellIds.size() > 4 && !TextUtils.isEmpty(presellIds.get(4)) ? presellIds.get(4) : "");
        CartOrderFilterBean restrictedProductDivestmentBean = doProductsList(restrictedProductDivestment, 112
                , false, presellIds != null && presellIds.size() > 5 && !TextUtils.isEmpty(presellIds.get(5)) ? presellIds.get(5) : "");
        CartOrderFilterBean priceRestoredBean = doProductsList(priceRestoredList, 11
                , false, presellIds != null && presellIds.size() > 6 && !TextUtils.isEmpty(presellIds.get(6)) ? presellIds.get(6) : "");
        CartOrderFilterBean outOfStockBean = doProductsList(outOfStockProducts, 853
                , false, presellIds != null && presellIds.size() > 7 && !TextUtils.isEmpty(presellIds.get(7)) ? presellIds.get(7) : "");
        if (invaidBean != null) {
            flist.add(invaidBean);
        }

        if (dulBean != null) {
            flist.add(dulBean);
        }

        if (addressBean != null) {
            flist.add(addressBean);
        }

        if (stockBean != null) {
            flist.add(stockBean);
        }


        if (productPriceBean != null) {
            flist.add(productPriceBean);
        }
        if (restrictedProductDivestmentBean != null) {
            flist.add(restrictedProductDivestmentBean);
        }


        if (priceRestoredBean != null) {
            flist.add(priceRestoredBean);
        }
        if (outOfStockBean != null) {
            flist.add(outOfStockBean);
        }
        // Set before initViews so that the adapter created there receives the flag.
        bNewService = true;
        initViews(flist, showOkButton);

        // This flow does not touch the dialog title or removePackLayout and uses a literal English
        // button text.
        btnPay.setText("Proceed");

        btnOk2.setText(context.getString(R.string.label_close_as));
        return this;

    }

    /**
     * Creates the adapter with an empty list and then hands it the pages, adds 10dp transparent
     * gaps between pages without gaps at the ends, and reaches into the ViewPager2's inner
     * RecyclerView to show part of the neighbouring pages.
     */
    private void initViews(List<CartOrderFilterBean> list, boolean showOkButton) {
        vp2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        VP2Adapter adapter = new VP2Adapter(new ArrayList<>());
        adapter.setbNew(bNewService);
        adapter.setNewData(list);
        DividerDecoration decoration = DividerDecoration.newHorizontalDividerWithMargin(context, 0, R.drawable.divider_transparent_width_x10dp);
        decoration.setDrawLast(false);
        decoration.setDrawFirst(false);
        vp2.addItemDecoration(decoration);

        // ViewPager2's first child is its internal RecyclerView; the instanceof check keeps this
        // step harmless if it is not.
        View child = vp2.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) child;
            rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // 左右留出间距，露出相邻页面
            rv.setPadding(DpPxUtils.dip2px(context, 38), 0, DpPxUtils.dip2px(context, 38), 0);
            rv.setClipToPadding(false);

        }


        // With the default offscreen limit the RecyclerView decides which pages to keep.
        vp2.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        vp2.setAdapter(adapter);
        vp2.setUserInputEnabled(true);
        // The dialog itself receives page events through onPageScrolled, which moves the dot
        // indicator.
        vp2.registerOnPageChangeCallback(this);
        // Dialog holds one dismiss listener, so the listener set in initListener, which runs right
        // after, replaces this one.
        dialog.setOnDismissListener(dialogInterface -> {
            if (vp2 != null) {
                vp2.unregisterOnPageChangeCallback(this);
            }
        });
        initTabLayout(list);
        initListener(showOkButton);
    }


    /**
     * Shows one of two button bars: with showOkButton only the OK button, otherwise close and pay.
     * Each handler calls the matching listener method if a listener is set and then dismisses the
     * dialog.
     */
    private void initListener(boolean showOkButton) {
        dialog.setOnDismissListener(dialogInterface -> {
            if (clickListener != null) {
                clickListener.onDismiss();
            }
        });

        if (showOkButton) {
            llay01.setVisibility(View.VISIBLE);
            llay02.setVisibility(View.GONE);

            btnOk.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onOkClick();
                }
                dialog.dismiss();
            });
        } else {
            llay01.setVisibility(View.GONE);
            llay02.setVisibility(View.VISIBLE);
            btnOk2.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onOk2Click();
                }
                dialog.dismiss();
            });
            // Here the dismiss call sits inside the null check, so the pay button closes the
            // dialog only when a click listener has been set.
            btnPay.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onPayClick();
                    dialog.dismiss();
                }

            });
        }
    }

    /**
     * Clears old dots first, so calling it again does not stack them. With two or more pages it
     * adds one 8dp dot per page with 5dp margins on both sides and selects the first; with zero or
     * one page the dots are hidden and spaceView is shown in their place.
     */
    private void initTabLayout(List<CartOrderFilterBean> flist) {
        llayTab.removeAllViews();
        if (flist != null && flist.size() > 1) {
            llayTab.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.GONE);
            for (int i = 0; i < flist.size(); i++) {
                ImageView ivPoint = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpPxUtils.dip2px(context, 8), DpPxUtils.dip2px(context, 8));
                params.leftMargin = DpPxUtils.dip2px(context, 5);
                params.rightMargin = DpPxUtils.dip2px(context, 5);
                ivPoint.setLayoutParams(params);
                // The drawable switches between its two looks by the selected state, which
                // changeTabByPosition toggles.
                ivPoint.setImageResource(com.cj.order.R.drawable.bg_circle_gray_to_orange);//效果的selector
                ivPoint.setSelected(i == 0);
                llayTab.addView(ivPoint);
            }
        } else {
            //空页面展示 没有viewPage 或只有一个时 就默认不展示了 而是文本标注
            llayTab.setVisibility(View.GONE);
            spaceView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Selects the dot at position and clears all others; if position is past the last dot, nothing
     * changes, e.g. position 3 with three dots leaves the current selection as it was.
     */
    private void changeTabByPosition(int position) {
        for (int index = 0; index < llayTab.getChildCount(); index++) {
            if (position > llayTab.getChildCount() - 1) {
                return;
            } else {
                View childAt = llayTab.getChildAt(index);
                childAt.setSelected(index == position);
                // Forces the dot to redraw with its new selected state.
                childAt.invalidate();
            }
        }

    }

    /**
     * Fold state of the title, shared by the click handler set in updateQueDescription; false
     * means folded to three lines.
     */
    private boolean isUnFold;

    /**
     * Posted to the TextView so that its width is known after layout; the text is measured with a
     * StaticLayout at that width and the view's paint. Over three lines, it is shown folded to
     * three lines with the arrow visible at rotation 0, and each arrow tap toggles between full
     * text with the arrow turned 180 degrees and the folded form. At three lines or fewer the
     * arrow is hidden and titleSpaceView is shown in its place.
     */
    private void updateQueDescription(String queDescription, final TextView tvQueDescription, final ImageView ivUnfold) {
        tvQueDescription.post(() -> {
            final Layout layout = new StaticLayout(queDescription, tvQueDescription.getPaint(), tvQueDescription.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
            // Measuring the text separately, rather than reading the TextView's line count, gives
            // the full line count even after setMaxLines has cut the view down.
            if (layout.getLineCount() > 3) {
                titleSpaceView.setVisibility(View.GONE);
                tvQueDescription.setMaxLines(3);
                tvQueDescription.setText(queDescription);
                ivUnfold.setVisibility(View.VISIBLE);
                ivUnfold.setRotation(0);
                // Reset here so that a repeated call starts folded, in step with the arrow's
                // rotation of 0.
                isUnFold = false;
                ivUnfold.setOnClickListener(v -> {
                    isUnFold = !isUnFold;
                    if (!isUnFold) {//点击折叠
                        tvQueDescription.setMaxLines(3);
                        tvQueDescription.setText(queDescription);
                        ivUnfold.setRotation(0);
                    } else {
                        tvQueDescription.setText(queDescription);
                        tvQueDescription.setMaxLines(Integer.MAX_VALUE);
                        ivUnfold.setRotation(180);
                    }

                });
            } else {
                tvQueDescription.setText(queDescription);
                tvQueDescription.setMaxLines(Integer.MAX_VALUE);
                ivUnfold.setVisibility(View.GONE);
                titleSpaceView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Selects the dot of whichever page covers more than half of the screen: position 1 with
        // offset 0.6 selects dot 2, with offset 0.4 dot 1.
        if (positionOffset > 0.5) {
            changeTabByPosition(position + 1);
        } else {
            changeTabByPosition(position);
        }
    }

    /**
     * Does nothing until initDialog has created the dialog.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }

    }

    public CartCompleterFilterDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Every method has an empty default, so callers override only the events they need. onOkClick
     * belongs to the single-button bar, onOk2Click and onPayClick to the two-button bar.
     */
    public interface OnDialogClickLisener {

        default void onDismiss() {
        }

        default void onOkClick() {
        }

        default void onOk2Click() {
        }

        default void onPayClick() {
        }

    }

    /**
     * Closing the dialog this way fires the dismiss listener, and with it onDismiss of the click
     * listener.
     */
    public void onDismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Maps each page type number to a card layout through addItemType, so the type stored in
     * CartOrderFilterBean chooses both the layout and the branch in convert. Types 18 and 98 use
     * the address card, all other types the product card.
     */
    public static class VP2Adapter extends BaseMultiItemQuickAdapter<CartOrderFilterBean, BaseViewHolder> {
        /**
         * Copied from bNewService by initViews; when true the type 853 card is titled with the
         * out-of-stock string instead of the insufficient-inventory one.
         */
        private boolean bNew;

        public void setbNew(boolean bNew) {
            this.bNew = bNew;
        }

        public VP2Adapter(List<CartOrderFilterBean> data) {
            super(data);
            addItemType(908, com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid);
            addItemType(853, com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid);
            addItemType(18, com.cj.order.R.layout.dialog_vp2_item_cart_filter_address);
            addItemType(125, com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid);
            //商品定价异常
            addItemType(98, com.cj.order.R.layout.dialog_vp2_item_cart_filter_address);
            //商品清库异常
            addItemType(112, com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid);
            //恢复原价异常
            addItemType(11, com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid);
            //CIF
            addItemType(12, com.cj.order.R.layout.dialog_vp2_item_cart_filter_invaid);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartOrderFilterBean item) {
            if (item == null) {
                return;
            }

            // The white rounded card background is set in code for every page type.
            helper.getView(com.cj.order.R.id.contentLayout).setBackground(mContext.getDrawable(R.drawable.bg_rectangle_solid_white_storke_grey_corners_x10));
            switch (helper.getItemViewType()) {
                case 18:
                case 98:
                    // Types 18 and 98 share one card and differ only in the label; the count shown
                    // is the section count set by doProductsList, which for these types is the
                    // number of orders in the list.
                    helper.setText(com.cj.order.R.id.tv_title_label, helper.getItemViewType() == 18
                            ? mContext.getString(com.cj.order.R.string.label_incomplete_shipping_info)
                            : mContext.getString(com.cj.order.R.string.label_data_abnormal));
                    helper.setText(com.cj.order.R.id.tv_title_num, String.valueOf(item.getSectionCount()));
                    RecyclerView rv = helper.getView(com.cj.order.R.id.rv_inner);
                    DividerDecoration divider = DividerDecoration.newVerticalDivider(mContext, R.drawable.divider_transparent_x10dp);
                    divider.setDrawLast(true);
                    divider.setDrawFirst(true);
                    // Views of this holder are reused on rebind, so the divider is added only when
                    // the inner list has none, otherwise gaps would pile up.
                    if (rv.getItemDecorationCount() <= 0) {
                        rv.addItemDecoration(divider);
                    }
                    // A new adapter is bound on each bind, which replaces whatever adapter the
                    // reused RecyclerView held before.
                    InnerAddressAdapter addressAdapter = new InnerAddressAdapter(item.getSectionList());
                    addressAdapter.bindToRecyclerView(rv);
                    break;
                case 908:
                    // setGone with false hides the view, so the price column header is hidden on
                    // the 908 card.
                    helper.setGone(com.cj.order.R.id.priceTitle, false);
                    // The singular or plural label is chosen by the product count, e.g. a count of
                    // 1 picks the singular string.
                    helper.setText(com.cj.order.R.id.tv_title_label, mContext.getString(item.getSectionCount() == 1 ?
                            com.cj.order.R.string.order_label_invalid_product : com.cj.order.R.string.label_invalid_products))
                            .setText(com.cj.order.R.id.tv_title_num, String.valueOf(item.getSectionCount()));
                    RecyclerView rvInvalid = helper.getView(com.cj.order.R.id.rv_inner);
                    setInnerRvAdapter(rvInvalid, item, true);
                    break;
                case 11:
                case 12:
                case 112:
                case 125:
                case 853:
                    helper.setGone(com.cj.order.R.id.priceTitle, false);
                    String stockText = mContext.getString(com.cj.order.R.string.order_label_insufficient_inventory);
                    if (bNew) {
                        stockText = mContext.getString(com.cj.order.R.string.label_out_of_stock);
                    }
                    // The label is set in layers, the last write winning: first 853 gets the stock
                    // text and every other type here the duplicate-orders string, then 112 and 11
                    // get their own strings, and last any non-empty invalidation text, which only
                    // type 12 pages carry, overrides them all.
                    helper.setText(com.cj.order.R.id.tv_title_label, helper.getItemViewType() != 853 ?
                            mContext.getString(com.cj.order.R.string.label_duplicate_orders) : stockText);
                    helper.setText(com.cj.order.R.id.tv_title_num, String.valueOf(item.getSectionCount()));
                    if (helper.getItemViewType() == 112) {
                        helper.setText(com.cj.order.R.id.tv_title_label, mContext.getString(com.cj.order.R.string.order_label_abnormal_order));
                    }

                    if (helper.getItemViewType() == 11) {
                        helper.setText(com.cj.order.R.id.tv_title_label, mContext.getString(com.cj.order.R.string.order_label_price_has_been_restored));
                        // Only the price-restored card shows the price column header.
                        helper.setGone(com.cj.order.R.id.priceTitle, true);
                    }

                    RecyclerView rvInner = helper.getView(com.cj.order.R.id.rv_inner);

                    // invalid is false for these types, so their rows show the price and hide the
                    // weight, mask and button.
                    setInnerRvAdapter(rvInner, item, false);
                    // 有失效说明时以其作为标题
                    if (!TextUtils.isEmpty(item.getInvalidationInfo())) {
                        helper.setText(com.cj.order.R.id.tv_title_label, item.getInvalidationInfo());
                    }
                    break;
            }
        }

        /**
         * Builds the product section adapter for a card and binds it to the inner list, adding the
         * 10dp transparent divider with gaps before the first and after the last row only when the
         * list has no decoration yet.
         */
        private void setInnerRvAdapter(RecyclerView rv, CartOrderFilterBean item, boolean invalid) {
            InnerInvalidaRVAdapter rvAdapter = new InnerInvalidaRVAdapter(item.getSectionList(), invalid);
            DividerDecoration divider = DividerDecoration.newVerticalDivider(mContext, R.drawable.divider_transparent_x10dp);
            divider.setDrawLast(true);
            divider.setDrawFirst(true);
            if (rv.getItemDecorationCount() <= 0) {
                rv.addItemDecoration(divider);
            }
            rvAdapter.bindToRecyclerView(rv);
        }

    }

    /**
     * Lists the products of a card grouped under order-number headers, using separate layouts for
     * headers and rows. bInvalid chooses between two row forms: the invalid form shows weight, a
     * mask and a button and hides the price; the other form shows the price and hides those three.
     */
    public static class InnerInvalidaRVAdapter extends BaseSectionQuickAdapter<CartOrderFilterBean.SectionItem, BaseViewHolder> {
        private boolean bInvalid;

        public InnerInvalidaRVAdapter(List<CartOrderFilterBean.SectionItem> data, boolean invalid) {
            super(com.cj.order.R.layout.dialog_recycler_item_cart_filter_invalid,
                    com.cj.order.R.layout.header_cart_order_filter_invalid, data);
            bInvalid = invalid;
        }

        @Override
        protected void convertHead(BaseViewHolder helper, CartOrderFilterBean.SectionItem item) {
            // The header text is the order-number label string followed directly by the section's
            // header value.
            helper.setText(com.cj.order.R.id.tv_order_no, mContext.getString(com.cj.order.R.string.label_cj_order_number_) + item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartOrderFilterBean.SectionItem item) {
            ProductInfo product = item.t;
            if (product != null) {
                // An image path that does not start with http gets an http scheme put in front
                // before it goes to ImageLoader.
                ImageLoader.loadOssRoundImage(mContext, product.getProductImg().startsWith("http") ?
                        product.getProductImg() : "http://" + product.getProductImg(), (ImageView) helper.getView(com.cj.order.R.id.img_product));
                helper.setText(com.cj.order.R.id.tv_name, product.getProductName())
                        .setText(com.cj.order.R.id.tv_sku, mContext.getString(com.cj.order.R.string.label_sku_space) + product.getSku())
                        .setGone(com.cj.order.R.id.tv_price, !bInvalid)
                        .setGone(com.cj.order.R.id.tv_weight, bInvalid)
                        .setText(com.cj.order.R.id.tv_weight, mContext.getString(com.cj.order.R.string.label_product_weight, product.getGrams() + "g"))//商品重量
                        .setText(com.cj.order.R.id.tv_product_num, "x" + product.getQuantity())
                        .setGone(com.cj.order.R.id.iv_mask, bInvalid)
                        .setGone(com.cj.order.R.id.btn_null, bInvalid);

                // A missing price clears the text, so a reused row does not keep the previous
                // product's price.
                if (product.getPrice() != null) {
                    helper.setText(com.cj.order.R.id.tv_price, mContext.getString(R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(product.getPrice().doubleValue())));
                } else {
                    helper.setText(com.cj.order.R.id.tv_price, "");
                }
            }
        }
    }

    /**
     * Lists one row per order for the address and data-error cards, using the same header layout
     * as the product list. Each row shows up to four product thumbnails of its order and, when the
     * order's check info has intercept reasons, a warning block with the rule text from
     * OrderUtils.
     */
    public static class InnerAddressAdapter extends BaseSectionQuickAdapter<CartOrderFilterBean.SectionItem, BaseViewHolder> {
        public InnerAddressAdapter(List<CartOrderFilterBean.SectionItem> data) {
            super(com.cj.order.R.layout.dialog_recycler_item_cart_filter_address, com.cj.order.R.layout.header_cart_order_filter_invalid, data);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, CartOrderFilterBean.SectionItem item) {
            helper.setText(com.cj.order.R.id.tv_order_no, mContext.getString(com.cj.order.R.string.label_cj_order_number_) + item.header);
        }

        @Override
        protected void convert(BaseViewHolder helper, CartOrderFilterBean.SectionItem item) {
            // Rows built by doProductsList with isAddress true hold a placeholder ProductInfo
            // whose parent is the whole order; its products and check info are read from that
            // parent.
            if (item.t != null) {
                ProductInfo dataBean = item.t;
                NoNestedRecyclerView rv2 = helper.getView(com.cj.order.R.id.rv_pic);
                // Added only once for the same reason as in VP2Adapter, since the thumbnail list
                // is reused between rows.
                if (rv2.getItemDecorationCount() <= 0) {
                    rv2.addItemDecoration(new GridDividerDecoration.Builder(mContext)
                            .setColor(ContextCompat.getColor(mContext, R.color.color_white))
                            .setHorizontalSpan(R.dimen.dimen0dp)
                            .setVerticalSpan(R.dimen.dimen10dp)
                            .setShowLastLine(false)
                            .build());
                }

                List<ProductInfo> products = new ArrayList<>();
                if (dataBean.getParents() != null) {
                    products.addAll(dataBean.getParents().getInvalidProducts());
                    OrderDetailResponse.DataBean.CheckInfoBean checkInfo = dataBean.getParents().getCheckInfo();
                    // The warning block and its rule text are shown only when check info exists
                    // and its intercept reason list is not empty.
                    helper.setGone(com.cj.order.R.id.ll_warning, checkInfo != null && !CommonUtils.listIsEmpty(checkInfo.getInterceptAbnormalReasons()))
                            //拦截预警规则
                            .setGone(com.cj.order.R.id.tv_warning_rule, checkInfo != null && !CommonUtils.listIsEmpty(checkInfo.getInterceptAbnormalReasons()))
                            //拦截预警规则

                            .setText(com.cj.order.R.id.tv_warning_rule, OrderUtils.getStringInterceptWarningRule(checkInfo));//拦截预警规则标
                } else {
                    // Without a parent order no thumbnails are listed and the warning block is
                    // hidden.
                    helper.setGone(com.cj.order.R.id.ll_warning, false);
                }
                //地址不完整的界面 顺便加上预警信息

                PicAdpater adapter = new PicAdpater(products.size() > 4 ? products.subList(0, 4) : products, products.size());
                adapter.bindToRecyclerView(rv2);
            }
        }

        /**
         * Shows the thumbnails of one order; when the order has more than four products, the
         * fourth thumbnail is covered by a mask showing the total piece count.
         */
        public static class PicAdpater extends BaseQuickAdapter<ProductInfo, BaseViewHolder> {
            private static final int ITEM_MAX = 4;
            private int total;


            public PicAdpater(List<ProductInfo> data, int total) {
                super(com.cj.order.R.layout.recycler_item_order_purchase_item, data);
                this.total = total;
            }

            @Override
            protected void convert(BaseViewHolder helper, ProductInfo item) {
                if (item != null) {
                    // Mask and count show only at position ITEM_MAX - 1, which is index 3, and
                    // only when total is over 4; with exactly 4 products all four images show
                    // plainly.
                    helper.setGone(com.cj.order.R.id.iv_mask, total > 4 && helper.getAdapterPosition() == ITEM_MAX - 1)
                            .setGone(com.cj.order.R.id.tv_goods_total, total > 4 && helper.getAdapterPosition() == ITEM_MAX - 1);
                    // The count text is set on every row but is visible only where the line above
                    // made it so.
                    helper.setText(com.cj.order.R.id.tv_goods_total, mContext.getString(com.cj.order.R.string.label_counts_in_pieces, total));
                    // Same scheme handling as the product rows: a path without an http start gets
                    // an http scheme put in front.
                    ImageLoader.loadOssRoundImage(mContext, item.getProductImg().startsWith("http") ?
                            item.getProductImg() : "http://" + item.getProductImg(), (ImageView) helper.getView(com.cj.order.R.id.iv_img));
                }
            }
        }
    }
}
