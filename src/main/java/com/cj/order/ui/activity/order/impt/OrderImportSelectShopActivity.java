/*
 * Lets the user choose one shop, or all shops, from a list and returns the choice. The caller
 * passes the shop list as JSON and the current shop ID. The list shows each shop below a header
 * that names the current selection. Every choice finishes with RESULT_OK and a "cur" extra holding
 * the chosen shop ID, or an empty string for all shops.
 */
package com.cj.order.ui.activity.order.impt;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.order.R;
import com.cj.order.dataCore.pojo.OrderImportQueryOrderResponse;
import com.cj.order.ui.adapter.order.impt.OrderImportShopAdapt;
import com.cj.order.ui.mvp.contract.order.impt.OrderImportSelectShopContract;
import com.cj.order.ui.mvp.presenter.order.impt.OrderImportSelectShopAppPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.ToastHelper;

public class OrderImportSelectShopActivity extends BaseActivity<OrderImportSelectShopAppPresenter> implements OrderImportSelectShopContract.View {


    RecyclerView recyclerView;
    TextView tv_current_shop_name;

    private OrderImportShopAdapt mAdapter;

    List<OrderImportQueryOrderResponse.ResultBean.ShopsBean> shopsBeans;
    String cur = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_import_select_shop;
    }

    @Override
    protected void initEventAndData() {

        try {
            // A TypeToken is needed because Gson cannot recover the list's element type from
            // List.class alone.
            shopsBeans = new Gson().fromJson(getIntent().getStringExtra("shops"), new TypeToken<List<OrderImportQueryOrderResponse.ResultBean.ShopsBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.errorWithicon(getString(R.string.toast_failed_to_parse_shop_data));
            finish();
            return;
        }
        // cur is null when the extra is missing; isEmpty below treats that the same as "", so the
        // header shows the all-shops label.
        cur = getIntent().getStringExtra("cur");
        initView();
    }

    private void initView() {
        setNormalTitle(getString(R.string.title_order_import_select_store));
        recyclerView = findViewById(R.id.recyclerView);

        mAdapter = new OrderImportShopAdapt(shopsBeans, cur);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The result is the ID of the shop at the clicked position, returned under the
                // same "cur" key the caller passed in.
                setResult(Activity.RESULT_OK, new Intent().putExtra("cur", shopsBeans.get(position).getId()));
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        View header = getLayoutInflater().inflate(R.layout.header_activity_order_import_select_shop, null);
        header.findViewById(R.id.tv_all_store).setOnClickListener((v) -> {
            // An empty "cur" stands for all shops, the same value that makes the header show the
            // all-shops label on the next launch.
            setResult(Activity.RESULT_OK, new Intent().putExtra("cur", ""));
            finish();
        });
        tv_current_shop_name = header.findViewById(R.id.tv_current_shop_name);

        mAdapter.addHeaderView(header);

        // Looks up the current shop's name by ID; if no shop matches, the header keeps its layout
        // text.
        if (!TextUtils.isEmpty(cur)) {
            for (OrderImportQueryOrderResponse.ResultBean.ShopsBean shopsBean : shopsBeans) {
                if (TextUtils.equals(shopsBean.getId(), cur)) {
                    tv_current_shop_name.setText(shopsBean.getName());
                    break;
                }
            }
        } else {
            tv_current_shop_name.setText(R.string.title_order_import_select_all_shop);
        }
    }

    /**
     * Started for a result so the caller receives the selected ID under its own request code.
     */
    public static void startInstance(Activity context, int requestCode, String cur, List<OrderImportQueryOrderResponse.ResultBean.ShopsBean> shopsBeans) {
        context.startActivityForResult(new Intent(context, OrderImportSelectShopActivity.class)
                .putExtra("shops", new Gson().toJson(shopsBeans))
                .putExtra("cur", cur), requestCode);
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }
}
