/*
 * Lets the user drill down through a shop's category tree, one list level at a time, and returns
 * the chosen leaf category. The presenter loads the top level; each level is an inflated refresh
 * layout holding a RecyclerView, appended to baseLayout. Tapping a node with children pushes a new
 * level, and tapping a leaf asks the presenter to check that category for the shop. On success the
 * chosen category is posted as a sticky EventBus event and the activity finishes. The index setup
 * marks the visible level and keeps refreshLayoutList, mineAdaptList and baseLayout's children in
 * step; onBack pops the deepest level.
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
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeInputOptionBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.list.ShopeeMultiCategoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopCategoryBean;
import com.cj.dropshipping.general.mvp.contract.product.list.ShopeeMultiSelectCategoryContract;
import com.cj.dropshipping.general.mvp.presenter.main.product.list.ShopeeMultiSelectCategoryAppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.ui.dialog.NormalSingleRemindDialog;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class ShopeeMultiSelectCategoryActivity extends BaseWithErrorViewActivity<ShopeeMultiSelectCategoryAppPresenter> implements ShopeeMultiSelectCategoryContract.View {
    TextView titleView;
    LinearLayout baseLayout;

    private String shopId;
    /**
     * Index of the level currently shown, with 0 as the top level. It is also the index into
     * refreshLayoutList and mineAdaptList.
     */
    private int setup = 0;
    /**
     * Parallel stacks with one entry per pushed level, so entry n in each list belongs to level n.
     */
    private List<SmartRefreshLayout> refreshLayoutList = new ArrayList<>();
    private List<MineAdapt> mineAdaptList = new ArrayList<>();
    /**
     * Built on first use and then reused, so repeated invalid picks show the same dialog.
     */
    private NormalSingleRemindDialog normalSingleRemindDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lazada_multi_select_category;
    }

    @Override
    protected void initEventAndData() {
        setNoneTextLabel(titleView, getString(R.string.label_category));
        // A shop id is required; if it is missing or empty the activity closes before base setup
        // runs or any request is made.
        shopId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (TextUtils.isEmpty(shopId)) {
            finish();
            return;
        }
        super.initEventAndData();
        reload();
    }

    @Override
    public void reload() {
        // Clears any error view before the category request goes out.
        showNormal();
        mPresenter.getCategoryData(shopId);
    }


    @Override
    public void showCantUseThisCategoryView() {
        if (normalSingleRemindDialog == null) {
            normalSingleRemindDialog = new NormalSingleRemindDialog(this);
            normalSingleRemindDialog.initDialog(getString(R.string.dialog_invalid_category_id));
        }
        normalSingleRemindDialog.show();
    }

    /**
     * Inflates one level, binds its adapter and appends it to both stacks and to baseLayout. It
     * does not change visibility itself; the tap handler calls refreshSetupViews afterwards.
     */
    private void addRefreshViews(List<ShopeeMultiCategoryBean.DataBean.ShopeeCategpryResultBean> beans) {
        View childView = View.inflate(this, R.layout.include_lazada_multi_category_recycler_layout, null);
        RecyclerView recyclerView = childView.findViewById(R.id.categoryRecycler);
        SmartRefreshLayout refreshLayout = childView.findViewById(R.id.categoryLayout);
        refreshLayoutList.add(refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MineAdapt adapt = new MineAdapt(beans);
        adapt.bindToRecyclerView(recyclerView);
        adapt.setOnItemClickListener(onItemClickListener);
        mineAdaptList.add(adapt);
        baseLayout.addView(childView);
        baseLayout.requestLayout();
    }

    @Override
    public void showSelectLazadaCategorySucceedView(ShopeeInputOptionBean.ShopeeOptionResultBean bean
            , ShopeeMultiCategoryBean.DataBean.ShopeeCategpryResultBean categoryBean
            , List<ShopeeMultiCategoryBean.DataBean.ShopeeCategoryLogistic> shopeeCategoryLogisticList) {
        // Packs the picked leaf into a shop-category result of type shopee for whichever screen
        // receives the event.
        MineShopCategoryBean.ResultBean newBean = new MineShopCategoryBean.ResultBean();
        newBean.setCategoryId(categoryBean.getCategory_id());
        newBean.setProduct_type(categoryBean.getCategory_name());
        newBean.setType("shopee");
        newBean.setShopeeOption(bean);
        // The logistics list is stored on the option bean, so it is attached only when an option
        // bean was supplied.
        if (bean != null)
            newBean.getShopeeOption().setShopeeCategoryLogisticList(shopeeCategoryLogisticList);
        // Posted sticky so a subscriber that registers after this activity has finished still
        // receives the selection.
        EventBus.getDefault().postSticky(newBean);
        finish();
    }

    /**
     * Hides every level and then shows the one at setup. For example, with three levels and setup
     * 1, levels 0 and 2 become GONE and level 1 becomes VISIBLE.
     */
    private void refreshSetupViews() {
        if (refreshLayoutList != null && setup < refreshLayoutList.size()) {
            for (SmartRefreshLayout refreshLayout : refreshLayoutList) {
                refreshLayout.setVisibility(View.GONE);
            }
        }
        refreshLayoutList.get(setup).setVisibility(View.VISIBLE);
        baseLayout.requestLayout();
    }

    /**
     * At the top level this closes the screen. Otherwise it drops the deepest level's adapter,
     * view and refresh layout, then shows the level now at setup: from setup 2 with three levels,
     * setup becomes 1 and level 1 is shown.
     */
    public void onBack() {
        if (setup == 0) {
            finish();
        } else {
            setup--;
            if (mineAdaptList != null && mineAdaptList.size() > 0) mineAdaptList.remove(mineAdaptList.size() - 1);
            if (refreshLayoutList != null && refreshLayoutList.size() > 0) {
                // The last child of baseLayout is the deepest level's view, because
                // addRefreshViews always appends.
                if (baseLayout.getChildCount() > 0) {
                    View childView = baseLayout.getChildAt(baseLayout.getChildCount() - 1);
                    baseLayout.removeView(childView);
                }
                refreshLayoutList.remove(refreshLayoutList.size() - 1);
            }
            refreshSetupViews();
        }
    }

    @Override
    public void showShopeeCategoryDataView(List<ShopeeMultiCategoryBean.DataBean.ShopeeCategpryResultBean> shopeeCategpryResultBeanList) {
        // Top-level data restarts the drill-down at level 0.
        setup = 0;
        addRefreshViews(shopeeCategpryResultBeanList);
    }

    public static void startActivityInstance(Activity activity, String shopId) {
        Intent starter = new Intent(activity, ShopeeMultiSelectCategoryActivity.class);
        starter.putExtra(START_ACTIVITY_INTENT, shopId);
        activity.startActivity(starter);
    }

    private class MineAdapt extends BaseQuickAdapter<ShopeeMultiCategoryBean.DataBean.ShopeeCategpryResultBean, BaseViewHolder> {
        public MineAdapt(List<ShopeeMultiCategoryBean.DataBean.ShopeeCategpryResultBean> beans) {
            super(R.layout.recycler_item_product_category_select_item, beans);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopeeMultiCategoryBean.DataBean.ShopeeCategpryResultBean item) {
            helper.setText(R.id.nameView, item.getCategory_name());
            // In this adapter library, setGone with true makes the view visible, so the enter
            // arrow appears only on nodes that have children.
            if (item.getChildren() != null && item.getChildren().size() > 0)
                helper.setGone(R.id.enterImageView, true);
            else
                helper.setGone(R.id.enterImageView, false);
        }
    }

    private BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Uses the current level's adapter, found through setup, rather than the adapter
            // passed to the callback.
            MineAdapt mineAdapt = mineAdaptList.get(setup);
            if(mineAdapt == null || position >= mineAdapt.getData().size()) return;
            List<ShopeeMultiCategoryBean.DataBean.ShopeeCategpryResultBean> resultBeanList = mineAdapt.getItem(position).getChildren();
            // A node with children becomes a new level. A leaf is handed to the presenter with the
            // shop id to check whether it can be used.
            if (resultBeanList != null && resultBeanList.size() > 0) {
                setup++;
                addRefreshViews(resultBeanList);
                refreshSetupViews();
            } else {
                mPresenter.checkCategoryUsefully(shopId, mineAdapt.getItem(position).getCategory_id(), mineAdapt.getItem(position));
            }
        }
    };
}
