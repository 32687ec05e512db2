/*
 * Lists a Shopify shop's collections and returns a tapped collection of type "0" to the opener as
 * a sticky EventBus event, then finishes. The shop name from the intent drives both the
 * presenter's load and AddNewCollectionActivity, which the add icon opens. A collection created
 * there comes back as a sticky AddNewShopifyCollectionEvent and is forwarded the same way. Rows of
 * any other type are drawn grey and do nothing when tapped.
 */
package com.cj.dropshipping.general.activity.product.list.category;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopifyCollectionPojo;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductShopifySelectCollectionContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.list.ProductShopifySelectCollectionAppPresenter;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class ProductSelectShopifyCollectionActivity extends BaseWithErrorViewActivity<ProductShopifySelectCollectionAppPresenter> implements ProductShopifySelectCollectionContract.View {


    RecyclerView storeRecyclerView;
    ImageView rightImageView;
    View appendEmptyView;
    private MineAdapt mineAdapt;
    private String shopName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_select_shopify_collection;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        shopName = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        // Without a shop name nothing can be loaded, so the screen closes before views, the
        // request and EventBus registration.
        if (TextUtils.isEmpty(shopName)) {
            finish();
            return;
        }
        initViews();
        reload();
        // Registering last means a pending sticky AddNewShopifyCollectionEvent is handled only
        // after the list is set up.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        setNormalTitle(getString(R.string.label_collections));
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(R.mipmap.ic_add_white);
        storeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mineAdapt = new MineAdapt(new ArrayList<>());
        storeRecyclerView.setAdapter(mineAdapt);
        mineAdapt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps outside the current data range are ignored.
                if(position<0||position>=mineAdapt.getData().size())
                    return;
                if(mineAdapt!=null){
                    // Only collections whose type is "0" can be picked; taps on other rows are
                    // silently ignored.
                    if( TextUtils.equals(mineAdapt.getItem(position).getType(),"0")){
                        // Sticky, so the opener still receives the chosen collection after this
                        // screen has finished.
                        EventBus.getDefault().postSticky(adapter.getData().get(position));
                        finish();
                    }
                }

            }
        });
    }

    @Override
    protected void onRightIconClicked() {
        AddNewCollectionActivity.startActivityInstance(this, shopName);
    }

    @Override
    public void reload() {
        showNormal();
        mPresenter.getMineShopifyStoreCategory(shopName);
    }

    @Override
    public void showCategoryListView(List<ShopifyCollectionPojo.ResultBean> bodies) {
        mineAdapt.setNewData(bodies);
        // A null or empty result reveals the empty view instead of an empty list.
        if (bodies == null || bodies.size() == 0) {
            appendEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(AddNewCollectionActivity.AddNewShopifyCollectionEvent event) {
        // Removed first so the same creation event is not delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getCollection() != null) {
            // The newly created collection is returned directly, without a type check and without
            // waiting for a list reload.
            ShopifyCollectionPojo.ResultBean bean = event.getCollection();
            EventBus.getDefault().postSticky(bean);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class MineAdapt extends BaseQuickAdapter<ShopifyCollectionPojo.ResultBean, BaseViewHolder> {

        public MineAdapt(List<ShopifyCollectionPojo.ResultBean> beans) {
            super(R.layout.recycler_item_product_select_item, beans);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopifyCollectionPojo.ResultBean item) {
            helper.setText(R.id.nameView, item.getTitle());
            // White marks the selectable type "0" rows; grey marks rows that ignore taps.
            if(TextUtils.equals(item.getType(),"0")){
                helper.setBackgroundColor(R.id.itemBaseLayout, ContextCompat.getColor(mContext,R.color.color_white));
            }else{
                helper.setBackgroundColor(R.id.itemBaseLayout, ContextCompat.getColor(mContext,R.color.text_label_gray7));
            }
        }
    }

    public static void startActivityInstance(Activity activity, String shopName) {
        activity.startActivity(new Intent(activity, ProductSelectShopifyCollectionActivity.class)
                .putExtra(START_ACTIVITY_INTENT, shopName));
    }
}
