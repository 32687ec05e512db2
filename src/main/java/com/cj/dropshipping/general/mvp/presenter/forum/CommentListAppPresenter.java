/*
 * Presenter for the comment sheet of a forum post. Refresh and load-more share the page counter
 * nowCurrent. getCommentList captures the page it requested and drops any response that arrives
 * after the counter has moved on. Page 1 replaces the list and later pages append, with a short
 * page ending the paging. Commenting, replying and deleting each send one ForumCommentRequests
 * call and report success or failure. Translation reports failures to the view as well, with an
 * error text and a false flag.
 */
package com.cj.dropshipping.general.mvp.presenter.forum;

import com.cj.dropshipping.R;
import com.cj.dropshipping.base.BaseAppPresenter;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleCommentBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleCommentListResponse;
import com.cj.dropshipping.dataCore.bean.request.AddCommentReplyVO;
import com.cj.dropshipping.general.mvp.contract.forum.CommentListDialogFragmentContract;
import com.cj.dropshipping.utils.CommonUtils;

import java.util.List;

import moudle.cj.common.app.BaseAppObserver;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;

/**
 * The comment sheet of a forum post: pages of comments, commenting, replying, deleting and
 * translating.
 */
public class CommentListAppPresenter extends BaseAppPresenter<CommentListDialogFragmentContract.View>
        implements CommentListDialogFragmentContract.Presenter {
    /**
     * The 1-based number of the comments page last requested. Load-more advances it, and a failed
     * later page steps it back.
     */
    private int nowCurrent = 1;

    @Override
    public void getRefreshData(String articleId) {
        nowCurrent = 1;
        getCommentList(articleId);
    }

    @Override
    public void getLoadMore(String articleId) {
        nowCurrent++;
        getCommentList(articleId);
    }

    private void getCommentList(String articleId) {
        // The page number this request is for. For example, if a load-more moves the counter to 3
        // while page 2 is still pending, the page 2 response is ignored when it arrives.
        final int page = nowCurrent;
        addSubscribe(ForumCommentRequests.commentList(getModel(), articleId, nowCurrent)
                .subscribeWith(new BaseAppObserver<ArticleCommentListResponse>(mView, nowCurrent == 1) {
                    @Override
                    public void onNext(ArticleCommentListResponse response) {
                        super.onNext(response);
                        // A stale response changes neither the view nor the counter.
                        if (page != nowCurrent) {
                            return;
                        }
                        mView.hideLoading();
                        if (response.bResponseSuccess() && response.getData() != null) {
                            // The normal view is restored before the list is filled, so content
                            // can replace an earlier empty or error view.
                            mView.showNormal();
                            List<ArticleCommentBean> list = response.getData().getList();
                            if (!CommonUtils.listIsEmpty(list)) {
                                if (nowCurrent == 1) {
                                    mView.showRefreshData(list);
                                } else {
                                    mView.showLoadMoreData(list);
                                }
                                // A page shorter than PAGE_SIZE (10) is the last one. For example,
                                // 4 comments on page 2 means load-more has nothing further to
                                // fetch.
                                if (list.size() < ForumCommentRequests.PAGE_SIZE) {
                                    mView.showNoMoreData();
                                }
                            } else if (nowCurrent == 1) {
                                // An empty first page shows the empty view without calling
                                // showNoMoreData.
                                mView.showEmptyView();
                            } else {
                                mView.showNoMoreData();
                            }
                        } else if (nowCurrent > 1) {
                            // An unsuccessful later page rolls back to the previous page number.
                            // An unsuccessful first page shows the error view instead.
                            nowCurrent--;
                        } else {
                            mView.showError();
                        }
                        mView.getDataFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request that is no longer current is ignored too.
                        if (page != nowCurrent) {
                            return;
                        }
                        mView.hideLoading();
                        // A failed first page stays at page 1 and gets no error view here.
                        if (nowCurrent > 1) {
                            nowCurrent--;
                        }
                        mView.getDataFinish();
                    }
                }));
    }

    @Override
    public void addComment(String articleId, String content) {
        mView.showLoading();
        addSubscribe(ForumCommentRequests.addComment(getModel(), articleId, content)
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            // The sheet's view is told only of the outcome; the list is not
                            // reloaded in this method.
                            mView.showSuccAddCommentForArticle();
                        } else {
                            mView.showFailedAddCommentForArticle();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        mView.showFailedAddCommentForArticle();
                    }
                }));
    }

    @Override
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

    @Override
    public void delCommentOrReply(String id, boolean isComment, int position, int replyPosition) {
        mView.showLoading();
        // position and replyPosition are handed back unchanged so the view can find the affected
        // row.
        addSubscribe(ForumCommentRequests.delete(getModel(), id, isComment)
                .subscribeWith(new BaseAppObserver<BaseNoResultResponse>(mView, false) {
                    @Override
                    public void onNext(BaseNoResultResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        if (response.bResponseSuccess()) {
                            mView.showSuccDeleteCommentOrReply(isComment, position, replyPosition);
                        } else {
                            // A server-reported failure also shows a toast; a failed request only
                            // calls the failure callback.
                            toastErrorMsg(R.string.toast_request_error);
                            mView.showFailedDeleteCommentOrReply(isComment, position, replyPosition);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        mView.showFailedDeleteCommentOrReply(isComment, position, replyPosition);
                    }
                }));
    }

    @Override
    public void translateToLanguages(String content, int position, int replyPosition) {
        mView.showLoading();
        addSubscribe(ForumCommentRequests.translate(getModel(), content)
                .subscribeWith(new BaseAppObserver<BaseResponse>(mView, false) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        mView.hideLoading();
                        // Success needs a non-empty translated text.
                        if (response.bResponseSuccess() && !CommonUtils.strIsEmpty(response.getResult())) {
                            mView.showTranslateResult(response.getResult(), true, position, replyPosition);
                        } else {
                            // On failure, the error string takes the place of the translation and
                            // the flag is false, so the view can show the message at that row.
                            mView.showTranslateResult(getString(R.string.toast_request_error), false, position, replyPosition);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        mView.showTranslateResult(getString(R.string.toast_request_error), false, position, replyPosition);
                    }
                }));
    }
}
