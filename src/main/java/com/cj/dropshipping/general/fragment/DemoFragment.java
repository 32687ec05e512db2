/*
 * Shows a pull-to-refresh list of placeholder strings on top of BaseRefreshFragment and forwards
 * refresh and load-more to DemoAppPresenter. initEventAndData lets the base class set up first,
 * then starts a refresh at once. The base class gets its adapter through getAdapt. goLogin and
 * onTest are public entry points that open the login screen and the country search screen.
 */
package com.cj.dropshipping.general.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.DemoListAdapter;
import com.cj.dropshipping.general.activity.tool.CountrySearchActivity;
import com.cj.dropshipping.general.mvp.contract.DemoContract;
import com.cj.dropshipping.general.mvp.presenter.DemoAppPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.fragment.BaseRefreshFragment;

public class DemoFragment extends BaseRefreshFragment<DemoAppPresenter> implements DemoContract.View {

    private List<String> homeListBeanList = new ArrayList<>();
    private DemoListAdapter mAdapter;
    private boolean bItemClicked;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_demo;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        startRefresh();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // While bItemClicked is true, taps are dropped before the base class can handle them.
        if (bItemClicked) {
            return;
        }
        super.onItemClick(adapter, view, position);
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // Appends four placeholder rows on every call, so the list grows by four each time an
        // adapter is requested.
        homeListBeanList.add("xxxxxxxxxxxxxx");
        homeListBeanList.add("xxxxxxxxxxxxxx");
        homeListBeanList.add("xxxxxxxxxxxxxx");
        homeListBeanList.add("xxxxxxxxxxxxxx");
        mAdapter = new DemoListAdapter(homeListBeanList);
        return mAdapter;
    }


    public void goLogin() {
        // Sets a slide-up enter transition on the host activity before UserDataManager starts the
        // login screen.
        getActivity().overridePendingTransition(R.anim.anim_enter_from_bottom, 0);
        UserDataManager.instance().startLoginActivity(getActivity());
    }


    public void onTest() {
        getActivity().startActivity(new Intent(getActivity(), CountrySearchActivity.class));
    }



    @Override
    public void getReFreshData() {
        mPresenter.getReFreshData();
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData();
    }

}
