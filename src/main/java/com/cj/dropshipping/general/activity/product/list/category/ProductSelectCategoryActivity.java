/*
 * Shows a store's product categories and returns the tapped one to the opener as a sticky EventBus
 * event, then finishes. The shop type from the intent decides which presenter call loads the list
 * and how rows are labelled. For WooCommerce and Shopify an add icon opens AddNewCategoryActivity.
 * Its sticky AddNewCategoryEvent is turned into a category bean and posted the same way. The
 * activity registers with EventBus only after the store id check passes, and it unregisters in
 * onDestroy.
 */
package com.cj.dropshipping.general.activity.product.list.category;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;
import com.cj.dropshipping.general.mvp.contract.product.list.ProductSelectCategoryContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.list.ProductSelectCategoryAppPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class ProductSelectCategoryActivity extends BaseWithErrorViewActivity<ProductSelectCategoryAppPresenter> implements ProductSelectCategoryContract.View {

    RecyclerView storeRecyclerView;
    ImageView rightImageView;
    View appendEmptyView;
    private MineAdapt mineAdapt;
    private String storeId, shopType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_select_store;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        storeId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        //未传shopType时默认为shopify;
        shopType = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        // Defaulting to "shopify" keeps shopType non-null, so bWooShop and bShopifyShop can call
        // toLowerCase safely later.
        if (TextUtils.isEmpty(shopType)) {
            shopType = "shopify";
        }
        // Without a store id no categories can be loaded, so the screen closes before views, the
        // request or EventBus registration are set up.
        if (TextUtils.isEmpty(storeId)) {
            finish();
            return;
        }
        initViews();
        reload();
        // A pending sticky AddNewCategoryEvent is delivered at registration, after views and the
        // load request are in place.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        setNormalTitle(getString(R.string.title_category));
        // Only WooCommerce and Shopify stores get the add icon; other types still see the list.
        if (bWooShop() || bShopifyShop()) {
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setImageResource(R.mipmap.ic_add_white);
        }
            storeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mineAdapt = new MineAdapt(new ArrayList<>());
            storeRecyclerView.setAdapter(mineAdapt);
            mineAdapt.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Posts the tapped bean sticky so the opener can read it after this screen
                    // finishes.
                    EventBus.getDefault().postSticky(adapter.getData().get(position));
                    finish();
                }
            });
    }

    @Override
    protected void onRightIconClicked() {
        AddNewCategoryActivity.startActivityInstance(this);
    }

    @Override
    public void reload() {
        showNormal();
        // Any type other than woocommerce, including unknown ones, loads Shopify categories.
        if (bWooShop()) {
            mPresenter.getMineWooStoreCategory(storeId);
        } else {
            mPresenter.getMineShopifyStoreCategory(storeId);
        }
    }

    @Override
    public void showCategoryListView(List<MineShopCategoryBean.ResultBean> bodies) {
        // setNewData replaces the list; a null or empty result also reveals the empty view.
        mineAdapt.setNewData(bodies);
        if (bodies == null || bodies.size() == 0) {
            appendEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(AddNewCategoryActivity.AddNewCategoryEvent event) {
        // Removed first so the same event is not delivered again to a later sticky subscriber.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getCategoryName() == null)
            return;
        if (bWooShop() || bShopifyShop()) {
            // WooCommerce beans get only a name; Shopify beans also get product_type, because that
            // is the field the adapter shows for non-WooCommerce rows.
            final MineShopCategoryBean.ResultBean bean = new MineShopCategoryBean.ResultBean();
            bean.setName(event.getCategoryName());
            if( bShopifyShop()){
                bean.setProduct_type(event.getCategoryName());
            }
            EventBus.getDefault().postSticky(bean);
            finish();
        }
    }

    private boolean bWooShop() {
        // Comparison is case-insensitive via Locale.ROOT, so "WooCommerce" and "woocommerce" both
        // match.
        return TextUtils.equals("woocommerce", shopType.toLowerCase(Locale.ROOT));
    }

    private boolean bShopifyShop() {
        return TextUtils.equals("shopify", shopType.toLowerCase(Locale.ROOT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class MineAdapt extends BaseQuickAdapter<MineShopCategoryBean.ResultBean, BaseViewHolder> {

        public MineAdapt(List<MineShopCategoryBean.ResultBean> beans) {
            super(R.layout.recycler_item_product_select_item, beans);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineShopCategoryBean.ResultBean item) {
            // WooCommerce rows show name. Other rows show product_type as HTML, and an empty
            // product_type clears the text.
            if(bWooShop()){
                helper.setText(R.id.nameView,item.getName());
            }else{
                if(!TextUtils.isEmpty(item.getProduct_type())){
                    helper.setText(R.id.nameView,Html.fromHtml(item.getProduct_type()));
                }else{
                    helper.setText(R.id.nameView,"");
                }
            }

        }
    }

    /**
     * The shop type goes under START_ACTIVITY_INTENT_BUNDLE; passing null or empty makes the
     * screen treat the store as Shopify.
     */
    public static void startActivityInstance(Activity activity, String storeId, String shopType) {
        activity.startActivity(new Intent(activity, ProductSelectCategoryActivity.class)
                .putExtra(START_ACTIVITY_INTENT, storeId).putExtra(START_ACTIVITY_INTENT_BUNDLE, shopType));
    }
}
