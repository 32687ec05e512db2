/*
 * Loads a question's detail and its answers page by page, and forwards the results to the view.
 * Refresh sets the page counter to 1 and load-more increments it; both then call
 * getQuestionDetailData, whose observer decides from that counter whether to replace or append the
 * list. nowCurrent and pageSize are shared across calls, and a failed load-more steps the counter
 * back so that a retry asks for the same page. On the first page, answer ids not yet recorded for
 * today are saved to shared preferences and reported through addViewBatch. Follow, attention and
 * praise actions go through ArticleFunctionPresenterUtil and pass success or failure to the view.
 */
package com.cj.dropshipping.general.mvp.presenter.forum;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.chat.QuestionAnswerDetailResponse;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.forum.QuestionAnswerDetailContract;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.dataCore.sp.SPHelper;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.RxUtils;
import moudle.cj.common.utils.WordUtils;

public class QuestionAnswerDetailAppPresenter extends QuestionAnswerDetailContract.AppPresenter{

    /**
     * The 1-based page number sent as pageNum. The value 1 marks the first page, which shows the
     * header, records views and replaces the list rather than appending to it.
     */
    private int nowCurrent=1;
    /**
     * Sent as the page size and overwritten by each non-empty response, so later requests and the
     * no-more check use the size the server returned.
     */
    private int pageSize=10;

    public void getRefreshData(String id) {
        // The counter must be reset before the request, because onNext reads it to treat this
        // response as the first page.
        nowCurrent=1;
        mView.showLoading();
        getQuestionDetailData(id);
    }

    public void getLoadMore(String id) {
        // Incremented before the request. If the request fails, both onNext and onError undo this
        // step.
        nowCurrent++;
        getQuestionDetailData(id);
    }

    @Override
    public void getQuestionDetailData(String id) {
        StringKeyValueHashMap map = new StringKeyValueHashMap();
        map.addParam("pageSize", String.valueOf(pageSize)).addParam("id",id).addParam("pageNum",String.valueOf(nowCurrent));
        addSubscribe(getModel().getQuestionDetailData(map.toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .doOnNext(response -> {
                    if (response.isSucc() && response.getData()!=null){
                        response.getData().setTitle(WordUtils.extractAllWordFromHtml3(response.getData().getTitle()));
                        response.getData().setContent(WordUtils.extractAllWordFromHtml3(response.getData().getContent()));
                    }
                })
                .subscribeWith(new BaseAppObserver<QuestionAnswerDetailResponse>(mView) {
                    @Override
                    public void onNext(QuestionAnswerDetailResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.isSucc()){
                            if (1 == nowCurrent) {  //第一页 先显示title content
                                mView.showQuestionDetailData(response.getData());
                                //存储今天已经看过的AnswerId列表
                                if (response.getData()!=null && !CommonUtils.listIsEmpty(response.getData().getQuestionData())){
                                    List<QuestionAnswerDetailResponse.DataBean.QuestionDataBean> questionData = response.getData().getQuestionData();
                                    List<String> ids=new ArrayList<>();
                                    // Per-day viewed-id cache. With no stored date, today's date
                                    // is saved and data stays empty. With an older date, that
                                    // day's list is cleared and the date moves to today, so every
                                    // id counts as new. With today's date, the stored list is
                                    // loaded.
                                    String todayEnDate=DateUtils.getTodayEnDate();
                                    String userEliteViewDate = SPHelper.getSpHelper().getUserEliteViewDate();
                                    List<String> data=new ArrayList<>();
                                    if (TextUtils.isEmpty(userEliteViewDate)){
                                        SPHelper.getSpHelper().saveUserEliteViewDate(todayEnDate);
                                    }else if (!TextUtils.equals(userEliteViewDate,todayEnDate)){
                                        SPHelper.getSpHelper().saveUserEliteViewData(userEliteViewDate,new ArrayList<>());
                                        SPHelper.getSpHelper().saveUserEliteViewDate(todayEnDate);
                                    }else if (TextUtils.equals(userEliteViewDate,todayEnDate)){
                                        data = SPHelper.getSpHelper().getUserEliteViewData(userEliteViewDate);
                                    }
                                    //过滤出没有浏览过的answerid
                                    for (QuestionAnswerDetailResponse.DataBean.QuestionDataBean bean : questionData) {
                                        if (bean != null){
                                            // The ids are stored as strings, so they are compared
                                            // as strings.
                                            if (!data.contains(String.valueOf(bean.getId()))){
                                                ids.add(String.valueOf(bean.getId()));
                                            }
                                        }
                                    }
                                    //保存并上报没有浏览过的answerid
                                    if (!CommonUtils.listIsEmpty(ids)){
                                        // Only ids not already in today's list are saved and
                                        // reported, so reopening the screen on the same day does
                                        // not report the same ids again.
                                        SPHelper.getSpHelper().saveUserEliteViewData(todayEnDate,ids);
                                        addViewBatch(ids);
                                    }
                                }
                            }
                            if (response.getData()!=null && !CommonUtils.listIsEmpty(response.getData().getQuestionData())){
                                if (1 == nowCurrent) {
                                    mView.showRefreshData(response.getData().getQuestionData());
                                }else {
                                    mView.showLoadMoreData(response.getData().getQuestionData());
                                }

                                // Example: the server says pageSize 10 and returns 7 items, so no
                                // more data is shown. With exactly 10 items, loading stays open
                                // until a later page comes back short or empty.
                                pageSize=response.getData().getPageSize();
                                if (response.getData().getQuestionData().size()<pageSize){
                                    mView.showNoMoreData();
                                }
                            }else {
                                // An empty first page shows the empty view. An empty page at any
                                // number stops further loading.
                                if (1 == nowCurrent) {
                                    mView.showEmptyView();
                                }
                                mView.showNoMoreData();
                            }
                        }else {
                            // Rolls back a failed load-more so that the next attempt asks for the
                            // same page. Page 1 is never decremented.
                            if (nowCurrent > 1) {
                                nowCurrent--;
                            }
                            toastErrorMsg(response.getMsg());
                        }
                        // Reached on every onNext path, so the view can end its refresh or
                        // load-more state.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the failure branch in onNext, this path shows no toast of its
                        // own. It hides loading, ends the load and applies the same page rollback.
                        super.onError(e);
                        mView.hideLoading();
                        mView.getDataFinish();
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                    }
                }));
    }

    @Override
    public void followArticle(String id, boolean isFollow) {
        // The loading indicator shown here is hidden in each of the three callbacks below.
        mView.showLoading();
        addSubscribe(ArticleFunctionPresenterUtil.followArticle(getModel(),id,isFollow,mView, new ArticleFunctionPresenterUtil.OnFunctionListener<Boolean>() {
            @Override
            public void showSucc(Boolean result) {
                mView.hideLoading();
                // Reports the requested isFollow state, not the callback's result.
                mView.showSuccFollowQuestion(isFollow);
            }

            @Override
            public void showFailed(Boolean result) {
                mView.hideLoading();
                mView.showFailedFollowQuestion(isFollow);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        }));
    }

    public void attentationUser(String userId, boolean isAttention) {
        // No loading indicator is shown for this action. Success and failure both pass the
        // callback's result through to the view.
        addSubscribe(ArticleFunctionPresenterUtil.attentionPerson(getModel(), userId, isAttention, mView, new ArticleFunctionPresenterUtil.OnFunctionListener<Boolean>() {
            @Override
            public void showSucc(Boolean result) {
                mView.showSuccAttentetionUser(result);
            }

            @Override
            public void showFailed(Boolean result) {
                mView.showFailedAttentetionUser(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    public void praiseAnswer(int index,String answerId, boolean isPraise) {
        // The index comes back in the success callback so the view can update that answer's row. A
        // failure instead reports the requested isPraise value.
        addSubscribe(ArticleFunctionPresenterUtil.praiseArticle(getModel(),answerId, 3, isPraise, mView, new ArticleFunctionPresenterUtil.OnFunctionListener<Boolean>() {
            @Override
            public void showSucc(Boolean result) {
                mView.showSuccPraiseAnswer(index,result);
            }

            @Override
            public void showFailed(Boolean result) {
                mView.showFailedPraiseAnswer(isPraise);
            }
        }));
    }

    public void addViewBatch(List<String> list) {
        // Produces a body of the form {"articleIds":[...]} from the unseen answer ids.
        HashMap<String, List<String>> map=new HashMap<>();
        map.put("articleIds",list);
        addSubscribe(getModel().addViewBatch(new Gson().toJson(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView,false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        // The report's response is not used beyond the base observer's handling.
                        super.onNext(response);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }
}
