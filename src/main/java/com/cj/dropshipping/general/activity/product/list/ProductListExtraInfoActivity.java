/*
 * Lets the user pick one shipping method for a given shop and station, then hands the choice back
 * to the caller. startActivityInstance packs the station as JSON, the shop id, and an optional
 * preselected method into the Intent. initViews checks these extras and closes the screen if any
 * required one is missing. If no method was preselected, it asks the presenter for the method list
 * straight away; otherwise it just shows the preselected label. The presenter's list arrives in
 * showMethodListView, which fills a reusable picker. onEnter publishes the current selection as a
 * sticky EventBus event and closes.
 */
package com.cj.dropshipping.general.activity.product.list;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListEbayMethodsPojo;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductListExtraInfoAppContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.list.ProductListExtraInfoAppPresenter;
import com.google.gson.Gson;

import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class ProductListExtraInfoActivity extends BaseActivity<ProductListExtraInfoAppPresenter> implements ProductListExtraInfoAppContract.View {

    /**
     * Intent key for the preselected method. The method travels as a Serializable extra, not as
     * JSON like the station.
     */
    public static final String START_ACTIVITY_INTENT_SELECT_EXTRA_METHOD = "START_ACTIVITY_INTENT_SELECT_EXTRA_METHOD";

    TextView enterView;
    RelativeLayout normalContentView;
    TextView eabyShippingMethodLabelView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list_extra_info;
    }

    /**
     * Decoded from the JSON extra in initViews. Its code goes with every method request. Once
     * initViews returns without finishing, it is non-null with a non-empty code.
     */
    private ProductReceiverCountryListBean.DataBean station;

    @Override
    protected void initEventAndData() {
        initViews();
    }

    private String shopId;
    private OptionsPickerView methodPickView;
    private ProductListEbayMethodsPojo.DataBean selectMethod;
    private List<ProductListEbayMethodsPojo.DataBean> pickerMethodList;

    private void initViews() {

        setNormalTitle(getString(R.string.label_shipping_limits));

        enterView.setVisibility(View.VISIBLE);
        // Both extras are required. A null station string, or a shop id that is null or "",
        // finishes the activity before anything is requested.
        String intentStr = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        shopId = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        if (intentStr == null || TextUtils.isEmpty(shopId)) {
            finish();
            return;
        }
        Gson gson = new Gson();
        station = gson.fromJson(intentStr, ProductReceiverCountryListBean.DataBean.class);
        // JSON that parses but carries no code is treated like a missing station.
        if (station == null || TextUtils.isEmpty(station.getCode())) {
            finish();
            return;
        }

        // Null when the caller passed null as selectMethod. That case triggers the immediate fetch
        // below.
        selectMethod = (ProductListEbayMethodsPojo.DataBean) getIntent().getSerializableExtra(START_ACTIVITY_INTENT_SELECT_EXTRA_METHOD);
        if (selectMethod == null) {
            // Without a preselection the list is fetched at once, with false as the third
            // argument. onSelectMethod makes the same request with true.
            mPresenter.getEbayMethods(shopId, station.getCode(), false);
        } else {
            setMethodViews();
        }

    }

    /**
     * Repeats the method request for the same shop and station code, passing true as the third
     * argument.
     */
    public void onSelectMethod() {
        mPresenter.getEbayMethods(shopId, station.getCode(), true);
    }

    /**
     * The label is only written when a selection exists, so it keeps its layout default until
     * then.
     */
    private void setMethodViews() {
        if (selectMethod != null){
            setNoneTextLabel(eabyShippingMethodLabelView,selectMethod.getShippingService());
        }
    }

    /**
     * The station is JSON-encoded while selectMethod goes in as Serializable. initViews reads each
     * back the same way.
     */
    public static void startActivityInstance(Activity activity, ProductReceiverCountryListBean.DataBean station, String shopId, ProductListEbayMethodsPojo.DataBean selectMethod) {
        activity.startActivity(new Intent(activity, ProductListExtraInfoActivity.class)
                .putExtra(START_ACTIVITY_INTENT, new Gson().toJson(station))
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, shopId)
                .putExtra(START_ACTIVITY_INTENT_SELECT_EXTRA_METHOD, selectMethod)
        );
    }

    @Override
    public void showMethodListView(List<ProductListEbayMethodsPojo.DataBean> methodList) {
        // Kept in a field because the picker listener below is created only once. Reading this
        // field, rather than the captured methodList, makes taps map into the newest list after
        // each refresh.
        pickerMethodList = methodList;
        if (methodPickView == null) {
            // The picker is built on the first call and reused on later ones. Only its data and
            // initial position change.
            methodPickView = ViewUtils.getCustomPickerView(this, normalContentView, (options1, group, option3, v) -> {
                // Ignore picker positions outside the list currently shown in the picker.
                if (options1 < pickerMethodList.size() && options1 >= 0) {
                    ProductListEbayMethodsPojo.DataBean dataBean = pickerMethodList.get(options1);
                    selectMethod = dataBean;
                    setMethodViews();
                }
            });
        }
        // The preselected position defaults to 0. The loop does not break, so the last matching
        // service name wins. For example, services [A, B, A] with A selected give position 2, and
        // no match leaves 0.
        int select_Position = 0;
        if (selectMethod != null) {
            for (int i = 0; i < methodList.size(); i++) {
                if (TextUtils.equals(methodList.get(i).getShippingService(), selectMethod.getShippingService())) {
                    select_Position = i;
                }
            }
        }
        methodPickView.setPicker(methodList);
        methodPickView.setSelectOptions(select_Position);
        methodPickView.show();
    }

    public void onEnter() {
        if (selectMethod == null) {
            ToastHelper.warningWithicon(getString(R.string.toast_please_fill_in_shipping_limits));
            return;
        }
        // Posted sticky so that a subscriber registering after this screen closes still receives
        // the method.
        EventBus.getDefault().postSticky(selectMethod);
        finish();
    }


}
