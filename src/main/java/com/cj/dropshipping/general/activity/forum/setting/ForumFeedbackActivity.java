/*
 * Collects free-text feedback for the forum and hands it to the presenter, which answers through
 * showFeedbackOK or showFeedbackFailed; only success closes the screen.
 */
package com.cj.dropshipping.general.activity.forum.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.forum.setting.ForumFeedbackContract;
import com.cj.dropshipping.general.mvp.presenter.forum.setting.ForumFeedbackAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

@Deprecated
public class ForumFeedbackActivity extends BaseActivity<ForumFeedbackAppPresenter> implements ForumFeedbackContract.View {

    EditText et_feedback;

    @Override
    protected int getLayoutId() {
        // Window setup runs here, before the layout id is returned: a transparent status bar and
        // bottom padding for the navigation bar.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_forum_feedback;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.forum_setting_user_feedback));

    }

    public void onCommitClick() {
        // Only an empty field is refused; text made only of spaces has a non-zero length and is
        // sent as is.
        if (et_feedback.getText().length() == 0) {
            ToastHelper.normal(getString(R.string.toast_no_message_to_feedback));
            return;
        }
        mPresenter.feedback(et_feedback.getText().toString());
    }

    @Override
    public void showFeedbackOK() {
        ToastHelper.normal(getResources().getString(R.string.forum_feedback_ok));
        this.finish();
    }

    @Override
    public void showFeedbackFailed() {
        // The screen stays open on failure, so the typed text is kept for another try.
        ToastHelper.normal(getResources().getString(R.string.forum_feedback_failed));
    }

    public static void startActivityInstance(Activity activity) {
        // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and drops the
        // activities above it, instead of stacking a second feedback screen.
        activity.startActivity(new Intent(activity, ForumFeedbackActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
