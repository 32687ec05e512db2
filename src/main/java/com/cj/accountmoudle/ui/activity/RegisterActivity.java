/*
 * A two-step account registration screen. Step 1 takes email, password, confirmation, an optional
 * invite code and privacy consent. Step 2 takes username, first and last name and an optional
 * phone number. The `setup` field picks the step; setSetupView swaps the layouts and builds, once
 * per step, RxJava pipelines that enable nextView. onNext hands input to the presenter, and its
 * callbacks (showExistCode, showAuthUserNameAndEmailSucceedView, showRegisterNext,
 * showSuccLocalLoginRegister) carry the flow forward. Country and phone-code picks arrive as
 * sticky EventBus events, and an MFA panel (loginSecond) replaces the form when the presenter asks
 * for verification.
 */
package com.cj.accountmoudle.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.bean.event.LoginEvent;
import com.cj.accountmoudle.ui.mvp.contract.RegisterContract;
import com.cj.accountmoudle.ui.mvp.presnter.RegisterAppPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.view.ClearTextInputEditText;
import moudle.cj.common.dataCore.event.RegisterSuccessEvent;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.event.WhatsAppCodeEvent;
import moudle.cj.common.dataCore.pojo.CountryBean;
import moudle.cj.common.dataCore.pojo.SupplementInfoBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;
import moudle.cj.common.utils.WordUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * - 注册
 */
public class RegisterActivity extends BaseActivity<RegisterAppPresenter> implements RegisterContract.View {

  ClearTextInputEditText et_username, et_firstname, et_lastname, etMfaCode, et_email;
  TextInputEditText etPassword, etConfirmPassword;

  ClearTextInputEditText et_invite;
  TextInputEditText etPhone;
  TextInputLayout til_username, til_firstname, til_lastname, tilPassword, tilConfirmPassword, til_email, til_invite, til_phone;
  LinearLayout layoutFirstLastName, layoutEmailUserName;
  LinearLayout layoutSetPassword;
  CheckBox privacyCheckBox;
  TextView privacyTextView, registerTitleView, countryView;
  TextView registerSuggestView;
  TextView nextView;
  LinearLayout thirdLoginLayout;
  TextView titlePhoneNumView;
  ConstraintLayout phoneNumLayout;
  TextView phoneCodeView;
  TextView mfaLoginView;

  LinearLayout loginMain, loginSecond;
  /**
   * Values copied out of the inputs in onNext and the presenter callbacks, then passed together to
   * goRegister once both steps have been confirmed.
   */
  private String userName, email, phoneNum, pwd;
  private String phoneCode; //电话区号
  private String country; //国家 用于注册
  private String country_phone; //国家电话 用于手机验证
  private String inviteCode; //邀请码
  /**
   * True when the country picker was opened from the phone-code view, so onSelectCountry updates
   * the dialing code instead of the registration country; the country row click resets it to
   * false.
   */
  private boolean bPhone;
  private String countryName;
  private String lastName, firstName;

  /**
   * Written by the step-1 password pipeline's subscriber; read with bEmailValidate wherever the
   * step-1 next button is re-enabled.
   */
  private boolean aEmailPsd; //密码校验通过标志
  /**
   * Set inside the username map and also checked again in the step-2 subscriber, so the last
   * username result gates the button.
   */
  private boolean bUsername; //用户名校验通过标志
  /**
   * validateEmail and bEmailValidate are set to the same value by mHandler after the delayed email
   * check; only bEmailValidate is read when enabling nextView.
   */
  private boolean validateEmail;  //邮箱校验通过标志
  private boolean bEmailValidate; //邮箱校验通过标志
  /**
   * Each chain is built at most once, because the init methods skip building while the field is
   * non-null, so returning to a step reuses the existing subscription; both are disposed in
   * onDestroy.
   */
  private Disposable firstLastNamePhoneDisposable, pwdDisposable;

  /**
   * 注册流程步骤，不是进入当前页面的来源
   */
  private int setup = 1;

  /**
   * Built in initEventAndData and given every onActivityResult call.
   */
  private ThirdLoginViewHelper mThirdLoginViewHelper;

  /**
   * Stored by showMfaVerification and sent back with the typed code in onMfaLogin.
   */
  private String userIdEncry;
  TextView mfaErrorTipView;
  TextView socialDesc;

  /**
   * Besides returning the layout, it makes the status bar transparent and pads the content bottom
   * by the navigation bar height passed through dip2px.
   */
  @Override
  protected int getLayoutId() {
    StatusBarUtils.modifyStatusBarTransparent(getWindow());
    StatusBarUtils.setContentBottomPadding(this,
        DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
    return R.layout.activity_register;
  }

  /**
   * initView has to run first, because the third-login helper and both listeners below use views
   * it binds.
   */
  @Override
  protected void initEventAndData() {
    initView();

    //第三方登录
    this.mThirdLoginViewHelper = new ThirdLoginViewHelper(this, thirdLoginLayout, this,
        mPresenter);

    // Invite edits re-evaluate the button from the cached step-1 flags without touching the Rx
    // pipelines.
    et_invite.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        //注册按钮是否可点击
        nextView.setEnabled(aEmailPsd && bEmailValidate);
      }
    });

    // Returning false hides the keyboard but still lets the default IME action run.
    etConfirmPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        CommonUtils.hideInput(etConfirmPassword);
        return false;
      }
    });
  }

  /**
   * Binds every widget, wires the clicks, sets the default country, shows step 1 and builds the
   * clickable consent text.
   */
  private void initView() {

    phoneCodeView = findViewById(R.id.phoneCodeView);
    phoneCodeView.setOnClickListener(this::onPhoneAreaIdViewClick);
    etPhone = findViewById(R.id.et_phone);
    privacyCheckBox = findViewById(R.id.privacyCheckBox);
    layoutEmailUserName = findViewById(R.id.layoutEmailUserName);
    etPassword = findViewById(R.id.etPassword);
    tilPassword = findViewById(R.id.tilPassword);
    til_phone = findViewById(R.id.til_phone);
    etConfirmPassword = findViewById(R.id.etConfirmPassword);
    tilConfirmPassword = findViewById(R.id.tilConfirmPassword);
    layoutSetPassword = findViewById(R.id.layoutSetPassword);
    privacyTextView = findViewById(R.id.privacyTextView);
    til_email = findViewById(R.id.til_email);
    til_firstname = findViewById(R.id.til_firstname);
    til_lastname = findViewById(R.id.til_lastname);
    et_email = findViewById(R.id.et_email);
    til_username = findViewById(R.id.til_username);
    et_username = findViewById(R.id.et_username);
    et_firstname = findViewById(R.id.et_firstname);
    et_lastname = findViewById(R.id.et_lastname);

    til_invite = findViewById(R.id.til_invite);
    et_invite = findViewById(R.id.et_invite);

    // Lets long names and numbers scroll sideways inside one line instead of wrapping.
    et_firstname.setHorizontallyScrolling(true);
    et_lastname.setHorizontallyScrolling(true);
    etPhone.setHorizontallyScrolling(true);

    layoutFirstLastName = findViewById(R.id.layoutFirstLastName);
    titlePhoneNumView = findViewById(R.id.titlePhoneNumView);
    phoneNumLayout = findViewById(R.id.phoneNumLayout);
    registerSuggestView = findViewById(R.id.registerSuggestView);
    socialDesc = findViewById(R.id.socialDesc);

    registerTitleView = findViewById(R.id.registerTitleView);
    etMfaCode = findViewById(R.id.et_mfa);
    mfaErrorTipView = findViewById(R.id.mfa_error_tip);
    mfaLoginView = findViewById(R.id.mfaLoginView);
    nextView = findViewById(R.id.nextView);
    countryView = findViewById(R.id.countryView);
    thirdLoginLayout = findViewById(R.id.ll_third_login);
    loginMain = findViewById(R.id.loginMain);
    loginSecond = findViewById(R.id.loginSecond);

    // The form panel starts visible and the MFA panel hidden; showMfaVerification and onBack swap
    // them.
    loginMain.setVisibility(View.VISIBLE);
    loginSecond.setVisibility(View.GONE);
    mfaLoginView.setOnClickListener(this::onMfaLogin);
    // Every edit hides the last MFA error and enables login only when the trimmed code is exactly
    // 6 characters. For example "12345 " trims to 5 and stays disabled, while "123 456" keeps its
    // inner space, is 7 long, and is also disabled.
    etMfaCode.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        if (etMfaCode == null) {
          return;
        }
        mfaErrorTipView.setVisibility(View.INVISIBLE);
        String text = etMfaCode.getText().toString().trim();
        mfaLoginView.setEnabled(text.length() == 6);
      }
    });



    // Every step advances through onNext, which reads `setup` to decide what to submit.
    nextView.setOnClickListener(new OnNoDoubleViewClickListener() {
      @Override protected void onNoDoubleClick(View view) {
        onNext();
      }
    });

    // Opens the picker for the registration country. This is the only launch that passes
    // IS_SHOW_COUNTRY_CODE, and bPhone is cleared so the returned event updates country fields
    // instead of the dialing code.
    findViewById(R.id.countryLayout).setOnClickListener(new OnNoDoubleViewClickListener() {
      @Override protected void onNoDoubleClick(View view) {
        ARouter arouter = ARouter.getInstance();
        arouter.build("/app/web/CountrySearchActivity")
            .withString(START_ACTIVITY_INTENT, "AIM_USER_REGISTER_ACTIVITY")
            .withBoolean(START_ACTIVITY_INTENT_BUNDLE2, true)
            .withBoolean("IS_SHOW_COUNTRY_CODE", true)
            .navigation();
        bPhone = false;
      }
    });

    findViewById(R.id.backView).setOnClickListener(this::onBack);

    // US defaults apply until showBChina or a picker selection replaces them.
    phoneCode = "1";
    country = "US";
    country_phone = "US";
    countryName = "United States of America (the)";

    // With setup still 1, this shows the password step and builds its pipelines.
    setSetupView();

    //首次，去请求接口，确定是否是国内IP,显示第三方登录按钮
    mPresenter.isChinaIP();

    //span
    String userAgreement = getString(R.string.label_user_agreement);
    String privacyPolicy = getString(R.string.label_privacy_policy);
    // The formatted sentence embeds both labels, so their positions can be found below with
    // indexOf.
    String content = getString(R.string.label_register_privacy_tips, userAgreement, privacyPolicy);
    SpannableStringBuilder ssb = new SpannableStringBuilder(content);
    String result = ssb.toString();
    // The terms span covers the first occurrence of the agreement label, from its index to index
    // plus length.
    ssb.setSpan(new ClickableSpan() { //服务条款
      @Override public void onClick(View widget) {
        ARouter arouter = ARouter.getInstance();
        arouter.build("/app/web/WebViewActivity")
            .withString(START_ACTIVITY_INTENT, Constants.ABOUT_TEAM_OF_US)
            .withString("START_INTENT_TITLE", getString(moudle.cj.common.R.string.label_term_of_use))
            .navigation();
      }

      @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(
            ContextCompat.getColor(RegisterActivity.this, moudle.cj.common.R.color.text_label_orange));
      }
    }, result.indexOf(userAgreement), result.indexOf(userAgreement) + userAgreement.length(),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

    // The privacy span runs from the privacy label's start to the end of the whole sentence, so
    // any text after the label is also clickable.
    ssb.setSpan(new ClickableSpan() { //隐私政策和个人信息保护政策
      @Override public void onClick(View widget) {
        ARouter arouter = ARouter.getInstance();
        arouter.build("/app/web/WebViewActivity")
            .withString(START_ACTIVITY_INTENT, Constants.REGISTER_PRIVATE_POLICY)
            .withString("START_INTENT_TITLE", getString(R.string.label_privacy_policy))
            .navigation();
      }

      @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(
            ContextCompat.getColor(RegisterActivity.this, moudle.cj.common.R.color.text_label_orange));
      }
    }, result.indexOf(privacyPolicy), result.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

    // Without a LinkMovementMethod, taps never reach the ClickableSpans.
    privacyTextView.setMovementMethod(new LinkMovementMethod());
    privacyTextView.setText(ssb);
  }

  /**
   * Runs each time step 2 is shown. Filters, restored text and the focus listener are reapplied
   * every call, but the validation chain is built only the first time.
   */
  private void initFirstLastNamePhoneObservable() {

    et_username.setFilters(WordUtils.setEmojiFilterToTextView(et_username));
    et_firstname.setFilters(WordUtils.setEmojiFilterToTextView(et_firstname));
    et_lastname.setFilters(WordUtils.setEmojiFilterToTextView(et_lastname));

    // Restores what onNext captured earlier; an empty phone code falls back to "+1".
    et_username.setText(CommonUtils.strIsEmpty(userName) ? "" : userName, TextView.BufferType.EDITABLE);
    phoneCodeView.setText("+" + (CommonUtils.strIsEmpty(phoneCode) ? "1" : phoneCode));
    etPhone.setText(CommonUtils.strIsEmpty(phoneNum) ? "" : phoneNum, TextView.BufferType.EDITABLE);

    // Focus shows the floating phone title and clears the hint. Losing focus hides the title only
    // while the field is empty and restores the hint.
    etPhone.setOnFocusChangeListener((v, hasFocus) -> {
      if (etPhone == null) {
        return;
      }
      if (hasFocus) {
        titlePhoneNumView.setVisibility(View.VISIBLE);
        etPhone.setHint("");
        phoneNumLayout.setActivated(true);
      } else {
        if (CommonUtils.strIsEmpty(etPhone.getText())) {
          titlePhoneNumView.setVisibility(View.INVISIBLE);
        }
        etPhone.setHint(R.string.hint_enter_your_phone);
        phoneNumLayout.setActivated(false);
      }
    });

    // Both name observables skip their initial value, so combineLatest emits nothing until each
    // name field has changed at least once.
    if (firstLastNamePhoneDisposable == null) {
      //------------------name--------------------------
      //first name
      Observable<Integer> inputFirstObservable = RxTextView.textChanges(et_firstname)
          .skipInitialValue() //跳过初始值
          .map(charSequence -> {
            if (CommonUtils.strIsEmpty(charSequence) || charSequence.length() <= 39) {
              til_firstname.setErrorEnabled(false);
              til_firstname.setError(null);
            } else {
              til_firstname.setErrorEnabled(true);
              til_firstname.setError(getString(R.string.suggest_first_name_and_last_name_are_no_more_than_40_characters));
            }
            return CommonUtils.strIsEmpty(charSequence) ? 0 : charSequence.length();
          });
      //last name
      Observable<Integer> inputLastObservable = RxTextView.textChanges(et_lastname)
          .skipInitialValue()
          .map(charSequence -> {
            if (CommonUtils.strIsEmpty(charSequence) || charSequence.length() <= 39) {
              til_lastname.setErrorEnabled(false);
              til_lastname.setError(null);
            } else {
              til_lastname.setErrorEnabled(true);
              til_lastname.setError(getString(R.string.suggest_first_name_and_last_name_are_no_more_than_40_characters));
            }
            return CommonUtils.strIsEmpty(charSequence) ? 0 : charSequence.length();
          });
      ///firstobv+lastobv
      Observable<Boolean> bothNameLengthIsOK =
          Observable.combineLatest(inputFirstObservable, inputLastObservable, (inputFirst, inputLast) -> {
            if (til_lastname == null) {
              return false;
            }
            if (inputFirst + inputLast >= 40) {
              til_lastname.setErrorEnabled(true);
              til_lastname.setError(getString(R.string.suggest_first_name_and_last_name_are_no_more_than_40_characters));
            } else {
              til_lastname.setErrorEnabled(false);
              til_lastname.setError(null);
            }
            return inputFirst > 0 && inputLast > 0 && (inputFirst + inputLast) < 40;
          });
      //username
      Observable<Boolean> bValidateUsername = RxTextView.textChanges(et_username).skipInitialValue().map(charSequence -> {
        bUsername = !CommonUtils.strIsEmpty(charSequence) && charSequence.length() >= 4 && charSequence.length() <= 16;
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
        return bUsername;
      });
      //phone
      Observable<Boolean> bValidatePhone = RxTextView.textChanges(etPhone).map(charSequence -> {
        if (etPhone == null) {
          return false;
        }
        if (etPhone.hasFocus() && CommonUtils.strIsEmpty(charSequence)) {
          etPhone.setHint("");
        }
        boolean correct = !CommonUtils.strIsEmpty(charSequence) && charSequence.length() >= 7 && charSequence.length() < 12;
        if (TextUtils.isEmpty(charSequence)) {//允许为空
          correct = true;
        }
        if (!correct) {
          if (CommonUtils.strIsEmpty(charSequence)) {
            til_phone.setError(getString(R.string.account_suggest_no_phone));
          } else {
            til_phone.setError(getString(R.string.account_suggest_invalid_phone));
          }
          til_phone.setErrorEnabled(true);
        } else {
          til_phone.setError(null);
          til_phone.setErrorEnabled(false);
        }
        return correct;
      });

      Observable<Boolean> usernameAndPhoneCombine =
          Observable.combineLatest(bValidateUsername, bValidatePhone, (usernameCorrent, phoneCorrent) -> {
            //username is correct and  phone is correct
            return usernameCorrent && phoneCorrent;
          });

      // The final result only affects the button while on step 2, and it is ANDed again with the
      // latest bUsername.
      firstLastNamePhoneDisposable =
          Observable.combineLatest(bothNameLengthIsOK, usernameAndPhoneCombine, (nameCorrect, usernamePhoneCorrect) -> {
            //name && username && phone
            return nameCorrect && usernamePhoneCorrect;
          }).subscribe(bCorrect -> {
            if (setup == 2 && nextView != null) {
              nextView.setEnabled(bCorrect && bUsername);
            }
          });
    }
  }

  /**
   * Runs each time step 1 is shown; the email and invite listeners are attached here, while the Rx
   * chain is built only on the first call.
   */
  private void initPasswordObservable() {
    et_invite.addTextChangedListener(new ViewUtils.SimpleTextChangedListener() {
      @Override public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Any invite edit clears a rejection that showExistCode put on the field.
        til_invite.setError(null);
        til_invite.setErrorEnabled(false);
      }
    });

    //邮箱输入停止2秒后再校验邮箱
    textWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {
      }

      @Override public void onTextChanged(CharSequence text, int i, int i1, int i2) {
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 2000);
      }

      @Override public void afterTextChanged(Editable editable) {
      }
    };

    // The saved email is restored before the watcher is attached, so this setText does not
    // schedule a check.
    et_email.setText(CommonUtils.strIsEmpty(email) ? "" : email, TextView.BufferType.EDITABLE);
    et_email.addTextChangedListener(textWatcher);

    if (pwdDisposable == null) {
      //email
      Observable<Boolean> emailObservable = RxTextView.textChanges(et_email).skipInitialValue().map(charSequence -> true);
      //password
      Observable<Boolean> passwordObservable = RxTextView.textChanges(etPassword).skipInitialValue().map(charSequence -> {
        String confirmPassword = etConfirmPassword.getText().toString().trim();
        if (!CommonUtils.strIsEmpty(confirmPassword)) {//密码非空 才检查
          if (confirmPassword.equals(charSequence.toString().trim())) {
            if (tilConfirmPassword != null) {
              tilConfirmPassword.setErrorEnabled(false);
              tilConfirmPassword.setError(null);
            }
          } else {
            if (tilConfirmPassword != null) {
              tilConfirmPassword.setErrorEnabled(true);
              tilConfirmPassword.setError(getString(moudle.cj.common.R.string.suggest_register_pwd_not_same));
            }
          }
        } else {
          if (tilConfirmPassword != null) {
            tilConfirmPassword.setErrorEnabled(false);
            tilConfirmPassword.setError(null);
          }
        }
        String error = null;
        if (!CommonUtils.strIsEmpty(charSequence)) {
          error = CommonUtils.newValiaPassword2(charSequence);
        }
        if (tilPassword != null) {
          tilPassword.setErrorEnabled(!CommonUtils.strIsEmpty(error));
          tilPassword.setError(!CommonUtils.strIsEmpty(error) ? error : null);
        }
        return error != null && error.equals("");
      });
      //confirm password
      etConfirmPassword.addTextChangedListener(new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {
        }

        @Override public void onTextChanged(CharSequence text, int i, int i1, int i2) {
        }

        @Override public void afterTextChanged(Editable editable) {
          String confirmPassword = etConfirmPassword.getText().toString().trim();
          if (!CommonUtils.strIsEmpty(confirmPassword)) {//密码非空 才检查
            if (etPassword.getText() != null && confirmPassword.equals(etPassword.getText().toString().trim())) {
              if (tilConfirmPassword != null) {
                tilConfirmPassword.setErrorEnabled(false);
                tilConfirmPassword.setError(null);
              }
            } else {
              if (tilConfirmPassword != null) {
                tilConfirmPassword.setErrorEnabled(true);
                tilConfirmPassword.setError(getString(moudle.cj.common.R.string.suggest_register_pwd_not_same));
              }
            }
          } else {
            if (tilConfirmPassword != null) {
              tilConfirmPassword.setErrorEnabled(false);
              tilConfirmPassword.setError(null);
            }
          }
        }
      });

      //email && password==true come
      Observable<Boolean> bothEmailPasswordIsOK =
          Observable.combineLatest(passwordObservable, emailObservable, (psdOk, emailOk) -> psdOk && emailOk);
      //email password observable ---------
      pwdDisposable = Observable.combineLatest(bothEmailPasswordIsOK, RxTextView.textChanges(etConfirmPassword).skipInitialValue(),
          (emailAndPasswordCorrect, charSequence) -> {
            boolean confirmPwdCorrect = false;
            if (!CommonUtils.strIsEmpty(charSequence)) {//密码非空 才检查
              if (etPassword.getText() != null && charSequence.toString().trim().equals(etPassword.getText().toString().trim())) {
                if (tilConfirmPassword != null) {
                  tilConfirmPassword.setErrorEnabled(false);
                  tilConfirmPassword.setError(null);
                }
                confirmPwdCorrect = true;
              } else {
                if (tilConfirmPassword != null) {
                  tilConfirmPassword.setErrorEnabled(true);
                  tilConfirmPassword.setError(getString(moudle.cj.common.R.string.suggest_register_pwd_not_same));
                }
              }
            } else {
              if (tilConfirmPassword != null) {
                tilConfirmPassword.setErrorEnabled(false);
                tilConfirmPassword.setError(null);
              }
            }
            //isEnable = emailAndPasswordCorrect && confirmPwdCorrect
            return emailAndPasswordCorrect && confirmPwdCorrect;
          }).subscribe(isEnable -> {
        // The flag is stored even when not on step 1, so the invite watcher and mHandler can reuse
        // it later.
        this.aEmailPsd = isEnable;
        //设置下一步按钮
        if (setup == 1 && nextView != null) {
          nextView.setEnabled(isEnable && bEmailValidate);
        }
      });
    }
  }

  /**
   * Step 2 hides the password block and shows the username, name and phone blocks with a confirm
   * label; step 1 does the reverse. In both, the pipeline is set up before the button is disabled,
   * so the step always opens with nextView off until fresh input validates.
   */
  private void setSetupView() {
    if (setup == 2) {
      layoutEmailUserName.setVisibility(View.VISIBLE);
      layoutSetPassword.setVisibility(View.GONE);
      layoutFirstLastName.setVisibility(View.VISIBLE);
      registerSuggestView.setVisibility(View.GONE);
      nextView.setText(moudle.cj.common.R.string.label_confirm);
      initFirstLastNamePhoneObservable();
      nextView.setEnabled(false);
      til_phone.setError(null);
      til_phone.setErrorEnabled(false);
      til_username.setError(null);
      til_username.setErrorEnabled(false);
    } else if (setup == 1) {
      layoutSetPassword.setVisibility(View.VISIBLE);
      layoutEmailUserName.setVisibility(View.GONE);
      layoutFirstLastName.setVisibility(View.GONE);
      registerSuggestView.setVisibility(View.VISIBLE);
      nextView.setText(R.string.label_next);
      initPasswordObservable();
      nextView.setEnabled(false);
    }
  }

  /**
   * Marks the pick as a dialing-code choice, so onSelectCountry updates phoneCode and
   * country_phone.
   */
  public void onPhoneAreaIdViewClick(View view) {
    bPhone = true;
    ARouter arouter = ARouter.getInstance();
    arouter.build("/app/web/CountrySearchActivity")
        .withString(START_ACTIVITY_INTENT, "AIM_USER_REGISTER_ACTIVITY")
        .withBoolean(START_ACTIVITY_INTENT_BUNDLE2, true)
        .navigation();
  }

  /**
   * Delivered on the main thread; it reacts only to events aimed at this screen and removes them,
   * so a sticky event is not delivered again on the next registration. The bPhone value set when
   * the picker opened decides which fields change.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onSelectCountry(SelectCountryEvent en) {
    if (en.getAim().equals("AIM_USER_REGISTER_ACTIVITY")) {
      EventBus.getDefault().removeStickyEvent(en);
      if (en.getBrand() != null) {
        if (bPhone) {
          phoneCode = en.getBrand().getPhoneCode();
          phoneCodeView.setText("+" + phoneCode);
          country_phone = en.getBrand().getId();
        } else {
          country = en.getBrand().getId();
          countryName = en.getBrand().getNameEn();
          countryView.setText(String.format("%s(%s)", countryName, country));
        }
      }
    }
  }

  /**
   * Closes this screen when such an event carries a non-empty login code.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onWALoginEvent(WhatsAppCodeEvent en) {
    if (en != null && !TextUtils.isEmpty(en.getLoginCode())) {
      finish();
    }
  }

  /**
   * Step 1 requires the privacy box. A typed invite code is checked first and its result continues
   * in showExistCode; without one, inviteCode is cleared and only the email is checked. Step 2
   * captures all fields, and a non-empty phone is checked as code and number joined by a hyphen,
   * for example "1" and "5551234" become "1-5551234". Without a phone number it goes straight to
   * showRegisterNext.
   */
  public void onNext() {
    if (setup > 2) {
      Log.e("Register", "错误，步骤>3");
    }
    if (setup == 1) { //密码设置
      if (privacyCheckBox.isChecked()) {
        email = et_email.getText() != null ? et_email.getText().toString().trim() : "";
        if (et_invite.getText() != null && !TextUtils.isEmpty(et_invite.getText().toString().trim())) {
          //check code and register
          mPresenter.checkInvitationCode(et_invite.getText().toString().trim());
        } else {
          inviteCode = null;
          mPresenter.goNetAuthUserNameAndEmail("", email);
        }
      } else {
        ToastHelper.normalRectBg(moudle.cj.common.R.string.suggest_register_agree_privacy);
      }
    } else if (setup == 2) { //姓名手机号等
      userName = et_username.getText() != null ? et_username.getText().toString().trim() : "";
      phoneNum = etPhone.getText() != null ? etPhone.getText().toString().trim() : "";
      firstName = et_firstname.getText() != null ? et_firstname.getText().toString().trim() : "";
      lastName = et_lastname.getText() != null ? et_lastname.getText().toString().trim() : "";
      if (!TextUtils.isEmpty(phoneNum)) {//首先校验手机号
        mPresenter.checkPhone(phoneCode + "-" + phoneNum, country_phone);
      } else {
        showRegisterNext();
      }
    }
  }

  /**
   * When the presenter reports step 1, the password is read now and everything captured is
   * submitted to goRegister; any other step moves the screen to step 2.
   */
  @Override
  public void showAuthUserNameAndEmailSucceedView(int step) {
    CommonUtils.hideInput(getCurrentFocus());
    if (step == 1) {
      //goRegister，注册
      pwd = etPassword.getText() != null ? etPassword.getText().toString().trim() : "";
      mPresenter.goRegister(email, userName, firstName, lastName, phoneCode, phoneNum, pwd, countryName, country, inviteCode);
    } else {
      setup = 2;
      setSetupView();
    }
  }

  /**
   * Posts a login event and saves the client first. If extra info is requested and more than
   * 1000*60*60*24 = 86,400,000 ms have passed since it was last shown, it opens
   * SupplementInfoActivity, records the time and finishes at once. Otherwise show_mode opens the
   * survey after 500 ms or the screen just finishes. The delayed runnables return early if the
   * activity is finishing, destroyed or has lost its presenter.
   */
  @Override
  public void showSuccLocalLoginRegister(boolean show_mode, boolean supplementInfo, boolean isThird) {
    EventBus.getDefault().post(new LoginEvent(true));

    mPresenter.saveOrUpdateAppClient();

    if (supplementInfo) {
      SupplementInfoBean bean = new SupplementInfoBean();
      bean.setbRegister(show_mode);
      bean.setbThird(isThird);

      long time = SPHelper.getSpHelper().getShowSupplementTime();
      if (System.currentTimeMillis() - time > (1000 * 60 * 60 * 24)) {
        SupplementInfoActivity.startActivityInstance(this, new Gson().toJson(bean), 4486);
        SPHelper.getSpHelper().saveShowSupplementTime(System.currentTimeMillis());
        hideLoading();
        finish();
      } else if (show_mode) {
        CommonUtils.hideInput(getCurrentFocus());
        et_email.postDelayed(() -> {
          if (mPresenter == null || isFinishing() || isDestroyed()) {
            return;
          }
          hideLoading();
          SurveyActivity.startActivityInstance(this, email, userName);
        }, 500);
      } else {
        et_email.postDelayed(() -> {
          if (mPresenter == null || isFinishing() || isDestroyed()) {
            return;
          }
          hideLoading();
          finish();//返回
        }, 500);
      }
    } else if (show_mode) {
      CommonUtils.hideInput(getCurrentFocus());
      et_email.postDelayed(() -> {
        if (mPresenter == null || isFinishing() || isDestroyed()) {
          return;
        }
        hideLoading();
        SurveyActivity.startActivityInstance(this, email, userName);
      }, 500);
    } else {
      et_email.postDelayed(() -> {
        if (mPresenter == null || isFinishing() || isDestroyed()) {
          return;
        }
        hideLoading();
        finish();//返回
      }, 500);
    }
  }

  @Override public void showAuthEmailExist() {
    til_email.setErrorEnabled(true);
    til_email.setError("The email address is registered.");
  }

  @Override public void showAuthEmailOtherExist() {
    til_email.setErrorEnabled(true);
    til_email.setError("This email cannot be registered for the account, please try another one.");
  }

  /**
   * A null tip clears the username error as well as hiding it.
   */
  @Override public void showAuthUsernameTips(String tips) {
    til_username.setErrorEnabled(tips != null);
    til_username.setError(tips);
  }

  @Override public void sendFirebaseEvent() {
    EventBus.getDefault().post(new RegisterSuccessEvent(true));
  }

  /**
   * `code` holds the accepted code on success or the message to show on failure. On success the
   * email check continues as it would without an invite code.
   */
  @Override public void showExistCode(boolean isExist, String code) {
    if (isExist) {
      this.inviteCode = code;
      //go on
      email = et_email.getText() != null ? et_email.getText().toString().trim() : "";
      mPresenter.goNetAuthUserNameAndEmail("", email);
    } else {
      til_invite.setErrorEnabled(true);
      til_invite.setError(code);
    }
  }

  /**
   * The step-2 username check is sent with an empty email, the mirror of step 1's email-only
   * check.
   */
  @Override public void showRegisterNext() {
    userName = et_username.getText() != null ? et_username.getText().toString().trim() : "";
    mPresenter.goNetAuthUserNameAndEmail(userName, "");
  }

  /**
   * A null flag leaves everything unchanged. Otherwise third-party login is hidden for true and
   * shown for false, and the returned code is matched case-insensitively against the cached
   * country list. The first match sets both the registration and phone country and updates both
   * labels.
   */
  @Override public void showBChina(Boolean bChina, String code) {
    if (bChina != null) {
      thirdLoginLayout.setVisibility(bChina ? View.GONE : View.VISIBLE);
      socialDesc.setVisibility(!bChina ? View.VISIBLE : View.GONE);

      List<CountryBean> list = SPHelper.getSpHelper().getCountryList();
      if (!CommonUtils.listIsEmpty(list)) {
        for (CountryBean cb : list) {
          if (code.equalsIgnoreCase(cb.getId())) {
            country = cb.getId();
            country_phone = cb.getId();
            countryName = cb.getNameEn();
            phoneCode = cb.getPhoneCode();
            phoneCodeView.setText("+" + phoneCode);
            countryView.setText(String.format("%s(%s)", countryName, country));
            break;
          }
        }
      }
    }
  }

  @Override
  public void showGoogleFBLogin(String email) {

  }

  public void onBack(View v) {
    onBack();
  }

  /**
   * Back follows a priority: the MFA panel returns to the form; step 2 returns to step 1 and
   * clears the username and name fields; only step 1 leaves the screen. The clears feed the step-2
   * pipelines, and the button is re-enabled after setSetupView disabled it.
   */
  public void onBack() {
    if (loginSecond.getVisibility() == View.VISIBLE) {
      loginMain.setVisibility(View.VISIBLE);
      loginSecond.setVisibility(View.GONE);
      registerTitleView.setText(R.string.label_new_user_registration);
      registerSuggestView.setText(R.string.label_password_format_suggest);
    } else if (setup > 1) {
      setup--;
      setSetupView();
      et_username.setText("", TextView.BufferType.EDITABLE);
      et_firstname.setText("", TextView.BufferType.EDITABLE);
      et_lastname.setText("", TextView.BufferType.EDITABLE);
      til_phone.setError(null);
      til_phone.setErrorEnabled(false);
      til_username.setError(null);
      til_username.setErrorEnabled(false);
      nextView.setEnabled(true);
      titlePhoneNumView.setVisibility(View.VISIBLE);
      phoneNumLayout.setActivated(false);
      titlePhoneNumView.setVisibility(View.INVISIBLE);
      etPhone.setHint(R.string.hint_enter_your_phone);
    } else {
      super.onBackPressedSupport();
    }
  }

  /**
   * System back goes through the same step-aware logic.
   */
  @Override public void onBackPressedSupport() {
    onBack();
  }

  /**
   * Switches to the MFA panel; clearing the code also fires the code watcher, which disables login
   * until 6 characters are entered.
   */
  @Override public void showMfaVerification(String userIdEncry) {
    this.userIdEncry = userIdEncry;
    registerTitleView.setText(R.string.label_mfa_login);
    registerSuggestView.setText(R.string.suggest_mfa_tips_empty);
    loginMain.setVisibility(View.GONE);
    loginSecond.setVisibility(View.VISIBLE);
    etMfaCode.setText("");
    setVisiableLabel(R.id.enterView, false);
  }

  /**
   * Sends the trimmed code together with the value stored by showMfaVerification.
   */
  private void onMfaLogin(View v) {
    String code = etMfaCode.getText() != null ? etMfaCode.getText().toString().trim() : "";
    CommonUtils.hideInput(etMfaCode);
    mPresenter.onMfaLogin(code, this.userIdEncry);
  }

  /**
   * The tip stays until the next MFA code edit hides it.
   */
  @Override public void showMfaErrorTip() {
    mfaErrorTipView.setVisibility(View.VISIBLE);
  }

  /**
   * Registration follows window attachment, so sticky country or login events posted earlier are
   * delivered once the window attaches, and delivery stops after detach.
   */
  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    EventBus.getDefault().register(this);
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Disposes both validation chains, detaches the email watcher, and drops every pending handler
   * callback and message, so a queued email check never runs after destruction.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (firstLastNamePhoneDisposable != null && !firstLastNamePhoneDisposable.isDisposed()) {
      firstLastNamePhoneDisposable.dispose();
    }
    if (pwdDisposable != null && !pwdDisposable.isDisposed()) {
      pwdDisposable.dispose();
    }
    if (et_email != null && textWatcher != null) {
      et_email.removeTextChangedListener(textWatcher);
    }
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public void showErrorMsg(String errorMsg) {
    if (!CommonUtils.strIsEmpty(errorMsg)) {
      ToastHelper.normalRectBg(errorMsg);
    }
  }

  /**
   * Opens SupplementInfoActivity for a third-party registration. The id is stored as the facebook
   * id or google id depending on the key, and any other key leaves both unset.
   */
  @Override public void postFacebookEmailFail(String id, String userName, String first, String last, String key) {
    SupplementInfoBean supplementInfoBean = new SupplementInfoBean();
    supplementInfoBean.setbRegister(true);
    supplementInfoBean.setbThird(true);

    supplementInfoBean.setName(userName);
    supplementInfoBean.setFirstName(first);
    supplementInfoBean.setLastName(last);

    if (TextUtils.equals("facebook", key)) {
      supplementInfoBean.setFacebookId(id);
    } else if (TextUtils.equals("google", key)) {
      supplementInfoBean.setGoogleId(id);
    }
    String json = new Gson().toJson(supplementInfoBean);
    SupplementInfoActivity.startActivityInstance(this, json, 4486);
  }

  /**
   * Results are forwarded so third-party sign-in flows started by the helper can finish.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    mThirdLoginViewHelper.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void showPostGetuiEndView() {
    hideLoading();
    SurveyActivity.startActivityInstance(this, email, userName);
  }

  /**
   * Created with the no-argument constructor, so it uses the looper of the thread that builds the
   * activity. On message 200 it validates the trimmed email, sets both email flags, shows or
   * clears the error, and re-enables the step-1 button from aEmailPsd and bEmailValidate.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (200 == msg.what){
        String inputEmail = et_email.getText().toString().trim();
        validateEmail = inputEmail != null && CommonUtils.isValidEmail(inputEmail);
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

        if (setup == 1 && nextView != null) {
          nextView.setEnabled(aEmailPsd && bEmailValidate);//注册按钮是否可点击
        }
      }
    }
  };

  /**
   * Posted by the email watcher after the 2000 ms delay; it only sends the message, so validation
   * runs in handleMessage.
   */
  private Runnable mRunnable = new Runnable() {
    @Override
    public void run() {
      mHandler.sendEmptyMessage(200);
    }
  };

  /**
   * Kept in a field so onDestroy can detach it from et_email.
   */
  private TextWatcher textWatcher;

  /**
   * Extends the base dark style with the eye toggle drawable on both password fields and gray hint
   * colors on every text layout except invite and phone.
   */
  @Override protected void setDarkThemeStyle() {
    super.setDarkThemeStyle();
    tilPassword.setPasswordVisibilityToggleDrawable(moudle.cj.common.R.drawable.bg_icon_password_eyes);
    tilConfirmPassword.setPasswordVisibilityToggleDrawable(moudle.cj.common.R.drawable.bg_icon_password_eyes);
    til_email.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
    til_username.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
    til_firstname.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
    til_lastname.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
    tilPassword.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
    tilConfirmPassword.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
  }
}
