/*
 * Edits the forum profile introduction in one text box. At start the current value is read from
 * the cached full user info. submitEdit rejects unchanged or empty text and sends anything else to
 * the presenter under the key remark. When the presenter reports success, showEditSucceedView
 * copies the box's text into the cache and closes the screen.
 */
package com.cj.dropshipping.general.activity.forum.mine.edit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.forum.mine.ForumEditUserInfoContract;
import com.cj.dropshipping.general.mvp.presenter.forum.mine.ForumEditUserInfoAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.ToastHelper;

/**
 * describe：编辑个人简介
 */
public class EditShowActivity extends BaseActivity<ForumEditUserInfoAppPresenter>
        implements ForumEditUserInfoContract.View {
    //顶部标题栏
    TextView enterView;
    EditText inputView;
    private String elderValue;//原始值

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editshow;
    }

    @Override
    protected void initEventAndData() {
        enterView = findViewById(R.id.enterView);
        inputView = findViewById(R.id.inputView);
        enterView.setVisibility(View.VISIBLE);
        setTitle(R.string.forum_mine_edit_show);
        // Without a forum login or cached user info there is nothing to edit, so the screen closes
        // and returns before any cached field is read.
        if (!UserDataManager.instance().bUserForumLogin() || UserDataManager.instance().getUserInfoFull() == null) {
            finish();
            return;
        }
        elderValue = UserDataManager.instance().getUserInfoFull().getForumRemark();
        // A null or empty original value leaves the box blank.
        if (!TextUtils.isEmpty(elderValue))
            inputView.setText(elderValue);

        findViewById(R.id.backView).setOnClickListener(view -> onViewClicked());
        findViewById(R.id.enterView).setOnClickListener(view -> EditShowActivity.this.submitEdit());
    }

    //////////////外部方法//////////////////////////

    public static void startActivityInstance(Activity activity) {
        activity.startActivity(new Intent(activity, EditShowActivity.class));
    }

    //////////////接口方法//////////////////////////

    public void onViewClicked() {
        finish();
    }

    @Override
    public void showEditSucceedView() {
        // The text is read from the box again at callback time, not taken from the value that was
        // sent.
        String inputStr = inputView.getText().toString();
        UserDataManager.instance().getUserInfoFull().setForumRemark(inputStr);
        finish();
    }

    //////////////内部方法//////////////////////////

    public void submitEdit() {
        String inputStr = inputView.getText().toString();
        // The no-change check runs first; when the original is null, equals is false and the empty
        // check below decides the outcome.
        if (inputStr.equals(elderValue)) {
            ToastHelper.warningWithicon(getString(R.string.forum_suggest_edit_profile_no_change));
            return;
        }

        if (TextUtils.isEmpty(inputStr)) {
            ToastHelper.warningWithicon(getString(R.string.forum_suggest_edit_profile_input_not_empty));
            return;
        }

        mPresenter.editUserInfo("remark", inputStr);
        // The keyboard is hidden only after the request has been issued; rejected input leaves it
        // open.
        CommonUtils.hideInput(enterView);
    }

    /**
     * These two overrides set base-class flags for the theme bar and for status bar shading.
     */
    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }


}
