/*
 * Lets the user pick one sourcing category, then lists products from their stores with one tab per
 * shop, and posts the checked products as sourcing requests. On start the presenter is asked for
 * the category list. Once a category is confirmed, the shop list and the daily limit are loaded.
 * showTabs then sets the current shop and starts a refresh, and paging always asks for products of
 * selectShopId. Submitting sends the checked items with the chosen category and the
 * similar-sourcing flag. When the result reports duplicates, the user may resend only the items
 * whose pid was not reported. A shop sync can also be started after a confirmation dialog, and its
 * progress is queried five seconds after each startEbayQuery call.
 */
package com.cj.dropshipping.general.activity.main.sourcing.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.dataCore.sp.UserDataSPHelper;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.MineShopSourcingAdapt;
import com.cj.dropshipping.dataCore.adapter.SourcingAddByStoreCategoryAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.product.sourcing.AddStoreSourcingCategoryPojo;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.MineShopSoucingBean;
import com.cj.dropshipping.general.activity.main.sourcing.search.SourcingStoreSearchActivity;
import com.cj.dropshipping.general.activity.product.SearchImageActivity;
import com.cj.dropshipping.general.mvp.contract.main.sourcing.add.SourcingAddByStoreContract;
import com.cj.dropshipping.general.mvp.presenter.main.sourcing.add.SourcingAddByStoreAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.base.activity.BaseRefreshActivity;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.ui.helper.TabViewHelper;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

@Deprecated
public class SourcingAddByStoreActivity extends BaseRefreshActivity<SourcingAddByStoreAppPresenter> implements SourcingAddByStoreContract.View {

    @BindView(R.id.normalContentView)
    View normalContentView;
    @BindView(R.id.categorySelectLayout)
    View categorySelectLayout;
    @BindView(R.id.categoryPickRecyclerView)
    RecyclerView categoryPickRecyclerView;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.limitRemindLayout)
    LinearLayout limitRemindLayout;
    @BindView(R.id.dayLimitAmountView)
    TextView dayLimitAmountView;

    @BindView(R.id.sourcingInfoBelowLayout)
    RelativeLayout sourcingInfoBelowLayout;
    @BindView(R.id.sourcingInfoBelowView)
    SourcingAddBelowView sourcingInfoBelowView;

    @BindView(R.id.switchView)
    Switch switchView;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Stays null until onConfirm copies the chosen adapter item here. Its null state decides which
     * branch initData takes. It is also passed to the search screen and to every addSourcing call.
     */
    private AddStoreSourcingCategoryPojo.DataBean mineSelectCategory;
    /**
     * Created in getAdapt. The submit, reset and result handlers read the check state of its
     * items.
     */
    private MineShopSourcingAdapt adapt;
    private SourcingAddByStoreCategoryAdapter sourcingAddByStoreCategoryAdapter;

    /**
     * Set from the first shop in showTabs and updated on tab selection. Refresh and load-more
     * query this shop, and doSync stops when it is empty.
     */
    private String selectShopId;

    /**
     * Changes together with selectShopId. doSync needs it non-empty before it offers the sync
     * dialog.
     */
    private String selectShopType;

    /**
     * Null until showTabs runs. The search icon does nothing while this is null or has no entries.
     */
    private String[] tabArray;

    private int tabCurrent = 0;
    /**
     * -1 means no category has been tapped yet. onConfirm accepts only a value in the range of the
     * adapter's data.
     */
    private int mineLastSelectCategoryPosition = -1;

    /**
     * Built lazily on the first submit or reset click and reused afterwards, with its text and
     * listener replaced on each submit.
     */
    private NormalRemindDialog dialog;

    /**
     * Rebuilt from the checked items on every submit and again in the duplicate-handling dialog,
     * so it never carries an earlier selection forward.
     */
    private List<MineShopSoucingBean.ResultBean.ShopProductBean> shopProductBeanList;

    /**
     * 1 while the switch is on and 0 when it is off. It starts at 1 to match the switch, which
     * initViews sets to checked.
     */
    private int isSourceSimilar = 1;

    private final String TAG_NONE_SELECT = "TAG_NONE_SELECT";
    private final String TAG_CONFIRM_SUBMIT = "TAG_CONFIRM_SUBMIT";
    private final String TAG_RESETTING_NONE = "TAG_RESETTING_NONE";

    @Override
    protected int getLayoutId() {
        //隐藏掉操作栏
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        //距离底部的距离改变为手机虚拟按钮的高度
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));

        return R.layout.activity_sourcing_add_by_store;
    }

    @Override
    protected void initEventAndData() {
        // initViews must run before reload, because the category result arrives in
        // showSourcingCategoryListView, which writes into the adapter that initViews creates.
        super.initEventAndData();
        initViews();

        reload();
    }

    @Override
    public void reload() {
        initData();
    }

    private void initData() {
        if (null == mineSelectCategory){
            //先去预加载列表
            mPresenter.getAddSourcingCategoryInfo();
        }else {
            //如果有缓存的，那么直接获取列表查看
            showLoading("");
            mPresenter.getMineShop();
            mPresenter.getMineDaySourcingLimit();
        }

    }

    private void initViews() {
        setNormalTitle(getString(R.string.title_store_product));
        setTitleRightIcon(R.mipmap.ic_title_search);

        setEmptyImageView(R.mipmap.bg_no_products);
        setEmptyTextView(R.string.common_label_no_products_found);

        sourcingAddByStoreCategoryAdapter = new SourcingAddByStoreCategoryAdapter(new ArrayList<>());
        categoryPickRecyclerView.setLayoutManager(ViewUtils.newFlexboxLayoutManager(this));
        sourcingAddByStoreCategoryAdapter.bindToRecyclerView(categoryPickRecyclerView);
        // Single-choice selection: every item's flag is cleared, then only the tapped item is
        // flagged and its position is remembered for onConfirm.
        sourcingAddByStoreCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check ignores a click whose position is no longer inside the current
                // data.
                if (sourcingAddByStoreCategoryAdapter != null && position < sourcingAddByStoreCategoryAdapter.getData().size()){
                    for (int i = 0; i < sourcingAddByStoreCategoryAdapter.getData().size(); i++) {
                        sourcingAddByStoreCategoryAdapter.getItem(i).setbSelect(false);
                    }
                    sourcingAddByStoreCategoryAdapter.getItem(position).setbSelect(true);

                    mineLastSelectCategoryPosition = position;

                    // A full refresh is used because any item may have lost its flag, not only the
                    // tapped one.
                    sourcingAddByStoreCategoryAdapter.notifyDataSetChanged();
                }
            }
        });


        // The category picker is shown first. The shop tabs stay hidden until showTabs receives a
        // non-empty list.
        categorySelectLayout.setVisibility(View.VISIBLE);

        tabLayout.setVisibility(View.GONE);

        switchView.setChecked(true);
        // Keeps isSourceSimilar in step with the switch so that submit and search read the current
        // choice.
        switchView.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b){
                isSourceSimilar = 1;
            }else {
                isSourceSimilar = 0;
            }
        });
    }

    private void initViewsAfterSelectCategory(){
        categorySelectLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSourcingCategoryListView(List<AddStoreSourcingCategoryPojo.DataBean> dataBeanList) {
        // Entries carrying either of the two fixed ids are taken out while iterating, keeping
        // their order, and are put back further down the list.
        List<AddStoreSourcingCategoryPojo.DataBean> otherList = new ArrayList<>();
        Iterator<AddStoreSourcingCategoryPojo.DataBean> iterator = dataBeanList.iterator();
        //把这两个分类挪到列表靠后的位置
        while (iterator.hasNext()) {
            AddStoreSourcingCategoryPojo.DataBean next = iterator.next();
            if (TextUtils.equals(next.getId(), "1235096058976305351")) {
                otherList.add(next);
                iterator.remove();
            }
            if (TextUtils.equals(next.getId(), "1235096058976305426")) {
                otherList.add(next);
                iterator.remove();
            }
        }

        // When neither id is present, the list is shown unchanged.
        if (!CommonUtils.listIsEmpty(otherList)){
            // The moved entries go back in just before the last two items. For example, with 6
            // remaining items they are inserted at index 4. With three or fewer remaining items
            // they are appended at the end.
            if (dataBeanList.size() > 3){
                dataBeanList.addAll(dataBeanList.size()-2,otherList);
            }else {
                dataBeanList.addAll(otherList);
            }
        }

        sourcingAddByStoreCategoryAdapter.setNewData(dataBeanList);
    }

    @Override
    protected void onRightIconClicked() {
        super.onRightIconClicked();

        // Opens search only after tabs exist. It passes the current tab index, the tab titles, the
        // confirmed category and the similar flag.
        if (null != tabArray && tabArray.length > 0){
            Intent intent = new Intent(this, SourcingStoreSearchActivity.class);
            intent.putExtra("START_INTENT_TAB_CURRENT",tabCurrent);
            intent.putExtra("START_INTENT_TAB_ARRAY",tabArray);
            intent.putExtra("START_INTENT_SELECT_CATEGORY", mineSelectCategory);
            intent.putExtra("START_INTENT_SOURCE_SIMILAR", isSourceSimilar);
            startActivity(intent);
        }
    }

    @Override
    public BaseQuickAdapter getAdapt() {


        // An anonymous subclass so that the image-search action of a row can reach this activity.
        // The row's image is turned into a URL with ImageLoader.getOsssUrl for that ImageView and
        // then handed to saveImage.
        adapt = new MineShopSourcingAdapt(new ArrayList<>()) {
            @Override
            public void onSearchImage(int position, ImageView imageView) {
                // Skips rows outside the current data and rows without an image.
                if (adapt != null && position < adapt.getData().size()) {
                    String image = adapt.getItem(position).getImage();
                    if (!TextUtils.isEmpty(image)){
                        String osssUrl = ImageLoader.getOsssUrl(image,imageView);
                        saveImage(osssUrl);
                    }
                }

            }
        };
        return adapt;
    }

    //下载图片并保存，然后以图搜图
    private void saveImage(String imageUrl) {
        // Loading is hidden in both the ready and the failed callbacks, so a failed download does
        // not leave the indicator up.
        showLoading();

        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        //存一份备用
                        String uuid = MathUtils.getUUID();

                        boolean succeed = FileUtils.saveBitmapAsFile(FileUtils.getSavedImageFileDir(),  uuid + ".jpg", resource);

                        if (succeed){
                            // The path is rebuilt from the same directory and file name that were
                            // passed to saveBitmapAsFile. If the save fails, no search screen is
                            // opened, but loading is still hidden.
                            String imagePath = FileUtils.getSavedImageFileDir() + File.separator + uuid + ".jpg";

                            //存到库中，然后重新进行搜图
                            SearchImageActivity.startActivityInstance(SourcingAddByStoreActivity.this,imagePath,null);
                        }

                        hideLoading();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        hideLoading();
                    }
                });

    }

    @Override
    public void showTabs(String[] tabs, List<MineShopBean.ResultBean.ShoplistBean> shopList) {
        hideLoading();

        // With an empty shop list the previous shop id and type stay in place.
        if (shopList.size() > 0){
            selectShopId = shopList.get(0).getID();
            selectShopType = shopList.get(0).getTYPE();
        }

        tabArray = tabs;

        if (tabs.length == 0){
            tabLayout.setVisibility(View.GONE);
        }else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        TabViewHelper.getInstance(tabLayout).setTabString(tabs).setOnTabSelectChangeListener(new TabViewHelper.onTabSelectChangeListener() {
            @Override
            public void onSelectItem(int position) {
                tabCurrent = position;
                if (position < shopList.size()){
                    selectShopId = shopList.get(position).getID();
                    selectShopType = shopList.get(position).getTYPE();
                }


                // Every tab change forces a refresh so that the list shows the newly selected
                // shop.
                autoEnforceRefresh();
            }
        }).build();

        // Starts the first load for the default shop, because building the tabs alone does not
        // call the listener here.
        autoEnforceRefresh();
    }

    @Override
    public void getReFreshData() {
        // Every refresh also reloads the daily limit so the remaining count stays current after
        // submissions. Both paging calls pass an empty string as their first argument.
        mPresenter.getReFreshData("",selectShopId);
        mPresenter.getMineDaySourcingLimit();
    }

    @Override
    public void getLoadMoreData() {
        mPresenter.getLoadMoreData("",selectShopId);
    }

    @Override
    public void getDataFinish() {
        super.getDataFinish();

        // The submit and reset bar is shown only while the list has at least one product.
        if (null != adapt && bottomLayout != null){
            bottomLayout.setVisibility(adapt.getData().size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void onCancel(){
        finish();
    }

    public void onConfirm(){
        // Proceeds only with a valid remembered position; otherwise a toast asks for a category.
        // After this, reload skips the category request because mineSelectCategory is set.
        if (null != sourcingAddByStoreCategoryAdapter && mineLastSelectCategoryPosition >= 0 && mineLastSelectCategoryPosition < sourcingAddByStoreCategoryAdapter.getData().size()){
            mineSelectCategory = sourcingAddByStoreCategoryAdapter.getItem(mineLastSelectCategoryPosition);

            initViewsAfterSelectCategory();

            showLoading("");

            mPresenter.getMineShop();
            mPresenter.getMineDaySourcingLimit();
        }else {
            ToastHelper.warningWithicon(getString(R.string.toast_you_havent_selected_a_category));
        }

    }

    public void doSync(){

        // Both shop type and id are needed, so the sync dialog stays closed until showTabs has
        // chosen a shop.
        if (TextUtils.isEmpty(selectShopType)){
            return;
        }

        if (TextUtils.isEmpty(selectShopId)){
            return;
        }

        // The dialog is created once. Its listener reads selectShopType and selectShopId when it
        // is clicked, so it syncs whichever shop is current at that moment.
        if (null == syncDialog){
            syncDialog = NormalRemindDialog.getInstance(this).initDialog(getString(R.string.dialog_are_you_sure_to_update_product_with_cj_connect)).setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                @Override
                public void onConfirmClick() {
                    //开始同步
                    mPresenter.startSyncShop(selectShopType, selectShopId);
                }
            });
        }


        syncDialog.show();
    }

    private NormalRemindDialog syncDialog;

    @Override
    public void startEbayQuery(String cjShopId) {
        if (null != tabLayout){
            // Schedules a single progress query 5 * 1000 ms (5 seconds) later through the tab
            // layout's handler. The query is skipped if mPresenter is null when the delay ends.
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != mPresenter){
                        MineLogUtils.e("xxxxx","发起轮查一次");
                        mPresenter.queryEbaySyncProgress(cjShopId);
                    }
                }
            },5 * 1000);
        }
    }

    @Override
    public void showSyncSucceedView() {
        // A finished sync reloads the current shop's products.
        autoEnforceRefresh();
    }

    @OnClick({R.id.submitView, R.id.reSettingView})
    public void onSubmit(View view){
        if (null == dialog){
            dialog = new NormalRemindDialog(this).initDialog("");
        }

        // Submit collects the checked products. It warns and stops if none are checked, and
        // otherwise asks for confirmation before calling addSourcing with the category and the
        // similar flag.
        if (view.getId() == R.id.submitView){
            shopProductBeanList = new ArrayList<>();
            for (MineShopSoucingBean.ResultBean.ShopProductBean bean : adapt.getData()) {
                if (bean.isbChecked()){
                    shopProductBeanList.add(bean);
                }
            }

            if (shopProductBeanList.size() == 0){
                ToastHelper.warningWithicon(getString(R.string.toast_please_select_the_sourcing));
                return;
            }

            dialog.setContent(getString(R.string.label_are_you_sure_of_posting_a_sourcing_request)).setClickListener(() -> mPresenter.addSourcing(shopProductBeanList,mineSelectCategory, isSourceSimilar)).show();

        }else if (view.getId() == R.id.reSettingView){
            // Reset unchecks every product but redraws only if at least one was checked. With
            // nothing checked, a warning is shown instead.
            int selectTotal = 0;
            for (MineShopSoucingBean.ResultBean.ShopProductBean bean : adapt.getData()) {
                if (bean.isbChecked()){
                    selectTotal++;
                }
                bean.setbChecked(false);
            }

            if (selectTotal > 0){
                adapt.notifyDataSetChanged();
            }else {
                ToastHelper.warningWithicon(getString(R.string.toast_you_have_not_selected_any_products));
            }

        }
    }

    @Override
    public void showAddSourcingResultRepeat(boolean succeed,List<MineShopSoucingBean.ResultBean.ShopProductBean> repeatList) {
        // Shown only on failure, and the user cannot cancel it; the text is plural when more than
        // one item repeats. On confirm, checked items whose pid matches a repeat are dropped and
        // the rest are resent. Example: checked A, B, C with B repeated sends A and C. If every
        // item repeats, a toast is shown and nothing is sent.
        if (!succeed){
            new NormalRemindDialog(this).initDialog(
                    getString(repeatList.size() > 1 ? R.string.label_store_sourcing_add_part_repeat_s : R.string.label_store_sourcing_add_part_repeat)
            ).setCancelAble(false).setClickListener(() -> {
                shopProductBeanList = new ArrayList<>();
                for (MineShopSoucingBean.ResultBean.ShopProductBean bean : adapt.getData()) {
                    if (bean.isbChecked()){
                        shopProductBeanList.add(bean);
                    }
                }

                Iterator<MineShopSoucingBean.ResultBean.ShopProductBean> iterator = shopProductBeanList.iterator();
                while (iterator.hasNext()){
                    MineShopSoucingBean.ResultBean.ShopProductBean sourcingBean = iterator.next();

                    for (MineShopSoucingBean.ResultBean.ShopProductBean repeatPItem : repeatList) {
                        if (TextUtils.equals(sourcingBean.getPid(), repeatPItem.getPid())){
                            iterator.remove();
                            break;
                        }
                    }
                }

                if (shopProductBeanList.size() == 0){
                    ToastHelper.warningWithicon(getString(R.string.toast_please_select_the_sourcing));
                    return;
                }

                mPresenter.addSourcing(shopProductBeanList,mineSelectCategory, isSourceSimilar);
            }).show();
        }
    }

    @Override
    public void showAddSourcingResultView(boolean succeed) {
        // On success, the event is logged with the stored referrer under the ad-unit-name
        // parameter, every row is unchecked and a toast confirms. A failure produces no reaction
        // here.
        if (succeed){
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, UserDataSPHelper.getUserDataSpHelper().getGoogleReferrer());
            // 添加货源
            FirebaseAnalytics.getInstance(this).logEvent("submit_store_source",bundle);

            for (MineShopSoucingBean.ResultBean.ShopProductBean bean : adapt.getData()) {
                bean.setbChecked(false);
                adapt.notifyDataSetChanged();
            }

            ToastHelper.successWithicon(getString(R.string.toast_added_success));
        }
    }

    @Override
    public void showLimitView(long inturnLimit, long dayLimit) {
        // Shows the remaining count over the daily total. For example, dayLimit 10 and inturnLimit
        // 3 display "7/10".
        setNoneTextLabel(dayLimitAmountView,(dayLimit - inturnLimit) + "/" + dayLimit);
    }

    @OnClick(R.id.hideLimitRemindLayout)
    public void onHideLimitRemindLayout(){
        // Hides the limit reminder. Nothing in this class shows it again.
        limitRemindLayout.setVisibility(View.GONE);
    }

    @Override
    protected void setMultiLanguage() {
        super.setMultiLanguage();

        // Pairs each static label's view id with a string resource and a language code, so these
        // labels follow the chosen language.
        mMLHelper.setStaticMultiLanguageText(
                mMLHelper.getMLP(R.id.storeExistedProductLabelView,R.string.label_store_existing_product, LanguageCodeConstants.label_store_existed_product),
                mMLHelper.getMLP(R.id.selectYourCategoryLabelView,R.string.label_you_can_choose_the_category_of_your_sourcing_products_which_will_match_your_needs_accurately,LanguageCodeConstants.label_you_can_choose_the_category_of_your_sourcing_products_which_will_match_your_needs_accurately),
                mMLHelper.getMLP(R.id.cancelView, R.string.label_cancel, LanguageCodeConstants.label_cancel),
                mMLHelper.getMLP(R.id.confirmView, R.string.label_confirm, LanguageCodeConstants.label_confirm),
                mMLHelper.getMLP(R.id.syncView,R.string.label_sync, LanguageCodeConstants.label_sync),
                mMLHelper.getMLP(R.id.submitView,R.string.label_submit, LanguageCodeConstants.label_submit),
                mMLHelper.getMLP(R.id.reSettingView,R.string.label_resetting, LanguageCodeConstants.label_resetting),
                mMLHelper.getMLP(R.id.limitLabelView,R.string.label_sourcing_limit_colon, LanguageCodeConstants.label_sourcing_limit_colon)
        );

    }
}
