/*
 * Walks the user down an eBay category tree for one product, shop and eBay site, showing one list
 * per level, until a leaf category passes a check by the presenter. Each level is an inflated
 * RecyclerView inside a SmartRefreshLayout, appended to baseLayout, with matching entries in
 * refreshLayoutList and mineAdaptList. setup is the index of the visible level, and
 * pickSetupCategoryIdList holds the ids tapped to reach it. Children come from the tapped item if
 * already loaded, otherwise from the presenter. Back pops one level from all these structures
 * together, and success posts the path, options and specifics as a sticky MineShopCategoryBean
 * before closing.
 */
package com.cj.dropshipping.general.activity.product.list.category;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayCategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbaySpecialOptionListBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;
import com.cj.dropshipping.general.mvp.contract.product.list.EbayMultiSelectCategoryContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.list.EbayMultiSelectCategoryAppPresenter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.pojo.ProductReceiverCountryListBean;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class EbayMultiSelectCategoryActivity extends BaseWithErrorViewActivity<EbayMultiSelectCategoryAppPresenter> implements EbayMultiSelectCategoryContract.View {
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.baseLayout)
    LinearLayout baseLayout;
    /**
     * Index of the level being shown, where 0 is the root list. It also indexes refreshLayoutList
     * and mineAdaptList, so it must stay in step with their contents.
     */
    private int setup = 0;

    private List<SmartRefreshLayout> refreshLayoutList = new ArrayList<>();
    private List<MineAdapt> mineAdaptList = new ArrayList<>();
    /**
     * Ids of the categories tapped to reach the current level, in order. For example, root then A
     * then B gives [A, B] with setup 2.
     */
    private List<String> pickSetupCategoryIdList = new ArrayList<>();

    private String shopId;
    private String productId;
    /**
     * The eBay site parsed from the JSON extra. It is passed with every presenter request.
     */
    private ProductReceiverCountryListBean.DataBean selectEbayStation;

    public static final String EBAY_EXTRA_CODE_TYPE = "EBAY_EXTRA_CODE_TYPE";
    public static final String EBAY_EXTRA_INPUT_CODE_UPC = "UPC";
    public static final String EBAY_EXTRA_INPUT_CODE_EAN = "EAN";
    public static final String EBAY_EXTRA_INPUT_CODE_ISBN = "ISBN";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lazada_multi_select_category;
    }

    @Override
    protected void initEventAndData() {
        shopId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        productId = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE2);
        String countryString = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        // All three extras are required, and without any one of them the screen closes before
        // anything is loaded.
        if (TextUtils.isEmpty(shopId) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(countryString)) {
            finish();
            return;
        }
        // startActivityInstance serializes the site with Gson, so the same class reads it back
        // here. A null result also closes the screen.
        selectEbayStation = new Gson().fromJson(countryString, ProductReceiverCountryListBean.DataBean.class);
        if (selectEbayStation == null) {
            finish();
            return;
        }
        setNoneTextLabel(titleView, getString(R.string.label_category));
        super.initEventAndData();
        reload();
    }

    @Override
    public void reload() {
        showNormal();
        // Loads the root level, using id "0" with no parent item.
        mPresenter.getCategoryData("0", null, selectEbayStation);
    }

    /**
     * Id of the non-leaf item whose children were last requested from the server.
     * showChildEabyCategoryView adds it to the path when they arrive, because that callback only
     * receives the child list.
     */
    private String lastRequestCategoryId;

    @Override
    public void showChildEabyCategoryView(List<EbayCategoryListBean.EbayCategoryBean> ebayCategoryList) {
        // Server-loaded children open a new level: depth, path and a new list all advance
        // together, then only the new list is made visible.
        setup++;
        pickSetupCategoryIdList.add(lastRequestCategoryId);
        addRefreshViews(ebayCategoryList);
        refreshSetupViews();
    }

    @Override
    public void showCategoryData(List<EbayCategoryListBean.EbayCategoryBean> categoryList) {
        // Resets the depth to 0 and appends a list for the given categories, without changing
        // which levels are visible.
        setup = 0;
        addRefreshViews(categoryList);
    }

    @Override
    public void showSelectCategorySucceedView(List<EbaySpecialOptionListBean.EbayOptionBean> ebayOptionList,
                                              List<EbaySpecialOptionListBean.EbayOptionBean> ebaySpecificsList,
                                              EbayCategoryListBean.EbayCategoryBean categoryBean) {
        pickSetupCategoryIdList.add(categoryBean.getCategoryId());
        String sequenceString = "";
        for (String sequence : pickSetupCategoryIdList) {
            sequenceString += sequence + ",";
        }
        MineShopCategoryBean.ResultBean data = new MineShopCategoryBean.ResultBean();
        data.setCategoryId(categoryBean.getCategoryId());
        data.setProduct_type(categoryBean.getCategoryName());
        data.setType("ebay");
        // The path ends with the leaf id, which is appended above once the server accepts it.
        data.setEbayCategorySelectSequence(pickSetupCategoryIdList);
        data.setEbayOptionList(ebayOptionList);
        data.setEbaySpecificsList(ebaySpecificsList);
        // A null option list becomes an empty list so receivers can iterate it directly. The
        // specifics list is passed on unchanged.
        if (ebayOptionList == null) {
            data.setEbayOptionList(new ArrayList<>());
        }
        // Sticky, so the receiving screen can pick it up after this one finishes.
        EventBus.getDefault().postSticky(data);
        finish();
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Clicks are resolved against the adapter of the visible level, not the adapter
            // argument. The guard below drops positions outside that adapter's data.
            MineAdapt mineAdapt = mineAdaptList.get(setup);
            if (mineAdapt == null || position >= mineAdapt.getData().size() || mineAdapt.getItem(position) == null) {
                return;
            }
            List<EbayCategoryListBean.EbayCategoryBean> childrenList = mineAdapt.getItem(position).getChildrenCategoryList();
            if (!mineAdapt.getItem(position).isLeafCategory()) {
                // A non-leaf item without cached children triggers a server request. The level
                // only advances later, in showChildEabyCategoryView.
                if (childrenList == null || childrenList.size() == 0) {
                    // children not loaded yet, request them from the server
                    lastRequestCategoryId = mineAdapt.getItem(position).getCategoryId();
                    mPresenter.getCategoryData(mineAdapt.getItem(position).getCategoryId(), mineAdapt.getItem(position), selectEbayStation);
                } else {
                    // Cached children open the next level at once, with no request. For example,
                    // at setup 0, tapping A with children gives path [A] and setup 1, and the
                    // second list becomes the visible one.
                    pickSetupCategoryIdList.add(mineAdapt.getItem(position).getCategoryId());
                    setup++;
                    addRefreshViews(childrenList);
                    refreshSetupViews();
                }
            } else {
                // A leaf is not accepted directly. The presenter first checks it against the
                // product, shop and site, and showSelectCategorySucceedView completes the pick.
                mPresenter.checkCategoryUsefully(productId,
                        mineAdapt.getItem(position).getCategoryId(),
                        mineAdapt.getItem(position),
                        shopId,
                        selectEbayStation);
            }
        }
    };

    /**
     * Each call inflates a fresh level and appends it to refreshLayoutList, mineAdaptList and
     * baseLayout in the same order, so level n sits at index n in each.
     */
    private void addRefreshViews(List<EbayCategoryListBean.EbayCategoryBean> categoryList) {
        View layout = View.inflate(this, R.layout.include_lazada_multi_category_recycler_layout, null);
        RecyclerView categoryRecycler = layout.findViewById(R.id.categoryRecycler);
        SmartRefreshLayout categoryLayout = layout.findViewById(R.id.categoryLayout);
        refreshLayoutList.add(categoryLayout);

        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        MineAdapt mineAdapt = new MineAdapt(categoryList);
        mineAdapt.bindToRecyclerView(categoryRecycler);
        mineAdapt.setOnItemClickListener(onItemClickListener);
        mineAdaptList.add(mineAdapt);

        baseLayout.addView(layout);
        baseLayout.requestLayout();
    }


    private void refreshSetupViews() {
        // Hides every level, then shows only the one at index setup.
        if (refreshLayoutList != null && setup < refreshLayoutList.size()) {
            for (SmartRefreshLayout refreshLayout : refreshLayoutList) {
                refreshLayout.setVisibility(View.GONE);
            }
        }
        refreshLayoutList.get(setup).setVisibility(View.VISIBLE);
        baseLayout.requestLayout();
    }

    @OnClick(R.id.backView)
    public void onBack() {
        // At the root, back leaves the screen. Deeper down, it removes the last path id, adapter,
        // view and refresh layout. For example, from setup 2 with path [A, B], back gives setup 1
        // and path [A], and shows the level-1 list again.
        if (setup == 0) {
            finish();
        } else {
            setup--;
            if (pickSetupCategoryIdList != null && pickSetupCategoryIdList.size() > 0) {
                pickSetupCategoryIdList.remove(pickSetupCategoryIdList.size() - 1);
            }
            if (mineAdaptList != null && mineAdaptList.size() > 0) {
                mineAdaptList.remove(mineAdaptList.size() - 1);
            }
            if (refreshLayoutList != null && refreshLayoutList.size() > 0) {
                if (baseLayout.getChildCount() > 0) {
                    View childView = baseLayout.getChildAt(baseLayout.getChildCount() - 1);
                    baseLayout.removeView(childView);
                }
                refreshLayoutList.remove(refreshLayoutList.size() - 1);
            }
            refreshSetupViews();
        }
    }

    public static void startActivityInstance(Activity mActivity, String productId, String shopId, ProductReceiverCountryListBean.DataBean selectCountry) {
        // The site travels as a JSON string under START_ACTIVITY_INTENT_BUNDLE, matching the Gson
        // read in initEventAndData.
        mActivity.startActivity(new Intent(mActivity, EbayMultiSelectCategoryActivity.class).putExtra(START_ACTIVITY_INTENT, shopId).putExtra(START_ACTIVITY_INTENT_BUNDLE2, productId).putExtra(START_ACTIVITY_INTENT_BUNDLE, new Gson().toJson(selectCountry)));
    }

    /**
     * Rows show the category name, and the enter icon's visibility is switched by whether the
     * category is a leaf.
     */
    private class MineAdapt extends BaseQuickAdapter<EbayCategoryListBean.EbayCategoryBean, BaseViewHolder> {

        public MineAdapt(@Nullable List<EbayCategoryListBean.EbayCategoryBean> data) {
            super(R.layout.recycler_item_product_category_select_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EbayCategoryListBean.EbayCategoryBean item) {
            helper.setText(R.id.nameView, item.getCategoryName());
            if (!item.isLeafCategory()) {
                helper.setGone(R.id.enterImageView, true);
            } else {
                helper.setGone(R.id.enterImageView, false);
            }
        }
    }
}
