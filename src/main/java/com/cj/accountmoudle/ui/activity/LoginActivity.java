/*
 * Drives the sign-in screen: email and password go to the presenter, and when the presenter calls
 * showMfaVerification the screen swaps to a second panel that takes a six-digit MFA code. The
 * presenter answers through the view callbacks below: an image-code dialog, a blocked or locked
 * account, error toasts, or success. On success, showSuccLocalLogin may first open the
 * supplement-info screen with request code 4486; that screen's result, or a 500 ms delay, leads to
 * saveOrUpdateAppClient. showPostGetuiEndView then posts login events, sets RESULT_LOGIN_OK, may
 * prompt for a password change, routes by intent extras and finishes. EventBus registration and
 * the button-enable subscription follow window attach and detach.
 */
package com.cj.accountmoudle.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.event.ForumStatusChangeNeedReloadEvent;
import com.cj.accountmoudle.dataCore.bean.event.LoginEvent;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.accountmoudle.ui.mvp.contract.LoginContract;
import com.cj.accountmoudle.ui.mvp.presnter.LoginAppPresenter;
import com.cj.accountmoudle.ui.view.CodeInputDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.custom.view.ClearTextInputEditText;
import moudle.cj.common.dataCore.event.VideoStatusChangeEvent;
import moudle.cj.common.dataCore.event.VideoStatusStopEvent;
import moudle.cj.common.dataCore.event.WhatsAppCodeEvent;
import moudle.cj.common.dataCore.pojo.SupplementInfoBean;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/account/LoginActivity")
public class LoginActivity extends BaseActivity<LoginAppPresenter> implements LoginContract.View {

    /**
     * Set as the activity result in showPostGetuiEndView, so a caller that started this screen for
     * a result can detect a finished login.
     */
    public static final int RESULT_LOGIN_OK = 0x11;

    LinearLayout loginMain;
    LinearLayout loginSecond;

    TextView loginTitleView;
    TextView tipView;

    View backView;

    TextView mfContentView;

    TextView mfaErrorTipView;

    LinearLayout thirdLoginLayout;
    TextView socialDesc;

    private ThirdLoginViewHelper mThirdLoginViewHelper;

    ClearTextInputEditText etEmail;
    TextInputEditText etPassword;
    ClearTextInputEditText etMfaCode;

    LinearLayout warnLayout;

    /**
     * Stays null until showMfaVerification stores it; onMfaLogin sends it back together with the
     * code.
     */
    private String userIdEncry;

    TextView loginView;
    TextView mfaLoginView;

    private Disposable loginDisposable;
    private CodeInputDialog codeInputDialog;

    /**
     * Built once in showBlockUserView and reused on later calls.
     */
    private NormalRemindDialog remindDialog;
    /**
     * Email the image-code dialog was opened for; used only for the first image request.
     */
    private String loginName;
    private NormalRemindDialog passwordNeedUpdateDialog;
    /**
     * Set only by showNeedUpdate; when true, showPostGetuiEndView shows the change-password prompt
     * instead of routing and finishing.
     */
    private boolean needUpdatePsd;

    @Override
    protected int getLayoutId() {
        // The window is styled before the layout id is returned, and the bottom padding uses the
        // navigation bar height converted from dp to px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {

        // With the clear flag (see startLoginActivity), the global session flags and tokens are
        // reset and stored user info is cleared before the views are built.
        if (getIntent().getBooleanExtra("LOGIN_ACTIVITY_NEED_CLEAR_USER_INFO", false)) {

            Constants.IS_SHOW_MESSAGE_REMIND = false;
            Constants.IS_OPEN_SHIPPING_SORT = false;
            Constants.IS_SUN_SAFE_USER = false;
            Constants.token = "";
            Constants.access_token = "";

            UserDataManager.instance().clearUserInfo();
        }

        initViews();

        // Created after initViews because it needs the thirdLoginLayout that initViews looks up.
        mThirdLoginViewHelper = new ThirdLoginViewHelper(this, thirdLoginLayout, this, mPresenter);

        // combineLatest emits only after both sources have emitted, and textChanges emits the
        // current text on subscribe, so the button state is set at once. For example, a prefilled
        // email with an empty password gives false. Text is not trimmed here, so a single space
        // counts as input.
        loginDisposable = Observable.combineLatest(
                RxTextView.textChanges(etEmail),
                RxTextView.textChanges(etPassword),
                (firstStr, secondStr) -> (!TextUtils.isEmpty(firstStr) && !TextUtils.isEmpty(secondStr))
        ).subscribe(result -> loginView.setEnabled(result));

        etMfaCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // Guards the listener in case it fires while the field reference is null.
                if (etMfaCode == null) {
                    return;
                }
                // Any edit to the code clears a previous MFA error.
                hideMfaErrorTip();
                String name = etMfaCode.getText().toString().trim();

                // Enabled only at exactly six trimmed characters: "12345" gives disabled, and "
                // 123456 " gives enabled.
                mfaLoginView.setEnabled(name.length() == 6);
            }
        });

        // The answer arrives through showBChina, which decides whether social login is shown.
        mPresenter.isChinaIP();
        // Posted sticky, so video subscribers that register later still receive the stop.
        EventBus.getDefault().postSticky(new VideoStatusStopEvent());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow. Registering also delivers any
        // pending sticky WhatsAppCodeEvent to onWALoginEvent.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        setNormalTitle("");
        loginTitleView = findViewById(R.id.loginTitleView);
        tipView = findViewById(R.id.suggestView);
        backView = findViewById(R.id.backView);
        backView.setOnClickListener(this::onBack);
        mfContentView = findViewById(R.id.mfContentView);
        mfaErrorTipView = findViewById(R.id.mfa_error_tip);
        thirdLoginLayout = findViewById(R.id.ll_third_login);
        socialDesc = findViewById(R.id.socialDesc);
        warnLayout = findViewById(R.id.warnLayout);

        String content = "If you cannot offer the MFA code, please contact CJ agents for help.";
        String last = "please contact CJ agents for help.";
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(moudle.cj.common.R.color.text_label_orange));
        // The span covers the last last.length() characters of content, colouring the trailing
        // sentence; this depends on content ending with last.
        spanBuilder.setSpan(colorSpan, spanBuilder.length() - last.length(), spanBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mfContentView.setText(spanBuilder);
        mfContentView.setOnClickListener(v -> {

            // Tapping the MFA help text opens the chat login route.
            ARouter.getInstance().build("/app/general/ChatLoginActivity").navigation();

        });

        loginMain = findViewById(R.id.loginMain);
        loginSecond = findViewById(R.id.loginSecond);

        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.etPassword);
        etMfaCode = findViewById(R.id.et_mfa);

        loginView = findViewById(R.id.loginView);
        mfaLoginView = findViewById(R.id.mfaLoginView);

        // The screen always starts in the credentials panel with the register label visible;
        // showMfaVerification and onBack switch between the panels.
        loginMain.setVisibility(View.VISIBLE);
        loginSecond.setVisibility(View.GONE);
        setVisiableLabel(R.id.enterView, true);
        setNoneTextLabel(R.id.enterView, getString(R.string.label_register));

        etEmail.setEnabled(true);
        // Prefills the last login name, and the cursor is moved to the end only when there is
        // text.
        etEmail.setText(UserDataSPHelper.getUserDataSpHelper().getLastLoginUserName());
        if (!TextUtils.isEmpty(etEmail.getText())) {
            etEmail.setSelection(etEmail.getText().length());
        }

        // Forgot-password, login, register and MFA buttons are wired here, which is why the
        // watchers in initEventAndData run after initViews.
        findViewById(R.id.forgotPwdView).setOnClickListener(this::onFogotPassword);
        loginView.setOnClickListener(this::onLogin);
        findViewById(R.id.enterView).setOnClickListener(this::goRegister);
        mfaLoginView.setOnClickListener(this::onMfaLogin);

        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Any editor action on the password field hides the keyboard. Returning false
                // leaves the default action handling in place.
                CommonUtils.hideInput(etPassword);

                return false;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The lock warning is hidden every time the screen resumes, so a previous lock does not
        // stay on screen after returning.
        if (warnLayout != null) {
            warnLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void onFogotPassword(View view) {
        // The email is carried to the reset screen only when it passes validation; otherwise an
        // empty string is sent.
        boolean flag = etEmail.getText() != null && CommonUtils.isValidEmail(etEmail.getText().toString().trim());
        ResetPasswordAuthActivity.startActivityInstance(this, flag ? etEmail.getText().toString().trim() : "");
    }

    public void onLogin(View view) {
        String email = "";
        if (etEmail.getText() != null) {
            email = etEmail.getText().toString().trim();
        }
        String pwd = "";
        if (etPassword.getText() != null) {
            pwd = etPassword.getText().toString().trim();
        }
        CommonUtils.hideInput(etEmail);
        // Trimmed email and password are sent, and the email is passed as both the first and third
        // argument.
        mPresenter.onLogin(email, pwd, email);

        // Hides the lock warning for the new attempt; showLocked shows it again if the presenter
        // reports a lock.
        if (warnLayout != null) {
            warnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * MFA 验证登录
     */
    private void onMfaLogin(View view) {
        String mfcode = "";
        if (etMfaCode.getText() != null) {
            mfcode = etMfaCode.getText().toString().trim();
        }

        String email = "";
        if (etEmail.getText() != null)
            email = etEmail.getText().toString().trim();

        String pwd = "";
        if (etPassword.getText() != null)
            pwd = etPassword.getText().toString().trim();
        CommonUtils.hideInput(etMfaCode);
        // Resends the email and password with the code, plus the id stored by showMfaVerification.
        mPresenter.onMfaLogin(mfcode, userIdEncry, email, pwd);
    }

    public void onBack(View view) {
        // Back from the MFA panel returns to the credentials panel and restores the title, tip and
        // register label. From the credentials panel it closes the screen.
        if (loginSecond.getVisibility() == View.VISIBLE) {
            loginSecond.setVisibility(View.GONE);
            loginMain.setVisibility(View.VISIBLE);

            loginTitleView.setText(R.string.label_sign_in);
            tipView.setVisibility(View.GONE);
            setVisiableLabel(R.id.enterView, true);
        } else {
            finish();
        }
    }

    public void goRegister(View view) {
        // Registration opens in a separate activity; this screen stays on the back stack.
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从注册信息补充进行回调，短暂延迟后上报客户端信息
        if (requestCode == 4486) {
            if (resultCode == RESULT_OK) {
                CommonUtils.hideInput(getCurrentFocus());

                // The 500 ms delay runs on the email field's handler, and the presenter is checked
                // again because the runnable runs later.
                etEmail.postDelayed(() -> {
                    if (mPresenter != null) {
                        mPresenter.saveOrUpdateAppClient();
                    }
                }, 500);

            }
        }
        // Every result is forwarded to the third-party login helper, whatever the request code, so
        // its own requests are handled too.
        mThirdLoginViewHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showSuccLocalLogin(boolean isRegister, boolean isNeedUpdateInfo, boolean isThird) {
        //判定是否补充登录信息
        if (isNeedUpdateInfo) {
            SupplementInfoBean supplementInfoBean = new SupplementInfoBean();
            supplementInfoBean.setbRegister(isRegister);
            supplementInfoBean.setbThird(isThird);

            long supplementTime = SPHelper.getSpHelper().getShowSupplementTime();
            // The window is 86,400,000 ms (24 hours). If the screen was last shown 30 hours ago,
            // the supplement screen opens, the time is saved and the method returns; the client
            // upload then happens in onActivityResult on RESULT_OK. If it was shown 10 hours ago,
            // the method falls through to the delayed upload.
            if (System.currentTimeMillis() - supplementTime > 24 * 60 * 60 * 1000) {
                String result = new Gson().toJson(supplementInfoBean);
                SupplementInfoActivity.startActivityInstance(this, result, 4486);
                SPHelper.getSpHelper().saveShowSupplementTime(System.currentTimeMillis());
                return;
            }
        }

        CommonUtils.hideInput(getCurrentFocus());

        etEmail.postDelayed(() -> {
            if (mPresenter != null) {
                mPresenter.saveOrUpdateAppClient();
            }
        }, 500);
    }

    @Override
    public void showPostGetuiEndView() {
        // Marks the login as finished for callers and subscribers before any routing.
        hideLoading();
        setResult(RESULT_LOGIN_OK);
        EventBus.getDefault().post(new ForumStatusChangeNeedReloadEvent());
        EventBus.getDefault().post(new NormalSingleEvent("EVENT_NAME_LOGIN_SUCCESS"));
        EventBus.getDefault().postSticky(new VideoStatusChangeEvent());
        // Read before the branch, but used only when no password change is needed.
        String skipAction = getIntent().getStringExtra("skip_action");
        // When a password change is due, a non-cancelable dialog is shown and the method returns
        // without routing or finishing. Confirm opens the change-password screen and closes this
        // one; Skip is handed to the presenter.
        if (needUpdatePsd) {

            // Skips the dialog if the activity is already going away.
            if (!isFinishing() && !isDestroyed()) {
                if (null == passwordNeedUpdateDialog) {
                    passwordNeedUpdateDialog = NormalRemindDialog.getInstance(this).initDialog("For security reason, we recommend you change the password per 90 days.")
                            .setClickButtonLabel("Skip", "Change Now")
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {
                                    ARouter.getInstance().build("/account/ChangePasswordActivity").navigation();
                                    finish();
                                }

                                @Override
                                public void onCancelClick() {
                                    mPresenter.skipChangePassword();
                                }
                            });

                }
                passwordNeedUpdateDialog.show();
                // Cancelability is set after show, on the dialog that is shown each time.
                passwordNeedUpdateDialog.setCancelAble(false);
            }

            return;
        }

        // Each routing check below is an independent if, so a product id and a skip action can
        // both navigate before finish.
        String productId = getIntent().getStringExtra("product_id");
        if (!TextUtils.isEmpty(productId)) {
            ARouter.getInstance().build("/app/main/product/ProductDetailActivity")
                    .withString(START_ACTIVITY_INTENT, productId)
                    .navigation();
        }

        if (!TextUtils.isEmpty(skipAction) && "ProductUSWarehouseActivity".equals(skipAction)) {
            ARouter.getInstance().build("/app/main/product/ProductUSWarehouseActivity").navigation();
        }

        if (!TextUtils.isEmpty(skipAction) && "SmartAgentActivity".equals(skipAction)) {
            ARouter.getInstance().build("/app/general/SmartAgentActivity").navigation();
        }

        if (!TextUtils.isEmpty(skipAction) && "AuthAddStoreActivity".equals(skipAction)) {
            String tplatformName = getIntent().getStringExtra("platform_name");
            // This action posts an event with the platform name instead of opening a screen.
            EventBus.getDefault().post(new NormalSingleEvent("EVENT_SHOW_INDEX_CONNECT_DIALOG", tplatformName));
        }

        // 进入市场
        if (!TextUtils.isEmpty(skipAction) && "/sourcingList".equals(skipAction)) {
            ARouter.getInstance().build("/app/rn/default/ReactActivity")
                    .withString(START_ACTIVITY_INTENT, "/sourcingList")
                    .navigation();
        }

        // 进入市场个人页
        if (!TextUtils.isEmpty(skipAction) && "/sourcingPersonal".equals(skipAction)) {
            ARouter.getInstance().build("/app/rn/default/ReactActivity")
                    .withString(START_ACTIVITY_INTENT, "/sourcingPersonal")
                    .navigation();
        }

        // 进入聊天
        if (!TextUtils.isEmpty(skipAction) && "ListMainChatActivity".equals(skipAction)) {
            ARouter.getInstance().build("/app/general/SmartAgentActivity").navigation();
        }

        // The screen always finishes after routing on this path.
        finish();
    }

    @Override
    public void showSkip() {
        // Uses the same first four routing rules as showPostGetuiEndView, but posts no login
        // events and sets no result.
        String productId = getIntent().getStringExtra("product_id");
        String skipAction = getIntent().getStringExtra("skip_action");
        if (!TextUtils.isEmpty(productId)) {
            ARouter.getInstance().build("/app/main/product/ProductDetailActivity")
                    .withString(START_ACTIVITY_INTENT, productId)
                    .navigation();
        }

        if (!TextUtils.isEmpty(skipAction) && "ProductUSWarehouseActivity".equals(skipAction)) {
            ARouter.getInstance().build("/app/main/product/ProductUSWarehouseActivity").navigation();
        }

        if (!TextUtils.isEmpty(skipAction) && "SmartAgentActivity".equals(skipAction)) {
            ARouter.getInstance().build("/app/general/SmartAgentActivity").navigation();
        }

        if (!TextUtils.isEmpty(skipAction) && "AuthAddStoreActivity".equals(skipAction)) {
            String tplatformName = getIntent().getStringExtra("platform_name");
            EventBus.getDefault().post(new NormalSingleEvent("EVENT_SHOW_INDEX_CONNECT_DIALOG", tplatformName));
        }

        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginEvent(LoginEvent event) {
        // Only a third-party login event closes this screen.
        if (event != null) {
            if (event.isbThirdLogin()) {
                finish();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWALoginEvent(WhatsAppCodeEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getLoginCode())) {
            EventBus.getDefault().removeStickyEvent(event);
            mPresenter.whatsAppLogin(event.getLoginCode());
        }
    }

    @Override
    public void showBlockUserView() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Any open image-code dialog is closed before the blocked-account dialog appears.
        hideImageCodeDialog();
        if (remindDialog == null) {
            remindDialog = NormalRemindDialog.getInstance(LoginActivity.this).initDialog(getString(R.string.dialog_your_account_is_dead))
                    .setClickButtonLabel(getString(moudle.cj.common.R.string.label_confirm), "Contact Agent")
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            // Confirm leads to the chat login route; other buttons only close the
                            // dialog.
                            ARouter.getInstance().build("/app/general/ChatLoginActivity").navigation();
                        }
                    });

        }
        remindDialog.show();
    }

    @Override
    public void showGoogleFBLogin(String email) {
        // Only fills the email field; no login is started here.
        etEmail.setText(email);
    }

    @Override
    public void showImageCode(String email, String content) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        loginName = email;
        // A new dialog is built on each call. Refresh asks for a new image for the current email,
        // and verification fires once exactly four characters are entered, using the current email
        // and password.
        codeInputDialog = new CodeInputDialog(this);
        codeInputDialog.setListener(new CodeInputDialog.OnDialogClickListener() {
            @Override
            public void onChangeCode() {
                mPresenter.generateImageCode(etEmail.getText().toString().trim());
            }

            @Override
            public void onShowCode(String code) {
                if (code != null && code.length() == 4) {
                    if (mPresenter == null) {
                        return;
                    }
                    mPresenter.verifyImageCode(etEmail.getText().toString().trim(), code, etPassword.getText().toString().trim());
                }
            }
        });
        codeInputDialog.initDialog().show();

        // The first image is requested for the email the presenter passed in; the bytes arrive in
        // showImageByte.
        mPresenter.generateImageCode(loginName);
    }

    @Override
    public void showLocked() {
        // The null check keeps this from failing if called before initViews has run.
        if (warnLayout != null) {
            warnLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMfaVerification(String userIdEncry) {
        // Setting the code text to an empty string runs the watcher, which hides the error and
        // disables the MFA button because the length is 0.
        this.userIdEncry = userIdEncry;

        loginTitleView.setText(R.string.label_mfa_login);
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(getString(R.string.suggest_mfa_tips, etEmail.getText() != null ? etEmail.getText().toString().trim() : ""));

        loginMain.setVisibility(View.GONE);
        loginSecond.setVisibility(View.VISIBLE);

        etMfaCode.setText("");

        // Hides the register label while the MFA panel is shown; onBack restores it.
        setVisiableLabel(R.id.enterView, false);
    }

    @Override
    public void showMfaErrorTip() {
        // Shown as VISIBLE; hideMfaErrorTip uses INVISIBLE, so the layout keeps its space and does
        // not jump.
        mfaErrorTipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showImageByte(ResponseBody result) {
        if (result != null) {
            byte[] buff;
            try {
                // The whole body is read into bytes for the dialog image. Read failures are only
                // logged, and a null body shows a request-error toast.
                buff = result.bytes();
                codeInputDialog.setCodeImage(buff);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastHelper.normal(getString(moudle.cj.common.R.string.toast_request_error));
        }
    }

    @Override
    public void hideImageCodeDialog() {
        if (codeInputDialog != null) {
            codeInputDialog.onDismissDialog();
        }
    }

    @Override
    public void showBChina(Boolean bChina) {
        // A null answer leaves the visibility unchanged; true hides both the social login row and
        // its description.
        if (bChina != null) {
            thirdLoginLayout.setVisibility(bChina ? View.GONE : View.VISIBLE);
            socialDesc.setVisibility(bChina ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showNeedUpdate() {
        // Only records the flag; showPostGetuiEndView acts on it later.
        needUpdatePsd = true;
    }

    public void hideMfaErrorTip() {
        mfaErrorTipView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration from onAttachedToWindow and stops the combineLatest subscription
        // so it no longer touches loginView.
        EventBus.getDefault().unregister(this);

        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            loginDisposable.dispose();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Empty messages, or messages arriving while the screen is closing, show nothing.
        if (TextUtils.isEmpty(msg) || isFinishing() || isDestroyed()) {
            return;
        }
        ToastHelper.normalRectBg(msg);
    }

    @Override
    public void postFacebookEmailFail(String id, String name, String firstName, String lastName, String type) {
        SupplementInfoBean supplementInfoBean = new SupplementInfoBean();
        // The bean is marked as both a registration and a third-party login. The id goes to the
        // Facebook or Google field by type, and any other type leaves the id unset.
        supplementInfoBean.setbRegister(true);
        supplementInfoBean.setbThird(true);
        supplementInfoBean.setName(name);
        supplementInfoBean.setFirstName(firstName);
        supplementInfoBean.setLastName(lastName);

        if (TextUtils.equals("facebook", type)) {
            supplementInfoBean.setFacebookId(id);
        } else if (TextUtils.equals("google", type)) {
            supplementInfoBean.setGoogleId(id);
        }
        String result = new Gson().toJson(supplementInfoBean);

        // Uses the same request code as showSuccLocalLogin, so its result also goes through
        // onActivityResult.
        SupplementInfoActivity.startActivityInstance(LoginActivity.this, result, 4486);
    }

    public static void startLoginActivity(Context mContext, boolean needClearUserInfo) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LOGIN_ACTIVITY_NEED_CLEAR_USER_INFO", needClearUserInfo);
        mContext.startActivity(intent);
    }

    @Override
    protected void setDarkThemeStyle() {
        // After the base dark styling, the password eye icon and the gray hint colours for both
        // input layouts are applied again.
        super.setDarkThemeStyle();
        TextInputLayout tilPassword = findViewById(R.id.tilPassword);
        TextInputLayout tilemail = findViewById(R.id.til_email);

        tilPassword.setPasswordVisibilityToggleDrawable(moudle.cj.common.R.drawable.bg_icon_password_eyes);
        tilPassword.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
        tilemail.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
    }

}
