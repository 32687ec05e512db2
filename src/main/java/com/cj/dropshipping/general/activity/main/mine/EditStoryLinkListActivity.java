/*
 * Edits the user's list of store links, kept in the bean's STORE_LINK field as a JSON array of
 * strings. initEventAndData parses that array and inflates one row per link, or a single empty row
 * when there are none, keeping each row's view and input helper in two parallel lists; onAddLink
 * appends rows until there are five. onSave collects the non-empty row texts, writes them back
 * into STORE_LINK as JSON, and passes the bean with a contact bean parsed from CONTACT_ID to the
 * presenter, and success closes the screen.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.request.EditMineInfoRequest;
import com.cj.dropshipping.general.mvp.contract.main.mine.EditProfileContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.EditProfileAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.ui.helper.ClearEditTextHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * 编辑商店联系信息
 */
public class EditStoryLinkListActivity extends BaseActivity<EditProfileAppPresenter> implements EditProfileContract.View {


    public static final String START_ACTIVITY_USER_INFO = "START_ACTIVITY_USER_INFO";



    TextView enterView;


    LinearLayout storeLinkListLayout;

    LinearLayout addLinkLayout;

    //修改信息对应的用户基本信息信息
    private UserInfoBean.ResultBean userInfo;

    //已经添加了多少个联系链接View(5个)
    private List<View> linkLayoutList = new ArrayList<>();
    private List<ClearEditTextHelper> clearEditTextHelperList = new ArrayList<>();

    public static void startActivityInstance(Activity activity, UserInfoBean.ResultBean mUserInfo) {
        activity.startActivity(new Intent(activity, EditStoryLinkListActivity.class)
                .putExtra(START_ACTIVITY_USER_INFO, mUserInfo));
    }


    @Override
    protected int getLayoutId() {

        // The status bar is made transparent and the content bottom padded by the navigation bar
        // height before the layout id is returned.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));

        return R.layout.activity_storylink;
    }

    @Override
    protected void initEventAndData() {

        enterView = findViewById(R.id.enterView);
        addLinkLayout = findViewById(R.id.addLinkLayout);
        storeLinkListLayout = findViewById(R.id.storeLinkListLayout);


        enterView.setVisibility(View.VISIBLE);
        enterView.setText(getString(R.string.label_reserve));
        setTitle(getString(R.string.title_store_link));


        // Without the bean there are no links to show or save, so the screen closes before any row
        // is built.
        userInfo = (UserInfoBean.ResultBean) getIntent().getSerializableExtra(START_ACTIVITY_USER_INFO);
        if (userInfo == null) {
            finish();
            return;
        }

        // An unparsable STORE_LINK leaves the list empty because the exception is swallowed, and a
        // null result, as Gson gives for null input, is replaced by an empty list.
        List<String> storeLinkList = new ArrayList<>();
        try {
            storeLinkList = new Gson().fromJson(userInfo.getSTORE_LINK(),
                    new TypeToken<List<String>>() {
                    }.getType());
        } catch (Exception ignored) {
        }
        if (storeLinkList == null) {
            storeLinkList = new ArrayList<>();
        }

        //初始化布局
        if (storeLinkList.size() == 0) {
            View linkLayout = View.inflate(this, R.layout.include_edit_add_store_link_layout, null);
            linkLayoutList.add(linkLayout);
            ClearEditTextHelper clearEditTextHelper = ClearEditTextHelper.getInstance((EditText) linkLayout.findViewById(R.id.inputView),
                    (ImageView) linkLayout.findViewById(R.id.clearInputView)).init();
            clearEditTextHelperList.add(clearEditTextHelper);
            //设置默认提示文字
            clearEditTextHelper.getInputView().setHint(getString(R.string.label_your_store_link1));
            storeLinkListLayout.addView(linkLayout);
        } else {
            for (int i = 0; i < storeLinkList.size(); i++) {
                View linkLayout = View.inflate(this, R.layout.include_edit_add_store_link_layout, null);
                linkLayoutList.add(linkLayout);
                ClearEditTextHelper clearEditTextHelper = ClearEditTextHelper.getInstance((EditText) linkLayout.findViewById(R.id.inputView),
                        (ImageView) linkLayout.findViewById(R.id.clearInputView)).init();
                clearEditTextHelperList.add(clearEditTextHelper);
                //设置默认提示文字
                clearEditTextHelper.getInputView().setHint(getString(R.string.label_your_store_link) + (i + 1));
                setNoneTextLabel(clearEditTextHelper.getInputView(), storeLinkList.get(i));
                storeLinkListLayout.addView(linkLayout);
            }
        }
        //重新布局
        storeLinkListLayout.requestLayout();
        // The add button is hidden once exactly five rows exist.
        if (linkLayoutList.size() == 5) {
            addLinkLayout.setVisibility(View.GONE);
        }

        //监听事件
        findViewById(R.id.addLinkLayout).setOnClickListener(v -> onAddLink());
        enterView.setOnClickListener(v -> onSave());
    }


    //添加商店联系链接
    public void onAddLink() {
        // A new row's hint number is the row count after adding, e.g. with two rows the new one is
        // numbered 3. Once five rows exist, nothing is added and the add button hides.
        if (linkLayoutList.size() < 5) {
            View linkLayout = View.inflate(this, R.layout.include_edit_add_store_link_layout, null);
            linkLayoutList.add(linkLayout);
            ClearEditTextHelper clearEditTextHelper = ClearEditTextHelper.getInstance((EditText) linkLayout.findViewById(R.id.inputView),
                    (ImageView) linkLayout.findViewById(R.id.clearInputView)).init();
            clearEditTextHelperList.add(clearEditTextHelper);
            //设置默认提示文字
            clearEditTextHelper.getInputView().setHint(getString(R.string.label_your_store_link) + linkLayoutList.size());
            storeLinkListLayout.addView(linkLayout);
        }
        //重新布局
        storeLinkListLayout.requestLayout();
        if (linkLayoutList.size() == 5) {
            addLinkLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 保存个人信息 字段转json
     */
    public void onSave() {
        // Empty rows are skipped while the filled rows keep their order, so rows "a", "", "b" save
        // as ["a","b"]; at least one link is needed to save.
        List<String> storeLinkList = new ArrayList<>();
        for (ClearEditTextHelper clearEditTextHelper : clearEditTextHelperList) {
            String link = clearEditTextHelper.getStringLabel();
            if (!TextUtils.isEmpty(link)) {
                storeLinkList.add(link);
            }
        }
        if (storeLinkList.size() == 0) {
            ToastHelper.warningWithicon(getString(R.string.toast_please_enter_complete_infomation));
            return;
        }

        EditMineInfoRequest.ContactIDBean contactIDBean;
        // Contact info is parsed only to be passed through, and is sent empty if it cannot be
        // parsed. This screen edits STORE_LINK alone.
        if (!TextUtils.isEmpty(userInfo.getCONTACT_ID()) && !userInfo.getCONTACT_ID().replace(" ", "").equals("")) {
            try {
                contactIDBean = new Gson().fromJson(userInfo.getCONTACT_ID().replace("\\", ""), EditMineInfoRequest.ContactIDBean.class);
            } catch (Exception ignored) {
                contactIDBean = new EditMineInfoRequest.ContactIDBean();
            }
        } else {
            contactIDBean = new EditMineInfoRequest.ContactIDBean();
        }
        // Written back as a JSON array of strings, the same form initEventAndData parses.
        userInfo.setSTORE_LINK(new Gson().toJson(storeLinkList));
        mPresenter.editMineInfo(userInfo, contactIDBean);
        CommonUtils.hideInput(enterView);
    }


    @Override
    public void showEditSucceedView() {
        // Success only closes the screen; the shared user data is not updated here.
        finish();
    }
}
