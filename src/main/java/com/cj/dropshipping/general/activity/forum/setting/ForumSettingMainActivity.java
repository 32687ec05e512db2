/*
 * Routes taps from the settings rows to the matching screen's startActivityInstance, each launched
 * from this activity.
 */
package com.cj.dropshipping.general.activity.forum.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.StatusBarUtils;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.DpPxUtils;

/**
 * Has no presenter; shows the forum login email and opens the forum setting screens from its rows.
 */
@Deprecated
public class ForumSettingMainActivity extends BaseCenterActivity {

    TextView tvUserName;

    @Override
    protected int getLayoutId() {
        // Window setup runs before the layout id is returned, as in the other forum setting
        // screens: a transparent status bar plus bottom padding for the navigation bar.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_forum_setting_main;
    }

    @Override
    protected void initEventAndData() {
        tvUserName = findViewById(R.id.tv_username);
        setTitle(R.string.label_setting);
        // The email is read from UserDataManager's forum login info once at start and is not set
        // again later.
        tvUserName.setText(UserDataManager.instance().getForumLoginInfoBean().getEmail());
    }

    public void onClick(View view) {
        // Account management, linked accounts and logout have no screen or action here, so their
        // taps do nothing.
        switch (view.getId()) {
            case R.id.layout_password_management:
                // No email is passed, so the code screen falls back to the same stored login
                // email.
                ForumPasswordSettingSendCapchaActivity.startActivityInstance(this);
                break;
            case R.id.layout_notification:
                ForumSettingNotificationActivity.startActivityInstance(this);
                break;
            case R.id.layout_language:
                ForumLanguageSettingActivity.startActivityInstance(this);
                break;
            case R.id.layout_feedback:
                ForumFeedbackActivity.startActivityInstance(this);
                break;
        }
    }

    public static void startActivityInstance(Activity activity) {
        // CLEAR_TOP with SINGLE_TOP returns to an instance already in the task and drops the
        // screens above it.
        activity.startActivity(new Intent(activity, ForumSettingMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

}
