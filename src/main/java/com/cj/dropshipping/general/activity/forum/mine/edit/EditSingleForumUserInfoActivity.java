/*
 * Edits one forum profile field (name, shop web address or remark), chosen by a type string passed
 * in the start intent. initEventAndData maps the type to the server key, the original cached
 * value, the title and the hint. submitEdit rejects unchanged or empty text and sends the key and
 * text to the presenter. When the presenter reports success, showEditSucceedView writes the text
 * back into the cached user data for the same type and then closes. The type, key and original
 * value set at start are shared by all three steps.
 */
package com.cj.dropshipping.general.activity.forum.mine.edit;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.general.mvp.contract.forum.mine.ForumEditUserInfoContract;
import com.cj.dropshipping.general.mvp.presenter.forum.mine.ForumEditUserInfoAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.ToastHelper;

/**
 * describe：论坛用户信息编辑界面
 */
public class EditSingleForumUserInfoActivity extends BaseActivity<ForumEditUserInfoAppPresenter>
        implements ForumEditUserInfoContract.View {
    //顶部标题栏
    TextView enterView;
    EditText inputView;
    ImageView inputClearView;

    private ClearEditTextHelper clearEditTextHelper;

    /**
     * Values for the type extra; callers pass one of them to startActivityInstance, and both
     * switches below compare against them.
     */
    public static final String FORUM_EDIT_PERSON_INFO_TYPE_NAME = "FORUM_EDIT_PERSON_INFO_TYPE_NAME";
    public static final String FORUM_EDIT_PERSON_INFO_TYPE_JOB = "FORUM_EDIT_PERSON_INFO_TYPE_JOB";
    public static final String FORUM_EDIT_PERSON_INFO_TYPE_WEB = "FORUM_EDIT_PERSON_INFO_TYPE_WEB";
    public static final String FORUM_EDIT_PERSON_INFO_TYPE_REMARK = "FORUM_EDIT_PERSON_INFO_TYPE_REMARK";
    private String type;
    private String elderValue;//原始值
    /**
     * Server field name sent with the edit; only the type switch sets it.
     */
    private String keyValue;//配置key
    @Override
    protected int getLayoutId() {
        return R.layout.activity_editnick;
    }

    @Override
    protected void initEventAndData() {
        inputView = findViewById(R.id.inputView);
        inputClearView = findViewById(R.id.inputClearView);
        enterView = findViewById(R.id.enterView);
        // Without a forum login or cached user info the screen closes and returns before any
        // cached field or the type is read.
        if (!UserDataManager.instance().bUserForumLogin() || UserDataManager.instance().getUserInfoFull() == null) {
            finish();
            return;
        }
        enterView.setVisibility(View.VISIBLE);
        // Must be set before the switch below runs and before showEditSucceedView is called, since
        // both branch on it.
        type = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // Ties the clear button to the input box.
        clearEditTextHelper = ClearEditTextHelper.getInstance(inputView,inputClearView).init();

        // Only the name, web and remark types have a case here; any other value leaves keyValue
        // and elderValue null and sets no title or hint. The remark type sends the key qianming,
        // while EditShowActivity edits the same cached remark under the key remark.
        switch (type){
            case FORUM_EDIT_PERSON_INFO_TYPE_NAME:
                keyValue  = "name";
                elderValue = UserDataManager.instance().getUserInfoFull().getForumName();
                setTitle(R.string.forum_mine_edit_nick);
                inputView.setHint(R.string.forum_mine_edit_nick);
                break;
            case FORUM_EDIT_PERSON_INFO_TYPE_WEB:
                keyValue  = "shopUrl";
                elderValue = UserDataManager.instance().getUserInfoFull().getForumShopUrl();
                setTitle(R.string.forum_mine_edit_wwww);
                inputView.setHint(R.string.forum_mine_enter_edit_wwww);
                break;
            case FORUM_EDIT_PERSON_INFO_TYPE_REMARK:
                keyValue  = "qianming";
                elderValue = UserDataManager.instance().getUserInfoFull().getForumRemark();
                setTitle(R.string.forum_mine_edit_key);
                inputView.setHint(R.string.forum_mine_edit_show_hint);
                break;
        }
        if (!TextUtils.isEmpty(elderValue))
            inputView.setText(elderValue);

        // The submit click goes through NoDoubleClickViewListener, which calls onNoDoubleClick
        // rather than a plain onClick.
        findViewById(R.id.enterView).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                EditSingleForumUserInfoActivity.this.submitEdit();
            }
        });
    }


    //////////////外部方法//////////////////////////

    public void submitEdit() {
        String inputStr = inputView.getText().toString();
        // Example: with original "abc", entering "abc" gives the no-change warning, an empty box
        // gives the not-empty warning, and any other text is sent under keyValue.
        if (inputStr.equals(elderValue)) {
            ToastHelper.warningWithicon(getString(R.string.forum_suggest_edit_profile_no_change));
            return;
        }

        if (TextUtils.isEmpty(inputStr)) {
            ToastHelper.warningWithicon(getString(R.string.forum_suggest_edit_profile_input_not_empty));
            return;
        }

        mPresenter.editUserInfo(keyValue, inputStr);
        CommonUtils.hideInput(enterView);
    }

    //////////////外部方法//////////////////////////

    public static void startActivityInstance(Activity activity, String type) {
        // The type travels in the START_ACTIVITY_INTENT extra, which initEventAndData reads back.
        activity.startActivity(new Intent(activity, EditSingleForumUserInfoActivity.class)
                .putExtra(START_ACTIVITY_INTENT,type));

    }

    //////////////接口方法//////////////////////////

    @Override
    public void showEditSucceedView() {
        // This switch mirrors the one in initEventAndData, so the cached field that gets updated
        // matches the key that was sent.
        String inputStr = inputView.getText().toString();
        //针对不同的刷新界面
        switch (type){
            case FORUM_EDIT_PERSON_INFO_TYPE_NAME:
                // A name change is written to three places, the forum name, the general NAME field
                // and the forum login info, so all three hold the new value.
                UserDataManager.instance().getUserInfoFull().setForumName(inputStr);
                //同时设置个人信息的名称
                UserDataManager.instance().getUserInfoFull().setNAME(inputStr);
                //全局同步
                UserDataManager.instance().getForumLoginInfoBean().setName(inputStr);
                break;
            case FORUM_EDIT_PERSON_INFO_TYPE_WEB:
                UserDataManager.instance().getUserInfoFull().setForumShopUrl(inputStr);
                break;
            case FORUM_EDIT_PERSON_INFO_TYPE_REMARK:
                UserDataManager.instance().getUserInfoFull().setForumRemark(inputStr);
                break;
        }
        finish();
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }
}
