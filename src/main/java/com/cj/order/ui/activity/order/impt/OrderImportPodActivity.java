package com.cj.order.ui.activity.order.impt;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.cj.order.dataCore.pojo.PodDetailResponse;
import com.cj.order.dataCore.pojo.PodShowDetailBean;
import com.cj.order.utils.OrderUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.ToastHelper;

/**
 * POD (print on demand) details of one imported-order product: each printed area with its type
 * and design image, read from the product's properties. Properties of another shape are shown as
 * they are.
 */
public class OrderImportPodActivity extends BaseCenterActivity {

    OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean productBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_import_pod;
    }

    @Override
    protected void initEventAndData() {
        setNormalTitle(getString(R.string.title_pod_detail));
        try {
            productBean = new Gson().fromJson(getIntent().getStringExtra(START_ACTIVITY_INTENT), OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (productBean == null) {
            ToastHelper.errorWithicon(getString(R.string.toast_failed_to_parse_shop_data));
            finish();
            return;
        }
        TextView skuView = findViewById(R.id.tv_sku);
        skuView.setText(productBean.getSKU());
        List<PodShowDetailBean> podList = parsePodList(productBean.getProperties());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView propertiesView = findViewById(R.id.tv_properties);
        if (podList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            propertiesView.setVisibility(View.VISIBLE);
            propertiesView.setText(productBean.getProperties());
        } else {
            propertiesView.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new OrderUtils.CartPodDialogAdapter(podList));
        }
    }

    /**
     * The printed areas in the properties text, read as the POD detail reads its custom message
     * (a list of areas, or front and back zones); empty for a blank text or one of neither shape.
     */
    static List<PodShowDetailBean> parsePodList(String properties) {
        if (TextUtils.isEmpty(properties)) {
            return new ArrayList<>();
        }
        PodDetailResponse.DataBeanX.DataBean pod = new PodDetailResponse.DataBeanX.DataBean();
        pod.setCustomMessage(properties);
        return pod.getPodList();
    }

    /**
     * The product travels as Gson JSON, as on the POD image screen.
     */
    public static void startInstance(Activity activity, OrderImportQueryOrderResponse.ResultBean.OrderList.ProductBean product) {
        activity.startActivity(new Intent(activity, OrderImportPodActivity.class)
                .putExtra(START_ACTIVITY_INTENT, new Gson().toJson(product)));
    }
}
