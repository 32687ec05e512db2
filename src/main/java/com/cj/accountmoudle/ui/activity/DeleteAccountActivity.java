/*
 * Runs the code-verification step of account deletion. It first asks the presenter which
 * verification the server requires, and the answer comes back through showCheckInfo. If the
 * account is already closed, showCheckInfo goes straight to the result screen. Otherwise it stores
 * an email address or a WhatsApp id, has a code sent, and builds a tappable resend link. The user
 * types a six-entry code and onVerify submits it against the stored target. Later callbacks show
 * where the code went, open the result screen, or pass the email to the password screen.
 */
package com.cj.accountmoudle.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.bean.pojo.DeleteAccountCheckResponse;
import com.cj.accountmoudle.ui.mvp.contract.DeleteAccountContract;
import com.cj.accountmoudle.ui.mvp.presnter.DeleteAccountPresenter;

import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.widget.PhoneCodeSix;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * @Desc 删除用户
 */

public class DeleteAccountActivity extends BaseActivity<DeleteAccountPresenter> implements DeleteAccountContract.View {

    /**
     * Six-entry code input. Its change callback controls the Next button, and its getPhoneCode
     * value is what gets submitted.
     */
    private PhoneCodeSix phoneCodeSix;

    private TextView tv_hint;
    /**
     * Set only by showCheckInfo for verify type 1. When non-empty it wins over waId in onVerify
     * and showSendOk, and it is the extra passed to the password screen.
     */
    private String email;
    /**
     * Set only for verify type 2, and used only while email is empty.
     */
    private String waId;

    private TextView tv_content;
    private Button btn_next;

    @Override
    protected int getLayoutId() {
        // Runs before the layout id is returned, so the window is transparent under the status bar
        // and the content gets bottom padding derived from the navigation bar height.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_delete_account_verify;
    }

    @Override
    protected void initEventAndData() {

        setTitle("Email Verification");
        tv_content = findViewById(R.id.tv_content);
        phoneCodeSix = findViewById(R.id.phoneCodeView);
        tv_hint = findViewById(R.id.tv_hint);
        btn_next = findViewById(R.id.btn_next);

        // Starts the flow, and the answer arrives in showCheckInfo. Until then email and waId are
        // both null, so a tap on Next sends nothing.
        mPresenter.checkCloseAccountVerify();
        btn_next.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onVerify();
            }
        });
        phoneCodeSix.setOnCodeChangedCallback(new PhoneCodeSix.OnCodeChangedCallback() {
            @Override
            public void onCodeChanged(List<String> list) {
                // The button is enabled and uses the gradient style only when exactly six entries
                // are present. For example, five entries keep it disabled with the light
                // background. The keyboard is hidden once the sixth entry arrives.
                btn_next.setEnabled(list.size() == 6);
                btn_next.setBackgroundResource(list.size() == 6 ? moudle.cj.common.R.drawable.bg_rectangle_gradient_orange_corners_x45 : moudle.cj.common.R.drawable.bg_rectangle_solid_light_orange_corners_x45);
                if (list.size() == 6) {
                    CommonUtils.hideInput(phoneCodeSix);
                }
            }
        });
    }

    private void onVerify() {
        // Email is checked first, so if both targets were set the email route is used. An empty
        // code sends nothing on either route.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(phoneCodeSix.getPhoneCode())) {
            mPresenter.verifyCloseAccountEmail(email, phoneCodeSix.getPhoneCode());
        } else if (!TextUtils.isEmpty(waId) && !TextUtils.isEmpty(phoneCodeSix.getPhoneCode())) {
            mPresenter.verifyWhatsAppCloseCode(waId, phoneCodeSix.getPhoneCode());
        }
    }

    @Override
    public void showCheckInfo(DeleteAccountCheckResponse.DataBean data) {
        if (data != null) {
            // An already closed account skips verification and opens the result screen. This
            // activity is not finished, so it stays behind it.
            if (data.isCloseResult()) {
                startActivity(new Intent(this, DeleteAccountResultActivity.class));
            } else {
                // Type 1 needs a non-empty email and type 2 needs a non-empty WhatsApp id. Any
                // other type, or an empty target, leaves the screen without a code sent and with
                // no target stored.
                if (data.getVerifyType() == 1 && !TextUtils.isEmpty(data.getEmail())) {//邮箱验证
                    setTitle("Email Verification");
                    // The first code is sent at once. The resend link below sends again to the
                    // same stored address.
                    mPresenter.sendCloseAccountEmail(data.getEmail());
                    email = data.getEmail();
                    String resendLabel = getString(moudle.cj.common.R.string.label_resend);
                    // The resend label is formatted into the hint, and the span starts where that
                    // label is first found, so the hint string must contain it. Otherwise indexOf
                    // returns -1 and setSpan throws.
                    String hint = getString(R.string.label_close_account_email_hint, resendLabel);
                    SpannableStringBuilder builder_confirm = new SpannableStringBuilder(hint);
                    String input_str = builder_confirm.toString();
                    builder_confirm.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.sendCloseAccountEmail(email);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setColor(ContextCompat.getColor(DeleteAccountActivity.this, moudle.cj.common.R.color.text_label_orange));
                        }
                    }, input_str.indexOf(resendLabel), input_str.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // LinkMovementMethod is what lets the ClickableSpan receive taps on the hint.
                    tv_hint.setMovementMethod(new LinkMovementMethod());
                    tv_hint.setText(builder_confirm);

                } else if (data.getVerifyType() == 2 && !TextUtils.isEmpty(data.getWhatsAppId())) {//WhatsApp来验证
                    setTitle("WhatsApp Verification");
                    // Unlike the email branch, here the code is sent only after the hint and its
                    // link are in place.
                    waId = data.getWhatsAppId();
                    String resendLabel = getString(moudle.cj.common.R.string.label_resend);
                    String hint = getString(R.string.label_close_account_wa_hint, resendLabel);
                    SpannableStringBuilder builder_confirm = new SpannableStringBuilder(hint);
                    String input_str = builder_confirm.toString();
                    builder_confirm.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.sendWhatsAppCloseAccount(waId);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setColor(ContextCompat.getColor(DeleteAccountActivity.this, moudle.cj.common.R.color.text_label_orange));
                        }
                    }, input_str.indexOf(resendLabel), input_str.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    tv_hint.setMovementMethod(new LinkMovementMethod());
                    tv_hint.setText(builder_confirm);
                    mPresenter.sendWhatsAppCloseAccount(waId);
                }
            }
        }
    }

    @Override
    public void showSendOk() {
        // Picks the target in the same order as onVerify, email first, and names it in the notice.
        if (!TextUtils.isEmpty(email)) {
            tv_content.setText(String.format("In light of your account security, an email has been sent to the address: %s. Please verify your operation.", email));
        } else if (!TextUtils.isEmpty(waId)) {
            tv_content.setText(String.format("In light of your account security, a verification code has been sent to your WhatsApp account: %s. Please verify your operation.", waId));
        }
    }

    @Override
    public void showVerifyOk() {
        // finish removes the verification screen, so going back from the result does not return
        // here.
        startActivity(new Intent(this, DeleteAccountResultActivity.class));
        finish();
    }

    @Override
    public void showVerifyPSD() {
        Intent intent = new Intent(this, DeleteConfirmPSDActivity.class);
        // Only email is passed. On the WhatsApp route it is null, and the password screen then
        // shows an empty account name.
        intent.putExtra(START_ACTIVITY_INTENT,email);
        startActivity(intent);
    }
}
