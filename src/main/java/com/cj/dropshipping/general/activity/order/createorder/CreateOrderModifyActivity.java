/*
 * Shows a list of product variants passed in through the intent and lets the user edit them
 * through the adapter. On confirm it marks each variant as shown or hidden by its quantity, posts
 * the whole list as a sticky EventBus event and closes. If the intent carries no list, or an empty
 * one, the screen finishes at once.
 */
package com.cj.dropshipping.general.activity.order.createorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.CreateOrderListModifyAdapt;
import com.cj.order.dataCore.pojo.ProductSkuListBean;

import java.util.List;

import moudle.cj.common.base.activity.BaseCenterActivity;

import org.greenrobot.eventbus.EventBus;

public class CreateOrderModifyActivity extends BaseCenterActivity{



    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order_modify_list;
    }

    @Override
    protected void initEventAndData() {
        setTitle("");
        // The confirm view is made visible here; its click handler below is what posts the edited
        // list back.
        findViewById(R.id.enterView).setVisibility(View.VISIBLE);

        RecyclerView mRecyclerView=  findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        CreateOrderListModifyAdapt mAdapt = new CreateOrderListModifyAdapt(null);


        // The list is read under OrderListActivity.START_ACTIVITY_INTENT, and the adapter is bound
        // only when it has at least one entry.
        List<ProductSkuListBean.ResultBean.VariantsBean> intentData = getIntent().getParcelableArrayListExtra(OrderListActivity.START_ACTIVITY_INTENT);
        if(intentData != null && intentData.size() > 0){
            mAdapt.setNewData(intentData);
            mAdapt.bindToRecyclerView(mRecyclerView);
        }else{
            finish();
        }


        findViewById(R.id.enterView).setOnClickListener(v -> {
            // The button is disabled on the first tap so that a second tap cannot post the list
            // again before finish takes effect.
            findViewById(R.id.enterView).setEnabled(false);
            List<ProductSkuListBean.ResultBean.VariantsBean> object = mAdapt.getData();
            for(ProductSkuListBean.ResultBean.VariantsBean bean : object){
                // For example, variants with num 2 and 0 come out as isShow "1" with isSelected
                // "1", and isShow "0"; a zero-quantity variant keeps whatever isSelected value it
                // had.
                if(bean.getNum() > 0){
                    bean.setIsShow("1");
                    bean.setIsSelected("1");
                }else{
                    bean.setIsShow("0");
                }
            }
            // A sticky post stays available to a subscriber that registers after this screen has
            // closed.
            EventBus.getDefault().postSticky(object);
            finish();
        });
    }

    public static void startInstance(Activity context) {
        Intent intent = new Intent(context, CreateOrderModifyActivity.class);
        context.startActivity(intent);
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
