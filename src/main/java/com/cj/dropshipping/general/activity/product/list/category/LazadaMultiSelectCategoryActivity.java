/*
 * Lets the user drill down through a shop's category tree one level at a time, then posts the
 * chosen leaf category as a sticky EventBus event and closes. Each level is a RecyclerView inside
 * a SmartRefreshLayout, inflated and appended to baseLayout. refreshLayoutList and mineAdaptList
 * grow and shrink together, pickSetupCategoryIdList records the path, and `setup` indexes the
 * level on screen. Tapping a non-leaf row reuses children already loaded or asks the presenter for
 * them, which arrive through showChildEabyCategoryView. Tapping a leaf row asks the presenter to
 * check the category, and onBack pops one level or finishes at the root.
 */
package com.cj.dropshipping.general.activity.product.list.category;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.EbayCategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaBrandDataBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.LazadaInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;
import com.cj.dropshipping.general.mvp.contract.product.list.LazadaMultiSelectCategoryContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.list.LazadaMultiSelectCategoryAppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class LazadaMultiSelectCategoryActivity extends BaseWithErrorViewActivity<LazadaMultiSelectCategoryAppPresenter> implements LazadaMultiSelectCategoryContract.View {

    LinearLayout baseLayout;
    TextView titleView;
    private String shopId, country, productId;
    /**
     * Zero-based index of the level on screen, used to pick the matching entry in
     * refreshLayoutList and mineAdaptList; 0 is the root list.
     */
    private int setup = 0;
    private List<SmartRefreshLayout> refreshLayoutList = new ArrayList<>();
    private List<MineAdapt> mineAdaptList = new ArrayList<>();
    /**
     * Category ids chosen on the way down: one per level opened, plus the leaf id when a leaf is
     * tapped; onBack drops the last entry.
     */
    private List<String> pickSetupCategoryIdList = new ArrayList<>();
    private NormalSingleRemindDialog normalSingleRemindDialog;
    /**
     * Id of the non-leaf whose children were requested; showChildEabyCategoryView appends it to
     * the path only once those children arrive.
     */
    private String lastRequestCategoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lazada_multi_select_category;
    }

    @Override
    protected void initEventAndData() {
        setNoneTextLabel(titleView, getString(R.string.label_category));
        shopId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        country = getIntent().getStringExtra(LAZADA_MULTI_SELECT_CATEGORY_COUNTRY);
        // An empty string instead of null, so the presenter calls below always get a non-null
        // country.
        if (country == null)
            country = "";
        productId = getIntent().getStringExtra(LAZADA_MULTI_SELECT_CATEGORY_PRODUCT_ID);
        // Without a shop id nothing can be loaded, so the screen closes before the base setup runs
        // and before any request is sent.
        if (TextUtils.isEmpty(shopId)) {
            finish();
            return;
        }
        super.initEventAndData();
        reload();
    }

    @Override
    public void reload() {
        showNormal();
        mPresenter.getBrandData(shopId, country);
    }

    @Override
    public void showChildEabyCategoryView(List<EbayCategoryListBean.EbayCategoryBean> ebayCategoryBeans) {
        // Going one level down: for example, at the root (setup 0) a tap on non-leaf A with no
        // cached children stores A's id; when the children arrive, setup becomes 1, the path
        // becomes [A], a second list is appended and only it stays visible.
        setup++;
        pickSetupCategoryIdList.add(lastRequestCategoryId);
        addRefreshViews(ebayCategoryBeans);
        refreshSetupViews();
    }

    @Override
    public void showCategoryData(List<EbayCategoryListBean.EbayCategoryBean> beans) {
        // Resets to the root level and appends its list without calling refreshSetupViews, so no
        // existing level is hidden here.
        setup = 0;
        addRefreshViews(beans);
    }

    /**
     * The refresh layout and adapter are added at the same index, and the view is appended last in
     * baseLayout; onBack relies on this order to remove the newest level's view, layout and
     * adapter together.
     */
    private void addRefreshViews(List<EbayCategoryListBean.EbayCategoryBean> beans) {
        View addView = View.inflate(this, R.layout.include_lazada_multi_category_recycler_layout, null);
        RecyclerView categoryRecycler = addView.findViewById(R.id.categoryRecycler);
        SmartRefreshLayout categoryLayout = addView.findViewById(R.id.categoryLayout);
        refreshLayoutList.add(categoryLayout);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        MineAdapt adapt = new MineAdapt(beans);
        adapt.bindToRecyclerView(categoryRecycler);
        adapt.setOnItemClickListener(onItemClickListener);
        mineAdaptList.add(adapt);
        baseLayout.addView(addView);
        baseLayout.requestLayout();
    }

    @Override
    public void showSelectLazadaCategorySucceedView(EbayCategoryListBean.EbayCategoryBean categoryBean
            , List<LazadaInputOptionBean.ResultBean> inputOptionList, List<LazadaBrandDataBean.ResultBean> brandList) {
        // Builds the result handed back to the opener: category id, name as product type, type
        // "lazada", the option list (an empty list if null) and the brand list.
        MineShopCategoryBean.ResultBean bean = new MineShopCategoryBean.ResultBean();
        bean.setCategoryId(categoryBean.getCategoryId());
        bean.setProduct_type(categoryBean.getCategoryName());
        bean.setType("lazada");
        bean.setLazadaOptionLst(inputOptionList == null ? new ArrayList<>() : inputOptionList);
        bean.setBrandList(brandList);
        // Sticky, so a subscriber that registers after this screen finishes still receives the
        // selection.
        EventBus.getDefault().postSticky(bean);
        finish();
    }

    @Override
    public void showCantUseThisCategoryView() {
        // The dialog is built once and reused on later rejections.
        if (normalSingleRemindDialog == null) {
            normalSingleRemindDialog = new NormalSingleRemindDialog(this);
            normalSingleRemindDialog.initDialog(getString(R.string.dialog_lazada_you_cant_use_this_category));
        }
        normalSingleRemindDialog.show();
    }

    private void refreshSetupViews() {
        // When setup is a valid index, every level is hidden before the one at setup is shown; for
        // example, with 3 levels and setup 2, levels 0 and 1 are hidden and level 2 is shown.
        if (refreshLayoutList != null && setup < refreshLayoutList.size()) {
            for (SmartRefreshLayout refreshLayout : refreshLayoutList) {
                refreshLayout.setVisibility(View.GONE);
            }
        }
        refreshLayoutList.get(setup).setVisibility(View.VISIBLE);
        baseLayout.requestLayout();
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // One listener serves every level; it reads the adapter for the current level from
            // mineAdaptList by setup instead of using the adapter argument, then skips
            // out-of-range positions and null items.
            MineAdapt adapt = mineAdaptList.get(setup);
            if (adapt == null || position >= adapt.getData().size() || adapt.getItem(position) == null)
                return;
            List<EbayCategoryListBean.EbayCategoryBean> childrenCategoryList = adapt.getItem(position).getChildrenCategoryList();
            //目录已最末端；
            if (adapt.getItem(position).isLeafCategory()) {
                // The leaf id is added to the path before the check;
                // showSelectLazadaCategorySucceedView and showCantUseThisCategoryView handle the
                // accept and reject outcomes.
                pickSetupCategoryIdList.add(adapt.getItem(position).getCategoryId());
                mPresenter.checkCategoryUsefully(shopId, country, adapt.getItem(position).getCategoryId(), adapt.getItem(position));
                return;
            }
            //未加载过子目录数据
            if (childrenCategoryList == null || childrenCategoryList.size() == 0) {
                // Remembered so showChildEabyCategoryView can add it to the path when the children
                // are delivered.
                lastRequestCategoryId = adapt.getItem(position).getCategoryId();
                mPresenter.getCategoryData(adapt.getItem(position).getCategoryId(), adapt.getItem(position), country);
                return;
            }
            //本地已有子目录数据，直接加载
            pickSetupCategoryIdList.add(adapt.getItem(position).getCategoryId());
            setup++;
            addRefreshViews(childrenCategoryList);
            refreshSetupViews();
        }
    };

    /**
     * At the root this finishes the screen; otherwise it steps back one level, for example from
     * setup 2 to 1, removing the last path id, adapter, appended view and refresh layout before
     * showing level 1.
     */
    public void onBack() {
        if (setup == 0) {
            finish();
            return;
        }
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

    private class MineAdapt extends BaseQuickAdapter<EbayCategoryListBean.EbayCategoryBean, BaseViewHolder> {

        public MineAdapt(List<EbayCategoryListBean.EbayCategoryBean> beans) {
            super(R.layout.recycler_item_product_category_select_item, beans);
        }

        @Override
        protected void convert(BaseViewHolder helper, EbayCategoryListBean.EbayCategoryBean item) {
            helper.setText(R.id.nameView, item.getCategoryName());
            // setGone's boolean is the visible flag, so the enter arrow is shown on rows with
            // subcategories and hidden on leaf rows.
            if (!item.isLeafCategory()) {
                helper.setGone(R.id.enterImageView, true);
            } else {
                helper.setGone(R.id.enterImageView, false);
            }
        }
    }

    /**
     * Intent extra keys; the shop id travels under the base class's START_ACTIVITY_INTENT key.
     */
    public static final String LAZADA_MULTI_SELECT_CATEGORY_COUNTRY = "LAZADA_MULTI_SELECT_CATEGORY_COUNTRY";
    public static final String LAZADA_MULTI_SELECT_CATEGORY_PRODUCT_ID = "LAZADA_MULTI_SELECT_CATEGORY_PRODUCT_ID";

    public static void startActivityInstance(Activity activity, String shopId, String country, String productId) {
        activity.startActivity(new Intent(activity, LazadaMultiSelectCategoryActivity.class)
                .putExtra(START_ACTIVITY_INTENT, shopId)
                .putExtra(LAZADA_MULTI_SELECT_CATEGORY_COUNTRY, country)
                .putExtra(LAZADA_MULTI_SELECT_CATEGORY_PRODUCT_ID, productId));
    }
}
