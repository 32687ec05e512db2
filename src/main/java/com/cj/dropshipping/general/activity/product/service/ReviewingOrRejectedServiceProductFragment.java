/*
 * Shows a service-product list with the same layout and 10dp transparent spacing as
 * MineServiceProductFragment. Its adapter starts empty, and its refresh and load-more hooks
 * request nothing.
 */
package com.cj.dropshipping.general.activity.product.service;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.MineServiceProductAdapter;

import java.util.ArrayList;

import moudle.cj.common.base.fragment.BaseRefreshFragment;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.utils.DpPxUtils;

@Deprecated
public class ReviewingOrRejectedServiceProductFragment extends BaseRefreshFragment {

    private MineServiceProductAdapter mAdapter;

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_service_product;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // The divider is drawn before the first item and after the last one, as well as between
        // items.
        DividerDecoration decoration = DividerDecoration.newVerticalDividerWithMargin2(_mActivity, DpPxUtils.dip2px(_mActivity, 0), 0, R.drawable.divider_transparent_x10dp);
        decoration.setDrawFirst(true);
        decoration.setDrawLast(true);
        mRecyclerView.addItemDecoration(decoration);
    }

    /**
     * 设置适配器
     */
    @Override
    public BaseQuickAdapter getAdapt() {
        // The adapter is kept in mAdapter as well as being handed to the base class.
        mAdapter = new MineServiceProductAdapter(new ArrayList<>());
        return mAdapter;
    }


    @Override
    public void getReFreshData() {
    }

    @Override
    public void getLoadMoreData() {

    }
}
