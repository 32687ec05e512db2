/*
 * Lets the user edit an order's shipping address, ship-from warehouse, shipping method and IOSS,
 * in a create-order, import or cart flow chosen by the launch extras. Changing the warehouse,
 * country or postcode sends a freight trial through the presenter. showMethodList then selects or
 * lists methods; each method's field lists decide which rows show and which are required, and its
 * rule tips and stop words fill the inline error labels. An IOSS pick stays pending in
 * selectNo/selectType until a reloaded IOSS list confirms it into iossNo/iossType. Saving checks
 * the form, builds a ManualCreateOrderRequest and either posts it on EventBus or hands it to the
 * presenter.
 */
package com.cj.order.ui.activity.imported;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.order.R;
import com.cj.order.dataCore.events.CreateOrderEditAddressEvent;
import com.cj.order.dataCore.events.OrderImportRefreshEvent;
import com.cj.order.dataCore.pojo.GetCountryByAreaIdResponse;
import com.cj.order.dataCore.pojo.GetOrderIOSSResponse;
import com.cj.order.dataCore.pojo.GetOrderLogisticsTrialNewResponse;
import com.cj.order.dataCore.pojo.GetOrderLogisticsTrialResponse;
import com.cj.order.dataCore.pojo.LogisticFailedBean;
import com.cj.order.dataCore.pojo.OrderAddressAndLogisticsRuleResponse;
import com.cj.order.dataCore.pojo.OrderDetailResponse;
import com.cj.order.dataCore.pojo.OrderZFShippingMethodResponse;
import com.cj.order.dataCore.request.ManualCreateOrderRequest;
import com.cj.order.ui.adapter.order.OrderFailMethodAdapt;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportUpdateShippingInfoContract;
import com.cj.order.ui.mvp.presenter.order.impt.OrderImportUpdateShippingInfoAppPresenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.view.MaxHeightScrollView;
import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderImportShippingInfoActivity extends BaseActivity<OrderImportUpdateShippingInfoAppPresenter> implements OrderImportUpdateShippingInfoContract.View {
    /**
     * Request codes for the two IOSS picker launches, which onActivityResult tells apart. The
     * first reloads the order's IOSS list at once. The second only records the pending choice and
     * leaves the reload to onResume.
     */
    private static final int REQUEST_CODE_SELECT_IOSS = 4489;
    private static final int REQUEST_CODE_SELECT_IOSS_CREATE = 4492;
    /**
     * Flow types read from the "type" extra, with TYPE_IMPORT_ORDER as the default.
     * TYPE_CREATE_ORDER changes the IOSS loader, the store label and the shippingMethodEnable
     * flag. TYPE_IMPORT_ORDER picks the page title and decides whether a successful cart update
     * posts a refresh event or returns an activity result.
     */
    private static final int TYPE_CART = 405;
    private static final int TYPE_IMPORT_ORDER = 407;
    private static final int TYPE_CREATE_ORDER = 409;
    /**
     * Rule and field type strings. They are compared with the server's type values in the
     * mustInputs lists, in setExceptionView and in getEditText, so each must keep its exact
     * spelling and case to match.
     */
    private static final String CONSIGNEE_ID = "recipientId";
    private static final String KEY_ZIP = "zip";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_HOUSE_NUMBER = "houseNumber";
    private static final String KEY_DUTY_NO = "dutyNo";
    private static final String KEY_IOSS_NUMBER = "iossNumber";
    private static final String KEY_TOWN = "town";
    private static final String KEY_PROVINCE = "province";
    RelativeLayout normalContentView;
    TextView methodView;
    TextView fromView;
    private TextView tv_fail_method;
    EditText et_order_no;
    TextView tv_country;
    EditText et_city;
    EditText et_postcode;
    EditText et_name;
    EditText et_address1;
    EditText et_address2;
    EditText et_province;
    EditText et_phone;
    EditText et_email;
    EditText et_district;
    EditText et_tax;
    EditText et_receiver;
    View empty_view;
    ImageView warningView;
    ImageView iv_from_warn;
    LinearLayout mailLayout;
    LinearLayout receiverLayout;
    View receiverLine;
    LinearLayout districtLayout;
    View districtLineView;
    LinearLayout iossLayout;
    View iossLine;
    View taxLineView;
    View mailLineView;
    View postLine;
    View phoneLine;
    View houseNoLine;
    ImageView iv_from;
    TextView phoneStar;
    TextView postStar;
    TextView districtStar;
    TextView iossStar;
    TextView taxStar;
    TextView receiverStar;
    TextView mailStar;
    TextView houseNo;
    /**
     * Inline error labels under each field. setExceptionView writes into a label only while its
     * text is empty, so resetMissLineText must empty them before each new check run.
     */
    TextView phoneMissView;
    TextView postMissView;
    TextView mailMissView;
    TextView districtMissView;
    TextView taxMissView;
    TextView receiverMissView;
    TextView nameMissView;
    TextView addOneMissView;
    LinearLayout methodHintView;
    TextView houseNoMissView;
    TextView iossView;
    ImageView iv_own_ioss;
    ImageView iv_own_method;
    TextView tv_province_star;
    TextView provinceMissView;
    TextView cityMissView;
    private View space_between;
    Boolean selectTax;
    boolean selectSort;
    boolean showFilter;
    /**
     * Set when the storeType extra equals "226". In that case the warehouse row shows a warning
     * icon with a hint toast in place of its arrow, and onSelectFrom refuses to open the warehouse
     * picker.
     */
    private boolean temuOverseas;
    /**
     * Country code of the ship-from warehouse. It is sent as the source of each freight trial and
     * saved as both transfer code and source area code. onGetMethod sends nothing while this or
     * country is empty.
     */
    private String src;
    private String productList;
    private String transfer;
    private String startCountry;
    /**
     * Destination country name and code. They start from the request and are replaced by a
     * SelectCountryEvent. The code drives trials, IOSS list loading and the rule that keeps the
     * tax row visible for GB.
     */
    private String country;
    private String countryCode;
    /**
     * Raw name of the chosen shipping method. Modes 2 and 4 match it by name against each new
     * trial list, and an empty value means no method is chosen.
     */
    String method;
    /**
     * 选中的运输方式
     */
    GetOrderLogisticsTrialResponse.DataBean selectMethod;

    /**
     * 当前选择的ioss
     */
    private String iossNo;
    /**
     * Committed IOSS type. A value of 0 means none, 1 shows the no-IOSS label, and 3 carries a sub
     * type plus service and tax amounts. Apart from the create-order prefill in initEventAndData,
     * it is copied from selectType when a reloaded list contains the pending choice, and cleared
     * otherwise.
     */
    private int iossType;
    /**
     * 选择的ioss（选择后 未保存时的记录）
     */
    private String selectNo;
    /**
     * Pending IOSS type, set from the picker result or the incoming request. showIOSS and
     * showCreateIOSS copy it into iossType once a list confirms it. In the create-order flow, a
     * non-zero value also makes onResume reload the list.
     */
    private int selectType;
    /**
     * Sub type of a type 3 IOSS choice. showIOSSDialog picks its hint by it (1, or 2 and 3). It is
     * reset to 0 when a picker result of any other type comes back.
     */
    private int selectSub;
    /**
     * Service and tax amounts of a type 3 IOSS choice. They are sent on save only while iossType
     * is 3, and both are zeroed before each picker result is read.
     */
    private double serviceAmount;
    private double taxAmount;
    /**
     * Set to 2 when the selected method's mustInputs contain iossNumber, and to 1 otherwise. It is
     * passed to the IOSS picker. When it is 2, initMustInput drops a stored no-IOSS (type 1)
     * choice.
     */
    private int needIossType;
    /**
     * Method remarks joined by newlines, shown by the warning icon. While empty, the icon falls
     * back to the default IOSS hint string.
     */
    private String tips;
    /**
     * Warehouse picker, built on first open and reused afterwards. Its items are reset from wares
     * on every open.
     */
    private OptionsPickerView shopPickView;
    /**
     * Row labels of the method dialog: one per method in methodList, plus a trailing entry for
     * failed methods when the trial reported failures.
     */
    private List<String> methods = new ArrayList<>();
    /**
     * Warehouse names parallel to wareList. Index i in one list belongs to index i in the other,
     * and the picker callback relies on this.
     */
    private List<String> wares;
    List<GetCountryByAreaIdResponse.DataBean> wareList;
    /**
     * Country list from the presenter, sent as JSON to the country search page. It stays null
     * until a non-empty list arrives.
     */
    List<CountryBean> localCountryList;
    /**
     * Caller's product data. Only its product list is copied into the saved request, and only on
     * the non-cart path.
     */
    private ManualCreateOrderRequest productRequest;
    /**
     * Area id of the ship-from warehouse. While it is -1, the create-order IOSS picker, IOSS
     * loading and onResume reload are all skipped.
     */
    private int transferAreaId = -1;
    int type = 0;
    /**
     * Postage of the chosen method. It is reset to 0 whenever the method is cleared, sent as the
     * method cost on save, and passed with IOSS list queries.
     */
    double cost;
    /**
     * True when a duty number is required. Only initMustInput reads it, to decide whether the GB
     * rule shows the tax row without a star.
     */
    private boolean isNeedTax;
    /**
     * Picker index of the current warehouse. It is -1 until the first picker open, which looks it
     * up from transfer by name; it stays -1 when the name is not found.
     */
    private int lastWare = -1;
    /**
     * Failure details from the latest trial. The failed-method label and the extra dialog row open
     * them in showFailDialog.
     */
    LogisticFailedBean freightTrialFailedResult1;
    /**
     * Copy kept for the open failure dialog, whose convert reads this field instead of its
     * argument.
     */
    private LogisticFailedBean freightTrialFailedResult2;
    /**
     * Incoming order values that fill the form. Its IOSS fields can restore a choice. In the
     * create-order flow with shippingMethodEnable 0, its method, cost and logistics infos are
     * cleared before use.
     */
    private ManualCreateOrderRequest request;
    /**
     * Channel id of the chosen method. It is taken from the cart info on open and from a dialog
     * pick, and written back to the cart info on save when non-empty.
     */
    String logisticsId;
    /**
     * Address info from the two launchers that pass addressInfo. When present, trials use the cart
     * endpoint, no store order number is asked for, and save goes through the presenter instead of
     * EventBus.
     */
    private OrderDetailResponse.DataBean.AddressInfo mCartAddressInfo;
    /**
     * Fields the selected method shows (mustInputs) and fields it requires (mustInputsReal). Both
     * are replaced together on each selection. Save validation reads only the second list, while
     * the output fields read either list.
     */
    List<String> mustInputList = new ArrayList<>();
    List<String> mustInputListReal = new ArrayList<>();
    /**
     * True when the last IOSS list had entries. Together with a passed CJ IOSS check, it makes an
     * IOSS choice mandatory on save and decides whether IOSS fields are sent.
     */
    private boolean settIOSS;
    /**
     * Postcode used by the latest trial. A different postcode on blur or on save triggers a new
     * trial. While the two match, initRuleTips skips the zip rule with code 4013.
     */
    private String lastZip;
    private View taxLayout;
    /**
     * Methods last shown in the dialog, sent as logistics infos on save. It stays null until a
     * mode-1 trial returns methods.
     */
    List<GetOrderLogisticsTrialResponse.DataBean> methodList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_import_shipping_adress_new;
    }

    /**
     * EventBus registration comes first and is undone in onDestroy. A failure while reading extras
     * closes the page before any view is bound. Otherwise the form is filled, the warehouse and
     * country lists are requested, and a preset method is reselected through a mode-2 trial.
     */
    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);
        try {
            request = getIntent().getParcelableExtra("manualCreateOrderRequest");
            productRequest = getIntent().getParcelableExtra("productRequest");
            type = getIntent().getIntExtra("type", TYPE_IMPORT_ORDER);
            productList = getIntent().getStringExtra("productList");
            mCartAddressInfo = getIntent().getParcelableExtra("addressInfo");
            // The comparison is null-safe, so a missing storeType extra gives false.
            temuOverseas = TextUtils.equals("226", getIntent().getStringExtra("storeType"));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        // initView must run before the lines below: it binds the views and copies method, src and
        // country from the request, which the method check and onGetMethod read.
        initView();
        mPresenter.getPostWareList();
        mPresenter.getPostCountryList();

        // Mode 2 asks for a trial; showMethodList then quietly reselects the method with the same
        // name instead of opening the list.
        if (!TextUtils.isEmpty(method)) {
            onGetMethod(2);
        }
        // In the create-order flow, when the request already has a method and an IOSS, the choice
        // is committed at once (the pending and committed pairs are equal) and the IOSS row is
        // hidden. Type 1 shows the no-IOSS label in place of a number.
        if (type == TYPE_CREATE_ORDER && request != null && !TextUtils.isEmpty(request.getShippingMethod()) && (!TextUtils.isEmpty(request.getIossNumber()) || request.getIossType() != 0)) {
            iossView.setText(request.getIossNumber());
            if (request.getIossType() == 1) {
                iossView.setText(getString(moudle.cj.common.R.string.common_no_ioss));
            }
            selectNo = request.getIossNumber();
            iossType = selectType = request.getIossType();
            iossNo = selectNo;
            iossLayout.setVisibility(View.GONE);
            iossLine.setVisibility(View.GONE);
        }
        if (temuOverseas) {
            space_between.setVisibility(View.GONE);
            iv_from_warn.setVisibility(View.VISIBLE);
            iv_from.setVisibility(View.GONE);
            iv_from_warn.setOnClickListener(v -> ToastHelper.normal(getString(R.string.order_text_orders_for_temu_cooperative_warehouse_hint)));
        } else {
            iv_from_warn.setVisibility(View.GONE);
            iv_from.setVisibility(View.VISIBLE);
            space_between.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // The import flow gets the shipping-info title; every other flow gets the edit-address
        // title.
        setNormalTitle(getString(type == TYPE_IMPORT_ORDER ? moudle.cj.common.R.string.title_shipping_info : R.string.label_edit_address));
        normalContentView = findViewById(R.id.normalContentView);
        taxLayout = findViewById(R.id.taxLayout);
        space_between = findViewById(R.id.space_between);
        et_address1 = findViewById(R.id.et_address1);
        et_address2 = findViewById(R.id.et_address2);
        et_order_no = findViewById(R.id.et_order_no);
        et_city = findViewById(R.id.et_city);
        et_tax = findViewById(R.id.et_tax);
        et_province = findViewById(R.id.et_province);
        fromView = findViewById(R.id.fromView);
        methodView = findViewById(R.id.methodView);
        et_postcode = findViewById(R.id.et_postcode);
        et_phone = findViewById(R.id.et_phone);
        et_receiver = findViewById(R.id.et_receiver);
        et_name = findViewById(R.id.et_name);
        tv_country = findViewById(R.id.tv_country);
        et_email = findViewById(R.id.et_email);
        et_district = findViewById(R.id.et_district);
        tv_country.setOnClickListener(this::onCountryClick);
        mailLayout = findViewById(R.id.mailLayout);
        iossLayout = findViewById(R.id.iossLayout);
        methodHintView = findViewById(R.id.methodHintView);
        receiverLayout = findViewById(R.id.receiverLayout);
        iv_own_method = findViewById(R.id.iv_own_method);
        iv_own_ioss = findViewById(R.id.iv_own_ioss);
        warningView = findViewById(R.id.warningView);
        iv_from_warn = findViewById(R.id.iv_from_warn);
        iv_from = findViewById(R.id.iv_from);
        districtLayout = findViewById(R.id.districtLayout);
        phoneStar = findViewById(R.id.phoneStar);
        postStar = findViewById(R.id.postStar);
        receiverStar = findViewById(R.id.receiverStar);
        districtStar = findViewById(R.id.districtStar);
        mailStar = findViewById(R.id.mailStar);
        iossStar = findViewById(R.id.iossStar);
        iossView = findViewById(R.id.iossView);
        tv_province_star = findViewById(R.id.tv_province_star);
        nameMissView = findViewById(R.id.nameMissView);
        addOneMissView = findViewById(R.id.addOneMissView);
        receiverMissView = findViewById(R.id.receiverMissView);
        provinceMissView = findViewById(R.id.provinceMissView);
        cityMissView = findViewById(R.id.cityMissView);

        taxLineView = findViewById(R.id.taxLineView);
        phoneLine = findViewById(R.id.phoneLine);
        houseNoLine = findViewById(R.id.houseNoLine);
        postLine = findViewById(R.id.postLine);
        iossLine = findViewById(R.id.iossLine);
        receiverLine = findViewById(R.id.receiverLine);
        taxMissView = findViewById(R.id.taxMissView);
        mailMissView = findViewById(R.id.mailMissView);
        districtMissView = findViewById(R.id.districtMissView);
        phoneMissView = findViewById(R.id.phoneMissView);
        houseNo = findViewById(R.id.houseNo);
        mailLineView = findViewById(R.id.mailLineView);
        districtLineView = findViewById(R.id.districtLineView);
        taxStar = findViewById(R.id.taxStar);
        houseNoMissView = findViewById(R.id.houseNoMissView);
        postMissView = findViewById(R.id.postMissView);
        tv_fail_method = findViewById(R.id.tv_fail_method);

        // Save runs the full validation in onSaveClick. The same method is also reached from a
        // mode-4 trial through onCheck(true).
        findViewById(R.id.tv_save).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSaveClick();
            }
        });
        // A tap hides the keyboard and runs a mode-1 trial, whose reply opens the method list
        // dialog.
        findViewById(R.id.methodLayout).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSelectMethod(v);
            }
        });
        findViewById(R.id.fromLayout).setOnClickListener(this::onSelectFrom);
        // The picker opens only with enough context. The create-order flow needs a country code, a
        // warehouse area id and a method, whose channel id is passed. Other flows need a request,
        // a method name and a country code, and pass the order number and cost. Otherwise the tap
        // does nothing. The result returns to onActivityResult under the matching request code.
        iossLayout.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (type == TYPE_CREATE_ORDER && !TextUtils.isEmpty(countryCode) && transferAreaId != -1 && selectMethod != null) {
                    OrderDFIossListActivity.startInstanceForCreate(OrderImportShippingInfoActivity.this, REQUEST_CODE_SELECT_IOSS_CREATE,
                            String.valueOf(transferAreaId), countryCode, productList, selectMethod.getChannelId(), needIossType);
                } else if (request != null && !TextUtils.isEmpty(method) && !TextUtils.isEmpty(countryCode)) {
                    OrderDFIossListActivity.startInstance(OrderImportShippingInfoActivity.this, REQUEST_CODE_SELECT_IOSS, request.getOrderNumber(),
                            countryCode, cost, needIossType);
                }
            }
        });
        // Info icons. The method one explains why the method needs IOSS. The IOSS one goes to
        // showIOSSDialog, which picks its text from the committed type and sub type.
        iv_own_method.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showMethodDialog();
            }
        });
        iv_own_ioss.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showIOSSDialog();
            }
        });
        // The note shows the selected method's remarks, or the default IOSS hint when there are
        // none.
        warningView.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showNoteDialog("Note", TextUtils.isEmpty(tips) ? getString(moudle.cj.common.R.string.common_order_shipping_ioss_hint) : tips);
            }
        });
        // A create-order request with shippingMethodEnable 0 loses its method, cost and logistics
        // infos before the copy below. The form then opens with no method, and initEventAndData
        // runs no mode-2 trial.
        if (type == TYPE_CREATE_ORDER) {
            findViewById(R.id.storeLabelView).setVisibility(View.VISIBLE);
            if (request != null && request.getShippingMethodEnable() == 0) {
                request.setShippingMethod(null);
                request.setShippingMethodCost(null);
                request.setLogisticsInfos(null);
            }
        }

        // Copies the request into fields and views. Cart info, when present, overrides the
        // warehouse code with its area country code, adds the start country and logistics id, and
        // hides the store label.
        if (request != null) {
            src = request.getTransferCode();
            if (mCartAddressInfo != null) {
                src = mCartAddressInfo.getAreaCountryCode();
                startCountry = mCartAddressInfo.getStartCountry();
                logisticsId = mCartAddressInfo.getLogisticeId();
                findViewById(R.id.storeLabelView).setVisibility(View.GONE);
            }
            transferAreaId = request.getTransferAreaId();
            country = request.getCountry();
            countryCode = request.getCountryCode();
            method = request.getShippingMethod();
            // Cost is read only when a method name is present and the boxed cost is non-null;
            // otherwise it stays 0.
            if (!TextUtils.isEmpty(method) && request.getShippingMethodCost() != null) {
                cost = request.getShippingMethodCost();
            }
            transfer = request.getTransfer();
            et_order_no.setText(request.getOrderNumber());
            et_name.setText(request.getCustomerName());
            et_phone.setText(request.getPhone());
            et_address1.setText(request.getShippingAddress());
            fromView.setText(request.getTransfer());
            tv_country.setText(request.getCountry());
            et_province.setText(request.getProvince());
            et_city.setText(request.getCity());
            et_postcode.setText(request.getZipCode());
            // lastZip starts as the request's postcode, so blurring the field without a change
            // starts no trial.
            lastZip = request.getZipCode();
            // The label uses SPHelper's display name, while method keeps the raw name that trial
            // lists are matched against.
            methodView.setText(SPHelper.getSpHelper().getShowMethodName(request.getShippingMethod()));
            et_address2.setText(request.getShippingAddress2());
            et_receiver.setText(request.getConsigneeId());
            et_email.setText(request.getEmail());
            et_district.setText(request.getCountyTown());
            et_tax.setText(request.getTaxid());
        }

        // Each focus change reruns the rule check. On blur, a postcode different from lastZip runs
        // a mode-2 trial, because methods and zip rules depend on it. Example: lastZip is "10115",
        // the user types "10117" and leaves the field; a trial runs and lastZip becomes "10117".
        et_postcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onCheck(false);
                if (!hasFocus) {
                    if (!TextUtils.equals(lastZip, et_postcode.getText().toString().trim())) {
                        onGetMethod(2);
                    }
                }
            }
        });
        // Every edit in the watched fields reruns onCheck(false), so the error labels follow
        // typing. The check does nothing until a method is selected.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onCheck(false);
            }
        };
        et_name.addTextChangedListener(watcher);
        et_phone.addTextChangedListener(watcher);
        et_address1.addTextChangedListener(watcher);
        // The country label is watched too, so setting it from a SelectCountryEvent also reruns
        // the check.
        tv_country.addTextChangedListener(watcher);
        et_province.addTextChangedListener(watcher);
        et_city.addTextChangedListener(watcher);
        et_postcode.addTextChangedListener(watcher);
        et_address2.addTextChangedListener(watcher);
        et_receiver.addTextChangedListener(watcher);
        et_email.addTextChangedListener(watcher);
        et_district.addTextChangedListener(watcher);
        et_tax.addTextChangedListener(watcher);
    }

    /**
     * Checks the form against the selected method's rule tips and stop words and shows the results
     * inline. With onSave true and both checks passing, it continues into onSaveClick. Without a
     * selected method it does nothing.
     */
    final void onCheck(boolean onSave) {
        if (selectMethod != null) {
            // Once a postcode is entered, the first zip rule with message code 4013 in the
            // method's ruleTipList is added to allRuleTipList. The contains check stops repeated
            // calls from adding it twice.
            if (!TextUtils.isEmpty(et_postcode.getText().toString().trim()) && !CommonUtils.listIsEmpty(selectMethod.getRuleTipList())) {
                for (OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean bean : selectMethod.getRuleTipList()) {
                    if (bean != null && TextUtils.equals("4013", bean.getMsgCode()) && TextUtils.equals("zip", bean.getType())) {
                        if (!selectMethod.getAllRuleTipList().contains(bean)) {
                            selectMethod.getAllRuleTipList().add(bean);
                        }
                        break;
                    }
                }
            }
            List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> list = selectMethod.getAllRuleTipList();
            // Labels are emptied before checking because setExceptionView writes only into empty
            // labels. Without this, old messages would stay and new ones would be dropped.
            resetMissLineText();
            boolean flag = true;
            if (!CommonUtils.listIsEmpty(list)) {
                flag = initRuleTips(list);
            }
            // Stop words are checked even after a rule tip fails, so both kinds of message show at
            // once. flag stays true only if both checks pass.
            if (!CommonUtils.listIsEmpty(selectMethod.getAllStopWordList())) {
                boolean result = initStopWords(selectMethod.getAllStopWordList(), false);
                if (flag && result) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
            // onSave is true only in the delayed check after a mode-4 trial. A save held back by a
            // changed postcode therefore resumes once the new trial has arrived.
            if (onSave && flag) {
                onSaveClick();
            }
        }
    }

    /**
     * Bottom sheet with the given text. The header title appears only when title is non-empty.
     */
    private void showNoteDialog(String title, String content) {
        new CommonBaseDialog(OrderImportShippingInfoActivity.this, moudle.cj.common.R.layout.dialog_ioss_options_tips_ticket) {
            @Override
            public void convert(BaseDialogViewHolder viewHolder) {
                viewHolder.getView(R.id.img_close).setOnClickListener(v -> dismiss());
                viewHolder.getView(R.id.btn_ok).setOnClickListener(v -> dismiss());
                if (!TextUtils.isEmpty(title)) {
                    viewHolder.setViewVisible(moudle.cj.common.R.id.tv_header_title);
                    viewHolder.setText(moudle.cj.common.R.id.tv_header_title, title);
                }
                viewHolder.setText(R.id.tv_content, content);
            }
        }.fullWidth()
                .setCanceledOnTouchOutside(false)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * Picks the hint for the committed IOSS choice: 0 means none chosen, 1 means no IOSS, and 3 is
     * split by sub type into 1, or 2 and 3. Any other combination, such as type 2, shows nothing.
     */
    private void showIOSSDialog() {
        if (iossType == 0) {
            showCheckUsedIOSSDialog(getString(R.string.order_hint_no_ioss_select_warn));
        } else if (iossType == 1) {
            showCheckUsedIOSSDialog(getString(R.string.order_hint_no_ioss_warn));
        } else if (iossType == 3 && selectSub == 1) {
            showCheckUsedIOSSDialog(getString(R.string.order_hint_cj_ioss_store));
        } else if (iossType == 3 && (selectSub == 2 || selectSub == 3)) {
            showCheckUsedIOSSDialog(getString(R.string.order_hint_cj_ioss_amount));
        }
    }

    /**
     * Reached from the icon next to the method, which showIOSS and showCreateIOSS reveal when IOSS
     * is required but the only option is type 1.
     */
    private void showMethodDialog() {
        showCheckUsedIOSSDialog(getString(R.string.order_hint_shipping_method_ioss_));
    }

    /**
     * Same sheet style as showNoteDialog, but with the header hidden and a scroll area of at least
     * 120 dp.
     */
    private void showCheckUsedIOSSDialog(String content) {
        new CommonBaseDialog(OrderImportShippingInfoActivity.this, moudle.cj.common.R.layout.dialog_ioss_options_tips) {
            @Override
            public void convert(BaseDialogViewHolder viewHolder) {
                viewHolder.getView(R.id.img_close).setOnClickListener(v -> dismiss());
                viewHolder.getView(R.id.btn_ok).setOnClickListener(v -> dismiss());
                MaxHeightScrollView scollView = viewHolder.getView(moudle.cj.common.R.id.scollView);
                scollView.invalidate();
                scollView.setMinimumHeight(DpPxUtils.dip2px(120.0F));
                viewHolder.setViewGone(moudle.cj.common.R.id.tv_header_title);
                viewHolder.setText(R.id.tv_content, content);
            }
        }.fullWidth()
                .setCanceledOnTouchOutside(false)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * Hiding the keyboard first means the trial reads the fields as the user left them.
     */
    private void onSelectMethod(View v) {
        CommonUtils.hideInput(normalContentView);
        onGetMethod(1);
    }

    /**
     * Sends a freight trial for the current warehouse, country, postcode and address lines, tagged
     * with a mode. Mode 1 opens the list, modes 2 and 4 reselect the current method by name, and
     * mode 3 refreshes without showing anything. With no country or warehouse code it sends
     * nothing and leaves lastZip as it was.
     */
    private void onGetMethod(int type) {
        if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(src)) {
            // lastZip is set before the reply arrives, so the blur and save checks already treat
            // this postcode as tried.
            lastZip = et_postcode.getText().toString().trim();
            // Without cart info the trial carries the product list. With cart info, the cart
            // endpoint also gets the phone and the cart order code.
            if (mCartAddressInfo == null) {
                mPresenter.getOrderLogisticsTrial(src, countryCode, productList, type, et_postcode.getText().toString().trim(), et_address1.getText().toString().trim(), et_address2.getText().toString().trim());
            } else {
                mPresenter.getOrderLogisticsTrialByCart(src, countryCode, et_phone.getText().toString().trim(), et_postcode.getText() != null ? et_postcode.getText().toString().trim() : null,
                        mCartAddressInfo.getOrderCode(), et_address1.getText().toString().trim(), et_address2.getText().toString().trim(), type, productList);
            }
        }
    }

    /**
     * Opens the country search page by route, with the aim string that Event checks and the cached
     * list as JSON. Before the list arrives, Gson writes the null field as "null".
     */
    public void onCountryClick(View v) {
        CommonUtils.hideInput(normalContentView);
        ARouter.getInstance().build("/app/web/CountrySearchActivity")
                .withString(START_ACTIVITY_INTENT, "AIM_SHIPPING_INFO_ACTIVITY")
                .withString("START_ACTIVTY_INTENT_EXIST_COUNTRY_LIST", new Gson().toJson(localCountryList))
                .navigation();
    }

    /**
     * Checks the required fields in screen order and stops at the first gap with a toast. Which
     * optional fields count as required comes from the selected method's mustInputListReal. It
     * then runs the method rules, builds a new request and hands it on along the cart or non-cart
     * path.
     */
    public void onSaveClick() {
        CommonUtils.hideInput(normalContentView);
        // The store order number is asked for only without cart info; in the cart path the order
        // code comes from the cart.
        if (mCartAddressInfo == null && et_order_no.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.order_hint_please_enter_store_order_number));
            return;
        }
        if (et_name.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_name));
            return;
        }
        if (mustInputListReal.contains(KEY_PHONE) && et_phone.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_phone));
            return;
        }
        if (et_address1.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.order_hint_please_enter_address));
            return;
        }
        if (mustInputListReal.contains(KEY_HOUSE_NUMBER) && et_address2.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.order_hint_please_enter_address2));
            return;
        }
        if (fromView.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.order_hint_select_ship_from));
            return;
        }
        if (tv_country.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_select_country));
            return;
        }
        if (et_city.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_city));
            return;
        }
        if (mustInputListReal.contains(KEY_DUTY_NO) && (et_tax.getText().toString().trim().length() == 0)) {
            ToastHelper.errorWithicon(getString(R.string.order_hint_please_enter_tax_id));
            return;
        }
        if (methodView.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.order_inport_error_no_shipping_method));
            return;
        }
        // This label text means the last trial returned no methods.
        if (TextUtils.equals(getString(R.string.order_label_unavailable), methodView.getText().toString().trim())) {
            ToastHelper.errorWithicon(getString(R.string.order_hint_shipping_method_is_unavailable));
            return;
        }
        // A postcode still being edited that differs from lastZip is first sent through a mode-4
        // trial. showMethodList then reselects the method and, 500 ms later, onCheck(true) calls
        // this method again with lastZip already updated, so this branch does not fire twice.
        if (et_postcode.isFocused() && !TextUtils.equals(lastZip, et_postcode.getText().toString().trim())) {
            onGetMethod(4);
            return;
        }
        if (mustInputListReal.contains(KEY_ZIP) && et_postcode.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_postcode));
            return;
        }
        if (mustInputListReal.contains(KEY_EMAIL) && et_email.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter email.");
            return;
        }
        // The email format is checked only when email is required; an optional email is sent
        // unchecked.
        if (mustInputListReal.contains(KEY_EMAIL) && !CommonUtils.isValidEmail(et_email.getText().toString().trim())) {
            ToastHelper.errorWithicon(getString(com.cj.accountmoudle.R.string.suggest_please_enter_correct_email));
            return;
        }
        if (mustInputListReal.contains(KEY_TOWN) && et_district.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter county.");
            return;
        }
        if (mustInputListReal.contains(CONSIGNEE_ID) && et_receiver.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter consignee Id.");
            return;
        }
        if (mustInputListReal.contains(KEY_PROVINCE) && et_province.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter province");
            return;
        }
        // With a method that passed the CJ IOSS check and a non-empty IOSS list, an IOSS choice is
        // required. iossType 0 means no choice has been committed yet.
        if (selectMethod != null && selectMethod.isCheckCJIossSuccess() != null && selectMethod.isCheckCJIossSuccess() && settIOSS) {
            if (iossType == 0) {
                ToastHelper.errorWithicon(getString(moudle.cj.common.R.string.common_hint_select_the_ioss));
                return;
            }
        }
        // The same two checks as onCheck are repeated because fields may have changed since the
        // last run. A stop word failure returns before a rule tip failure, but both have already
        // shown their messages.
        resetMissLineText();
        boolean ruleTipsPassed = true;
        boolean stopWordsPassed = true;
        if (selectMethod != null && !CommonUtils.listIsEmpty(selectMethod.getAllRuleTipList())) {
            ruleTipsPassed = initRuleTips(selectMethod.getAllRuleTipList());
        }

        if (selectMethod != null && !CommonUtils.listIsEmpty(selectMethod.getAllStopWordList())) {
            stopWordsPassed = initStopWords(selectMethod.getAllStopWordList(), false);
            if (!stopWordsPassed) {
                return;
            }
        }
        if (!ruleTipsPassed) {
            return;
        }

        // A fresh request is built rather than editing the incoming one, so only the fields set
        // below are sent.
        ManualCreateOrderRequest orderRequest = new ManualCreateOrderRequest();
        orderRequest.setCustomerName(et_name.getText().toString().trim());
        orderRequest.setPhone(et_phone.getText().toString().trim());
        orderRequest.setShippingAddress(et_address1.getText().toString().trim());
        orderRequest.setTransferAreaId(transferAreaId);
        orderRequest.setTransfer(transfer);
        orderRequest.setTransferCode(src);
        orderRequest.setSrcAreaCode(src);
        orderRequest.setCountry(country);
        orderRequest.setCountryCode(countryCode);
        orderRequest.setProvince(et_province.getText().toString().trim());
        orderRequest.setCity(et_city.getText().toString().trim());
        orderRequest.setZipCode(et_postcode.getText().toString().trim());
        // Cost, method, transfer and the codes come from the state kept by the trial, picker and
        // country flows, not from the visible text.
        orderRequest.setShippingMethodCost(cost);
        orderRequest.setShippingMethod(method);
        orderRequest.setLogisticsName(method);
        orderRequest.setShippingAddress2(et_address2.getText().toString().trim());
        // The tax id is sent when the method shows or requires it, or for GB, where the row stays
        // visible. Town, email and consignee id are sent only when the method shows or requires
        // them, so values typed under an earlier method are dropped.
        if (mustInputList.contains(KEY_DUTY_NO) || mustInputListReal.contains(KEY_DUTY_NO) || TextUtils.equals("GB", countryCode)) {
            orderRequest.setTaxid(et_tax.getText().toString().trim());
        }
        if (mustInputListReal.contains(KEY_TOWN) || mustInputList.contains(KEY_TOWN)) {
            orderRequest.setCountyTown(et_district.getText().toString().trim());
        }
        if (mustInputListReal.contains(KEY_EMAIL) || mustInputList.contains(KEY_EMAIL)) {
            orderRequest.setEmail(et_email.getText().toString().trim());
        }
        if (mustInputListReal.contains(CONSIGNEE_ID) || mustInputList.contains(CONSIGNEE_ID)) {
            orderRequest.setConsigneeId(et_receiver.getText().toString().trim());
        }

        // methodList is the full list from the last dialog, not only the chosen method.
        orderRequest.setLogisticsInfos(methodList);

        // Without cart info, the result reaches the caller as a CreateOrderEditAddressEvent and
        // the page closes; nothing goes to the presenter on this path.
        if (mCartAddressInfo == null) {
            orderRequest.setOrderNumber(et_order_no.getText().toString().trim());
            if (type == TYPE_CREATE_ORDER) {
                orderRequest.setShippingMethodEnable(1);
            }
            if (productRequest != null) {
                orderRequest.setOrderProductList(productRequest.getOrderProductList());
            }
            // IOSS and tax data are attached when the CJ IOSS check passed with a non-empty IOSS
            // list, or when the method has taxes flag 1 with taxes type 2 or 3. For those taxes
            // types, the method's handling fee replaces any service amount taken from the IOSS
            // choice.
            if ((selectMethod != null && selectMethod.isCheckCJIossSuccess() != null && selectMethod.isCheckCJIossSuccess() && settIOSS)
                    || (selectMethod != null && selectMethod.getTaxesType() == 2 && selectMethod.getTaxesFlag() == 1)
                    || (selectMethod != null && selectMethod.getTaxesType() == 3 && selectMethod.getTaxesFlag() == 1)) {
                orderRequest.setIossNumber(iossNo);
                orderRequest.setIossType(iossType);
                if (iossType == 3) {
                    orderRequest.setServiceAmount(serviceAmount);
                    orderRequest.setTaxAmount(taxAmount);
                }
                // Taxes type 2 also sends ICMS and duty taxes; type 3 sends only duty taxes.
                if (selectMethod.getTaxesType() == 2 && selectMethod.getTaxesFlag() == 1) {
                    orderRequest.setTaxesType(2);
                    orderRequest.setIcmsTaxes(selectMethod.getIcmsTaxes());
                    orderRequest.setDutyTaxes(selectMethod.getDutyTaxes());
                    orderRequest.setServiceAmount(selectMethod.getIossTaxHandlingFee());
                }
                if (selectMethod.getTaxesType() == 3 && selectMethod.getTaxesFlag() == 1) {
                    orderRequest.setTaxesType(3);
                    orderRequest.setDutyTaxes(selectMethod.getDutyTaxes());
                    orderRequest.setServiceAmount(selectMethod.getIossTaxHandlingFee());
                }
            }
            EventBus.getDefault().post(new CreateOrderEditAddressEvent(orderRequest));
            finish();
        } else {
            // In the cart path the order number comes from the cart info. When the method passed
            // the CJ IOSS check but nothing is committed, the incoming request's IOSS is reused,
            // provided it is non-zero and the list was non-empty.
            orderRequest.setOrderNumber(mCartAddressInfo.getOrderCode());
            if (selectMethod != null && selectMethod.isCheckCJIossSuccess() != null && selectMethod.isCheckCJIossSuccess()) {
                if (iossType != 0) {
                    orderRequest.setIossType(iossType);
                    orderRequest.setIossNumber(iossNo);
                } else if (request != null && request.getIossType() != 0 && settIOSS) {
                    orderRequest.setIossType(request.getIossType());
                    orderRequest.setIossNumber(request.getIossNumber());
                }
            }

            // The cart info is updated in place with the warehouse code, logistics id and start
            // country. Empty values are skipped so the old ones stay. The presenter replies
            // through showSuccUpdateCartOrderAddress or updateSucceed.
            if (!TextUtils.isEmpty(src)) {
                mCartAddressInfo.setAreaCountryCode(src);
            }
            if (!TextUtils.isEmpty(logisticsId)) {
                mCartAddressInfo.setLogisticeId(logisticsId);
            }
            if (!TextUtils.isEmpty(startCountry)) {
                mCartAddressInfo.setStartCountry(startCountry);
            }
            mPresenter.updateAddressInfoFromCart(orderRequest, mCartAddressInfo);
        }
    }

    /**
     * Returns false when any stop word group hits its field, and shows the matched words with the
     * group's English message under that field. Groups with no type or no words are skipped. With
     * isOnlyGetFlag true, every group with words would fail and list all its words; the callers
     * here pass false.
     */
    private boolean initStopWords(List<OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO> stopWordList, boolean isOnlyGetFlag) {
        boolean flag = true;
        for (OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO bean : stopWordList) {
            if (bean != null && !TextUtils.isEmpty(bean.getType()) && !CommonUtils.listIsEmpty(bean.getWords())) {
                List<String> tips = CommonUtils.getStopWordsListNew(bean.getWords(), getEditText(bean.getType()));
                if (isOnlyGetFlag || !CommonUtils.listIsEmpty(tips)) {
                    setExceptionView(bean.getType(), CommonUtils.getStopWordContent(isOnlyGetFlag ? bean.getWords() : tips, bean.getEnMsg()));
                    flag = false;
                }
            }
        }
        return flag;
    }

    /**
     * Checks each rule tip against the form, returns false if any fails, and sends each message to
     * setExceptionView. Rules with intercept type 1 and IOSS number rules are skipped. A rule with
     * an expression is matched against its field's text. Without one, name, city and address rules
     * check lengths, and house number rules match the address lines against per-line patterns.
     */
    private boolean initRuleTips(List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> ruleTips) {
        boolean flag = true;
        for (OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean bean : ruleTips) {
            if (bean == null) {
                continue;
            }
            if (bean.getInterceptType() == 1) {
                continue;
            }
            if (TextUtils.equals(KEY_IOSS_NUMBER, bean.getType())) {
                continue;
            }
            // An expression takes precedence over the type branches below, whatever the rule's
            // type.
            if (!TextUtils.isEmpty(bean.getExpression())) {
                if (CommonUtils.matchExpression(bean.getExpression(), getEditText(bean.getType()))) {
                    continue;
                }
                setExceptionView(bean.getType(), bean.getMsgEn());
                flag = false;
            } else if (TextUtils.equals("CustomName", bean.getType()) || TextUtils.equals("recipientName", bean.getType())) {
                // Each bound applies only when it is positive. Max is checked first, so an
                // over-long value never also reports the min. Example: min 2, max 35 and a
                // 40-character name fail the max branch, and the message is formatted with 2 and
                // 35 as arguments.
                if (bean.getMax() > 0 && et_name.getText().toString().trim().length() > bean.getMax()) {
                    setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                    flag = false;
                } else if (bean.getMin() > 0 && et_name.getText().toString().trim().length() < bean.getMin()) {
                    setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                    flag = false;
                }
            } else if (TextUtils.equals("city", bean.getType())) {
                if (bean.getMax() > 0 && et_city.getText().toString().trim().length() > bean.getMax()) {
                    setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                    flag = false;
                } else if (bean.getMin() > 0 && et_city.getText().toString().trim().length() < bean.getMin()) {
                    setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                    flag = false;
                }
            } else if (TextUtils.equals("address", bean.getType()) || TextUtils.equals("recipientAddress", bean.getType())
                    || TextUtils.equals("recipientAddress1", bean.getType()) || TextUtils.equals("customAddress", bean.getType())
                    || TextUtils.equals("CustomAddress", bean.getType())) {
                // Address lengths add the two trimmed lines. Example: "12 Main St" (10) and "Apt
                // 4" (5) give 15, which fails a max of 14.
                if (bean.getMax() > 0 && (et_address1.getText().toString().trim().length() + et_address2.getText().toString().trim().length() > bean.getMax())) {
                    setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                    flag = false;
                } else if (bean.getMin() > 0 && (et_address1.getText().toString().trim().length() + et_address2.getText().toString().trim().length() < bean.getMin())) {
                    setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                    flag = false;
                }
            } else if (TextUtils.equals("zip", bean.getType()) && TextUtils.equals("4013", bean.getMsgCode()) && TextUtils.equals(lastZip, et_postcode.getText().toString().trim())) {
                continue;
            } else if (TextUtils.equals("houseNumber", bean.getType()) && bean.getExpressionExtend() != null && !TextUtils.isEmpty(bean.getExpressionExtend().getAddress1())) {
                boolean f1 = CommonUtils.matchExpression2(bean.getExpressionExtend().getAddress1(), et_address1.getText().toString().trim());
                boolean f2 = CommonUtils.matchExpression2(bean.getExpressionExtend().getAddress2(), et_address2.getText().toString().trim());
                if (f1 || f2) {
                } else {
                    flag = false;
                    if (!TextUtils.isEmpty(et_address1.getText().toString().trim()) || !TextUtils.isEmpty(et_address2.getText().toString().trim())) {
                        setExceptionView("address", bean.getMsgEn());
                    }
                }
            } else {
                // Types not handled above reach here with an empty expression, so the result rests
                // on how CommonUtils.matchExpression treats an empty pattern.
                if (CommonUtils.matchExpression(bean.getExpression(), getEditText(bean.getType()))) {
                    continue;
                }
                setExceptionView(bean.getType(), bean.getMsgEn());
                flag = false;
            }
        }
        // After the rules, both lines are joined and their spaces removed. Example: "12" and " 34"
        // become "1234". If canParseDouble accepts the result, the same message goes under both
        // address labels and the check fails.
        String num = et_address1.getText().toString().trim() + et_address2.getText().toString().trim();
        if (!TextUtils.isEmpty(num)) {
            num = num.replaceAll(" ", "");
            if (!TextUtils.isEmpty(num) && CommonUtils.canParseDouble(num)) {
                houseNoMissView.setText("The address cannot consist of numbers only.");
                houseNoMissView.setVisibility(View.VISIBLE);
                addOneMissView.setText("The address cannot consist of numbers only.");
                addOneMissView.setVisibility(View.VISIBLE);
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Same checks as initRuleTips, except that the 4013 zip rule is reported while the postcode
     * still equals lastZip, where initRuleTips skips it. It runs on rule tips pushed by the
     * presenter through showRuleTypes.
     */
    private boolean initRuleTipsCheck(List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> ruleTips) {
        boolean flag = true;
        for (OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean bean : ruleTips) {
            if (bean == null) {
                continue;
            }
            if (bean.getInterceptType() == 1) {
                continue;
            }
            if (TextUtils.equals(KEY_IOSS_NUMBER, bean.getType())) {
                continue;
            }
            if (!TextUtils.isEmpty(bean.getExpression())) {
                if (CommonUtils.matchExpression(bean.getExpression(), getEditText(bean.getType()))) {
                    continue;
                }
                setExceptionView(bean.getType(), bean.getMsgEn());
                flag = false;
            } else if (TextUtils.equals("CustomName", bean.getType()) || TextUtils.equals("recipientName", bean.getType())) {
                if (bean.getMax() > 0 && et_name.getText().toString().trim().length() > bean.getMax()) {
                    setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                    flag = false;
                } else if (bean.getMin() > 0 && et_name.getText().toString().trim().length() < bean.getMin()) {
                    setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                    flag = false;
                }
            } else if (TextUtils.equals("city", bean.getType())) {
                if (bean.getMax() > 0 && et_city.getText().toString().trim().length() > bean.getMax()) {
                    setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                    flag = false;
                } else if (bean.getMin() > 0 && et_city.getText().toString().trim().length() < bean.getMin()) {
                    setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                    flag = false;
                }
            } else if (TextUtils.equals("address", bean.getType()) || TextUtils.equals("recipientAddress", bean.getType())
                    || TextUtils.equals("recipientAddress1", bean.getType()) || TextUtils.equals("customAddress", bean.getType())
                    || TextUtils.equals("CustomAddress", bean.getType())) {
                if (bean.getMax() > 0 && (et_address1.getText().toString().trim().length() + et_address2.getText().toString().trim().length() > bean.getMax())) {
                    setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                    flag = false;
                } else if (bean.getMin() > 0 && (et_address1.getText().toString().trim().length() + et_address2.getText().toString().trim().length() < bean.getMin())) {
                    setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                    flag = false;
                }
            } else if (TextUtils.equals("zip", bean.getType()) && TextUtils.equals("4013", bean.getMsgCode()) && TextUtils.equals(lastZip, et_postcode.getText().toString().trim())) {
                setExceptionView(bean.getType(), bean.getMsgEn());
                flag = false;
            } else if (TextUtils.equals("houseNumber", bean.getType()) && bean.getExpressionExtend() != null && !TextUtils.isEmpty(bean.getExpressionExtend().getAddress1())) {
                boolean f1 = CommonUtils.matchExpression2(bean.getExpressionExtend().getAddress1(), et_address1.getText().toString().trim());
                boolean f2 = CommonUtils.matchExpression2(bean.getExpressionExtend().getAddress2(), et_address2.getText().toString().trim());
                if (f1 || f2) {
                } else {
                    flag = false;
                    if (!TextUtils.isEmpty(et_address1.getText().toString().trim()) || !TextUtils.isEmpty(et_address2.getText().toString().trim())) {
                        setExceptionView("address", bean.getMsgEn());
                    }
                }
            } else {
                if (CommonUtils.matchExpression(bean.getExpression(), getEditText(bean.getType()))) {
                    continue;
                }
                setExceptionView(bean.getType(), bean.getMsgEn());
                flag = false;
            }
        }
        String num = et_address1.getText().toString().trim() + et_address2.getText().toString().trim();
        if (!TextUtils.isEmpty(num)) {
            num = num.replaceAll(" ", "");
            if (!TextUtils.isEmpty(num) && CommonUtils.canParseDouble(num)) {
                houseNoMissView.setText("The address cannot consist of numbers only.");
                houseNoMissView.setVisibility(View.VISIBLE);
                addOneMissView.setText("The address cannot consist of numbers only.");
                addOneMissView.setVisibility(View.VISIBLE);
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Routes a message to the label for a rule type. The first message per label wins until
     * resetMissLineText empties it. recipientAddress fills both address labels, while iossNumber
     * and types not listed show nothing.
     */
    private void setExceptionView(String type, String msg) {
        switch (type) {
            case KEY_PHONE:
                if (TextUtils.isEmpty(phoneMissView.getText().toString().trim())) {
                    phoneMissView.setText(msg);
                    phoneMissView.setVisibility(View.VISIBLE);
                }
                break;
            case KEY_DUTY_NO:
                if (TextUtils.isEmpty(taxMissView.getText().toString().trim())) {
                    taxMissView.setText(msg);
                    taxMissView.setVisibility(View.VISIBLE);
                }
                break;
            case KEY_ZIP:
                if (TextUtils.isEmpty(postMissView.getText().toString().trim())) {
                    postMissView.setText(msg);
                    postMissView.setVisibility(View.VISIBLE);
                }
                break;
            case KEY_TOWN:
                if (TextUtils.isEmpty(districtMissView.getText().toString().trim())) {
                    districtMissView.setText(msg);
                    districtMissView.setVisibility(View.VISIBLE);
                }
                break;
            case KEY_EMAIL:
                if (TextUtils.isEmpty(mailMissView.getText().toString().trim())) {
                    mailMissView.setText(msg);
                    mailMissView.setVisibility(View.VISIBLE);
                }
                break;
            case "CustomName":
            case "recipientName":
                if (TextUtils.isEmpty(nameMissView.getText().toString().trim())) {
                    nameMissView.setText(msg);
                    nameMissView.setVisibility(View.VISIBLE);
                }
                break;
            case "address":
            case "CustomAddress":
            case "recipientAddress1":
                if (TextUtils.isEmpty(addOneMissView.getText().toString().trim())) {
                    addOneMissView.setText(msg);
                    addOneMissView.setVisibility(View.VISIBLE);
                }
                break;
            case "recipientAddress":
                if (TextUtils.isEmpty(houseNoMissView.getText().toString().trim())) {
                    houseNoMissView.setText(msg);
                    houseNoMissView.setVisibility(View.VISIBLE);
                    addOneMissView.setText(msg);
                    addOneMissView.setVisibility(View.VISIBLE);
                }
                break;
            case KEY_HOUSE_NUMBER:
            case "recipientAddress2":
                if (TextUtils.isEmpty(houseNoMissView.getText().toString().trim())) {
                    houseNoMissView.setText(msg);
                    houseNoMissView.setVisibility(View.VISIBLE);
                }
                break;
            case "city":
                if (TextUtils.isEmpty(cityMissView.getText().toString().trim())) {
                    cityMissView.setText(msg);
                    cityMissView.setVisibility(View.VISIBLE);
                }
                break;
            case KEY_PROVINCE:
                if (TextUtils.isEmpty(provinceMissView.getText().toString().trim())) {
                    provinceMissView.setText(msg);
                    provinceMissView.setVisibility(View.VISIBLE);
                }
                break;
            case CONSIGNEE_ID:
                if (TextUtils.isEmpty(receiverMissView.getText().toString().trim())) {
                    receiverMissView.setText(msg);
                    receiverMissView.setVisibility(View.VISIBLE);
                }
                break;
            case KEY_IOSS_NUMBER:
                break;
        }
    }

    /**
     * Returns the trimmed text that a rule type is checked against. recipientAddress joins both
     * lines with no separator, so "Main St" and "5" give "Main St5". Types not listed give an
     * empty string.
     */
    private String getEditText(String type) {
        switch (type) {
            case KEY_DUTY_NO:
                return et_tax.getText().toString().trim();
            case "city":
                return et_city.getText().toString().trim();
            case CONSIGNEE_ID:
                return et_receiver.getText().toString().trim();
            case "town":
                return et_district.getText().toString().trim();
            case "address":
            case "recipientAddress1":
            case "CustomAddress":
                return et_address1.getText().toString().trim();
            case "recipientAddress":
                return et_address1.getText().toString().trim() + et_address2.getText().toString().trim();
            case KEY_HOUSE_NUMBER:
            case "recipientAddress2":
                return et_address2.getText().toString().trim();
            case "zip":
                return et_postcode.getText().toString().trim();
            case "email":
                return et_email.getText().toString().trim();
            case "phone":
                return et_phone.getText().toString().trim();
            case "CustomName":
                return et_name.getText().toString().trim();
            case KEY_PROVINCE:
                return et_province.getText().toString().trim();
        }
        return "";
    }

    /**
     * Pairs the register call in initEventAndData, so no more events reach a destroyed page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the warehouse picker, unless the list has not loaded or the store type locks the
     * warehouse.
     */
    private void onSelectFrom(View v) {
        CommonUtils.hideInput(normalContentView);
        if (CommonUtils.listIsEmpty(wares)) {
            return;
        }
        if (temuOverseas) {
            return;
        }
        // The first open finds the preset warehouse by its name in wares; later opens keep the
        // last picked index.
        if (lastWare < 0 && !CommonUtils.listIsEmpty(wares)) {
            lastWare = wares.indexOf(transfer);
        }
        if (shopPickView == null) {
            // The callback is created once, together with the picker. A pick sets the warehouse
            // code, area id, start country and name. It then clears the method, since methods
            // depend on the warehouse, and runs a mode-3 trial that refreshes without opening the
            // list.
            shopPickView = ViewUtils.getCustomPickerView(this, normalContentView, (options1, option2, options3, v1) -> {
                // Guards against an index beyond the loaded warehouse list.
                if (options1 < wareList.size()) {
                    setNoneTextLabel(fromView, wares.get(options1));
                    lastWare = options1;
                    src = wareList.get(options1).getCountryCode();
                    transferAreaId = wareList.get(options1).getAreaId();
                    startCountry = wareList.get(options1).getNameEn();
                    transfer = wares.get(options1);
                    cost = 0f;
                    method = "";
                    methodView.setText("");
                    selectMethod = null;
                    resetMissView();
                    onGetMethod(3);
                }
            });
        }
        shopPickView.setPicker(wares);
        shopPickView.setSelectOptions(lastWare);
        shopPickView.show();
    }

    /**
     * 选择国家
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(SelectCountryEvent event) {
        // Only events carrying the aim string that onCountryClick sent are handled. Removing the
        // sticky event stops it from being delivered again on a later registration.
        if ("AIM_SHIPPING_INFO_ACTIVITY".equals(event.getAim())) {
            EventBus.getDefault().removeStickyEvent(event);
            // The chosen country's English name and id become country and countryCode. As with a
            // warehouse change, the method is cleared and a mode-3 trial runs.
            country = event.getBrand().getNameEn();
            countryCode = event.getBrand().getId();
            selectMethod = null;
            resetMissView();
            tv_country.setText(country);
            cost = 0f;
            method = "";
            methodView.setText("");
            onGetMethod(3);
        }
    }

    /**
     * Launch without cart info. The caller's request fills the form, and the result comes back as
     * a CreateOrderEditAddressEvent rather than an activity result.
     */
    public static void startInstance(Activity context, int type, String productList, ManualCreateOrderRequest orderRequest, ManualCreateOrderRequest productRequest) {
        context.startActivity(new Intent(context, OrderImportShippingInfoActivity.class)
                .putExtra("type", type)
                .putExtra("productList", productList)
                .putExtra("productRequest", productRequest)
                .putExtra("manualCreateOrderRequest", orderRequest));
    }

    /**
     * Cart launch. It builds a request from the cart address info so the form fills as in the
     * other flows, and passes the info itself so that saving goes through the cart update. It
     * starts for a result with the caller's request code.
     */
    public static void startInstance(Activity context, String productList, OrderDetailResponse.DataBean.AddressInfo cartAddressInfo, String storeType, int requestCode) {
        ManualCreateOrderRequest request = new ManualCreateOrderRequest();
        request.setCustomerName(cartAddressInfo.getCustomerName());
        request.setCity(cartAddressInfo.getCity());
        request.setCountry(cartAddressInfo.getCountry());
        request.setCountryCode(cartAddressInfo.getCountryCode());
        request.setOrderNumber(cartAddressInfo.getOrderCode());
        request.setPhone(cartAddressInfo.getPhone());
        request.setProvince(cartAddressInfo.getProvince());
        request.setShippingAddress(cartAddressInfo.getShippingAddress());
        request.setZipCode(cartAddressInfo.getZipCode());
        request.setTaxid(cartAddressInfo.getTaxid());
        request.setTransferAreaId(cartAddressInfo.getOrderAreaId());
        request.setTransfer(cartAddressInfo.getAreaEnName());
        request.setShippingMethod(cartAddressInfo.getLogisticsName());
        request.setShippingMethodCost(cartAddressInfo.getPostage());
        request.setShippingAddress2(cartAddressInfo.getShippingAddress2());
        request.setEmail(cartAddressInfo.getEmail());
        request.setCountyTown(cartAddressInfo.getCountyTown());
        request.setIossNumber(cartAddressInfo.getIossNumber());
        request.setIossType(cartAddressInfo.getIossType());
        request.setConsigneeId(cartAddressInfo.getConsigneeId());
        context.startActivityForResult(new Intent(context, OrderImportShippingInfoActivity.class)
                .putExtra("type", TYPE_CART)
                .putExtra("addressInfo", cartAddressInfo)
                .putExtra("productList", productList)
                .putExtra("storeType", storeType)
                .putExtra("manualCreateOrderRequest", request), requestCode);
    }

    /**
     * Import launch with cart info. It works like the cart launch, but the second setOrderNumber
     * replaces the cart order code with the given number, and no result is expected.
     */
    public static void startInstance(Activity context, OrderDetailResponse.DataBean.AddressInfo cartAddressInfo, String productList, String orderNumber, String storeType) {
        ManualCreateOrderRequest request = new ManualCreateOrderRequest();
        request.setCustomerName(cartAddressInfo.getCustomerName());
        request.setCity(cartAddressInfo.getCity());
        request.setCountry(cartAddressInfo.getCountry());
        request.setCountryCode(cartAddressInfo.getCountryCode());
        request.setOrderNumber(cartAddressInfo.getOrderCode());
        request.setPhone(cartAddressInfo.getPhone());
        request.setProvince(cartAddressInfo.getProvince());
        request.setShippingAddress(cartAddressInfo.getShippingAddress());
        request.setZipCode(cartAddressInfo.getZipCode());
        request.setTaxid(cartAddressInfo.getTaxid());
        request.setOrderNumber(orderNumber);
        request.setTransferAreaId(cartAddressInfo.getOrderAreaId());
        request.setTransfer(cartAddressInfo.getAreaEnName());
        request.setShippingMethod(cartAddressInfo.getLogisticsName());
        request.setShippingMethodCost(cartAddressInfo.getPostage());
        request.setShippingAddress2(cartAddressInfo.getShippingAddress2());
        request.setEmail(cartAddressInfo.getEmail());
        request.setCountyTown(cartAddressInfo.getCountyTown());
        request.setIossNumber(cartAddressInfo.getIossNumber());
        request.setIossType(cartAddressInfo.getIossType());
        request.setConsigneeId(cartAddressInfo.getConsigneeId());
        context.startActivity(new Intent(context, OrderImportShippingInfoActivity.class)
                .putExtra("type", TYPE_IMPORT_ORDER)
                .putExtra("addressInfo", cartAddressInfo)
                .putExtra("productList", productList)
                .putExtra("storeType", storeType)
                .putExtra("manualCreateOrderRequest", request));
    }

    /**
     * Presenter success callback: shows a toast and closes the page.
     */
    @Override
    public void updateSucceed() {
        ToastHelper.normalRectBg(getString(R.string.toast_modify_success));
        finish();
    }

    /**
     * Rebuilds the name list in the same order as wareList, so that picker indexes address both
     * lists alike.
     */
    @Override
    public void showWareList(List<GetCountryByAreaIdResponse.DataBean> wareList) {
        this.wareList = wareList;
        wares = new ArrayList<>();
        for (GetCountryByAreaIdResponse.DataBean bean : wareList) {
            wares.add(bean.getAreaEn());
        }
    }

    /**
     * An empty or null list keeps the previous one.
     */
    @Override
    public void showCountryList(List<CountryBean> countryList) {
        if (!CommonUtils.listIsEmpty(countryList))
            this.localCountryList = countryList;
    }

    /**
     * Lists the methods that failed the trial in a bottom dialog at 85% of the usable height.
     * Example: a 1920 px screen minus an 80 px status bar gives 1840 px, so 1564 px. Nothing shows
     * when the error list is empty.
     */
    final void showFailDialog(LogisticFailedBean result) {
        this.freightTrialFailedResult2 = result;
        if (result != null && !CommonUtils.listIsEmpty(result.getFreightTrialErrorList())) {
            int screenHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(OrderImportShippingInfoActivity.this)
                    - StatusBarUtils.getStatusHeight(OrderImportShippingInfoActivity.this);
            CommonBaseDialog dialog = new CommonBaseDialog(OrderImportShippingInfoActivity.this, moudle.cj.common.R.layout.dialog_show_fail_method) {
                @Override
                public void convert(BaseDialogViewHolder helper) {
                    if (!CommonUtils.listIsEmpty(freightTrialFailedResult2.getFreightTrialErrorList())) {
                        NoNestedRecyclerView recyclerView = helper.getView(moudle.cj.common.R.id.list_item);
                        helper.getView(R.id.confirmView).setOnClickListener(v -> dismiss());
                        recyclerView.setLayoutManager(new LinearLayoutManager(OrderImportShippingInfoActivity.this));
                        OrderFailMethodAdapt adapt = new OrderFailMethodAdapt(freightTrialFailedResult2.getFreightTrialErrorList());
                        adapt.bindToRecyclerView(recyclerView);
                    }
                }
            };
            dialog.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.85))
                    .setCanceledOnTouchOutside(false).setCancelAble(false).setGravity(Gravity.BOTTOM)
                    .showDialog(moudle.cj.common.R.style.PopupWindowAnimationSlideFromBottom);
        }
    }

    /**
     * Handles a trial reply. It first sets the failed-method label and drops null entries, and
     * marks the method unavailable when none remain. The modes it branches on are the values
     * onGetMethod is called with: 2 and 4 reselect the current method by name, 3 stops after the
     * label update, and others, such as 1, open the list dialog.
     */
    @Override
    public void showMethodList(GetOrderLogisticsTrialNewResponse.DataBean dataBean, int isShowSelect) {
        this.freightTrialFailedResult1 = dataBean.getFreightTrialFailed();
        tv_fail_method.setVisibility(View.INVISIBLE);
        boolean showFailMethod;
        // With error entries and no methods, the label becomes an underlined link to the failure
        // dialog. When errors come alongside methods, only the dialog's extra row leads there. A
        // failed reason with no entries is shown as plain text.
        if (freightTrialFailedResult1 != null && !CommonUtils.listIsEmpty(freightTrialFailedResult1.getFreightTrialErrorList())) {
            if (CommonUtils.listIsEmpty(dataBean.getLogisticsInfoList())) {
                tv_fail_method.setVisibility(View.VISIBLE);
                tv_fail_method.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_fail_method.setText(getString(moudle.cj.common.R.string.common_label_view_no_method_hint));
                tv_fail_method.setOnClickListener(v -> showFailDialog(freightTrialFailedResult1));
            }
            showFailMethod = true;
        } else if (freightTrialFailedResult1 != null && CommonUtils.listIsEmpty(freightTrialFailedResult1.getFreightTrialErrorList()) && !TextUtils.isEmpty(freightTrialFailedResult1.getFailedReason())) {
            tv_fail_method.setVisibility(View.VISIBLE);
            tv_fail_method.setText(freightTrialFailedResult1.getFailedReason());
            showFailMethod = true;
        } else {
            tv_fail_method.setVisibility(View.INVISIBLE);
            showFailMethod = false;
        }
        List<GetOrderLogisticsTrialResponse.DataBean> list = dataBean.getLogisticsInfoList();
        // Null entries are removed in place, so each dialog row's index equals its index in list.
        Iterator<GetOrderLogisticsTrialResponse.DataBean> it = list.iterator();
        while (it.hasNext()) {
            if (it.next() == null) it.remove();
        }
        // With no method left, the label shows the unavailable text in orange, which onSaveClick
        // rejects. The method, cost, id and method-dependent rows are all cleared.
        if (CommonUtils.listIsEmpty(list)) {
            methodView.setText(getString(R.string.order_label_unavailable));
            methodView.setTextColor(ContextCompat.getColor(this, moudle.cj.common.R.color.text_label_orange17));
            method = "";
            cost = 0f;
            logisticsId = "";
            selectMethod = null;
            resetMissView();
        } else {
            // Reselects the current method by name. On a match, it takes the new postage,
            // selection and field lists, but keeps logisticsId as it was.
            if (isShowSelect == 2 || isShowSelect == 4) {
                for (GetOrderLogisticsTrialResponse.DataBean b : list) {
                    if (b != null && TextUtils.equals(method, b.getLogisticsName())) {
                        cost = b.getPostage();
                        selectMethod = b;
                        mustInputListReal = b.getMustInputsReal();
                        mustInputList = b.getMustInputs();
                        initMustInput(b.getMustInputs());
                        // The check runs 500 ms later through the house-number label's handler. In
                        // mode 4 it passes onSave true, so a valid form then saves at once.
                        houseNoMissView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onCheck(isShowSelect == 4);
                            }
                        }, 500);
                        // Outside the create-order flow, a method that passes the CJ IOSS check
                        // restores the request's IOSS as the pending choice. It then reloads the
                        // list with isFirst true, so showIOSS can commit that choice.
                        if (selectMethod != null && selectMethod.isCheckCJIossSuccess() != null && selectMethod.isCheckCJIossSuccess() && type != TYPE_CREATE_ORDER) {
                            if (request != null && !TextUtils.isEmpty(request.getShippingMethod()) && (!TextUtils.isEmpty(request.getIossNumber()) || request.getIossType() != 0)) {
                                iossView.setText(request.getIossNumber());
                                if (request.getIossType() == 1) {
                                    iossView.setText(getString(moudle.cj.common.R.string.common_no_ioss));
                                }
                                selectNo = request.getIossNumber();
                                selectType = request.getIossType();
                                if (!TextUtils.isEmpty(countryCode))
                                    mPresenter.getOrderIOSSList(countryCode, request.getOrderNumber(), cost, true);
                            }
                        }
                        return;
                    }
                }
                // The current method is missing from the new list, so it is cleared and the user
                // must pick again.
                method = "";
                cost = 0f;
                logisticsId = "";
                selectMethod = null;
                methodView.setText("");
                resetMissView();
                return;
            }
            // Mode 3 only refreshes state after a warehouse or country change; the user opens the
            // list later.
            if (isShowSelect == 3) {
                return;
            }
            methodList = list;
            methods.clear();
            for (int i = 0; i < list.size(); i++) {
                methods.add(list.get(i).getLogisticsName());
            }
            // The dialog is 85% of the usable height, shrunk to 400 dp for zero or one method and
            // to 500 dp for two. Example: 1840 px usable with three methods gives 1564 px.
            int screenHeight = 0;
            if (showFailMethod) methods.add(getString(moudle.cj.common.R.string.common_label_view_no_method_hint_shot));
            showFilter = false;
            screenHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(this)
                    - StatusBarUtils.getStatusHeight(this);
            int height = (int) (screenHeight * 0.85);
            if (CommonUtils.listIsEmpty(methodList) || methodList.size() == 1) {
                height = DpPxUtils.dip2px(this, 400);
            } else if (methodList.size() == 2) {
                height = DpPxUtils.dip2px(this, 500);
            }
            CommonBaseDialog dialog = new CommonBaseDialog(OrderImportShippingInfoActivity.this, R.layout.dialog_order_method_list) {
                @Override
                public void convert(BaseDialogViewHolder helper) {
                    helper.getView(moudle.cj.common.R.id.img_close).setOnClickListener(v -> dismiss());
                    // This list wires only its rows and the close: the search, sort, tip and
                    // confirm that the shared layout also holds are hidden.
                    ((View) helper.getView(moudle.cj.common.R.id.recommend_hint).getParent()).setVisibility(View.GONE);
                    ((View) helper.getView(moudle.cj.common.R.id.searchInputView).getParent()).setVisibility(View.GONE);
                    ((View) helper.getView(moudle.cj.common.R.id.sortPriceView).getParent()).setVisibility(View.GONE);
                    helper.getView(moudle.cj.common.R.id.confirmView).setVisibility(View.GONE);
                    RecyclerView recyclerView = helper.getView(moudle.cj.common.R.id.list_item);
                    recyclerView.setLayoutManager(new LinearLayoutManager(OrderImportShippingInfoActivity.this));
                    recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            TextView itemView = new TextView(parent.getContext());
                            int padding = DpPxUtils.dip2px(12.0F);
                            itemView.setPadding(padding, padding, padding, padding);
                            return new RecyclerView.ViewHolder(itemView) {
                            };
                        }

                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                            ((TextView) holder.itemView).setText(methods.get(position));
                            // The position is read at click time, so a row that has moved reports
                            // its current index.
                            holder.itemView.setOnClickListener(v -> onMethodItemClick(holder.getAdapterPosition()));
                        }

                        @Override
                        public int getItemCount() {
                            return methods.size();
                        }
                    });
                }

                // The extra last entry opens the list of methods that failed the freight trial
                private void onMethodItemClick(int position) {
                    // A negative position means the row is no longer bound to the list, so the
                    // click is ignored.
                    if (position < 0) {
                        return;
                    }
                    if (position >= list.size()) {
                        if (showFailMethod) {
                            showFailDialog(freightTrialFailedResult1);
                        }
                        return;
                    }
                    // A row pick stores the name, postage, channel id and the method itself, and
                    // turns the label from orange back to gray. It then applies the method's field
                    // lists, closes the dialog and reruns the check.
                    GetOrderLogisticsTrialResponse.DataBean item = list.get(position);
                    method = item.getLogisticsName();
                    cost = item.getPostage();
                    logisticsId = item.getChannelId();
                    selectMethod = item;
                    methodView.setText(SPHelper.getSpHelper().getShowMethodName(method));
                    methodView.setTextColor(ContextCompat.getColor(OrderImportShippingInfoActivity.this, moudle.cj.common.R.color.text_label_gray));
                    mustInputListReal = item.getMustInputsReal();
                    mustInputList = item.getMustInputs();
                    initMustInput(item.getMustInputs());
                    dismiss();
                    onCheck(false);
                }
            };
            dialog.fullWidth()
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    .setCanceledOnTouchOutside(true).setCancelAble(true)
                    .setGravity(Gravity.BOTTOM)
                    .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
        }
    }

    /**
     * Bottom dialog at 80% of the usable height, with only its close button wired.
     */
    final void showRecommendDialog() {
        int screenHeight = DpPxUtils.getScreenHeightWithoutNavigationBar(this)
                - StatusBarUtils.getStatusHeight(this);
        CommonBaseDialog dialog = new CommonBaseDialog(this, R.layout.dialog_order_recommend_hint) {
            @Override
            public void convert(BaseDialogViewHolder helper) {
                helper.getView(R.id.iv_close).setOnClickListener(v -> dismiss());
            }
        };
        dialog.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.8))
                .setCanceledOnTouchOutside(false).setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    /**
     * 初始化必填字段
     */
    final void initMustInput(List<String> inputs) {
        // Starts from the hidden state, then shows rows from inputs and stars from
        // mustInputListReal, which every caller sets just before. A field can therefore be visible
        // but optional, such as an email listed in mustInputs only.
        resetMissView();
        houseNo.setVisibility(mustInputListReal.contains(KEY_HOUSE_NUMBER) ? View.VISIBLE : View.GONE);
        // When a house number is required, the second address line's hint asks for it.
        et_address2.setHint(mustInputListReal.contains(KEY_HOUSE_NUMBER) ? R.string.common_hint_enter_house_number : R.string.common_hint_enter_address2);
        phoneStar.setVisibility(mustInputListReal.contains(KEY_PHONE) ? View.VISIBLE : View.GONE);

        postStar.setVisibility(mustInputListReal.contains(KEY_ZIP) ? View.VISIBLE : View.GONE);
        if (mustInputListReal.contains(KEY_DUTY_NO)) {
            isNeedTax = true;
        } else {
            isNeedTax = false;
        }
        taxLayout.setVisibility(inputs.contains(KEY_DUTY_NO) ? View.VISIBLE : View.GONE);
        taxLineView.setVisibility(inputs.contains(KEY_DUTY_NO) ? View.VISIBLE : View.GONE);
        taxStar.setVisibility(mustInputListReal.contains(KEY_DUTY_NO) ? View.VISIBLE : View.GONE);
        // For GB, the tax row stays visible without a star when no duty number is required.
        if (!isNeedTax && TextUtils.equals("GB", countryCode)) {
            taxStar.setVisibility(View.GONE);
            taxLayout.setVisibility(View.VISIBLE);
            taxLineView.setVisibility(View.VISIBLE);
        }
        mailLayout.setVisibility(inputs.contains(KEY_EMAIL) ? View.VISIBLE : View.GONE);
        tv_province_star.setVisibility(mustInputListReal.contains(KEY_PROVINCE) ? View.VISIBLE : View.GONE);
        mailLineView.setVisibility(inputs.contains(KEY_EMAIL) ? View.VISIBLE : View.GONE);
        mailStar.setVisibility(mustInputListReal.contains(KEY_EMAIL) ? View.VISIBLE : View.GONE);
        districtLayout.setVisibility(inputs.contains(KEY_TOWN) ? View.VISIBLE : View.GONE);
        districtLineView.setVisibility(inputs.contains(KEY_TOWN) ? View.VISIBLE : View.GONE);
        districtStar.setVisibility(mustInputListReal.contains(KEY_TOWN) ? View.VISIBLE : View.GONE);
        receiverLayout.setVisibility(inputs.contains(CONSIGNEE_ID) ? View.VISIBLE : View.GONE);
        receiverLine.setVisibility(inputs.contains(CONSIGNEE_ID) ? View.VISIBLE : View.GONE);
        receiverStar.setVisibility(mustInputListReal.contains(CONSIGNEE_ID) ? View.VISIBLE : View.GONE);
        iossStar.setVisibility(mustInputListReal.contains(KEY_IOSS_NUMBER) ? View.VISIBLE : View.GONE);
        methodHintView.setVisibility(View.GONE);
        // A method that failed the CJ IOSS check shows its remarks behind the warning icon, hides
        // the IOSS row and skips IOSS loading. A null check result counts as neither pass nor
        // fail, and the code goes on.
        if (selectMethod != null && selectMethod.isCheckCJIossSuccess() != null && !selectMethod.isCheckCJIossSuccess()) {
            if (!CommonUtils.listIsEmpty(selectMethod.getLogisticsRemarkList())) {
                tips = getTips(selectMethod.getLogisticsRemarkList());
            }
            methodHintView.setVisibility(View.VISIBLE);
            iossLayout.setVisibility(View.GONE);
            iossLine.setVisibility(View.GONE);
            return;
        } else if (selectMethod != null && selectMethod.isCheckCJIossSuccess() != null && !selectMethod.isCheckCJIossSuccess()) {
            return;
        }
        // Example: mustInputs containing iossNumber give 2, and a stored type 1 (no-IOSS) choice
        // is then cleared from both pairs.
        needIossType = inputs.contains(KEY_IOSS_NUMBER) ? 2 : 1;
        if (needIossType == 2 && (selectType == 1 || iossType == 1)) {
            selectType = 0;
            selectNo = "";
            iossType = 0;
            iossNo = "";
            iossView.setText("");
        }
        // Reloads the IOSS list for the new method. Outside create-order it loads by order number;
        // in create-order it loads by warehouse, products and channel once a method, country and
        // area are known.
        if (type != TYPE_CREATE_ORDER) {
            if (request != null) {
                mPresenter.getOrderIOSSList(countryCode, request.getOrderNumber(), cost, true);
            }
        } else if (selectMethod != null && countryCode != null && transferAreaId != -1) {
            mPresenter.createManuallyIossList(countryCode, String.valueOf(transferAreaId), productList, selectMethod.getChannelId());
        }
    }

    /**
     * Joins the remarks with newlines and trims the trailing one. An empty list gives an empty
     * string.
     */
    private String getTips(List<String> tipList) {
        StringBuilder str = new StringBuilder("");
        for (String tip : tipList) {
            str.append(tip).append("\n");
        }
        return str.toString().trim();
    }

    @Override
    public void showSuccUpdateCartOrderAddress(OrderDetailResponse.DataBean.AddressInfo addressInfo) {
        // The import flow asks the order list to refresh. The cart flow returns the updated
        // address with RESULT_OK.
        if (type == TYPE_IMPORT_ORDER) {
            EventBus.getDefault().post(new OrderImportRefreshEvent());
        } else {
            Intent intent = new Intent();
            intent.putExtra(START_ACTIVITY_INTENT_BUNDLE, addressInfo);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Shows the rule tips the presenter sends. Each known type reveals its row, turns its
     * underline red where one is wired, and writes its message directly. initRuleTipsCheck then
     * runs the full checks, whose messages go only into labels still empty, so these pushed
     * messages take precedence.
     */
    @Override
    public void showRuleTypes(List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> ruleTipList) {
        resetMissLineText();
        for (OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean bean : ruleTipList) {
            if (bean == null) continue;
            if (TextUtils.equals(bean.getType(), "phone")) {
                phoneLine.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.text_input_red_tips));
                phoneMissView.setText(bean.getMsgEn());
                phoneMissView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(bean.getType(), "dutyNo")) {
                taxLayout.setVisibility(View.VISIBLE);
                taxLineView.setVisibility(View.VISIBLE);
                taxLineView.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.text_input_red_tips));
                taxMissView.setText(bean.getMsgEn());
                taxMissView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(bean.getType(), "email")) {
                mailLayout.setVisibility(View.VISIBLE);
                mailLineView.setVisibility(View.VISIBLE);
                mailLineView.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.text_input_red_tips));
                mailMissView.setText(bean.getMsgEn());
                mailMissView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(bean.getType(), "zip")) {
                postLine.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.text_input_red_tips));
                postMissView.setText(bean.getMsgEn());
                postMissView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(bean.getType(), "town")) {
                districtLineView.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.text_input_red_tips));
                districtMissView.setText(bean.getMsgEn());
                districtMissView.setVisibility(View.VISIBLE);
                districtLayout.setVisibility(View.VISIBLE);
                districtLineView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(bean.getType(), CONSIGNEE_ID)) {
                receiverLayout.setVisibility(View.VISIBLE);
                receiverLine.setVisibility(View.VISIBLE);
                receiverMissView.setText(bean.getMsgEn());
                receiverMissView.setVisibility(View.VISIBLE);
                receiverLine.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.text_input_red_tips));
            } else if (TextUtils.equals(bean.getType(), "province")) {
                tv_province_star.setVisibility(View.VISIBLE);
                provinceMissView.setText(bean.getMsgEn());
                provinceMissView.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(bean.getType(), KEY_HOUSE_NUMBER)) {
                // A house number rule without extended patterns marks the house number line; with
                // them, the message goes under the address line.
                if (bean.getExpressionExtend() == null) {
                    houseNoLine.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.text_input_red_tips));
                    houseNoMissView.setText(bean.getMsgEn());
                    houseNoMissView.setVisibility(View.VISIBLE);
                } else {
                    addOneMissView.setText(bean.getMsgEn());
                    addOneMissView.setVisibility(View.VISIBLE);
                }
            }
        }
        initRuleTipsCheck(ruleTipList);
    }

    /**
     * Applies an IOSS list reply outside the create-order flow. It is skipped when no method is
     * selected or the method failed the CJ IOSS check. The IOSS row shows only for a non-empty
     * list and a method flagged for EU countries.
     */
    @Override
    public void showIOSS(List<GetOrderIOSSResponse.DataBean.ListBean> dataBeans, boolean isFirst) {
        if (selectMethod == null) {
            return;
        }
        if (selectMethod.isCheckCJIossSuccess() != null && !selectMethod.isCheckCJIossSuccess()) {
            return;
        }
        iossLayout.setVisibility(CommonUtils.listIsEmpty(dataBeans) || !selectMethod.isEuCountries() ? View.GONE : View.VISIBLE);
        iossLine.setVisibility(CommonUtils.listIsEmpty(dataBeans) || !selectMethod.isEuCountries() ? View.GONE : View.VISIBLE);
        settIOSS = !CommonUtils.listIsEmpty(dataBeans);
        // The method icon shows when IOSS is required but the list's only entry is type 1 (no
        // IOSS).
        if (needIossType == 2 && dataBeans.size() == 1 && dataBeans.get(0).getIossType() == 1) {
            iv_own_method.setVisibility(View.VISIBLE);
        } else {
            iv_own_method.setVisibility(View.GONE);
        }
        if (!CommonUtils.listIsEmpty(dataBeans) && selectType == 0) {
            iv_own_ioss.setVisibility(View.VISIBLE);
        }
        // On a first reply after a pick, the pending choice is looked up in the list: type 1
        // matches any type-1 entry, and other types match by number. A match commits the choice,
        // for type 3 with the sub type and amounts from the list. A miss clears both pairs.
        if (isFirst && !CommonUtils.listIsEmpty(dataBeans) && selectType != 0) {
            for (GetOrderIOSSResponse.DataBean.ListBean bean : dataBeans) {
                if (selectType == 1 && bean.getIossType() == 1) {
                    iossView.setText(getString(moudle.cj.common.R.string.common_no_ioss));
                } else if (selectType != 1 && TextUtils.equals(selectNo, bean.getIossNumber())) {
                    iossView.setText(bean.getIossNumber());
                    if (selectType == 3) {
                        selectSub = bean.getIossSubType();
                        taxAmount = bean.getTaxAmount();
                        serviceAmount = bean.getServiceAmount();
                    }
                } else {
                    continue;
                }
                iossType = selectType;
                iossNo = selectNo;
                // The IOSS info icon shows for every committed type except 2.
                if (iossType != 2) {
                    iv_own_ioss.setVisibility(View.VISIBLE);
                } else {
                    iv_own_ioss.setVisibility(View.GONE);
                }
                return;
            }
            selectType = 0;
            selectNo = "";
            iossType = 0;
            iossNo = "";
            iossView.setText("");
            iv_own_ioss.setVisibility(View.VISIBLE);
        } else if (isFirst) {
            selectType = 0;
            selectNo = "";
            iossType = 0;
            iossNo = "";
            iossView.setText("");
        }
    }


    /**
     * Returns six field underlines to the normal line colour, and hides and empties every error
     * label. Emptying matters because setExceptionView writes only into empty labels.
     */
    private void resetMissLineText() {
        phoneLine.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.lineColor));
        taxLineView.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.lineColor));
        mailLineView.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.lineColor));
        postLine.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.lineColor));
        districtLineView.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.lineColor));
        houseNoLine.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.lineColor));
        phoneMissView.setVisibility(View.GONE);
        taxMissView.setVisibility(View.GONE);
        mailMissView.setVisibility(View.GONE);
        postMissView.setVisibility(View.GONE);
        districtMissView.setVisibility(View.GONE);
        houseNoMissView.setVisibility(View.GONE);
        nameMissView.setVisibility(View.GONE);
        addOneMissView.setVisibility(View.GONE);
        receiverMissView.setVisibility(View.GONE);
        provinceMissView.setVisibility(View.GONE);
        cityMissView.setVisibility(View.GONE);
        phoneMissView.setText("");
        taxMissView.setText("");
        mailMissView.setText("");
        postMissView.setText("");
        districtMissView.setText("");
        houseNoMissView.setText("");
        nameMissView.setText("");
        addOneMissView.setText("");
        receiverMissView.setText("");
        provinceMissView.setText("");
        cityMissView.setText("");
    }

    /**
     * Also hides the method hint and every row that depends on a method's field lists, for use
     * whenever the method changes or is cleared.
     */
    private void resetMissView() {
        resetMissLineText();
        methodHintView.setVisibility(View.GONE);
        taxLayout.setVisibility(View.GONE);
        mailLayout.setVisibility(View.GONE);
        districtLayout.setVisibility(View.GONE);
        taxLineView.setVisibility(View.GONE);
        mailLineView.setVisibility(View.GONE);
        districtLineView.setVisibility(View.GONE);
        houseNo.setVisibility(View.GONE);
        postStar.setVisibility(View.GONE);
        phoneStar.setVisibility(View.GONE);
        iv_own_method.setVisibility(View.GONE);
        // Same GB rule as in initMustInput: the tax row stays visible without a star.
        if (TextUtils.equals("GB", countryCode)) {
            taxLayout.setVisibility(View.VISIBLE);
            taxStar.setVisibility(View.GONE);
            taxLineView.setVisibility(View.VISIBLE);
        }
        iossLayout.setVisibility(View.GONE);
        iossLine.setVisibility(View.GONE);
        receiverLayout.setVisibility(View.GONE);
        receiverLine.setVisibility(View.GONE);
        tv_province_star.setVisibility(View.GONE);
    }

    /**
     * Closes the page once the user is logged out. Otherwise, unless the method failed the CJ IOSS
     * check, it reloads IOSS: outside create-order only once an IOSS is committed, and in
     * create-order when a pick is pending. Android calls onActivityResult before onResume, so this
     * confirms the choice stored by a create-order picker result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!UserDataManager.instance().bUserLogin()) {
            finish();
            return;
        }
        if (selectMethod != null && selectMethod.isCheckCJIossSuccess() != null && !selectMethod.isCheckCJIossSuccess()) {
            return;
        }
        if (type != TYPE_CREATE_ORDER) {
            if (!TextUtils.isEmpty(countryCode) && request != null && iossType != 0 && selectMethod != null) {
                mPresenter.getOrderIOSSList(countryCode, request.getOrderNumber(), cost, true);
            }
        }
        if (type == TYPE_CREATE_ORDER) {
            if (countryCode != null && transferAreaId != -1 && selectType != 0 && selectMethod != null) {
                mPresenter.createManuallyIossList(countryCode, String.valueOf(transferAreaId), productList, selectMethod.getChannelId());
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Outside the create-order flow, the returned IOSS, sent as JSON in the "ioss" extra,
        // becomes the pending choice. The list is then reloaded with isFirst true so showIOSS can
        // commit it. Parse errors are printed and ignored.
        if (requestCode == REQUEST_CODE_SELECT_IOSS) {
            // A cancelled picker leaves the pending choice as it was.
            if (resultCode == RESULT_OK) {
                try {
                    GetOrderIOSSResponse.DataBean.ListBean iossBean = new Gson().fromJson(data.getStringExtra("ioss"), GetOrderIOSSResponse.DataBean.ListBean.class);
                    selectType = iossBean.getIossType();
                    selectNo = iossBean.getIossNumber();
                    // Amounts are zeroed first, so a switch away from type 3 sends none.
                    serviceAmount = 0;
                    taxAmount = 0;
                    if (selectType == 3) {
                        selectSub = iossBean.getIossSubType();
                        serviceAmount = iossBean.getServiceAmount();
                        taxAmount = iossBean.getTaxAmount();
                    } else selectSub = 0;
                    if (request != null) {
                        mPresenter.getOrderIOSSList(countryCode, request.getOrderNumber(), cost, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_IOSS_CREATE) {
            try {
                GetOrderIOSSResponse.DataBean.ListBean iossBean = new Gson().fromJson(data.getStringExtra("ioss"), GetOrderIOSSResponse.DataBean.ListBean.class);
                selectType = iossBean.getIossType();
                selectNo = iossBean.getIossNumber();
                serviceAmount = 0;
                taxAmount = 0;
                if (selectType == 3) {
                    selectSub = iossBean.getIossSubType();
                    serviceAmount = iossBean.getServiceAmount();
                    taxAmount = iossBean.getTaxAmount();
                } else selectSub = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Create-order counterpart of showIOSS. The row shows for a non-empty list whenever a method
     * name is set, with no EU check, and every reply tries to commit the pending choice. For type
     * 3, only the sub type comes from the list; the amounts were stored from the picker result.
     */
    @Override
    public void showCreateIOSS(List<GetOrderIOSSResponse.DataBean.ListBean> dataBeans) {
        if (selectMethod != null && selectMethod.isCheckCJIossSuccess() != null && !selectMethod.isCheckCJIossSuccess()) {
            return;
        }
        settIOSS = !CommonUtils.listIsEmpty(dataBeans);
        if (CommonUtils.listIsEmpty(dataBeans)) {
            iossLayout.setVisibility(View.GONE);
            iossLine.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(method)) {
            iossLayout.setVisibility(View.VISIBLE);
            iossLine.setVisibility(View.VISIBLE);
        }
        // Same rule as in showIOSS: the method icon shows when IOSS is required but the only
        // option is type 1.
        if (needIossType == 2 && dataBeans.size() == 1 && dataBeans.get(0).getIossType() == 1) {
            iv_own_method.setVisibility(View.VISIBLE);
        } else {
            iv_own_method.setVisibility(View.GONE);
        }
        if (!CommonUtils.listIsEmpty(dataBeans) && selectType == 0) {
            iv_own_ioss.setVisibility(View.VISIBLE);
        }
        if (!CommonUtils.listIsEmpty(dataBeans) && selectType != 0) {
            for (GetOrderIOSSResponse.DataBean.ListBean bean : dataBeans) {
                if (selectType == 1 && bean.getIossType() == 1) {
                    iossView.setText(getString(moudle.cj.common.R.string.common_no_ioss));
                } else if (selectType != 1 && TextUtils.equals(selectNo, bean.getIossNumber())) {
                    iossView.setText(bean.getIossNumber());
                    if (selectType == 3) {
                        selectSub = bean.getIossSubType();
                    }
                } else {
                    continue;
                }
                iossType = selectType;
                iossNo = selectNo;
                if (iossType != 2) {
                    iv_own_ioss.setVisibility(View.VISIBLE);
                } else {
                    iv_own_ioss.setVisibility(View.GONE);
                }
                return;
            }
            selectType = 0;
            selectNo = "";
            iossType = 0;
            iossNo = "";
            iossView.setText("");
            iv_own_ioss.setVisibility(View.VISIBLE);
        } else {
            selectType = 0;
            selectNo = "";
            iossType = 0;
            iossNo = "";
            iossView.setText("");
        }
    }


    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }
}
