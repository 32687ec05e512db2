/*
 * Edits the list of destination countries attached to one shipping-method entry and hands the
 * edited entry back to the method list screen. It receives the entry and a reduced product record
 * as intent extras and lists the entry's countries, where each row can be removed. The add button
 * asks the presenter for the countries reachable with the entry's method, and then a picker offers
 * those not already listed; the chosen name is looked up in that result to get its country code.
 * Save writes the adapter's data into the entry, posts the entry as a sticky event and closes the
 * screen.
 */
package com.cj.dropshipping.general.activity.main.connect;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ConnectSetTranslateCountryAdapter;
import com.cj.dropshipping.dataCore.bean.events.SetTranslateCountrySelectModifyEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectSetTranslateCountryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectTranslateSetBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.TerraceStoreProductBean;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.SetTranslateSelectCountryContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.connect.SetTranslateSelectCountryAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.DpPxUtils;

import org.greenrobot.eventbus.EventBus;

public class SetTranslateCountrySelectCountryActivity extends BaseActivity<SetTranslateSelectCountryAppPresenter> implements SetTranslateSelectCountryContract.View {
    RecyclerView selectCountryRecyclerView;
    RelativeLayout normalContentView;
    TextView enterView;
    /**
     * The entry being edited. Save posts this same object, and the receiver matches it by logistic
     * name, so that name must not change here.
     */
    private ConnectTranslateSetBean connectTranslateInfo;
    private OptionsPickerView countryListView;
    private ConnectSetTranslateCountryAdapter connectSetTraslateCountryAdapter;
    /**
     * Country names offered by the picker; the picker's option index is an index into this list.
     */
    private List<String> countryStringList;
    // Kept as fields so the reused picker listener sees the data of the latest call
    private List<String> selectMethodList;
    /**
     * The latest presenter result, kept so that a picked name can be mapped back to its country
     * code.
     */
    private List<ConnectSetTranslateCountryBean> reachableCountryList;
    private TerraceStoreProductBean.ResultBean.ConListBean productDetail;

    @Override
    protected int getLayoutId() {
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_connect_set_translate_select_country;
    }

    @Override
    protected void initEventAndData() {
        selectCountryRecyclerView = findViewById(R.id.selectCountryRecyclerView);
        normalContentView = findViewById(R.id.normalContentView);
        enterView = findViewById(R.id.enterView);
        enterView.setOnClickListener(view -> onSave());
        findViewById(R.id.addView).setOnClickListener(view -> onAdd());
        initViews();
    }

    private void initViews() {
        setNormalTitle(getString(R.string.label_country));
        connectTranslateInfo = (ConnectTranslateSetBean) getIntent().getSerializableExtra(START_ACTIVITY_INTENT);
        productDetail = (TerraceStoreProductBean.ResultBean.ConListBean) getIntent().getSerializableExtra(START_ACTIVITY_INTENT_BUNDLE);
        // Both extras are required, and the entry needs a method name because onAdd sends it and
        // the receiving screen matches on it.
        if (connectTranslateInfo == null || TextUtils.isEmpty(connectTranslateInfo.getLogiName()) || productDetail == null) {
            finish();
            return;
        }
        selectCountryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts from the countries already stored on the entry.
        connectSetTraslateCountryAdapter = new ConnectSetTranslateCountryAdapter(connectTranslateInfo.getLogiCoun());
        connectSetTraslateCountryAdapter.bindToRecyclerView(selectCountryRecyclerView);
        connectSetTraslateCountryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes only a position that still exists in the adapter.
                if (connectSetTraslateCountryAdapter != null &&
                        position < connectSetTraslateCountryAdapter.getData().size()) {
                    connectSetTraslateCountryAdapter.remove(position);
                }
            }
        });
        enterView.setText(getString(R.string.label_save));
        enterView.setVisibility(View.VISIBLE);
    }

    public void onSave() {
        // The adapter's data goes into the entry before posting, so the event carries the
        // additions and removals.
        connectTranslateInfo.setLogiCoun(connectSetTraslateCountryAdapter.getData());
        // Sticky so that the method screen still receives it; that screen removes the sticky event
        // once it has handled it.
        EventBus.getDefault().postSticky(new SetTranslateCountrySelectModifyEvent(connectTranslateInfo));
        finish();
    }

    public void onAdd() {
        // Only asks for the countries; the picker opens when the presenter calls
        // showLogicCountryListView.
        mPresenter.getReachableCountry(connectTranslateInfo.getLogiName(), productDetail);
    }

    @Override
    public void showLogicCountryListView(List<ConnectSetTranslateCountryBean> connectSetTranslateCountryBeanList) {
        // The lists are rebuilt on every call so that the picker reflects the current rows,
        // including any removed since the last time.
        countryStringList = new ArrayList<>();
        selectMethodList = new ArrayList<>();
        reachableCountryList = connectSetTranslateCountryBeanList;
        for (ConnectTranslateSetBean.LogiCounBean logiCounBean : connectSetTraslateCountryAdapter.getData()) {
            selectMethodList.add(logiCounBean.getCounName());
        }
        for (ConnectSetTranslateCountryBean connectSetTranslateCountryBean : connectSetTranslateCountryBeanList) {
            // Filters by country name, since the listed rows keep a name and a code while the
            // picker works only on names.
            if (!selectMethodList.contains(connectSetTranslateCountryBean.getCountryName())) {
                countryStringList.add(connectSetTranslateCountryBean.getCountryName());
            }
        }
        // Built only once; the listener reads the fields, so it sees the lists from the latest
        // call.
        if (countryListView == null) {
            countryListView = ViewUtils.getCustomPickerView(
                    this,
                    normalContentView,
                    new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            if (options1 < countryStringList.size()) {
                                // Scans the reachable list for the picked name to find its code.
                                // If two reachable entries share a name, the contains check adds
                                // only the first one.
                                for (ConnectSetTranslateCountryBean connectSetTranslateCountryBean : reachableCountryList) {
                                    if (TextUtils.equals(connectSetTranslateCountryBean.getCountryName(), countryStringList.get(options1))) {
                                        if (!selectMethodList.contains(countryStringList.get(options1))) {
                                            selectMethodList.add(countryStringList.get(options1));
                                            String code = connectSetTranslateCountryBean.getCountryCode();
                                            ConnectTranslateSetBean.LogiCounBean logiCounBean = new ConnectTranslateSetBean.LogiCounBean();
                                            logiCounBean.setCounCode(code);
                                            logiCounBean.setCounName(countryStringList.get(options1));
                                            connectSetTraslateCountryAdapter.addData(logiCounBean);
                                        }
                                    }
                                }
                            }
                        }
                    }
            );
        }
        countryListView.setPicker(countryStringList);
        countryListView.show();
    }

    public static void startActivityInstance(Activity activity, ConnectTranslateSetBean connectTranslateInfo, TerraceStoreProductBean.ResultBean.ConListBean productDetail) {
        // START_ACTIVITY_INTENT carries the entry and START_ACTIVITY_INTENT_BUNDLE carries the
        // product, matching the keys that initViews reads.
        activity.startActivity(new Intent(activity, SetTranslateCountrySelectCountryActivity.class).
                putExtra(START_ACTIVITY_INTENT, connectTranslateInfo).
                putExtra(START_ACTIVITY_INTENT_BUNDLE, productDetail));
    }
}
