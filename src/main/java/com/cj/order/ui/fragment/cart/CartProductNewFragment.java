/*
 * Shows one cart type's products in a list, with a footer of unavailable products and a bottom bar
 * holding select-all, the selected amount and SKU count, and either a purchase or a delete button.
 * The parent OrderCartFragment's edit state decides which button shows. Switching tabs maps the
 * tab index to a cart type in tabPosition, which goes to the presenter and to every later data
 * request. getReFreshData clears both lists and asks the presenter again, and the presenter
 * answers through the show* view methods, after which totals and the select-all box are recomputed
 * from the adapter. Purchasing first runs a product check: a clean result opens order
 * confirmation, while flagged products open a bottom dialog that can cancel chosen ids or refresh.
 */
package com.cj.order.ui.fragment.cart;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.CartCountResponse;
import com.cj.order.dataCore.pojo.OrderZFCartResponse;
import com.cj.order.dataCore.pojo.OrderZFDetailNewResponse;
import com.cj.order.dataCore.pojo.PodBundlePackagingBean;
import com.cj.order.dataCore.pojo.WishlistFavoriteBean;
import com.cj.order.dataCore.pojo.ZFCartProductCheckResponse;
import com.cj.order.ui.adapter.cart.CartProductMultiPriceAdapter;
import com.cj.order.ui.adapter.cart.OrderZFCartCheckAdapter;
import com.cj.order.ui.adapter.cart.OrderZFCartListAdapt;
import com.cj.order.ui.adapter.cart.OrderZFCartListInvalidAdapt;
import com.cj.order.ui.adapter.cart.ProductTabAdapter;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.fragment.OrderCartFragment;
import com.cj.order.ui.mvp.contract.cart.OrderCartNewContract;
import com.cj.order.ui.mvp.presenter.cart.CartProductNewPresenter;
import com.cj.order.utils.OrderUtils;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

public class CartProductNewFragment extends BaseRefreshFragment<CartProductNewPresenter> implements OrderCartNewContract.CartProductView {


    View addResultLayout;
    ImageView closeImgView;
    private View footer_container;
    CheckBox checkbox_product_all;
    TextView selectedSku;
    TextView tv_product_amount;
    Button btn_purcharse;
    Button btn_manage_delete;
    ImageView img_note_close;
    TextView tv_tips_count;
    TextView tv_tips_delete;
    LinearLayout cst_lay_note;
    LinearLayout llay_product_amount;

    /**
     * Main adapter whose rows are supplier groups, each holding a product list; replaced every
     * time getAdapt runs.
     */
    private OrderZFCartListAdapt mAdapter;
    TabLayout tabLayout;
    View noTabView;
    /**
     * Holds the cart type value, not the tab index: tabs 0, 1 and 2 map to types 1, 3 and 2, so
     * the default 1 matches the first tab.
     */
    protected int tabPosition = 1;
    protected TabViewHelper tabViewHelper;
    /**
     * Adapter for the unavailable-product list inside the footer; created in getAdapt together
     * with the footer.
     */
    private OrderZFCartListInvalidAdapt invalidAdapt;
    RecyclerView tab_list;
    TextView tv_create;
    /**
     * Tab index requested from outside before the tabs may exist; applied at the end of
     * initEventAndData when it lies in 0..2.
     */
    private int position;

    /**
     * Stores the index for later, and also scrolls the tabs at once when getAdapt has already run
     * and the index is one of the three tabs.
     */
    public void setPosition(int position) {
        this.position = position;
        if (mAdapter != null && position >= 0 && position < 3) {
            tabViewHelper.scrollToPosition(position);
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // A new adapter is built on each call, so the footer block below runs for it because a
        // fresh adapter has no footer yet.
        mAdapter = new OrderZFCartListAdapt(new ArrayList<>());
        mAdapter.setListener(new OrderZFCartListAdapt.ReplyItemClickListener() {
            @Override
            public void onBundleListener(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO data) {
                if (!data.isCartGroupProduct()) {
                    return;
                }
                if (CommonUtils.listIsEmpty(data.getGroupProductList())) {
                    return;
                }
                List<PodBundlePackagingBean> packableProductList = new ArrayList<>();
                int variantCount = 0;
                for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductBean productListDTO : data.getGroupProductList()) {
                    PodBundlePackagingBean bundleItem = new PodBundlePackagingBean();
                    bundleItem.setProductName(productListDTO.getNameEn());
                    bundleItem.setSku(productListDTO.getSku());
                    bundleItem.setQuantity(productListDTO.getItemCount());
                    bundleItem.setPrice(String.valueOf(productListDTO.getPrice()));
                    String originPrice = productListDTO.getOriginalPrice();
                    // Original price is kept only when it parses and is strictly above the price:
                    // "12.5" against 10.0 is kept, "10" against 10.0 is dropped.
                    if (!TextUtils.isEmpty(originPrice) && CommonUtils.canParseDouble(originPrice)) {
                        if (Double.parseDouble(originPrice) > productListDTO.getPrice()) {
                            bundleItem.setOriginalPrice(productListDTO.getOriginalPrice());
                        }
                    }
                    // Pack weight is cut to an int before becoming text, so 12.9 shows as "12".
                    bundleItem.setWeight(String.valueOf((int) productListDTO.getPackWeight()));
                    bundleItem.setbZf(true);
                    bundleItem.setImg(productListDTO.getImage());
                    bundleItem.setKeyValue(productListDTO.getShowVarKey());
                    packableProductList.add(bundleItem);
                    // Totals the quantities of all members: members with counts 2 and 3 give a
                    // list size of 2 and a variantCount of 5.
                    variantCount += productListDTO.getItemCount();
                }
                OrderUtils.openPodOrBundlePackagingsDialog(getContext(), 0, packableProductList.size(), variantCount, null, packableProductList, null);
            }

            @Override
            public void onDetailListener(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO data) {
                ARouter.getInstance().build("/app/main/product/ProductDetailActivity").withString(BaseCenterActivity.START_ACTIVITY_INTENT, data.getCjProductId()).navigation();
            }

            @Override
            public void onPODListener(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO p) {

            }

            @Override
            public void onCollectListener(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO replyBean, int position) {
                // position indexes a supplier group in mAdapter's data, not a single product, so
                // it is bounds-checked before use.
                if (!(position >=0 && position <mAdapter.getData().size())){
                    return;
                }
                List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> productListDTOS = mAdapter.getData().get(position).getProductList();
                for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO productListDTO : productListDTOS) {
                    // Finds the tapped product inside that group by cjProductId; the break stops
                    // at the first match.
                    if (productListDTO!=null && replyBean !=null && TextUtils.equals(productListDTO.getCjProductId(),replyBean.getCjProductId())){
                        Logger.e(replyBean.getIsCollect()+"、、、");
                        // A collected product (flag 1) asks for confirmation before
                        // delWishProductById; any other value moves it to the wishlist with an
                        // empty second argument.
                        if (replyBean.getIsCollect() == 1){
                            NormalRemindDialog.getInstance(getActivity())
                                    .initDialog(getString(moudle.cj.common.R.string.common_label_my_product_cancel_like))
                                    .setClickButtonLabel("Cancel","Delete")
                                    .setCancelAble(true).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {
                                    mPresenter.delWishProductById(replyBean.getCjProductId());
                                }
                            }).show();
                        } else {
                            if (mPresenter!=null){
                                mPresenter.moveToWishlist(replyBean.getCjProductId(),"");
                            }
                            // The flag is set locally right after the request and the whole group
                            // row is redrawn, so the heart changes without waiting on a reply
                            // here.
                            productListDTO.setIsCollect(1);
                            mAdapter.notifyItemChanged(position);
                        }
                        break;
                    }
                }
            }

            @Override
            public void onHintListener(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO replyBean) {
                if (CommonUtils.listIsEmpty(replyBean.getStepList())) {
                    return;
                }
                // Usable screen height excluding the navigation bar and status bar; the dialog
                // takes 30% of it.
                int maxMinHeight = (DpPxUtils.getScreenHeightWithoutNavigationBar(getContext()) - StatusBarUtils.getStatusHeight(getContext()));
                new CommonBaseDialog(getContext(), R.layout.dialog_cart_product_multi_price) {
                    @Override
                    public void convert(BaseDialogViewHolder holder) {
                        holder.getView(R.id.img_close).setOnClickListener(view -> dismiss());
                        List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.StepListBean> stepList = replyBean.getStepList();
                        if (!CommonUtils.listIsEmpty(stepList)) {
                            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            CartProductMultiPriceAdapter multiAdapter = new CartProductMultiPriceAdapter(stepList);
                            // Picks which tier to mark: quantity 0 marks the first tier's min, a
                            // quantity above the last tier's max marks that max, otherwise the
                            // tier containing the quantity marks its min.
                            int input = replyBean.getItemCount();
                            if (input == 0){
                                multiAdapter.setInput(stepList.get(0).getMinCount());
                            }
                            if (input > stepList.get(stepList.size() - 1).getMaxCount()){
                                multiAdapter.setInput(stepList.get(stepList.size() - 1).getMaxCount());
                            }
                            // Example with tiers 1-9, 10-49 and 50-99: quantity 25 gives
                            // setInput(10), quantity 150 matches no tier here and keeps 99 from
                            // the check above.
                            for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.StepListBean stepListBean : stepList) {
                                if (input >= stepListBean.getMinCount() && input <= stepListBean.getMaxCount()){
                                    multiAdapter.setInput(stepListBean.getMinCount());
                                }
                            }
                            multiAdapter.bindToRecyclerView(recyclerView);
                        }
                    }
                }.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, (int) (maxMinHeight * 0.3)).setCanceledOnTouchOutside(true).setCancelAble(true)
                        .setGravity(Gravity.BOTTOM).showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
            }

            @Override
            public void onCountChange(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO replyBean) {
                // Totals are recomputed from local adapter data first, then the changed quantity
                // is sent to the presenter.
                updateAmountView();
                if (replyBean != null && mPresenter!=null) {
                    mPresenter.editCart(replyBean);
                }
            }

            @Override
            public void onCheckChange(int position) {
                // Group checkbox: the whole product list of that supplier group is sent in one
                // batch call.
                if (!(position >=0 && position <mAdapter.getData().size())){
                    return;
                }
                List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> productListDTOS = mAdapter.getData().get(position).getProductList();
                if (!CommonUtils.listIsEmpty(productListDTOS)){
                    mPresenter.chooseBatchShopCart(productListDTOS);
                }

            }

            @Override
            public void onChildCheckChange(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO data) {
                if (data != null && mPresenter!=null) {
                    // Single-product check uses mode 2 with the product; the select-all box calls
                    // the same method with null and 1 or 0.
                    mPresenter.chooseShopCart(data, 2);
                }
            }

        });
        // The footer holds the unavailable-product list and stays hidden until showInvalidProducts
        // receives a non-empty list.
        View footerView = View.inflate(getContext(), R.layout.footer_cart_product_invalid, null);
        if (mAdapter.getFooterLayoutCount() <= 0) {
            mAdapter.setFooterView(footerView);
            //阻止空布局被清空
            mAdapter.setHeaderFooterEmpty(false, false);
            mAdapter.setFooterViewAsFlow(true);
            footer_container = footerView.findViewById(R.id.footer_container);
            footer_container.setVisibility(View.GONE);
            View deleteView = footerView.findViewById(R.id.deleteView);
            RecyclerView recyclerView = footerView.findViewById(R.id.recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            invalidAdapt = new OrderZFCartListInvalidAdapt(new ArrayList<>());
            invalidAdapt.bindToRecyclerView(recyclerView);
            // The footer's delete view asks to remove every unavailable product; repeated taps are
            // filtered by the no-double-click listener.
            deleteView.setOnClickListener(new OnNoDoubleViewClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    onDelete();
                }
            });
            // Tapping an unavailable product opens its detail page by cjProductId, the same route
            // the main list uses.
            invalidAdapt.setListener(new OrderZFCartListInvalidAdapt.DetailClickListener() {
                @Override
                public void onClick(OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO data) {
                    if (data != null) {
                        ARouter.getInstance().build("/app/main/product/ProductDetailActivity").withString(BaseCenterActivity.START_ACTIVITY_INTENT, data.getCjProductId()).navigation();
                    }
                }
            });
        }
        return mAdapter;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_product_new;
    }


    @Override
    protected void initRecyclerView() {
        // Top padding of 12dp with clipToPadding off lets the first row start below the gap but
        // scroll up through it.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(0, DpPxUtils.dip2px(_mActivity, 12), 0, 0);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The divider is added only when none exists, so repeated setup does not stack dividers.
        if (mRecyclerView.getItemDecorationCount() <= 0) {
            DividerDecoration mDividerdecoration = DividerDecoration.newVerticalDivider(_mActivity,
                    R.drawable.list_divider_transparent_h_12dp);
            mDividerdecoration.setDrawFirst(false);
            mDividerdecoration.setDrawLast(true);
            mRecyclerView.addItemDecoration(mDividerdecoration);
        }
        // Load-more is turned off because the cart arrives in one refresh; getLoadMoreData does
        // nothing.
        getRefreshLayout().setEnableLoadMore(false);
        super.initRecyclerView();
    }

    @Override
    public void showEmptyView() {
        // The tag marks the shared empty view as already customized, so its image and label are
        // set only once.
        if (appendEmptyView != null && appendEmptyView.getTag() == null) {
            if (appendEmptyView != null) {
                View emptyImageView = appendEmptyView.findViewById(moudle.cj.common.R.id.emptyImageView);
                if (emptyImageView instanceof ImageView) {
                    ((ImageView) emptyImageView).setImageResource(R.mipmap.bg_cart_empty);
                }
            }
            if (appendEmptyView != null) {
                View emptyLabelView = appendEmptyView.findViewById(moudle.cj.common.R.id.emptyLabelView);
                if (emptyLabelView instanceof TextView) {
                    ((TextView) emptyLabelView).setText(R.string.label_your_cart_is_empty_zf);
                }
            }
            appendEmptyView.setTag(true);
        }
        // The buy-now button is shown and wired on every call; it opens the main activity on tab
        // 0.
        TextView addNow = appendEmptyView.findViewById(moudle.cj.common.R.id.emptyAddNowView);
        addNow.setVisibility(View.VISIBLE);
        addNow.setText(getString(R.string.label_buy_now));
        addNow.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouter.getInstance().build("/app/main/MainActivity").withInt("TAB_INDEX", 0).navigation();
            }
        });
        // No rows means nothing is selected, so totals and select-all are reset by hand.
        tv_product_amount.setText("$0.00");
        selectedSku.setText("Selected: 0");
        checkbox_product_all.setChecked(false);
        super.showEmptyView();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Views are looked up after super.initEventAndData so getView() already returns the
        // inflated layout.
        checkbox_product_all = getView().findViewById(R.id.checkbox_product_all);
        tv_product_amount = getView().findViewById(R.id.tv_product_amount);
        selectedSku = getView().findViewById(R.id.selectedSku);
        tv_tips_count = getView().findViewById(R.id.tv_tips_count);
        tv_tips_delete = getView().findViewById(R.id.tv_tips_delete);
        img_note_close = getView().findViewById(R.id.img_note_close);
        btn_manage_delete = getView().findViewById(R.id.btn_manage_delete);
        btn_purcharse = getView().findViewById(R.id.btn_purcharse);
        llay_product_amount = getView().findViewById(R.id.llay_product_amount);
        cst_lay_note = getView().findViewById(R.id.cst_lay_note);
        tabLayout = getView().findViewById(R.id.tabLayout);
        addResultLayout = getView().findViewById(R.id.addResultLayout);
        noTabView = getView().findViewById(R.id.noTabView);
        closeImgView = getView().findViewById(R.id.closeImgView);
        tab_list = getView().findViewById(R.id.tab_list);
        tv_create = getView().findViewById(R.id.tv_create);
        btn_purcharse.setOnClickListener(this::onViewClick);
        btn_manage_delete.setOnClickListener(this::onViewClick);
        checkbox_product_all.setOnClickListener(view -> onCheckBoxClick());
        // Takes the parent OrderCartFragment's edit state; setEditMode ignores the call while
        // isFragmentLoadFinish is false.
        setEditMode(getParentManageStatus());
        if (tabViewHelper == null) {
            tabViewHelper = TabViewHelper.getInstance(tabLayout);
        }
        // Tab labels start from the resource array; showCount later swaps in labels with counts.
        String[] tabList = getResources().getStringArray(R.array.ZFCartTitleArray);
        tabViewHelper.setTabString(tabList).setSelectTextSize(16)
                .setTabindicatorFullWidth(true).setLabelTextPadding(0)
                .setUnSelectTextSize(14).setLabelSelectColor(moudle.cj.common.R.color.text_label_orange)
                .setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                    @Override
                    public void onSelectItem(int position) {
                        // tab order differs from the cart type values
                        if (position == 0) {
                            tabPosition = 1;
                        } else if (position == 1) {
                            tabPosition = 3;
                        } else if (position == 2) {
                            tabPosition = 2;
                        }
                        if (mPresenter != null) {
                            // The presenter is told the new cart type before the delayed refresh
                            // runs.
                            mPresenter.setType(tabPosition);
                        }
                        // Forces a refresh 300 ms after a tab change rather than immediately.
                        mRefreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                autoEnforceRefresh();
                            }
                        }, 300);

                    }
                }).build();

        img_note_close.setOnClickListener(view -> cst_lay_note.setVisibility(View.GONE));
        tv_tips_delete.setOnClickListener(v -> onDelete());
        // Applies the index stored by setPosition before the tabs existed.
        if (position >= 0 && position < 3) {
            tabViewHelper.scrollToPosition(position);
        }
    }

    /**
     * Same scroll as setPosition but without storing the index, so it has no effect before
     * getAdapt has run.
     */
    public void setItemPosition(int position) {
        if (mAdapter != null && position >= 0 && position < 3) {
            tabViewHelper.scrollToPosition(position);
        }
    }

    /**
     * Edit state last applied from onResume; starts true.
     */
    private boolean bShowManage = true;

    @Override
    public void onResume() {
        // When the stored state differs from the parent's, !bShowManage equals the parent's state,
        // so this applies the parent's value and then records it.
        if (bShowManage != getParentManageStatus() && !isFragmentLoadFinish()) {
            setEditMode(!bShowManage);
            bShowManage = getParentManageStatus();
        }
        super.onResume();
    }

    @Override
    protected void onViewResume() {
        super.onViewResume();
        // Refreshes on return only while the fragment is visible and the user is logged in,
        // scrolling to the top first.
        if (!mHidden && UserDataManager.instance().bUserLogin()) {
            onSlideToTop();
            autoEnforceRefresh();
        }
    }

    private void onSlideToTop() {
        // Scrolls only when the list has items, so an empty list is left alone.
        if (mRecyclerView != null && mAdapter != null && mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Last value passed to onHiddenChanged; false until the fragment is first hidden.
     */
    private boolean mHidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.mHidden = hidden;
        // Showing the fragment again refreshes only after loading has finished and while logged
        // in.
        if (!hidden && isFragmentLoadFinish() && UserDataManager.instance().bUserLogin()) {
            onSlideToTop();
            autoEnforceRefresh();
        }
    }

    /**
     * Returns false when the fragment is not hosted by OrderCartFragment, which means normal
     * purchase mode.
     */
    private boolean getParentManageStatus() {
        if (getParentFragment() instanceof OrderCartFragment) {
            return ((OrderCartFragment) getParentFragment()).isEditMode();
        }
        return false;
    }

    /**
     * Edit mode hides the amount and purchase button and shows delete; normal mode does the
     * reverse. The adapter flag is set only when there are rows.
     */
    public void setEditMode(boolean isEditMode) {
        if (!isFragmentLoadFinish()) {
            return;
        }
        llay_product_amount.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        btn_purcharse.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        btn_manage_delete.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        if (mAdapter != null) {
            if (!CommonUtils.listIsEmpty(mAdapter.getData())) {
                mAdapter.setEdit(isEditMode);
            }
        }
        updateBottomMenu(isEditMode);
    }

    /**
     * Totals are recomputed only when leaving edit mode, since the amount bar is hidden while
     * editing.
     */
    private void updateBottomMenu(boolean isEditMode) {
        if (!isEditMode) {
            updateAmountView();
        }
    }

    private void updateAmountView() {
        // Amount, SKU count and select-all state all come from the adapter's current selection;
        // the amount is formatted with MathUtils' floor mode into the label_price_ string.
        double amount = mAdapter.getAllSelectedAmount();
        tv_product_amount.setText(_mActivity.getString(moudle.cj.common.R.string.label_price_, MathUtils.formatString2DotMoneyByFloorMode(amount)));
        selectedSku.setText(String.format("Selected: %d", mAdapter.getAllSelectedSku()));
        checkbox_product_all.setChecked(mAdapter.isAllSelected());
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_purcharse) {
            // Emptiness is checked on the base class adapter field, while the selection comes from
            // mAdapter.
            if (CommonUtils.listIsEmpty(this.adapter.getData())) {
                ToastHelper.normal(getResources().getString(R.string.label_your_cart_is_empty));
                return;
            }
            List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> hasSelectedProducts = mAdapter.getSelectedList();
            if (hasSelectedProducts.size() == 0) {
                ToastHelper.normal(getResources().getString(moudle.cj.common.R.string.hint_delete_no_product));
                return;
            }
            // The check result comes back through showCheckResult, which chooses between order
            // confirmation and the problem dialog.
            mPresenter.checkPlaceOrderProductInfo(hasSelectedProducts);

        } else if (v.getId() == R.id.btn_manage_delete){
            if (CommonUtils.listIsEmpty(this.adapter.getData())) {
                ToastHelper.normal(getResources().getString(R.string.label_your_cart_is_empty));
                return;
            }
            List<OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO> hasSelectedProducts = mAdapter.getSelectedList();
            if (hasSelectedProducts.size() == 0) {
                ToastHelper.normal(getResources().getString(moudle.cj.common.R.string.hint_delete_no_product));
                return;
            }
            // The selected list is captured when the button is tapped; after confirmation only
            // entries with a non-empty id are deleted, and nothing is sent if none remain.
            NormalRemindDialog dialog = new NormalRemindDialog(_mActivity).setClickListener(() -> {
                final List<String> ids = new ArrayList<>();
                for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO cartProductBean : hasSelectedProducts) {
                    if (cartProductBean != null && !TextUtils.isEmpty(cartProductBean.getId())) {
                        ids.add(cartProductBean.getId());
                    }
                }
                if (mPresenter != null && !CommonUtils.listIsEmpty(ids)) {
                    mPresenter.deleteShopCart(ids);
                }
            });
            dialog.initDialog(getString(moudle.cj.common.R.string.label_zf_cart_delete_hint));
            dialog.show();
        }
    }


    /**
     * Shared by the footer delete view and the tips delete text; confirming removes all
     * unavailable products through the presenter.
     */
    private void onDelete() {
        NormalRemindDialog dialog = new NormalRemindDialog(getContext()).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
            @Override
            public void onConfirmClick() {
                mPresenter.deleteCartInvalidProductType();
            }
        });
        dialog.initDialog("Are you sure to delete all unavailable products?");
        dialog.show();
    }

    /**
     * The box has already toggled when this runs, so its new state is applied to every row
     * locally, totals are updated, and then the choice is sent as 1 or 0.
     */
    public void onCheckBoxClick() {
        // An empty list cannot be selected, so the toggle is undone.
        if (CommonUtils.listIsEmpty(this.adapter.getData())) {
            checkbox_product_all.setChecked(false);
            return;
        }
        mAdapter.notifyAllDataCheckedStatus(checkbox_product_all.isChecked());
        updateAmountView();
        mPresenter.chooseShopCart(null, checkbox_product_all.isChecked() ? 1 : 0);
    }

    @Override
    public void showCheckResult(ZFCartProductCheckResponse.DataDTO data) {
        if (data == null) {
            if (tabPosition != 2) {
                ARouter.getInstance().build("/zf/order/OrderZFConfirmNewActivity").withInt(BaseCenterActivity.START_ACTIVITY_INTENT, tabPosition).navigation();
            } else {
                ARouter.getInstance().build("/zf/order/OrderZFConfirmNewPrivateActivity").navigation();
            }
        } else {
            if (CommonUtils.listIsEmpty(data.getProductInfoVOList())) {
                if (tabPosition != 2) {
                    ARouter.getInstance().build("/zf/order/OrderZFConfirmNewActivity").withInt(BaseCenterActivity.START_ACTIVITY_INTENT, tabPosition).navigation();
                } else {
                    ARouter.getInstance().build("/zf/order/OrderZFConfirmNewPrivateActivity").navigation();
                }
            } else {
                // Any flagged product leads to the problem dialog instead of confirmation.
                showCheckDialog(data);
            }
        }
    }

    @Override
    public void showSelectType(int type) {
        // After 600 ms, refreshes only when the reported type differs from the current tabPosition
        // and the button and presenter still exist.
        btn_purcharse.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (btn_purcharse != null && mPresenter != null && type != tabPosition) {
                    getReFreshData();
                }
            }
        }, 600);

    }

    @Override
    public void showAllFavData(List<WishlistFavoriteBean> data) {
        // The wishlist picker's adapter and click handlers are created once; later calls only swap
        // data and visibility.
        if (tabAdapter == null) {
            tabAdapter = new ProductTabAdapter(new ArrayList<>());
            tabAdapter.bindToRecyclerView(tab_list);
            tv_create.setOnClickListener(new NoDoubleClickViewListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    ARouter.getInstance().build("/app/main/product/ProductMyActivity").navigation();
                    addResultLayout.setVisibility(View.GONE);
                }
            });
            tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                    // Choosing a list hides the overlay and moves to that list by its id, with an
                    // empty product id, the reverse of the argument order in onCollectListener.
                    if (v.getId() == R.id.addMenuView) {
                        if (position >= 0 && position < tabAdapter.getItemCount()) {
                            addResultLayout.setVisibility(View.GONE);
                            if (tabAdapter.getData().get(position) != null) {
                                mPresenter.moveToWishlist("", tabAdapter.getData().get(position).getId());
                            }
                        }
                    }
                }
            });
            closeImgView.setOnClickListener(view -> {
                addResultLayout.setVisibility(View.GONE);
            });
            addResultLayout.setOnClickListener(view -> addResultLayout.setVisibility(View.GONE));
        }
        tabAdapter.setNewData(data);
        // An empty list shows the no-list view in place of the list; the overlay is shown either
        // way.
        if (CommonUtils.listIsEmpty(data)) {
            noTabView.setVisibility(View.VISIBLE);
            tab_list.setVisibility(View.GONE);
        } else {
            noTabView.setVisibility(View.GONE);
            tab_list.setVisibility(View.VISIBLE);
        }
        addResultLayout.setVisibility(View.VISIBLE);

    }


    @Override
    public void showRefreshData(List data) {
        super.showRefreshData(data);
        updateAmountView();
    }

    @Override
    public void getLoadMoreData() {

    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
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

    /**
     * Filled by showCheckDialog and read later by its dialog buttons and onCheckConfirm; replaced
     * on each check.
     */
    private ProductTabAdapter tabAdapter;
    private boolean isShowMore;
    private List<String> invalidIds;
    private List<String> cancelAbleIds;
    private List<String> deleteIds;

    private void showCheckDialog(ZFCartProductCheckResponse.DataDTO data) {
        // Skips the dialog when there is no context, the activity is finishing or destroyed, or
        // there are no flagged products.
        if (getContext() == null || getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (data == null) {
            return;
        }
        if (CommonUtils.listIsEmpty(data.getProductInfoVOList())) {
            return;
        }
        List<ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO> productInfoVOList = data.getProductInfoVOList();

        // Every non-null flagged product goes into invalidIds; reason types 1, 2, 4, 7, 8 and 9
        // are also cancelable, and type 4 is also deleted. Types 3, 5 and 6 go only into
        // invalidIds.
        invalidIds = new ArrayList<>();
        cancelAbleIds = new ArrayList<>();
        deleteIds = new ArrayList<>();
        for (ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO productInfoVOListDTO : productInfoVOList) {
            if (productInfoVOListDTO == null) {
                continue;
            }
            invalidIds.add(productInfoVOListDTO.getId());
            if (productInfoVOListDTO.getReasonType() !=3 && productInfoVOListDTO.getReasonType() !=5 && productInfoVOListDTO.getReasonType() !=6){
                // Example: reason types 4, 3 and 7 give 3 invalid ids, 2 cancelable ids and 1
                // delete id.
                if (productInfoVOListDTO.getReasonType() == 4 ||
                        productInfoVOListDTO.getReasonType() == 1 ||
                        productInfoVOListDTO.getReasonType() == 8 ||
                        productInfoVOListDTO.getReasonType() == 2 ||
                        productInfoVOListDTO.getReasonType() == 9 ||
                        productInfoVOListDTO.getReasonType() == 7){
                    cancelAbleIds.add(productInfoVOListDTO.getId());
                }
                if (productInfoVOListDTO.getReasonType() == 4){
                    deleteIds.add(productInfoVOListDTO.getId());
                }
            }
        }
        // When the delete ids match the selection size, a toast asks to select again, those ids
        // are cancelled, and no dialog opens; with zero selected and zero deletable only the toast
        // shows.
        if (deleteIds.size() == mAdapter.getSelectedList().size()){
            ToastHelper.normal(getString(R.string.order_hint_all_products_removed_select_again));
            if (!CommonUtils.listIsEmpty(deleteIds)){
                mPresenter.batchCancelProducts(deleteIds);
            }
            return;
        }
        int size = productInfoVOList.size();
        if (deleteIds.size() > 0 && deleteIds.size() == mAdapter.getSelectedList().size()){

        }
        // variantSize counts group members; each flagged member takes its title, SKU, variant key
        // and image from the matching selected cart member by id.
        int variantSize = 0;
        for (ZFCartProductCheckResponse.DataDTO.ProductInfoVOListDTO productInfoVOListDTO : productInfoVOList) {
            if (productInfoVOListDTO == null) {
                continue;
            }
            if (!CommonUtils.listIsEmpty(productInfoVOListDTO.getGroupProductInfoList())) {
                variantSize += productInfoVOListDTO.getGroupProductInfoList().size();
                for (ZFCartProductCheckResponse.DataDTO.GroupProductBean groupProductBean : productInfoVOListDTO.getGroupProductInfoList()) {
                    for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductListDTO p : mAdapter.getSelectedList()) {
                        if (p!= null && !CommonUtils.listIsEmpty(p.getGroupProductList())){
                            for (OrderZFDetailNewResponse.DataDTO.SupplierListDTO.ProductBean productBean : p.getGroupProductList()) {
                                if (productBean!= null && groupProductBean!=null && TextUtils.equals(productBean.getId(),groupProductBean.getId())){
                                    groupProductBean.setProductTitle(productBean.getNameEn());
                                    groupProductBean.setSku(productBean.getSku());
                                    groupProductBean.setVariantKey(productBean.getVariantKey());
                                    groupProductBean.setImage(productBean.getImage());
                                }
                            }
                        }
                    }
                }
            }
        }
        // Default height is the usable screen minus 74dp; one row uses 320dp and two rows 386dp,
        // e.g. one product with one group member gives 386dp.
        int maxMinHeight = (DpPxUtils.getScreenHeightWithoutNavigationBar(getContext()) - StatusBarUtils.getStatusHeight(getContext())) - DpPxUtils.dip2px(getContext(), 74);
        if (size + variantSize == 1) {
            maxMinHeight = DpPxUtils.dip2px(320);
        } else if (size + variantSize == 2) {
            maxMinHeight = DpPxUtils.dip2px(386);
        }
        new CommonBaseDialog(getContext(), R.layout.dialog_cart_zf_check_info) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                // The delete button cancels only the type-4 ids, or refreshes when there are none.
                holder.setOnClick(R.id.btn_manage_delete, view -> {
                    if (!CommonUtils.listIsEmpty(deleteIds)){
                        mPresenter.batchCancelProducts(deleteIds);
                    } else {
                        autoEnforceRefresh();
                    }
                    dismiss();
                });
                // The purchase button cancels the wider cancelable set through onCheckConfirm.
                holder.setOnClick(R.id.btn_purchase, view -> {
                    onCheckConfirm();
                    dismiss();
                });
                RecyclerView recyclerView = holder.getView(R.id.rv);
                OrderZFCartCheckAdapter adapter = new OrderZFCartCheckAdapter(productInfoVOList);
                adapter.bindToRecyclerView(recyclerView);
                ImageView iconView = holder.getView(R.id.tv_title_more);
                TextView tv_detail = holder.getView(R.id.tv_title_detail);
                TextView tv_title = holder.getView(R.id.tv_title);
                // Selected count minus flagged count: 5 selected with 2 flagged reads "only 3".
                tv_title.setText(String.format("You have selected %d products, only %d of which can be submitted.",
                        mAdapter.getSelectedList().size(), mAdapter.getSelectedList().size() - invalidIds.size()));
                // Reset for each new dialog; each tap flips the icon, shows the detail text and
                // lets the title use two lines.
                isShowMore = false;
                iconView.setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        isShowMore = !isShowMore;
                        iconView.setRotation(isShowMore ? 180 : 0);
                        tv_detail.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
                        tv_title.setMaxLines(isShowMore ? 2 : 1);
                    }
                });
            }
        }.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, maxMinHeight)
                .setCanceledOnTouchOutside(false).setCancelAble(false)
                .setGravity(Gravity.BOTTOM).showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
    }

    private void onCheckConfirm() {
        // Cancels the cancelable ids when there are any, otherwise only refreshes the cart.
        if (!CommonUtils.listIsEmpty(cancelAbleIds)) {
            mPresenter.batchCancelProducts(cancelAbleIds);
        } else {
            autoEnforceRefresh();
        }
    }

    @Override
    public void showInvalidProducts(List<OrderZFCartResponse.DataDTO.ProductListDTO> data) {
        // The footer and the top note are both shown only for a non-empty list, and both are
        // hidden again by getReFreshData.
        footer_container.setVisibility(CommonUtils.listIsEmpty(data) ? View.GONE : View.VISIBLE);
        cst_lay_note.setVisibility(CommonUtils.listIsEmpty(data) ? View.GONE : View.VISIBLE);
        if (CommonUtils.listIsEmpty(data)) {
            return;
        }
        invalidAdapt.setNewData(data);
        int size = 0;
        // Counts products nested in every group: groups holding 2 and 3 give "5 unavailable
        // products"; exactly one uses the singular text.
        for (OrderZFCartResponse.DataDTO.ProductListDTO productListDTO : data) {
            if (productListDTO != null && productListDTO.getProductList() != null) {
                size = size + productListDTO.getProductList().size();
            }
        }
        if (size == 1) {
            tv_tips_count.setText("1 unavailable product");
        } else {
            tv_tips_count.setText(String.format("%d unavailable products", size));
        }
    }


    @Override
    public void showCount(List<CartCountResponse.DataDTO.CarTypeInfoDTO> data) {
        // Types map to tab slots the same way onSelectItem maps tabs to types: 1 to slot 0, 3 to
        // slot 1, 2 to slot 2. Types with no entry keep the resource label.
        String[] tabList = getResources().getStringArray(R.array.ZFCartTitleArray);
        for (CartCountResponse.DataDTO.CarTypeInfoDTO dataDTO : data) {
            if (dataDTO.getCarType() == 1) {
                tabList[0] = String.format("Sample (%d)", dataDTO.getCarTypeCount());
            } else if (dataDTO.getCarType() == 2) {
                tabList[2] = String.format("Preorder Inventory (%d)", dataDTO.getCarTypeCount());
            } else if (dataDTO.getCarType() == 3) {
                tabList[1] = String.format("Wholesale (%d)", dataDTO.getCarTypeCount());
            }
        }
        tabViewHelper.updateTabString(tabList);
    }


    @Override
    public void getReFreshData() {
        // Needs both the refresh layout and the presenter; otherwise nothing is cleared or
        // requested.
        if (mRefreshLayout == null || mPresenter == null) {
            return;
        }
        // Both lists, the footer and the note are cleared first, so rows from the previous cart
        // type do not stay visible while loading.
        mAdapter.setNewData(new ArrayList<>());
        invalidAdapt.setNewData(new ArrayList<>());
        if (footer_container != null) {
            footer_container.setVisibility(View.GONE);
        }
        if (cst_lay_note != null) {
            cst_lay_note.setVisibility(View.GONE);
        }
        // Product data is requested for the current cart type, followed by a separate getCart
        // call.
        mPresenter.getData(tabPosition);
        mPresenter.getCart();
    }

}
