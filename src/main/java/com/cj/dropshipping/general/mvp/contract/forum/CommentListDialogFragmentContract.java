/*
 * Contract for a comment list dialog. The presenter refreshes and loads more comments by article
 * id, adds comments and replies, and deletes and translates items. The view has a success and a
 * failure callback for each add and delete, plus a translation result.
 */
package com.cj.dropshipping.general.mvp.contract.forum;

import com.cj.dropshipping.dataCore.bean.request.AddCommentReplyVO;

import moudle.cj.common.base.mvp.presenter.AbstractPresenter;
import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface CommentListDialogFragmentContract {
    interface View extends BaseRefreshView {
        void showSuccAddCommentForArticle();

        void showFailedAddCommentForArticle();

        void showSuccAddReplyForComment();

        void showFailedAddReplyForComment();

        void showTranslateResult(String transStr, boolean isSucc, int position, int replyPosition);

        void showSuccDeleteCommentOrReply(boolean delComment, int position, int replyPosition);

        void showFailedDeleteCommentOrReply(boolean delComment, int position, int replyPosition);
    }

    interface Presenter extends AbstractPresenter<View> {
        void getRefreshData(String articleId);

        void getLoadMore(String articleId);

        void addComment(String articleId, String content);

        /**
         * All the details of a reply travel in one AddCommentReplyVO rather than as separate
         * arguments.
         */
        void addReplyForComment(AddCommentReplyVO replyVO);

        /**
         * Delete and translate take the same position and replyPosition pair that the view's
         * result callbacks carry.
         */
        void delCommentOrReply(String id, boolean isComment, int position, int replyPosition);

        void translateToLanguages(String content, int position, int replyPosition);
    }
}
