/*
 * Lets the user pick destination countries from a list and returns the picks to the activity that
 * started it. The caller passes three extras: countries already picked, which seed a chip strip
 * and go to the presenter; extra countries to merge into the loaded list; and a configuration
 * whose code list also goes to the presenter. Ticking a row in the main list adds or removes a
 * chip. Tapping a chip unticks the matching row by alpha-2 code. Confirming returns the chips'
 * names and codes as parallel string lists. The chip panel's visibility and the list padding are
 * recomputed after every change.
 */
package com.cj.dropshipping.general.activity.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.IOSSCountryResponse.CountryInfo;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineIOSSInfoResponse;
import com.cj.dropshipping.general.mvp.contract.main.mine.IOSSSettingContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.IOSSSelectedCountryPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.DpPxUtils;

public class IOSSSelectCountryActivity extends BaseActivity<IOSSSelectedCountryPresenter> implements IOSSSettingContract.IIOSSSelectCountryView {

    /**
     * Countries already picked when the screen opens. They seed the chip strip and go to the
     * presenter, and the value may be null if the caller passed none.
     */
    private ArrayList<CountryInfo> firstCacheList;
    /**
     * Countries that must appear in the main list even when the loaded data lacks them. They are
     * merged in by showData.
     */
    private ArrayList<CountryInfo> selectedCountryList;
    private MineIOSSInfoResponse.DataInfo.ConfigurationListBean selInfo;
    private IOSSCountryAdapter mCountryAdapter;
    private SelectedAdapter mSelectedAdapter;
    RecyclerView recyclerView;
    RecyclerView recyclerView_selected;
    LinearLayout ll_sel_country;

    @Override
    protected int getLayoutId() {
        //透明状态栏、导航栏，全面屏效果
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_ioss_select_country;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.label_ioss_select_dest_country));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView_selected = findViewById(R.id.recyclerView_selected);
        ll_sel_country = findViewById(R.id.ll_sel_country);

        // Falls back to a configuration with empty lists, so that in this case the presenter
        // receives an empty code list rather than null.
        selInfo = getIntent().getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE);
        if (selInfo == null) {
            selInfo = new MineIOSSInfoResponse.DataInfo.ConfigurationListBean();
            selInfo.setCountryCodeEnNameList(new ArrayList<>(0));
            selInfo.setCountryCodeList(new ArrayList<>(0));
        }
        firstCacheList = getIntent().getParcelableArrayListExtra(START_ACTIVITY_INTENT_BUNDLE2);
        selectedCountryList = getIntent().getParcelableArrayListExtra(START_ACTIVITY_INTENT);

        // Order matters here. changedCountryListView reads mSelectedAdapter, so both adapters must
        // exist first. The presenter is called last so that showData finds mCountryAdapter ready.
        initMainRecyclerView();
        initSelectedRv();
        changedCountryListView();

        mPresenter.getData(firstCacheList, selInfo.getCountryCodeList());

        findViewById(R.id.btn_confirm).setOnClickListener(v -> onConfirmClick());
    }

    private void initSelectedRv() {
        recyclerView_selected.setLayoutManager(ViewUtils.newFlexboxLayoutManager(this));
        List<CountryInfo> cacheList = firstCacheList != null ? firstCacheList : new ArrayList<>();
        mSelectedAdapter = new SelectedAdapter(cacheList);
        mSelectedAdapter.bindToRecyclerView(recyclerView_selected);
        // Unticks the main-list row by alpha-2 code, because the chip and the row may be different
        // objects. Then it removes the chip and updates the panel.
        mSelectedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CountryInfo item = mSelectedAdapter.getItem(position);
            mCountryAdapter.notifyItemByName(item.getAlpha2Code(), false);
            mSelectedAdapter.remove(position);
            changedCountryListView();
        });
    }

    private void initMainRecyclerView() {
        DividerDecoration divider = DividerDecoration.newVerticalDividerWithMargin(this, 0, R.drawable.list_divider_white_1dp);
        divider.setDrawFirst(false);
        divider.setDrawLast(false);
        recyclerView.addItemDecoration(divider);

        mCountryAdapter = new IOSSCountryAdapter(new ArrayList<>());
        mCountryAdapter.bindToRecyclerView(recyclerView);
        // Toggles the row's selection, redraws the row and mirrors the change in the chip strip.
        // addItem skips items with an empty English name, so such a row can be ticked without any
        // chip appearing.
        mCountryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            CountryInfo item = mCountryAdapter.getItem(position);
            if (item != null) {
                item.setbSel(!item.isbSel());
                mCountryAdapter.notifyItemChanged(position);
                if (item.isbSel()) mSelectedAdapter.addItem(item);
                else mSelectedAdapter.removeItem(item);
                changedCountryListView();
            }
        });
    }

    /**
     * With no chips, hides the panel and clears the list padding. Otherwise shows the panel and
     * reserves 150dp at the bottom of the main list.
     */
    private void changedCountryListView() {
        if (CommonUtils.listIsEmpty(mSelectedAdapter.getData())) {
            ll_sel_country.setVisibility(View.GONE);
            recyclerView.setPadding(0, 0, 0, 0);
        } else {
            ll_sel_country.setVisibility(View.VISIBLE);
            recyclerView.setPadding(0, 0, 0, DpPxUtils.dip2px(150f));
        }
    }

    /**
     * Prepends each entry of selectedCountryList whose code is not already in data, keeping their
     * order. A selected entry with an empty English name never counts as found, so it is always
     * prepended. For example, data [FR, DE] with selected [DE, IT] becomes [IT, FR, DE].
     */
    @Override
    public void showData(List<CountryInfo> data) {
        if (selectedCountryList != null) {
            List<CountryInfo> addList = new ArrayList<>();
            for (CountryInfo selected : selectedCountryList) {
                boolean isFind = false;
                for (CountryInfo item : data) {
                    if (TextUtils.equals(selected.getAlpha2Code(), item.getAlpha2Code()) && !TextUtils.isEmpty(selected.getEnName())) {
                        isFind = true;
                        break;
                    }
                }
                if (isFind) continue;
                addList.add(selected);
            }
            // Modifies the list it was given before handing it to the adapter.
            if (addList.size() > 0) data.addAll(0, addList);
        }
        mCountryAdapter.setNewData(data);
    }

    /**
     * Builds two lists in chip order, so index i in both refers to the same country. An empty
     * strip returns two empty lists with RESULT_OK.
     */
    public void onConfirmClick() {
        Intent intent = new Intent();
        List<CountryInfo> data = mSelectedAdapter.getData();
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> codes = new ArrayList<>();
        for (CountryInfo item : data) {
            names.add(item.getEnName());
            codes.add(item.getAlpha2Code());
        }
        // The keys are reused: the BUNDLE2 key carried CountryInfo objects into this screen and
        // carries code strings back out.
        intent.putStringArrayListExtra(START_ACTIVITY_INTENT_BUNDLE, names);
        intent.putStringArrayListExtra(START_ACTIVITY_INTENT_BUNDLE2, codes);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Starts the screen for a result. The extra keys here must match those read in
     * initEventAndData.
     */
    public static void startInstanceActivity(Activity activity, ArrayList<CountryInfo> firstCacheList, ArrayList<CountryInfo> selectedCountryList, MineIOSSInfoResponse.DataInfo.ConfigurationListBean infos, int requestCode) {
        activity.startActivityForResult(new Intent(activity, IOSSSelectCountryActivity.class)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE2, firstCacheList)
                .putExtra(START_ACTIVITY_INTENT, selectedCountryList)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, infos), requestCode);
    }


    //多选已选择adapter
    public static class SelectedAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder> {

        public SelectedAdapter(List<CountryInfo> data) {
            super(R.layout.adapter_item_ioss_selected_country, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CountryInfo item) {
            if (item != null) {
                // The click is registered on the name view, which routes chip taps to the
                // item-child listener set in initSelectedRv.
                helper.setText(R.id.tv_sel_country_name, item.getEnName())
                        .addOnClickListener(R.id.tv_sel_country_name);
            }
        }

        /**
         * Removes the first chip whose alpha-2 code matches. Items with an empty code, or with no
         * match, are ignored.
         */
        public void removeItem(CountryInfo countryInfo) {
            if (CommonUtils.strIsEmpty(countryInfo.getAlpha2Code())) return;
            int index = -1;
            for (int i = 0; i < getData().size(); i++) {
                if (TextUtils.equals(countryInfo.getAlpha2Code(), getData().get(i).getAlpha2Code())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                remove(index);
            }
        }

        /**
         * Adds a chip only when the item has an English name.
         */
        public void addItem(CountryInfo countryInfo) {
            if (CommonUtils.strIsEmpty(countryInfo.getEnName())) {
                return;
            }
            addData(countryInfo);
        }
    }

    public static class IOSSCountryAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder> {

        public IOSSCountryAdapter(List<CountryInfo> data) {
            super(R.layout.adapter_item_ioss_sel_country, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CountryInfo item) {
            if (item != null) {
                TextView textView = helper.getView(R.id.tv_country_name);
                textView.setText(item.getEnName());
                // Passing 0 when unselected clears the end drawable, so a recycled row does not
                // keep an earlier tick.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isbSel() ? R.mipmap.ic_orange_tick_select : 0, 0);
                helper.addOnClickListener(R.id.tv_country_name);
            }
        }

        /**
         * Sets the flag on the first row with that code and redraws only that row. It does nothing
         * for an empty code or when no row matches.
         */
        public void notifyItemByName(String alpha2Code, boolean bSel) {
            if (CommonUtils.strIsEmpty(alpha2Code)) return;
            int index = -1;
            for (int i = 0; i < getData().size(); i++) {
                if (TextUtils.equals(alpha2Code, getData().get(i).getAlpha2Code())) {
                    index = i;
                    getData().get(i).setbSel(bSel);
                    break;
                }
            }
            if (index >= 0) {
                notifyItemChanged(index);
            }
        }
    }
}
