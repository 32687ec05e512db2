/*
 * Lets the user correct the shipping address of one order, named by the "orderCode" intent extra,
 * and send the changes back through the presenter. Once the presenter returns the address and its
 * logistics rules in showInfo, initData fills the fields, locks them all, and then checks the rule
 * tips and stop words. Only the fields that fail are unlocked and marked. Focus and scroll changes
 * run the same check again through onCheck, and onSaveClick checks the required fields listed in
 * mustInputList before it builds an UpdateOrderAddressRequest. showResult finishes on a null
 * result; otherwise it marks the fields the server rejected, and toList posts a sticky change
 * event and closes after a delay.
 */
package com.cj.order.ui.activity.dropshipping;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cj.order.R;
import com.cj.order.dataCore.events.OrderDropChangedEvent;
import com.cj.order.dataCore.pojo.OrderAddressAndLogisticsRuleResponse;
import com.cj.order.dataCore.pojo.OrderZFShippingMethodResponse;
import com.cj.order.dataCore.pojo.UpdateOrderAddressRequest;
import com.cj.order.dataCore.pojo.UpdateOrderAddressResponse;
import com.cj.order.ui.mvp.contract.dropshipping.DropShippingAddressInfoContract;
import com.cj.order.ui.mvp.presenter.dropshipping.DropShippingAddressInfoAppPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

//订单编辑地址
public class DropShippingAddressInfoActivity extends BaseActivity<DropShippingAddressInfoAppPresenter> implements DropShippingAddressInfoContract.View {
    /**
     * Root content view, used only as the target for hiding the soft keyboard at the start of
     * onSaveClick.
     */
    RelativeLayout normalContentView;
    TextView methodView;    // 物流方式
    LinearLayout iossLayout;    // ioss layout
    TextView iossView;    // ioss
    LinearLayout nameLayout;//名字layout
    LinearLayout phoneNumLayout;
    LinearLayout postLayout;
    LinearLayout provinceLayout;//省份layout
    LinearLayout city_layout;//城市layout
    TextView tv_province_star;
    LinearLayout address1_layout;
    LinearLayout houseLayout;//House No.layout
    LinearLayout districtLayout;//district layout
    LinearLayout mailLayout;//邮箱layout
    LinearLayout receiverLayout;//收货人layout
    /**
     * Each field is reached from a rule type key through getEditText, which reads it, and
     * setExceptionView, which marks it; setEditEnable disables all of them, and a field is enabled
     * again only when a rule or stop word for its key fails.
     */
    EditText et_name, et_phone, et_address1, et_address2, et_city, et_tax, et_postcode, et_province, et_email, et_district, et_receiver;
    TextView nameStar;
    TextView address1Star;
    TextView cityStar;
    TextView postStar;
    TextView mailStar;
    TextView districtStar;
    TextView phoneStar;
    TextView receiverStar, taxStar;
    TextView tv_country;//国家
    TextView houseNo;
    /**
     * Hint views under each field: setExceptionView writes the rule message into the matching one
     * and shows it, and resetMissLineText hides them all before every new check.
     */
    TextView nameMissView, phoneMissView, addOneMissView, taxMissView, mailMissView, districtMissView, houseNoMissView;
    TextView fromView;//出发地
    TextView receiverMissView, provinceMissView, cityMissView, postMissView;

    /**
     * Divider views that are shown and hidden together with their field's row, in initData by
     * whether the loaded value is empty and in initRuleTips when a rule names that row.
     */
    View phoneLine, postLine, iossLine, receiverLine;
    View mailLineView, districtLineView, houseNoLine, taxLineView;

    /**
     * Held as a plain View because it only has its visibility and alpha changed; it stays hidden
     * after initData unless the address has a tax ID or a dutyNo rule arrives.
     */
    private View taxLayout;//税号

    /**
     * Read from the intent in initEventAndData; it is used to load the data and is copied into the
     * update request on save.
     */
    private String orderCode;//订单编号
    /**
     * Rule types from the most recent initRuleTips run, cleared at the start of each run;
     * onSaveClick uses it to decide which empty fields block saving. A type can appear more than
     * once, which does not change the contains checks.
     */
    private final List<String> mustInputList = new ArrayList<>();//必填字段
    /**
     * Null until showInfo runs; onCheck and onSaveClick return early while it is null, so focus or
     * scroll events before loading do nothing.
     */
    private OrderAddressAndLogisticsRuleResponse.DataDTO orderData;//数据对象

    /**
     * Rule type values from the server that are matched in getEditText, setExceptionView,
     * initRuleTips and onSaveClick; other types, such as "city" and "CustomName", are written as
     * literals in those switches.
     */
    private static final String KEY_PHONE = "phone";
    private static final String KEY_DUTY_NO = "dutyNo";
    private static final String KEY_PROVINCE = "province";
    private static final String KEY_TOWN = "town";
    private static final String KEY_ZIP = "zip";
    private static final String KEY_HOUSE_NUMBER = "houseNumber";//门牌号
    private static final String KEY_EMAIL = "email";

    /**
     * Both consignee keys lead to the same receiver field in every switch that handles them.
     */
    private static final String CONSIGNEE_ID = "consigneeId";//收货人
    private static final String CONSIGNEE_ID2 = "recipientId";//收货人

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_edit_address;
    }

    @Override
    protected void initEventAndData() {
        // With no order code there is nothing to load, so the screen closes before initView and
        // before any request is made.
        orderCode = getIntent().getStringExtra("orderCode");
        if (TextUtils.isEmpty(orderCode)) {
            finish();
            return;
        }
        // The views have to be looked up before the request, because the response reaches showInfo
        // and initData, which write straight into these fields.
        initView();
        mPresenter.getOrderAddressAndLogisticsRuleList(orderCode);
    }

    private void initView() {
        setNormalTitle(getString(R.string.label_edit_address));
        normalContentView = findViewById(R.id.normalContentView);
        taxLayout = findViewById(R.id.taxLayout);//税号

        et_address1 = findViewById(R.id.et_address1);
        et_address2 = findViewById(R.id.et_address2);

        et_city = findViewById(R.id.et_city);//城市
        et_tax = findViewById(R.id.et_tax);
        et_province = findViewById(R.id.et_province);
        fromView = findViewById(R.id.fromView);
        et_receiver = findViewById(R.id.et_receiver);
        methodView = findViewById(R.id.methodView);
        et_postcode = findViewById(R.id.et_postcode);
        et_phone = findViewById(R.id.et_phone);
        et_name = findViewById(R.id.et_name);
        tv_country = findViewById(R.id.tv_country);
        et_email = findViewById(R.id.et_email);
        et_district = findViewById(R.id.et_district);

        mailLayout = findViewById(R.id.mailLayout);
        iossLayout = findViewById(R.id.iossLayout);
        receiverLayout = findViewById(R.id.receiverLayout);
        nameLayout = findViewById(R.id.nameLayout);
        address1_layout = findViewById(R.id.address1_layout);
        houseLayout = findViewById(R.id.houseLayout);
        city_layout = findViewById(R.id.city_layout);
        provinceLayout = findViewById(R.id.provinceLayout);
        phoneNumLayout = findViewById(R.id.phoneNumLayout);
        postLayout = findViewById(R.id.postLayout);
        districtLayout = findViewById(R.id.districtLayout);
        phoneStar = findViewById(R.id.phoneStar);
        postStar = findViewById(R.id.postStar);
        iossView = findViewById(R.id.iossView);
        nameMissView = findViewById(R.id.nameMissView);
        addOneMissView = findViewById(R.id.addOneMissView);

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
        receiverMissView = findViewById(R.id.receiverMissView);
        provinceMissView = findViewById(R.id.provinceMissView);
        tv_province_star = findViewById(R.id.tv_province_star);
        cityMissView = findViewById(R.id.cityMissView);


        nameStar = findViewById(R.id.nameStar);
        address1Star = findViewById(R.id.address1Star);
        cityStar = findViewById(R.id.cityStar);
        mailStar = findViewById(R.id.mailStar);
        districtStar = findViewById(R.id.districtStar);
        receiverStar = findViewById(R.id.receiverStar);
        houseNo = findViewById(R.id.houseNo);
        mailLineView = findViewById(R.id.mailLineView);
        districtLineView = findViewById(R.id.districtLineView);
        taxStar = findViewById(R.id.taxStar);
        houseNoMissView = findViewById(R.id.houseNoMissView);
        postMissView = findViewById(R.id.postMissView);
        // Taps on save go through NoDoubleClickViewListener, and its onNoDoubleClick callback is
        // what starts onSaveClick.
        findViewById(R.id.tv_save).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onSaveClick();
            }
        });

        // One listener serves every field. It ignores hasFocus, so onCheck runs both when a field
        // gains focus and when it loses it, refreshing the hints right after the user leaves a
        // field.
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onCheck();
            }
        };
        et_receiver.setOnFocusChangeListener(focusChangeListener);
        et_address1.setOnFocusChangeListener(focusChangeListener);
        et_address2.setOnFocusChangeListener(focusChangeListener);
        et_city.setOnFocusChangeListener(focusChangeListener);
        et_tax.setOnFocusChangeListener(focusChangeListener);
        et_province.setOnFocusChangeListener(focusChangeListener);
        et_receiver.setOnFocusChangeListener(focusChangeListener);
        et_postcode.setOnFocusChangeListener(focusChangeListener);
        et_phone.setOnFocusChangeListener(focusChangeListener);
        et_name.setOnFocusChangeListener(focusChangeListener);
        et_email.setOnFocusChangeListener(focusChangeListener);
        et_district.setOnFocusChangeListener(focusChangeListener);


        // Scrolling also runs onCheck, so the hints follow the current text while the user moves
        // through the form.
        final ScrollView scrollView = findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onCheck();
            }
        });
    }

    /**
     * Rebuilds the hints from the loaded rule list and stop words against the current text. Unlike
     * initData it does not call setEditEnable first, so a field unlocked by an earlier failure
     * stays enabled and highlighted even after its text passes; only the hint views are hidden and
     * shown again.
     */
    private void onCheck() {
        if (orderData == null) {
            return;
        }

        List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> tipsB = orderData.getAllRuleTipList();

        //提示恢复默认格式
        resetMissLineText();
        // Stop words are checked only when every rule tip passes or there are no tips. For
        // example, if a phone regex fails, toNext is false, so a banned word in the name is not
        // reported until the phone is fixed.
        boolean toNext = true;

        if (!CommonUtils.listIsEmpty(tipsB)) {
            toNext = initRuleTips(tipsB);
        }
        if ((toNext) && !CommonUtils.listIsEmpty(orderData.getAllStopWordList())) {
            initStopWords(orderData.getAllStopWordList(), false);
        }
    }

    /**
     * Copies the loaded address into the fields, then locks the form and runs the first check, so
     * a freshly opened order shows only the fields the rules reject as editable.
     */
    private void initData() {
        OrderAddressAndLogisticsRuleResponse.DataDTO.AddressDTO addressDTO = this.orderData.getAddress();
        if (addressDTO != null) {
            et_name.setText(addressDTO.getCustomerName());
            et_phone.setText(addressDTO.getPhone());
            et_address1.setText(addressDTO.getShippingAddress());
            fromView.setText(addressDTO.getAreaEnName());
            tv_country.setText(addressDTO.getCountry());//国家
            et_province.setText(addressDTO.getProvince());
            et_city.setText(addressDTO.getCity());
            et_postcode.setText(addressDTO.getZipCode());
            // The logistics name is passed through SPHelper.getShowMethodName before it is shown,
            // rather than being displayed as received.
            methodView.setText(SPHelper.getSpHelper().getShowMethodName(addressDTO.getLogisticsName()));
            et_address2.setText(addressDTO.getShippingAddress2());

            // The optional rows (email, district, tax ID, IOSS, consignee) appear only when the
            // loaded value is non-empty; initRuleTips can show the email, district, tax and
            // consignee rows again when a rule names their type, even if the value is empty.
            if (!TextUtils.isEmpty(addressDTO.getEmail())) {//邮箱
                et_email.setText(addressDTO.getEmail());
                mailLayout.setVisibility(View.VISIBLE);
                mailLineView.setVisibility(View.VISIBLE);
            } else {
                mailLayout.setVisibility(View.GONE);
                mailLineView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(addressDTO.getCountyTown())) {//镇或区
                et_district.setText(addressDTO.getCountyTown());
                districtLayout.setVisibility(View.VISIBLE);
                districtLineView.setVisibility(View.VISIBLE);
            } else {
                districtLayout.setVisibility(View.GONE);
                districtLineView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(addressDTO.getTaxid())) {//税号
                et_tax.setText(addressDTO.getTaxid());
                taxLayout.setVisibility(View.VISIBLE);
                taxLineView.setVisibility(View.VISIBLE);
            } else {
                taxLayout.setVisibility(View.GONE);
                taxLineView.setVisibility(View.GONE);
            }

            // IOSS is shown in a TextView, so it cannot be edited, and onSaveClick does not copy
            // it into the update request.
            if (!TextUtils.isEmpty(addressDTO.getIossNumber())) {    // ioss
                iossView.setText(addressDTO.getIossNumber());
                iossLayout.setVisibility(View.VISIBLE);
                iossLine.setVisibility(View.VISIBLE);
            } else {
                iossLayout.setVisibility(View.GONE);
                iossLine.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(addressDTO.getConsigneeId())) {//收货人
                et_receiver.setText(addressDTO.getConsigneeId());
                receiverLayout.setVisibility(View.VISIBLE);
                receiverLine.setVisibility(View.VISIBLE);
            } else {
                receiverLayout.setVisibility(View.GONE);
                receiverLine.setVisibility(View.GONE);
            }

        }

        // This part runs even when the address is null; the fields then stay empty, and any
        // required-type rule with a pattern will mark them.
        List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> tipsB = orderData.getAllRuleTipList();
        // Locking has to come before the rule checks, because setExceptionView enables and
        // highlights each failing field as it goes; reversing the order would lock the fields that
        // were just unlocked.
        setEditEnable();
        boolean toNext = true;
        if (!CommonUtils.listIsEmpty(tipsB)) {
            toNext = initRuleTips(tipsB);
        }
        if (toNext && !CommonUtils.listIsEmpty((this.orderData.getAllStopWordList()))) {
            initStopWords(this.orderData.getAllStopWordList(), false);
        }
    }

    /*
     * 敏感词规则返回提示
     * */
    private boolean initStopWords(List<OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO> wordList, boolean fromResult) {
        // Returns false if any entry was flagged. When fromResult is false, getStopWordsListNew
        // finds the listed words in the field's text, and only a non-empty match flags the field
        // and quotes the matched words. When fromResult is true, the server has already rejected
        // the entry, so every entry with a type and words is flagged and all of its words are
        // quoted.
        boolean allValid = true;
        for (OrderAddressAndLogisticsRuleResponse.DataDTO.AllStopWordListDTO swB : wordList) {
            if (swB == null) {
                continue;
            }
            // Entries with no type or no words are skipped, so they can never make the result
            // false.
            if (TextUtils.isEmpty(swB.getType()) || (CommonUtils.listIsEmpty(swB.getWords()))) {
                continue;//无类型或敏感词不处理
            }
            // A type unknown to getEditText gives an empty string to compare, and setExceptionView
            // ignores unknown types, so such an entry can change the return value without marking
            // any field.
            List<String> resultList = CommonUtils.getStopWordsListNew(swB.getWords(), getEditText(swB.getType()));
            if (fromResult || !CommonUtils.listIsEmpty(resultList)) {
                setExceptionView(swB.getType(), CommonUtils.getStopWordContent(fromResult ? swB.getWords() : resultList, swB.getEnMsg()));
                allValid = false;
            }
        }
        return allValid;
    }

    /*
     * 根据key获取EditText的内容
     * */
    private String getEditText(String type) {
        // Maps a rule type to the trimmed text of its field. A switch on a String throws
        // NullPointerException for null, so callers must pass a non-null type. "recipientAddress"
        // joins both address lines with no separator, so "12 Main St" and "Apt 3" are checked as
        // "12 Main StApt 3". Unknown types give "".
        switch (type) {
            case "CustomName":
            case "recipientName":
                return et_name.getText().toString().trim();
            case KEY_PHONE:
                return et_phone.getText().toString().trim();
            case KEY_DUTY_NO:
                return et_tax.getText().toString().trim();

            case KEY_ZIP:
                return et_postcode.getText().toString().trim();

            case "address":
            case "CustomAddress":
            case "recipientAddress1":
                return et_address1.getText().toString().trim();
            case "recipientAddress":
                return et_address1.getText().toString().trim() + et_address2.getText().toString().trim();

            case KEY_HOUSE_NUMBER:
            case "recipientAddress2":
                return et_address2.getText().toString().trim();

            case "city":
                return et_city.getText().toString().trim();

            case KEY_TOWN:
                return et_district.getText().toString().trim();

            case KEY_EMAIL:
                return et_email.getText().toString().trim();

            case KEY_PROVINCE:
                return et_province.getText().toString().trim();

            case CONSIGNEE_ID:
            case CONSIGNEE_ID2:
                return et_receiver.getText().toString().trim();
            default:
                return "";
        }
    }

    /*
     * 官方规则返回提示
     * */
    private void setExceptionView(String type, String msg) {
        // For a known type, this shows the message under the field, enables the field, restores
        // full opacity and turns its star red; unknown types fall through to default and change
        // nothing.
        switch (type) {
            case "CustomName":
            case "recipientName":
                //错误提示
                nameMissView.setText(msg);
                nameMissView.setVisibility(View.VISIBLE);
                //编辑框可编辑
                et_name.setEnabled(true);
                //提示样式
                nameLayout.setAlpha(1f);
                nameStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_red));
                break;

            case KEY_PHONE:
                phoneMissView.setText(msg);
                phoneMissView.setVisibility(View.VISIBLE);
                et_phone.setEnabled(true);
                phoneNumLayout.setAlpha(1f);  //透明度
                phoneStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_red));
                break;

            case KEY_DUTY_NO:
                taxMissView.setText(msg);
                taxMissView.setVisibility(View.VISIBLE);
                et_tax.setEnabled(true);
                taxLayout.setAlpha(1f);  //透明度
                taxStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_red));
                break;

            case KEY_ZIP:
                postMissView.setText(msg);
                postMissView.setVisibility(View.VISIBLE);
                et_postcode.setEnabled(true);
                postLayout.setAlpha(1f);  //透明度
                postStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_red));
                break;
            case "address":
            case "CustomAddress":
            case "recipientAddress1":
                addOneMissView.setText(msg);
                addOneMissView.setVisibility(View.VISIBLE);
                et_address1.setEnabled(true);
                address1_layout.setAlpha(1f);  //透明度
                address1Star.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_red));
                break;

            // The combined address type is read from both lines in getEditText, so both lines are
            // marked and unlocked with the same message.
            case "recipientAddress":
                houseNoMissView.setText(msg);
                houseNoMissView.setVisibility(View.VISIBLE);
                addOneMissView.setText(msg);
                addOneMissView.setVisibility(View.VISIBLE);
                et_address1.setEnabled(true);
                et_address2.setEnabled(true);
                houseLayout.setAlpha(1f);  //透明度
                houseNo.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_red));
                address1_layout.setAlpha(1f);  //透明度
                address1Star.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_red));
                break;

            // House number shares the second address line and its hint with "recipientAddress2".
            case KEY_HOUSE_NUMBER:
            case "recipientAddress2":
                houseNoMissView.setText(msg);
                houseNoMissView.setVisibility(View.VISIBLE);
                et_address2.setEnabled(true);
                houseLayout.setAlpha(1f);  //透明度
                houseNo.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_red));
                break;
            case "city":
                cityMissView.setText(msg);
                cityMissView.setVisibility(View.VISIBLE);
                et_city.setEnabled(true);
                city_layout.setAlpha(1f);  //透明度
                cityStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_red));
                break;
            case KEY_EMAIL:
                mailMissView.setText(msg);
                mailMissView.setVisibility(View.VISIBLE);
                et_email.setEnabled(true);
                mailLayout.setAlpha(1f);  //透明度
                mailStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_red));
                break;
            case KEY_TOWN:
                et_district.setEnabled(true);
                districtMissView.setText(msg);
                districtMissView.setVisibility(View.VISIBLE);
                districtLayout.setAlpha(1f);  //透明度
                districtStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_red));
                break;
            case KEY_PROVINCE:
                provinceMissView.setText(msg);
                provinceMissView.setVisibility(View.VISIBLE);
                et_province.setEnabled(true);
                provinceLayout.setAlpha(1f);  //透明度
                tv_province_star.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_red));
                break;

            case CONSIGNEE_ID:
            case CONSIGNEE_ID2:
                receiverMissView.setText(msg);
                receiverMissView.setVisibility(View.VISIBLE);
                et_receiver.setEnabled(true);
                receiverLayout.setAlpha(1f);  //透明度
                receiverStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_red));
                break;
            default:
                break;
        }

    }

    /*
     * 返回规则列表初始化
     * */
    private boolean initRuleTips(List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> tipsB) {
        // Rebuilds mustInputList and checks each non-null rule against the current text, marking
        // failures through setExceptionView. The first matching branch decides the kind of check:
        // a regex when expression is set, a length range for name, city or address types, a pair
        // of line patterns for house number with an extended pattern, and otherwise
        // matchExpression with the empty expression. Returns true only if no rule failed.
        mustInputList.clear();
        boolean allValid = true;
        for (OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean tbB : tipsB) {
            if (tbB == null) {
                continue;
            }
            //门牌号有地址正则时不算必填，其余都是必填
            if (!TextUtils.equals(KEY_HOUSE_NUMBER, tbB.getType())
                    || (tbB.getExpressionExtend() == null) || TextUtils.isEmpty(tbB.getExpressionExtend().getAddress1())) {
                mustInputList.add(tbB.getType());
            }

            // A non-empty expression takes priority, so a name rule that carries both a pattern
            // and a max length is checked only against the pattern.
            if (!TextUtils.isEmpty(tbB.getExpression())) {//正则匹配
                if (!CommonUtils.matchExpression(tbB.getExpression(), getEditText(tbB.getType()))) {
                    setExceptionView(tbB.getType(), tbB.getMsgEn());
                    allValid = false;
                }
            } else if (TextUtils.equals("CustomName", tbB.getType())
                    || TextUtils.equals("recipientName", tbB.getType())) {
                // The max is checked before the min, and a value of 0 or less turns that bound
                // off. The message is used as a format string with min and then max as arguments;
                // for example, min 2, max 35 and a 40-character name fails here and passes 2 and
                // 35 into msgEn. Arguments beyond the placeholders are ignored.
                if ((tbB.getMax() > 0) && (et_name.getText().toString().trim().length() > tbB.getMax())) {
                    setExceptionView(tbB.getType(), String.format(tbB.getMsgEn(), tbB.getMin(), tbB.getMax()));
                    allValid = false;
                } else if ((tbB.getMin() > 0) && (et_name.getText().toString().trim().length() < tbB.getMin())) {
                    setExceptionView(tbB.getType(), String.format(tbB.getMsgEn(), tbB.getMin(), tbB.getMax()));
                    allValid = false;
                }
            } else if (TextUtils.equals("city", tbB.getType())) {
                if ((tbB.getMax() > 0) && (et_city.getText().toString().trim().length() > tbB.getMax())) {
                    setExceptionView(tbB.getType(), String.format(tbB.getMsgEn(), tbB.getMin(), tbB.getMax()));
                    allValid = false;
                } else if ((tbB.getMin() > 0) && (et_city.getText().toString().trim().length() < tbB.getMin())) {
                    setExceptionView(tbB.getType(), String.format(tbB.getMsgEn(), tbB.getMin(), tbB.getMax()));
                    allValid = false;
                }
            } else if (TextUtils.equals("address", tbB.getType())
                    || TextUtils.equals("recipientAddress", tbB.getType())
                    || TextUtils.equals("recipientAddress1", tbB.getType())
                    || TextUtils.equals("customAddress", tbB.getType())
                    || TextUtils.equals("CustomAddress", tbB.getType())) {//地址校验
                // Address length is the sum of both trimmed lines, so with max 50, lines of 30 and
                // 25 characters give 55 and fail even though each line alone fits.
                if ((tbB.getMax() > 0) && ((et_address1.getText().toString().trim().length()) + (et_address2.getText().toString().trim().length()) > tbB.getMax())) {
                    setExceptionView(tbB.getType(), String.format(tbB.getMsgEn(), tbB.getMin(), tbB.getMax()));
                    allValid = false;
                } else if ((tbB.getMin() > 0) && (et_address1.getText().toString().trim().length() + et_address2.getText().toString().trim().length() < tbB.getMin())) {
                    setExceptionView(tbB.getType(), String.format(tbB.getMsgEn(), tbB.getMin(), tbB.getMax()));
                    allValid = false;
                }
            } else if (TextUtils.equals(KEY_HOUSE_NUMBER, tbB.getType()) && (tbB.getExpressionExtend() != null) && !TextUtils.isEmpty(tbB.getExpressionExtend().getAddress1())) {//地址2校验
                //找出address1、address2
                boolean address1Valid = CommonUtils.matchExpression2(tbB.getExpressionExtend().getAddress1(), et_address1.getText().toString().trim());
                boolean address2Valid = CommonUtils.matchExpression2(tbB.getExpressionExtend().getAddress2(), et_address2.getText().toString().trim());
                if (!address1Valid && !address2Valid) {//一个正则表达式都匹配不到，所以是门牌号错误
                    et_address2.setEnabled(true);
                    // The house row is unlocked here directly, while the message goes to the first
                    // address line's hint through the "address" case, which also enables that
                    // line.
                    houseLayout.setAlpha(1f);  //透明度

                    // If both lines are empty, no hint is shown but the rule still counts as
                    // failed, which blocks saving.
                    if (!TextUtils.isEmpty(et_address1.getText().toString().trim())
                            || !TextUtils.isEmpty(et_address2.getText().toString().trim())) {
                        setExceptionView("address", tbB.getMsgEn());
                    }
                    allValid = false;
                }
            } else if (!CommonUtils.matchExpression(tbB.getExpression(), getEditText(tbB.getType()))) {
                setExceptionView(tbB.getType(), tbB.getMsgEn());
                allValid = false;
            }

            // Runs for every rule, whether it passed or not, so required rows and stars show as
            // soon as the rules load. The house number star follows the same condition that adds
            // it to mustInputList.
            switch (tbB.getType()) {
                case KEY_DUTY_NO:
                    taxLayout.setVisibility(View.VISIBLE);
                    taxLineView.setVisibility(View.VISIBLE);
                    break;
                case KEY_ZIP:
                    postStar.setVisibility(View.VISIBLE);
                    break;
                case KEY_EMAIL:
                    mailLayout.setVisibility(View.VISIBLE);
                    mailLineView.setVisibility(View.VISIBLE);
                    break;
                case KEY_TOWN:
                    districtLayout.setVisibility(View.VISIBLE);
                    districtLineView.setVisibility(View.VISIBLE);
                    break;
                case KEY_HOUSE_NUMBER:
                    if ((tbB.getExpressionExtend() == null) || TextUtils.isEmpty(tbB.getExpressionExtend().getAddress1())) {//门牌号*
                        houseNo.setVisibility(View.VISIBLE);
                    }
                    break;
                case KEY_PHONE:
                    phoneStar.setVisibility(View.VISIBLE);
                    break;
                case CONSIGNEE_ID:
                case CONSIGNEE_ID2:
                    receiverLayout.setVisibility(View.VISIBLE);
                    receiverLine.setVisibility(View.VISIBLE);
                    break;
                case KEY_PROVINCE:
                    tv_province_star.setVisibility(View.VISIBLE);
                    break;
            }
        }
        return allValid;
    }


    /**
     * Disables all eleven editable fields and dims their rows to half opacity with gray stars. The
     * country, origin, method and IOSS views are not touched, since they are not editable here.
     */
    private void setEditEnable() {
        et_name.setEnabled(false);
        et_address1.setEnabled(false);//地址1
        et_address2.setEnabled(false);//地址2
        et_city.setEnabled(false);
        et_province.setEnabled(false);
        et_postcode.setEnabled(false);
        et_phone.setEnabled(false);
        et_tax.setEnabled(false);

        et_email.setEnabled(false);
        et_district.setEnabled(false);
        et_receiver.setEnabled(false);

        //alpha  姓名
        nameLayout.setAlpha(0.5f);
        nameStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_gray2));

        address1_layout.setAlpha(0.5f);//地址1
        address1Star.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_gray2));

        houseLayout.setAlpha(0.5f);//门牌号
        houseNo.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_gray2));


        city_layout.setAlpha(0.5f);//市
        cityStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_gray2));

        provinceLayout.setAlpha(0.5f);//省
        tv_province_star.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_gray2));

        postLayout.setAlpha(0.5f);//邮政编码
        postStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_gray2));

        phoneNumLayout.setAlpha(0.5f);//电话
        phoneStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_gray2));

        taxLayout.setAlpha(0.5f);//税号
        taxStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_gray2));

        mailLayout.setAlpha(0.5f);
        mailStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_gray2));

        districtLayout.setAlpha(0.5f);
        districtStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_gray2));

        receiverLayout.setAlpha(0.5f);
        receiverStar.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_gray2));
    }

    /**
     * 提交资料
     */
    public void onSaveClick() {//必填，多少字符
        // The keyboard is hidden first, so the toasts and hints below are not covered.
        CommonUtils.hideInput(normalContentView);
        // Name and city are required no matter what the rules say; every other empty check applies
        // only if the last rule list named that type. The first address line is checked only under
        // "recipientAddress1", not under the other address types.
        if (et_name.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_name));
            return;
        }

        if (mustInputList.contains(KEY_PHONE) && et_phone.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_phone));
            return;
        }

        if (mustInputList.contains("recipientAddress1") && et_address1.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.order_hint_please_enter_address));
            return;
        }
        if (mustInputList.contains(KEY_HOUSE_NUMBER) && et_address2.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.order_hint_please_enter_address2));
            return;
        }
        if (et_city.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_city));
            return;
        }
        if (mustInputList.contains(KEY_PROVINCE) && et_province.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter Province");
            return;
        }
        if (mustInputList.contains(KEY_DUTY_NO) && et_tax.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.order_hint_please_enter_tax_id));  //税号
            return;
        }
        if (mustInputList.contains(KEY_ZIP) && et_postcode.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon(getString(R.string.label_please_input_postcode));
            return;
        }

        // Email is checked for presence and then format only when a rule requires it, so a
        // non-empty but malformed email passes when it is optional.
        if (mustInputList.contains(KEY_EMAIL) && et_email.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter an email.");
            return;
        }
        //邮箱格式校验
        if (mustInputList.contains(KEY_EMAIL) && !CommonUtils.isValidEmail(et_email.getText().toString().trim())) {
            ToastHelper.errorWithicon(getString(com.cj.accountmoudle.R.string.suggest_please_enter_correct_email));
            return;
        }

        if (mustInputList.contains(KEY_TOWN) && et_district.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter a county.");
            return;
        }

        if ((mustInputList.contains(CONSIGNEE_ID) || mustInputList.contains(CONSIGNEE_ID2)) && et_receiver.getText().toString().trim().length() == 0) {
            ToastHelper.errorWithicon("Please enter a Consignee ID.");
            return;
        }

        // This guard comes after the empty-field checks, so a toast can still appear before the
        // data loads, but nothing is sent until orderData exists.
        if (orderData == null) {
            return;
        }
        List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> tipsB = orderData.getAllRuleTipList();

        //提示恢复默认格式
        resetMissLineText();

        // Saving stops if any rule fails, or if the rules pass and a stop word matches. If the
        // rules pass and there are no stop words, it goes on to build the request.
        boolean toNext = true;
        if (!CommonUtils.listIsEmpty(tipsB)) {
            toNext = initRuleTips(tipsB);
        }
        if (toNext && !CommonUtils.listIsEmpty(orderData.getAllStopWordList())) {
            if (!initStopWords(orderData.getAllStopWordList(), false)) {
                return;
            }
        } else {
            if (!toNext) {
                return;
            }
        }

        // Every field is sent, including rows that are hidden; these carry whatever text they
        // hold, which is empty for a row hidden because its loaded value was empty.
        UpdateOrderAddressRequest addressRequest = new UpdateOrderAddressRequest();
        addressRequest.setConsigneeId(et_receiver.getText().toString().trim());
        addressRequest.setCountyTown(et_district.getText().toString().trim());//区
        addressRequest.setCustomerName(et_name.getText().toString().trim());//收件人
        addressRequest.setEmail(et_email.getText().toString().trim());//邮箱
        addressRequest.setOrderCode(orderCode);//订单编号
        addressRequest.setPhone(et_phone.getText().toString().trim());

        addressRequest.setShippingAddress(et_address1.getText().toString().trim());//地址
        addressRequest.setShippingAddress2(et_address2.getText().toString().trim());//地址2
        addressRequest.setTaxid(et_tax.getText().toString().trim());//税号
        addressRequest.setZipCode(et_postcode.getText().toString().trim());//邮政编码

        //城市、省份
        addressRequest.setProvince(et_province.getText().toString().trim());
        addressRequest.setCity(et_city.getText().toString().trim());
        // The outcome comes back through showResult.
        mPresenter.update(addressRequest);
    }

    @Override
    public void showInfo(OrderAddressAndLogisticsRuleResponse.DataDTO data) {
        orderData = data;
        initData();
    }

    @Override
    public void showResult(UpdateOrderAddressResponse.DataBean data) {
        // A null result means the update was accepted, so the screen shows a toast and closes.
        if (data == null) {
            ToastHelper.normalRectBg("Updated Successfully");
            finish();
        } else {
            //提示恢复默认格式
            resetMissLineText();

            // A non-null result carries the rules and stop words the server rejected. The fields
            // are not locked again first, so fields unlocked earlier stay editable, and
            // mustInputList now follows this list.
            List<OrderZFShippingMethodResponse.LogisticListBean.RuleTipsBean> tipsB = data.getRuleTipList();
            if (!CommonUtils.listIsEmpty(tipsB)) {
                initRuleTips(tipsB);
            }
            boolean toNext = true;
            // The return value of this run decides whether the server's stop words are shown.
            if (!CommonUtils.listIsEmpty(tipsB)) {
                toNext = initRuleTips(tipsB);
            }
            if (toNext && !CommonUtils.listIsEmpty(data.getStopWordList())) {
                // fromResult is true, so every returned stop-word entry is marked with all of its
                // words, whether or not they are found in the current text.
                initStopWords(data.getStopWordList(), true);
            }
        }
    }

    @Override
    public void toList() {
        if (cityMissView != null) {
            cityMissView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This is checked again after the delay, so nothing is posted and finish is
                    // not called a second time if the user has already left the screen.
                    if ((cityMissView == null) || isFinishing()) {
                        return;
                    }
                    EventBus.getDefault().postSticky(new OrderDropChangedEvent());
                    finish();
                }
            }, 1500);
        }
    }

    /**
     * Hides every field's hint, the city hint included, before the rules are checked again.
     */
    private void resetMissLineText() {
        phoneMissView.setVisibility(View.GONE);
        cityMissView.setVisibility(View.GONE);
        taxMissView.setVisibility(View.GONE);
        mailMissView.setVisibility(View.GONE);
        postMissView.setVisibility(View.GONE);
        districtMissView.setVisibility(View.GONE);
        houseNoMissView.setVisibility(View.GONE);
        nameMissView.setVisibility(View.GONE);
        addOneMissView.setVisibility(View.GONE);
        receiverMissView.setVisibility(View.GONE);
        provinceMissView.setVisibility(View.GONE);
    }
}
