/*
 * Shows the user's stores, fetched from the presenter, so that one can be chosen. An optional
 * current store comes in through the Intent and is used only to mark its row. The list is built
 * empty first, then filled by usefulShopifyList when the presenter answers; reload repeats that
 * request. Tapping a row posts the store as a sticky SelectStoreEvent and closes the screen.
 */
package com.cj.dropshipping.general.activity.product.list;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.SelectStoreEvent;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ProductListMineStoreBean.ResultBean.ShoplistBean;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductSelectStoreContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.list.ProductSelectStoreAppPresenter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class ProductSelectStoreActivity extends BaseWithErrorViewActivity<ProductSelectStoreAppPresenter> implements ProductSelectStoreContract.View {

    RecyclerView storeRecyclerView;
    View appendEmptyView;
    private MineAdapt mineAdapt;
    private ShoplistBean selectStore;

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Null when no current store was passed. In that case no row gets the selected mark.
        selectStore = (ShoplistBean) getIntent().getSerializableExtra(START_ACTIVITY_INTENT);
        initViews();
        // Requested after initViews so the adapter already exists when the result arrives.
        mPresenter.getAuthorizationMineShop();

    }

    private void initViews() {
        setNormalTitle(getString(R.string.title_store));
        storeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mineAdapt = new MineAdapt(new ArrayList<>());
        storeRecyclerView.setAdapter(mineAdapt);
        mineAdapt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShoplistBean shoplistBean = mineAdapt.getItem(position);
                // Sticky, so a subscriber that registers after this screen finishes still gets the
                // store.
                EventBus.getDefault().postSticky(new SelectStoreEvent(shoplistBean));
                finish();
            }
        });
    }

    @Override
    public void reload() {
        // Returns to the normal view before requesting the list again.
        showNormal();
        mPresenter.getAuthorizationMineShop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_select_store;
    }

    @Override
    public void usefulShopifyList(List<ProductListMineStoreBean.ResultBean.ShoplistBean> result) {

        // Logs the whole list as JSON at error level.
        Logger.e(new Gson().toJson(result));

        mineAdapt.setNewData(result);
        // The empty view is shown for both a null and an empty result.
        if (result == null || result.size() == 0) {
            appendEmptyView.setVisibility(View.VISIBLE);
        }
    }

    class MineAdapt extends BaseQuickAdapter<ShoplistBean, BaseViewHolder> {

        public MineAdapt(@Nullable List<ShoplistBean> data) {
            super(R.layout.recycler_item_product_select_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShoplistBean item) {
            // The row label is NAME-TYPE, plus an extra suffix for two type literals compared
            // case-insensitively. The first literal appends the marketplace URL and the second the
            // theme id. For example, name "S", a type matching the first literal, and URL "u" give
            // "S-<type>-u".
            String themeId="";
            if (!TextUtils.isEmpty(item.getTYPE())&&TextUtils.equals(item.getTYPE().toLowerCase(Locale.ROOT),"lazada".toLowerCase(Locale.ROOT))){
                if (item.getMarketplaceUrl()!=null&&!TextUtils.isEmpty(item.getMarketplaceUrl().toString())){
                    themeId=item.getMarketplaceUrl().toString();
                }
            }
            if (!TextUtils.isEmpty(item.getTYPE())) {
                if (TextUtils.equals(item.getTYPE().toLowerCase(Locale.ROOT),"shopee".toLowerCase(Locale.ROOT))){
                    if (item.getThemeId()!=null&&!TextUtils.isEmpty(item.getThemeId().toString())){
                        themeId=item.getThemeId().toString();
                    }
                }
            }
            // A null NAME or TYPE appears as the text "null" in the label.
            String name=item.getNAME()+"-"+item.getTYPE();
            if (!TextUtils.isEmpty(themeId)){
                name=name+"-"+themeId;
            }
            helper.setText(R.id.nameView, name);
            // Rows are matched to the current store by ID, and the mark is visible only on the
            // match.
            if (selectStore != null && TextUtils.equals(item.getID(), selectStore.getID())) {
                helper.setGone(R.id.selectStoreImageView, true);
            } else {
                helper.setGone(R.id.selectStoreImageView, false);
            }
        }
    }

}
