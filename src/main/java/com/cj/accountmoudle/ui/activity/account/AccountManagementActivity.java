/*
 * Shows the shop's sub-accounts in a pull-to-refresh list, with a search bar, an add button and
 * per-row edit, reset-password and enable/disable actions. Every fetch goes through the
 * presenter's getAllSubAccountInfo with the trimmed search text, and the result fills the list.
 * Limits of 3 enabled admins (codStatus 1) and 27 enabled employees (codStatus 2) are checked
 * against the rows currently loaded, and they decide whether adding or enabling is allowed. They
 * also set the checkStatus code passed to AddAccountActivity. A status change reported through
 * onUpdateOk patches only the matching row instead of reloading the list.
 */
package com.cj.accountmoudle.ui.activity.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.AccountManagementAdapt;
import com.cj.accountmoudle.dataCore.bean.pojo.AllSubAccountInfoResponse;
import com.cj.accountmoudle.ui.mvp.contract.AccountManagementContract;
import com.cj.accountmoudle.ui.mvp.presnter.AccountManagementPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * AccountManagementActivity
 * <p>
 * Function Discription: 账号管理
 */
@Route(path = "/account/account/AccountManagementActivity")
public class AccountManagementActivity extends BaseRefreshActivity<AccountManagementPresenter> implements AccountManagementContract.View {

    private AccountManagementAdapt adapt;
    private final int AdminCount = 3, EmployeeCount = 27;
    View rl_title, searchLayout;
    EditText searchInputView;
    ImageView clearTextImageView, backView;
    /**
     * Holds the last non-empty query submitted from the keyboard or the search button; the clear
     * button checks it to decide whether the unfiltered list must be fetched again.
     */
    private String content;
    /**
     * Both dialogs are rebuilt on every switch tap, so each confirm listener captures the account
     * that was actually tapped.
     */
    private NormalRemindDialog remindDialog;
    private NormalRemindDialog remindDialogAble;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        // Pads the content at the bottom by the navigation bar height so that, with a transparent
        // status bar, the list's last rows are not drawn under the system bar.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_account_management;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setNormalTitle(getString(R.string.title_account_management));
        initView();
        iniSearchViews();
        // Only pull-to-refresh is used; paging is off because getLoadMoreData does nothing and one
        // request returns the whole list.
        mRefreshLayout.setEnableRefresh(true); // 启用下拉刷新
        mRefreshLayout.setEnableLoadMore(false); // 关闭上拉加载
        mRefreshLayout.setEnableAutoLoadMore(false);// 关闭滑动到底部自动加载
        autoRefresh();//自动下拉刷新
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the add, edit or reset-password screens
        // started here.
        reload();
    }

    private void initView() {
        rl_title = findViewById(R.id.rl_title);
        searchLayout = findViewById(R.id.searchLayout);
        searchInputView = findViewById(R.id.searchInputView);
        clearTextImageView = findViewById(R.id.clearTextImageView);
        backView = findViewById(R.id.backView);
        findViewById(R.id.searchImageView).setOnClickListener(view -> onSearch());
        findViewById(R.id.addImageView).setOnClickListener(
                view -> {
                    // The two checks give checkStatus as 3 when both types have room, 2 when only
                    // admins do and 1 when only employees do. For example, 3 enabled admins and 10
                    // enabled employees make checkAddStatus(1) false and checkAddStatus(2) true,
                    // so 1 is sent.
                    if (!checkAddStatus(1) && !checkAddStatus(2)) {
                        ToastHelper.normal(getString(R.string.toast_here_are_3_admin_account_and_27_employee_accounts_already));
                    } else {
                        int checkStatus = 0;
                        if (checkAddStatus(1) && checkAddStatus(2)) {
                            checkStatus = 3;
                        } else if (checkAddStatus(1) && !checkAddStatus(2)) {
                            checkStatus = 2;
                        } else if (!checkAddStatus(1) && checkAddStatus(2)) {
                            checkStatus = 1;
                        }
                        startActivity(new Intent(this, AddAccountActivity.class).putExtra("checkStatus", checkStatus));
                    }
                }
        );
        backView.setOnClickListener(view -> oBack());
    }

    private void iniSearchViews() {
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action with non-blank text starts a query; returning false
                // lets the editor's default action handling continue.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchInputView.getText().toString().trim())) {
                        mPresenter.getAllSubAccountInfo(searchInputView.getText().toString().trim());
                        content = searchInputView.getText().toString().trim();
                        CommonUtils.hideInput(searchInputView);
                    }
                }
                return false;
            }
        });

        searchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any character, even a space, shows the clear icon; INVISIBLE keeps its layout
                // space so the input field does not shift.
                if (searchInputView.getText().toString().length() > 0) {
                    clearTextImageView.setVisibility(View.VISIBLE);
                } else {
                    clearTextImageView.setVisibility(View.INVISIBLE);
                }
            }
        });
        clearTextImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full list is fetched again only if a query was submitted before; content is
                // not reset afterwards, so later clears also trigger a fetch.
                if (!TextUtils.isEmpty(content))
                    mPresenter.getAllSubAccountInfo("");
                searchInputView.setText("");
            }
        });

        findViewById(R.id.searchView).setOnClickListener(view -> {
            // The keyboard is hidden even for blank input, while the query and content update run
            // only when the trimmed text is non-empty.
            CommonUtils.hideInput(searchInputView);
            if (!TextUtils.isEmpty(searchInputView.getText().toString().trim())) {
                mPresenter.getAllSubAccountInfo(searchInputView.getText().toString().trim());
                content = searchInputView.getText().toString().trim();
            }
        });
    }

    // 搜索
    public void onSearch() {
        // Search mode puts the search bar in place of the title and turns the back icon into a
        // close icon.
        searchLayout.setVisibility(View.VISIBLE);
        rl_title.setVisibility(View.INVISIBLE);
        onSearchLayoutStatusChanged();
    }

    // 监听 搜索状态
    private void onSearchLayoutStatusChanged() {
        if (searchLayout.getVisibility() == View.VISIBLE) {
            backView.setImageResource(moudle.cj.common.R.mipmap.ic_search_close);
        } else {
            backView.setImageResource(moudle.cj.common.R.mipmap.ic_back_white);
        }
    }

    public void oBack() {
        // In search mode back only leaves search. If text remains, it is cleared before
        // startReFresh, so getReFreshData reads an empty query and the unfiltered list returns.
        // Outside search mode it is a normal back press.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            rl_title.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(searchInputView.getText().toString().trim())) {
                searchInputView.setText("");
                startReFresh();
            }
            CommonUtils.hideInput(searchInputView);
        } else {
            onBackPressed();
        }
        // Runs after both branches so the icon matches whether the search bar is now visible or
        // gone.
        onSearchLayoutStatusChanged();
    }

    @Override
    protected void getReFreshData() {
        // A pull-to-refresh during search keeps the current filter, since it passes the trimmed
        // text in the input field.
        mPresenter.getAllSubAccountInfo(searchInputView.getText().toString().trim());
    }

    @Override
    public void getLoadMoreData() {
    }

    @Override
    public void onUpdateOk(String subAccountID, int status) {
        // Updates only the first row whose id matches and redraws just that position; an id not in
        // the list changes nothing.
        List<AllSubAccountInfoResponse.ResultBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(subAccountID, data.get(i).getId())) {
                data.get(i).setStatus(status);
                adapt.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Created once on first request; the anonymous subclass wires the row's edit, lock and
        // enable buttons to this screen.
        if (adapt == null) {
            adapt = new AccountManagementAdapt(new ArrayList<>()) {
                // 编辑
                @Override
                protected void onEditViewClicked(int position) {
                    super.onEditViewClicked(position);
                    AllSubAccountInfoResponse.ResultBean resultBean = (AllSubAccountInfoResponse.ResultBean) AccountManagementActivity.this.adapter.getData().get(position);
                    // When editing, the account may keep its own type even if that type is full.
                    // With admins full and employees free, an admin gets 3 and an employee gets 1.
                    // With both full, an admin gets 2 and anyone else gets 1.
                    int checkStatus = 3;
                    if (checkAddStatus(1) && checkAddStatus(2)) {
                        checkStatus = 3;
                    } else if (checkAddStatus(1) && !checkAddStatus(2)) {
                        checkStatus = resultBean.getCodStatus() == 2 ? 3 : 2;
                    } else if (!checkAddStatus(1) && checkAddStatus(2)) {
                        checkStatus = resultBean.getCodStatus() == 1 ? 3 : 1;
                    } else {
                        checkStatus = resultBean.getCodStatus() == 1 ? 2 : 1;
                    }
                    AddAccountActivity.startInstance(AccountManagementActivity.this, true, adapt.getData().get(position), checkStatus);
                }

                // 锁
                @Override
                protected void onLockViewClicked(int position) {
                    super.onLockViewClicked(position);
                    ResetAccountPasswordActivity.startActivityInstance(AccountManagementActivity.this, adapt.getData().get(position).getId());
                }

                // 开关
                @Override
                protected void onEnableViewClicked(int position) {
                    super.onEnableViewClicked(position);
                    // Skips taps that report a negative position, such as -1 from the adapter when
                    // the row is no longer bound.
                    if (position < 0) return;
                    AllSubAccountInfoResponse.ResultBean resultBean = adapt.getData().get(position);
                    // Status 1 means enabled, the same value checkAddStatus counts. Disabling is
                    // always offered and, after confirmation, sends status 2.
                    if (resultBean.getStatus() == 1) { // 要禁用
                        // 每次点击重新创建，确保操作的是当前点击的账号
                        remindDialog = new NormalRemindDialog(AccountManagementActivity.this).setClickListener(() -> mPresenter.updateSubAccountStatus(resultBean.getId(), 2));
                        remindDialog.initDialog("");
                        remindDialog.setTileAndContent(getString(R.string.label_are_you_sure_you_want_to_disable_this_account), getString(R.string.label_if_disabled_the_account_will_not_be_able_to_login));
                        remindDialog.show();
                    } else {    // 要启用
                        // Enabling needs a free slot of the account's own type. Any codStatus
                        // other than 1 or 2 fails the check and shows the employee-limit toast.
                        if (checkAddStatus(resultBean.getCodStatus())) {
                            remindDialogAble = new NormalRemindDialog(AccountManagementActivity.this).setClickListener(() -> mPresenter.updateSubAccountStatus(resultBean.getId(), 1));
                            remindDialogAble.initDialog("");
                            remindDialogAble.setTileAndContent(getString(R.string.label_are_you_sure_you_want_to_enable_this_account), getString(R.string.label_once_enabled_the_account_will_be_able_to_login));
                            remindDialogAble.show();
                        } else {
                            ToastHelper.normal((resultBean.getCodStatus() == 1) ? getString(R.string.toast_here_are_3_admin_account_already_and_no_more_can_be_enabled) : getString(R.string.toast_here_are_27_employee_accounts_already_and_no_more_can_be_enabled));
                        }
                    }
                }
            };
        }
        return adapt;
    }

    /**
     * 最多可添加3个管理员，27个雇员;同时最多生效30个账号，创建的超过最大数量后不能生效，可创建不可生效
     */
    private boolean checkAddStatus(int shopType) { // 1 管理  2 员工
        // Counts enabled accounts of the given type among the rows currently in the list, so while
        // a search filter is applied only the matching rows are counted.
        int Quantity = 0;
        for (AllSubAccountInfoResponse.ResultBean resultBean : (List<AllSubAccountInfoResponse.ResultBean>) adapter.getData()) {
            if (resultBean.getCodStatus() == shopType && resultBean.getStatus() == 1) {
                Quantity++;
            }
        }
        // Returns true while the count is under the limit: 2 enabled admins plus 1 disabled admin
        // counts 2, which is below 3, so the result is true. Types other than 1 and 2 always
        // return false.
        return (shopType == 1) ? (Quantity < 3) : ((shopType == 2) ? (Quantity < 27) : false);
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // Replaces the base empty view's text with a no-data message after the base class has
        // shown it.
        setEmptyTextView(moudle.cj.common.R.string.common_label_sorry_no_data_found);
    }
}
