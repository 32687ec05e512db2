/*
 * Shows the account security screen with three entry points: password change, the MFA toggle and
 * account deletion. On every resume it asks the presenter for the MFA status. The presenter
 * answers through showMFCAuthStatus, which sets both the label and the bMFCOpened flag. onMFCAuth
 * later reads that flag to choose between the disable dialog and the link screen. The password
 * entry needs an email on the user info, and the MFA entry first sends a logged-in user with an
 * unverified email to the email screens. Both dialogs are built on first use and reused
 * afterwards.
 */
package com.cj.accountmoudle.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.ui.mvp.contract.AccountSecurityContract;
import com.cj.accountmoudle.ui.mvp.presnter.AccountSecurityAppPresenter;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.view.StatusBarUtils;

@Route(path = "/account/AccountSecurityActivity")
public class AccountSecurityActivity extends BaseWithErrorViewActivity<AccountSecurityAppPresenter> implements AccountSecurityContract.View {

    TextView mfaStatusView;
    View changePasswordLayout;
    View mfaVerificationLayout;
    View deleteAccount;

    private NormalRemindDialog bindMFCDialog;

    @Override
    protected int getLayoutId() {
        // Window styling runs inside getLayoutId: the status bar is made transparent and the
        // content gets bottom padding equal to the navigation bar height passed through dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_account_security;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle(getString(R.string.account_title_acount_security));
        changePasswordLayout = findViewById(R.id.changePasswordLayout);

        // With no email on the cached user info, a reminder dialog is shown whose confirm opens
        // the email binding route. Otherwise the password change screen opens. The dialog is
        // created once and reused on later clicks.
        changePasswordLayout.setOnClickListener(v->{
            if(TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail())){
                if(bindMFCDialog == null){
                    bindMFCDialog = NormalRemindDialog.getInstance(this)
                            .initDialog("")
                            .setTileAndContent("", "For your account security, email verification is necessary to Reset Password. Please link your email first.")
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {
                                    ARouter.getInstance().build("/account/VerifyBindActivity").navigation();
                                }
                            });
                }
                bindMFCDialog.show();
            }else {
                ChangePasswordActivity.startActivityInstance(this);
            }
        });

        mfaVerificationLayout = findViewById(R.id.mfaVerificationLayout);
        mfaStatusView = findViewById(R.id.mfaStatusView);

        // The status label itself is the tap target for MFA, so the label text doubles as the
        // action shown to the user.
        mfaStatusView.setOnClickListener(this::onMFCAuth);

        deleteAccount = findViewById(R.id.deleteAccount);
        // Deletion does not call the server from here; it only opens the agreement screen.
        deleteAccount.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onDeleteClick();
            }
        });
    }

    private void onDeleteClick() {
        startActivity(new Intent(this, DeleteAgreementActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on every resume means returning from AuthMFCActivity or the email screens
        // refreshes both the label and bMFCOpened.
        reload();
    }

    @Override
    public void reload(){
        mPresenter.getMFCStatus();
    }

    @Override
    public void showMFCAuthStatus(String status){
        // Status "1" shows the account_label_disable text and sets bMFCOpened true. Any other
        // value, null included, shows account_label_enable and leaves the flag false.
        mfaStatusView.setText(getString(TextUtils.equals("1", status) ? R.string.account_label_disable : R.string.account_label_enable));
        bMFCOpened = TextUtils.equals("1", status);
    }

    /**
     * Holds the MFA state from the last status response. It stays false until the presenter first
     * answers, so a tap before that opens the link screen.
     */
    private boolean bMFCOpened = false;

    private NormalRemindDialog closeMFCDialog;

    /**
     * Checks are made in order: the email state first, then the disable confirmation if MFA is on,
     * else the link screen. Example: a logged-in user whose email is set but not verified goes to
     * VerifyEmailActivity even when bMFCOpened is true.
     */
    public void onMFCAuth(View view) {
        // Email must be linked and verified before MFA can be changed
        if(UserDataManager.instance().bUserLogin()
            && UserDataManager.instance().bNotVerifiedEmail()){
            if(TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail())){
                ARouter.getInstance().build("/account/VerifyBindActivity").navigation();
            }else {
                ARouter.getInstance().build("/account/VerifyEmailActivity").navigation();
            }
        }else if (bMFCOpened) {
            // Created on first use and reused; confirming hands "1" to the presenter's
            // closeMFCAuth.
            if (closeMFCDialog == null) {
                closeMFCDialog = NormalRemindDialog.getInstance(this)
                        .initDialog("")
                        .setTileAndContent("Disable MFA Verification", "MFA verification will not be available for you. Are you sure to disable? Please re-link when you need it.")
                        .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                            @Override
                            public void onConfirmClick() {
                                mPresenter.closeMFCAuth("1");
                            }
                        });
            }
            closeMFCDialog.show();
        } else {
            AuthMFCActivity.startActivityInstance(this);
        }
    }
}
