/*
 * Links MFA for the logged-in user. On start it asks the presenter for the secret code and the QR
 * code image, which come back through showSecretCode and showQRCodeView. The user can copy the
 * secret to the clipboard, type the six-digit code and press link, which passes the trimmed code
 * to startOpenMFC. showBindMFCSucceedView then closes the screen. The link button follows the
 * input length, and the QR image stays hidden unless its bytes load.
 */
package com.cj.accountmoudle.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.mvp.contract.AccountAuthMFCContract;
import com.cj.accountmoudle.ui.mvp.presnter.AccountAuthMFCAppPresenter;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

import okhttp3.ResponseBody;

public class AuthMFCActivity extends BaseWithErrorViewActivity<AccountAuthMFCAppPresenter> implements AccountAuthMFCContract.View {

    TextView authNameLabelView;
    TextView secretCodeView;
    View copyView;
    EditText codeInputView;
    TextView linkView;
    ImageView QRCodeImageView;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_auth_mfc;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle(getString(R.string.account_title_link_mfa));
        authNameLabelView = findViewById(R.id.authNameLabelView);
        secretCodeView = findViewById(R.id.secretCodeView);
        linkView = findViewById(R.id.linkView);
        copyView = findViewById(R.id.copyView);
        codeInputView = findViewById(R.id.codeInputView);
        QRCodeImageView = findViewById(R.id.QRCodeImageView);
        // Hidden from the start, and shown only when showQRCodeView gets a body.
        QRCodeImageView.setVisibility(View.GONE);

        codeInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The verification code has 6 digits
                if(codeInputView != null && linkView != null){
                    String code = codeInputView.getText().toString().trim();
                    // Length is counted after trimming, so " 123456 " enables the button while
                    // "12345" disables it. Only the length is checked here.
                    linkView.setEnabled(code.length() == 6);
                }
            }
        });
        copyView.setOnClickListener(v->{
            String code = secretCodeView.getText().toString().trim();
            // Before showSecretCode has filled the view the text is empty, so nothing is copied
            // and no toast appears.
            if(!TextUtils.isEmpty(code)){
                ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clip.setPrimaryClip(ClipData.newPlainText("text", code));
                ToastHelper.warningWithicon("Copied");
            }
        });

        linkView.setOnClickListener(v->{
            String code = codeInputView.getText().toString().trim();
            // Success comes back through showBindMFCSucceedView, which closes the screen.
            mPresenter.startOpenMFC(code);
        });

        authNameLabelView.setText(String.format("Security Token Verification %s, please follow the steps:", UserDataManager.instance().getUserInfo().getLoginName()));

        reload();
    }

    @Override
    public void reload(){
        // Two separate requests, one for the text secret and one for the QR image. Each answer
        // updates only its own view.
        mPresenter.getMFCCode();
        mPresenter.getMFCQRCode();
    }

    public static void startActivityInstance(final Activity activity) {
        activity.startActivity(new Intent(activity, AuthMFCActivity.class));
    }

    @Override
    public void showSecretCode(String code){
        setNoneTextLabel(secretCodeView, code);
    }

    @Override
    public void showBindMFCSucceedView() {
        // When this screen was started from AccountSecurityActivity, finishing returns there, and
        // its onResume reloads the MFA status.
        finish();
    }

    @Override
    public void showQRCodeView(ResponseBody body) {
        // A null body, or any exception while reading the bytes or loading them, hides the image.
        // body.bytes() consumes the OkHttp response stream, so the body cannot be read a second
        // time.
        if(body != null){
            QRCodeImageView.setVisibility(View.VISIBLE);
            try {
                ImageLoader.loadBytesImage(this, body.bytes(), QRCodeImageView);
            }catch (Exception e){
                QRCodeImageView.setVisibility(View.GONE);
            }

        }else {
            QRCodeImageView.setVisibility(View.GONE);
        }
    }
}
