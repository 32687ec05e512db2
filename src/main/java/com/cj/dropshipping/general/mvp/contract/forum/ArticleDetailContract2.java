/*
 * A contract with only a view, built on a refresh-capable base view, for an article or question
 * detail screen. It receives article, question and YouTube video data. It also has paired success
 * and failure callbacks for deleting, praising, collecting, adding comments and adding replies.
 */
package com.cj.dropshipping.general.mvp.contract.forum;

import com.cj.dropshipping.dataCore.bean.pojo.chat.QuestionAnswerDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.YouTubeVideoInfo;

import java.util.List;

import moudle.cj.common.base.mvp.view.BaseRefreshView;

public interface ArticleDetailContract2 {
    interface View extends BaseRefreshView {
        void showYouTubeVideoInfo(List<YouTubeVideoInfo> videoInfoList);

        void showArticleDetailData(ArticleDetailResponse.DataBean dataBean);

        void showQuestionData(QuestionAnswerDetailResponse.DataBean dataBean);

        /**
         * Carries the translated text with a success flag and two positions; the delete callbacks
         * take the same kind of pair, as pos and replyPos.
         */
        void showTranslateResult(String translateStr, boolean isSuccess, int pos, int replyPosition);

        void showSuccDeleteCommentOrReply(boolean isComment, int pos, int replyPos);

        void showFailedDeleteCommentOrReply(boolean isComment, int pos, int replyPos);

        /**
         * The success and failure callbacks for praise and for collect both take a boolean, so the
         * view gets that flag in either outcome.
         */
        void showSuccForPraise(boolean isSucc);

        void showFailedForPraise(boolean isSucc);

        void showSuccForCollect(boolean isSucc);

        void showFailedForCollect(boolean isSucc);

        void showSuccAddComment();

        void showFailedAddComment();

        void showSuccAddReplyForComment();

        void showFailedAddReplyForComment();
    }
}
