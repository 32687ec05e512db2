/*
 * Search screen for picking products into an order. It starts in history mode, showing recent
 * keywords from the presenter. Submitting a keyword, either by a keyboard action or by tapping a
 * history chip, switches to results mode and asks the presenter to search. Refresh and paging
 * reuse the stored keyword. Selection is kept as "1" or "0" strings on each result bean;
 * updateCount totals the selected prices and keeps the select-all box in step through isAll.
 * Confirm posts the selected beans as a sticky ProductSkuListBean and closes, and clearing the
 * input returns to history mode.
 */
package com.cj.dropshipping.general.activity.order.createorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OrderListSearchAdapt;
import com.cj.dropshipping.general.mvp.contract.order.createorder.CreateOrderSearchContract;
import com.cj.dropshipping.general.mvp.presenter.order.createorder.CreateOrderSearchPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.order.dataCore.pojo.ProductSkuListBean;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class CreateOrderSearchActivity extends BaseRefreshActivity<CreateOrderSearchPresenter> implements CreateOrderSearchContract.CreateOrderSearchView {

    View contentView;
    private OrderCreateHistorySearchAdapter mHistoryAdapter;
    EditText searchInputView;
    private OrderListSearchAdapt mAdapter;
    /**
     * The last submitted keyword, which refresh and load-more requests reuse.
     */
    private String keyword;

    Button btn_manage_cart_confirm;
    CheckBox cb_order_import_cart;
    TextView amountView;
    TextView unitsView;
    /**
     * Mirrors the select-all box; updateCount sets it true only when every loaded row is selected.
     */
    private boolean isAll =false;
    RecyclerView searchRecentRecyclerView;
    private View refreshLayout;
    private View recentSearchLayout;
    View cardView;
    TextView clearHistorySearchView;
    /**
     * When true, history chips show a trailing × and a tap on a chip deletes that keyword instead
     * of searching for it.
     */
    private boolean isClear;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_create_search;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initViews();
        initShowHistory();
    }

    private void initShowHistory() {
        contentView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        cardView.setVisibility(View.GONE);
        recentSearchLayout.setVisibility(View.VISIBLE);
        searchRecentRecyclerView.setVisibility(View.VISIBLE);
        mPresenter.getHistorySearch();
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // The adapter is given updateCount as a callback, so totals can be recomputed from inside
        // it.
        mAdapter = new OrderListSearchAdapt(new ArrayList<>(), ()->updateCount());
        return mAdapter;
    }

    private void updateCount() {
        // Nothing is updated for an empty list, so the labels keep their earlier text;
        // showRefreshData resets them before calling this method for that reason.
        if (mAdapter != null && !CommonUtils.listIsEmpty(mAdapter.getData())) {
            int units = 0;
            BigDecimal result = new BigDecimal("0");
            for (ProductSkuListBean.ResultBean v : mAdapter.getData()) {
                if ("1".equals(v.getIsSelected())) {
                    units++;
                    // BigDecimal.valueOf uses the double's decimal string form, so prices 1.1 and
                    // 2.25 add to exactly 3.35; FLOOR at scale 2 then truncates, so a total of
                    // 3.359 shows as 3.35.
                    result = result.add(BigDecimal.valueOf(v.getPrice()));
                }
            }
            amountView.setText(getString(R.string.money_how, result.setScale(2, RoundingMode.FLOOR).toString()));
            unitsView.setText(units + getString(R.string.label_units));
            // For example, 3 selected out of 3 rows checks the box and sets isAll, while 2 out of
            // 3 clears both.
            if (units == mAdapter.getData().size()) {
                isAll = Boolean.TRUE;
                cb_order_import_cart.setChecked(Boolean.TRUE);
            } else {
                cb_order_import_cart.setChecked(Boolean.FALSE);
                isAll = Boolean.FALSE;
            }
        }
    }

    @Override
    protected void getReFreshData() {
        mPresenter.getRefreshData(keyword);
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMore(keyword);
    }

    private void initViews() {
        setTitle(R.string.title_order_list);
        // A wrapping, left-aligned row layout lets the keyword chips flow onto new lines.
        searchRecentRecyclerView.setLayoutManager(newFlexboxLayoutManager(this));
        searchInputView.setFilters(new InputFilter[]{WordUtils.getFilterEmojiCharacter()});
        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search or done actions, or a hardware Enter key release; true is
                // returned only when a search was actually started.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getAction() == KeyEvent.ACTION_UP
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if(searchInputView.getText() != null){
                        doSearch(searchInputView.getText().toString().trim());
                        return true;
                    }
                }
                return false;
            }
        });
        searchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the input, or leaving only blanks, switches back to history mode and
                // reloads the history list.
                if (searchInputView.getText().toString().trim().length() == 0){
                    initShowHistory();
                }
            }
        });
        findViewById(R.id.clearHistorySearchView).setOnClickListener(v -> {
            // Toggles delete mode; the full redraw makes convert add or remove the × on each chip.
            isClear = !isClear;
            mHistoryAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.titleView).setOnClickListener(v -> {
            CreateOrderShipToAddressActivity.startInstance(this, 0, null);
        });
        // These two views are looked up here, before initShowHistory runs after initViews and
        // before any search can change their visibility.
        refreshLayout=  findViewById(R.id.refreshLayout);
        recentSearchLayout= findViewById(R.id.recentSearchLayout);
        btn_manage_cart_confirm.setOnClickListener(view -> {
            // Builds a new bean that holds only the rows whose isSelected is "1".
            ProductSkuListBean result = new ProductSkuListBean();
            result.setResult(new ArrayList<>());
            for (ProductSkuListBean.ResultBean v : mAdapter.getData()) {
                if ("1".equals(v.getIsSelected()))
                    result.getResult().add(v);
            }

            // With nothing selected, only a toast is shown and the screen stays open.
            if (result.getResult().size() > 0) {
                EventBus.getDefault().postSticky(result);
                finish();
            } else {
                ToastHelper.successWithicon(getString(R.string.label_you_have_not_selected_any_products));
            }
        });
        cb_order_import_cart.setOnClickListener(view -> {
            // The toggle reads isAll rather than the checkbox's own state, sets every loaded row
            // to "1" or "0", then redraws the list and recomputes the totals.
            if (!isAll) {
                for (ProductSkuListBean.ResultBean v : mAdapter.getData()) {
                    v.setIsSelected("1");
                }
                isAll = Boolean.TRUE;
                cb_order_import_cart.setChecked(Boolean.TRUE);
            } else {
                for (ProductSkuListBean.ResultBean v : mAdapter.getData()) {
                    v.setIsSelected("0");
                }
                isAll = Boolean.FALSE;
                cb_order_import_cart.setChecked(Boolean.FALSE);
            }
            mAdapter.notifyDataSetChanged();
            updateCount();
        });

        mHistoryAdapter = new OrderCreateHistorySearchAdapter(new ArrayList<>());
        mHistoryAdapter.bindToRecyclerView(searchRecentRecyclerView);
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            String contactEntity = mHistoryAdapter.getItem(position);
            // In delete mode the presenter is asked to remove the keyword; otherwise a non-empty
            // keyword fills the input and is searched.
            if (isClear) {
                mPresenter.deleteHistoryData(contactEntity);
            } else {
                if (!CommonUtils.strIsEmpty(contactEntity)) {
                    searchInputView.setText(contactEntity);
                    doSearch(contactEntity);
                }
            }
        });
        // Starting totals shown before any results exist.
        amountView.setText(getString(R.string.money_how, "0.00"));
        unitsView.setText("0" + getString(R.string.label_units));
    }

    private FlexboxLayoutManager newFlexboxLayoutManager(Context context) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }

    private void doSearch(String keyword) {
        // The keyword is stored before searching so that later refresh and load-more requests use
        // the same term; the bottom card stays hidden until showRefreshData runs.
        this.keyword = keyword;
        mPresenter.doSearch(this.keyword);
        if(getWindow() != null && getWindow().getCurrentFocus() != null){
            CommonUtils.hideInput(getWindow().getCurrentFocus());
        }
        refreshLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        recentSearchLayout.setVisibility(View.GONE);
    }





    @Override
    public void showError() {
        super.showError();
        // An error hides the bottom selection card along with the results.
        cardView.setVisibility(View.GONE);
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();
        hideLoading();
    }

    @Override
    public void showRefreshData(List list) {
        super.showRefreshData(list);
        // A new first page shows the card, clears select-all and zeroes the totals, then
        // updateCount recomputes them from any rows that arrived already selected.
        cardView.setVisibility(View.VISIBLE);
        isAll = Boolean.FALSE;
        cb_order_import_cart.setChecked(Boolean.FALSE);
        amountView.setText(getString(R.string.money_how, "0.00"));
        unitsView.setText("0" + getString(R.string.label_units));
        updateCount();
    }

    @Override
    public void showLoadMoreData(List list) {
        super.showLoadMoreData(list);
        // After more rows are appended, the select-all box and isAll are cleared, but the totals
        // are not recomputed here.
        cb_order_import_cart.setChecked(Boolean.FALSE);
        isAll = Boolean.FALSE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // close this screen when the started screen returns result code 4097
        if (resultCode == 4097) {
            finish();
        }
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // With no results the bottom selection card is hidden.
        cardView.setVisibility(View.GONE);
    }

    public static void startInstance(Activity context) {
        Intent intent = new Intent(context, CreateOrderSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showHistoryData(List<String> data) {
        mHistoryAdapter.setNewData(data);
        // The clear-history control is shown only when there is at least one keyword.
        if (data.size() == 0) {
            clearHistorySearchView.setVisibility(View.GONE);
        } else {
            clearHistorySearchView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showClearHistory(boolean isSuccess) {
        // History is fetched again whatever isSuccess is, so the chips reflect the presenter's
        // current list.
        mPresenter.getHistorySearch();
    }

    /**
     * An inner, non-static class, so convert can read the activity's isClear flag.
     */
    public class OrderCreateHistorySearchAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

        public OrderCreateHistorySearchAdapter(List<String> data) {
            super(R.layout.recycler_item_order_create_history_search, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // An empty keyword sets no text, so the chip keeps whatever text its view held before.
            if(!TextUtils.isEmpty(item)){
                if(isClear){
                    // In delete mode the keyword is followed by four spaces and a ×, marking that
                    // a tap will delete it.
                    helper.setText(R.id.tv_keyword,item+"    ×");
                }else{
                    helper.setText(R.id.tv_keyword,item);
                }
            }
        }
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return true;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }
}
