/*
 * Drives the article detail screen. getArticleDetailData loads the article. On success it hands
 * the article's video links to the YouTube helper and starts the first page of comments. Comments
 * are paged through nowCurrent, which refresh, reload and load-more all share; loadComments uses
 * that page number to choose between replacing and appending the list. The comment, reply, delete
 * and translate actions each show loading, send one ForumCommentRequests call and report back to
 * the view. Praise and collect go through ArticleFunctionPresenterUtil. Every subscription is
 * handed to addSubscribe.
 */
package com.cj.dropshipping.general.mvp.presenter.forum;

import android.text.TextUtils;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleCommentBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleCommentListResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.YouTubeVideoInfo;
import com.cj.dropshipping.dataCore.bean.request.AddCommentReplyVO;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;
import com.cj.dropshipping.general.mvp.contract.forum.ArticleDetailContract2;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.Arrays;
import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;

/**
 * A forum article (or answer): its content and YouTube videos, its comments page by page,
 * commenting, replying, deleting, translating, praise and collect.
 */
public class ArticleDetailAppPresenter2 extends BaseAppPresenter<ArticleDetailContract2.View> {
    /**
     * The 1-based number of the comments page last requested. Load-more advances it before the
     * request, and a failed later page steps it back, so retrying asks for the same page again.
     */
    private int nowCurrent = 1;

    public void getArticleDetailData(String articleId) {
        mView.showLoading();
        // The id is sent as a JSON string built from the key/value map.
        addSubscribe(getModel().getArticleDetail(new StringKeyValueHashMap().addParam("id", articleId).toJsonString())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseAppObserver<ArticleDetailResponse>(mView, true) {
                    @Override
                    public void onNext(ArticleDetailResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // Content is shown only when the response succeeds and carries data.
                        // Comments are requested only from this branch, so a failed article never
                        // loads its comments.
                        if (response.bResponseSuccess() && response.getData() != null) {
                            mView.showNormal();
                            mView.showArticleDetailData(response.getData());
                            // Videos arrive as one comma-separated string of links.
                            getYouTubeVideos(response.getData().getVideos());
                            // Resets paging to page 1 before the comments are fetched.
                            getRefreshData(articleId);
                        } else {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the loading indicator is cleared here; showError is called only for
                        // an unsuccessful response, not for a failed request.
                        super.onError(e);
                        mView.hideLoading();
                    }
                }));
    }

    /** An answer is shown as an article of its own. */
    public void getAnswerDetailData(String answerId) {
        getArticleDetailData(answerId);
    }

    private void getYouTubeVideos(String videos) {
        // An article without videos never calls showYouTubeVideoInfo.
        if (TextUtils.isEmpty(videos)) {
            return;
        }
        // For example, "a,b" becomes two links. The helper keeps only those that match a YouTube
        // id and trims each kept link.
        addSubscribe(ArticleFunctionPresenterUtil.doYouTubeUrl(Arrays.asList(videos.split(",")),
                new ArticleFunctionPresenterUtil.OnFunctionListener<List<YouTubeVideoInfo>>() {
                    @Override
                    public void showSucc(List<YouTubeVideoInfo> result) {
                        // The result arrives asynchronously and mView may be null by then, so the
                        // view is checked first.
                        if (mView != null) {
                            mView.showYouTubeVideoInfo(result);
                        }
                    }

                    // doYouTubeUrl reports errors through the listener's onError, which does
                    // nothing by default, and never calls showFailed. A failed parse therefore
                    // shows nothing.
                    @Override
                    public void showFailed(List<YouTubeVideoInfo> params) {
                    }
                }));
    }

    public void getRefreshData(String articleId) {
        // Does the same as getCommentsList: return to page 1 and load it.
        nowCurrent = 1;
        getCommentsList(articleId);
    }

    public void getLoadMore(String articleId) {
        // For example, this moves from page 2 to page 3. If page 3 fails, loadComments steps back
        // to 2.
        nowCurrent++;
        loadComments(articleId);
    }

    /** The first page of comments again (after one was added). */
    public void getCommentsList(String articleId) {
        nowCurrent = 1;
        loadComments(articleId);
    }

    /**
     * Unlike CommentListAppPresenter, this does not capture the page, so every response is handled
     * against the current value of nowCurrent.
     */
    private void loadComments(String articleId) {
        addSubscribe(ForumCommentRequests.commentList(getModel(), articleId, nowCurrent)
                .subscribeWith(new BaseAppObserver<ArticleCommentListResponse>(mView, false) {
                    @Override
                    public void onNext(ArticleCommentListResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess() && response.getData() != null) {
                            List<ArticleCommentBean> list = response.getData().getList();
                            if (!CommonUtils.listIsEmpty(list)) {
                                // Page 1 replaces the list shown; any later page is appended to
                                // it.
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(list);
                                } else {
                                    mView.showLoadMoreData(list);
                                }
                                // A page shorter than PAGE_SIZE (10) is the last one. For example,
                                // 7 comments on page 3 means page 4 is never requested.
                                if (list.size() < ForumCommentRequests.PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            } else if (nowCurrent == 1) {
                                // An empty first page shows the empty view and also ends paging.
                                mView.showEmptyView();
                                mView.showNoMoreData();
                            } else {
                                // An empty later page ends paging but keeps nowCurrent at that
                                // page.
                                mView.showNoMoreData();
                            }
                        } else if (nowCurrent > 1) {
                            // An unsuccessful later page rolls the counter back. An unsuccessful
                            // first page stays at 1 and shows no error view.
                            nowCurrent--;
                        }
                        // getDataFinish is called on every outcome, whether data came, the list
                        // was empty or the request failed.
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                }));
    }

    public void addComment(String articleId, String content) {
        mView.showLoading();
        addSubscribe(ForumCommentRequests.addComment(getModel(), articleId, content)
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            // The comment list is not reloaded here; getCommentsList has to be
                            // called for the new comment to appear.
                            mView.showSuccAddComment();
                        } else {
                            mView.showFailedAddComment();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        mView.showFailedAddComment();
                    }
                }));
    }

    public void addReplyForComment(AddCommentReplyVO replyVO) {
        mView.showLoading();
        addSubscribe(ForumCommentRequests.addReply(getModel(), replyVO)
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showSuccAddReplyForComment();
                        } else {
                            mView.showFailedAddReplyForComment();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        mView.showFailedAddReplyForComment();
                    }
                }));
    }

    /**
     * pos and replyPos are not used for the request. They are handed back unchanged on every
     * outcome, so the view knows which row the result belongs to.
     */
    public void delCommentOrReply(String id, boolean isComment, int pos, int replyPos) {
        mView.showLoading();
        addSubscribe(ForumCommentRequests.delete(getModel(), id, isComment)
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showSuccDeleteCommentOrReply(isComment, pos, replyPos);
                        } else {
                            // A toast is shown only for a server-reported failure; a failed
                            // request goes straight to the failure callback.
                            toastErrorMsg(R.string.toast_request_error);
                            mView.showFailedDeleteCommentOrReply(isComment, pos, replyPos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        mView.showFailedDeleteCommentOrReply(isComment, pos, replyPos);
                    }
                }));
    }

    /** pos and replyPos -1 for the article itself. */
    public void translateToLanguages(String content, int pos, int replyPos) {
        mView.showLoading();
        addSubscribe(ForumCommentRequests.translate(getModel(), content)
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // Success needs a non-empty result as well, and the flag passed to the
                        // view is then always true. Any failure only produces a toast, and the
                        // view gets no translation callback.
                        if (response.bResponseSuccess() && !CommonUtils.strIsEmpty(response.getResult())) {
                            mView.showTranslateResult(response.getResult(), true, pos, replyPos);
                        } else {
                            toastErrorMsg(R.string.toast_request_error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        toastErrorMsg(R.string.toast_request_error);
                    }
                }));
    }

    public void praiseArticle(String articleId, int articleType, boolean isPraise) {
        // The Boolean passed to the view is the requested isPraise, echoed by the shared observer
        // on success and on failure alike, not a state read from the response.
        addSubscribe(ArticleFunctionPresenterUtil.praiseArticle(getModel(), articleId, articleType, isPraise, mView,
                new ArticleFunctionPresenterUtil.OnFunctionListener<Boolean>() {
                    @Override
                    public void showSucc(Boolean result) {
                        mView.showSuccForPraise(result);
                    }

                    @Override
                    public void showFailed(Boolean params) {
                        mView.showFailedForPraise(params);
                    }
                }));
    }

    public void collectArticle(String articleId, boolean isCollect) {
        // As with praise, both callbacks receive the requested isCollect.
        addSubscribe(ArticleFunctionPresenterUtil.collectArticle(getModel(), articleId, isCollect, mView,
                new ArticleFunctionPresenterUtil.OnFunctionListener<Boolean>() {
                    @Override
                    public void showSucc(Boolean result) {
                        mView.showSuccForCollect(result);
                    }

                    @Override
                    public void showFailed(Boolean params) {
                        mView.showFailedForCollect(params);
                    }
                }));
    }
}
