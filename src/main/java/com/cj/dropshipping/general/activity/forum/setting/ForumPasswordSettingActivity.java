/*
 * Second step of the forum password change: takes the verification code from the launching intent,
 * checks a new password and its confirmation as they are typed, and sends email, password and code
 * to the presenter. Two text watchers drive three checks: the password's format, whether the
 * confirmation matches, and whether the finish button may be enabled. Success closes the screen.
 */
package com.cj.dropshipping.general.activity.forum.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.forum.setting.ForumPasswordSettingContract;
import com.cj.dropshipping.general.mvp.presenter.forum.setting.ForumPasswordSettingAppPresenter;

import java.util.regex.Pattern;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.ToastHelper;

@Deprecated
public class ForumPasswordSettingActivity extends BaseActivity<ForumPasswordSettingAppPresenter> implements ForumPasswordSettingContract.View {
    TextView tv_password_input_hint;
    TextView tv_password_confirm_hint;
    EditText et_password;
    EditText et_passwordconfirm;
    View line_password;
    View line_password_confirm;
    ImageButton ib_password_confirm_delete;
    ImageButton ib_password_delete;
    Button btn_finish;
    /**
     * Verification code from the previous screen; the screen closes at start when it is missing.
     */
    String capcha;
    Pattern patternPassword;

    public ForumPasswordSettingActivity() {
        // Accepts 6 to 12 ASCII letters or digits that are neither all letters nor all digits:
        // "abc123" passes, while "abcdef", "123456" and "ab12" fail.
        patternPassword = Pattern.compile("(?!^[a-zA-Z]+$)(?!^\\d+$)^[0-9a-zA-Z]{6,12}$");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_password_setting;
    }

    @Override
    protected void initEventAndData() {
        capcha = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // Without a code the change cannot be sent, so the screen closes; the return keeps the
        // watchers from being attached.
        if (TextUtils.isEmpty(capcha)) {
            ToastHelper.normal(getString(R.string.toast_no_capcha));
            this.finish();
            return;
        }
        setTitle(getResources().getString(R.string.change_password));
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete button shows only while the field has text.
                ib_password_delete.setVisibility(et_password.getText().length() == 0 ? View.GONE : View.VISIBLE);
                updatePasswordState();
                updateFinishButtonState();
                // A new password can turn a matching confirmation into a mismatch or back, so the
                // confirmation is re-checked, but only once something has been typed there.
                if (et_passwordconfirm.getText().length() > 0) {
                    updatePasswordConfirmState();
                }
            }
        });

        et_passwordconfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher checks the match and the button but not the password format, which
                // only the first field's watcher updates.
                ib_password_confirm_delete.setVisibility(et_passwordconfirm.getText().length() == 0 ? View.GONE : View.VISIBLE);
                updatePasswordConfirmState();
                updateFinishButtonState();
            }
        });
    }

    public void onClearPasswordClick() {
        et_password.setText("");
    }

    public void onClearPasswordConfirmClick() {
        et_passwordconfirm.setText("");
    }

    public void onFinishClick() {
        // The email comes from the stored forum login info, not from the previous screen.
        mPresenter.changePassword(UserDataManager.instance().getForumLoginInfoBean().getEmail()
                , et_password.getText().toString()
                , capcha);
    }

    @Override
    public void showChangePasswordSuccessed() {
        this.finish();
    }

    @Override
    public void showChangePasswordFailed() {
    }

    private void updatePasswordState() {
        // A blank field shows the normal state, so no error appears before typing starts.
        if (et_password.getText().length() == 0
                || patternPassword.matcher(et_password.getText()).matches()) {
            updatePasswordStateNormal();
            return;
        }
        updatePasswordStateError();
    }

    private void updatePasswordStateNormal() {
        line_password.setBackgroundColor(getResources().getColor(R.color.line));
        tv_password_input_hint.setVisibility(View.INVISIBLE);
    }

    private void updatePasswordStateError() {
        line_password.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        tv_password_input_hint.setVisibility(View.VISIBLE);
    }

    private void updatePasswordConfirmStateNormal() {
        line_password_confirm.setBackgroundColor(getResources().getColor(R.color.line));
        tv_password_confirm_hint.setVisibility(View.INVISIBLE);
    }

    private void updatePasswordConfirmStateError() {
        line_password_confirm.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        tv_password_confirm_hint.setVisibility(View.VISIBLE);
    }

    private void updatePasswordConfirmState() {
        // Compares the text of the two fields; an empty confirmation counts as normal.
        if (et_passwordconfirm.getText().length() == 0
                || TextUtils.equals(et_passwordconfirm.getText(), et_password.getText())) {
            updatePasswordConfirmStateNormal();
            return;
        }
        updatePasswordConfirmStateError();
    }

    private void updateFinishButtonState() {
        // Enabled only when both fields have text, they are equal and the password fits the
        // pattern; "abc123" typed twice enables it, "abc123" and "abc12" do not.
        if (et_password.getText().length() == 0
                || et_passwordconfirm.getText().length() == 0
                || !TextUtils.equals(et_passwordconfirm.getText(), et_password.getText())
                || !patternPassword.matcher(et_password.getText()).matches()) {
            btn_finish.setEnabled(false);
            return;
        }
        btn_finish.setEnabled(true);
    }

    public static void startActivityInstance(Activity activity, String capcha) {
        // The code travels in the START_ACTIVITY_INTENT extra that initEventAndData reads back;
        // the flags reuse an instance already in the task.
        activity.startActivity(new Intent(activity, ForumPasswordSettingActivity.class)
                .putExtra(START_ACTIVITY_INTENT, capcha)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
