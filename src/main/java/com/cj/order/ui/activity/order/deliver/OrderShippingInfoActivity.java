/*
 * Lets the user edit the recipient address of an undelivered order that has a resend parcel
 * number, then submits it through the presenter. The order arrives as an intent extra and its
 * shipping info fills the form. showCheckInfo later supplies per-column rules (which fields exist,
 * which are required, length limits, patterns, prohibited words and IOSS options), and these
 * decide which rows are shown and how input is checked. The rules are kept in lists (checkList,
 * names, mustInputs) that onSave, the live text watcher and checkList all read. On save, required
 * fields are checked in a fixed order, then the rule checks run, and a request is built while the
 * same values are written back into the order's shipping info; after success the updated order is
 * posted as a sticky EventBus event and the screen closes.
 */
package com.cj.order.ui.activity.order.deliver;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.order.R;
import com.cj.order.dataCore.events.OrderShippingEditAddressEvent;
import com.cj.order.dataCore.pojo.UndeliverOrderInfoBean;
import com.cj.order.dataCore.pojo.UndeliveredCheckResponse;
import com.cj.order.dataCore.pojo.UndeliveredRequest;
import com.cj.order.ui.mvp.contract.order.deliver.OrderShippingInfoContract;
import com.cj.order.ui.mvp.presenter.order.deliver.OrderShippingInfoAppPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 发货地址修改
 */
public class OrderShippingInfoActivity extends BaseActivity<OrderShippingInfoAppPresenter> implements OrderShippingInfoContract.View {

    /**
     * Column names as they appear in the check response, matched against names and mustInputs; all
     * but KEY_IOSS are also case labels in getEditText. Some other columns, such as consigneeName,
     * city and shippingAddress, are matched by literal strings instead.
     */
    private static final String KEY_ADDRESS = "recipientAddress";
    /**
     * This key and KEY_HOUSE_NUMBER2 both map to the same et_address2 field; which one the
     * response sends decides the required-field message and the hint.
     */
    private static final String KEY_HOUSE_NUMBER = "shippingAddress2";
    private static final String KEY_HOUSE_NUMBER2 = "houseNumber";
    private static final String KEY_TOWN = "county";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_DUTY_NO = "taxId";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_ZIP = "zipcode";
    private static final String CONSIGNEE_ID = "consigneeId";
    private static final String KEY_IOSS = "ioss";
    /**
     * Inputs, labels, required-field stars, divider lines and inline error views, all bound in
     * initViews; the *MissView views show per-field validation messages and are hidden again by
     * resetMissLineText.
     */
    EditText et_address1;
    EditText et_address2;
    EditText et_city;
    EditText et_tax;
    EditText et_province;
    EditText et_postcode;
    EditText et_phone;
    EditText et_receiver;
    EditText et_name;
    TextView tv_country;

    LinearLayout mailLayout;
    LinearLayout iossLayout;
    LinearLayout receiverLayout;
    LinearLayout districtLayout;
    TextView phoneStar;
    TextView postStar;
    TextView receiverStar;
    TextView districtStar;
    TextView mailStar;
    TextView iossView;
    TextView tv_province_star;
    TextView nameMissView;
    TextView addOneMissView;
    TextView receiverMissView;
    TextView provinceMissView;
    TextView cityMissView;
    EditText et_email;
    EditText et_district;
    View taxLineView;
    View phoneLine;
    View houseNoLine;
    View postLine;
    View iossLine;
    View receiverLine;
    TextView taxMissView;
    TextView mailMissView;
    TextView districtMissView;
    TextView phoneMissView;
    TextView houseNo;
    View mailLineView;
    View districtLineView;
    TextView taxStar;
    TextView houseNoMissView;
    TextView postMissView;
    TextView iossStar;
    View taxLayout;
    RelativeLayout normalContentView;
    private View iossIV;
    /**
     * Order being edited, read from the intent; its shipping info is both the source of the
     * initial form values and the object updated on save.
     */
    private UndeliverOrderInfoBean.ResultBean.RowsBean orderBean;
    /**
     * IOSS entry picked by the user; null until a pick, and it matters to onSave only while
     * ableIOSS is true.
     */
    private UndeliveredCheckResponse.DataDTO.IOSSBean iossBean;
    /**
     * Created on the first IOSS tap and reused afterwards.
     */
    private OptionsPickerView shopPickView;
    /**
     * Column names present in the latest non-empty check response; a listed column has its row
     * shown and, for the optional fields, its input copied into the request.
     */
    private List<String> names = new ArrayList<>();
    /**
     * Subset of names whose rule is marked required.
     */
    private List<String> mustInputs = new ArrayList<>();
    /**
     * Per-column rules from the check response; while empty, the text watcher skips validation and
     * onSave returns without saving.
     */
    private List<UndeliveredCheckResponse.DataDTO.ListsDTO> checkList = new ArrayList<>();
    /**
     * IOSS options offered by the picker, as returned with the check response.
     */
    private List<UndeliveredCheckResponse.DataDTO.IOSSBean> iossNumberMapVO;
    /**
     * Opens the editor for the given order, carried as a serializable extra under the base class
     * key and read back in initEventAndData.
     */
    public static void startActivityInstance(Activity activity, UndeliverOrderInfoBean.ResultBean.RowsBean orderBean) {
        activity.startActivity(new Intent(activity, OrderShippingInfoActivity.class).putExtra(START_ACTIVITY_INTENT, orderBean));
    }

    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_undelivered_new;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(moudle.cj.common.R.string.title_shipping_info));
        // The screen cannot work without the order, its resend parcel number (used both to fetch
        // rules and to save) and its shipping info, so it closes at once if any is missing.
        orderBean = (UndeliverOrderInfoBean.ResultBean.RowsBean) getIntent().getSerializableExtra(START_ACTIVITY_INTENT);
        if (orderBean == null || TextUtils.isEmpty(orderBean.getResendParcelNo()) || orderBean.getShippingInfo() == null) {
            finish();
            return;
        }
        initViews();
        // Requests the check rules for this parcel; until showCheckInfo fills checkList, edits are
        // not validated and saving does nothing.
        mPresenter.getUpdateInfo(orderBean.getResendParcelNo());
        findViewById(R.id.tv_save).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSave();
            }
        });
    }

    /**
     * Validates and submits the form. Each required-field check shows a toast and stops at the
     * first failure, so the user sees one problem at a time; consignee, address 1 and city are
     * checked always, the others only when listed in mustInputs.
     */
    private void onSave() {
        if (et_name.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter the Consignee.");
            return;
        }
        if (et_address1.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter Address1.");
            return;
        }
        // Both house-number keys check et_address2 and differ only in the message, so a response
        // listing either one as required makes address 2 mandatory.
        if (mustInputs.contains(KEY_HOUSE_NUMBER) && et_address2.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.order_hint_please_enter_address2));
            return;
        }
        if (mustInputs.contains(KEY_HOUSE_NUMBER2) && et_address2.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter the house number.");
            return;
        }
        if (et_city.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter City.");
            return;
        }
        if (mustInputs.contains(KEY_PROVINCE) && et_province.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter province.");
            return;
        }

        if (mustInputs.contains(KEY_ZIP) && et_postcode.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter Postcode.");
            return;
        }
        if (mustInputs.contains(KEY_PHONE) && et_phone.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter Phone.");
            return;
        }

        if (mustInputs.contains(KEY_DUTY_NO) && et_tax.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.order_hint_please_enter_tax_id));
            return;
        }
        if (mustInputs.contains(KEY_EMAIL) && et_email.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter Email.");
            return;
        }
        // This format check runs only when email is required; an optional email skips it here.
        if(mustInputs.contains(KEY_EMAIL) && !CommonUtils.isValidEmail(et_email.getText().toString().trim())){
            ToastHelper.errorWithicon( getString(com.cj.accountmoudle.R.string.suggest_please_enter_correct_email));
            return;
        }

        if (mustInputs.contains(KEY_TOWN) && et_district.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter County.");
            return;
        }

        if (mustInputs.contains(CONSIGNEE_ID) && et_receiver.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter consignee Id.");
            return;
        }
        //当可选择ioss时，选择ioss必填
        if (mustInputs.contains(KEY_IOSS) && ableIOSS && iossBean == null) {
            ToastHelper.errorWithicon(getString(moudle.cj.common.R.string.common_hint_select_the_ioss));
            return;
        }
        // No rules loaded, for example before the check response arrives or when it has an empty
        // list: nothing is saved and no message is shown.
        if (CommonUtils.listIsEmpty(checkList)) {
            return;
        }
        // Rule failures are already shown inline by checkList, so this returns without a toast.
        if (!checkList(checkList)) {
            return;
        }
        UndeliveredRequest data = new UndeliveredRequest();
        // Repeats the guard from initEventAndData because the lines below dereference the order
        // directly.
        if (orderBean == null || orderBean.getShippingInfo() == null) {
            return;
        }
        UndeliverOrderInfoBean.ResultBean.ShippingInfoBean shippingInfo = orderBean.getShippingInfo();
        // Country, logistics, shipping method and warehouse are not editable here and are copied
        // from the current shipping info unchanged.
        data.setCountry(shippingInfo.getCountry());
        // The order's own IOSS is the default; it is replaced only when the user was allowed to
        // pick one and did.
        data.setIoss(shippingInfo.getIoss());
        if (ableIOSS && iossBean != null) {
            data.setIoss(iossBean.getIoss());
            data.setIossType(iossBean.getIossType());
        }
        data.setLogisticsName(shippingInfo.getLogisticsName());
        data.setShippingMethod(shippingInfo.getShippingMethod());
        data.setOriginWarehouse(shippingInfo.getOriginWarehouse());
        data.setResendParcelNo(orderBean.getResendParcelNo());
        data.setCity(et_city.getText().toString().trim());
        // Each edited value goes both into the request and back into orderBean's shipping info;
        // that updated bean is what showEditAddressSucceed posts and what initData reloads in
        // showUpdate, and it is written before the presenter call.
        shippingInfo.setCity(et_city.getText().toString().trim());
        data.setConsigneeName(et_name.getText().toString().trim());
        shippingInfo.setConsigneeName(et_name.getText().toString().trim());
        // Consignee ID, email, tax ID and county start from the stored values and are taken from
        // the form only when the response listed that column, since only then is its row shown.
        data.setConsigneeId(shippingInfo.getConsigneeId());
        data.setEmail(shippingInfo.getEmail());
        data.setTaxId(shippingInfo.getTaxId());
        data.setCounty(shippingInfo.getCounty());
        if (names.contains(CONSIGNEE_ID)) {
            data.setConsigneeId(et_receiver.getText().toString().trim());
            shippingInfo.setConsigneeId(et_receiver.getText().toString().trim());
        }
        if (names.contains(KEY_EMAIL)) {
            data.setEmail(et_email.getText().toString().trim());
            shippingInfo.setEmail(et_email.getText().toString().trim());
        }
        // Phone, province, both address lines and postcode are taken from the form in every case,
        // listed or not.
        data.setPhone(et_phone.getText().toString().trim());
        shippingInfo.setPhone(et_phone.getText().toString().trim());
        data.setProvince(et_province.getText().toString().trim());
        shippingInfo.setProvince(et_province.getText().toString().trim());
        data.setShippingAddress(et_address1.getText().toString().trim());
        shippingInfo.setShippingAddress(et_address1.getText().toString().trim());
        data.setShippingAddress2(et_address2.getText().toString().trim());
        shippingInfo.setShippingAddress2(et_address2.getText().toString().trim());
        if (names.contains(KEY_DUTY_NO)) {
            data.setTaxId(et_tax.getText().toString().trim());
            shippingInfo.setTaxId(et_tax.getText().toString().trim());
        }
        if (names.contains(KEY_TOWN)) {
            data.setCounty(et_district.getText().toString().trim());
            shippingInfo.setCounty(et_district.getText().toString().trim());
        }
        data.setZipcode(et_postcode.getText().toString().trim());
        shippingInfo.setZipcode(et_postcode.getText().toString().trim());
        mPresenter.saveUndeliverOrderAddress(data);
    }
    /**
     * Binds every view, fills the form, wires the IOSS row and attaches one shared text watcher.
     * initData runs before the watcher is added, so the initial fill triggers no validation.
     */
    private void initViews() {
        et_address1 = findViewById(R.id.et_address1);
        et_address2 = findViewById(R.id.et_address2);
        et_city = findViewById(R.id.et_city);
        et_tax = findViewById(R.id.et_tax);
        et_province = findViewById(R.id.et_province);
        et_postcode = findViewById(R.id.et_postcode);
        et_phone = findViewById(R.id.et_phone);
        et_receiver = findViewById(R.id.et_receiver);
        et_name = findViewById(R.id.et_name);
        tv_country = findViewById(R.id.tv_country);
        et_email = findViewById(R.id.et_email);
        et_district = findViewById(R.id.et_district);
        mailLayout = findViewById(R.id.mailLayout);
        iossLayout = findViewById(R.id.iossLayout);
        receiverLayout = findViewById(R.id.receiverLayout);
        districtLayout = findViewById(R.id.districtLayout);
        phoneStar = findViewById(R.id.phoneStar);
        postStar = findViewById(R.id.postStar);
        receiverStar = findViewById(R.id.receiverStar);
        districtStar = findViewById(R.id.districtStar);
        mailStar = findViewById(R.id.mailStar);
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
        iossStar = findViewById(R.id.iossStar);
        taxLayout = findViewById(R.id.taxLayout);
        normalContentView = findViewById(R.id.normalContentView);
        iossIV = findViewById(R.id.iossIV);
        // Same check as in initEventAndData; initData below needs the shipping info.
        if (orderBean.getShippingInfo() == null) {
            finish();
            return;
        }

        initData();
        // The IOSS row opens the picker only once showCheckInfo has made it selectable.
        iossLayout.setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onIOSSClick();
            }
        });
        //编辑字段监听，文本变化时进行校验
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-runs every rule check on any edit so inline messages appear and clear as the
                // user types; the result is ignored here because onSave runs the checks again.
                // Later setText calls, such as initData from showUpdate, also fire this once per
                // changed field.
                if (!CommonUtils.listIsEmpty(checkList)) {
                    checkList(checkList);
                }
            }
        };
        et_name.addTextChangedListener(textWatcher);
        et_phone.addTextChangedListener(textWatcher);
        et_address1.addTextChangedListener(textWatcher);
        et_province.addTextChangedListener(textWatcher);
        et_city.addTextChangedListener(textWatcher);
        et_postcode.addTextChangedListener(textWatcher);
        et_address2.addTextChangedListener(textWatcher);
        et_receiver.addTextChangedListener(textWatcher);
        et_email.addTextChangedListener(textWatcher);
        et_district.addTextChangedListener(textWatcher);
        et_tax.addTextChangedListener(textWatcher);
    }

    /**
     * Copies the order's shipping info into the form. Called from initViews before the text
     * watcher exists and again from showUpdate, where each setText also triggers validation.
     */
    private void initData() {
        // 初始数据
        UndeliverOrderInfoBean.ResultBean.ShippingInfoBean shippingInfo = orderBean.getShippingInfo();
        et_name.setText(shippingInfo.getConsigneeName());
        et_address1.setText(shippingInfo.getShippingAddress());
        et_address2.setText(shippingInfo.getShippingAddress2());
        et_city.setText(shippingInfo.getCity());
        et_province.setText(shippingInfo.getProvince());
        et_postcode.setText(shippingInfo.getZipcode());
        et_phone.setText(shippingInfo.getPhone());
        tv_country.setText(shippingInfo.getCountry());
        et_email.setText(shippingInfo.getEmail());
        et_district.setText(shippingInfo.getCounty());
        // Shows the stored IOSS; showCheckInfo may replace it with the response value, and a pick
        // replaces it again.
        iossView.setText(shippingInfo.getIoss());
        et_receiver.setText(shippingInfo.getConsigneeId());
        et_tax.setText(shippingInfo.getTaxId());

    }
    /**
     * True only when the response lists ioss with an empty value, meaning the user chooses an IOSS
     * from iossNumberMapVO; reset to false on every check response.
     */
    private boolean ableIOSS;

    /**
     * Index of the last picked IOSS option, used to preselect it the next time the picker opens;
     * starts at the first option.
     */
    private int lastWare = 0;
    /**
     * 选择iOSS
     */
    private void onIOSSClick() {
        // Read-only IOSS or no options: the row ignores taps.
        if (!ableIOSS|| CommonUtils.listIsEmpty(iossNumberMapVO)) {
            return;
        }
        // Hides the keyboard first so it does not cover the picker.
        CommonUtils.hideInput(normalContentView);
        if (shopPickView == null) {
            shopPickView = ViewUtils.getCustomPickerView(this, normalContentView, (options1, option2, options3, v) -> {
                // Only the first option column is used; the index is checked against the current
                // list before the pick is stored, shown in the label and remembered.
                if (options1 < iossNumberMapVO.size()) {
                    iossBean = iossNumberMapVO.get(options1);
                    setNoneTextLabel(iossView, iossBean.getIoss());
                    lastWare = options1;
                }
            });
        }
        // Options are set on each opening so the cached picker uses the list from the latest check
        // response.
        shopPickView.setPicker(iossNumberMapVO);
        shopPickView.setSelectOptions(lastWare);
        shopPickView.show();
    }

    @Override
    public void showEditAddressSucceed() {
        // Posted sticky so a subscriber that registers after this screen finishes still receives
        // the edited order, whose shipping info onSave has already updated.
        EventBus.getDefault().postSticky(new OrderShippingEditAddressEvent(orderBean));
        finish();
    }

    @Override
    public void showUpdate() {
        if (orderBean != null) {
            initData();
            mPresenter.getUpdateInfo(orderBean.getResendParcelNo());
        }
    }

    @Override
    public void showCheckInfo(UndeliveredCheckResponse.DataDTO response) {
        checkList = response.getLists();
        iossNumberMapVO = response.getIossNumberMapVO();
        resetMissView();
        if (!CommonUtils.listIsEmpty(checkList)) {
            // The lists are replaced rather than cleared, and entries that are null or have no
            // column name are skipped. For an empty response list, names and mustInputs keep their
            // previous contents while the optional rows stay hidden by resetMissView.
            names = new ArrayList<>();
            mustInputs = new ArrayList<>();
            for (UndeliveredCheckResponse.DataDTO.ListsDTO paramDto : checkList) {
                if (paramDto != null && !TextUtils.isEmpty(paramDto.getColumnName())) {
                    names.add(paramDto.getColumnName());
                    if (paramDto.isRequired()) {
                        mustInputs.add(paramDto.getColumnName());
                    }
                }
            }
            initMustInput();
            // Validates at once so problems in the prefilled address show without an edit.
            checkList(checkList);
        }
        // Without an ioss column, IOSS stays non-selectable.
        ableIOSS = false;
        // ioss无值时可选择，有值时只读显示
        if (names.contains(KEY_IOSS)) {
            // If several entries are named ioss, the last one decides. Example: a columnValue of
            // "" makes the row white with the arrow shown, and a pick is demanded on save when
            // ioss is required; a non-empty value is shown in the label, greyed out, and cannot be
            // changed.
            for (UndeliveredCheckResponse.DataDTO.ListsDTO paramDto : checkList) {
                if (paramDto != null && !TextUtils.isEmpty(paramDto.getColumnName()) && TextUtils.equals(KEY_IOSS, paramDto.getColumnName())) {
                    if (TextUtils.isEmpty(paramDto.getColumnValue())) {
                        iossIV.setVisibility(View.VISIBLE);
                        ableIOSS = true;
                        iossLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.color_white));
                        iossView.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_black));
                    } else {
                        ableIOSS = false;
                        iossView.setText(paramDto.getColumnValue());
                        iossIV.setVisibility(View.GONE);
                        iossLayout.setBackgroundColor(getResources().getColor(moudle.cj.common.R.color.text_label_gray29));
                        iossView.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_gray2));
                    }
                }
            }
        }
    }

    /**
     * Runs the rule checks over the given entries, shows an inline message for each failure and
     * returns whether all passed. Order: length limits, then patterns, then prohibited words only
     * if everything so far passed, then the numbers-only address check, which runs on every call.
     */
    private boolean checkList(List<UndeliveredCheckResponse.DataDTO.ListsDTO> dataDtos) {
        boolean result = true;
        // Clears earlier messages first, so only failures from this pass remain visible.
        resetMissLineText();
        for (UndeliveredCheckResponse.DataDTO.ListsDTO dto : dataDtos) {
            boolean exception = false;
            // Length limits are applied only to the combined address, consignee name and city; for
            // other columns a min or max has no effect here. A max of 0 means no upper bound and
            // shows as * in the message.
            if (dto != null && (dto.getMax() > 0 || dto.getMin() > 0)) {
                //对于大于某个字数，小于某个字数，特殊处理(name、address 和 city)
                if (TextUtils.equals(KEY_ADDRESS, dto.getColumnName())) {
                    // Example with min 5 and max 35: address 1 "12 Main St" and address 2 "Apt 4"
                    // join to 15 characters and pass; a 40-character join fails and both address
                    // message views show "Please enter 5-35 characters.(Address and address 2
                    // combined.)".
                    String value = et_address1.getText().toString().trim() + et_address2.getText().toString().trim();
                    if ((dto.getMax() > 0 && value.length() > dto.getMax()) || value.length() < dto.getMin()) {
                        String toastTex = "Please enter " + dto.getMin() + "-" + (dto.getMax() == 0 ? "*" : dto.getMax()) + " characters.(Address and address 2 combined.)";
                        houseNoMissView.setText(toastTex);
                        houseNoMissView.setVisibility(View.VISIBLE);
                        addOneMissView.setText(toastTex);
                        addOneMissView.setVisibility(View.VISIBLE);
                        result = false;
                        exception = true;
                    }
                } else if (TextUtils.equals("consigneeName", dto.getColumnName())) {
                    String value = et_name.getText().toString().trim();
                    if ((dto.getMax() > 0 && value.length() > dto.getMax()) || value.length() < dto.getMin()) {
                        nameMissView.setText("Please enter " + dto.getMin() + "-" + (dto.getMax() == 0 ? "*" : dto.getMax()) + " characters.");
                        nameMissView.setVisibility(View.VISIBLE);
                        result = false;
                        exception = true;
                    }

                } else if (TextUtils.equals("city", dto.getColumnName())) {
                    //city只在设置了最大长度时校验
                    if (dto.getMax() > 0) {
                        // Min is checked only together with max here, so a city rule that sets
                        // only min is not enforced by this branch.
                        String value = et_city.getText().toString().trim();
                        if (value.length() > dto.getMax() || value.length() < dto.getMin()) {
                            cityMissView.setText("Please enter " + dto.getMin() + "-" + (dto.getMax() == 0 ? "*" : dto.getMax()) + " characters.");
                            cityMissView.setVisibility(View.VISIBLE);
                            result = false;
                            exception = true;
                        }
                    }
                }
            }
            // A pattern is checked only when this entry has not already failed its length limit,
            // so one entry puts at most one of the two messages on its field. getEditText returns
            // an empty string for unknown columns, so their pattern is tested against empty text.
            if (dto != null && !TextUtils.isEmpty(dto.getExpression()) && !exception) {
                // 校验输入内容是否合理
                if (!CommonUtils.matchExpression(dto.getExpression(), getEditText(dto.getColumnName()))) {
                    // Shows the response's English message under the matching field.
                    setExceptionView(dto.getColumnName(), dto.getMsgEn());
                    result = false;
                }

            }

        }
        // Prohibited words are checked only after every length and pattern check passed.
        if (result) {
            for (UndeliveredCheckResponse.DataDTO.ListsDTO dataDto : dataDtos) {
                if (dataDto != null && !TextUtils.isEmpty(dataDto.getColumnName()) && !CommonUtils.listIsEmpty(dataDto.getProhibitedWords())) {
                    //敏感词校验
                    List<String> illegalList = CommonUtils.getStopWordsListNew(dataDto.getProhibitedWords(), getEditText(dataDto.getColumnName()));
                    // Any hit fails the check and lists the words found in the field's message.
                    if (!CommonUtils.listIsEmpty(illegalList)) {
                        result = false;
                        setExceptionView(dataDto.getColumnName(), CommonUtils.getStopWordContent(illegalList, "Prohibited words detected, %s"));
                    }
                }
            }
        }

        // Applies to address 1 and address 2 joined, whatever the rules say. Only space characters
        // are removed: "12 3" and "45" become "12345", and if CommonUtils.canParseDouble accepts
        // that, both address message views show the numbers-only message, replacing any length
        // message set above.
        String value = et_address1.getText().toString().trim() + et_address2.getText().toString().trim();
        if (!TextUtils.isEmpty(value)) {
            value = value.replaceAll(" ", "");
            if (!TextUtils.isEmpty(value) &&
                    CommonUtils.canParseDouble(value) ) {
                String toastTex = "The address cannot consist of numbers only.";
                houseNoMissView.setText(toastTex);
                houseNoMissView.setVisibility(View.VISIBLE);
                addOneMissView.setText(toastTex);
                addOneMissView.setVisibility(View.VISIBLE);
                result = false;
            }
        }
        return result;
    }


    /**
     * Shows optional rows only for columns in names and stars only for columns in mustInputs; the
     * literal strings used in places equal the KEY_ constants.
     */
    private void initMustInput() {
        //选填显示，必填显示*
        houseNo.setVisibility(mustInputs.contains(KEY_HOUSE_NUMBER) || mustInputs.contains(KEY_HOUSE_NUMBER2) ? View.VISIBLE : View.GONE);
        // Address 2 itself stays visible; its hint becomes the house-number prompt only when
        // houseNumber is required.
        et_address2.setHint(mustInputs.contains(KEY_HOUSE_NUMBER2) ? "Please enter the house number" : "Please enter Address2");
        phoneStar.setVisibility(mustInputs.contains(KEY_PHONE) ? View.VISIBLE : View.GONE);
        postStar.setVisibility(mustInputs.contains(KEY_ZIP) ? View.VISIBLE : View.GONE);
        iossLayout.setVisibility(names.contains("ioss") ? View.VISIBLE : View.GONE);
        iossLine.setVisibility(names.contains("ioss") ? View.VISIBLE : View.GONE);
        iossStar.setVisibility(mustInputs.contains(KEY_IOSS) ? View.VISIBLE : View.GONE);
        taxLayout.setVisibility(names.contains("taxId") ? View.VISIBLE : View.GONE);
        taxLineView.setVisibility(names.contains("taxId") ? View.VISIBLE : View.GONE);
        taxStar.setVisibility(mustInputs.contains(KEY_DUTY_NO) ? View.VISIBLE : View.GONE);
        mailLayout.setVisibility(names.contains("email") ? View.VISIBLE : View.GONE);
        tv_province_star.setVisibility(mustInputs.contains(KEY_PROVINCE) ? View.VISIBLE : View.GONE);
        mailLineView.setVisibility(names.contains("email") ? View.VISIBLE : View.GONE);
        mailStar.setVisibility(mustInputs.contains("email") ? View.VISIBLE : View.GONE);
        districtLayout.setVisibility(names.contains("county") ? View.VISIBLE : View.GONE);
        districtLineView.setVisibility(names.contains("county") ? View.VISIBLE : View.GONE);
        districtStar.setVisibility(mustInputs.contains("county") ? View.VISIBLE : View.GONE);
        receiverLayout.setVisibility(names.contains("consigneeId") ? View.VISIBLE : View.GONE);
        receiverLine.setVisibility(names.contains("consigneeId") ? View.VISIBLE : View.GONE);
        receiverStar.setVisibility(mustInputs.contains(CONSIGNEE_ID) ? View.VISIBLE : View.GONE);
        // 下列字段都不存在时隐藏电话分割线
        if (names.contains("taxId") || names.contains("email") || names.contains("county")) {
            phoneLine.setVisibility(View.VISIBLE);
        } else {
            phoneLine.setVisibility(View.GONE);
        }
    }

    /**
     * Hides and empties each of the eleven inline message views; called at the start of every
     * checkList pass and by resetMissView.
     */
    private void resetMissLineText() {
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
     * Returns the form to its no-rules state: messages cleared, optional rows and their dividers
     * hidden, and several stars hidden, before initMustInput shows what the new response lists.
     */
    private void resetMissView() {
        resetMissLineText();
        taxLayout.setVisibility(View.GONE);
        mailLayout.setVisibility(View.GONE);
        districtLayout.setVisibility(View.GONE);
        taxLineView.setVisibility(View.GONE);
        mailLineView.setVisibility(View.GONE);
        districtLineView.setVisibility(View.GONE);
        houseNo.setVisibility(View.GONE);
        postStar.setVisibility(View.GONE);
        phoneStar.setVisibility(View.GONE);
        iossLayout.setVisibility(View.GONE);
        iossLine.setVisibility(View.GONE);
        receiverLayout.setVisibility(View.GONE);
        receiverLine.setVisibility(View.GONE);
        tv_province_star.setVisibility(View.GONE);
    }

    /**
     * 返回编辑文本
     */
    private String getEditText(String columnName) {
        switch (columnName) {
            case KEY_PHONE:
                return et_phone.getText().toString().trim();
            case KEY_EMAIL:
                return et_email.getText().toString().trim();
            case KEY_ZIP:
                return et_postcode.getText().toString().trim();
            case KEY_TOWN:
                return et_district.getText().toString().trim();
            case KEY_DUTY_NO:
                return et_tax.getText().toString().trim();
            case KEY_HOUSE_NUMBER:
            case KEY_HOUSE_NUMBER2:
                return et_address2.getText().toString().trim();
            case CONSIGNEE_ID:
                return et_receiver.getText().toString().trim();
            case KEY_PROVINCE:
                return et_province.getText().toString().trim();
            case "consigneeName":
                return et_name.getText().toString().trim();
            case "shippingAddress":
                return et_address1.getText().toString().trim();
            case KEY_ADDRESS:
                return et_address1.getText().toString().trim() + et_address2.getText().toString().trim();
            case "city":
                return et_city.getText().toString().trim();
            default:
                return "";
        }
    }

    // 校验输入错误异常信息
    private void setExceptionView(String columnName, String msg) {
        switch (columnName) {
            case KEY_EMAIL:
                mailMissView.setText(msg);
                mailMissView.setVisibility(View.VISIBLE);
                break;
            case KEY_ZIP:
                postMissView.setText(msg);
                postMissView.setVisibility(View.VISIBLE);
                break;
            case KEY_TOWN:
                districtMissView.setText(msg);
                districtMissView.setVisibility(View.VISIBLE);
                break;
            case KEY_PHONE:
                phoneMissView.setText(msg);
                phoneMissView.setVisibility(View.VISIBLE);
                break;
            case KEY_DUTY_NO:
                taxMissView.setText(msg);
                taxMissView.setVisibility(View.VISIBLE);
                break;
            case KEY_HOUSE_NUMBER:
            case KEY_HOUSE_NUMBER2:
                houseNoMissView.setText(msg);
                houseNoMissView.setVisibility(View.VISIBLE);
                break;
            case "consigneeId":
                receiverMissView.setText(msg);
                receiverMissView.setVisibility(View.VISIBLE);
                break;
            case "consigneeName":
                nameMissView.setText(msg);
                nameMissView.setVisibility(View.VISIBLE);
                break;
            case KEY_ADDRESS:
            case "shippingAddress":
                addOneMissView.setText(msg);
                addOneMissView.setVisibility(View.VISIBLE);
                break;
            case KEY_PROVINCE:
                provinceMissView.setText(msg);
                provinceMissView.setVisibility(View.VISIBLE);
                break;
            case "city":
                cityMissView.setText(msg);
                cityMissView.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
