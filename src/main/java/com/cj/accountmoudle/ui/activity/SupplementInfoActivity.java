/*
 * Collects missing profile details (username or email, first and last name, an optional phone and
 * a country) either to finish a Google or Facebook sign-in that has no session yet, or to complete
 * the stored profile of a logged-in user. The caller passes a JSON SupplementInfoBean through
 * startActivityInstance, and the stored user info or the third-party bean pre-fills the fields.
 * Four text watchers and a debounced email check each keep one validity flag, and nextView is
 * enabled only while all four of those flags are true. Tapping Next asks the presenter to verify
 * the username or email, and its view callbacks lead on to a phone check, onSaveInfo and finally
 * showSuccess. Country and dialing-code picks come back as sticky EventBus events, and bPhoneClick
 * decides which field each one fills.
 */
package com.cj.accountmoudle.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.LoginUserInfoBean;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.accountmoudle.ui.mvp.contract.SupplementContract;
import com.cj.accountmoudle.ui.mvp.presnter.SupplementInfoPresenter;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.custom.view.ClearTextInputEditText;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.event.WhatsAppCodeEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.SupplementInfoBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CJTextWatcher;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description :  第三方登录完善用户信息
 */
public class SupplementInfoActivity extends BaseActivity<SupplementInfoPresenter> implements SupplementContract.View {

    /**
     * View references bound by findViewById in initView; they stay null until initEventAndData has
     * run it.
     */
    TextView phoneCodeView;
    ClearTextInputEditText etPhone;
    TextView titlePhoneNumView;
    ConstraintLayout phoneNumLayout;
    TextInputLayout til_username;
    ClearTextInputEditText et_username;
    ClearTextInputEditText et_email;
    TextInputLayout til_email;
    TextInputLayout til_firstname;
    TextInputLayout til_lastname;
    ClearTextInputEditText et_firstname;
    ClearTextInputEditText et_lastname;
    TextInputLayout til_phone;
    TextView nextView;
    TextView countryView;

    /**
     * Starts as an empty bean so getters work when no extra was passed; it is replaced by the
     * parsed intent JSON when that extra is non-empty.
     */
    private SupplementInfoBean bean = new SupplementInfoBean();

    /**
     * Debounce watcher created in initPasswordObservable, attached to et_email and detached in
     * onDestroy.
     */
    private TextWatcher textWatcher;
    /**
     * Dialing code without the plus sign, taken from the stored phone, a picked country or
     * showBChina; it is joined as "code-number" when a phone is saved or checked.
     */
    private String phoneCode;

    /**
     * Besides returning the layout, it makes the status bar transparent and pads the content
     * bottom by the navigation bar height passed through DpPxUtils.dip2px.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        int navigationBarHeight = StatusBarUtils.getNavigationBarHeight(this);
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(navigationBarHeight));
        return R.layout.activity_supplement_info;
    }

    @Override
    protected void initEventAndData() {
        String starData = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (!TextUtils.isEmpty(starData)) {
            bean = new Gson().fromJson(starData, SupplementInfoBean.class);
        }
        initView();
        // Listeners go on before any pre-fill, so the setText calls in initData and initThirdData
        // run the watchers and set the validity flags.
        setListener();

        findViewById(R.id.backView).setVisibility(View.GONE);

        setTitleRightIcon(R.mipmap.ic_close_white);
        findViewById(R.id.rightImageView).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        // A logged-in user completes the stored profile; otherwise this must be a third-party
        // sign-in still in progress.
        if (UserDataManager.instance().bUserLogin()) {
            initData();
        } else {
            //有三方登录的情况
            if (TextUtils.isEmpty(bean.getGoogleId()) && TextUtils.isEmpty(bean.getFacebookId())) {
                finish();
                setResult(Activity.RESULT_OK);
                return;
            }
            initThirdData();
        }

    }

    /**
     * Back and the close icon both report RESULT_OK, so the caller sees the same result code
     * whether or not the form was submitted.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    private void initView() {
        phoneCodeView = findViewById(R.id.phoneCodeView);
        phoneCodeView.setOnClickListener(this::onPhoneAreaIdViewClick);

        etPhone = findViewById(R.id.et_phone);

        til_username = findViewById(R.id.til_username);
        til_phone = findViewById(R.id.til_phone);
        til_email = findViewById(R.id.til_email);
        til_firstname = findViewById(R.id.til_firstname);
        til_lastname = findViewById(R.id.til_lastname);
        et_username = findViewById(R.id.et_username);
        et_email = findViewById(R.id.et_email);
        et_firstname = findViewById(R.id.et_firstname);
        et_lastname = findViewById(R.id.et_lastname);
        // Horizontal scrolling keeps each field on one line that scrolls instead of wrapping long
        // text.
        et_firstname.setHorizontallyScrolling(true);
        et_lastname.setHorizontallyScrolling(true);
        etPhone.setHorizontallyScrolling(true);

        titlePhoneNumView = findViewById(R.id.titlePhoneNumView);
        phoneNumLayout = findViewById(R.id.phoneNumLayout);

        nextView = findViewById(R.id.nextView);
        nextView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onNext();
            }
        });

        countryView = findViewById(R.id.countryView);
        // The country row and the dialing-code view open the same search screen with the same aim
        // string, so a returning SelectCountryEvent can only be told apart by bPhoneClick.
        findViewById(R.id.countryLayout).setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouter.getInstance().build("/app/web/CountrySearchActivity")
                        .withString(START_ACTIVITY_INTENT, "AIM_USER_REGISTER_ACTIVITY")
                        .withBoolean(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE2, true)
                        .withBoolean("IS_SHOW_COUNTRY_CODE",true)
                        .navigation();
                // Cleared so that onSelectCountry writes the pick into the country field rather
                // than the dialing code.
                bPhoneClick = false;
            }
        });
    }


    private void setListener() {
        et_username.addTextChangedListener(textWatcher1);
        et_firstname.addTextChangedListener(textWatcher2);
        et_lastname.addTextChangedListener(textWatcher3);
        etPhone.addTextChangedListener(textWatcher4);
        initPasswordObservable();
    }

    /**
     * Third-party sign-in path: the username row is hidden and the phone starts as valid, because
     * no phone text is set here that would make watcher four run.
     */
    private void initThirdData() {
        if (bean == null) {
            finish();
            return;
        }
        bPhone = true;

        til_username.setVisibility(View.GONE);

        String emailUsername = bean.getName();
        if (!TextUtils.isEmpty(emailUsername)) {
            et_username.setText(emailUsername);
        }
        // Set after the prefill, whose watcher would judge the hidden name's length.
        bUsername = true;

        String authFirstName = bean.getFirstName();
        if (!TextUtils.isEmpty(authFirstName)) {
            et_firstname.setText(authFirstName);
        }
        String authLastname = bean.getLastName();
        if (!TextUtils.isEmpty(authLastname)) {
            et_lastname.setText(authLastname);
        }
        // Asks the presenter for the user's location; showBChina is the view callback that takes a
        // country code and fills the dialing code and country only where they are still empty.
        mPresenter.isChinaIP();
    }

    /**
     * Pre-fills the form from the stored user info, and which of username or email is required
     * depends on bean.isbThird().
     */
    private void initData() {
        LoginUserInfoBean.ResultBean userInfo = UserDataSPHelper.getUserDataSpHelper().getUserInfo();
        if (userInfo != null) {
            // Third-party account: email is the editable identity, so username is hidden and its
            // flag forced true.
            if (bean.isbThird()) {
                til_username.setVisibility(View.GONE);
                bUsername = true;

                til_email.setVisibility(View.VISIBLE);
                //autoEmail
                String userInfoEmail = userInfo.getEmail();
                if (!TextUtils.isEmpty(userInfoEmail)) {
                    et_email.setText(userInfoEmail);
                    // A stored email stays editable only when the stored status equals "3"; in any
                    // other case it is shown dimmed and locked.
                    if (!TextUtils.equals(userInfo.getStatus(), "3")){
                        et_email.setEnabled(false);
                        et_email.setAlpha(0.5f);
                    }else {
                        et_email.setEnabled(true);
                        et_email.setAlpha(1);
                    }
                }else {
                    et_email.setText("");
                    et_email.setEnabled(true);
                    et_email.setAlpha(1);
                }
            } else {
                til_username.setVisibility(View.VISIBLE);
                // Email is hidden here, so its flag is set directly; the debounced check would
                // otherwise never run and Next would stay disabled.
                bEmailValidate = true;

                til_email.setVisibility(View.GONE);
                //autoUserName
                String loginName = userInfo.getLoginName();
                if (!TextUtils.isEmpty(loginName)) {
                    et_username.setText(loginName);
                    et_username.setEnabled(false);
                    // Forced true after setText because the watcher judged the stored name by
                    // length; a stored name of "abc" would fail the 4 to 16 rule, and lines below
                    // clear the error it raised.
                    bUsername = true;
                    et_username.setAlpha(0.5f);
                    til_username.setErrorEnabled(false);
                    til_username.setError(null);
                }else {
                    et_username.setEnabled(true);
                    et_username.setAlpha(1);
                }
            }

            //autoFirstName
            String forumFirstName = userInfo.getForumFirstName();
            if (!TextUtils.isEmpty(forumFirstName)) {
                et_firstname.setText(forumFirstName);
            }
            //autoLastName
            String forumLastName = userInfo.getForumLastName();
            if (!TextUtils.isEmpty(forumLastName)) {
                et_lastname.setText(forumLastName);
            }
            //autoPhone
            String phone = userInfo.getPhone();
            // A stored phone is expected as code and number joined by a dash. If the split yields
            // two parts and the code is known, for example "44" and "7700900123", the code view
            // shows "+44", the field gets "7700900123" and phoneCode becomes "44"; otherwise the
            // whole string goes into the number field.
            if (!TextUtils.isEmpty(phone) && phone.contains("-")) {
                String[] split = CommonUtils.splitPhoneAtSecondDash(phone);
                if (split != null && split.length == 2) {
                    String country_phone = split[0];
                    // Kept for the fallback after the country lookup, where the phone's country
                    // fills the country field.
                    countryBean = CommonUtils.bExistPhoneCode(country_phone);
                    if (countryBean != null && !TextUtils.isEmpty(countryBean.getId())){
                        this.country_phone = countryBean.getId();
                        String phoneNum = split[1];
                        phoneCodeView.setText("+" + country_phone);
                        etPhone.setText(phoneNum);
                        phoneCode = country_phone;
                    }else {
                        etPhone.setText(phone);
                    }
                }else {
                    etPhone.setText(phone);
                }
            } else {
                // A null phone becomes an empty field, which watcher four treats as valid because
                // the phone is optional.
                etPhone.setText(phone != null ? phone : "");
            }

            //Autocountry
            String country = userInfo.getCountry();
            List<CountryBean> countryBeans = SPHelper.getSpHelper().getCountryList();
            // Only a stored country shorter than three characters is matched, case-insensitively,
            // against the cached country list; a match returns early and skips the fallback below.
            if (!TextUtils.isEmpty(country) && country.length() < 3){
                for (CountryBean bean : countryBeans) {
                    if (bean.getId().equalsIgnoreCase(country)){
                        this.country = bean.getId();
                        countryName = bean.getNameEn();
                        countryView.setText(String.format("%s（%s)",countryName,this.country));
                        if (TextUtils.isEmpty(phoneCode)){
                            mPresenter.isChinaIP();
                        }
                        return;
                    }
                }
            }
        }
        // Reached without stored info or a country match: the phone's country is used if one was
        // found, or else the presenter is asked for a location-based default.
        if (countryBean != null){
            country = countryBean.getId();
            countryName = countryBean.getNameEn();
            countryView.setText(String.format("%s（%s)",countryName,country));
        }else {
            mPresenter.isChinaIP();
        }

    }

    /**
     * Decides whether the server must verify the identity field before saving: an unchanged email
     * or login name skips the check and goes straight to the success path.
     */
    private void onNext() {
        String username = et_username.getText().toString().trim();// 用户名
        String userEmail = et_email.getText().toString().trim();// 用户邮箱
        boolean bLogin = UserDataManager.instance().bUserLogin();
        if (bLogin) {
            if (bean.isbThird()) {
                if (TextUtils.isEmpty(userEmail)) {
                    CommonUtils.showInput(et_email);
                    return;
                }
                if (!TextUtils.equals(UserDataSPHelper.getUserDataSpHelper().getUserInfo().getEmail(), userEmail)) {
                    mPresenter.goNetAuthUserNameAndEmail("", userEmail);
                } else {
                    showAuthUserNameAndEmailSucceedView();
                }
            } else {
                if (TextUtils.isEmpty(username)) {
                    CommonUtils.showInput(et_username);
                    return;
                }
                if (!TextUtils.equals(UserDataSPHelper.getUserDataSpHelper().getUserInfo().getLoginName(), username)) {
                    mPresenter.goNetAuthUserNameAndEmail(username, "");
                } else {
                    showAuthUserNameAndEmailSucceedView();
                }
            }
        } else {
            // Without a session only the email is checked, and the username argument is always
            // empty.
            mPresenter.goNetAuthUserNameAndEmail("", userEmail);
        }
    }

    /**
     * Username rule: trimmed length from 4 to 16. For example "ab" shows the length error and
     * disables Next, while "abcd" clears it.
     */
    CJTextWatcher textWatcher1 = new CJTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String trim = et_username.getText().toString().trim();
            boolean strIsEmpty = CommonUtils.strIsEmpty(trim);
            bUsername = !strIsEmpty && trim.length() >= 4 && trim.length() <= 16;
            if (!bUsername) {
                if (til_username != null) {
                    til_username.setErrorEnabled(true);
                    til_username.setError(getString(R.string.suggest_username_length_not_enough));
                }
            } else {
                if (til_username != null) {
                    til_username.setErrorEnabled(false);
                    til_username.setError(null);
                }
            }

            nextView.setEnabled(bUsername && bFirstLast && bFirstLast && bEmailValidate && bPhone);
        }
    };

    /**
     * Validity flags, false by default, with one writer each: the username watcher, the email
     * handler, the name watchers and the phone watcher. bPhoneClick is not a validity flag; it
     * only routes country picks.
     */
    private boolean bUsername, bEmailValidate, bFirstLast, bPhoneClick, bPhone;
    /**
     * Runs on first-name edits and reads both name fields, so either field re-evaluates the pair.
     * Both must be non-empty with a combined trimmed length under 40; 25 plus 15 gives 40 and
     * fails, 25 plus 14 passes. The error always appears under the last-name field.
     */
    CJTextWatcher textWatcher2 = new CJTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String firstName = et_firstname.getText().toString().trim();
            String lastName = et_lastname.getText().toString().trim();

            if ((firstName.length() + lastName.length()) >= 40) {
                til_lastname.setErrorEnabled(true);
                til_lastname.setError(getString(R.string.suggest_first_name_and_last_name_are_no_more_than_40_characters));
            } else {
                til_lastname.setErrorEnabled(false);
                til_lastname.setError(null);
            }

            bFirstLast = firstName.length() > 0 && lastName.length() > 0 && (firstName.length() + lastName.length()) < 40;
            nextView.setEnabled(bUsername && bFirstLast && bEmailValidate && bPhone);
        }
    };

    /**
     * Same rule as the first-name watcher, attached to the last-name field.
     */
    CJTextWatcher textWatcher3 = new CJTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (til_lastname == null) return;
            String firstName = et_firstname.getText().toString().trim();
            String lastName = et_lastname.getText().toString().trim();

            if ((firstName.length() + lastName.length()) >= 40) {
                til_lastname.setErrorEnabled(true);
                til_lastname.setError(getString(R.string.suggest_first_name_and_last_name_are_no_more_than_40_characters));
            } else {
                til_lastname.setErrorEnabled(false);
                til_lastname.setError(null);
            }

            bFirstLast = firstName.length() > 0 && lastName.length() > 0 && (firstName.length() + lastName.length()) < 40;
            nextView.setEnabled(bUsername && bFirstLast && bEmailValidate && bPhone);
        }
    };

    /**
     * The phone is optional: empty is valid, otherwise the trimmed length must be 7 to 11.
     * "123456" fails, "1234567" passes and a 12-character value fails.
     */
    CJTextWatcher textWatcher4 = new CJTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String trim = etPhone.getText().toString().trim();
            bPhone = !CommonUtils.strIsEmpty(trim) && trim.length() >= 7 && trim.length() < 12;
            if (TextUtils.isEmpty(trim)) {
                bPhone = true;
            }
            if (!bPhone) {
                if (CommonUtils.strIsEmpty(trim)) {
                    til_phone.setError(getString(R.string.account_suggest_no_phone));
                } else {
                    til_phone.setError(getString(R.string.account_suggest_invalid_phone));
                }
                til_phone.setErrorEnabled(true);
            } else {
                til_phone.setError(null);
                til_phone.setErrorEnabled(false);
            }

            nextView.setEnabled(bUsername && bFirstLast && bEmailValidate && bPhone);
        }
    };

    /**
     * Each change to the email cancels the pending check and schedules a new one 2000 ms later, so
     * validation runs only once typing pauses for two seconds.
     */
    private void initPasswordObservable() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 2000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_email.addTextChangedListener(textWatcher);
    }

    /**
     * Holds the last email result; only bEmailValidate feeds the Next button.
     */
    private boolean validateEmail;
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(200);
        }
    };
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the activity and its messages may touch views there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 200 comes only from mRunnable, after the two-second pause in email
                // typing.
                case 200:
                    String email = et_email.getText().toString().trim();
                    validateEmail = email != null && CommonUtils.isValidEmail(email);
                    bEmailValidate = validateEmail;
                    if (!validateEmail) {
                        if (til_email != null) {
                            til_email.setErrorEnabled(true);
                            til_email.setError(getString(R.string.suggest_please_enter_correct_email));
                        }
                    } else {
                        if (til_email != null) {
                            til_email.setErrorEnabled(false);
                            til_email.setError(null);
                        }
                    }

                    if (nextView != null) {
                        nextView.setEnabled(bUsername && bFirstLast && bEmailValidate && bPhone);
                    }
                    break;
            }
        }
    };


    /**
     * Marks the pick as a dialing-code choice before opening the search screen, so the returning
     * event sets phoneCode and country_phone.
     */
    public void onPhoneAreaIdViewClick(View view) {
        bPhoneClick = true;
        ARouter.getInstance().build("/app/web/CountrySearchActivity")
                .withString(START_ACTIVITY_INTENT, "AIM_USER_REGISTER_ACTIVITY")
                .withBoolean(BaseCenterActivity.START_ACTIVITY_INTENT_BUNDLE2, true)
                .navigation();
    }

    /**
     * country holds the chosen country's id and countryName its English name, both sent when
     * saving; country_phone holds the id of the country whose dialing code was picked and is
     * passed to checkPhone.
     */
    private String countryName,country,country_phone;
    private CountryBean countryBean;

    /**
     * Sticky, so a pick posted before registration is still delivered on register; removing it
     * stops the same pick from being delivered again later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelectCountry(SelectCountryEvent event) {
        if (event.getAim().equals("AIM_USER_REGISTER_ACTIVITY")) {
            EventBus.getDefault().removeStickyEvent(event);
            if (event.getBrand() != null) {
                if (bPhoneClick) {
                    phoneCode = event.getBrand().getPhoneCode();
                    phoneCodeView.setText("+" + phoneCode);
                    country_phone = event.getBrand().getId();
                } else {
                    country = event.getBrand().getId();
                    countryName = event.getBrand().getNameEn();
                    countryView.setText(String.format("%s（%s)",countryName,country));
                }
            }
        }
    }

    /**
     * Any sticky WhatsApp login event with a non-empty code closes this screen with RESULT_OK.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWALoginEvent(WhatsAppCodeEvent event) {
        if (event == null || TextUtils.isEmpty(event.getLoginCode()))
            return;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showAuthEmailExist() {
        til_email.setErrorEnabled(true);
        til_email.setError("The email address is registered.");
    }

    @Override
    public void showAuthEmailOtherExist() {
        til_email.setErrorEnabled(true);
        til_email.setError("This email cannot be registered for the account, please try another one.");
    }

    /**
     * Presenter signal to go ahead and save the form.
     */
    @Override
    public void showRegisterNext() {
        onSaveInfo();
    }


    /**
     * The match uses only countryCode; hChina is only checked for null. The first matching country
     * fills the dialing code if phoneCode is empty and the country if its view is blank, and the
     * loop stops there.
     */
    @Override
    public void showBChina(Boolean hChina, String countryCode) {
        if (hChina == null) return;
        List<CountryBean> countryBeans = SPHelper.getSpHelper().getCountryList();
        if (CommonUtils.listIsEmpty(countryBeans)) return;
        for (CountryBean bean : countryBeans) {
            if (countryCode.equalsIgnoreCase(bean.getId())){
                if (TextUtils.isEmpty(phoneCode)) {
                    country_phone = bean.getId();
                    phoneCode = bean.getPhoneCode();
                    phoneCodeView.setText("+"+ phoneCode);
                }
                if (TextUtils.isEmpty(countryView.getText().toString().trim())){
                    country = bean.getId();
                    countryName = bean.getNameEn();
                    countryView.setText(String.format("%s（%s)",countryName,country));
                }
                break;
            }
        }
    }


    /**
     * Every flag is ignored; a successful local login is treated like any other success.
     */
    @Override
    public void showSuccLocalLogin(boolean isCODLoginInfo, boolean b, boolean bThirdAccountLogin) {
        showSuccess();
    }

    /**
     * A null tip clears the username error, and any other string is shown as the error.
     */
    @Override
    public void showAuthUsernameTips(String userName) {
        til_username.setErrorEnabled(userName != null);
        til_username.setError(userName);
    }

    /**
     * After the identity check passes, a non-empty phone is checked first as "code-number", for
     * example "44-7700900123", and an empty phone goes straight to saving.
     */
    @Override
    public void showAuthUserNameAndEmailSucceedView() {
        String phoneNum = etPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNum)) {
            mPresenter.checkPhone(this.phoneCode + "-" + phoneNum,country_phone);
        } else {
            onSaveInfo();
        }
    }

    /**
     * A newly registered account goes on to the survey with the stored email and login name; in
     * every other case the screen closes after 250 ms unless it is already finishing or destroyed.
     */
    @Override
    public void showSuccess() {
        if (bean != null && bean.isbRegister()) {
            SurveyActivity.startActivityInstance(this, UserDataSPHelper.getUserDataSpHelper().getUserInfo().getEmail(),
                    UserDataSPHelper.getUserDataSpHelper().getUserInfo().getLoginName());
        } else {
            // 延迟250毫秒后关闭页面
            if (til_email != null) {
                til_email.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed())
                            return;
                        setResult(RESULT_OK);
                        finish();
                    }
                }, 250);
            }
        }
    }

    /**
     * Repeats the required-field checks, focusing the first empty field and stopping there, then
     * builds the request for either the profile update or the third-party login.
     */
    private void onSaveInfo() {
        String userEmail = et_email.getText().toString().trim();// 注册邮箱
        String username = et_username.getText().toString().trim();// 注册用户名
        String first = et_firstname.getText().toString().trim();// first
        String last = et_lastname.getText().toString().trim();// last
        String phone = etPhone.getText().toString().trim();// phone
        String phoneNum = "";

        boolean bLogin = UserDataManager.instance().bUserLogin();
        if (bLogin) {
            boolean bThiUser = false;
            if (bean != null && bean.isbThird()) {
                bThiUser = true;
            }


            // A fresh bean carries only the identity field for this mode, plus names, country and
            // the phone if one was entered.
            SupplementInfoBean infoBean = new SupplementInfoBean();
            if (bThiUser) {
                if (TextUtils.isEmpty(userEmail)) {
                    CommonUtils.showInput(et_email);
                    return;
                }
                infoBean.setEmail(userEmail);
            } else {
                if (TextUtils.isEmpty(username)) {
                    CommonUtils.showInput(et_username);
                    return;
                }
                infoBean.setName(username);
            }

            if (TextUtils.isEmpty(first)) {
                CommonUtils.showInput(et_firstname);
                return;
            }

            if (TextUtils.isEmpty(last)) {
                CommonUtils.showInput(et_lastname);
                return;
            }
            if (!TextUtils.isEmpty(phone)) {
                phoneNum = phoneCode + "-" + phone;
                infoBean.setPhone(phoneNum);
            }

            infoBean.setFirstName(first);
            infoBean.setLastName(last);
            infoBean.setCountry(countryName);
            infoBean.setCountryCode(country);
            mPresenter.updateUserBaseInfo(infoBean);
        } else {
            String phoneStr = "";
            if (!TextUtils.isEmpty(phone)) {
                phoneStr = phoneCode + "-" + phone;
            }

            // A Google id takes precedence over a Facebook id. The Google call takes email,
            // username, last and first name, while the Facebook call starts with its id and takes
            // first before last, so keep each argument order when editing.
            if (bean != null && !TextUtils.isEmpty(bean.getGoogleId())) {
                mPresenter.onGoogleLogin(userEmail, username, last, first, bean.getGoogleId(), phoneStr, countryName,country);
            } else if (bean != null && !TextUtils.isEmpty(bean.getFacebookId())) {

                mPresenter.onFacebookLogin(bean.getFacebookId(), username, userEmail, first, last, phoneStr, countryName,country);

            } else {
                setResult(RESULT_OK);
                finish();
            }

        }
    }

    /**
     * EventBus registration follows window attach and detach, which bounds when the sticky country
     * and WhatsApp events can arrive.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(SupplementInfoActivity.this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(SupplementInfoActivity.this);
    }

    /**
     * Drops pending email checks so the handler cannot reach views after destroy, then detaches
     * every watcher added in setListener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (et_email != null && textWatcher != null){
            et_email.removeTextChangedListener(textWatcher);
        }
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if (et_username != null && textWatcher1 != null){
            et_username.removeTextChangedListener(textWatcher1);
        }
        if (et_firstname != null && textWatcher2 != null) {
            et_firstname.removeTextChangedListener(textWatcher2);
        }
        if (et_lastname != null && textWatcher3 != null) {
            et_lastname.removeTextChangedListener(textWatcher3);
        }
        if (etPhone != null && textWatcher4 != null) {
            etPhone.removeTextChangedListener(textWatcher4);
        }
    }

    /**
     * autoData should be the JSON of a SupplementInfoBean, parsed in initEventAndData; the caller
     * gets its result under requestCode, and most exits set RESULT_OK.
     */
    public static void startActivityInstance(Activity activity, String autoData, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SupplementInfoActivity.class)
                .putExtra(START_ACTIVITY_INTENT, autoData), requestCode);
    }
}
