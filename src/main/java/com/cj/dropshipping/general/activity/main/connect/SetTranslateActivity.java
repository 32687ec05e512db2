/*
 * Lets the user edit the ordered list of shipping methods for one connected store product and save
 * it. The product comes in as a serializable intent extra, and reload asks the presenter for the
 * product's current methods; showTranslateView puts a non-empty result into the adapter. The add
 * button asks the presenter for the available modes, then opens a picker that offers only modes
 * not already listed, and each pick is appended with the next sort number. Tapping an entry's
 * country name opens the country-selection screen, whose edited entry returns as a sticky EventBus
 * event and replaces the entry with the same logistic name. Save sends the adapter's data to the
 * presenter, and the success callback closes the screen.
 */
package com.cj.dropshipping.general.activity.main.connect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ConnectTranslateAdapt;
import com.cj.dropshipping.dataCore.bean.events.SetTranslateCountrySelectModifyEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetLogisticModeResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.ConnectTranslateSetBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.connect.TerraceStoreProductBean;
import com.cj.dropshipping.general.mvp.contract.main.mine.connect.SetTranslateContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.connect.SetTranslateAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.view.MaxHeightRecyclerView;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetTranslateActivity extends BaseWithErrorViewActivity<SetTranslateAppPresenter> implements SetTranslateContract.View {
    MaxHeightRecyclerView translateMethodRecyclerView;
    RelativeLayout normalContentView;
    TextView enterView;
    /**
     * Required: initEventAndData finishes the activity when this extra is missing, so the later
     * methods use it without null checks.
     */
    private TerraceStoreProductBean.ResultBean.ConListBean productDetail;
    private ConnectTranslateAdapt connectTranslateAdapt;
    /**
     * stringList holds the raw option names of the modes not yet listed, and stringListShow holds
     * their display names at the same indices, so one picker index selects from both.
     */
    private List<String> stringList;
    private List<String> stringListShow;
    private OptionsPickerView methodListView;
    /**
     * Names already in the adapter. It is a field so that the picker listener, which is created
     * only once, reads the list built by the latest showLogisticMode call.
     */
    private List<String> selectMethodList;

    @Override
    protected int getLayoutId() {
        // Pads the content bottom by the navigation bar height before the layout id is handed to
        // the base class.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_set_translate;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Registered before the extra is checked; onDestroy unregisters, including when the
        // activity finishes straight away.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.label_shipping_method));
        // Uses the same key that startActivityInstance writes.
        productDetail = (TerraceStoreProductBean.ResultBean.ConListBean) getIntent().getSerializableExtra(START_ACTIVITY_INTENT);
        if (productDetail == null) {
            finish();
            return;
        }
        translateMethodRecyclerView = findViewById(R.id.translateMethodRecyclerView);
        normalContentView = findViewById(R.id.normalContentView);
        enterView = findViewById(R.id.enterView);
        findViewById(R.id.addView).setOnClickListener(view -> onAddConnectTranslate());
        findViewById(R.id.enterView).setOnClickListener(view -> onSaveLogistic());
        enterView.setVisibility(View.VISIBLE);
        enterView.setText(getString(R.string.label_save));
        connectTranslateAdapt = new ConnectTranslateAdapt(new ArrayList<>());
        translateMethodRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Caps the list so that 250 dp of the screen height stays free for the rest of the layout.
        translateMethodRecyclerView.setmMaxHeight(DpPxUtils.getScreenH(this) - DpPxUtils.dip2px(this, 250.0F));
        connectTranslateAdapt.bindToRecyclerView(translateMethodRecyclerView);
        connectTranslateAdapt.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click whose position no longer exists, for example a stale click after
                // a row was removed.
                if (position >= connectTranslateAdapt.getData().size()) {
                    return;
                }
                if (view.getId() == R.id.translateCountryNameView) {
                    // Sends the country screen a reduced copy holding only product type, SKU and
                    // area country code. The local variable shadows the field, so the field is
                    // read through SetTranslateActivity.this.
                    TerraceStoreProductBean.ResultBean.ConListBean productDetail = new TerraceStoreProductBean.ResultBean.ConListBean();
                    productDetail.setProductType(SetTranslateActivity.this.productDetail.getProductType());
                    productDetail.setSKU(SetTranslateActivity.this.productDetail.getSKU());
                    productDetail.setAreaCountryCode(SetTranslateActivity.this.productDetail.getAreaCountryCode());
                    SetTranslateCountrySelectCountryActivity.startActivityInstance(SetTranslateActivity.this, connectTranslateAdapt.getItem(position),productDetail);
                }
                if (view.getId() == R.id.deleteView) {
                    // Renumbering is needed after a removal: with entries sorted 1, 2 and 3,
                    // removing the second leaves 1 and 3, which becomes 1 and 2.
                    connectTranslateAdapt.remove(position);
                    resetAdapterSortNumber();
                }
            }
        });
        reload();
    }

    /**
     * Sets each entry's sort to its one-based position, so the numbers stay contiguous and match
     * the order shown.
     */
    private void resetAdapterSortNumber() {
        for (int i = 0; i < connectTranslateAdapt.getData().size(); i++) {
            connectTranslateAdapt.getItem(i).setSort(String.valueOf(i + 1));
        }
        connectTranslateAdapt.notifyDataSetChanged();
    }

    @Override
    public void reload() {
        mPresenter.getTranslateMethodInfo(
                productDetail.getID(),
                productDetail.getPackweight(),
                productDetail.getACCPID(),
                productDetail.getShopType(),
                productDetail.getShopId());
    }

    @Override
    public void showTranslateView(List<ConnectTranslateSetBean> connectTranslateSetBeanList) {
        // A null or empty result leaves the current list as it is, which at first is the empty
        // list the adapter was created with.
        if (connectTranslateSetBeanList != null && connectTranslateSetBeanList.size() > 0) {
            connectTranslateAdapt.setNewData(connectTranslateSetBeanList);
        }
    }

    /**
     * The event is sticky, so it is delivered even if it was posted while this subscriber could
     * not receive it. It runs on the main thread because it changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Event(SetTranslateCountrySelectModifyEvent event) {
        // Removing the sticky event keeps it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (connectTranslateAdapt == null || connectTranslateAdapt.getData() == null) {
            return;
        }
        // Matches by logistic name. Entries with a null name never match, and the add path keeps
        // names unique, so at most one entry is replaced.
        for (int i = 0; i < connectTranslateAdapt.getData().size(); i++) {
            if (connectTranslateAdapt.getItem(i).getLogiName() != null &&
                    connectTranslateAdapt.getItem(i).getLogiName().
                            equals(event.getConnectTranslateInfo().getLogiName())) {
                connectTranslateAdapt.setData(i, event.getConnectTranslateInfo());
            }
        }
    }

    @Override
    public void showSaveLogisticSucceedView() {
        ToastHelper.normal(getString(R.string.common_label_saved_successfully));
        finish();
    }

    @Override
    public void showLogisticMode(List<GetLogisticModeResponse.DataBean> list) {
        // The lists are rebuilt on every call so that the picker reflects the adapter's current
        // contents, including rows deleted since the last time.
        stringList = new ArrayList<>();
        stringListShow = new ArrayList<>();
        selectMethodList = new ArrayList<>();
        for (ConnectTranslateSetBean connectTranslateBean : connectTranslateAdapt.getData()) {
            selectMethodList.add(connectTranslateBean.getLogiName());
        }
        for (GetLogisticModeResponse.DataBean dataBean : list) {
            // Filters on the English option name, which is also what entries store as their
            // logistic name.
            if (!selectMethodList.contains(dataBean.getOptionNameEn())) {
                stringList.add(dataBean.getOptionNameEn());
                // Looks up the label to show for the English name; only this list is shown in the
                // picker.
                stringListShow.add(SPHelper.getSpHelper().getShowMethodName(dataBean.getOptionNameEn()));
            }
        }
        // The picker is built only once and reused; its listener reads the fields rather than
        // captured locals.
        if (methodListView == null) {
            methodListView = ViewUtils.getCustomPickerView(
                    this,
                    normalContentView,
                    new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // Checks the bounds and skips a name that is already listed, so the
                            // same mode cannot be added twice.
                            if (options1 < stringList.size()) {
                                if (!selectMethodList.contains(stringList.get(options1))) {
                                    selectMethodList.add(stringList.get(options1));
                                    ConnectTranslateSetBean connectTranslateSetBean = new ConnectTranslateSetBean();
                                    // The new entry goes at the end, so its sort number is the
                                    // count plus one: with 3 entries it gets "4".
                                    connectTranslateSetBean.setSort(String.valueOf(connectTranslateAdapt.getData().size() + 1));
                                    connectTranslateSetBean.setLogiName(stringList.get(options1));
                                    connectTranslateAdapt.addData(connectTranslateSetBean);
                                }
                            }
                        }
                    });
        }
        methodListView.setPicker(stringListShow);
        methodListView.show();
    }

    public void onAddConnectTranslate() {
        // Only asks for the modes; the picker opens when the presenter calls showLogisticMode.
        mPresenter.getLogisticsMode(productDetail);
    }

    public void onSaveLogistic() {
        mPresenter.saveLogistic(connectTranslateAdapt.getData(), productDetail.getACCPID(), productDetail.getShopId(), productDetail.getACCPID(), productDetail.getID());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static void startActivityInstance(Activity activity, TerraceStoreProductBean.ResultBean.ConListBean productDetail) {
        activity.startActivity(new Intent(activity, SetTranslateActivity.class).
                putExtra(START_ACTIVITY_INTENT, productDetail));
    }
}
