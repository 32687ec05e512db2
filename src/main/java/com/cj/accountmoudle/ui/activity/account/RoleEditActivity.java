/*
 * Lets the user pick a role for an account and, for the second role, choose which menu entries it
 * may use, then returns the choice to the caller. The menu list arrives as JSON in the "data"
 * extra and is kept flat in all. Entries with parent id 0 become tabs in the horizontal head list,
 * and the entries under the selected tab fill the flexbox list behind a synthetic "All" row. Check
 * changes in the item adapter are written back into all and mirrored onto the "All" row and the
 * parent tab. Pressing the enter view joins menu ids into a comma string, sets the result with the
 * role type and finishes.
 */
package com.cj.accountmoudle.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.accountmoudle.R;
import com.cj.accountmoudle.dataCore.RoleEditAdapt;
import com.cj.accountmoudle.dataCore.RoleEditHeadAdapt;
import com.cj.accountmoudle.dataCore.bean.pojo.AccountMenuInfoBean;
import com.cj.accountmoudle.ui.mvp.contract.RoleEditContract;
import com.cj.accountmoudle.ui.mvp.presnter.RoleEditPresenter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.view.StatusBarUtils;

public class RoleEditActivity extends BaseActivity<RoleEditPresenter> implements RoleEditContract.View {

    /**
     * True when the "id" extra is non-empty; showAllMenu uses it to decide whether incoming
     * checked flags are kept or overwritten.
     */
    private boolean isEdit;
    /**
     * From the "checkStatus" extra, default 3; value 1 refuses the ad option and value 2 refuses
     * the em option, each with a toast.
     */
    private int status;
    /**
     * From the "codeStatus" extra, default 0: 0 picks the starting role from status, 1 starts on
     * role 1, any other value starts on role 2.
     */
    private int codeStatus;
    /**
     * 1 while the ad option is active and the menu lists are hidden, 2 for the em option with the
     * lists shown; it is returned as the "type" extra and decides which ids are returned.
     */
    private int roleType = 1;
    private RoleEditHeadAdapt headAdapter;
    private RoleEditAdapt roleEditAdapt;
    /**
     * Flat list of every menu entry, with top-level entries at parent id 0; the tab list and item
     * lists built in this class hold these same objects.
     */
    List<AccountMenuInfoBean> all;

    /**
     * When adding, every entry starts checked; when editing, child flags are kept and each
     * top-level entry is recomputed as checked if any of its children is. Must run after initView,
     * since both adapters are created there.
     */
    @Override
    public void showAllMenu(List<AccountMenuInfoBean> data) {
        if (!isEdit) {
            for (AccountMenuInfoBean item : data) {
                item.setChecked(true);
            }
        } else {
            // Example: a parent with id 5 whose children are flagged false and true ends checked;
            // with both false it ends unchecked.
            for (AccountMenuInfoBean parent : data) {
                if (parent.getParentId() == 0) {
                    parent.setChecked(false);
                    for (AccountMenuInfoBean child : data) {
                        if (parent.getId() == child.getParentId() && child.isChecked()) {
                            parent.setChecked(true);
                        }
                    }
                }
            }
        }
        this.all = data;
        List<AccountMenuInfoBean> parent = new ArrayList<>();
        for (AccountMenuInfoBean item : data) {
            if (item.getParentId() == 0) {
                parent.add(item);
            }
        }
        // isSelect is a string flag, "1" for the selected tab and "0" otherwise, the same values
        // onClickChanged writes.
        if (parent.size() > 0) {
            parent.get(0).setIsSelect("1");
        }
        headAdapter.setNewData(parent);

        List<AccountMenuInfoBean> currentList = new ArrayList<>();
        // The "All" row starts checked and is cleared at the first unchecked child of the first
        // tab, so it shows checked only when every child is; with no children it stays checked.
        AccountMenuInfoBean allItem = new AccountMenuInfoBean();
        allItem.setChecked(true);
        for (AccountMenuInfoBean item : data) {
            if (item.getParentId() == parent.get(0).getId()) {
                if (!item.isChecked()) {
                    allItem.setChecked(false);//不全选
                    break;
                }
            }
        }
        allItem.setMenuName(getString(R.string.label_all));
        // Giving the "All" row the tab id as its parent id lets onCheckChanged reach the tab and
        // its children from it.
        allItem.setParentId(parent.get(0).getId());
        currentList.add(allItem);
        for (AccountMenuInfoBean item : data) {
            if (item.getParentId() == parent.get(0).getId()) {
                currentList.add(item);
            }
        }
        roleEditAdapt.setNewData(currentList);
    }

    /**
     * Makes the status bar transparent and pads the content bottom by the navigation bar height
     * before handing back the layout.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_role_edit;
    }

    /**
     * initView has to run before showAllMenu because showAllMenu fills the adapters that initView
     * creates.
     */
    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.label_role));
        findViewById(R.id.enterView).setVisibility(View.VISIBLE);
        findViewById(R.id.enterView).setOnClickListener(v -> {
            // With no menu loaded the activity finishes without setting a result.
            if (null != all && all.size() > 0) {
                Intent intentResult = new Intent();
                StringBuilder checked = new StringBuilder();
                // Role 1 returns every menu id whatever its checked flag, so ids 3, 7 and 9 give
                // "3,7,9".
                if (roleType == 1) {
                    for (AccountMenuInfoBean menuItem : all) {
                        if (!TextUtils.isEmpty(checked)) {
                            checked.append(",");
                        }
                        checked.append(menuItem.getId());
                    }
                    intentResult.putExtra("type", String.valueOf(roleType));
                    intentResult.putExtra(RESULT_ACTIVITY_INTENT, checked.toString());
                } else {
                    for (AccountMenuInfoBean menuItem : all) {
                        // A comma is added only before a checked id once the builder is non-empty,
                        // so with 3 and 9 checked and 7 unchecked the result is "3,9".
                        if (!TextUtils.isEmpty(checked) && menuItem.isChecked()) {
                            checked.append(",");
                        }
                        if (menuItem.isChecked()) {
                            checked.append(menuItem.getId());
                        }
                    }
                    intentResult.putExtra("type", String.valueOf(roleType));
                    intentResult.putExtra(RESULT_ACTIVITY_INTENT, checked.toString());
                }
                setResult(RESULT_OK, intentResult);
            }
            finish();
        });
        String id = getIntent().getStringExtra("id");
        status = getIntent().getIntExtra("checkStatus", 3);
        codeStatus = getIntent().getIntExtra("codeStatus", 0);
        // A missing or empty "id" extra means a new account is being added.
        if (!TextUtils.isEmpty(id)) {//编辑
            isEdit = true;
        } else {
            isEdit = false;
        }
        initView();
        // Gson returns null for a null string, which then throws in showAllMenu; that, a parse
        // error, or a list with no top-level entry at parent.get(0) all reach the catch and close
        // the activity.
        try {
            all = new Gson().fromJson(getIntent().getStringExtra("data"), new TypeToken<List<AccountMenuInfoBean>>() {
            }.getType());
            showAllMenu(all);
        } catch (Exception e) {
            finish();
        }
    }

    private void initView() {
        ImageView adCheck = findViewById(R.id.adCheck);
        ImageView emCheck = findViewById(R.id.emCheck);
        View adView = findViewById(R.id.adView);
        RecyclerView headRecyclerView = findViewById(R.id.headRecyclerView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // With codeStatus 0, status 1 preselects role 2 and leaves the lists visible; any other
        // status preselects role 1 with the lists hidden and adView shown.
        if (codeStatus == 0) { //添加
            if (status == 1) {
                emCheck.setImageResource(R.mipmap.ic_account_check_yes);
                roleType = 2;
            } else {
                adCheck.setImageResource(R.mipmap.ic_account_check_yes);
                recyclerView.setVisibility(View.GONE);
                headRecyclerView.setVisibility(View.GONE);
                adView.setVisibility(View.VISIBLE);
                roleType = 1;
            }
        } else if (codeStatus == 1) {//编辑admin
            adCheck.setImageResource(R.mipmap.ic_account_check_yes);
            recyclerView.setVisibility(View.GONE);
            headRecyclerView.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);
            roleType = 1;
        } else {
            emCheck.setImageResource(R.mipmap.ic_account_check_yes);
            roleType = 2;
        }
        // Switching to role 1 shows a toast instead while status is 1; otherwise the menu lists
        // are hidden.
        findViewById(R.id.adLayout).setOnClickListener(view -> {
            if (status == 1) {
                ToastHelper.normal(getString(R.string.toast_here_are_3_admin_account_already_and_no_more_can_be_added));
            } else {
                adCheck.setImageResource(R.mipmap.ic_account_check_yes);
                emCheck.setImageResource(R.mipmap.ic_account_check_no);
                headRecyclerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                roleType = 1;
                adView.setVisibility(View.VISIBLE);
            }
        });
        // Switching to role 2 shows a toast instead while status is 2; otherwise the lists are
        // shown again, and checked flags are kept across switches.
        findViewById(R.id.emLayout).setOnClickListener(v -> {
            if (status == 2) {
                ToastHelper.normal(getString(R.string.toast_here_are_27_employee_accounts_already_and_no_more_can_be_added));
            } else {
                emCheck.setImageResource(R.mipmap.ic_account_check_yes);
                adCheck.setImageResource(R.mipmap.ic_account_check_no);
                headRecyclerView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                roleType = 2;
                adView.setVisibility(View.GONE);
            }
        });
        LinearLayoutManager headManager = new LinearLayoutManager(this);
        headManager.setOrientation(RecyclerView.HORIZONTAL);
        headRecyclerView.setLayoutManager(headManager);
        recyclerView.setLayoutManager(newFlexboxLayoutManager(this));
        headAdapter = new RoleEditHeadAdapt(new ArrayList<>());
        // On a tab click, marks only that tab as selected and rebuilds the item list from all for
        // its id, with a fresh "All" row that is checked only when every child of that tab is.
        headAdapter = new RoleEditHeadAdapt(new ArrayList<>()) {
            @Override
            protected void onClickChanged(AccountMenuInfoBean bean) {
                List<AccountMenuInfoBean> allHead = headAdapter.getData();
                for (AccountMenuInfoBean item : allHead) {
                    item.setIsSelect("0");
                    if (bean.getId() == item.getId()) {
                        item.setIsSelect("1");
                    }
                }
                headAdapter.notifyDataSetChanged();
                List<AccountMenuInfoBean> tempList = new ArrayList<>();
                AccountMenuInfoBean allItem = new AccountMenuInfoBean();
                allItem.setChecked(true);
                allItem.setMenuName(getString(R.string.label_all));
                for (AccountMenuInfoBean item : all) {
                    if (item.getParentId() == bean.getId() && !item.isChecked()) {
                        allItem.setChecked(false);
                        break;
                    }
                }
                allItem.setParentId(bean.getId());
                tempList.add(allItem);
                for (AccountMenuInfoBean item : all) {
                    if (item.getParentId() == bean.getId()) {
                        tempList.add(item);
                    }
                }
                roleEditAdapt.setNewData(tempList);
            }
        };
        // Keeps all, the visible rows and the parent tab consistent after a row is toggled.
        roleEditAdapt = new RoleEditAdapt(new ArrayList<>()) {
            @Override
            protected void onCheckChanged(AccountMenuInfoBean bean) {
                List<AccountMenuInfoBean> dataList = roleEditAdapt.getData();
                // The "All" row is recognised by its menu name matching the label, not by its
                // position.
                if (TextUtils.equals(bean.getMenuName(), getString(R.string.label_all))) {
                    // Toggling "All" gives every child of its tab in all, and every visible row
                    // including itself, the new state.
                    for (AccountMenuInfoBean item : all) {
                        if (item.getParentId() == bean.getParentId()) {
                            item.setChecked(bean.isChecked());
                        }
                    }
                    for (AccountMenuInfoBean item : dataList) {
                        item.setChecked(bean.isChecked());
                    }
                    roleEditAdapt.notifyDataSetChanged();
                } else {
                    // A single toggle is copied into all by id; row 0, the "All" row, is then set
                    // true and cleared at the first unchecked row, so it ends checked only when
                    // every child is.
                    for (AccountMenuInfoBean item : all) {
                        if (item.getId() == bean.getId()) {
                            item.setChecked(bean.isChecked());
                        }
                    }
                    dataList.get(0).setChecked(true);
                    for (AccountMenuInfoBean item : dataList) {
                        if (!item.isChecked()) {
                            dataList.get(0).setChecked(false);
                            break;
                        }
                    }
                    roleEditAdapt.notifyItemChanged(0);
                }
                // the parent tab counts as checked when at least one item is checked
                boolean anyChecked = false;
                for (AccountMenuInfoBean item : dataList) {
                    if (item.isChecked()) {
                        anyChecked = true;
                        break;
                    }
                }
                List<AccountMenuInfoBean> data = headAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    // Only the tab whose id equals the toggled row's parent id is touched, and it
                    // is redrawn only when its flag actually changes.
                    if (data.get(i).getId() == bean.getParentId() && data.get(i).isChecked() != anyChecked) {
                        data.get(i).setChecked(anyChecked);
                        headAdapter.notifyItemChanged(i);
                    }
                }
            }
        };
        // Binding waits until both adapters exist, since each adapter's callback refers to the
        // other.
        headAdapter.bindToRecyclerView(headRecyclerView);
        roleEditAdapt.bindToRecyclerView(recyclerView);
    }

    /**
     * Lays the menu rows out left to right, wrapping onto new lines and packed toward the start.
     */
    private FlexboxLayoutManager newFlexboxLayoutManager(Context context) {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        return manager;
    }
}
