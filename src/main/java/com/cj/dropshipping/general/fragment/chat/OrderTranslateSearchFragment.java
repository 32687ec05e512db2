/*
 * Lets the user look up order-translate results by order number and open the details of a result.
 * Tapping the search button sends the trimmed input to the presenter. The presenter answers
 * through showOrderTranslateResultView, which keeps the list in a field and shows either the
 * results or the empty layout. Tapping a result opens a detail fragment on top, inside the wrapper
 * fragment set through setParentFragment.
 */
package com.cj.dropshipping.general.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderTranslateResultListAdapter;
import com.cj.dropshipping.general.mvp.contract.chat.OrderTranslateSearchContract;
import com.cj.dropshipping.general.mvp.presenter.chat.OrderTranslateSearchAppPresenter;
import com.cj.order.dataCore.pojo.OrderTranslateResultBean;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.base.fragment.BaseFragment;

public class OrderTranslateSearchFragment extends BaseFragment<OrderTranslateSearchAppPresenter> implements OrderTranslateSearchContract.View {
    EditText orderNumberInputView;
    RecyclerView orderTranslateRecyclerView;
    LinearLayout emptyResultLayout;
    private OrderTranslateResultListAdapter orderTranslateResultListAdapter ;
    OrderTranslateWrapperFragment parentFragment;
    /**
     * Last results received, kept so that initEventAndData can refill the list when the view is
     * built again.
     */
    List<OrderTranslateResultBean.ResultBean> result;

    public void setParentFragment(OrderTranslateWrapperFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_translate_search;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        orderNumberInputView= getView().findViewById(R.id.orderNumberInputView);
        emptyResultLayout= getView().findViewById(R.id.emptyResultLayout);
        orderTranslateRecyclerView= getView().findViewById(R.id.orderTranslateRecyclerView);
        getView().findViewById(R.id.searchOrderView).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                searchOrder();
            }
        });


        getView().findViewById(R.id.clearInputView).setOnClickListener(v->clearInput());

        //不让scrollview拦截
        orderNumberInputView.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the finger is down, the parent is told not to intercept the touch, so the
                // input can scroll its own text inside the scrolling container. Interception is
                // allowed again on ACTION_UP. Returning false keeps the EditText's normal touch
                // handling.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction()&MotionEvent.ACTION_MASK)==MotionEvent.ACTION_UP){
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // Nested scrolling is off, so the list moves with the enclosing scroll view instead of
        // scrolling on its own.
        orderTranslateRecyclerView.setNestedScrollingEnabled(false);
        orderTranslateRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderTranslateResultListAdapter=new OrderTranslateResultListAdapter(new ArrayList<>());
        orderTranslateResultListAdapter.bindToRecyclerView(orderTranslateRecyclerView);
        orderTranslateResultListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a parent wrapper a tap does nothing. The detail is added, not replaced,
                // into the wrapper's fl_container and put on the back stack, so closing it returns
                // to this search view underneath.
                if(parentFragment!=null){
                    OrderTranslateDetailFragment detailFragment=new OrderTranslateDetailFragment();
                    detailFragment.setResultBean(orderTranslateResultListAdapter.getItem(position));
                    parentFragment.getChildFragmentManager().beginTransaction()
                            .add(R.id.fl_container,detailFragment).addToBackStack(null).commit();
                }
            }
        });
        // Restores results from an earlier search when the view is recreated; null means no search
        // has answered yet.
        if(result!=null){
            orderTranslateResultListAdapter.setNewData(result);
        }
    }

    public void searchOrder() {
        // The trimmed text goes to the presenter even when it is empty; no check is made here.
        String orderNumber = orderNumberInputView.getText().toString().trim();
        mPresenter.searchOrderTranslate(orderNumber);
    }

    public void clearInput() {
        orderNumberInputView.setText("");
    }

    @Override
    public void showOrderTranslateResultView(List<OrderTranslateResultBean.ResultBean> result) {
        this.result=result;
        if(result!=null&&result.size()!=0){
            emptyResultLayout.setVisibility(View.GONE);
            orderTranslateRecyclerView.setVisibility(View.VISIBLE);
            orderTranslateResultListAdapter.setNewData(result);
        }else{
            emptyResultLayout.setVisibility(View.VISIBLE);
            orderTranslateRecyclerView.setVisibility(View.GONE);
        }
    }
}
