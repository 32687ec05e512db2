/*
 * Shows one connected store variant next to its CJ variant, with pack connections, inventory
 * settings and shipping fees, and lets the user remove either connection. Startup reads ids from
 * the launching intent and asks the presenter for variant detail, and results come back through
 * the show* callbacks this class implements. showVariantDetailView fills the screen and requests
 * the packet list and, when the variant has a logistics name, the reachable country list; picking
 * a country then requests fees that showTranslateFreeView displays. The variant, selected country,
 * picker lists and bCN flag are shared across these callbacks, so a fee request needs the variant
 * and country set first. EventBus is registered in initEventAndData and unregistered in onDestroy
 * so packet-connect results can trigger a reload.
 */
package com.cj.dropshipping.general.activity.main.connect;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.PackConnectListAdapter;
import com.cj.dropshipping.dataCore.bean.ConnectCheckedListResponse;
import com.cj.dropshipping.dataCore.bean.events.ProductConnectEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.CJConnectVarianttBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectSetTranslateCountryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.logistic.TranslateFreeBean;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.UnPackingProductContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.connect.UnPackingProductAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ProductUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's View: every network request goes through the inherited mPresenter, and
 * each answer returns through one of the overridden show methods below.
 */
public class UnPackingProductActivity extends BaseWithErrorViewActivity<UnPackingProductAppPresenter> implements UnPackingProductContract.View {

    /**
     * Intent extra keys written by startActivityInstance and read back in initEventAndData.
     */
    public static final String START_ACTIVITY_ACC_PID = "START_ACTIVITY_ACC_PID";
    public static final String START_ACTIVITY_ACC_SHOP_ID = "START_ACTIVITY_ACC_SHOP_ID";
    public static final String START_ACTIVITY_ACC_SHOP_TYPE = "START_ACTIVITY_ACC_SHOP_TYPE";
    public static final String START_ACTIVITY_ACC_VID = "START_ACTIVITY_ACC_VID";
    public static final String START_ACTIVITY_VID = "START_ACTIVITY_VID";
    public static final String START_ACTIVITY_PID = "START_ACTIVITY_PID";
    public static final String START_ACTIVITY_SHOW_INQUIRY = "START_ACTIVITY_SHOW_INQUIRY";

    TextView productPriceView;
    TextView tv_currency;
    TextView storeNameView;
    TextView packedView;
    TextView connectView;
    TextView weightView;
    TextView shippingMethodView;
    View cjVariantLayout;
    View cnPriceLayout;
    View firstCostLayout;
    View lastCostLayout;
    LinearLayout fulfullmentLayout;
    LinearLayout syncLabelLayout;
    TextView selectCountryView;
    TextView freeView;
    TextView shippingCostServeLabelView;
    TextView lastCostServeLabelView;
    TextView addPackageView;
    LinearLayout baseMethodLayout;
    View appendEmptyView;
    RecyclerView packageRecycleView;
    TextView inventorySyncLabelView;
    Switch fulfillmentSwitchView;
    Switch syncSwitchView;
    RelativeLayout normalContentView;

    /**
     * Account variant id sent with accpid and shopId to fetch the variant detail, both on first
     * load and on every reload.
     */
    private String vid;
    private String pid;
    private String accpid;
    private String shopId;
    private String shopType;
    /**
     * Variant id used for the pack connection list request and passed on to
     * PackMethodListActivity; it comes from a different extra than vid.
     */
    private String packageVid;
    /**
     * Detail from the last showVariantDetailView; null until it arrives, and several tap handlers
     * return early while it is null.
     */
    private CJConnectVarianttBean.ResultBean.ConListBean variant;

    /**
     * True when the variant's area country code is CN; set in showVariantDetailView and read by
     * showTranslateFreeView to choose between one total fee and two leg fees.
     */
    private boolean bCN;

    /**
     * Picker built once in showLogicCountryListView; countryStringList holds names in the same
     * order as data, and lastP is the index last chosen.
     */
    private OptionsPickerView countryListView;
    private List<String> countryStringList;
    private ArrayList<ConnectSetTranslateCountryBean> data;
    private int lastP;
    /**
     * Destination country sent with every fee request; set from the variant, a default, or the
     * picker.
     */
    private CountryBean selectCountry;
    /**
     * -1 means the packet list has not arrived yet; addPackage ignores taps until
     * showPacketListView sets the real limit.
     */
    private int maxCount = -1;
    ArrayList<ConnectCheckedListResponse.ResultBean.CheckedListBean> methodList = new ArrayList<>();
    private PackConnectListAdapter packConnectListAdapter;
    private NormalRemindDialog disconnectDialog;
    private NormalRemindDialog disconnectPackDialog;

    @Override
    protected int getLayoutId() {
        // Pads the content bottom by the navigation bar height, converted with dip2px, so content
        // clears the navigation bar.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_un_packing_product;
    }

    @Override
    protected void initEventAndData() {
        productPriceView = findViewById(R.id.productPriceView);
        tv_currency = findViewById(R.id.tv_currency);
        storeNameView = findViewById(R.id.storeNameView);
        packedView = findViewById(R.id.packedView);
        connectView = findViewById(R.id.connectView);
        weightView = findViewById(R.id.weightView);
        shippingMethodView = findViewById(R.id.shippingMethodView);
        cjVariantLayout = findViewById(R.id.cjVariantLayout);
        cnPriceLayout = findViewById(R.id.cnPriceLayout);
        firstCostLayout = findViewById(R.id.firstCostLayout);
        lastCostLayout = findViewById(R.id.lastCostLayout);
        fulfullmentLayout = findViewById(R.id.fulfullmentLayout);
        syncLabelLayout = findViewById(R.id.syncLabelLayout);
        selectCountryView = findViewById(R.id.selectCountryView);
        freeView = findViewById(R.id.freeView);
        shippingCostServeLabelView = findViewById(R.id.shippingCostServeLabelView);
        lastCostServeLabelView = findViewById(R.id.lastCostServeLabelView);
        addPackageView = findViewById(R.id.addPackageView);
        baseMethodLayout = findViewById(R.id.baseMethodLayout);
        appendEmptyView = findViewById(R.id.appendEmptyView);
        packageRecycleView = findViewById(R.id.packageRecycleView);
        inventorySyncLabelView = findViewById(R.id.inventorySyncLabelView);
        fulfillmentSwitchView = findViewById(R.id.fulfillmentSwitchView);
        syncSwitchView = findViewById(R.id.syncSwitchView);
        normalContentView = findViewById(R.id.normalContentView);
        findViewById(R.id.fulfillmentWarmingView).setOnClickListener(view -> showFulfillmentWarmingToast());
        findViewById(R.id.syncWarmingView).setOnClickListener(view -> showSyncWarmingToast());
        findViewById(R.id.addPackageView).setOnClickListener(view -> addPackage());
        findViewById(R.id.selectCountryView).setOnClickListener(view -> onSelectAimCountry());
        findViewById(R.id.connectedLayout).setOnClickListener(view -> onDisconnect());
        findViewById(R.id.connectedPacketLayout).setOnClickListener(view -> onDisconnectPack());
        super.initEventAndData();
        setTitle(getString(R.string.label_connection));
        EventBus.getDefault().register(this);
        // Extras as written by startActivityInstance; a missing one reads as null.
        accpid = getIntent().getStringExtra(START_ACTIVITY_ACC_PID);
        shopId = getIntent().getStringExtra(START_ACTIVITY_ACC_SHOP_ID);
        shopType = getIntent().getStringExtra(START_ACTIVITY_ACC_SHOP_TYPE);
        vid = getIntent().getStringExtra(START_ACTIVITY_ACC_VID);
        packageVid = getIntent().getStringExtra(START_ACTIVITY_VID);
        pid = getIntent().getStringExtra(START_ACTIVITY_PID);
        // The scroll content and the pack method list stay hidden until their data arrives;
        // showVariantDetailView and showPacketListView reveal them.
        findViewById(R.id.nestedScrollView).setVisibility(View.GONE);
        baseMethodLayout.setVisibility(View.GONE);
        // First request of the chain; its result arrives through the show callbacks and starts the
        // rest of the loading.
        mPresenter.getVariantDetail(accpid, shopId, vid);
        packageRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Adapter starts empty; showPacketListView replaces its data.
        packConnectListAdapter = new PackConnectListAdapter(new ArrayList<>());
        packConnectListAdapter.bindToRecyclerView(packageRecycleView);
        // Both icons open the same single-button dialog through showCostDialog, type 1 for the
        // cost note and 2 for the service note.
        findViewById(R.id.icon_cost).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showCostDialog(1);
            }
        });
        findViewById(R.id.icon_serve).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showCostDialog(2);
            }
        });
        findViewById(R.id.icon_serve_last).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                new NormalSingleRemindDialog(UnPackingProductActivity.this).initDialog(getString(R.string.label_from_overseas_warehouse_to_recipient))
                        .setClickButtonLabel(getString(R.string.label_ok)).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void reload() {
        // Repeats the startup detail request with the same ids, which runs the whole fill chain
        // again; used after disconnects and packet-connect events.
        mPresenter.getVariantDetail(accpid, shopId, vid);
    }

    @Override
    public void showVariantDetailView(CJConnectVarianttBean.ResultBean.ConListBean variant) {
        this.variant = variant;
        findViewById(R.id.nestedScrollView).setVisibility(View.VISIBLE);
        appendEmptyView.setVisibility(View.GONE);
        // The assignment keeps bCN for later fee display: CN in any letter case shows the single
        // price row, any other code shows the first and last leg rows.
        if (bCN = "CN".equalsIgnoreCase(variant.getAreaCountryCode())) {
            cnPriceLayout.setVisibility(View.VISIBLE);
            firstCostLayout.setVisibility(View.GONE);
            lastCostLayout.setVisibility(View.GONE);
        } else {
            cnPriceLayout.setVisibility(View.GONE);
            firstCostLayout.setVisibility(View.VISIBLE);
            lastCostLayout.setVisibility(View.VISIBLE);
        }
        // initViews runs before the country request because it sets selectCountry, which
        // showLogicCountryListView matches against the returned list.
        initViews();
        // Without a logistics name no country list or fee is requested, so the country label and
        // fee fields stay as they are.
        if (variant != null && !TextUtils.isEmpty(variant.getLOGISTICS()))
            mPresenter.getReachableCountry(variant);
    }

    @Override
    public void showEmpty() {
        appendEmptyView.setVisibility(View.VISIBLE);
        // Posts the connect-changed event for other subscribers even though nothing loaded here.
        EventBus.getDefault().post(new ProductConnectEvent("PRODUCT_CONNECT_EVENT_CONNECT_CHANGED"));
    }

    @Override
    public void showPacketListView(ArrayList<ConnectCheckedListResponse.ResultBean.CheckedListBean> methodList, int maxCount) {
        // The list and limit are kept for addPackage, which hands them to PackMethodListActivity.
        this.methodList = methodList;
        this.maxCount = maxCount;
        findViewById(R.id.addPackLayout).setVisibility(View.VISIBLE);
        // An empty list hides the method section and also clears the adapter, so rows from an
        // earlier load do not remain.
        if (methodList.size() > 0) {
            baseMethodLayout.setVisibility(View.VISIBLE);
            packConnectListAdapter.setNewData(methodList);
        } else {
            baseMethodLayout.setVisibility(View.GONE);
            packConnectListAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * Asks for fees only when both a variant and a logistics name exist; selectCountry and
     * shopType go with it and the answer comes to showTranslateFreeView.
     */
    private void getTranslateFree() {
        if (variant == null)
            return;
        if (!TextUtils.isEmpty(variant.getLOGISTICS())) {
            mPresenter.getLogisticsMode(variant, selectCountry, shopType);
        }
    }

    private void initViews() {
        setTitle("");
        ImageView view = findViewById(R.id.productLayout).findViewById(R.id.productImageView);
        ImageLoader.loadOssRoundImage(this, variant.getImage(), view);
        setNoneTextLabel(productPriceView, variant.getPrices());
        setNoneTextLabel(tv_currency, variant.getCurrency());
        setNoneTextLabel(storeNameView, variant.getTitle());
        // Requests pack connections on every fill, so each reload refreshes that list too.
        mPresenter.postPackageCheckedList(packageVid, shopId);
        // Pack status is green only for the string 1; any other value, null included, is red.
        if (TextUtils.equals("1", variant.getIsPackConnection())) {
            packedView.setTextColor(ContextCompat.getColor(this, R.color.text_label_green));
            packedView.setBackgroundResource(R.drawable.sourcing_rectangle_succeed);
        } else {
            packedView.setTextColor(ContextCompat.getColor(this, R.color.text_label_red));
            packedView.setBackgroundResource(R.drawable.sourcing_rectangle_failed);
        }
        if (variant.isbConnect()) {
            connectView.setTextColor(ContextCompat.getColor(this, R.color.text_label_green));
            connectView.setBackgroundResource(R.drawable.sourcing_rectangle_succeed);
        } else {
            connectView.setTextColor(ContextCompat.getColor(this, R.color.text_label_red));
            connectView.setBackgroundResource(R.drawable.sourcing_rectangle_failed);
        }

        //CJ 当前变体
        ImageView cjImageView = cjVariantLayout.findViewById(R.id.productImageView);
        TextView cjStoreNameView = cjVariantLayout.findViewById(R.id.storeNameView);
        TextView cjPriceView = cjVariantLayout.findViewById(R.id.productPriceView);
        ImageView cjRightEnterView = cjVariantLayout.findViewById(R.id.rightEnterView);
        TextView cjCheapPriceView = cjVariantLayout.findViewById(R.id.cheapPriceView);
        cjRightEnterView.setVisibility(View.GONE);
        ImageLoader.loadOssRoundImage(this, variant.getIMG(), cjImageView);
        setNoneTextLabel(cjStoreNameView, variant.getSKU());
        ProductUtils.setCheapPriceFunction(cjPriceView, cjCheapPriceView, variant, false, true);

        // Weight example: 12.7 parses and truncates to 12g; a value canParseDouble rejects is
        // shown as given with g appended; empty or null shows three dashes.
        if (!TextUtils.isEmpty(variant.getPACKWEIGHT())) {
            if (CommonUtils.canParseDouble(variant.getPACKWEIGHT())) {
                int weight = (int) Double.parseDouble(variant.getPACKWEIGHT());
                setNoneTextLabel(weightView, weight + "g");
            } else {
                setNoneTextLabel(weightView, variant.getPACKWEIGHT() + "g");
            }
        } else {
            weightView.setText("---");
        }

        // Destination starts as the variant's saved country, or, when none is saved, a default
        // parsed from a fixed JSON record for the United States with id US.
        if (!TextUtils.isEmpty(variant.getDecountry())) {
            selectCountry = new CountryBean();
            selectCountry.setNameEn(variant.getDecountry());
            selectCountry.setId(variant.getDecountryCode());
        } else
            selectCountry = new Gson().fromJson("{\"firstLetter\":\"U\",\"id\":\"US\",\"name\":\"美国\",\"nameEn\":\"United States of America (the)\",\"phoneCode\":\"1\",\"type\":0}", CountryBean.class);
        setNoneTextLabel(shippingMethodView, SPHelper.getSpHelper().getShowMethodName(variant.getLOGISTICS()));

        // Status 0 turns both switches off, 1 turns fulfillment on and sync off, 2 only shows both
        // layouts and leaves the switches as they are, and any other value, null included, hides
        // both layouts and turns both switches on. Cases 0 and 1 leave layout visibility
        // unchanged.
        if ("0".equals(variant.getInventoryItemStatus())) {
            fulfillmentSwitchView.setChecked(false);
            syncSwitchView.setChecked(false);
        } else if ("1".equals(variant.getInventoryItemStatus())) {
            fulfillmentSwitchView.setChecked(true);
            syncSwitchView.setChecked(false);
        } else if ("2".equals(variant.getInventoryItemStatus())) {
            fulfullmentLayout.setVisibility(View.VISIBLE);
            syncLabelLayout.setVisibility(View.VISIBLE);
        } else {
            fulfullmentLayout.setVisibility(View.GONE);
            syncLabelLayout.setVisibility(View.GONE);
            fulfillmentSwitchView.setChecked(true);
            syncSwitchView.setChecked(true);
        }
        // The sync hint appears only for shopify stores whose syncInventory is 0.
        if (variant.getSyncInventory() == 0 && "shopify".equals(shopType)) {
            inventorySyncLabelView.setVisibility(View.VISIBLE);
        } else {
            inventorySyncLabelView.setVisibility(View.GONE);
        }
    }

    public void showFulfillmentWarmingToast() {
        ToastHelper.warningWithicon(getString(R.string.toast_fulfillment_warning));
    }

    public void showSyncWarmingToast() {
        ToastHelper.warningWithicon(getString(R.string.toast_sync_warning));
    }

    public void addPackage() {
        // Still -1 means the packet list has not loaded, so the tap does nothing.
        if (maxCount == -1) {
            return;
        }
        PackMethodListActivity.startActivityInstance(this, methodList, maxCount, shopId, pid, packageVid);
    }

    public void onSelectAimCountry() {
        // Does nothing until showLogicCountryListView has delivered a non-empty list and built the
        // picker.
        if (variant == null || CommonUtils.listIsEmpty(countryStringList) || countryListView == null) {
            return;
        }
        // Reopens the picker at the last chosen index.
        countryListView.setSelectOptions(lastP);
        countryListView.show();
    }

    public void onDisconnect() {
        if (variant == null) {
            return;
        }
        // Dialog is built once and reused; its confirm reads the variant field at click time, so
        // it acts on the latest loaded detail. Success arrives at showCancelConnectSucceedView.
        if (disconnectDialog == null)
            disconnectDialog = NormalRemindDialog.getInstance(this).initDialog(getString(R.string.dialog_it_may_remove_the_connection_of_the_product_including_the_packaging_connection))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            mPresenter.disconnect(variant.getId(), variant.getACCVID(), variant.getShopId());
                        }
                    });
        disconnectDialog.show();
    }

    @Override
    public void showCancelConnectSucceedView() {
        // After removing the whole connection the screen reloads, announces the change to other
        // subscribers and closes.
        reload();
        EventBus.getDefault().post(new ProductConnectEvent("PRODUCT_CONNECT_EVENT_CONNECT_CHANGED"));
        finish();
    }

    public void showCostDialog(int type) {
        // Type 1 shows the remote and additional fee note; any other value shows the note for the
        // leg from China to the overseas warehouse.
        new NormalSingleRemindDialog(this).initDialog(getString(type == 1 ? R.string.label_remote_fee_and_additional_fee_not_included : R.string.label_from_cn_to_overseas_warehouse))
                .setClickButtonLabel(getString(R.string.label_ok)).show();
    }

    public void onDisconnectPack() {
        // Built once like disconnectDialog; success arrives at showCancelPackLinkSucceedView.
        if (disconnectPackDialog == null)
            disconnectPackDialog = NormalRemindDialog.getInstance(this).initDialog(getString(R.string.dialog_are_you_sure_to_disconnect_product_pack))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            mPresenter.disconnectPack(variant.getShopId(), "0", variant.getVID(), variant.getPID());
                        }
                    });
        disconnectPackDialog.show();
    }

    @Override
    public void showCancelPackLinkSucceedView() {
        // Unlike a full disconnect, the screen stays open and reloads to show the new pack status.
        reload();
        EventBus.getDefault().post(new ProductConnectEvent("PRODUCT_CONNECT_EVENT_CONNECT_CHANGED"));
    }

    @Override
    public void showLogicCountryListView(ArrayList<ConnectSetTranslateCountryBean> data) {
        // A fresh name list is built on each call in the same order as data, so one picker index
        // maps to both.
        countryStringList = new ArrayList<>();
        this.data = data;
        for (ConnectSetTranslateCountryBean bean : data) {
            countryStringList.add(bean.getCountryName());
        }
        // The picker and its listener are built once; the listener reads the countryStringList and
        // data fields at selection time, so later lists are used without rebuilding it.
        if (countryListView == null)
            countryListView = ViewUtils.getCustomPickerView(this, normalContentView, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Matches by name rather than position; if two entries share a name the block
                    // runs for each, the last match sets selectCountry, and one fee request goes
                    // out per match.
                    if (options1 < countryStringList.size()) {
                        for (ConnectSetTranslateCountryBean bean : UnPackingProductActivity.this.data) {
                            if (TextUtils.equals(bean.getCountryName(), countryStringList.get(options1))) {
                                lastP = options1;
                                String countryCode = bean.getCountryCode();
                                selectCountry = new CountryBean();
                                selectCountry.setId(countryCode);
                                selectCountry.setNameEn(bean.getCountryName());
                                setNoneTextLabel(selectCountryView, selectCountry.getNameEn());
                                // Old fees are cleared before the new request so they are not
                                // shown against the new country.
                                freeView.setText("");
                                shippingCostServeLabelView.setText("");
                                lastCostServeLabelView.setText("");
                                getTranslateFree();
                            }
                        }
                    }
                }
            });
        // Example: with selectCountry named Canada and a list of United States then Canada,
        // lastIndex becomes 1 and the label shows Canada. A name absent from a non-empty list
        // shows the first entry and makes it selectCountry. With an empty list neither branch runs
        // and index 0 is kept.
        int lastIndex = 0;
        if (selectCountry != null && countryStringList.contains(selectCountry.getNameEn()))//  仅当countryBean和国家列表都有数据时，操作此逻辑
        {
            for (int i = 0; i < countryStringList.size(); i++) {
                if (TextUtils.equals(countryStringList.get(i), selectCountry.getNameEn())) {
                    lastIndex = i;
                    break;
                }
            }
            selectCountryView.setText(countryStringList.get(lastIndex));
        } else if (selectCountry != null && !countryStringList.isEmpty() && !countryStringList.contains(selectCountry.getNameEn())) {
            selectCountryView.setText(countryStringList.get(0));
            selectCountry = new CountryBean();
            selectCountry.setId(data.get(0).getCountryCode());
            selectCountry.setNameEn(data.get(0).getCountryName());
        }

        // The new options are set before the selection index so the index applies to this list;
        // lastP is synced for the next reopen.
        countryListView.setPicker(countryStringList);
        countryListView.setSelectOptions(lastIndex);
        lastP = lastIndex;
        // Clears stale fees, then fetches fees for the chosen country as soon as the list loads.
        freeView.setText("");
        shippingCostServeLabelView.setText("");
        lastCostServeLabelView.setText("");
        getTranslateFree();
    }

    /**
     * Sticky, so a packet-connect result posted before this screen registered is still delivered
     * once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(NormalSingleEvent event) {
        if ("EVENT_NAME_CONNECT_PACKET_SUCCEED".equals(event.getEventName())) {
            // Removed so the same sticky event does not trigger another reload on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(event);
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showNormalException(String msg) {
        // Shows the presenter's error message in a single OK dialog.
        new NormalSingleRemindDialog(this).initDialog(msg).setClickButtonLabel(getString(R.string.label_ok)).show();
    }


    /**
     * packageVid goes under START_ACTIVITY_VID and vid under START_ACTIVITY_ACC_VID;
     * initEventAndData reads them back into packageVid and vid.
     */
    public static void startActivityInstance(Activity activity, String accPid, String shopId, String shopType, String vid, String packageVid, String pid, boolean bInquiry) {
        activity.startActivity(new Intent(activity, UnPackingProductActivity.class)
                .putExtra(START_ACTIVITY_ACC_PID, accPid)
                .putExtra(START_ACTIVITY_ACC_SHOP_ID, shopId)
                .putExtra(START_ACTIVITY_ACC_VID, vid)
                .putExtra(START_ACTIVITY_VID, packageVid)
                .putExtra(START_ACTIVITY_PID, pid)
                .putExtra(START_ACTIVITY_ACC_SHOP_TYPE, shopType)
                .putExtra(START_ACTIVITY_SHOW_INQUIRY, bInquiry)
                .putExtra(START_ACTIVITY_ACC_VID, vid));
    }

    @Override
    public void showTranslateFreeView(TranslateFreeBean bean) {
        // For CN variants only the total price is shown; otherwise first freight and tail freight
        // fill the two leg rows. Each value follows the label_dollar string.
        if (bCN)
            freeView.setText(getString(R.string.label_dollar) + bean.getPrice());
        else {
            shippingCostServeLabelView.setText(getString(R.string.label_dollar) + bean.getFirstFreight());
            lastCostServeLabelView.setText(getString(R.string.label_dollar) + bean.getTailFreight());
        }
    }

}
