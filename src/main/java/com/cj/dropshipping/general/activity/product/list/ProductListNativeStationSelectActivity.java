/*
 * Shows a static list of stations for the user to pick, in single-select or multi-select mode. The
 * mode, the full station list, and the current selection all arrive as Intent extras, the lists as
 * JSON strings. The selection is held as a set of English names, which the item click listener
 * toggles and the adapter reads to draw each row. Confirming rebuilds the chosen stations in list
 * order, posts them in a NativeStationEvent, and closes.
 */
package com.cj.dropshipping.general.activity.product.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.NativeStationEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class ProductListNativeStationSelectActivity extends BaseCenterActivity {

    public static final String START_INTENT_STATION_LIST = "START_INTENT_STATION_LIST";
    public static final String START_INTENT_SELECT_STATION_LIST = "START_INTENT_SELECT_STATION_LIST";

    /**
     * Single-select unless the caller passes false under START_ACTIVITY_INTENT.
     */
    private boolean bSingleSelector = true;
    private List<ProductReceiverCountryListBean.DataBean> stationList;
    /**
     * Selection is keyed by getNameEn, not by object. Two stations with the same English name are
     * selected and unselected together.
     */
    private Set<String> selectNameSet = new HashSet<>();
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView enterView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list_native_station_select;
    }

    @Override
    protected void initEventAndData() {
        // Pull-to-refresh and load-more are both off because the list comes fully from the Intent.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        setTitle(getString(R.string.label_listing_site));
        bSingleSelector = getIntent().getBooleanExtra(START_ACTIVITY_INTENT, true);
        // A missing station-list extra decodes to null, and the screen closes.
        stationList = new Gson().fromJson(getIntent().getStringExtra(START_INTENT_STATION_LIST), new TypeToken<List<ProductReceiverCountryListBean.DataBean>>() {
        }.getType());
        if (stationList == null) {
            finish();
            return;
        }
        List<ProductReceiverCountryListBean.DataBean> selectStationList = new ArrayList<>();
        // The selection extra differs by mode. In single mode it is one JSON object; in multi mode
        // it is a JSON array.
        if (bSingleSelector) {
            ProductReceiverCountryListBean.DataBean selectOne = new Gson().fromJson(getIntent().getStringExtra(START_INTENT_SELECT_STATION_LIST), ProductReceiverCountryListBean.DataBean.class);
            if (selectOne != null) {
                selectStationList.add(selectOne);
            }
        } else {
            selectStationList = new Gson().fromJson(getIntent().getStringExtra(START_INTENT_SELECT_STATION_LIST), new TypeToken<List<ProductReceiverCountryListBean.DataBean>>() {
            }.getType());
            // A missing array in multi mode simply means nothing is preselected.
            if (selectStationList == null) selectStationList = new ArrayList<>();
        }
        for (ProductReceiverCountryListBean.DataBean dataBean : selectStationList) {
            selectNameSet.add(dataBean.getNameEn());
        }
        initViews();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mineAdapt = new MineAdapt(stationList);
        mineAdapt.bindToRecyclerView(recyclerView);
        mineAdapt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores click positions outside the adapter's data.
                if (mineAdapt == null || position < 0 || position >= mineAdapt.getData().size()) {
                    return;
                }
                // Tapping a selected row deselects it. In single mode, adding a name first clears
                // the set, so at most one name is ever kept, and tapping the chosen row leaves
                // none.
                if (selectNameSet.contains(mineAdapt.getItem(position).getNameEn())) {
                    selectNameSet.remove(mineAdapt.getItem(position).getNameEn());
                } else {
                    if (bSingleSelector) {
                        selectNameSet.clear();
                    }
                    selectNameSet.add(mineAdapt.getItem(position).getNameEn());
                }
                // In single mode a tap can change two rows, the old choice and the new one, so the
                // whole list is redrawn. In multi mode only the tapped row changes.
                if (!bSingleSelector) {
                    mineAdapt.notifyItemChanged(position);
                } else {
                    mineAdapt.notifyDataSetChanged();
                }
            }
        });
        enterView.setVisibility(View.VISIBLE);
        enterView.setOnClickListener(v -> {
            // Results follow the order of stationList, not the order of the taps.
            List<ProductReceiverCountryListBean.DataBean> result = new ArrayList<>();
            for (ProductReceiverCountryListBean.DataBean dataBean : stationList) {
                if (selectNameSet.contains(dataBean.getNameEn())) {
                    result.add(dataBean);
                }
            }
            // Single mode needs one station before confirming. Multi mode may post an empty list.
            if (result.size() == 0 && bSingleSelector) {
                ToastHelper.warningWithicon("Select at most one country");
                return;
            }
            // A plain post, not a sticky one, so only subscribers registered at this moment
            // receive it.
            EventBus.getDefault().post(new NativeStationEvent(result));
            finish();
        });
    }

    /**
     * stationListStr is a JSON array. selectResultStr is a single object in single mode and an
     * array in multi mode.
     */
    public static void startActivity(Activity activity, boolean bSingleSelector, String stationListStr, String selectResultStr) {
        activity.startActivity(new Intent(activity, ProductListNativeStationSelectActivity.class)
                .putExtra(START_ACTIVITY_INTENT, bSingleSelector)
                .putExtra(START_INTENT_STATION_LIST, stationListStr)
                .putExtra(START_INTENT_SELECT_STATION_LIST, selectResultStr)
        );
    }

    private MineAdapt mineAdapt;

    class MineAdapt extends BaseQuickAdapter<ProductReceiverCountryListBean.DataBean, BaseViewHolder> {

        public MineAdapt(@Nullable List<ProductReceiverCountryListBean.DataBean> data) {
            super(R.layout.recycler_item_product_select_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductReceiverCountryListBean.DataBean item) {
            helper.setText(R.id.nameView, item.getNameEn());
            // The check image is visible only for selected rows and uses the orange resource in
            // that case.
            boolean contain = selectNameSet.contains(item.getNameEn());
            helper.setGone(R.id.selectStoreImageView, contain);
            helper.setImageResource(R.id.selectStoreImageView, contain ? R.mipmap.ic_check_box_orange_normal : R.mipmap.ic_check_box_gray_normal);
        }
    }
}
