/*
 * Lets the user pick destination countries for one IOSS-related setting and saves the choice. The
 * launch code in the intent picks which presenter fetch runs and sets way and configType.
 * showConfigInfo then fills the full country list, ticks the saved countries, and seeds a second
 * flexbox strip of chips with them. Taps in either list keep the two adapters in step: the country
 * bean's bSel flag is shared, and rows are matched by id. changedCountryListView reshows the strip
 * after each change. Confirm collects the selected alpha-2 codes and posts them to the save call
 * that way selects, and showSuccSaveData closes the screen.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.GetIOSSConfigCountryResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.SaveIOSSConfigCountryRequest;
import com.cj.dropshipping.general.mvp.contract.main.mine.IossSelectCountryThirdContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.IossSelectCountryThirdPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;

public class IOSSSelectCountryThirdActivity extends BaseActivity<IossSelectCountryThirdPresenter> implements IossSelectCountryThirdContract.View {


    /**
     * CJ声明货值.
     */
    public static final int DECLARATION_AMOUNT_CJ = 2;
    /**
     * 店铺声明货值.
     */
    public static final int DECLARATION_AMOUNT_STORE = 1;
    /**
     * Launch code 5, using CJ's IOSS; it is sent as option type 3.
     */
    public static final int OPTION_CJ_IOSS = 5;
    /**
     * 使用自己的.
     */
    public static final int OPTION_OWN_IOSS = 4;
    /**
     * 不使用.
     */
    public static final int OPTION_NO_IOSS = 3;

    /**
     * Holds every country the server allows, each row showing a tick while its bean's bSel flag is
     * set.
     */
    private IOSSCountryAdapter mCountryAdapter;
    TextView selectView;
    RecyclerView recyclerView;
    RecyclerView recyclerView_selected;
    /**
     * Mirrors the picked countries as removable chips; its data is what onConfirmClick sends.
     */
    private SelectedAdapter mSelectedAdapter;


    /**
     * Picks the save endpoint: 1 for the declared-amount save, 2 for the options save. It stays 0
     * if the launch code matches no case, and then confirm sends nothing.
     */
    private int way;
    /**
     * Sent as amountType when way is 1 or as iossType when way is 2; for example, launch code 4
     * gives way 2 and iossType 2.
     */
    private int configType;

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this makes the status bar transparent and pads the content
        // bottom by the navigation bar height.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_ioss_select_country_third;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.label_ioss_select_dest_country));
        selectView = this.findViewById(R.id.selectView);
        recyclerView = this.findViewById(R.id.recyclerView);
        recyclerView_selected = this.findViewById(R.id.recyclerView_selected);

        // Both adapters are built before anything reads mSelectedAdapter, since
        // changedCountryListView and both click handlers depend on it.
        initMainRecyclerView();
        initSelectedRv();
        // A missing extra yields 0, which matches no case, so no fetch is started.
        int intExtra = this.getIntent().getIntExtra(START_ACTIVITY_INTENT, 0);
        switch (intExtra) {
            case DECLARATION_AMOUNT_STORE: {  // 店铺声明货值.
                mPresenter.getIOSSDetailByUserId("1");
                way = 1;
                configType = DECLARATION_AMOUNT_STORE;
                break;
            }
            case DECLARATION_AMOUNT_CJ: {   // CJ声明货值.
                mPresenter.getIOSSDetailByUserId("2");
                way = 1;
                configType = DECLARATION_AMOUNT_CJ;
                break;
            }
            case OPTION_NO_IOSS: {  // 不使用.
                mPresenter.getIOSSOptionsDetailByUserId("1");
                way = 2;
                configType = 1;
                break;
            }
            case OPTION_OWN_IOSS: { //使用自己的.
                mPresenter.getIOSSOptionsDetailByUserId("2");
                way = 2;
                configType = 2;
                break;
            }
            case OPTION_CJ_IOSS:   //使用CJ的.
                mPresenter.getIOSSOptionsDetailByUserId("3");
                way = 2;
                configType = 3;
                break;
        }
        // With both adapters still empty, this hides the selected label and strip until data
        // arrives.
        changedCountryListView();

        this.findViewById(R.id.btn_confirm).setOnClickListener((v) -> onConfirmClick());
    }


    private void initSelectedRv() {
        this.recyclerView_selected.setLayoutManager(ViewUtils.newFlexboxLayoutManager(this));

        mSelectedAdapter = new SelectedAdapter(new ArrayList<>());
        mSelectedAdapter.bindToRecyclerView(recyclerView_selected);
        // Tapping a chip clears the tick on the matching row of the full list, found by id, and
        // then drops the chip, keeping both lists consistent.
        mSelectedAdapter.setOnItemChildClickListener((adapter, view, position) -> {


            GetIOSSConfigCountryResponse.DataBean.CountryBean countryBean = mSelectedAdapter.getItem(position);
            if (countryBean == null) return;
            mCountryAdapter.notifyItemByName(countryBean.getId(), false);
            mSelectedAdapter.remove(position);

            changedCountryListView();
        });
    }


    private void initMainRecyclerView() {

        // Uses zero margin and draws dividers only between rows, not above the first or below the
        // last.
        DividerDecoration build = DividerDecoration.newVerticalDividerWithMargin(IOSSSelectCountryThirdActivity.this, 0
                , R.drawable.list_divider_white_1dp);
        build.setDrawFirst(false);
        build.setDrawLast(false);

        this.recyclerView.addItemDecoration(build);

        mCountryAdapter = new IOSSCountryAdapter(new ArrayList<>());
        mCountryAdapter.bindToRecyclerView(this.recyclerView);
        mCountryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GetIOSSConfigCountryResponse.DataBean.CountryBean countryBean = mCountryAdapter.getItem(position);
            if (countryBean == null) return;
            // Flips the shared flag first, so the redraw shows the new tick and the branch below
            // sees the new state.
            countryBean.setbSel(!countryBean.isbSel());
            mCountryAdapter.notifyItemChanged(position);
            if (countryBean.isbSel()) { // 已经被选择了.
                mSelectedAdapter.addItem(countryBean);
            } else {
                // The chip is removed by id because, after showConfigInfo, chips are separate
                // objects from the rows.
                mSelectedAdapter.removeItem(countryBean);
            }

            // 改变样式.
            changedCountryListView();
        });
    }

    /**
     * Shows the label and chip strip only while at least one country is picked. The main list's
     * bottom padding rises from 50dp to 150dp while they are visible.
     */
    private void changedCountryListView() {
        if (!CommonUtils.listIsEmpty(mSelectedAdapter.getData())) {
            selectView.setVisibility(View.VISIBLE);
            recyclerView_selected.setVisibility(View.VISIBLE);
            recyclerView.setPadding(0, 0, 0, DpPxUtils.dip2px(150));
        } else {
            selectView.setVisibility(View.GONE);
            recyclerView_selected.setVisibility(View.GONE);
            recyclerView.setPadding(0, 0, 0, DpPxUtils.dip2px(50));
        }
    }

    public void onConfirmClick() {
        // 将所有选择的国家传给后台.
        List<GetIOSSConfigCountryResponse.DataBean.CountryBean> datas = mSelectedAdapter.getData();
        List<String> selectedIds = new ArrayList<>();
        for (GetIOSSConfigCountryResponse.DataBean.CountryBean countryBean : datas) {
            // Countries with an empty alpha-2 code are left out of the request, even though they
            // can still appear as chips.
            if (!TextUtils.isEmpty(countryBean.getAlpha2Code())){
                selectedIds.add(countryBean.getAlpha2Code());
            }
        }

        SaveIOSSConfigCountryRequest request = new SaveIOSSConfigCountryRequest();
        request.setUserId(UserDataManager.instance().getUserInfo().getId());
        request.setConfigCountryCodeList(selectedIds);

        // Only one of amountType or iossType is set, matching the endpoint that way chose; the
        // request goes to the presenter as a Gson JSON string.
        if (way == 1) {  // 表示是iossDetail的接口.
            request.setAmountType(configType);
            mPresenter.saveOrUpdateUserIossOption(new Gson().toJson(request));
        } else if (way == 2) {  // 表示是iossOptions接口.
            request.setIossType(configType);
            mPresenter.saveOrUpdateUserPropertyInfo(new Gson().toJson(request));
        }

    }

    /**
     * Ticks each allowed country whose alpha-2 code matches a saved one, stopping at its first
     * match. For example, saved [DE] with allowed [FR, DE] sets bSel only on DE. The saved list
     * itself becomes the chip data.
     */
    @Override
    public void showConfigInfo(GetIOSSConfigCountryResponse.DataBean resp) {
        List<GetIOSSConfigCountryResponse.DataBean.CountryBean> allowConfigCountryCodeList = resp.getAllowConfigCountryCodeList();
        List<GetIOSSConfigCountryResponse.DataBean.CountryBean> configCountryCodeList = resp.getConfigCountryCodeList();
        if (!CommonUtils.listIsEmpty(configCountryCodeList)) {
            for (GetIOSSConfigCountryResponse.DataBean.CountryBean countryBean : configCountryCodeList) {
                for (GetIOSSConfigCountryResponse.DataBean.CountryBean bean : allowConfigCountryCodeList) {
                    if (TextUtils.equals(countryBean.getAlpha2Code(), bean.getAlpha2Code())) {
                        bean.setbSel(true);
                        break;
                    }
                }
            }

        }

        mCountryAdapter.setNewData(allowConfigCountryCodeList);
        mSelectedAdapter.setNewData(configCountryCodeList);
        changedCountryListView();
    }

    @Override
    public void showSuccSaveData() {
        ToastHelper.normalRectBg(R.string.label_shipping_mapping_save_succ);
        finish();
    }

    /**
     * startType should be one of the five launch codes; any other value leaves the screen without
     * a fetch.
     */
    public static void startInstanceActivity(Activity mActivity, int startType) {
        Intent intent = new Intent(mActivity, IOSSSelectCountryThirdActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, startType);
        mActivity.startActivity(intent);
    }


    public static class IOSSCountryAdapter extends BaseQuickAdapter<GetIOSSConfigCountryResponse.DataBean.CountryBean, BaseViewHolder> {

        /**
         * 按 id 查找条目并更新其选中状态.
         */
        public void notifyItemByName(String enName, boolean sel) {
            if (CommonUtils.strIsEmpty(enName)) return;
            int targetIndex = -1;
            for (int i = 0; i < getData().size(); i++) {
                if (TextUtils.equals(enName, getData().get(i).getId())) {
                    targetIndex = i;
                    getData().get(i).setbSel(sel);
                    break;
                }
            }
            if (targetIndex >= 0) {
                notifyItemChanged(targetIndex);
            }
        }

        public IOSSCountryAdapter(List<GetIOSSConfigCountryResponse.DataBean.CountryBean> data) {
            super(R.layout.adapter_item_ioss_sel_country, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetIOSSConfigCountryResponse.DataBean.CountryBean item) {
            if (item == null) return;
            TextView tv_country_name = helper.getView(R.id.tv_country_name);
            tv_country_name.setText(item.getEnName());

            // A drawable id of 0 means no end icon, so a recycled row loses a stale tick when its
            // bean is unselected.
            int end = 0;
            if (item.isbSel()) {  // 被选择了.
                end = R.mipmap.ic_orange_tick_select;
            }
            tv_country_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, end, 0);
            // Registering the name view routes its taps to the activity's item-child listener.
            helper.addOnClickListener(R.id.tv_country_name);
        }
    }

    public static class SelectedAdapter extends BaseQuickAdapter<GetIOSSConfigCountryResponse.DataBean.CountryBean, BaseViewHolder> {

        /**
         * Skips beans with an empty English name, then removes the first chip with the same id; if
         * nothing matches, the list is left as is.
         */
        public void removeItem(GetIOSSConfigCountryResponse.DataBean.CountryBean bean) {
            if (CommonUtils.strIsEmpty(bean.getEnName())) return;
            int targetIndex = -1;
            for (int i = 0; i < getData().size(); i++) {
                if (TextUtils.equals(bean.getId(), getData().get(i).getId())) {
                    targetIndex = i;
                    break;
                }
            }
            if (targetIndex >= 0) {
                remove(targetIndex);
            }
        }

        public void addItem(GetIOSSConfigCountryResponse.DataBean.CountryBean bean) {
            // Beans with an empty English name are never added, so they get no chip.
            if (CommonUtils.strIsEmpty(bean.getEnName())) return;
            addData(bean);
        }

        public SelectedAdapter(List<GetIOSSConfigCountryResponse.DataBean.CountryBean> data) {
            super(R.layout.adapter_item_ioss_selected_country, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetIOSSConfigCountryResponse.DataBean.CountryBean item) {
            if (item == null) return;
            // The chip's name view carries the click that removes it.
            helper.setText(R.id.tv_sel_country_name, item.getEnName())
                    .addOnClickListener(R.id.tv_sel_country_name);
        }
    }
}
