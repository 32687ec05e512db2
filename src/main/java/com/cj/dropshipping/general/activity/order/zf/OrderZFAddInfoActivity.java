/*
 * Screen that collects and checks a shipping address for an order. It fills the form from a saved
 * address and from a check request that arrives as a sticky EventBus event, and on success hands
 * the completed request back in another sticky event, then finishes. Server check data (rule tips,
 * stop words and required field types) decides which fields get star markers and which warning
 * text shows under each field, and any edit reruns those checks. Saving runs local checks first,
 * then revalidates a type-2 IOSS choice against a fresh list, then asks for a logistic check. When
 * showCheckZip reports the zip valid, the address check is sent again. A layout listener hides
 * upper form sections while the soft keyboard is up.
 */
package com.cj.dropshipping.general.activity.order.zf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.ZFCreateCheckAddressEvent;
import com.cj.dropshipping.dataCore.bean.events.ZFCreateCheckAddressResultEvent;
import com.cj.dropshipping.dataCore.bean.request.ZFCheckAddressRequest;
import com.cj.dropshipping.dataCore.bean.request.ZFGetIOSSRequest;
import com.cj.dropshipping.general.mvp.contract.order.zf.OrderZFAddInfoContract;
import com.cj.dropshipping.general.mvp.presenter.order.zf.OrderZFAddInfoPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.order.dataCore.pojo.GetIossListResponse;
import com.cj.order.dataCore.pojo.GetZFIossListResponse;
import com.cj.order.dataCore.pojo.OrderZFUserAddressResponse;
import com.cj.order.dataCore.pojo.ZFCartAddressCheckResponse;
import com.cj.order.ui.dialog.NormalSingleHighlightRemindDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderZFAddInfoActivity extends BaseActivity<OrderZFAddInfoPresenter> implements OrderZFAddInfoContract.View {

    /**
     * View references below are looked up by id in initView, which initEventAndData calls, so none
     * of them can be used before that.
     */
    TextView tv_save;
    Switch sw_is_default;
    EditText et_first_name;
    EditText et_last_name;
    EditText et_address1;
    EditText et_address2;
    EditText et_city;
    EditText et_province;
    EditText et_phone;
    EditText et_postcode;
    EditText et_tax;
    EditText et_receiver;
    EditText et_email;
    EditText et_county;

    /**
     * Each *Warn label holds one validation message under its field. Empty text means no warning,
     * and setExceptionView relies on that to keep only the first message per label.
     */
    TextView iossView;
    TextView firstWarn;
    TextView lastWarn;
    TextView address1Warn;
    TextView address2Warn;
    TextView cityWarn;
    TextView provinceWarn;
    TextView countyWarn;
    TextView phoneWarn;
    TextView zipWarn;
    TextView emailWarn;
    TextView taxWarn;
    TextView receiverWarn;
    LinearLayout iossLayout;
    View iossLine;

    /**
     * Sections that the keyboard listener hides while a lower field has focus and restores when
     * the keyboard goes down.
     */
    NestedScrollView scrollView;
    View hintView;
    View firstInputLayout;
    View view_divider;
    View address1_layout;
    View address2_layout;
    View view_city;
    View city_layout;

    /**
     * IOSS number of the current selection, written by setIoss and onActivityResult. showCheckZip
     * copies it into request, and onSave passes it to getIossListV3 to confirm that it is still
     * offered.
     */
    private String selectNo;
    /**
     * State for the default-address switch, taken from the incoming event. showAddressInfo applies
     * it only when bAdd is true.
     */
    private boolean isCheck = true;
    /**
     * When true, showAddressInfo replaces the saved address values with the ones already held in
     * request.
     */
    private boolean bAdd = false;
    /**
     * Last keyboard state seen, so the layout listener changes visibility only on an up/down
     * change and not on every layout pass.
     */
    private boolean bKeyBoardUp = false;
    /**
     * Id from the launch intent; showAddress fills the form from the saved address with this id.
     */
    private String addressId;
    /**
     * Full screen height in pixels, read once when the keyboard listener is installed and used as
     * the baseline for the keyboard test.
     */
    private int screenHeight;
    /**
     * Stays 0 below API level VANILLA_ICE_CREAM. It is added to the visible bottom so that the
     * navigation bar is not mistaken for a keyboard.
     */
    private int navigationBarHeight;

    /**
     * Shared check request. Event sets it, or showAddressInfo creates an empty one, and it is then
     * filled with form values and the IOSS choice before being sent back. onSave, setIoss and the
     * IOSS click handler read it directly, so it has to be set before they run.
     */
    private ZFCheckAddressRequest request;
    /**
     * Data from the last status 100104 check reply. While it is non-null, onCheck and onSave rerun
     * its rule tips and stop words against the current input.
     */
    private ZFCartAddressCheckResponse.DataDTO responseData;
    /**
     * Field type strings used in server rule tips, stop words and the required list; getEditText
     * and setExceptionView map each one to an input and its warning label.
     */
    private static final String KEY_FIRST_NAME = "firstName";
    private static final String KEY_LAST_NAME = "lastName";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_HOUSE_NUMBER = "houseNumber";
    private static final String KEY_ZIP = "zip";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_DUTY_NO = "dutyNo";
    private static final String CONSIGNEE_ID = "recipientId";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_TOWN = "town";
    /**
     * Request code that onActivityResult matches to read the IOSS entry chosen in
     * OrderZFIossListActivity.
     */
    private static final int REQUEST_CODE_SELECT_IOSS = 4489;
    /**
     * IOSS type of the current selection, with 0 meaning nothing chosen. onSave rejects 0 and 1
     * when an IOSS number is required, and sends type 2 back to the server for revalidation.
     */
    private int selectType;
    /**
     * Last IOSS options received. While it is non-empty, saving and finishing are refused until
     * iossType is set.
     */
    private List<GetIossListResponse.DataBean> orderIossInfoList;
    /**
     * Field types the server lists as required, rebuilt on each status 100104 reply. A houseNumber
     * rule that carries an address1 expression is left out, because initRuleTips checks that rule
     * across both address lines instead.
     */
    private List<String> mustInputListReal = new ArrayList<>();
    /**
     * Holds the same value as selectType after a selection, but this is the value put on the
     * result event; 0 means nothing chosen.
     */
    private int iossType = 0;
    /**
     * Tax figures copied from the chosen IOSS entry and forwarded on the result event;
     * showIossList resets them to 0 when a selection is dropped.
     */
    private double iossTaxes;
    private double iossTaxHandlingFee;

    private static final String KEY_IOSS_NUMBER = "iossNumber";
    /**
     * Launch flag. getIOSS fetches IOSS options, and initMustInpute forces the IOSS row visible,
     * only when this is true.
     */
    private boolean bIOSS;
    /**
     * Required-field markers: initMustInpute shows them from the required list and resetMustInput
     * hides them all.
     */
    TextView mailStar;
    TextView iossStar;
    TextView receiverStar;
    TextView districtStar;
    TextView postStar;
    TextView phoneStar;
    TextView taxStar;
    TextView houseNoStar;

    @Override
    protected int getLayoutId() {
        // Pads the content bottom by the navigation bar height, passed through dip2px, before
        // handing back the layout resource.
        int bottom = DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this));
        StatusBarUtils.setContentBottomPadding(this,bottom);
        return R.layout.activity_order_zf_add_info;
    }

    @Override
    protected void initEventAndData() {
        // Registered before the views are bound, so a pending sticky ZFCreateCheckAddressEvent can
        // reach Event during this call; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setTitle("Additional Address");
        initView();
        Intent intent = getIntent();
        // Both extras are written by startInstance; a missing IOSS flag reads as false.
        addressId = intent.getStringExtra(START_ACTIVITY_INTENT);
        bIOSS = intent.getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE, false);
        // Asks the presenter for the saved address list; showAddress is the view callback that
        // takes that list.
        mPresenter._getAddress(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            navigationBarHeight = DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this));
        }
        // 监听键盘弹起或隐藏
        this.addSoftKeyBoardListenerASWeixin();
    }

    private void addSoftKeyBoardListenerASWeixin() {
        // Baseline height read once here; the listener below compares every layout pass against
        // it.
        screenHeight = DpPxUtils.getHeith(this);//默认屏幕高度
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The visible display frame shrinks from the bottom when the soft keyboard covers
                // part of the window.
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                //获取View可见区域的bottom
                int bottom = rect.bottom;
                // Keyboard test with a 100 px margin. Example: screen 2400, navigation bar 0,
                // visible bottom 1500 gives 1500 < 2300, so the keyboard counts as up; a bottom of
                // 2350 counts as down.
                if (bottom + navigationBarHeight < screenHeight - 100) {
                    //弹出键盘
                    if (!bKeyBoardUp) {
                        // The flag is set first so that later layout passes with the keyboard
                        // still up skip this block.
                        bKeyBoardUp = true;
                        // 获取焦点的输入框，隐藏其他无需输入的输入框和提示语句
                        if (et_province.isFocused()) {
                            // Each branch hides more of the form the lower the focused field sits,
                            // so that the field is not covered by the keyboard.
                            hintView.setVisibility(View.GONE);
                        }
                        if (et_county.isFocused()) {
                            hintView.setVisibility(View.GONE);
                            firstInputLayout.setVisibility(View.GONE);
                        }
                        if (et_phone.isFocused()) {
                            hintView.setVisibility(View.GONE);
                            firstInputLayout.setVisibility(View.GONE);
                        }
                        if (et_postcode.isFocused()) {
                            hintView.setVisibility(View.GONE);
                            firstInputLayout.setVisibility(View.GONE);
                            address1_layout.setVisibility(View.GONE);
                        }
                        // From email down, the address rows and their warnings are hidden as well;
                        // the branches for the later fields add the city section too.
                        if (et_email.isFocused()) {
                            hintView.setVisibility(View.GONE);
                            firstInputLayout.setVisibility(View.GONE);
                            address1_layout.setVisibility(View.GONE);
                            view_divider.setVisibility(View.GONE);
                            address2_layout.setVisibility(View.GONE);
                            address2Warn.setVisibility(View.GONE);
                            address1Warn.setVisibility(View.GONE);
                        }
                        if (et_tax.isFocused()) {
                            hintView.setVisibility(View.GONE);
                            firstInputLayout.setVisibility(View.GONE);
                            address1_layout.setVisibility(View.GONE);
                            view_divider.setVisibility(View.GONE);
                            address2_layout.setVisibility(View.GONE);
                            address2Warn.setVisibility(View.GONE);
                            view_city.setVisibility(View.GONE);
                            address1Warn.setVisibility(View.GONE);
                        }
                        if (et_receiver.isFocused()) {
                         hintView.setVisibility(View.GONE);
                         firstInputLayout.setVisibility(View.GONE);
                         address1_layout.setVisibility(View.GONE);
                         view_divider.setVisibility(View.GONE);
                         address2_layout.setVisibility(View.GONE);
                         address2Warn.setVisibility(View.GONE);
                         view_city.setVisibility(View.GONE);
                         city_layout.setVisibility(View.GONE);
                         cityWarn.setVisibility(View.GONE);
                     }
                    }
                } else {
                    //收起键盘
                    if (bKeyBoardUp) {
                        // Restores every section any branch may have hidden, including the address
                        // and city warning rows, whichever field had focus.
                        bKeyBoardUp = false;
                        hintView.setVisibility(View.VISIBLE);
                        address1Warn.setVisibility(View.VISIBLE);
                        firstInputLayout.setVisibility(View.VISIBLE);
                        address1_layout.setVisibility(View.VISIBLE);
                        view_divider.setVisibility(View.VISIBLE);
                        address2_layout.setVisibility(View.VISIBLE);
                        address2Warn.setVisibility(View.VISIBLE);
                        view_city.setVisibility(View.VISIBLE);
                        city_layout.setVisibility(View.VISIBLE);
                        cityWarn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initView() {

        // Layout sections used by the keyboard listener.
        scrollView = findViewById(R.id.scrollView);
        hintView = findViewById(R.id.hintView);
        firstInputLayout = findViewById(R.id.firstInputLayout);
        address1_layout = findViewById(R.id.address1_layout);
        view_divider = findViewById(R.id.view_divider);
        address2_layout = findViewById(R.id.address2_layout);
        view_city = findViewById(R.id.view_city);
        city_layout = findViewById(R.id.city_layout);

        et_first_name = findViewById(R.id.et_first_name);
        et_last_name = findViewById(R.id.et_last_name);
        et_address1 = findViewById(R.id.et_address1);
        et_address2 = findViewById(R.id.et_address2);
        et_city = findViewById(R.id.et_city);
        et_province = findViewById(R.id.et_province);
        et_county = findViewById(R.id.et_county);
        et_phone = findViewById(R.id.et_phone);
        et_postcode = findViewById(R.id.et_postcode);
        et_email = findViewById(R.id.et_email);
        et_tax = findViewById(R.id.et_tax);
        et_receiver = findViewById(R.id.et_receiver);
        iossView = findViewById(R.id.iossView);
        sw_is_default = findViewById(R.id.sw_is_default);
        iossLayout = findViewById(R.id.iossLayout);
        iossLine = findViewById(R.id.iossLine);

        firstWarn = findViewById(R.id.firstWarn);
        lastWarn = findViewById(R.id.lastWarn);
        address1Warn = findViewById(R.id.address1Warn);
        address2Warn = findViewById(R.id.address2Warn);
        cityWarn = findViewById(R.id.cityWarn);
        provinceWarn = findViewById(R.id.provinceWarn);
        countyWarn = findViewById(R.id.countyWarn);
        phoneWarn = findViewById(R.id.phoneWarn);
        zipWarn = findViewById(R.id.zipWarn);
        emailWarn = findViewById(R.id.emailWarn);
        taxWarn = findViewById(R.id.taxWarn);
        receiverWarn = findViewById(R.id.receiverWarn);
        tv_save = findViewById(R.id.tv_save);

        receiverStar = findViewById(R.id.receiverStar);
        districtStar = findViewById(R.id.districtStar);
        mailStar = findViewById(R.id.mailStar);
        iossStar = findViewById(R.id.iossStar);
        postStar = findViewById(R.id.postStar);
        phoneStar = findViewById(R.id.phoneStar);
        taxStar = findViewById(R.id.taxStar);
        houseNoStar = findViewById(R.id.houseNoStar);



        // 设置监听
        tv_save.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onSave();
            }
        });
        // One watcher is shared by every EditText, and any edit reruns onCheck. Until a status
        // 100104 reply has set responseData, onCheck does nothing.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 查看输入框
                onCheck();
            }
        };
        // All twelve inputs are watched, so filling them in showAddressInfo also triggers onCheck
        // for each setText.
        et_first_name.addTextChangedListener(textWatcher);
        et_last_name.addTextChangedListener(textWatcher);
        et_phone.addTextChangedListener(textWatcher);
        et_address1.addTextChangedListener(textWatcher);
        et_province.addTextChangedListener(textWatcher);
        et_city.addTextChangedListener(textWatcher);
        et_postcode.addTextChangedListener(textWatcher);
        et_address2.addTextChangedListener(textWatcher);
        et_receiver.addTextChangedListener(textWatcher);
        et_email.addTextChangedListener(textWatcher);
        et_county.addTextChangedListener(textWatcher);
        et_tax.addTextChangedListener(textWatcher);
        iossView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Builds an IOSS list query from the shared request, with one group holding the
                // country and products, and opens the picker.
                ZFGetIOSSRequest request1 = new ZFGetIOSSRequest();
                request1.setChannelId(request.getChannelId());
                request1.setType(request.getType());
                request1.setId(request.getAddressId());

                ZFGetIOSSRequest.GetIOSSGroupBean bean = new ZFGetIOSSRequest.GetIOSSGroupBean();
                bean.setGroupId(request.getGroupId());
                bean.setCountryCode(request.getCountryCode());
                bean.setCountryName(request.getCountryName());
                bean.setProducts(request.getProductList());
                List<ZFGetIOSSRequest.GetIOSSGroupBean> list = new ArrayList<>();
                list.add(bean);
                request1.setGetIossListGroupParams(list);
                // Mode 2 is passed when an IOSS number is in the required list, otherwise 0; the
                // picked entry comes back through onActivityResult.
                OrderZFIossListActivity.startInstance(OrderZFAddInfoActivity.this,REQUEST_CODE_SELECT_IOSS,request1, mustInputListReal.contains(KEY_IOSS_NUMBER) ? 2 : 0);
            }
        });
    }

    private void onSave() {
        // Hides the keyboard first; showInput on a failing field brings it back with focus there.
        CommonUtils.hideInput(scrollView);
        //校验
        if (et_first_name.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter the first name.");
            CommonUtils.showInput(et_first_name);
            return;
        }

        if (et_last_name.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter the last name.");
            CommonUtils.showInput(et_last_name);
            return;
        }

        if (et_address1.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter the address1.");
            CommonUtils.showInput(et_address1);
            return;
        }
        // Address2 may stay empty unless the server listed houseNumber as required.
        if (et_address2.getText().toString().trim().length() == 0 && mustInputListReal.contains(KEY_HOUSE_NUMBER)) {
            ToastHelper.errorWithicon("Please enter the address2.");
            CommonUtils.showInput(et_address2);
            return;
        }

        if (et_city.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter the city.");
            CommonUtils.showInput(et_city);
            return;
        }

        if (et_province.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter the province.");
            CommonUtils.showInput(et_province);
            return;
        }

        // Each block from here on applies only when the server put that field type in the required
        // list.
        if (mustInputListReal.contains(KEY_TOWN)) {
            if (et_county.getText().toString().trim().length() == 0) {
                ToastHelper.errorWithicon("Please enter the county.");
                CommonUtils.showInput(et_county);
                return;
            }
        }
        if (mustInputListReal.contains(KEY_PHONE)) {
            if (et_phone.getText().toString().trim().length() == 0) {
                ToastHelper.errorWithicon("Please enter the phone.");
                CommonUtils.showInput(et_phone);
                return;
            }
        }
        if (mustInputListReal.contains(KEY_ZIP)) {
            if (et_postcode.getText().toString().trim().length() == 0) {
                ToastHelper.errorWithicon("Please enter the postcode.");
                CommonUtils.showInput(et_postcode);
                return;
            }
        }
        if (mustInputListReal.contains(KEY_EMAIL)) {
            if (et_email.getText().toString().trim().length() == 0) {
                ToastHelper.errorWithicon("Please enter the Email.");
                CommonUtils.showInput(et_email);
                return;
            }
        }
        // Email format is checked whenever some email is typed, even when email is not required.
        if (et_email.getText().toString().trim().length() > 0 && !com.cj.dropshipping.utils.CommonUtils.isValidEmail(et_email.getText().toString().trim())) {
            ToastHelper.errorWithicon(getString(R.string.suggest_please_enter_correct_email));
            CommonUtils.showInput(et_email);
            return;
        }

        if (mustInputListReal.contains(KEY_DUTY_NO)) {
            if (TextUtils.isEmpty(et_tax.getText().toString().trim())) {
                ToastHelper.errorWithicon("Please enter the Tax ID.");
                CommonUtils.showInput(et_tax);
                return;
            }
        }
        if (mustInputListReal.contains(CONSIGNEE_ID)) {
            if (et_receiver.getText().toString().trim().length() == 0) {
                ToastHelper.errorWithicon("Please enter consignee Id.");
                CommonUtils.showInput(et_receiver);
                return;
            }
        }
        // Types 0 (nothing chosen) and 1 are refused when an IOSS number is required.
        if (mustInputListReal.contains(KEY_IOSS_NUMBER)) {
            if (selectType == 1 || selectType == 0) {
                ToastHelper.errorWithicon(getString(com.cj.order.R.string.common_hint_select_the_ioss));
                return;
            }
        }
        // Whenever IOSS options were received, some choice must be made, whether or not a number
        // is required.
        if (!CommonUtils.listIsEmpty(orderIossInfoList) && iossType == 0) {
            ToastHelper.errorWithicon(getString(com.cj.order.R.string.common_hint_select_the_ioss));
            return;
        }
        // Reruns all server rule tips and stop words on the current text. Warnings are cleared
        // first so that stale messages vanish, and a rule-tip failure returns before stop words
        // are tried.
        if (responseData != null) {
            List<ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO> ruleTipList = responseData.getAllRuleTipList();
            List<ZFCartAddressCheckResponse.DataDTO.AllStopWordListDTO> stopWordList = responseData.getAllStopWordList();
            resetMissLineText();
            if (!CommonUtils.listIsEmpty(ruleTipList)) {
                boolean valid = initRuleTips(ruleTipList);
                // initRuleTips also applies the local checks that the address is not digits only
                // and that the main fields are filled.
                if (!valid) return;
            }
            if (!CommonUtils.listIsEmpty(stopWordList)) {
                boolean valid = initStopWords(stopWordList);
                if (!valid) return;
            }
        }

        // A type-2 choice is confirmed against a fresh list. showIossList continues to
        // checkLogistic only if selectNo is still offered as type 2; otherwise it clears the
        // choice.
        if (selectType == 2) {
            ZFGetIOSSRequest request1 = new ZFGetIOSSRequest();
            request1.setChannelId(request.getChannelId());
            request1.setType(request.getType());
            request1.setId(request.getAddressId());

            ZFGetIOSSRequest.GetIOSSGroupBean bean = new ZFGetIOSSRequest.GetIOSSGroupBean();
            bean.setGroupId(request.getGroupId());
            bean.setCountryCode(request.getCountryCode());
            bean.setProducts(request.getProductList());
            List<ZFGetIOSSRequest.GetIOSSGroupBean> list = new ArrayList<>();
            list.add(bean);
            request1.setGetIossListGroupParams(list);
            this.mPresenter.getIossListV3(request1,selectNo);
        } else {
            // Every other IOSS state goes straight to the logistic check.
            checkLogistic();
        }
    }

    private void checkLogistic() {
        // A separate request is sent, so the shared request is not changed by this step.
        ZFCheckAddressRequest request = new ZFCheckAddressRequest();
        // Nothing is sent until Event or showAddressInfo has provided the shared request.
        if (this.request == null) return;
        request.setCheckLogisticName(this.request.getLogisticName());
        request.setAddressId(this.request.getAddressId());
        request.setAreaId(this.request.getAreaId());
        request.setProductList(this.request.getProductList());
        request.setType(this.request.getType());
        // The zip is taken from the form as typed, not from the shared request, which showCheckZip
        // fills only later.
        request.setZip(et_postcode.getText().toString().trim());
        this.mPresenter.getLogisticListV2(request);
    }

    public static void startInstance(Activity activity, String addressId, boolean bIOSS) {
        // The check request itself does not travel in this intent; callers post it separately as a
        // sticky ZFCreateCheckAddressEvent for Event to take.
        Intent intent = new Intent(activity, OrderZFAddInfoActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, addressId);
        intent.putExtra(START_ACTIVITY_INTENT_BUNDLE, bIOSS);
        activity.startActivity(intent);
    }

    @Override
    public void showAddress(List<OrderZFUserAddressResponse.ResultBean> data) {
        // Empty or missing list: the form stays blank.
        if (CommonUtils.listIsEmpty(data)) {
            return;
        }
        for (OrderZFUserAddressResponse.ResultBean bean : data) {
            if (bean == null) {
                continue;
            }
            // Only the first non-null entry with the launch id is used; if none matches, nothing
            // is filled.
            if (TextUtils.equals(addressId, bean.getId())) {
                showAddressInfo(bean);
                break;
            }
        }
    }

    @Override
    public void showCheckAddress(ZFCartAddressCheckResponse response, boolean bInit) {
        // Outcomes: status 100104 stores the check data and redraws required markers and server
        // messages. A success with bInit false sends request back and closes. Other replies leave
        // the screen as it is.
        if(response.getStatusCode() == 100104) { // 校验不通过时的返回
            responseData = response.getData();
            if(responseData == null) {
                return;
            }
            // Stars and warnings are cleared before redrawing. The Force variants then show the
            // server's messages without testing the input.
            resetMustInput();
            resetMissLineText();
            // Messages come from getRuleTipList and getStopWordList, while the required list here,
            // and later rechecks in onCheck and onSave, use the getAll... lists.
            List<ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO> ruleTipList = responseData.getRuleTipList();
            List<ZFCartAddressCheckResponse.DataDTO.AllStopWordListDTO> stopWordList = responseData.getStopWordList();
            // Rebuilt from scratch, so a field the server no longer lists stops being required.
            mustInputListReal.clear();
            for (ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO bean : responseData.getAllRuleTipList()) {
                if (bean == null) {
                    continue;
                }
                // 处理单个houseNumber
                if(TextUtils.equals(KEY_HOUSE_NUMBER,bean.getType()) && bean.getExpressionExtend() != null && !TextUtils.isEmpty(bean.getExpressionExtend().getAddress1())) {
                    continue;
                }
                mustInputListReal.add(bean.getType());
            }
            if (!CommonUtils.listIsEmpty(ruleTipList)) {
                // Rule tips are drawn before stars and stop words; setExceptionView keeps the
                // first message, so these take precedence on each label.
                initRuleTipsForce(ruleTipList);
            }
            initMustInpute();
            if (!CommonUtils.listIsEmpty(stopWordList)) {
                initStopWordsForce(stopWordList);
            }
            return;
        }
        if (response.bResultSuccess()) {
            // Blocks finishing while IOSS options exist but none is chosen.
            if (!CommonUtils.listIsEmpty(orderIossInfoList) && iossType == 0) return;
            // The first check, started from Event with bInit true, only prepares the form and
            // never closes it.
            if (bInit) return;
            // The switch state becomes the update-address flag on the result event.
            boolean isUpdate = sw_is_default.isChecked();
            ZFCreateCheckAddressResultEvent event = new ZFCreateCheckAddressResultEvent(request);
            event.setIossTaxes(iossTaxes);
            event.setIossTaxHandlingFee(iossTaxHandlingFee);
            event.setIossType(iossType);
            event.setUpdateAddress(isUpdate);
            // Posted sticky so the receiving screen gets it even if it registers after this screen
            // finishes.
            EventBus.getDefault().postSticky(event);
            finish();
        }
    }

    @Override
    public void showIossList(GetZFIossListResponse.OrderIossListBean iossListGroup, String selectedIossNumber) {
        // selectedIossNumber selects the role. Non-empty (from onSave) confirms an existing
        // choice; empty (from getIOSS) only picks a default.
        if (iossListGroup == null) return;
        if (!TextUtils.isEmpty(selectedIossNumber)) {
            if (!CommonUtils.listIsEmpty(iossListGroup.getOrderIossInfoList())) {
                for (GetIossListResponse.DataBean bean : iossListGroup.getOrderIossInfoList()) {
                    if (bean == null) continue;
                    // 匹配上了提交
                    if (bean.getIossType() == 2 &&
                            TextUtils.equals(selectedIossNumber, bean.getIossNumber())) {
                        checkLogistic();
                        return;
                    }
                }
            }
            // 没有匹配上选择，弹窗提示重新选择
            selectType = 0;
            iossView.setText("");
            request.setIossNumber("");
            iossTaxes = 0D;
            iossTaxHandlingFee = 0D;
            iossType = 0;
            showDialog("Failed to submit. IOSS has been updated. Please select IOSS.");
        }
        // Kept so that onSave and showCheckAddress can demand a selection while options exist.
        orderIossInfoList = iossListGroup.getOrderIossInfoList();
        if (!CommonUtils.listIsEmpty(orderIossInfoList)) {
            iossLayout.setVisibility(View.VISIBLE);
            iossLine.setVisibility(View.VISIBLE);
            for (GetIossListResponse.DataBean bean : iossListGroup.getOrderIossInfoList()) {
                if (bean == null) continue;
                // The entry flagged as default wins, unless it is type 1 while an IOSS number is
                // required; in that case the loop stops and the next rule picks.
                if (bean.getIsDefault() == 1) {
                    if (mustInputListReal.contains(KEY_IOSS_NUMBER) && bean.getIossType() == 1) {
                        // 包裹必须有IOSS编码，但是ioss默认使用无ioss时，不处理，跳出循环，后续选择有ioss编码
                        break;
                    }
                    setIoss(bean);
                    return;
                }
            }
            // 包裹强制一定需要有IOSS编码，默认选中非无ioss编码
            if (mustInputListReal.contains(KEY_IOSS_NUMBER)) {
                for (GetIossListResponse.DataBean bean : iossListGroup.getOrderIossInfoList()) {
                    if (bean == null) continue;
                    if (bean.getIossType() == 2) {
                        setIoss(bean);
                    }
                }
                return;
            }
            // 优先默认选中iossType为1的项，否则选中iossType为2的项
            for (GetIossListResponse.DataBean bean : iossListGroup.getOrderIossInfoList()) {
                if (bean == null) continue;
                if (bean.getIossType() == 1) {
                    setIoss(bean);
                    break;
                } else if (bean.getIossType() == 2) {
                    setIoss(bean);
                }
            }
        } else {
            // No options: the IOSS row and its divider are hidden, and onSave does not require a
            // choice.
            iossLayout.setVisibility(View.GONE);
            iossLine.setVisibility(View.GONE);
        }
    }

    private void setIoss(GetIossListResponse.DataBean bean) {
        // Copies one entry into the selection state, the shared request and the label, and sets
        // selectType and iossType to the same type.
        selectType = bean.getIossType();
        String iossNumber = bean.getIossNumber();
        selectNo = iossNumber;
        iossView.setText(iossNumber);
        request.setIossNumber(iossNumber);
        // Type 1 shows the label_no_ioss text instead of its number.
        if (selectType == 1) {
            iossView.setText(getString(R.string.label_no_ioss));
        }
        iossTaxes = bean.getIossTaxes();
        iossTaxHandlingFee = bean.getIossTaxHandlingFee();
        iossType = bean.getIossType();
    }

    @Override
    public void showCheckZip(Boolean isValid) {
        // null does nothing. true copies the trimmed form values and the IOSS choice into request,
        // then runs the address check with bInit false. false asks the user through a dialog.
        if (isValid == null) return;
        if (isValid) {
            // update or add address
            request.setAddress(et_address1.getText().toString().trim());
            request.setAddressNew(et_address2.getText().toString().trim());
            request.setCity(et_city.getText().toString().trim());
            request.setConsigneeId(et_receiver.getText().toString().trim());
            request.setCountyTown(et_county.getText().toString().trim());
            request.setDutyNo(et_tax.getText().toString().trim());
            request.setEmail(et_email.getText().toString().trim());
            request.setFirstName(et_first_name.getText().toString().trim());
            request.setIossNumber(selectNo);
            // With selectType 0 the IOSS type already held in request is kept.
            if (selectType != 0) {
                request.setIossType(selectType);
            }
            request.setLastName(et_last_name.getText().toString().trim());
            request.setPhone(et_phone.getText().toString().trim());
            request.setZip(et_postcode.getText().toString().trim());
            request.setProvince(et_province.getText().toString().trim());
            // bInit false lets a successful reply in showCheckAddress post the result event and
            // finish.
            mPresenter.checkZfAddressInfo(request, false);
        } else {
            // The proceed button copies the same form values, without the IOSS type, then posts
            // the result event flagged with setInvalidMethod(true) and finishes without another
            // address check.
            NormalRemindDialog dialog = new NormalRemindDialog(this).setClickListener(() -> {
                // 更改提交方式
                request.setAddress(et_address1.getText().toString().trim());
                request.setAddressNew(et_address2.getText().toString().trim());
                request.setCity(et_city.getText().toString().trim());
                request.setConsigneeId(et_receiver.getText().toString().trim());
                request.setCountyTown(et_county.getText().toString().trim());
                request.setDutyNo(et_tax.getText().toString().trim());
                request.setEmail(et_email.getText().toString().trim());
                request.setFirstName(et_first_name.getText().toString().trim());
                request.setIossNumber(selectNo);
                request.setLastName(et_last_name.getText().toString().trim());
                request.setPhone(et_phone.getText().toString().trim());
                request.setZip(et_postcode.getText().toString().trim());
                request.setProvince(et_province.getText().toString().trim());
                boolean isUpdate = sw_is_default.isChecked();
                ZFCreateCheckAddressResultEvent event = new ZFCreateCheckAddressResultEvent(request);
                event.setIossTaxes(iossTaxes);
                event.setIossTaxHandlingFee(iossTaxHandlingFee);
                event.setIossType(iossType);
                event.setUpdateAddress(isUpdate);
                event.setInvalidMethod(true);
                EventBus.getDefault().postSticky(event);
                finish();
            });
            dialog.initDialog(getString(R.string.label_zf_order_add_info_zip_hint));
            dialog.setClickButtonLabel("", getString(R.string.order_label_proceed));
            // Not cancelable, so the user leaves this dialog only through its button.
            dialog.setCancelAble(false);
            dialog.show();
        }
    }

    private void resetMustInput() {
        // Hides every required marker; initMustInpute shows them again from the new required list.
        houseNoStar.setVisibility(View.GONE);
        postStar.setVisibility(View.GONE);
        phoneStar.setVisibility(View.GONE);
        receiverStar.setVisibility(View.GONE);
        districtStar.setVisibility(View.GONE);
        mailStar.setVisibility(View.GONE);
        iossStar.setVisibility(View.GONE);
        taxStar.setVisibility(View.GONE);
    }

    private void onCheck() {
        // Live recheck on each edit. The boolean results are ignored here, because only the
        // warnings matter while typing.
        if (responseData != null) {
            List<ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO> ruleTipList = responseData.getAllRuleTipList();
            List<ZFCartAddressCheckResponse.DataDTO.AllStopWordListDTO> stopWordList = responseData.getAllStopWordList();
            // Warnings are cleared on every keystroke, so a message disappears as soon as the
            // input satisfies its rule.
            resetMissLineText();
            if (!CommonUtils.listIsEmpty(ruleTipList)) {
                initRuleTips(ruleTipList);
            }
            if (!CommonUtils.listIsEmpty(stopWordList)) {
                initStopWords(stopWordList);
            }
        }
    }

    private void initMustInpute() {
        // The address2 marker also shows for the addressNew type, even though onSave requires
        // address2 only for houseNumber.
        houseNoStar.setVisibility(mustInputListReal.contains(KEY_HOUSE_NUMBER) || mustInputListReal.contains("addressNew") ? View.VISIBLE : View.GONE);
        phoneStar.setVisibility(mustInputListReal.contains(KEY_PHONE) ? View.VISIBLE : View.GONE);
        postStar.setVisibility(mustInputListReal.contains(KEY_ZIP) ? View.VISIBLE : View.GONE);
        taxStar.setVisibility(mustInputListReal.contains(KEY_DUTY_NO) ? View.VISIBLE : View.GONE);
        mailStar.setVisibility(mustInputListReal.contains(KEY_EMAIL) ? View.VISIBLE : View.GONE);
        districtStar.setVisibility(mustInputListReal.contains(KEY_TOWN) ? View.VISIBLE : View.GONE);
        receiverStar.setVisibility(mustInputListReal.contains(CONSIGNEE_ID) ? View.VISIBLE : View.GONE);
        // The IOSS row is only forced visible here, never hidden, and only when the screen was
        // launched with bIOSS.
        if (mustInputListReal.contains(KEY_IOSS_NUMBER) && bIOSS) {
            iossLayout.setVisibility(View.VISIBLE);
            iossLine.setVisibility(View.VISIBLE);
            iossStar.setVisibility(View.VISIBLE);
        }
    }

    private boolean initStopWords(List<ZFCartAddressCheckResponse.DataDTO.AllStopWordListDTO> stopWordList) {
        // Returns false if any rule finds one of its words in the matching field. Rules without a
        // type or without words are skipped.
        boolean valid = true;
        for (ZFCartAddressCheckResponse.DataDTO.AllStopWordListDTO bean : stopWordList) {
            if (bean != null && !TextUtils.isEmpty(bean.getType())) {
                if (!CommonUtils.listIsEmpty(bean.getWords())) {
                    // getStopWordsListNew gives the listed words found in the field text; an
                    // unknown type tests an empty string from getEditText.
                    List<String> stopWordsList = CommonUtils.getStopWordsListNew(bean.getWords(), getEditText(bean.getType()));
                    if (!CommonUtils.listIsEmpty(stopWordsList)) {
                        // The warning text is built by getStopWordContent from the words found and
                        // the rule's English message.
                        setExceptionView(bean.getType(), CommonUtils.getStopWordContent(stopWordsList, bean.getEnMsg()));
                        valid = false;
                    }
                }
            }
        }
        return valid;
    }

    /**
     * 强制更新
     */
    private boolean initStopWordsForce(List<ZFCartAddressCheckResponse.DataDTO.AllStopWordListDTO> stopWordList) {
        // Server-forced display: each stop-word rule with a type and words shows a message,
        // listing the words found in the field or, when none are found, the full word list. The
        // result is false in every case.
        for (ZFCartAddressCheckResponse.DataDTO.AllStopWordListDTO bean : stopWordList) {
            if (bean != null && !TextUtils.isEmpty(bean.getType())) {
                if (!CommonUtils.listIsEmpty(bean.getWords())) {
                    List<String> stopWordsList = CommonUtils.getStopWordsListNew(bean.getWords(), getEditText(bean.getType()));
                    if (!CommonUtils.listIsEmpty(stopWordsList)) {
                        setExceptionView(bean.getType(), CommonUtils.getStopWordContent(stopWordsList, bean.getEnMsg()));
                    } else {
                        setExceptionView(bean.getType(), CommonUtils.getStopWordContent(bean.getWords(), bean.getEnMsg()));
                    }
                }
            }
        }
        return false;
    }


    private boolean initRuleTips(List<ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO> ruleTipList) {
        // Returns false on any failed rule. Rules with an expression use matchExpression on the
        // field text; rules without one use length limits, the houseNumber split check, or
        // matchExpression with the empty expression.
        boolean valid = true;
        for (ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO bean : ruleTipList) {
            if (bean == null) {
                continue;
            }
            // IOSS rules are skipped because onSave checks the IOSS choice on its own.
            if(TextUtils.equals(KEY_IOSS_NUMBER, bean.getType())) {
                continue;
            }
            if (!TextUtils.isEmpty(bean.getExpression())) {
                if (!CommonUtils.matchExpression(bean.getExpression(), getEditText(bean.getType()))) {
                    setExceptionView(bean.getType(), bean.getMsgEn());
                    valid = false;
                }
            } else {
                // Name rules limit the combined first and last name length; max is tested before
                // min, and a bound of 0 or less is not enforced.
                if (TextUtils.equals("CustomName", bean.getType())
                        || TextUtils.equals("recipientName", bean.getType())
                        || TextUtils.equals(KEY_FIRST_NAME, bean.getType())
                        || TextUtils.equals(KEY_LAST_NAME, bean.getType())) {
                    // Example: max 35 with first name 'Maria' (5) and a 30-character last name
                    // gives 35, which passes; 36 fails. The message is formatted with min, then
                    // max.
                    if (bean.getMax() > 0 && et_first_name.getText().toString().trim().length() + et_last_name.getText().toString().trim().length() > bean.getMax()) {
                        setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                        valid = false;
                    } else if (bean.getMin() > 0 && et_first_name.getText().toString().trim().length() + et_last_name.getText().toString().trim().length() < bean.getMin()) {
                        setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                        valid = false;
                    }
                } else if (TextUtils.equals("city", bean.getType())) {
                    if (bean.getMax() > 0 && et_city.getText().toString().trim().length() > bean.getMax()) {
                        setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                        valid = false;
                    } else if (bean.getMin() > 0 && et_city.getText().toString().trim().length() < bean.getMin()) {
                        setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                        valid = false;
                    }
                } else if (TextUtils.equals("address", bean.getType())
                        || TextUtils.equals("recipientAddress", bean.getType())
                        || TextUtils.equals("recipientAddress1", bean.getType())
                        || TextUtils.equals("customAddress", bean.getType())
                        || TextUtils.equals("CustomAddress", bean.getType())) {
                    // The address bound applies to the two lines together, e.g. 20 + 18 = 38 fails
                    // against max 35.
                    if (bean.getMax() > 0 && et_address1.getText().toString().trim().length() + et_address2.getText().toString().trim().length() > bean.getMax()) {
                        setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                        valid = false;
                    } else if (bean.getMin() > 0 && et_address1.getText().toString().trim().length() + et_address2.getText().toString().trim().length() < bean.getMin()) {
                        setExceptionView(bean.getType(), String.format(bean.getMsgEn(), bean.getMin(), bean.getMax()));
                        valid = false;
                    }
                } else if (TextUtils.equals(KEY_HOUSE_NUMBER, bean.getType())) {
                    // Split houseNumber rule: the address1 and address2 patterns are each tried on
                    // their own line, and the rule passes when either matches.
                    if(bean.getExpressionExtend() != null && !TextUtils.isEmpty(bean.getExpressionExtend().getAddress1())) {
                        boolean valid1 = CommonUtils.matchExpression2(bean.getExpressionExtend().getAddress1(), et_address1.getText().toString().trim());
                        boolean valid2 = CommonUtils.matchExpression2(bean.getExpressionExtend().getAddress2(), et_address2.getText().toString().trim());
                        if(!valid1 && !valid2) {
                            // The warning is shown under address1 only when some address text
                            // exists, but the result still fails when both lines are empty.
                            if(!TextUtils.isEmpty(et_address1.getText().toString().trim()) || !TextUtils.isEmpty(et_address2.getText().toString().trim())) {
                                setExceptionView("address", bean.getMsgEn());
                            }
                            valid = false;
                        }
                    } else {
                        if (!CommonUtils.matchExpression(bean.getExpression(), getEditText(bean.getType()))) {
                            setExceptionView(bean.getType(), bean.getMsgEn());
                            valid = false;
                        }
                    }
                } else {
                    // Other types with no expression call matchExpression with an empty expression
                    // on the mapped field.
                    if (!CommonUtils.matchExpression(bean.getExpression(), getEditText(bean.getType()))) {
                        setExceptionView(bean.getType(), bean.getMsgEn());
                        valid = false;
                    }
                }
            }
        }
        // Local rule: spaces are removed from the joined lines, and if the rest parses as a
        // number, e.g. '12' + ' 34' gives '1234', both address warnings are set.
        String addressNew = et_address1.getText().toString().trim() + et_address2.getText().toString().trim();
        if (!TextUtils.isEmpty(addressNew)) {
            addressNew = addressNew.replaceAll(" ", "");
            if (!TextUtils.isEmpty(addressNew) && CommonUtils.canParseDouble(addressNew)) {
                address1Warn.setText("The address cannot consist of numbers only.");
                address1Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                address2Warn.setText("The address cannot consist of numbers only.");
                address2Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                valid = false;
            }
        }

        // Local required checks: an empty field's warning becomes its hint text, replacing any
        // earlier message.
        if (TextUtils.isEmpty(et_address1.getText().toString().trim())) {
            address1Warn.setText(et_address1.getHint().toString().trim());
            address1Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
            valid = false;
        }
        if (TextUtils.isEmpty(et_city.getText().toString().trim())) {
            cityWarn.setText(et_city.getHint().toString().trim());
            cityWarn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
            valid = false;
        }
        if (TextUtils.isEmpty(et_province.getText().toString().trim())) {
            provinceWarn.setText(et_province.getHint().toString().trim());
            provinceWarn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
            valid = false;
        }
        if (TextUtils.isEmpty(et_first_name.getText().toString().trim())) {
            firstWarn.setText(et_first_name.getHint().toString().trim());
            // Name warnings use only bottom padding; address, city and province rows keep 16 dp
            // side padding.
            firstWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
            valid = false;
        }
        if (TextUtils.isEmpty(et_last_name.getText().toString().trim())) {
            lastWarn.setText(et_last_name.getHint().toString().trim());
            lastWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
            valid = false;
        }
        return valid;
    }

    private boolean initRuleTipsForce(List<ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO> ruleTipList) {
        // Shows each server rule tip message without checking the input, skipping tips without
        // msgEn. The result is false in every case.
        for (ZFCartAddressCheckResponse.DataDTO.AllRuleTipListDTO bean : ruleTipList) {
            if (bean == null || TextUtils.isEmpty(bean.getMsgEn())) continue;
            // A houseNumber tip with an extended expression belongs to both address lines, so it
            // is shown under address1.
            if(bean.getExpressionExtend() != null && TextUtils.equals(KEY_HOUSE_NUMBER, bean.getType())) {
                setExceptionView("address", bean.getMsgEn());
            } else {
                setExceptionView(bean.getType(), bean.getMsgEn());
            }
        }
        // The digits-only address warning is added here too, so it also shows on the first check
        // reply.
        String addressNew = et_address1.getText().toString().trim() + et_address2.getText().toString().trim();
        if (!TextUtils.isEmpty(addressNew)) {
            addressNew = addressNew.replaceAll(" ", "");
            if (!TextUtils.isEmpty(addressNew) && CommonUtils.canParseDouble(addressNew)) {
                address1Warn.setText("The address cannot consist of numbers only.");
                address2Warn.setText("The address cannot consist of numbers only.");
                address1Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                address2Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
            }
        }
        return false;
    }

    private void setExceptionView(String type, String message) {
        // Maps a field type to its warning label. A label that already holds text keeps it, but an
        // empty input replaces it with the field's hint. Unknown types are ignored.
        switch (type) {
            case "recipientName":
            case "CustomName":
            case KEY_FIRST_NAME:
            case KEY_LAST_NAME:
                // Name types write both name labels; only an empty first name switches to a hint.
                if (TextUtils.isEmpty(firstWarn.getText().toString().trim())) {
                    firstWarn.setText(message);
                    lastWarn.setText(message);
                    // Bottom padding gives a shown warning its gap; resetMissLineText takes it
                    // away again.
                    firstWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
                    lastWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
                }
                if (TextUtils.isEmpty(et_first_name.getText().toString().trim())) {
                    firstWarn.setText(et_first_name.getHint().toString().trim());
                    firstWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
                }
                break;
            case "address":
            case "CustomAddress":
            case "recipientAddress1":
                // Address1 types: the first message wins, and an empty address1 shows its hint.
                if (TextUtils.isEmpty(address1Warn.getText().toString().trim())) {
                    address1Warn.setText(message);
                    address1Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                }
                if (TextUtils.isEmpty(et_address1.getText().toString().trim())) {
                    address1Warn.setText(et_address1.getHint().toString().trim());
                    address1Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                }
                break;
            case "recipientAddress":
                // Combined address rule: writes both address labels, gated on address2's label
                // being empty.
                if (TextUtils.isEmpty(address2Warn.getText().toString().trim())) {
                    address1Warn.setText(message);
                    address2Warn.setText(message);
                    address1Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                    address2Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                }
                if (TextUtils.isEmpty(et_address1.getText().toString().trim())) {
                    address1Warn.setText(et_address1.getHint().toString().trim());
                    address1Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                }
                if (TextUtils.isEmpty(et_address2.getText().toString().trim())) {
                    address2Warn.setText(et_address2.getHint().toString().trim());
                    address2Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                }
                break;
            case "city":
                // City, province, phone, email, tax, county, zip and consignee cases all follow
                // the same first-message-then-hint pattern.
                if (TextUtils.isEmpty(cityWarn.getText().toString().trim())) {
                    cityWarn.setText(message);
                    cityWarn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                }
                if (TextUtils.isEmpty(et_city.getText().toString().trim())) {
                    cityWarn.setText(et_city.getHint().toString().trim());
                    cityWarn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                }
                break;
            case KEY_PROVINCE:
                if (TextUtils.isEmpty(provinceWarn.getText().toString().trim())) {
                    provinceWarn.setText(message);
                    provinceWarn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                }
                if (TextUtils.isEmpty(et_province.getText().toString().trim())) {
                    provinceWarn.setText(et_province.getHint().toString().trim());
                    provinceWarn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                }
                break;
            case KEY_PHONE:
                if (TextUtils.isEmpty(phoneWarn.getText().toString().trim())) {
                    phoneWarn.setText(message);
                    phoneWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
                }
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    phoneWarn.setText(et_phone.getHint().toString().trim());
                    phoneWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
                }
                break;
            case KEY_EMAIL:
                if (TextUtils.isEmpty(emailWarn.getText().toString().trim())) {
                    emailWarn.setText(message);
                    emailWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
                }
                if (TextUtils.isEmpty(et_email.getText().toString().trim())) {
                    emailWarn.setText(et_email.getHint().toString().trim());
                    emailWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
                }
                break;

            case KEY_DUTY_NO:
                if (TextUtils.isEmpty(taxWarn.getText().toString().trim())) {
                    taxWarn.setText(message);
                    taxWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
                }
                if (TextUtils.isEmpty(et_tax.getText().toString().trim())) {
                    taxWarn.setText(et_tax.getHint().toString().trim());
                    taxWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
                }
                break;
            case KEY_TOWN:
                if (TextUtils.isEmpty(countyWarn.getText().toString().trim())) {
                    countyWarn.setText(message);
                    countyWarn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                }
                if (TextUtils.isEmpty(et_county.getText().toString().trim())) {
                    countyWarn.setText(et_county.getHint().toString().trim());
                    countyWarn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                }
                break;
            case KEY_ZIP:
                if (TextUtils.isEmpty(zipWarn.getText().toString().trim())) {
                    zipWarn.setText(message);
                    zipWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
                }
                if (TextUtils.isEmpty(et_postcode.getText().toString().trim())) {
                    zipWarn.setText(et_postcode.getHint().toString().trim());
                    zipWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
                }
                break;
            case CONSIGNEE_ID:
                if (TextUtils.isEmpty(receiverWarn.getText().toString().trim())) {
                    receiverWarn.setText(message);
                    receiverWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
                }
                if (TextUtils.isEmpty(et_receiver.getText().toString().trim())) {
                    receiverWarn.setText(et_receiver.getHint().toString().trim());
                    receiverWarn.setPadding(0, 0, 0, DpPxUtils.dip2px(this, 6f));
                }
                break;
            case "recipientAddress2":
            case "addressNew":
            case KEY_HOUSE_NUMBER:
                // Address2 types: the first message is kept only while the field is empty; typed
                // text always takes the newest message.
                if (TextUtils.isEmpty(address2Warn.getText().toString().trim())) {
                    address2Warn.setText(message);
                    address2Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                }
                // For an empty address2 the hint shows only when houseNumber is required, so an
                // optional empty line keeps the rule message.
                if (TextUtils.isEmpty(et_address2.getText().toString().trim()) && mustInputListReal.contains(KEY_HOUSE_NUMBER)) {
                    address2Warn.setText(et_address2.getHint().toString().trim());
                    address2Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                } else if (!TextUtils.isEmpty(et_address2.getText().toString().trim())) {
                    address2Warn.setText(message);
                    address2Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), DpPxUtils.dip2px(this, 6f));
                }
                break;
            default:
        }
    }

    private String getEditText(String type) {
        // Returns the trimmed text the rule for a type should test. This must stay in step with
        // the cases of setExceptionView so that a failure lands under the right field.
        switch (type) {
            case "recipientName":
            case "CustomName":
                // Combined types join fields with no separator, e.g. 'Ann' + 'Lee' gives 'AnnLee'.
                return et_first_name.getText().toString().trim() + et_last_name.getText().toString().trim();
            case KEY_FIRST_NAME:
                return et_first_name.getText().toString().trim();
            case KEY_LAST_NAME:
                return et_last_name.getText().toString().trim();
            case "address":
            case "CustomAddress":
            case "recipientAddress1":
                return et_address1.getText().toString().trim();
            case "recipientAddress":
                // recipientAddress tests both lines joined; address1 types test line one alone.
                return et_address1.getText().toString().trim() + et_address2.getText().toString().trim();
            case "city":
                return et_city.getText().toString().trim();
            case KEY_PROVINCE:
                return et_province.getText().toString().trim();
            case "recipientAddress2":
            case "addressNew":
            case KEY_HOUSE_NUMBER:
                return et_address2.getText().toString().trim();
            case KEY_PHONE:
                return et_phone.getText().toString().trim();
            case KEY_EMAIL:
                return et_email.getText().toString().trim();
            case KEY_DUTY_NO:
                return et_tax.getText().toString().trim();
            case KEY_TOWN:
                return et_county.getText().toString().trim();
            case CONSIGNEE_ID:
                return et_receiver.getText().toString().trim();
            case KEY_ZIP:
                return et_postcode.getText().toString().trim();
            default:
                // Unknown types test an empty string.
                return "";
        }
    }

    private void resetMissLineText() {
        // Clears every warning so that setExceptionView's first-message rule starts fresh for each
        // check.
        firstWarn.setText("");
        lastWarn.setText("");
        address1Warn.setText("");
        address2Warn.setText("");
        cityWarn.setText("");
        provinceWarn.setText("");
        countyWarn.setText("");
        phoneWarn.setText("");
        zipWarn.setText("");
        emailWarn.setText("");
        taxWarn.setText("");
        receiverWarn.setText("");
        // Bottom padding is removed so empty labels add no gap; side padding of 16 dp stays on
        // rows that use it.
        firstWarn.setPadding(0, 0, 0, 0);
        lastWarn.setPadding(0, 0, 0, 0);
        address1Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), 0);
        address2Warn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), 0);
        cityWarn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), 0);
        provinceWarn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), 0);
        countyWarn.setPadding(DpPxUtils.dip2px(this, 16), 0, DpPxUtils.dip2px(this, 16), 0);
        phoneWarn.setPadding(0, 0, 0, 0);
        zipWarn.setPadding(0, 0, 0, 0);
        emailWarn.setPadding(0, 0, 0, 0);
        taxWarn.setPadding(0, 0, 0, 0);
        receiverWarn.setPadding(0, 0, 0, 0);
    }

    private void showAddressInfo(OrderZFUserAddressResponse.ResultBean bean) {
        // Emoji filters go on eight fields; county, email, receiver and tax are left without them.
        et_address1.setFilters(WordUtils.setEmojiFilterToTextView(et_address1));
        et_address2.setFilters(WordUtils.setEmojiFilterToTextView(et_address2));
        et_city.setFilters(WordUtils.setEmojiFilterToTextView(et_city));
        et_province.setFilters(WordUtils.setEmojiFilterToTextView(et_province));
        et_postcode.setFilters(WordUtils.setEmojiFilterToTextView(et_postcode));
        et_phone.setFilters(WordUtils.setEmojiFilterToTextView(et_phone));
        et_first_name.setFilters(WordUtils.setEmojiFilterToTextView(et_first_name));
        et_last_name.setFilters(WordUtils.setEmojiFilterToTextView(et_last_name));
        // Each setText fires the shared watcher, so onCheck runs as the form is filled.
        et_address1.setText(bean.getAddress());
        et_address2.setText(bean.getAddressNew());
        et_city.setText(bean.getCity());
        et_province.setText(bean.getProvince());
        et_postcode.setText(bean.getZip());
        et_phone.setText(bean.getPhone());
        et_first_name.setText(bean.getFirstname());
        et_last_name.setText(bean.getLastname());
        et_county.setText(bean.getCountyTown());
        et_email.setText(bean.getMail());
        et_receiver.setText(bean.getConsigneeId());
        // With bAdd, values already held in request replace the saved address values.
        if (bAdd && request != null) {
            et_address1.setText(request.getAddress());
            et_address2.setText(request.getAddressNew());
            et_city.setText(request.getCity());
            et_province.setText(request.getProvince());
            et_postcode.setText(request.getZip());
            et_phone.setText(request.getPhone());
            et_first_name.setText(request.getFirstName());
            et_last_name.setText(request.getLastName());
            et_county.setText(request.getCountyTown());
            et_email.setText(request.getEmail());
            et_receiver.setText(request.getConsigneeId());
        }
        // The switch is on by default; only bAdd applies the event's isCheck instead.
        sw_is_default.setChecked(true);
        // The tax ID comes only from request; the saved address does not supply one.
        if (request != null && !TextUtils.isEmpty(request.getDutyNo())) {
            et_tax.setText(request.getDutyNo());
        }
        if (bAdd) {
            sw_is_default.setChecked(isCheck);
        }
        // Gives the IOSS and save paths a request object if Event has not supplied one.
        if (request == null) {
            request = new ZFCheckAddressRequest();
        }
    }

    /**
     * 接受订阅事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(ZFCreateCheckAddressEvent event) {
        // Takes the caller's sticky check request; removing it stops later registrations from
        // receiving it again.
        if (event == null || event.getRequest() == null) return;
        EventBus.getDefault().removeStickyEvent(event);
        request = event.getRequest();
        // bInit true: a successful reply only prepares the form, while a status 100104 reply draws
        // the rules.
        mPresenter.checkZfAddressInfo(request, true);
        // isCheck and bAdd are stored after the check is sent. If the address list arrived first,
        // the form was filled with bAdd still false.
        isCheck = event.isUpdate();
        bAdd = event.isbAdd();
    }

    @Override
    public void getIOSS() {
        // Fetches IOSS options for the single group only when launched with bIOSS and a request
        // exists.
        if (bIOSS && request != null) {
            ZFGetIOSSRequest request1 = new ZFGetIOSSRequest();
            request1.setChannelId(request.getChannelId());
            request1.setType(request.getType());
            request1.setId(request.getAddressId());

            ZFGetIOSSRequest.GetIOSSGroupBean bean = new ZFGetIOSSRequest.GetIOSSGroupBean();
            bean.setGroupId(request.getGroupId());
            bean.setCountryCode(request.getCountryCode());
            bean.setProducts(request.getProductList());
            List<ZFGetIOSSRequest.GetIOSSGroupBean> list = new ArrayList<>();
            list.add(bean);
            request1.setGetIossListGroupParams(list);
            // The empty selected number makes showIossList only pick a default and not revalidate
            // a choice.
            this.mPresenter.getIossListV3(request1,"");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies the picked entry the same way setIoss does, with an extra warning dialog for
        // types 1 and 3.
        if(requestCode == REQUEST_CODE_SELECT_IOSS) {
            if(resultCode == RESULT_OK) {
                try {
                    // The picker returns the entry as JSON under 'ioss'. A missing intent or
                    // unreadable JSON throws inside the try and leaves the old choice in place.
                    String iossStr = data.getStringExtra("ioss");
                    Gson gson = new Gson();
                    GetIossListResponse.DataBean iossBean = gson.fromJson(iossStr, GetIossListResponse.DataBean.class);
                    selectType = iossBean.getIossType();
                    String iossNumber = iossBean.getIossNumber();
                    selectNo = iossNumber;
                    iossView.setText(iossNumber);
                    request.setIossNumber(iossNumber);
                    // Type 1 shows the label_no_ioss text in place of a number.
                    if (selectType == 1) {
                        iossView.setText(getString(R.string.label_no_ioss));
                        showDialog(getString(R.string.order_hint_no_ioss_select_warn));
                    } else if(selectType == 3) {
                        showDialog(getString(R.string.order_hint_cj_ioss_store));
                    }
                    iossTaxes = iossBean.getIossTaxes();
                    iossTaxHandlingFee = iossBean.getIossTaxHandlingFee();
                    iossType = iossBean.getIossType();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Other request codes keep the base class handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showDialog(String message) {
        // One-button reminder dialog used for the IOSS warnings.
        NormalSingleHighlightRemindDialog dialog = new NormalSingleHighlightRemindDialog(this);
        dialog.initDialog(message)
                .show();
    }


}
