/*
 * Completes a third-party sign-in by collecting an email address and a username, then hands them
 * to the presenter to register or log in. initEventAndData reads a third-party id, names and a
 * type from the intent, binds the views and routes button clicks to presenter calls. The presenter
 * answers through the View contract: a sent code starts a countdown shown on the send button,
 * errors become toasts or a dialog, and success waits 500 ms before setting the result, posting
 * two events and finishing. An Rx stream over both fields enables the next button, and onDestroy
 * disposes its subscription.
 */
package com.cj.accountmoudle.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.bean.event.ForumStatusChangeNeedReloadEvent;
import com.cj.accountmoudle.dataCore.bean.event.LoginEvent;
import com.cj.accountmoudle.ui.mvp.contract.FacebookLoginContact;
import com.cj.accountmoudle.ui.mvp.presnter.FacebookLoginPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.custom.view.ClearTextInputEditText;
import moudle.cj.common.ui.dialog.NormalSingleRemindHighDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class FacebookLoginActivity extends BaseActivity<FacebookLoginPresenter> implements FacebookLoginContact.View {

    /**
     * Passed to setResult when sign-in completes, so the launching activity can tell success from
     * any other result.
     */
    public final static int RESULT_LOGIN_OK = 0x11;

    TextInputLayout til_email;
    TextInputLayout til_username;
    ClearTextInputEditText et_email;
    TextInputEditText et_username;
    CheckBox privacyCheckBox;
    TextView privacyTextView;
    TextView nextView;
    TextView sendCodeView;
    /**
     * Filled from intent extras in initEventAndData and passed to the presenter without change.
     */
    String thirdId;
    private String userName;
    private String email;
    String name;
    String firstName;
    String lastName;
    /**
     * Picks the branch in onNext: only "facebook" and "google" call the presenter, so any other
     * value makes a valid, agreed submission do nothing.
     */
    private String type;
    /**
     * Held so that onDestroy can dispose it and so that initEmailUsernameObservable subscribes
     * only once.
     */
    private Disposable nameEmailDisposable;
    NormalSingleRemindHighDialog normalSingleHighlightRemindDialog;
    /**
     * The message the cached dialog was built with, compared in showErrorDialog to decide whether
     * the dialog can be reused.
     */
    private String normalSingleHighlightRemindMsg;



    @Override
    public void showAuthUserNameAndEmailSucceedView() {
        // Starts the countdown that the presenter reports back through showVerifyCodeInterval.
        mPresenter.startSendCodeInterval();
        ToastHelper.normalRectBg(getString(R.string.suggestion_verify_code_sent));
    }

    @Override
    public void showVerifyCodeInterval(long seconds) {
        // Zero ends the countdown and re-enables the button; any other value, for example 45,
        // disables it and shows the interval label formatted with 45, so no new code can be
        // requested mid-countdown.
        if(seconds == 0){
            if(!sendCodeView.isEnabled()){
                sendCodeView.setEnabled(true);
            }
            sendCodeView.setText(getString(R.string.label_send_verification_code));
            sendCodeView.setTextColor(getResources().getColor(moudle.cj.common.R.color.themeColor));
        }else{
            if(sendCodeView.isEnabled()){
                sendCodeView.setEnabled(false);
            }
            sendCodeView.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_black2));
            sendCodeView.setText(getString(R.string.label_time_interval2,seconds));
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Null or empty messages are dropped without a toast.
        if(!TextUtils.isEmpty(msg)) ToastHelper.normalRectBg(msg);
    }

    @Override
    public void showErrorDialog(String code) {
        // Only two codes map to a message; any other code leaves msg empty, and the dialog is
        // still shown with empty text.
        String msg = "";
        if (TextUtils.equals(code, "10003")) {
            msg = getString(R.string.dialog_we_have_sent_five_emails_to_you);
        } else if (TextUtils.equals(code, "810")) {
            msg = getString(R.string.dialog_the_email_is_already_in_use);
        }

        // The dialog is reused while the message stays the same, and built again when it changes.
        if (normalSingleHighlightRemindDialog == null || !TextUtils.equals(normalSingleHighlightRemindMsg, msg)) {
            normalSingleHighlightRemindMsg = msg;
            normalSingleHighlightRemindDialog = new NormalSingleRemindHighDialog(this)
                    .initDialog(msg)
                    .setClickListener(new NormalSingleRemindHighDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                        }
                    });

        }
        // Shown on every call, whether the dialog was cached or just built.
        normalSingleHighlightRemindDialog.show();

    }

    @Override
    public void showErrorMsg(int strRes) {
        showErrorMsg(getString(strRes));
    }

    @Override
    public void showLoginSucceedView() {
        // Completion is deferred by 500 ms on the email view's handler and runs only if mPresenter
        // is still non-null at that point.
        et_email.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null)
                    showPostGetuiEndView();
            }
        }, 500);

    }


    @Override
    public void showPostGetuiEndView() {
        hideLoading();
        // The result is set before finish so the caller receives RESULT_LOGIN_OK; the two events
        // let other subscribers reload forum state and react to the login.
        setResult(RESULT_LOGIN_OK);
        EventBus.getDefault().post(new ForumStatusChangeNeedReloadEvent());
        EventBus.getDefault().post(new LoginEvent(true));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_facebook_login;
    }


    @Override
    protected void initEventAndData() {

        Intent intent = getIntent();
        // Keys match those written by startInstance; a missing extra reads as null.
        thirdId = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        firstName = intent.getStringExtra("firstName");
        lastName = intent.getStringExtra("lastName");
        type = intent.getStringExtra("type");

        til_email = findViewById(R.id.til_email);
        // The username field is bound to the views with the code ids.
        til_username = findViewById(R.id.til_code);
        et_email = findViewById(R.id.et_email);
        et_username = findViewById(R.id.et_code);
        privacyCheckBox = findViewById(R.id.privacyCheckBox);
        privacyTextView = findViewById(R.id.privacyTextView);
        privacyTextView.setOnClickListener(this::goPrivatePolicy);
        nextView = findViewById(R.id.nextView);
        nextView.setOnClickListener(this::onNext);
        findViewById(R.id.backView).setOnClickListener(this::onBack);
        sendCodeView = findViewById(R.id.sendCodeView);
        sendCodeView.setOnClickListener(this::sendCode);

        // Must run after the views above are bound, since it sets up privacyTextView and both edit
        // fields.
        initEmailUsernameObservable();
    }

    public void goPrivatePolicy(View view){
        ARouter.getInstance().build("/app/web/WebViewActivity")
                .withString(BaseCenterActivity.START_ACTIVITY_INTENT, Constants.REGISTER_PRIVATE_POLICY)
                .navigation();
    }

    //---------------------Event-----------------------
    private void sendCode(View v) {
        String email = et_email.getText().toString().trim();
        // An invalid email puts an error on the email layout instead of calling the presenter.
        if (CommonUtils.isValidEmail(email)) {
            mPresenter.sendFacebookEmailCode(email, thirdId, type);
        } else {
            til_email.setErrorEnabled(true);
            til_email.setError(getString(R.string.suggest_please_enter_correct_email));
        }
    }

    private void onBack(View v) {
        super.onBackPressedSupport();
    }

    private void onNext(View v) {
        String email = et_email.getText().toString().trim();
        // The email is checked first; an invalid one also disables and dims the send-code button,
        // and a valid one clears the error and re-enables it.
        if (email == null || !CommonUtils.isValidEmail(email)) {
            til_email.setErrorEnabled(true);
            til_email.setError(getString(R.string.suggest_please_enter_correct_email));
            sendCodeView.setEnabled(false);
            sendCodeView.setTextColor(getResources().getColor(moudle.cj.common.R.color.text_label_orange_50_alpha));

        } else {
            til_email.setErrorEnabled(false);
            til_email.setError(null);
            sendCodeView.setEnabled(true);
            sendCodeView.setTextColor(getResources().getColor(moudle.cj.common.R.color.themeColor));

            // Submission also requires the privacy checkbox; without it only a toast is shown.
            if(privacyCheckBox.isChecked()) {

                // A null field text becomes an empty string.
                userName = et_username.getText() != null ? et_username.getText().toString().trim() : "";
                this.email = et_email.getText() != null ?  et_email.getText().toString().trim() : "";
                // The "facebook" branch also sends the username, while the "google" branch passes
                // lastName before firstName, the reverse of goRegister.
                if (TextUtils.equals("facebook", type))
                    mPresenter.goRegister(this.email, userName, name, firstName, lastName, thirdId);
                else if (TextUtils.equals("google", type))
                    mPresenter.onGoogleLogin(this.email, name, lastName, firstName, thirdId);

            } else {
                ToastHelper.normalRectBg(moudle.cj.common.R.string.suggest_register_agree_privacy);
            }
        }

    }

    private void initEmailUsernameObservable() {

        String userAgreement = getString(R.string.label_user_agreement);
        String privacyPolicy = getString(R.string.label_privacy_policy);
        // Both labels are inserted into the tip, and each span is placed by finding its label with
        // indexOf; if the user agreement label starts at 20 and is 14 characters long, the first
        // span covers 20 to 34.
        String tips = getString(R.string.label_register_privacy_tips_2,userAgreement,privacyPolicy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tips);
        String text = spannableStringBuilder.toString();
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/app/web/WebViewActivity")
                        .withString(BaseCenterActivity.START_ACTIVITY_INTENT, Constants.ABOUT_TEAM_OF_US)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(FacebookLoginActivity.this,moudle.cj.common.R.color.text_label_orange));
            }
        },text.indexOf(userAgreement),text.indexOf(userAgreement)+userAgreement.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // This span runs from the start of the privacy policy label to the end of the whole tip
        // text.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/app/web/WebViewActivity")
                        .withString(BaseCenterActivity.START_ACTIVITY_INTENT, Constants.REGISTER_PRIVATE_POLICY)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(FacebookLoginActivity.this,moudle.cj.common.R.color.text_label_orange));
            }
        },text.indexOf(privacyPolicy),text.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without a LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        privacyTextView.setMovementMethod(new LinkMovementMethod());
        privacyTextView.setText(spannableStringBuilder);

        //不让输入emoji表情
        et_username.setFilters(WordUtils.setEmojiFilterToTextView(et_username));

        if (nameEmailDisposable == null) {
            // skipInitialValue means nothing is emitted until the field is edited, and
            // combineLatest waits for both sources, so nextView keeps its layout state until each
            // field has changed at least once.
            Observable<Boolean> emailObservable = RxTextView.textChanges(et_email)
                    .skipInitialValue()
                    .map(s -> s != null && !TextUtils.isEmpty(s.toString()));

            Observable<Boolean> usernameObservable = RxTextView.textChanges(et_username)
                    .skipInitialValue()
                    .map(s -> {
                        // Besides returning validity, this toggles the error state on the username
                        // layout while the user types.
                        boolean valid = !CommonUtils.strIsEmpty(s);
                        if (!valid) {
                            til_username.setErrorEnabled(true);
                        } else {
                            til_username.setErrorEnabled(false);
                            til_username.setError(null);
                        }
                        return valid;
                    });

            // nextView is enabled only while the email is non-empty and the username passes
            // strIsEmpty.
            nameEmailDisposable = Observable.combineLatest(emailObservable, usernameObservable, (b1, b2) -> b1 && b2)
                    .subscribe(b -> nextView.setEnabled(b));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing stops the text-change subscription from touching the views after the activity
        // is destroyed.
        if (nameEmailDisposable != null && !nameEmailDisposable.isDisposed())
            nameEmailDisposable.dispose();

    }


    /**
     * Writes the extras under the same keys that initEventAndData reads back.
     */
    public static void startInstance(Activity context, String id, String name, String firstName, String lastName, String type) {
        context.startActivity(new Intent(context, FacebookLoginActivity.class)
                .putExtra("id", id)
                .putExtra("name", name)
                .putExtra("firstName", firstName)
                .putExtra("lastName", lastName)
                .putExtra("type", type)
        );
    }

    @Override
    protected void setDarkThemeStyle() {
        super.setDarkThemeStyle();

        // Sets a gray hint color on both input layouts for the dark theme, using the layouts bound
        // in initEventAndData.
        til_email.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
        til_username.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(moudle.cj.common.R.color.text_label_gray)));
    }


}
