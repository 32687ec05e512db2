/*
 * Lets the user choose a catalogue product variant to link to one store variant, then submits that
 * link. The store variant arrives in the intent, either ready-made or built from an
 * unconnected-product record. The paged, searchable list comes from the presenter. Expanding a row
 * fetches its variants. Picking a variant requests ship-from stores, and choosing a store requests
 * logistics modes for the method picker. Confirm builds two requests from variantDetail,
 * selectCJVariant, mineSelectStore and selectMethod, and passes them to the presenter. On success
 * the activity posts list-refresh events and opens the unpacking screen.
 */
package com.cj.dropshipping.general.activity.main.connect;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ConnectCJProductListAdapt;
import com.cj.dropshipping.dataCore.bean.events.ProductConnectEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetLogisticModeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.ShippingMethodBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.MineConnectCJProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineStoreDisVariantBean;
import com.cj.dropshipping.dataCore.bean.request.ConnectTerraceVariantRequest;
import com.cj.dropshipping.dataCore.bean.request.ConnectionRequest;
import com.cj.dropshipping.general.activity.product.ProductAddPriceActivity;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.CJProductContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.connect.CJProductAppPresenter;
import com.cj.dropshipping.reactNative.activeties.DefaultRNActivity;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.dataCore.event.InquiryProductEvent;
import moudle.cj.common.dataCore.pojo.GetUnConnectProductResponse;
import moudle.cj.common.dataCore.pojo.ProductStoreInventoryPojo;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.ui.dialog.PriceNowRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//所有产品


@Route(path = "/app/main/connect/CJProductActivity")
public class CJProductActivity extends BaseRefreshActivity<CJProductAppPresenter> implements CJProductContract.View {

    EditText searchInputView;
    private ConnectCJProductListAdapt connectCJProductListAdapt;
    /**
     * Sentinel for "no product selected yet": every use checks the value is >= 0 before indexing,
     * so -999 skips the deselect step on the first variant click.
     */
    private int lastSelectProductPosition = -999;
    /**
     * Sentinel for "no variant selected yet", guarded by the same >= 0 checks as
     * lastSelectProductPosition.
     */
    private int lastVariantPosition = -9;
    /**
     * Index into methodBeanList that preselects the method picker; reset to 0 whenever the store
     * changes or the panel is cancelled.
     */
    private int mineSelectMethodPosition;
    /**
     * Replaced wholesale by refreshMethodListView or showLogisticMode; the picker is re-fed this
     * list each time it opens, so it always shows the latest reply.
     */
    private List<ShippingMethodBean> methodBeanList = new ArrayList<>();
    private OptionsPickerView methodPickerView;
    /**
     * Stays null until the user picks from the method picker; onConfirm refuses to submit while it
     * is null, and a store change clears it.
     */
    private ShippingMethodBean selectMethod;

    TextView selectShipFromView;
    View selectShipFromLayout;
    TextView selectMethodView;

    /**
     * Filled by showShippingMethodListView from the store-inventory reply; its first entry is
     * auto-selected.
     */
    private List<ProductStoreInventoryPojo.DataBean> storeList = new ArrayList<>();
    private int mineSelectStoreTypePosition;
    /**
     * Compared by country code only, so choosing another entry with the same code in the store
     * picker triggers no new logistics request.
     */
    private ProductStoreInventoryPojo.DataBean mineSelectStore;
    /**
     * Row position mapped to the exact item that asked for its variants; showVariantListBean
     * removes the entry and compares by identity before applying a reply.
     */
    private final Map<Integer, MineConnectCJProductBean.ResultBean.RootBean> pendingVariantItems = new HashMap<>();
    private OptionsPickerView storePickerView;
    /**
     * Stops the scroll listener from firing a second load-more request while one is in flight;
     * cleared in getDataFinish and getReFreshData.
     */
    private boolean isLoadingMore = false;
    /**
     * Set by showNoMoreData to stop further load-more requests; only a refresh clears it.
     */
    private boolean noMore;
    RelativeLayout linkBaseLayout;
    ImageView rightImageView;
    View titleLayout;
    View searchLayout;
    Switch fulfillmentSwitchView;
    Switch syncSwitchView;
    /**
     * The catalogue variant currently highlighted; onConfirm takes every catalogue-side field of
     * both requests from it.
     */
    private MineStoreDisVariantBean.ResultBean.CJListBean selectCJVariant;
    /**
     * Product row that owns selectCJVariant; the presenter receives it for both the
     * store-inventory and the logistics-mode requests.
     */
    private MineConnectCJProductBean.ResultBean.RootBean lastProductDetail;

    /**
     * The store-side variant being linked; it supplies the shop id and every acc* and platform
     * field sent on confirm.
     */
    private MineStoreDisVariantBean.ResultBean.ShopListBean variantDetail;
    LinearLayout fulfullmentLayout;
    LinearLayout syncLabelLayout;
    TextView inventorySyncLabelView;
    private GetUnConnectProductResponse.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        // 内容底部留出导航栏高度的内边距
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_connect_cj_product;
    }

    @Override
    protected void initEventAndData() {
        fulfillmentSwitchView = findViewById(R.id.fulfillmentSwitchView);
        syncSwitchView = findViewById(R.id.syncSwitchView);
        syncLabelLayout = findViewById(R.id.syncLabelLayout);
        fulfullmentLayout = findViewById(R.id.fulfullmentLayout);
        linkBaseLayout = findViewById(R.id.linkBaseLayout);
        selectShipFromLayout = findViewById(R.id.selectShipFromLayout);
        selectShipFromView = findViewById(R.id.selectShipFromView);
        selectMethodView = findViewById(R.id.selectMethodView);
        rightImageView = findViewById(R.id.rightImageView);
        titleLayout = findViewById(R.id.titleLayout);
        searchLayout = findViewById(R.id.searchLayout);

        searchInputView = findViewById(R.id.searchInputView);
        inventorySyncLabelView = findViewById(R.id.inventorySyncLabelView);
        findViewById(R.id.rightImageView).setOnClickListener(this::onSwitchTitleLayout);
        findViewById(R.id.clearTextImageView).setOnClickListener(this::onSwitchTitleLayout);
        findViewById(R.id.searchView).setOnClickListener(view -> goSearch());
        findViewById(R.id.selectMethodLayout).setOnClickListener(view -> onSelectMethod());
        findViewById(R.id.selectShipFromLayout).setOnClickListener(view -> onSelectStore());
        findViewById(R.id.linkBaseLayout).setOnClickListener(view -> onCancel());
        findViewById(R.id.fulfillmentWarmingView).setOnClickListener(view -> showFulfillmentWarmingToast());
        findViewById(R.id.syncWarmingView).setOnClickListener(view -> showSyncWarmingToast());
        findViewById(R.id.cancelView).setOnClickListener(view -> onCancel());
        findViewById(R.id.confirmView).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onConfirm();
            }
        });
        super.initEventAndData();

        rightImageView.setVisibility(View.VISIBLE);
        linkBaseLayout.setVisibility(View.GONE);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        setTitle(getString(R.string.title_all_product));
        // There are two ways to start this screen: START_ACTIVITY_INTENT carries a ShopListBean
        // (see startActivityInstance), and START_ACTIVITY_INTENT_BUNDLE carries an
        // unconnected-product DataBean.
        variantDetail = (MineStoreDisVariantBean.ResultBean.ShopListBean) getIntent().getSerializableExtra(START_ACTIVITY_INTENT);
        dataBean = (GetUnConnectProductResponse.DataBean) getIntent().getSerializableExtra(START_ACTIVITY_INTENT_BUNDLE);

        // When only the DataBean is present, a ShopListBean is assembled from it, so the rest of
        // the class reads a single shape. The product name fills both title and accNameEn.
        if (variantDetail == null && dataBean != null) {
            variantDetail =  new MineStoreDisVariantBean.ResultBean.ShopListBean();
            variantDetail.setType(dataBean.getShopType());
            variantDetail.setInventoryItemStatus(dataBean.getSyncInventory());
            variantDetail.setSku(dataBean.getShopSku());
            variantDetail.setProduct_id(dataBean.getShopProductId());
            variantDetail.setVid(dataBean.getVariantId());
            variantDetail.setImage(dataBean.getShopProductImg());
            variantDetail.setShopId(dataBean.getStoreNumber());
            variantDetail.setTitle(dataBean.getShopProductName());
            variantDetail.setAccNameEn(dataBean.getShopProductName());
        }

        // With neither extra there is nothing to link; later code dereferences variantDetail
        // without checks, so the screen closes here.
        if (variantDetail == null) {
            finish();
            return;
        }

        // Back in the search bar closes the whole screen rather than returning to the title bar.
        searchLayout.findViewById(R.id.backView).setOnClickListener(view -> finish());

        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action triggers a reload; returning false leaves the
                // keyboard's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                }
                return false;
            }
        });

        //子项被点击
        connectCJProductListAdapt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineConnectCJProductBean.ResultBean.RootBean item = connectCJProductListAdapt.getItem(position);
                if (item == null) {
                    return;
                }
                // A tap on an expanded row collapses it. On a collapsed row with cached variants
                // it expands locally; only a row with no cached list sends a request, and
                // expansion then waits for showVariantListBean.
                if (item.isbFlod()) {
                    item.setbFlod(false);
                    connectCJProductListAdapt.notifyItemChanged(position);
                } else {
                    //说明没有下载过
                    if (item.getLocalVariantList() == null) {
                        // The row position travels with the request so the result lands on the
                        // same row. showVariantListBean drops it if another product now sits at
                        // that position.
                        pendingVariantItems.put(position, item);
                        mPresenter.getCJProductVariant(variantDetail.getShopId(), item.getID(), position);
                    } else {
                        item.setbFlod(true);
                        connectCJProductListAdapt.notifyItemChanged(position);
                    }
                }
            }
        });

        connectCJProductListAdapt.setVariantClickListener(new ConnectCJProductListAdapt.VariantClickListener() {
            @Override
            public void onVariantClick(int lastSelectProductPosition, int lastVariantPosition) {
                // The parameters shadow the fields: the bare names are the new selection, and
                // CJProductActivity.this.* hold the previous one.
                MineConnectCJProductBean.ResultBean.RootBean item =
                        connectCJProductListAdapt.getItem(lastSelectProductPosition);

                if (item == null || item.getLocalVariantList() == null
                        || item.getLocalVariantList().size() < lastVariantPosition) {
                    return;
                }
                // The previous selection is unmarked first, so at most one variant in the whole
                // list shows as selected, even across different product rows.
                if (CJProductActivity.this.lastSelectProductPosition < connectCJProductListAdapt.getData().size() && CJProductActivity.this.lastSelectProductPosition >= 0) {
                    MineConnectCJProductBean.ResultBean.RootBean tempItem =
                            connectCJProductListAdapt.getItem(CJProductActivity.this.lastSelectProductPosition);
                    if (tempItem != null && tempItem.getLocalVariantList() != null &&
                            tempItem.getLocalVariantList().size() > CJProductActivity.this.lastVariantPosition && CJProductActivity.this.lastVariantPosition >= 0) {
                        tempItem.getLocalVariantList().get(CJProductActivity.this.lastVariantPosition).setbSelect(false);
                        tempItem.setLocalAniChanged(CJProductActivity.this.lastVariantPosition);
                        connectCJProductListAdapt.notifyItemChanged(CJProductActivity.this.lastSelectProductPosition);
                    }
                }
                connectCJProductListAdapt.getItem(lastSelectProductPosition).
                        getLocalVariantList().get(lastVariantPosition).setbSelect(true);
                connectCJProductListAdapt.getItem(lastSelectProductPosition).setLocalAniChanged(lastVariantPosition);
                connectCJProductListAdapt.notifyItemChanged(lastSelectProductPosition);
                // The fields are updated only after both rows are redrawn, so the block above
                // still sees the old selection.
                CJProductActivity.this.lastSelectProductPosition = lastSelectProductPosition;
                CJProductActivity.this.lastVariantPosition = lastVariantPosition;
                selectCJVariant = connectCJProductListAdapt.getItem(lastSelectProductPosition).
                        getLocalVariantList().get(lastVariantPosition);
                //sku默认取属性上面的
                selectCJVariant.setpSku(connectCJProductListAdapt.getItem(lastSelectProductPosition).getSKU());
                String weightText;
                if (!selectCJVariant.getWEIGHT().contains("--")) {
                    weightText = selectCJVariant.getWEIGHT() +
                            " -- " + selectCJVariant.getWEIGHT();
                }
                // Remembering the product before the inventory request matters because
                // showShippingMethodListView and the store picker pass lastProductDetail on to
                // getLogisticsMode.
                lastProductDetail = connectCJProductListAdapt.getItem(lastSelectProductPosition);
                mPresenter.getProductStoreInventory(connectCJProductListAdapt.getItem(lastSelectProductPosition));
            }

            @Override
            public void onHintClick() {
                PriceNowRemindDialog.getInstance(CJProductActivity.this).initDialog("").show();
            }

            @Override
            public void onViewInquiryClick(String ID) {
                if (TextUtils.isEmpty(ID)) return;
                Intent it = new Intent();
                it.setClass(CJProductActivity.this, DefaultRNActivity.class)
                        .putExtra(START_ACTIVITY_INTENT, "/sourcingDetail");
                it.putExtra("id", ID);
                startActivity(it);
            }

            @Override
            public void onInquiryClick(int position) {
                if (position < 0 || position >= connectCJProductListAdapt.getData().size())
                    return;
                MineConnectCJProductBean.ResultBean.RootBean data = connectCJProductListAdapt.getData().get(position);
                if(data == null || TextUtils.isEmpty(data.getID()))return;
                mPresenter.checkInquiryRecord(data.getID(), false);
            }
        });
        autoEnforceRefresh();

        // This runs only after variantDetail is known to be non-null, because initLinkViews reads
        // its sync-inventory flag.
        initLinkViews();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayout = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (linearLayout == null) return;
                int itemCount = mRecyclerView.getLayoutManager().getItemCount();
                int lastVisiblePosition = linearLayout.findLastVisibleItemPosition();
                // Load-more fires when one of the last six items becomes visible during a downward
                // scroll. For example, with 40 items, a last visible index of 34 triggers it and
                // 33 does not. isLoadingMore and noMore keep it to one request at a time and none
                // after the end.
                if (lastVisiblePosition >= itemCount - 6) {
                    if (dy > 0) {
                        if (!noMore && !isLoadingMore) {
                            isLoadingMore = true;
                            getLoadMoreData();
                        }
                    }
                }
            }
        });

        searchInputView.setHint(getString(R.string.common_search_by_sku_title));
        // Registration happens last, after the adapter and pickers exist, because the sticky
        // InquiryProductEvent may be delivered at once.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so an event posted before this screen registered is still delivered. It is ignored
     * while the list is empty; otherwise it asks for the inquiry record with true, which refreshes
     * matching rows instead of navigating.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(InquiryProductEvent event) {
        if (connectCJProductListAdapt == null || CommonUtils.listIsEmpty(connectCJProductListAdapt.getData()))
            return;
        if (mPresenter == null || TextUtils.isEmpty(event.getProductId()))
            return;
        mPresenter.checkInquiryRecord(event.getProductId(), true);
    }

    /**
     * The fulfillment and sync rows are shown only for a "shopify" store. When such a store has
     * sync inventory 0, fulfillment is forced off and made unclickable, and the sync label is
     * hidden. The listener is attached after that forced setChecked(false), so bFulfillmentChecked
     * keeps its initial true; onConfirm reads the switch itself.
     */
    private void initLinkViews() {
        if (bShopify()) {
            fulfillmentSwitchView.setClickable(true);
            fulfullmentLayout.setVisibility(View.VISIBLE);
            syncLabelLayout.setVisibility(View.VISIBLE);
        } else {
            fulfullmentLayout.setVisibility(View.GONE);
            syncLabelLayout.setVisibility(View.GONE);
        }

        if (variantDetail.getSyncInventory() == 0 && bShopify()) {
            inventorySyncLabelView.setVisibility(View.VISIBLE);
            fulfillmentSwitchView.setChecked(false);
            fulfillmentSwitchView.setClickable(false);
            syncLabelLayout.setVisibility(View.GONE);
        } else {
            inventorySyncLabelView.setVisibility(View.GONE);
        }

        fulfillmentSwitchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bFulfillmentChecked = isChecked;
                if (bFulfillmentChecked) {
                    syncLabelLayout.setVisibility(View.VISIBLE);
                } else {
                    syncLabelLayout.setVisibility(View.GONE);
                }
            }
        });

        // The selection is bounds-checked because methodBeanList can be replaced between opening
        // the picker and choosing from it.
        methodPickerView = ViewUtils.getCustomPickerView(this, linkBaseLayout, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 < 0 || options1 >= methodBeanList.size())
                    return;
                mineSelectMethodPosition = options1;
                selectMethod = methodBeanList.get(options1);
                //设置文字
                setNoneTextLabel(selectMethodView,
                        SPHelper.getSpHelper().getShowMethodName(selectMethod.getEnName()));
            }
        });
        methodPickerView.setPicker(methodBeanList);

        // Picking a store with a different country code clears the chosen method and requests
        // fresh logistics modes for that origin, so a method from the old origin cannot carry
        // over. The same code, or no product selected yet, changes nothing.
        storePickerView = ViewUtils.getCustomPickerView(this, linkBaseLayout, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 < 0 || options1 >= storeList.size())
                    return;
                if (mineSelectStore != null && TextUtils.equals(mineSelectStore.getCountryCode(), storeList.get(options1).getCountryCode()))
                    return;
                if (lastProductDetail == null) return;
                mineSelectStore = storeList.get(options1);
                setNoneTextLabel(selectShipFromView, mineSelectStore.
                        getAreaEn());
                selectMethod = null;
                selectMethodView.setText("");
                mineSelectMethodPosition = 0;
                mPresenter.getLogisticsMode(lastProductDetail, mineSelectStore.getCountryCode());
            }
        });
        storePickerView.setPicker(storeList);
    }

    /**
     * The search icon swaps the title bar for the search bar. The clear icon empties the text,
     * hides the keyboard, restores the title bar and reloads, so the list returns unfiltered.
     */
    public void onSwitchTitleLayout(View v) {
        if (v.getId() == R.id.rightImageView) {
            titleLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.clearTextImageView) {
            searchInputView.setText("");
            titleLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            CommonUtils.hideInput(searchInputView);
            autoEnforceRefresh();
        }
    }

    /**
     * Searching is just a refresh; getReFreshData reads the current text from searchInputView.
     */
    public void goSearch() {
        autoEnforceRefresh();
    }

    public void onSelectMethod() {
        // methodBeanList starts as an empty list, so this check only catches a null list from the
        // presenter; an empty list opens an empty picker.
        if (methodBeanList == null) {
            ToastHelper.errorWithicon(getString(R.string.toast_no_shipping_method_available));
            return;
        }
        methodPickerView.setPicker(methodBeanList);
        methodPickerView.setSelectOptions(mineSelectMethodPosition);
        methodPickerView.show();
    }

    /**
     * Preselects the picker row whose country code matches mineSelectStore, falling back to row 0
     * when nothing is chosen or nothing matches.
     */
    public void onSelectStore() {
        storePickerView.setPicker(storeList);
        int position = 0;
        for (int i = 0; i < storeList.size(); i++) {
            if (mineSelectStore != null && TextUtils.equals(storeList.get(i).getCountryCode(), mineSelectStore.getCountryCode())) {
                position = i;
                break;
            }
        }
        storePickerView.setSelectOptions(position);
        storePickerView.show();
    }

    @Override
    public void showVariantListBean(List<MineStoreDisVariantBean.ResultBean.CJListBean> variantBeans, int position) {
        // The reply is applied only if the row still holds the very object that asked for it. For
        // example, if row 3 is requested and a refresh then puts another product at row 3, the
        // pending entry is removed and the variants are dropped. An out-of-range position leaves
        // the entry in the map.
        if (connectCJProductListAdapt != null && position < connectCJProductListAdapt.getData().size()
                && pendingVariantItems.remove(position) == connectCJProductListAdapt.getData().get(position)) {
            connectCJProductListAdapt.getData().get(position).setLocalVariantList(variantBeans);
            connectCJProductListAdapt.getData().get(position).setbFlod(true);
            connectCJProductListAdapt.notifyItemChanged(position);
        }
    }

    @Override
    public void refreshMethodListView(List<ShippingMethodBean> methodBeans) {
        methodBeanList = methodBeans;
    }

    /**
     * Each logistics option is turned into a ShippingMethodBean carrying only its English name. An
     * empty or null reply leaves the previous methodBeanList in place.
     */
    @Override
    public void showLogisticMode(List<GetLogisticModeResponse.DataBean> beans) {
        if (CommonUtils.listIsEmpty(beans)) {
            return;
        }
        List<ShippingMethodBean> modeBeans = new ArrayList<>();
        for (GetLogisticModeResponse.DataBean modeData : beans) {
            ShippingMethodBean modeBean = new ShippingMethodBean();
            modeBean.setEnName(modeData.getOptionNameEn());
            modeBeans.add(modeBean);
        }
        methodBeanList = modeBeans;
    }

    /**
     * The link panel opens even when no stores come back. Otherwise the first store is selected
     * automatically and its logistics modes are requested at once, so the method picker fills
     * without a store tap.
     */
    @Override
    public void showShippingMethodListView(List<ProductStoreInventoryPojo.DataBean> methodBeans) {
        linkBaseLayout.setVisibility(View.VISIBLE);
        if (!CommonUtils.listIsEmpty(methodBeans)) {
            selectShipFromLayout.setVisibility(View.VISIBLE);
            this.storeList = methodBeans;

            if (storeList.size() > 0) {
                mineSelectStore = storeList.get(0);
                selectShipFromView.setText(storeList.get(0).getAreaEn());
                mPresenter.getLogisticsMode(lastProductDetail, mineSelectStore.getCountryCode());
            }
        }
    }

    public void showFulfillmentWarmingToast() {
        ToastHelper.warningWithicon(getString(R.string.toast_fulfillment_warning));
    }

    public void showSyncWarmingToast() {
        ToastHelper.warningWithicon(getString(R.string.toast_sync_warning));
    }

    public void hideLickView(View view) {
        onCancel();
    }

    /**
     * Clears store and method choices and unmarks the highlighted variant. The two position fields
     * are not reset, and the bounds checks keep a repeat deselect harmless.
     */
    public void onCancel() {
        linkBaseLayout.setVisibility(View.GONE);
        mineSelectMethodPosition = 0;
        selectMethod = null;
        selectMethodView.setText("");
        mineSelectStore = null;
        selectShipFromView.setText("");

        if (connectCJProductListAdapt == null) {
            return;
        }

        if (lastSelectProductPosition < connectCJProductListAdapt.getData().size() && lastSelectProductPosition >= 0) {
            MineConnectCJProductBean.ResultBean.RootBean tempItem =
                    connectCJProductListAdapt.getItem(lastSelectProductPosition);

            if (tempItem != null && tempItem.getLocalVariantList() != null &&
                    tempItem.getLocalVariantList().size() > lastVariantPosition && lastVariantPosition >= 0) {
                tempItem.getLocalVariantList().get(lastVariantPosition).setbSelect(false);
                tempItem.setLocalAniChanged(lastVariantPosition);
                connectCJProductListAdapt.notifyItemChanged(lastSelectProductPosition);
            }
        }
    }

    /**
     * Mirrors the fulfillment switch through its listener and starts true.
     */
    private boolean bFulfillmentChecked = true;

    /**
     * A shipping method is always required. A ship-from store is required only when the product
     * type is a direct supplier and the new supplier logistics API flag is on; otherwise a missing
     * store just leaves the area fields unset.
     */
    public void onConfirm() {
        if (selectMethod == null) {
            ToastHelper.warningWithicon(getString(R.string.toast_please_choose_a_shipping_method));
            return;
        }
        //如果是直发商,需要在点击的时候判断
        if (mPresenter.bDirectSupplier(lastProductDetail.getPRODUCTTYPE()) && APPController.getInstance().showNewSupplierLogisticAPI()) {
            if (mineSelectStore == null) {
                ToastHelper.warningWithicon(getString(R.string.toast_please_choose_a_shipping_from));
                return;
            }
        }

        //组成连接产品的request
        ConnectTerraceVariantRequest connectTerraceVariantRequest = new ConnectTerraceVariantRequest();
        connectTerraceVariantRequest.setShopId(variantDetail.getShopId());
        connectTerraceVariantRequest.setAccPid(variantDetail.getProduct_id());
        connectTerraceVariantRequest.setAccVid(variantDetail.getVid());
        connectTerraceVariantRequest.setAccNameEn(variantDetail.getAccNameEn());
        connectTerraceVariantRequest.setAccimgurl(variantDetail.getImage());
        connectTerraceVariantRequest.setAccstandard(variantDetail.getTitle());

        connectTerraceVariantRequest.setPid(selectCJVariant.getPID());
        connectTerraceVariantRequest.setVid(selectCJVariant.getID());
        connectTerraceVariantRequest.setSku(selectCJVariant.getSKU());
        connectTerraceVariantRequest.setPSku(selectCJVariant.getpSku());
        connectTerraceVariantRequest.setNameEn(selectCJVariant.getNAMEEN() == null ? "" : selectCJVariant.getNAMEEN());
        connectTerraceVariantRequest.setCostPrice(selectCJVariant.getCOSTPRICE());

        connectTerraceVariantRequest.setImgurl(selectCJVariant.getIMG());
        connectTerraceVariantRequest.setPackWeight(selectCJVariant.getPACKWEIGHT());
        connectTerraceVariantRequest.setStandard(selectCJVariant.getSTANDARD());
        connectTerraceVariantRequest.setOriginStatus("0");//来源状态为0

        connectTerraceVariantRequest.setUserId(UserDataManager.instance().getUserInfo().getId());
        connectTerraceVariantRequest.setLogistics(selectMethod.getEnName());

        ConnectionRequest connectionRequest = new ConnectionRequest();
        connectionRequest.setShopId(variantDetail.getShopId());
        connectionRequest.setUserId(UserDataManager.instance().getUserInfo().getId());
        connectionRequest.setProductId(selectCJVariant.getPID());
        connectionRequest.setProductSku(selectCJVariant.getpSku());
        connectionRequest.setPlatformProductId(variantDetail.getProduct_id());
        connectionRequest.setPlatformProductSku(variantDetail.getSku());

        if (mineSelectStore != null) {
            connectTerraceVariantRequest.setDefaultArea(mineSelectStore.getAreaId());
            connectionRequest.setDefaultArea(mineSelectStore.getAreaId());
            connectionRequest.setSourceCountry(mineSelectStore.getAreaEn());
            connectionRequest.setSourceCountryCode(mineSelectStore.getCountryCode());
        }

        // The destination is fixed to the US in this request.
        connectionRequest.setTargetCountry("United States of America (the)");
        connectionRequest.setTargetCountryCode("US");
        connectionRequest.setLogistics(selectMethod.getEnName());

        // Exactly one variant pair is sent: the store variant id matched to the chosen catalogue
        // variant id.
        ConnectionRequest.VaBean connectionVaBean = new ConnectionRequest.VaBean();
        connectionVaBean.setAccVid(variantDetail.getVid());
        connectionVaBean.setVid(selectCJVariant.getID());

        List<ConnectionRequest.VaBean> list = new ArrayList<>();
        list.add(connectionVaBean);
        connectionRequest.setVariantList(list);

        // Both switch states are read directly from the views at submit time, together with
        // whether the store is a "shopify" store.
        mPresenter.connectTerraceProduct(connectTerraceVariantRequest, connectionRequest, bShopify(), variantDetail.getSku(), variantDetail.getShopName(), fulfillmentSwitchView.isChecked(), syncSwitchView.isChecked(), variantDetail.getShopId(), variantDetail.getProduct_id());
    }

    @Override
    public void showConnectSucceedView(ConnectTerraceVariantRequest request) {
        // Posted sticky so screens that register later still see the success; the two
        // ProductConnectEvents below are plain posts and reach only current subscribers.
        EventBus.getDefault().postSticky(
                new NormalSingleEvent("EVENT_NAME_CONNECT_TERRACE_VARIANT_SUCCEED"));

        //埋点：记录连接产品提交
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
        FirebaseAnalytics.getInstance(this).logEvent("submit_connection", params);
        //发送连接产品 事件//通知连接列表刷新
        ProductConnectEvent event = new ProductConnectEvent("PRODUCT_CONNECT_EVENT_CONNECT_CHANGED");
        EventBus.getDefault().post(event);
        //通知未连接列表刷新
        ProductConnectEvent event2 = new ProductConnectEvent("PRODUCT_CONNECT_EVENT_UN_CONNECT_CHANGED");
        EventBus.getDefault().post(event2);
        // This screen is finished before the next one starts, so back from the unpacking screen
        // skips it. The ids come from the submitted request, and the store type from
        // variantDetail.
        finish();
        UnPackingProductActivity.startActivityInstance(CJProductActivity.this,
                request.getAccPid(), request.getShopId(), variantDetail.getType(),
                request.getAccVid(), request.getVid(), request.getPid(), false);
    }

    private boolean bShopify() {
        if (variantDetail == null) {
            return false;
        }
        // Store type matching ignores case, so "Shopify" and "SHOPIFY" count too.
        return "shopify".equalsIgnoreCase(variantDetail.getType());
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // The adapter created here is the instance that initEventAndData attaches its click
        // listeners to after the super call.
        connectCJProductListAdapt = new ConnectCJProductListAdapt(new ArrayList<>());
        return connectCJProductListAdapt;
    }

    @Override
    protected void getReFreshData() {
        // Both paging flags are cleared so the scroll listener can load again after a refresh. The
        // search text is trimmed, so whitespace-only input searches for everything.
        noMore = false;
        isLoadingMore = false;
        String searchText = searchInputView.getText().toString().trim();
        mPresenter.getReFreshData(searchText);
    }

    @Override
    public void getLoadMoreData() {
        isLoadingMore = true;
        String searchText = searchInputView.getText().toString().trim();
        mPresenter.getLoadMoreData(searchText);
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        // Clearing the flag after every finished load lets the next scroll near the end request
        // another page.
        isLoadingMore = false;
    }

    @Override
    public void showNoMoreData() {
        super.showNoMoreData();
        // Blocks further load-more requests until the next refresh resets the flag.
        noMore = true;
    }

    public static void startActivityInstance(Activity activity, MineStoreDisVariantBean.ResultBean.ShopListBean bean) {
        Intent intent = new Intent(activity, CJProductActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, bean);
        activity.startActivity(intent);
    }

    @Override
    public void checkInquiryRecord(String ID, boolean beUpdateUiData, String productId) {
        // There are two modes. With beUpdateUiData set, every row whose ID equals productId is
        // marked: 1 when there is no record, or 2 when there is one, along with its source id.
        // Otherwise an empty record id opens the price-request screen and a non-empty one opens
        // the sourcing detail.
        if (beUpdateUiData) {
            List<MineConnectCJProductBean.ResultBean.RootBean> beans = connectCJProductListAdapt.getData();
            for (int i = 0; i < beans.size(); i++) {
                MineConnectCJProductBean.ResultBean.RootBean rootBean = beans.get(i);
                if (rootBean == null || !rootBean.getID().equals(productId))
                    continue;
                if (TextUtils.isEmpty(ID)) {
                    rootBean.setIsShowInquiryContent(1);
                } else {
                    rootBean.setIsShowInquiryContent(2);
                    rootBean.setLocalSourceId(ID);
                }
                connectCJProductListAdapt.notifyItemChanged(i);
            }
        } else {
            if (TextUtils.isEmpty(ID)) {
                ProductAddPriceActivity.startInstanceActivity(this, productId);
                return;
            }
            Intent it = new Intent();
            it.setClass(this, DefaultRNActivity.class)
                    .putExtra(START_ACTIVITY_INTENT, "/sourcingDetail");
            it.putExtra("id", ID);
            startActivity(it);
        }
    }

    @Override
    public void showNormalException(String message) {
        new NormalSingleRemindDialog(this)
                .initDialog(message)
                .setClickButtonLabel(getString(R.string.label_ok))
                .show();
    }
}
