/*
 * Shows the route steps and order number of one order-translate result, with a close button that
 * pops it off the back stack. setResultBean must be called before the view is initialised. With no
 * result, initEventAndData returns before finding any view, so nothing is filled and the close
 * button stays unwired.
 */
package com.cj.dropshipping.general.fragment.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.dropshipping.R;
import com.cj.order.dataCore.pojo.OrderTranslateResultBean;
import com.cj.order.ui.adapter.order.dropshipping.OrderTranslateRouteAdapter;

import java.util.ArrayList;

import moudle.cj.common.base.fragment.BaseCenterFragment;

public class OrderTranslateDetailFragment extends BaseCenterFragment {
    RecyclerView order_translate_detail_recyclerview;
    TextView tv_order_number;
    OrderTranslateResultBean.ResultBean resultBean;

    //路由
    private OrderTranslateRouteAdapter orderTranslateRouteAdapter = new OrderTranslateRouteAdapter(new ArrayList<>());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_translate_detail;
    }

    @Override
    protected void initEventAndData() {
        if(resultBean==null){
            return;
        }
        tv_order_number = getView().findViewById(R.id.tv_order_number);
        order_translate_detail_recyclerview = getView().findViewById(R.id.order_translate_detail_recyclerview);
        getView().findViewById(R.id.iv_close).setOnClickListener(v->onClose());
        order_translate_detail_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        // Status "7" makes the route adapter draw the route as complete; other statuses keep the
        // adapter's default.
        if(TextUtils.equals(resultBean.getStatus(), "7")){
            orderTranslateRouteAdapter.setbComplete(true);
        }

        orderTranslateRouteAdapter.setNewData(resultBean.getRoute());
        orderTranslateRouteAdapter.bindToRecyclerView(order_translate_detail_recyclerview);
        tv_order_number.setText(resultBean.getCjorder_id());
    }


    public void setResultBean(OrderTranslateResultBean.ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public void onClose() {
        // Pops the manager this fragment was added to. The search fragment adds it with
        // addToBackStack, so popping removes this detail and shows the list again. The null check
        // covers a fragment that is no longer attached.
        if(getFragmentManager()!=null){
            getFragmentManager().popBackStack();
        }
    }

}
