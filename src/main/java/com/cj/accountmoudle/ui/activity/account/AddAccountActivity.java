/*
 * Builds a screen that either adds a sub-account or edits an existing one, chosen by the "isEdit"
 * extra. In add mode it checks the typed name, username and passwords, then asks the presenter to
 * insert the account with a role type and a comma-joined list of menu ids. In edit mode the text
 * fields are read-only and reused to show the account's details, and only the role and menu
 * selection can be changed and saved. Menu lists arrive from the presenter through showAllMenu or
 * showEditMenu and are turned into id strings kept in fields. The role screen started with request
 * code 4486 returns a new type and id string that replace them before saving.
 */
package com.cj.accountmoudle.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.bean.pojo.AccountMenuInfoBean;
import com.cj.accountmoudle.dataCore.bean.pojo.AllSubAccountInfoResponse;
import com.cj.accountmoudle.ui.mvp.contract.AddAccountContract;
import com.cj.accountmoudle.ui.mvp.presnter.AddAccountPresenter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * Acts as the contract's View: the presenter calls back with menus, error codes and success, and
 * the activity calls the presenter from initView, onSave, onUpdate and reload.
 */
public class AddAccountActivity extends BaseWithErrorViewActivity<AddAccountPresenter> implements AddAccountContract.View {

    private View enterView;

    private TextView roleView;

    private EditText et_name;
    private EditText et_username;
    private EditText et_password;
    private EditText etConfirmPassword;
    /**
     * Account being edited, parsed from the "accountInfo" JSON extra; it is read only when isEdit
     * is true.
     */
    AllSubAccountInfoResponse.ResultBean resultBean;
    boolean isEdit;
    /**
     * Comma-joined menu ids: allIds is what an insert sends and editIds is what an update sends.
     */
    private String allIds, editIds;
    /**
     * Last menu lists from the presenter, kept so the role screen can be opened with them as JSON.
     */
    private List<AccountMenuInfoBean> allMenu;
    private List<AccountMenuInfoBean> editMenu;
    private String accountId;

    /**
     * Makes the status bar transparent and pads the content bottom by the navigation bar height
     * before handing back the layout, so these run whenever the base class asks for the layout.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_add_account;
    }


    /**
     * Maps a numeric result code to a toast; codes not handled here show nothing. For 202 the
     * isEnter flag picks between two different messages.
     */
    @Override
    public void showErrorMsg(int msg, boolean isEnter) {
        switch (msg) {
            case 201: {
                ToastHelper.normal(getString(R.string.toast_account_information_query_failed_please_try_again));
                break;
            }
            case 202: {
                if (isEnter) {
                    ToastHelper.normal(getString(R.string.toast_the_account_already_exists_please_login_in_with_another_account));
                } else {
                    ToastHelper.normal(getString(R.string.toast_the_parameter_cannot_be_null));
                }
                break;
            }
            case 204: {
                ToastHelper.normal(getString(R.string.toast_password_do_not_match));
                break;
            }
            case 301: {
                ToastHelper.normal(getString(R.string.toast_no_more_sub_accounts_can_be_added));
                break;
            }
            case 302: {
                //最多三个管理员
                ToastHelper.normal(getString(R.string.toast_only_3_admin_can_be_added));

                break;
            }
            case 303: {
                ToastHelper.normal(getString(R.string.toast_only_27_employee_can_be_added));
                break;
            }
        }
    }

    /**
     * Shows the save entry once the menu list has arrived and joins every id with commas, so ids
     * 1, 2 and 3 give "1,2,3"; an empty list gives an empty string.
     */
    @Override
    public void showAllMenu(List<AccountMenuInfoBean> list) {
        this.enterView.setVisibility(View.VISIBLE);
        this.allMenu = list;
        StringBuilder ids = new StringBuilder();
        for (AccountMenuInfoBean bean :
                list) {
            if (!TextUtils.isEmpty(ids)) {
                ids.append(",");
            }
            ids.append(bean.getId());
        }

        this.allIds = ids.toString();
    }

    @Override
    public void onAddOk() {
        ToastHelper.normal(getString(R.string.toast_the_new_subaccount_was_successfully_added));
        finish();
    }

    @Override
    public void onUpdateOk() {
        ToastHelper.normal(getString(R.string.toast_successfully_modified));
        finish();
    }

    /**
     * Joins only the checked ids. A comma goes before an id only when text is already there, so
     * ids 5, 7 and 9 with 7 unchecked give "5" and then ",9", ending as "5,9".
     */
    @Override
    public void showEditMenu(List<AccountMenuInfoBean> editMenu) {

        this.enterView.setVisibility(View.VISIBLE);
        this.editMenu = editMenu;

        StringBuilder ids = new StringBuilder();
        for (AccountMenuInfoBean bean :
                editMenu) {
            if (!TextUtils.isEmpty(ids) && bean.isChecked()) {
                ids.append(",");
            }
            if (bean.isChecked()) {
                ids.append(bean.getId());
            }

        }

        this.editIds = ids.toString();


    }


    /**
     * Role type sent on update: "1" for administrator, "2" for employee. It is set from the edited
     * account and replaced by the role screen's result.
     */
    private String type = "1";

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Defaults to 3 when the extra is missing. 1 blocks saving an administrator, 2 blocks
        // saving an employee and also blocks opening the role screen.
        status = getIntent().getIntExtra("checkStatus", 3);
        initView();
    }

    /**
     * The local type is picked from the role label shown, and only the insert call uses it; the
     * update path reads the field instead.
     */
    private void onSave() {
        String type;
        if (TextUtils.equals(getString(R.string.label_adminstrator), roleView.getText().toString().trim())) {

            if (status == 1) {
                ToastHelper.errorWithicon(getString(R.string.toast_here_are_3_admin_account_already_and_no_more_can_be_added));
                return;
            } else {
                type = "1";
            }
        } else {
            if (status == 2) {
                ToastHelper.errorWithicon(getString(R.string.toast_here_are_27_employee_accounts_already_and_no_more_can_be_added));
                return;
            } else {
                type = "2";
            }

        }

        // Edit mode skips every field check because those fields are disabled and hold display
        // values.
        if (isEdit) {
            onUpdate();
        } else {
            String name = et_name.getText().toString().trim();
            if (name.length() == 0) {
                ToastHelper.errorWithicon(getString(R.string.toast_please_enter_name));
                return;
            }
            String username = et_username.getText().toString().trim();
            if (username.length() == 0) {
                ToastHelper.errorWithicon(getString(R.string.toast_please_enter_username));
                return;
            }
            // Kept as a last check even though the input filter and text watcher also deal with
            // spaces.
            if (username.contains(" ")) {
                ToastHelper.normal(getString(moudle.cj.common.R.string.common_toast_no_spaces_are_allowed));
                et_username.requestFocus();
                return;
            }
            String password = et_password.getText().toString().trim();
            if (password.length() == 0) {
                ToastHelper.errorWithicon(getString(R.string.toast_please_enter_password));
                return;
            }

            // The helper returns an empty string when the password is acceptable and a message to
            // show otherwise.
            String msg = CommonUtils.newValiaPassword2(password);

            if (!TextUtils.isEmpty(msg)) {
                ToastHelper.errorWithicon(msg);
                return;
            }
            String cpassword = etConfirmPassword.getText().toString().trim();
            if (cpassword.length() == 0) {
                ToastHelper.errorWithicon(getString(R.string.toast_please_enter_confirm_password));
                return;
            }
            if (!TextUtils.equals(password, cpassword)) {
                ToastHelper.errorWithicon(getString(R.string.toast_two_passwords_must_match));
                return;
            }


            // Without menu ids no insert is sent; the menu is fetched again and the user must tap
            // save once more after showAllMenu fills allIds.
            if (TextUtils.isEmpty(allIds)) {

                mPresenter.getAllMenu();
            } else {

                mPresenter.insertSubAccount(type, username, allIds, name, password, cpassword);
            }
        }

    }

    /**
     * Sends the account id, the role type field and the checked menu ids; an empty id string means
     * nothing is sent.
     */
    private void onUpdate() {

        if (TextUtils.isEmpty(editIds)) {
            return;
        }
        mPresenter.updateMenusIds(resultBean.getId(), type, editIds);

    }

    private int status;
    /**
     * Role code of the edited account, passed on to the role screen; it stays 0 in add mode.
     */
    private int codeStatus;

    private void initView() {
        enterView = findViewById(R.id.enterView);
        enterView.setOnClickListener(v -> {

            onSave();


        });

        findViewById(R.id.roleLayout).setOnClickListener(v -> {


            // With status 2 the role screen never opens, so the role cannot be changed.
            if (status == 2) {
                ToastHelper.normal(getString(R.string.toast_here_are_27_employee_accounts_already_and_no_more_can_be_added));
            } else {
                List<AccountMenuInfoBean> list = new ArrayList<>();

                // Edit mode needs the checked menu list and add mode needs the full list; if the
                // list still holds nothing the activity closes instead of opening an empty picker.
                if (isEdit && editMenu != null && editMenu.size() > 0) {
                    list = editMenu;
                } else if (!isEdit) {
                    if (allMenu != null && allMenu.size() > 0) {
                        list = allMenu;
                    }
                }

                if (list.size() == 0) {
                    finish();
                    return;
                }

                // Request code 4486 must match the check in onActivityResult, or the returned role
                // and ids are ignored.
                startActivityForResult(new Intent(this, RoleEditActivity.class)
                                .putExtra("id", accountId)
                                .putExtra("checkStatus", status)
                                .putExtra("codeStatus", codeStatus)
                                .putExtra("data", new Gson().toJson(list)),
                        4486);
            }

        });


        et_name = findViewById(R.id.et_name);

        et_username = findViewById(R.id.et_username);
        //禁止输入空格
        WordUtils.setEditTextInhibitInputSpace(et_username);


        et_password = findViewById(R.id.et_password);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);

        roleView = findViewById(R.id.roleView);


        // A JSON string that fails to parse closes the screen before any views are set up.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("accountInfo"))) {
            try {
                resultBean = new Gson().fromJson(getIntent().getStringExtra("accountInfo"), AllSubAccountInfoResponse.ResultBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }

        }
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        View star1 = findViewById(R.id.star1);
        View star2 = findViewById(R.id.star2);
        View star3 = findViewById(R.id.star3);
        View star4 = findViewById(R.id.star4);
        TextView name1 = findViewById(R.id.name1);
        TextView name2 = findViewById(R.id.name2);
        TextView name3 = findViewById(R.id.name3);
        TextView name4 = findViewById(R.id.name4);
        // Edit mode needs the account; without it the screen closes at once.
        if (isEdit) {
            if (resultBean == null) {
                finish();
                return;
            }
            codeStatus=resultBean.getCodStatus();
            setNormalTitle(getString(R.string.title_edit_account));

            star1.setVisibility(View.GONE);
            star2.setVisibility(View.GONE);
            star3.setVisibility(View.GONE);
            star4.setVisibility(View.GONE);
            name1.setText(getString(R.string.label_user_name_));
            name2.setText(getString(R.string.label_name_account));
            name3.setText(getString(R.string.label_status_account));
            name4.setText(getString(R.string.label_date_account));

            accountId = resultBean.getId();
            // The four fields only display data here: name shows the login name, username shows
            // the name, password shows the status label and confirm shows the creation date.
            et_name.setEnabled(false);
            et_username.setEnabled(false);
            et_password.setEnabled(false);
            etConfirmPassword.setEnabled(false);
            // Status and date are shown as plain text, not as password dots.
            et_password.setInputType(InputType.TYPE_CLASS_TEXT);
            etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            // A limit of 20 characters lets the creation date fit in the confirm field, where add
            // mode allows only 15.
            etConfirmPassword.setMaxEms(20);
            etConfirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            et_name.setText(resultBean.getLoginName());
            et_username.setText(resultBean.getName());

            etConfirmPassword.setText(resultBean.getCreateDate());

            et_password.setText(getString(resultBean.getStatus() == 1 ? R.string.label_enable : R.string.label_disable));

            roleView.setText(getString(resultBean.getCodStatus() == 1 ? R.string.label_adminstrator : R.string.label_employee));
            // Type follows the role code: 1 maps to "1" and any other code maps to "2", matching
            // the label set on the line above.
            type = resultBean.getCodStatus() == 1 ? "1" : "2";
            // Loads the account's menus; the answer comes back through showEditMenu.
            mPresenter.getSubAccountInfo(resultBean.getId());
        } else {
            setNormalTitle(getString(R.string.title_add_account));


            etConfirmPassword.setMaxEms(15);
            etConfirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            // Loads the full menu; the answer comes back through showAllMenu and fills allIds.
            mPresenter.getAllMenu();


            // Only shows a toast after each change when the text holds a space; it does not remove
            // the space.
            et_username.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (et_username.getText().toString().contains(" ")) {

                        ToastHelper.normal(getString(moudle.cj.common.R.string.common_toast_no_spaces_are_allowed));
                    }
                }
            });

        }
    }

    /**
     * Repeats the request that initView made for the current mode.
     */
    @Override
    public void reload() {
        if (isEdit) {
            mPresenter.getSubAccountInfo(resultBean.getId());
        } else {
            mPresenter.getAllMenu();

        }
    }

    /**
     * Only a successful result from the role screen is handled here; everything else goes to the
     * base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4486 && resultCode == RESULT_OK) {

            type = data.getStringExtra("type");
            // Both id fields take the same returned string, so the next save uses the picker's
            // selection whether it inserts or updates.
            editIds = data.getStringExtra(RESULT_ACTIVITY_INTENT);
            allIds = data.getStringExtra(RESULT_ACTIVITY_INTENT);
            // Only "2" shows the employee label; any other type, null included, shows the
            // administrator label.
            if (TextUtils.equals("2", type)) {
                roleView.setText(getString(R.string.label_employee));

            } else {
                roleView.setText(getString(R.string.label_adminstrator));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * Passes the account as JSON along with the mode and the status that gates which roles may be
     * saved.
     */
    public static void startInstance(Activity context, boolean isEdit, AllSubAccountInfoResponse.ResultBean resultBean, int status) {

        context.startActivity(new Intent(context, AddAccountActivity.class)
                .putExtra("isEdit", isEdit)
                .putExtra("checkStatus", status)
                .putExtra("accountInfo", new Gson().toJson(resultBean)));
    }

}
