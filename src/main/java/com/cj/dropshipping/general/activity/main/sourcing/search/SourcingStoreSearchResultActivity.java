/*
 * Lists the user's own store products that match a search keyword, one tab per store, so the user
 * can pick products and add them to a sourcing category. The category must arrive in the intent;
 * once it does, the presenter is asked for the shop list, and showTabs builds the tabs, picks a
 * shop and refreshes the list. The refresh and load-more hooks send the keyword and the selected
 * shop id to the presenter. Submit gathers the checked adapter items and, after confirmation,
 * sends them to the presenter with the category. Sync also asks for confirmation, and
 * startEbayQuery checks sync progress after a delay.
 */
package com.cj.dropshipping.general.activity.main.sourcing.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.MineShopSourcingAdapt;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.AddStoreSourcingCategoryPojo;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopSoucingBean;
import com.cj.dropshipping.general.activity.product.SearchImageActivity;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.add.SourcingAddByStoreContract;
import com.cj.dropshipping.general.mvp.presenter.main.sourcing.add.SourcingAddByStoreAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;

//新增by店铺搜索界面
public class SourcingStoreSearchResultActivity extends BaseRefreshActivity<SourcingAddByStoreAppPresenter> implements SourcingAddByStoreContract.View {

    /**
     * Filled with shop names in showTabs, so a tab's position matches the shop's index in the shop
     * list.
     */
    TabLayout tabLayout;
    TextView searchInputView;
    private MineShopSourcingAdapt adapt;
    /**
     * Starts from the intent extra (default 0) and is reset to 0 in showTabs when it exceeds the
     * tab count; it is also passed on to the search screen.
     */
    private int tabCurrent = 0;
    /**
     * Stays null until showTabs runs, and onRightIconClicked does nothing while it is null or
     * empty.
     */
    private String[] tabArray;


    /**
     * Keyword taken from the intent and reused unchanged for every refresh and load-more request.
     */
    private String searchContent;

    /**
     * Rebuilt on each submit; the confirm listener reads this field when the user taps it.
     */
    private List<MineShopSoucingBean.ResultBean.ShopProductBean>shopProductBeanList;
    /**
     * Required: initEventAndData finishes the screen when it is missing, so later code can use it
     * without a null check.
     */
    private AddStoreSourcingCategoryPojo.DataBean mineSelectCategory;


    //来源于相似款(固定传1)
    private int isSourceSimilar=1;

    /**
     * Both stay null until showTabs receives a non-empty shop list; doSync returns silently while
     * either is empty.
     */
    private String selectShopId;
    private String selectShopType;

    //RESETTING和SUBMIT 提示弹窗
    private NormalRemindDialog dialog;

    private final String TAG_NONE_SELECT = "TAG_NONE_SELECT";
    private final String TAG_CONFIRM_SUBMIT = "TAG_CONFIRM_SUBMIT";
    private final String TAG_RESETTING_NONE = "TAG_RESETTING_NONE";
    //同步弹窗
    private NormalRemindDialog syncDialog;


    /**
     * Besides giving the layout, makes the status bar transparent and pads the content bottom by
     * the navigation bar height, converted with dip2px.
     */
    @Override
    protected int getLayoutId() {
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_sourcing_search_result_add_by_store;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Returning right after finish() skips initViews and initData, so no views are set up and
        // no request is sent without a category.
        mineSelectCategory= (AddStoreSourcingCategoryPojo.DataBean) getIntent().getSerializableExtra("START_INTENT_SELECT_CATEGORY");
        if (mineSelectCategory==null){
            finish();
            return;
        }

        initViews();
        initData();
    }

    private void initData() {
        // The loading indicator shown here is hidden in showTabs once the shop list arrives.
        showLoading("");
        mPresenter.getMineShop();

    }
    @Override
    public void reload(){
        // Reloading restarts from the shop list, so tabs and the selected shop are rebuilt.
        initData();
    }

    private void initViews() {

        setTitleRightIcon(R.mipmap.ic_title_search);

        setEmptyImageView(R.mipmap.bg_no_data);
        setEmptyTextView(R.string.common_label_no_products_search);

        tabCurrent = getIntent().getIntExtra("START_INTENT_TAB_CURRENT", 0);
        searchContent = getIntent().getStringExtra("START_INTENT_SEARCH_CONTENT");
        searchInputView.setText(searchContent);

        // Tapping the search bar closes this screen instead of opening a new search here.
        findViewById(R.id.searchView).setOnClickListener(v -> finish());
    }


    /**
     * Loads the URL as a bitmap with Glide and saves it as a JPEG named by a random UUID in the
     * saved-image folder. It then opens image search with that file path; if saving fails, nothing
     * opens. Loading is hidden on both success and failure.
     */
    private void saveImage(String url) {
        showLoading();
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        String name = MathUtils.getUUID();
                        boolean isOK = FileUtils.saveBitmapAsFile(FileUtils.getSavedImageFileDir(), name + ".jpg", resource);
                        if (isOK) {
                            String url = FileUtils.getSavedImageFileDir() + File.separator + name + ".jpg";
                            SearchImageActivity.startActivityInstance(SourcingStoreSearchResultActivity.this, url, null);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        hideLoading();
                    }
                });
    }


    public void onBack() {
        setResult(4097);
        finish();

    }

    @Override
    protected void onRightIconClicked() {
        super.onRightIconClicked();
        // Tabs must exist first, because the search screen gets the tab array and current index.
        if (tabArray != null && tabArray.length > 0) {
            Intent intent = new Intent(this, SourcingStoreSearchActivity.class);
            intent.putExtra("START_INTENT_TAB_CURRENT", tabCurrent);
            intent.putExtra("START_INTENT_TAB_ARRAY", tabArray);
            intent.putExtra("START_INTENT_SELECT_CATEGORY", mineSelectCategory);
            intent.putExtra("START_INTENT_SOURCE_SIMILAR", isSourceSimilar);
            startActivity(intent);
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {
        // The position is checked against the data size before getItem, and empty image URLs are
        // skipped. The URL is adjusted by ImageLoader.getOsssUrl for the ImageView before it is
        // downloaded.
        adapt = new MineShopSourcingAdapt(new ArrayList<>()) {
            @Override
            public void onSearchImage(int poi, ImageView imageView) {
                if (adapt != null && poi < adapt.getData().size()) {
                    String url = adapt.getItem(poi).getImage();
                    if (!TextUtils.isEmpty(url)) {
                        url = ImageLoader.getOsssUrl(url, imageView);
                        saveImage(url);
                    }
                }
            }
        };
        return adapt;
    }

    @Override
    public void showTabs(String[] listTabs, List<MineShopBean.ResultBean.ShoplistBean>shopList) {
        hideLoading();
        //默认选中第一个商店,初始化传入的shopId
        if (shopList.size()>0){
            selectShopId=shopList.get(0).getID();
            selectShopType=shopList.get(0). getTYPE();
        }
        tabArray = listTabs;
        TabViewHelper.getInstance(tabLayout)
                .setTabString(listTabs)
                .setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
                    @Override
                    public void onSelectItem(int position) {
                        tabCurrent = position;
                        // Tabs come from listTabs, not shopList, so a tab beyond the shop list
                        // keeps the previously selected shop.
                        if (position < shopList.size()){
                            selectShopId = shopList.get(position).getID();
                            selectShopType = shopList.get(position).getTYPE();
                        }
                        autoEnforceRefresh();
                    }
                })
                .build();

        if (tabCurrent > listTabs.length - 1)
            tabCurrent = 0;

        // Posted with zero delay so it runs after layout, once each tab's custom view has a
        // measured width.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                int scollX = 0;
                // Adds the widths of the tabs before tabCurrent - 1. For tabCurrent 3 it adds tabs
                // 0 and 1, leaving one tab visible left of the selection. For 0 or 1 the loop does
                // not run and the scroll stays at 0.
                for (int i = 0; i < tabCurrent -1; i++) {
                    scollX += tabLayout.getTabAt(i).getCustomView().getWidth();
                }
                tabLayout.getTabAt(tabCurrent).select();
                tabLayout.smoothScrollTo(scollX, 0);
            }
        }, 0);

        // Loads the list for the default shop without waiting for a tab tap.
        autoEnforceRefresh();
    }

    @Override
    public void getReFreshData() {
        mPresenter.getReFreshData(searchContent,selectShopId);
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData(searchContent,selectShopId);
    }


    public void doSync() {
        if (TextUtils.isEmpty(selectShopType)||TextUtils.isEmpty(selectShopId)){
            return;
        }
        // The dialog is built once and reused. Its confirm listener reads selectShopType and
        // selectShopId when tapped, so it uses whichever shop is selected then.
        if (syncDialog == null) {
            syncDialog = NormalRemindDialog.getInstance(this)
                    .initDialog(getString(R.string.dialog_are_you_sure_to_update_product_with_cj_connect))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {
                            mPresenter.startSyncShop(selectShopType,selectShopId);
                        }
                    });
        }
        syncDialog.show();
    }

    @Override
    public void showSyncSucceedView() {
        //同步成功后,自动请求刷新列表接口
        autoEnforceRefresh();
    }

    @Override
    public void startEbayQuery(String shopId) {
        // If tabLayout is null, no progress query is scheduled.
        if (tabLayout != null) {
            //5000ms后,查询同步进度
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The presenter is checked again because the runnable runs five seconds later.
                    if (mPresenter != null){
                        mPresenter.queryEbaySyncProgress(shopId);
                    }

                }
            }, 5 * 1000);
        }
    }




    /**
     * 最外层方法:用于点击事件注册
     */
    public void onSubmit(View view) {

        // One dialog is created lazily and shared by all three messages; content and listener are
        // replaced before each show.
        if (dialog == null) {
            dialog=new NormalRemindDialog(this).initDialog("");;
        }
        if (view.getId() == R.id.submitView) {

            // Only checked items are collected. When none are checked, a warning with a no-op
            // listener is shown instead of a request.
            shopProductBeanList = new ArrayList<>();
            for (MineShopSoucingBean.ResultBean.ShopProductBean shopProduct :
                    adapt.getData()) {
                if (shopProduct.isbChecked()) {
                    shopProductBeanList.add(shopProduct);
                }
            }
            //提交商品数据到sourcing list
            if (shopProductBeanList.size() == 0) {
                dialog.setContent(getString(R.string.toast_please_select_the_sourcing))
                        .setClickListener(() -> { })
                        .show();
            } else {
                //确认提示
                dialog.setContent(getString(R.string.label_are_you_sure_to_update_products_with_cj_connection))
                        .setClickListener(() -> {
                            // The list, the chosen category and isSourceSimilar (fixed at 1) go to
                            // the presenter only after the user confirms.
                            showLoading("");
                            mPresenter.addSourcing(shopProductBeanList,mineSelectCategory,isSourceSimilar);
                        })
                        .show();
            }
        }else if (view.getId()== R.id.reSettingView){
            //清除选中状态
            int  isCheckSize = 0;
            // Every item is unchecked while counting those that were checked. With 3 of 10 checked
            // the count is 3 and the list redraws; with none checked it shows a notice instead of
            // redrawing.
            for (MineShopSoucingBean.ResultBean.ShopProductBean shopProduct :
                    adapt.getData()) {
                if (shopProduct.isbChecked()) {
                    isCheckSize++;
                }
                shopProduct.setbChecked(false);
            }
            if (isCheckSize>0){
                adapt.notifyDataSetChanged();
            }else {
                dialog.setContent(getString(R.string.label_you_have_not_selected_any_products))
                        .setClickListener(() -> { })
                        .show();
            }
        }
    }


    public void onReSearch() {

    }

    public void reSetting() {

    }

    @Override
    public void showLimitView(long productNum, long productTotal) {

    }

    @Override
    public void showSourcingCategoryListView(List<AddStoreSourcingCategoryPojo.DataBean> datas) {

    }

    @Override
    public void showAddSourcingResultView(boolean success) {
        // On success, logs a submit_store_source analytics event that carries the stored Google
        // referrer as the ad unit name parameter. On failure only the progress view is hidden.
        hideProgressView();
        if (success){

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
            FirebaseAnalytics.getInstance(this).logEvent("submit_store_source", bundle);
            reSetting();
        }
    }

    /**
     * 设置多语言
     */
    @Override
    protected void setMultiLanguage() {
        super.setMultiLanguage();
        // Links the sync, submit and reset buttons and the search hint to a string resource and a
        // language code each, so their texts follow the selected language.
        mMLHelper.setStaticMultiLanguageText(
                mMLHelper.getMLP(R.id.syncView, R.string.label_sync, LanguageCodeConstants.label_sync),
                mMLHelper.getMLP(R.id.submitView, R.string.label_submit, LanguageCodeConstants.label_submit),
                mMLHelper.getMLP(R.id.reSettingView, R.string.label_resetting, LanguageCodeConstants.label_resetting),
                mMLHelper.getMLP(R.id.searchInputView, R.string.hint_please_input_product_name, null, LanguageCodeConstants.hint_please_input_product_name)
        );
    }
}
