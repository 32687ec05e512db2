package com.cj.dropshipping.general.fragment.chat;

import com.cj.dropshipping.R;

import moudle.cj.common.base.fragment.BaseCenterFragment;

/**
 * The order-tracking tab of the support chat: holds the order search, over which an order's
 * detail is laid (on the back stack of this fragment's child manager).
 */
public class OrderTranslateWrapperFragment extends BaseCenterFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_translate_wrapper;
    }

    @Override
    protected void initEventAndData() {
        if (getChildFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        OrderTranslateSearchFragment searchFragment = new OrderTranslateSearchFragment();
        searchFragment.setParentFragment(this);
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, searchFragment).commit();
    }
}
