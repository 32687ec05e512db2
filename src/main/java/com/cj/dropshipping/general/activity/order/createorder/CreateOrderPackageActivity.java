/*
 * Shows the checked list of one package, identified by an id string passed in the intent. On start
 * it binds an empty adapter and asks the presenter for the list. The presenter answers through
 * showPacketListView, which either shows the empty view or replaces the adapter rows. reload
 * repeats the same request with the stored id, and a missing id closes the screen.
 */
package com.cj.dropshipping.general.activity.order.createorder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.CreateOrderPackageListAdapter;
import com.cj.dropshipping.dataCore.bean.ConnectCheckedListResponse;
import com.cj.dropshipping.general.mvp.contract.order.createorder.CreateOrderPackageContract;
import com.cj.dropshipping.general.mvp.presenter.order.createorder.CreateOrderPackagePresenter;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.ArrayList;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;

public class CreateOrderPackageActivity extends BaseWithErrorViewActivity<CreateOrderPackagePresenter> implements CreateOrderPackageContract.View{

    /**
     * Bound once in initEventAndData, then refilled by showPacketListView on each answer from the
     * presenter.
     */
    private CreateOrderPackageListAdapter adapter;
    /**
     * Kept in a field so reload can repeat the request with the same id.
     */
    private String packageId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order_modify_list;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle(getString(R.string.label_package));
        RecyclerView mRecyclerView=  findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreateOrderPackageListAdapter(new ArrayList<>());
        // Bound while still empty, so rows appear as soon as setNewData is called.
        adapter.bindToRecyclerView(mRecyclerView);
        this.packageId =getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // Only a null id closes the screen, so an empty string still sends a request here,
        // although reload skips it.
        if(packageId ==null){
            finish();
        }else{
            mPresenter.postPackageCheckedList(packageId);
        }
    }

    @Override
    public void reload() {
        // An empty or null id sends no request.
        if(!TextUtils.isEmpty(packageId)){
            mPresenter.postPackageCheckedList(packageId);
        }
    }

    public static void startInstance(Context context, String packageId) {
        Intent intent = new Intent(context, CreateOrderPackageActivity.class);
        // Stored under START_ACTIVITY_INTENT, the same key that initEventAndData reads.
        intent.putExtra(START_ACTIVITY_INTENT,packageId);
        context.startActivity(intent);
    }
    /**
     *@作用 显示数据
     */
    @Override
    public void showPacketListView(ArrayList<ConnectCheckedListResponse.ResultBean.CheckedListBean> checkedList) {
        // On an empty result only the empty view is shown, and the adapter keeps whatever rows it
        // already had; a non-empty result hides that view and replaces the rows.
        if(CommonUtils.listIsEmpty(checkedList)){
            findViewById(R.id.appendAddEmptyView).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.appendAddEmptyView).setVisibility(View.GONE);
            adapter.setNewData(checkedList);
        }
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
