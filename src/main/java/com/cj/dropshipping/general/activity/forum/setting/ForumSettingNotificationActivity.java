/*
 * Shows the forum notification switches and saves each toggle. getSetting asks the presenter for
 * the stored values; showSetting sets every switch from them and only then attaches the listeners,
 * so each later toggle sends one updateSetting call with its key and new state.
 */
package com.cj.dropshipping.general.activity.forum.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import com.cj.accountmoudle.dataCore.bean.pojo.ForumNotificationSettingBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.forum.setting.ForumNotificationSettingContract;
import com.cj.dropshipping.general.mvp.presenter.forum.setting.ForumNotificationSettingAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;

@Deprecated
public class ForumSettingNotificationActivity extends BaseActivity<ForumNotificationSettingAppPresenter> implements ForumNotificationSettingContract.View {
    Switch followed;
    Switch likeArticle;
    Switch likeAnswer;
    Switch anserQuestion;
    Switch commentAnswer;
    Switch commentQuestion;
    Switch commentArticle;

    @Override
    protected int getLayoutId() {
        // Window setup happens before the layout id is returned.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_forum_setting_notification;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.forum_setting_notification));
        // Switch listeners are not set here; they wait for showSetting, so toggles made before the
        // settings arrive send nothing.
        mPresenter.getSetting();
    }

    /**
     * Each listener sends its own key with the new checked state; turning off likeArticle, for
     * example, calls updateSetting("zanArticleSet", false), and the switch is not turned back here
     * if saving fails.
     */
    private void setCallback() {
        followed.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.updateSetting("followSet", isChecked);
        });
        likeArticle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.updateSetting("zanArticleSet", isChecked);
        });
        likeAnswer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.updateSetting("zanAnswerSet", isChecked);
        });
        anserQuestion.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.updateSetting("zanQuestionSet", isChecked);
        });
        commentAnswer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.updateSetting("commentAnswerSet", isChecked);
        });
        commentQuestion.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.updateSetting("commentQuestionSet", isChecked);
        });
        commentArticle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.updateSetting("commentArticleSet", isChecked);
        });
    }

    @Override
    public void showSetting(ForumNotificationSettingBean bean) {
        // Only the exact string "ON" checks a switch; "OFF", "on" or a null value leave it
        // unchecked.
        followed.setChecked("ON".equals(bean.getData().getFollowSet()));
        likeArticle.setChecked("ON".equals(bean.getData().getZanArticleSet()));
        likeAnswer.setChecked("ON".equals(bean.getData().getZanAnswerSet()));
        anserQuestion.setChecked("ON".equals(bean.getData().getZanQuestionSet()));
        commentAnswer.setChecked("ON".equals(bean.getData().getCommentAnswerSet()));
        commentQuestion.setChecked("ON".equals(bean.getData().getCommentQuestionSet()));
        commentArticle.setChecked("ON".equals(bean.getData().getCommentArticleSet()));
        // Listeners are attached after all the setChecked calls, so filling the switches from the
        // server does not send updates back.
        setCallback();
    }

    public static void startActivityInstance(Activity activity) {
        // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task instead of opening a
        // second one.
        activity.startActivity(new Intent(activity, ForumSettingNotificationActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
