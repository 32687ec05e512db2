/*
 * Presenter for the home screen: each public method starts one network request through the model,
 * and its observer passes the result to the attached view. For most lists it also writes the
 * result to the local cache, which getSql..., getSP... and getLocalBanner read back so the screen
 * can show data before the network answers. The bottom recommendation feed is the involved part.
 * Refresh and load-more move the shared counters nowCurrent and pageForRecommend,
 * getNewRecommendProductList2 makes sure a temporary user id exists, and
 * getNewRecommendProductList3 posts the page, version number and saved category ids. It then walks
 * the server's pages from its starting page to the end and wraps back, and failures roll the
 * counters back so a retry asks for the same page. Other methods post tracking events, refresh
 * ticket reminders and user info, and fill the global store-type lists in Constants.
 */
package com.cj.dropshipping.general.mvp.presenter.main.index;

import android.text.TextUtils;
import android.util.Pair;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.accountmoudle.dataCore.bean.pojo.UserInfoBean;
import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.product.GetHomeZoneResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.NormalCJProductInfoPojo;
import com.cj.dropshipping.dataCore.bean.pojo.product.PersonalizedRecommendRecordBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexAdvertiseResponse;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexBannerBuryRequest;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexBannerHistoryBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexBannerListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexCheapProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexHotCategoryListBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexNewProduceBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexNewRecommBean2;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.IndexNewRecommedProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.product.index.MoreCheapProductBean;
import com.cj.dropshipping.dataCore.bean.pojo.user.QueryPlatformResponse;
import com.cj.dropshipping.dataCore.bean.pojo.user.TicketRemindResponse;
import com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexProductBean;
import com.cj.dropshipping.dataCore.bean.realm.IndexRecommProduct2;
import com.cj.dropshipping.dataCore.bean.request.product.ViewMoreFilterRequest;
import com.cj.dropshipping.dataCore.manager.StoreDataManager;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.mvp.contract.main.index.IndexContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.event.NormalSingleEvent;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.dataCore.pojo.ServiceLargeLogoOss;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Most onNext bodies return early when mView has been cleared before the response arrives, so no
 * view method is called on a detached screen.
 */
public class IndexAppPresenter extends BaseAppPresenter<IndexContract.View> implements IndexContract.Presenter {
    /**
     * Page size sent for the trending list requested with timeFlag Dropshipping.
     */
    private final int INDEX_SHOW_PRODUCT_COUNT = 12;
    /**
     * Page size sent for the latest-arrivals list requested with timeFlag month.
     */
    private final int INDEX_NEW_PRODUCT_COUNT = 6;
    /**
     * Page counter for the recommendation feed. A value of 1 means the result replaces the list
     * and the SQL_TAG_RECOMMEND cache, and higher values append. Load-more raises it and failed
     * requests lower it again, but never below 1.
     */
    private int nowCurrent = 1;
    /**
     * Items requested per recommendation page; the deprecated feed also treats a page shorter than
     * this as the last one.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Server page of the personalised feed; -1 means no page is known yet. In that case the
     * request sends a null page and the first valid response supplies the starting page. Example:
     * the server answers pageNumber 3, so this becomes 3 and the next load-more asks for 4.
     */
    private int pageForRecommend = -1;
    /**
     * Recommendation version sent with the last request; it is replaced when a product in the
     * response carries a different non-empty version.
     */
    private String versionNumForRecommed = "";
    /**
     * Category ids from the saved personal-recommend records, sent as categoryIdList. The list is
     * final, so reLoadCategoryIdsForNewRecommend clears and refills it on each refresh instead of
     * replacing it.
     */
    private final List<String> categoryIds = new ArrayList<>(4);
    /**
     * Wrap-around state for the personalised feed; null until a refresh or the first non-empty
     * response creates it.
     */
    private PageRecommendInfo pageObj;

    public IndexAppPresenter() {
    }

    /**
     * Tracks how far the personalised feed has gone around. maxPage holds the page the server
     * started at, and bEnd turns true once the feed has passed the last page and restarted from
     * page 1, so reaching maxPage again ends the feed.
     */
    public static class PageRecommendInfo {
        private int maxPage = 20;
        private boolean bEnd;


        public PageRecommendInfo() {
        }

        /**
         * Clears the wrap flag and sets a new starting page in one step.
         */
        public void reset(int fMaxPage) {
            bEnd = false;
            maxPage = fMaxPage;
        }

        /**
         * Form used by refresh (false, 20) and by the first valid response (false, starting page).
         */
        public PageRecommendInfo(boolean fbEnd, int fMaxPage) {
            bEnd = fbEnd;
            maxPage = fMaxPage;
        }

        public boolean isbEnd() {
            return bEnd;
        }

        public void setbEnd(boolean bEnd) {
            this.bEnd = bEnd;
        }

        public int getMaxPage() {
            return maxPage;
        }

        public void setMaxPage(int maxPage) {
            this.maxPage = maxPage;
        }
    }

    /**
     * Loads the low-price list with no parameters; each item is tagged SQL_TAG_CHEAP so
     * getSqlCheapProductList can read the cached copy back.
     */
    @Override
    public void getCheapProductList() {
        StringKeyValueHashMap paramsHashMap = new StringKeyValueHashMap();

        addSubscribe(getModel().postIndexCheapProduct(paramsHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndexCheapProductBean>(mView, false) {
                    @Override
                    public void onNext(IndexCheapProductBean result) {
                        if (result.bResponseSuccess() && result.getResult() != null) {
                            List<IndexProductBean> cheapDatas = result.getResult();
                            for (IndexProductBean indexProductBean : cheapDatas) {
                                // The tag is set before saving so the cached items carry the key
                                // they were stored under.
                                indexProductBean.setMineSqlTag("SQL_TAG_CHEAP");
                            }
                            mView.showCheapProductListView(cheapDatas);
                            //存数据库
                            SPHelper.getSpHelper().saveIndexProductList(cheapDatas, "SQL_TAG_CHEAP");
                        }
                    }

                    // Empty override: super.onError is not called, so a failure is silent and the
                    // cached list stays as it was.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /** 最新上架接口 */
    @Override
    public void getNewProductList() {
        // Uses the same endpoint as getDropShippingProductList; timeFlag month and a page size of
        // 6 select the latest-arrivals list.
        StringKeyValueHashMap paramsHashMap = new StringKeyValueHashMap();
        paramsHashMap.addParam("timeFlag", "month").addParam("pageSize", String.valueOf(INDEX_NEW_PRODUCT_COUNT));
        addSubscribe(getModel().postIndexNewProduct(paramsHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndexNewProduceBean>(mView, false) {
                    @Override
                    public void onNext(IndexNewProduceBean result) {
                        if (result.bResponseSuccess() && result.bResponseSuccess() && result.getResult() != null) {
                            List<IndexProductBean> newDatas = result.getResult();
                            for (IndexProductBean indexProductBean : newDatas) {
                                indexProductBean.setMineSqlTag("SQL_TAG_NEW");
                            }
                            //更新数据库
                            SPHelper.getSpHelper().saveIndexProductList(newDatas, "SQL_TAG_NEW");
                            mView.showNewProductListView(newDatas);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void getDropShippingProductList() {
        StringKeyValueHashMap paramsHashMap = new StringKeyValueHashMap();
        // Shares postIndexNewProduct with getNewProductList; only timeFlag and the page size of 12
        // differ.
        paramsHashMap.addParam("timeFlag", "Dropshipping").addParam("pageSize", String.valueOf(INDEX_SHOW_PRODUCT_COUNT));
        addSubscribe(getModel().postIndexNewProduct(paramsHashMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndexNewProduceBean>(mView, false) {
                    @Override
                    public void onNext(IndexNewProduceBean result) {
                        if (result.bResponseSuccess() && result.getResult() != null) {
                            List<IndexProductBean> newDatas = result.getResult();
                            // An empty result returns before tagging and saving, so the cached
                            // trending list and the screen keep their previous items.
                            if (CommonUtils.listIsEmpty(newDatas)) {
                                return;
                            }

                            for (IndexProductBean indexProductBean : newDatas) {
                                indexProductBean.setMineSqlTag("SQL_TAG_TRENDING");
                            }
                            mView.showTrendingProductListView(newDatas);
                            //更新数据库
                            SPHelper.getSpHelper().saveIndexProductList(newDatas, "SQL_TAG_TRENDING");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public List<IndexHotCategoryListBean.ResultBean> getSPHotCategoryList() {
        // Hot categories are cached as one JSON string by getHotCategory; a blank string means
        // nothing has been saved yet.
        if (TextUtils.isEmpty(SPHelper.getSpHelper().getIndexHotCategory())) {
            return new ArrayList<>();
        }

        // A string that Gson cannot parse into the list type falls back to an empty list instead
        // of throwing to the view.
        try {
            return new Gson().fromJson(SPHelper.getSpHelper().getIndexHotCategory(), new TypeToken<List<IndexHotCategoryListBean.ResultBean>>() {
            }.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 读取SQL
     */
    @Override
    public List<IndexProductBean> getSqlTrendingProductList() {
        // Reads the list saved by getDropShippingProductList. A missing entry becomes an empty
        // list so callers need no null check, and the readers below follow the same rule.
        List<IndexProductBean> indexTrendingProducts = SPHelper.getSpHelper().getIndexProductList("SQL_TAG_TRENDING");
        if (indexTrendingProducts == null) {
            return new ArrayList<>();
        }

        return indexTrendingProducts;
    }

    @Override
    public List<IndexProductBean> getSqlNewProductList() {
        // Cache written by getNewProductList under SQL_TAG_NEW.
        List<IndexProductBean> indexNewProducts = SPHelper.getSpHelper().getIndexProductList("SQL_TAG_NEW");
        if (indexNewProducts == null) {
            return new ArrayList<>();
        }

        return indexNewProducts;
    }

    @Override
    public List<IndexProductBean> getSqlCheapProductList() {
        // Cache written by getCheapProductList under SQL_TAG_CHEAP.
        List<IndexProductBean> indexCheapProducts = SPHelper.getSpHelper().getIndexProductList("SQL_TAG_CHEAP");
        if (indexCheapProducts == null) {
            return new ArrayList<>();
        }

        return indexCheapProducts;
    }

    @Override
    public List<IndexRecommProduct2> getSqlServicePageProductList() {
        // Cache written by getServiceList, holding IndexRecommProduct2 items converted from the
        // service product list.
        List<IndexRecommProduct2> indexRecommProducts = SPHelper.getSpHelper().getIndexRecommendList("SQL_TAG_Service_page");
        if (indexRecommProducts == null) {
            return new ArrayList<>();
        }

        return indexRecommProducts;
    }

    @Override
    @Deprecated
    public List<IndexProductBean> getSqlRemmendProductList() {
        // Reads SQL_TAG_RECOMMEND through the IndexProductBean accessor, which matches what the
        // deprecated getNewRecommendProductList writes.
        List<IndexProductBean> indexRecommProducts = SPHelper.getSpHelper().getIndexProductList("SQL_TAG_RECOMMEND");
        if (indexRecommProducts == null) {
            return new ArrayList<>();
        }

        return indexRecommProducts;
    }

    @Override
    public List<IndexRecommProduct2> getSqlRemmendProductList2() {
        // Reads SQL_TAG_RECOMMEND through the recommend-list accessor, which matches what
        // getNewRecommendProductList3 writes when nowCurrent is 1.
        List<IndexRecommProduct2> indexRecommProducts = SPHelper.getSpHelper().getIndexRecommendList("SQL_TAG_RECOMMEND");
        if (indexRecommProducts == null) {
            return new ArrayList<>();
        }

        return indexRecommProducts;
    }

    /**
     * 刷新
     */
    @Override
    public void getRefreshProductList() {
        // Category ids are reloaded first so the request carries the latest saved browsing
        // categories.
        reLoadCategoryIdsForNewRecommend();
        // Resetting to 1 makes the response replace the list and the cache instead of appending.
        nowCurrent = 1;
        // A known page is advanced rather than restarted, so each pull-to-refresh shows the next
        // server page. Example: with page 4 on screen, refresh requests page 5 and displays it as
        // fresh content.
        if (pageForRecommend != -1) {
            pageForRecommend += 1;
        } else {
            // With no page known yet, the wrap state is reset and the request goes out with a null
            // page so the server chooses where to start.
            pageObj = new PageRecommendInfo(false, 20);
        }
        getNewRecommendProductList2();
    }

    @Override
    public void getMoreRecommendData(boolean fbContRecommend) {
        // nowCurrent always moves, so the response appends. pageForRecommend moves only when the
        // caller asks to continue; otherwise the same server page is requested again.
        nowCurrent += 1;

        if (fbContRecommend) {
            pageForRecommend += 1;
        }
        getNewRecommendProductList2();
    }

    /**
     * 首页推荐商品
     */
    @Override
    @Deprecated
    public void getNewRecommendProductList() {
        // Deprecated feed, paged by nowCurrent instead of pageForRecommend and sending a fixed
        // English language.
        StringKeyValueHashMap paramsHashMap_ = new StringKeyValueHashMap();
        paramsHashMap_.addParam("page", "" + nowCurrent).addParam("size", "" + PAGE_SIZE).addParam("language", "en");

        addSubscribe(getModel().postNewRecommendProductList(paramsHashMap_)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndexNewRecommedProductBean>(mView, false) {
                    @Override
                    public void onNext(IndexNewRecommedProductBean result) {
                        // Unlike the other observers, this one also checks the result itself for
                        // null.
                        if (result != null && result.bResponseSuccess() && result.getData() != null) {
                            List<IndexProductBean> newRecommedProducts = result.getData().getContent();
                            // On an empty first page the view shows its empty state and the cache
                            // is cleared, so a later start does not show stale items. On a later
                            // page the view only reports the end.
                            if (newRecommedProducts == null || newRecommedProducts.size() == 0) {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                    // 为空时清空缓存列表
                                    SPHelper.getSpHelper().saveIndexProductList(new ArrayList<>(), "SQL_TAG_RECOMMEND");
                                } else {
                                    mView.showNoMoreData();
                                }
                            } else {
                                if (nowCurrent == 1) {
                                    List<IndexProductBean> recommedProducts = result.getData().getContent();
                                    for (IndexProductBean indexProductBean : recommedProducts) {
                                        indexProductBean.setMineSqlTag("SQL_TAG_RECOMMEND");
                                    }
                                    mView.showRefreshData(newRecommedProducts);
                                    //刷新数据库
                                    SPHelper.getSpHelper().saveIndexProductList(recommedProducts, "SQL_TAG_RECOMMEND");
                                } else {
                                    mView.showLoadMoreData(newRecommedProducts);
                                }

                                // A short page is the last one. Example: with PAGE_SIZE 20, a page
                                // of 13 items is appended and then load-more stops.
                                if (newRecommedProducts.size() < PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // After a failed response the counter is undone so the next load-more
                            // repeats the same page; page 1 is never lowered.
                            if (nowCurrent > 1) {
                                nowCurrent -= 1;
                            }
                            toastErrorMsg(getString(R.string.toast_request_error));
                        }
                        // Called on every path through onNext so the view can stop its refresh or
                        // load-more indicator.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (nowCurrent > 1) {
                            nowCurrent -= 1;
                        }
                        mView.getDataFinish();
                    }
                }));
    }

    /**
     * 重新加载类别id数组
     */
    @Override
    public void reLoadCategoryIdsForNewRecommend() {
        if (!CommonUtils.listIsEmpty(categoryIds)) {
            categoryIds.clear();
        }

        // Records with an empty category id are skipped. The others are added in saved order, and
        // duplicates in the records are kept.
        List<PersonalizedRecommendRecordBean> personalizedRecommendRecordBeans = SPHelper.getSpHelper().getPersonalRecommendCategoryDatas();
        for (PersonalizedRecommendRecordBean personalizedRecommendRecordBean : personalizedRecommendRecordBeans) {
            if (!TextUtils.isEmpty(personalizedRecommendRecordBean.getCategoryId())) {
                categoryIds.add(personalizedRecommendRecordBean.getCategoryId());
            }
        }
    }

    /**
     * Returns the saved recommendation version, or an empty string when none is saved or it was
     * saved more than 48 hours ago.
     */
    private String getVersionNum() {
        // 版本号保存超过两天(48小时)则替换成空字符串
        Pair<String, Long> versionNumAndTime = UserDataManager.instance().getVersionNumAndTimeForPersonalRecomm();
        String versionNum;
        if (versionNumAndTime != null) {
            // The limit 1000*60*60*48 is 172,800,000 ms. Example: a version saved 50 hours ago is
            // older than that, so an empty string is returned and sent instead of it.
            if (!TextUtils.isEmpty(versionNumAndTime.first) && versionNumAndTime.second != null && (DateUtils.getCurrentTime() - versionNumAndTime.second) > 1000 * 60 * 60 * 48) {
                versionNum = "";
            } else {
                // Also reached when the saved time is null; the version is then used without an
                // age check.
                versionNum = versionNumAndTime.first;
            }
        } else {
            versionNum = "";
        }
        return versionNum;
    }

    @Override
    public void getNewRecommendProductList2() {
        // 首先获取tempUserId,存在直接执行；不存在，先获取，后执行
        String tempUserId = UserDataManager.instance().getUserIdIncludeTempUser();
        // When neither a user id nor a temporary id is stored, a temporary id is requested before
        // the feed call is made.
        if (CommonUtils.strIsEmpty(tempUserId)) {
            StringKeyValueHashMap paramsHashMap = new StringKeyValueHashMap();
            addSubscribe(getModel().postTempUserId(paramsHashMap)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            super.onNext(baseResponse);
                            if (baseResponse.bResponseSuccess() && !CommonUtils.strIsEmpty(baseResponse.getResult())) {
                                // The new id is used for this request at once and saved, so later
                                // calls skip the extra request.
                                getNewRecommendProductList3(baseResponse.getResult());
                                UserDataManager.instance().saveTempUserId(baseResponse.getResult());
                            } else {
                                // Without an id the feed request is not made, so the page counters
                                // are rolled back and the view's loading state is ended.
                                rollBackRecommendPage();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            rollBackRecommendPage();
                        }
                    }));
        } else {
            getNewRecommendProductList3(tempUserId);
        }
    }

    /**
     * Undoes the increments made by refresh or load-more after a request that produced no data.
     * Counters at 1 or below, including the -1 sentinel, are left alone.
     */
    private void rollBackRecommendPage() {
        if (nowCurrent > 1) {
            nowCurrent -= 1;
        }
        if (pageForRecommend > 1) {
            pageForRecommend -= 1;
        }
        mView.getDataFinish();
    }

    /**
     * 获取个性推荐商品
     */
    private void getNewRecommendProductList3(String tempUserId) {
        // Read on every request so an expired version is dropped even in a long session.
        versionNumForRecommed = getVersionNum();

        HashMap<String, Object> postParams = new HashMap<>();
        // The -1 sentinel is sent as null, letting the server pick the starting page it reports
        // back in pageNumber.
        postParams.put("page", pageForRecommend != -1 ? String.valueOf(pageForRecommend) : null);
        postParams.put("size", PAGE_SIZE);
        postParams.put("language", "en");
        postParams.put("versionNum", versionNumForRecommed);

        // An empty argument falls back to the stored id.
        postParams.put("tempUserId", CommonUtils.strIsEmpty(tempUserId) ? UserDataManager.instance().getUserIdIncludeTempUser() : tempUserId);
        postParams.put("requestSource", 1);
        postParams.put("categoryIdList", categoryIds);

        addSubscribe(getModel().postNewRecommendProductList2(postParams)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndexNewRecommBean2>(mView, false) {
                    @Override
                    public void onNext(IndexNewRecommBean2 result) {
                        // The response may arrive after the view has detached; nothing is done
                        // then.
                        if (IndexAppPresenter.this.mView == null) {
                            return;
                        }

                        if (result.bResponseSuccess() && result.getData() != null) {
                            List<IndexRecommProduct2> newRecommedProducts = result.getData().getContent();
                            // An empty page ends the feed in every case. On the first page it also
                            // shows the empty view and clears the cached recommendation list.
                            if (newRecommedProducts == null || newRecommedProducts.size() == 0) {
                                if (nowCurrent == 1) {
                                    mView.showEmptyView();
                                    // 为空时清空缓存列表
                                    SPHelper.getSpHelper().saveIndexRecommendProductList(new ArrayList<>(), "SQL_TAG_RECOMMEND");
                                }
                                mView.showNoMoreData();
                            } else {
                                // Guards the wrap checks below when no refresh has created the
                                // state yet.
                                if (pageObj == null) {
                                    pageObj = new PageRecommendInfo();
                                }
                                // 数据有效，记录当前maxPage
                                if (-1 == pageForRecommend && CommonUtils.canParseInt(result.getData().getPageNumber())) {
                                    pageForRecommend = Integer.parseInt(result.getData().getPageNumber());
                                    pageObj = new PageRecommendInfo(false, pageForRecommend);
                                }

                                // Only the first product with a differing non-empty version is
                                // acted on; the break stops the scan there, and null entries are
                                // skipped.
                                for (IndexRecommProduct2 indexRecommProduct2 : newRecommedProducts) {
                                    if (indexRecommProduct2 == null) {
                                        continue;
                                    }

                                    // 推荐版本号不为空且与当前版本号不同时，更新当前推荐的版本号
                                    if (!TextUtils.isEmpty(indexRecommProduct2.getVersionNum()) && !TextUtils.equals(versionNumForRecommed, indexRecommProduct2.getVersionNum())) {
                                        // A change from one known version to another clears the
                                        // saved browsing categories and the page, so the next
                                        // request sends a null page again. A first version after
                                        // an empty one is only recorded.
                                        if (!TextUtils.isEmpty(versionNumForRecommed)) {
                                            // 清空个性推荐记录，并重置页码
                                            addSubscribe(SPHelper.getSpHelper().clearCategoryToPersonalRecommend());
                                            pageForRecommend = -1;
                                        }

                                        // 更新版本号和保存时间戳
                                        versionNumForRecommed = indexRecommProduct2.getVersionNum();
                                        // The time is saved with the version so getVersionNum can
                                        // expire it after 48 hours.
                                        UserDataManager.instance().setVersionNumAndTimeForPersonalRecomm(new Pair<>(indexRecommProduct2.getVersionNum(), DateUtils.getCurrentTime()));
                                        break;
                                    }
                                }

                                // nowCurrent 1 means refresh: items are tagged and cached so
                                // getSqlRemmendProductList2 can show them on the next start, while
                                // later pages are only appended.
                                if (nowCurrent == 1) {
                                    List<IndexRecommProduct2> recommedProducts = result.getData().getContent();
                                    for (IndexRecommProduct2 indexRecommProduct2 : recommedProducts) {
                                        indexRecommProduct2.setMineSqlTag("SQL_TAG_RECOMMEND");
                                    }
                                    mView.showRefreshData(newRecommedProducts);
                                    //刷新数据库
                                    SPHelper.getSpHelper().saveIndexRecommendProductList(recommedProducts, "SQL_TAG_RECOMMEND");
                                } else {
                                    mView.showLoadMoreData(newRecommedProducts);
                                }

                                // This is the end of the server's pages. If the feed started at
                                // page 1 everything has been seen and it ends. Otherwise the page
                                // is set to 1 and bEnd marks the wrap, so the pages before the
                                // starting one follow. Example: with start 3 and 5 total pages,
                                // pages 3, 4 and 5 are shown, then the counter drops to 1 and
                                // load-more continues upward.
                                if (pageForRecommend >= result.getData().getTotalPages()) {
                                    if (pageObj.getMaxPage() == 1) {
                                        mView.showNoMoreData();
                                    } else {
                                        pageForRecommend = 1;
                                        pageObj.setbEnd(true);
                                    }
                                } else if (pageObj.isbEnd() && pageForRecommend >= pageObj.getMaxPage()) {
                                    mView.showNoMoreData();
                                }
                            }
                        } else {
                            // Rolling the page back lets the next load-more ask for it again; page
                            // 1 and the -1 sentinel stay as they are.
                            if (pageForRecommend > 1) {
                                pageForRecommend -= 1;
                            }
                            toastErrorMsg(getString(R.string.toast_request_error));
                            // Reports the failed response to Sentry as a warning, tagged with the
                            // page number and carrying the server message.
                            Sentry.withScope(new ScopeCallback() {
                                @Override
                                public void run(IScope scope) {
                                    scope.setTag("apiError", "False");
                                    scope.setTag("location", "首页底部分页展示失败：" + pageForRecommend);
                                    Sentry.captureMessage("首页底部分页展示onError:" + result.getMessage(), SentryLevel.WARNING);
                                }
                            });
                        }
                        // Reached on success and on a failed response, so the view always ends its
                        // loading state.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors roll the page back the same way, without the toast or the
                        // Sentry report.
                        if (pageForRecommend > 1) {
                            pageForRecommend -= 1;
                        }
                        mView.getDataFinish();
                    }
                }));
    }

    @Override
    public void getHotCategory() {
        HashMap<String, Object> postParams = new HashMap<>();
        // Requests four categories; the reply is still trimmed to four below in case the server
        // returns more.
        postParams.put("size", 4);
        addSubscribe(getModel().postHotCategoryList(postParams)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndexHotCategoryListBean>(mView, false) {
                    @Override
                    public void onNext(IndexHotCategoryListBean result) {
                        if (IndexAppPresenter.this.mView == null) {
                            return;
                        }
                        if (result.bResponseSuccess() && result.getResult() != null) {
                            List<IndexHotCategoryListBean.ResultBean> finalList = new ArrayList<>();
                            /**最多显示4个*/
                            if (result.getResult().size() > 4) {
                                // subList keeps the first four entries in server order.
                                finalList = result.getResult().subList(0, 4);
                            } else {
                                finalList = result.getResult();
                            }
                            mView.showHotCategoryListView(finalList);

                            //缓存
                            SPHelper.getSpHelper().saveIndexHotCategory(new Gson().toJson(finalList));
                        }
                    }

                    // Errors are ignored without calling super.onError.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    @Override
    public List<IndexBannerBean> getLocalBanner() {
        // Returns whatever getNetBanner last saved.
        return SPHelper.getSpHelper().getIndexBannerList();
    }

    @Override
    public void getNetBanner() {
        StringKeyValueHashMap strKeyValueMap = new StringKeyValueHashMap().addParam("platformType", "2");
        addSubscribe(getModel().postIndexBannerList(strKeyValueMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndexBannerListBean>(mView, false) {
                    @Override
                    public void onNext(IndexBannerListBean result) {
                        if (IndexAppPresenter.this.mView == null) {
                            return;
                        }
                        if (result.bResponseSuccess() && result.getResult() != null) {
                            List<IndexBannerBean> indexBannerBeans = result.getResult();
                            Iterator<IndexBannerBean> iterator = indexBannerBeans.iterator();
                            // Banners without an app image are removed in place before display and
                            // caching; null entries are not removed by this check.
                            while (iterator.hasNext()) {
                                IndexBannerBean bean = iterator.next();
                                if (bean != null && TextUtils.isEmpty(bean.getAppImg())) {
                                    iterator.remove();
                                }
                            }
                            mView.showNewBannerList(indexBannerBeans);

                            //存数据库
                            SPHelper.getSpHelper().saveIndexBannerList(indexBannerBeans);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void markBannerClick(String fId) {
        StringKeyValueHashMap strKeyValueMap = new StringKeyValueHashMap();
        strKeyValueMap.put("bannerId", fId);
        // No observer here handles the result; the request is only registered through
        // addObservable.
        addObservable(getModel().markBannerClick(strKeyValueMap).compose(RxUtils.rxSchedulerHelper()));
    }

    @Override
    public void getIndexAdvertiseData() {
        addSubscribe(getModel().getIndexAdvertiseData()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndexAdvertiseResponse>(mView, false) {
                    @Override
                    public void onNext(IndexAdvertiseResponse response) {
                        if (IndexAppPresenter.this.mView == null) {
                            return;
                        }
                        // A failed or empty result sends null to the view, as a network error
                        // does, so the view has one case for no advertisement.
                        if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getResult())) {
                            List<IndexAdvertiseResponse.ResultBean> result = response.getResult();
                            Iterator<IndexAdvertiseResponse.ResultBean> iterator = result.iterator();
                            while (iterator.hasNext()) {
                                IndexAdvertiseResponse.ResultBean bean = iterator.next();
                                // Entries with an empty image are dropped; if all of them are
                                // dropped, the view still receives an empty, non-null list.
                                if (CommonUtils.strIsEmpty(bean.getImg())) {
                                    iterator.remove();
                                }
                            }
                            mView.showIndexAdvertiseData(result);
                        } else {
                            mView.showIndexAdvertiseData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showIndexAdvertiseData(null);
                    }
                }));
    }

    @Override
    public void postIndexOutBannerList() {
        // Asks for the first page of four banners, sent as string parameters.
        StringKeyValueHashMap strKeyValueMap = new StringKeyValueHashMap()
                .addParam("pageNum", "1")
                .addParam("pageSize", "4")
                .addParam("status", "3")
                .addParam("platformType", "2");
        addSubscribe(getModel().postIndexOutBannerList(strKeyValueMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<IndexBannerHistoryBean>(mView, false) {
                    @Override
                    public void onNext(IndexBannerHistoryBean result) {
                        if (IndexAppPresenter.this.mView == null) {
                            return;
                        }
                        // The history is shown only when exactly four banners come back; any other
                        // count goes to showBannerHistoryFailed.
                        if (result.bResponseSuccess() && result.getResult() != null && result.getResult().getBannerList() != null &&
                                result.getResult().getBannerList().size() == 4) {
                            mView.showBannerHistory(result.getResult().getBannerList());
                        } else {
                            mView.showBannerHistoryFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error calls neither view method.
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void bannerBuriedPoint(IndexBannerBuryRequest fRequest) {
        // Sent like markBannerClick, with no response handling here.
        addObservable(getModel().bannerBuriedPoint(fRequest).compose(RxUtils.rxSchedulerHelper()));
    }

    /**
     * 保存类别到个性推荐记录
     */
    @Override
    public void saveCategoryToPersonalRecommend(String categoryId) {
        // Empty ids are ignored. The saved records later feed categoryIds through
        // reLoadCategoryIdsForNewRecommend.
        if (!TextUtils.isEmpty(categoryId)) {
            addSubscribe(SPHelper.getSpHelper().saveCategoryToPersonalRecommend(categoryId));
        }
    }

    @Override
    public void searchBuryPointUp(String actionType, String eventId) {
        // Builds a JSON body with one event under list, carrying the caller's action type and
        // event id, a click count of 1, the app version, the current time in ms and the session
        // token.
        HashMap<String, Object> postParams = new HashMap<>();
        List<HashMap<String, Object>> hashMapList = new ArrayList<>();
        postParams.put("applicationId", "YOUR_APPLICATION_ID");
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("actionType", actionType);
        stringStringHashMap.put("applicationVersion", Constants.getLocalVersionName());
        stringStringHashMap.put("clickCount", 1);
        stringStringHashMap.put("elementId", "");
        stringStringHashMap.put("eventId", eventId);
        stringStringHashMap.put("timestamp", System.currentTimeMillis());
        stringStringHashMap.put("token", Constants.token);
        hashMapList.add(stringStringHashMap);
        postParams.put("list", hashMapList);
        addSubscribe(getModel().searchBuryPointUp(new Gson().toJson(postParams))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse baseFindGoodsResponse) {
                        super.onNext(baseFindGoodsResponse);
                    }

                    // Tracking failures are swallowed without calling super.onError.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * Same payload as searchBuryPointUp, but with a fixed action type and event id and without
     * clickCount.
     */
    public void buryPointUp() {
        HashMap<String, Object> postParams = new HashMap<>();
        List<HashMap<String, Object>> hashMapList = new ArrayList<>();
        postParams.put("applicationId", "YOUR_APPLICATION_ID");
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("actionType", "RankingList_queue");
        stringStringHashMap.put("applicationVersion", Constants.getLocalVersionName());
        stringStringHashMap.put("elementId", "");
        stringStringHashMap.put("eventId", "NCJ001-037");
        stringStringHashMap.put("timestamp", System.currentTimeMillis());
        stringStringHashMap.put("token", Constants.token);
        hashMapList.add(stringStringHashMap);
        postParams.put("list", hashMapList);
        addSubscribe(getModel().searchBuryPointUp(new Gson().toJson(postParams))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView) {
                    @Override
                    public void onNext(BaseNoResultResponse baseFindGoodsResponse) {
                        super.onNext(baseFindGoodsResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /**
     * 查询未处理的工单数量并显示提醒
     *
     * @param fReset 为true时直接显示提醒
     */
    @Override
    public void untreatedIssueNum(boolean fReset) {
        StringKeyValueHashMap strKeyValueMap = new StringKeyValueHashMap();
        addSubscribe(getModel().untreatedIssueNum(strKeyValueMap)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<TicketRemindResponse>(mView) {
                    @Override
                    public void onNext(TicketRemindResponse baseResponse) {
                        if (IndexAppPresenter.this.mView == null) {
                            return;
                        }
                        if (baseResponse.bResponseSuccess() && baseResponse.getData() != null) {
                            // Counts are passed to the view before deciding whether the reminder
                            // itself is shown.
                            mView.showUnReadMessageCount(baseResponse.getData());
                            // A true fReset shows the reminder regardless of the counts.
                            if (fReset) {
                                mView.showTicketRemind(true);
                            } else {
                                // Otherwise the reminder appears on the day's first request when
                                // any of the four pending counts is above zero, or whenever
                                // Constants.IS_SHOW_MESSAGE_REMIND is set. Example: a first
                                // request today with one resend and nothing else pending shows it.
                                if (baseResponse.getData().isTodayFirstRequest() &&
                                        (baseResponse.getData().getPendingIssueNum() > 0 || baseResponse.getData().getResendQty() > 0 ||
                                                baseResponse.getData().getWaitPickQty() > 0 || baseResponse.getData().getWholesaleLogisticsEnquiryNum() > 0)) {
                                    mView.showTicketRemind(true);
                                } else {
                                    if (Constants.IS_SHOW_MESSAGE_REMIND) {
                                        mView.showTicketRemind(true);
                                    }
                                }
                            }
                        } else {
                            // A failed response goes to the common login-status handling instead
                            // of the view.
                            moudle.cj.common.utils.CommonUtils.processLoginStatus(baseResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    @Override
    public void getHomeZone() {
        addSubscribe(getModel().getHomeZone()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<GetHomeZoneResponse>(mView) {
                    @Override
                    public void onNext(GetHomeZoneResponse response) {
                        super.onNext(response);
                        if (IndexAppPresenter.this.mView == null) {
                            return;
                        }
                        // A failed response or an empty zone list sends an empty list, so the view
                        // always receives a non-null list.
                        if (response.bResponseSuccess() && response.getData() != null && !CommonUtils.listIsEmpty(response.data.getZoneDetailList())) {
                            mView.showZoneData(response.getData().getZoneDetailList());
                        } else {
                            mView.showZoneData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    /***获取服务商品*/
    @Override
    public void getServiceList() {
        // The loading indicator is hidden in both onNext and onError.
        mView.showLoading();
        ViewMoreFilterRequest fRequest = new ViewMoreFilterRequest();
        // Fixed filter: page 1, 36 products, type 9, warehouse inventory start 0.
        fRequest.setPage("1");
        fRequest.setSize("36");
        fRequest.setType("9");
        fRequest.setStartWarehouseInventory(0);

        addSubscribe(getModel().postCheapProductList(fRequest).compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<MoreCheapProductBean>(mView) {
                    @Override
                    public void onNext(MoreCheapProductBean baseResponse) {
                        super.onNext(baseResponse);
                        if (IndexAppPresenter.this.mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // The store-platform query runs after the service list whether the request
                        // succeeded or not; onError does the same.
                        queryPlatformAuthor();
                        if (baseResponse.bResponseSuccess() && baseResponse.getResult() != null && baseResponse.getResult().getProductList() != null
                                && baseResponse.getResult().getProductList().size() > 0) {
                            List<NormalCJProductInfoPojo> productInfoPojoList = baseResponse.getResult().getProductList();
                            List<IndexRecommProduct2> recommProductList = new ArrayList<>();
                            // Each product is wrapped as IndexRecommProduct2 and tagged, so
                            // getSqlServicePageProductList can read the cached copy.
                            for (NormalCJProductInfoPojo productInfoPojo : productInfoPojoList) {
                                IndexRecommProduct2 product2 = new IndexRecommProduct2(productInfoPojo);
                                product2.setMineSqlTag("SQL_TAG_Service_page");
                                recommProductList.add(product2);
                            }
                            //存数据库
                            SPHelper.getSpHelper().saveIndexRecommendProductList(recommProductList, "SQL_TAG_Service_page");
                            mView.showServicePageData(recommProductList);
                        } else if (baseResponse.bResponseSuccess() && baseResponse.getResult() != null) {
                            int size = 0;
                            if (baseResponse.getResult().getProductList() != null) {
                                size = baseResponse.getResult().getProductList().size();
                            }
                        } else {
                            // Only a failed response shows the server message.
                            toastErrorMsg(baseResponse.getMessage());
                        }
                        // getDataFinish is called only from onNext, not from onError.
                        mView.getDataFinish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (IndexAppPresenter.this.mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        queryPlatformAuthor();
                    }
                }));
    }

    /**
     * 查询授权平台
     */
    @Override
    public void queryPlatformAuthor() {
        StringKeyValueHashMap paramsHashMap = new StringKeyValueHashMap();
        // The empty parameter map is sent as its JSON string.
        addSubscribe(getModel().queryPlatformAuthor(paramsHashMap.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<QueryPlatformResponse>(mView, false) {
                    @Override
                    public void onNext(QueryPlatformResponse response) {
                        super.onNext(response);
                        if (IndexAppPresenter.this.mView == null) {
                            return;
                        }
                        if (response.bResponseSuccess() && !CommonUtils.listIsEmpty(response.getData())) {
                            List<QueryPlatformResponse.DataDTO> list = response.getData();
                            // App-known store types, compared case-insensitively against the
                            // server's platform types.
                            List<String> all_store_type = StoreDataManager.getLocalAllStoreType();
                            if (Constants.ALL_STORE_TYPE_ERP == null) {
                                Constants.ALL_STORE_TYPE_ERP = new ArrayList<>();
                            }

                            for (QueryPlatformResponse.DataDTO dataDTO : list) {
                                //businessType为0的是erp平台
                                if (dataDTO.getBusinessType() == 0 && !Constants.ALL_STORE_TYPE_ERP.contains(dataDTO.getShopPlatformType().toLowerCase(Locale.ROOT))) {
                                    Constants.ALL_STORE_TYPE_ERP.add(dataDTO.getShopPlatformType().toLowerCase(Locale.ROOT));
                                }

                                for (String storeType : all_store_type) {
                                    //平台type在本应用中存在且需显示时，记录该平台
                                    if (dataDTO.isIsShow() && storeType.equalsIgnoreCase(dataDTO.getShopPlatformType())) {
                                        // Both lists are created together when ALL_STORE_TYPE is
                                        // missing.
                                        if (Constants.ALL_STORE_TYPE == null) {
                                            Constants.ALL_STORE_TYPE = new ArrayList<>();
                                            Constants.ALL_STORE_TYPE_LOWER = new ArrayList<>();
                                        }
                                        if (!Constants.ALL_STORE_TYPE.contains(storeType)) {
                                            Constants.ALL_STORE_TYPE.add(storeType);
                                        }
                                        if (!Constants.ALL_STORE_TYPE_LOWER.contains(storeType.toLowerCase(Locale.ROOT))) {
                                            Constants.ALL_STORE_TYPE_LOWER.add(storeType.toLowerCase(Locale.ROOT));
                                        }
                                    }
                                }
                            }

                            ArrayList<String> arrayList = new ArrayList<>();
                            // Makes sure the lowercase list exists for the loop below even when no
                            // platform matched above.
                            if (Constants.ALL_STORE_TYPE_LOWER == null) {
                                Constants.ALL_STORE_TYPE_LOWER = new ArrayList<>();
                            }

                            for (QueryPlatformResponse.DataDTO dataDTO : list) {
                                //本应用中没有且supportWeb为true的平台
                                if (dataDTO.isSupportWeb() && !Constants.ALL_STORE_TYPE_LOWER.contains(dataDTO.getShopPlatformType()) && !arrayList.contains(dataDTO.getShopPlatformType())) {
                                    arrayList.add(dataDTO.getShopPlatformType());
                                }
                            }

                            mView.showOtherShop(arrayList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    public void getShopLogo() {
        // The logos are fetched at most until one non-empty value is cached globally; after that
        // the request is skipped.
        if (Constants.serviceShopLogo != null && Constants.serviceShopLogo.size() > 0) {
            return;
        }

        addSubscribe(getModel().getShopLogo()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ServiceLargeLogoOss>(mView, false) {
                    @Override
                    public void onNext(ServiceLargeLogoOss response) {
                        super.onNext(response);
                        if (response != null && response.getPlatformServiceLarge() != null) {
                            // Stored globally; a null body or field leaves the previous value in
                            // place.
                            Constants.serviceShopLogo = response.getPlatformServiceLarge();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }

    /**
     * 获取我的信息
     */
    @Override
    public void getMineInfo() {
        mView.showLoading();
        addSubscribe(getModel().postMineInfo().
                compose(RxUtils.rxSchedulerHelper()).
                subscribeWith(new BaseAppObserver<UserInfoBean>(mView) {
                    @Override
                    public void onNext(UserInfoBean result) {
                        if (IndexAppPresenter.this.mView == null) {
                            return;
                        }
                        if (result.bResponseSuccess() && result.getResultBean() != null && result.getResultBean().size() > 0) {
                            // Glasses flag and account number go to the common SP store; the first
                            // result entry is the one used throughout.
                            moudle.cj.common.dataCore.sp.SPHelper.getSpHelper().saveBShowGlasses(result.getResultBean().get(0).bShowGlasses());
                            moudle.cj.common.dataCore.sp.SPHelper.getSpHelper().saveCjNum(result.getResultBean().get(0).getNum());//CJ编号
                            UserDataManager.instance().getUserInfo().setUserHeadImg(result.getResultBean().get(0).getImg());
                            // Read before the email is overwritten on the next line; checking
                            // afterwards would always see the server value.
                            boolean bEmailWasEmpty = TextUtils.isEmpty(UserDataManager.instance().getUserInfo().getEmail());
                            UserDataManager.instance().getUserInfo().setEmail(result.getResultBean().get(0).getEMAIL());
                            UserDataManager.instance().getUserInfo().setCompanyName(result.getResultBean().get(0).getCompanyName());
                            // The token is refreshed from account storage, and the full user info
                            // is stored only while a token exists.
                            Constants.token = UserDataManager.instance().getAccountSPHelper().getToken();
                            if (!TextUtils.isEmpty(Constants.token)) {
                                UserDataManager.instance().setUserInfoBeanFull(result.getResultBean().get(0));
                            }

                            //本地邮箱未验证且返回状态不为3时，更新状态
                            if (UserDataManager.instance().bNotVerifiedEmail() && result.getResultBean().get(0).getSTATUS() != 3) {
                                UserDataManager.instance().getUserInfo().setStatus(String.valueOf(result.getResultBean().get(0).getSTATUS()));
                                UserDataManager.instance().getUserInfoFull().setSTATUS(result.getResultBean().get(0).getSTATUS());
                                UserDataManager.instance().getAccountSPHelper().saveUserInfo(UserDataManager.instance().getUserInfo());
                                /** 邮箱已验证通知 */
                                EventBus.getDefault().postSticky(new NormalSingleEvent("EVENT_NAME_EMAIL_ALREADY_VERIFIED"));
                            }

                            // A user who had no email before and now gets one from the server has
                            // email and company saved, and the same sticky event is posted.
                            if (bEmailWasEmpty &&
                                    !TextUtils.isEmpty(result.getResultBean().get(0).getEMAIL())) {
                                UserDataManager.instance().getUserInfo().setEmail(result.getResultBean().get(0).getEMAIL());
                                UserDataManager.instance().getUserInfo().setCompanyName(result.getResultBean().get(0).getCompanyName());

                                UserDataManager.instance().getUserInfoFull().setEMAIL(result.getResultBean().get(0).getEMAIL());
                                UserDataManager.instance().getAccountSPHelper().saveUserInfo(UserDataManager.instance().getUserInfo());

                                /** 邮箱已验证通知 */
                                EventBus.getDefault().postSticky(new NormalSingleEvent("EVENT_NAME_EMAIL_ALREADY_VERIFIED"));
                            }
                        }

                        // Reached on every successful callback, whatever the response says;
                        // onError does the same, so the view always gets showGoBind and
                        // hideLoading.
                        mView.showGoBind();
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (IndexAppPresenter.this.mView == null) {
                            return;
                        }
                        mView.showGoBind();
                        mView.hideLoading();
                    }
                }));
    }
}
