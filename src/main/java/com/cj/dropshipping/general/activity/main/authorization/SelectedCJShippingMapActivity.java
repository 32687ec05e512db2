/*
 * Lets the user pick one CJ shipping method from a list loaded by the presenter and returns it to
 * the caller as the "result" extra. Callers start it through startInstanceActivityForResult, which
 * passes the shop URL, the platform token and the currently mapped method name. The name is handed
 * to the presenter as the default choice before the first load. Typed search text is throttled and
 * passed to the presenter, and that subscription is disposed when the window detaches.
 */
package com.cj.dropshipping.general.activity.main.authorization;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.auth.UserCJShippingMethodRepsonse;
import com.cj.dropshipping.general.mvp.contract.main.mine.authorization.AuthorizationContract;
import com.cj.dropshipping.general.mvp.presenter.main.mine.authorization.SelectCJShippingMethodPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.custom.view.ClearTextInputEditText;
import moudle.cj.common.utils.DpPxUtils;

public class SelectedCJShippingMapActivity extends BaseRefreshActivity<SelectCJShippingMethodPresenter> implements AuthorizationContract.SelectdCJShippingView {
    ClearTextInputEditText searchEdit;
    Disposable searchDisposable;
    private ItemAdapter mAdapter;
    private String logisticsName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selected_c_j_shipping_map;
    }

    @Override
    protected void initRecyclerView() {
        // Dividers are inset 12dp and not drawn above the first row or below the last.
        DividerDecoration divider = DividerDecoration.newVerticalDividerWithMargin(this,
                DpPxUtils.dip2px(12),
                R.drawable.list_divider_white_1dp);
        divider.setDrawFirst(false);
        divider.setDrawLast(false);
        mRecyclerView.addItemDecoration(divider);
        super.initRecyclerView();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        setNormalTitle(getString(R.string.label_cj_shipping_method));

        searchEdit = findViewById(R.id.edit_search);
        // getStringExtra yields null when the caller gave no method name. It is set on the
        // presenter before autoRefresh, so the first load already knows it.
        logisticsName = getIntent().getStringExtra(SelectedCJShippingMapActivity.START_ACTIVITY_INTENT_BUNDLE2);
        mPresenter.setDefaultLogisticsName(this.logisticsName);
        enableLoadMore(false);
        autoRefresh();

        setEmptyImageView(R.mipmap.bg_no_user_shipping_mapping);
        setEmptyTextView(R.string.label_no_cj_shipping_method);

        // Clearing the field resets the search to an empty query.
        searchEdit.setClearClickeListener(text -> mPresenter.search(""));


        // skipInitialValue avoids a search for the field's starting text. throttleLast forwards
        // only the newest text in each 500 ms window, so quickly typing "abc" sends one search.
        searchDisposable = RxTextView.textChanges(searchEdit)
                .skipInitialValue()
                .throttleLast(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence queryText) throws Exception {
                        mPresenter.search(queryText);
                    }
                });
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        mAdapter = new ItemAdapter(new ArrayList<>(0));
        return mAdapter;
    }

    @Override
    public void getLoadMoreData() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        UserCJShippingMethodRepsonse.DataBean logistics = mAdapter.getItem(position);
        // Tapping the method that is already selected does nothing; any other row is marked and
        // returned. The result reuses the launching intent, so it still carries the original
        // extras too.
        if (null != logistics && !logistics.isbSel()) {
            logistics.setbSel(!logistics.isbSel());
            Intent intent = getIntent();
            intent.putExtra("result", logistics);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void getReFreshData() {
        mPresenter.getCJLogisticsData();
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();

        // Once the list has items, pull-to-refresh is turned off; an empty result leaves it on so
        // the user can retry.
        if (!CommonUtils.listIsEmpty(mAdapter.getData())) {
            getmRefreshLayout().setEnableRefresh(false);
        }

    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the text-change subscription so search events no longer reach the presenter after
        // the window detaches.
        if (null != searchDisposable && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    public static void startInstanceActivityForResult(Activity activity, int requestCode, String platToken, String logisticName, String shopUrl) {
        // A null activity is ignored. The method name goes under START_ACTIVITY_INTENT_BUNDLE2,
        // which initEventAndData reads back.
        if (null == activity) return;
        activity.startActivityForResult(new Intent(activity, SelectedCJShippingMapActivity.class).putExtra(START_ACTIVITY_INTENT, shopUrl).putExtra(START_ACTIVITY_INTENT_BUNDLE, platToken).putExtra(START_ACTIVITY_INTENT_BUNDLE2, logisticName), requestCode);
    }

    public static class ItemAdapter extends BaseQuickAdapter<UserCJShippingMethodRepsonse.DataBean, BaseViewHolder> {
        public ItemAdapter(List<UserCJShippingMethodRepsonse.DataBean> data) {
            super(R.layout.recycler_item_select_user_cj_shipping_method, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserCJShippingMethodRepsonse.DataBean item) {
            if (null != item) {
                TextView tvTitle = helper.getView(R.id.tv_methodName);
                tvTitle.setText(item.getOptionNameEn());
                // Only the selected method gets the tick icon; 0 clears any icon left on a
                // recycled row.
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isbSel() ? R.mipmap.ic_orange_tick_select : 0, 0);
            }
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
