/*
 * Builds the comment-related requests for a forum post: the comment page list, adding a comment or
 * reply, deleting, and translating. Each method returns an Observable already composed with
 * RxUtils.rxSchedulerHelper. Subscribing and handling the responses are left to both presenters.
 * No instance is ever created.
 */
package com.cj.dropshipping.general.mvp.presenter.forum;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.api.AppModel;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleCommentListResponse;
import com.cj.dropshipping.dataCore.bean.request.AddCommentReplyVO;
import com.cj.dropshipping.dataCore.set.StringKeyValueHashMap;

import io.reactivex.Observable;
import moudle.cj.common.base.pojo.BaseNoResultResponse;
import moudle.cj.common.base.pojo.BaseResponse;
import moudle.cj.common.utils.RxUtils;

/**
 * The comment requests of a forum post, shared by the post screen and the comment sheet.
 */
final class ForumCommentRequests {
    /**
     * Sent as the page size, and also used by the presenters to detect the last page: a page
     * shorter than this ends the paging.
     */
    static final int PAGE_SIZE = 10;

    /**
     * Private, because the class is only used through its static methods.
     */
    private ForumCommentRequests() {
    }

    static Observable<ArticleCommentListResponse> commentList(AppModel model, String articleId, int pageNum) {
        // The page number and page size are sent as strings.
        return model.getCommentListByArticle(new StringKeyValueHashMap()
                        .addParam("articleId", articleId)
                        .addParam("pageNum", String.valueOf(pageNum))
                        .addParam("pageSize", String.valueOf(PAGE_SIZE)))
                .compose(RxUtils.rxSchedulerHelper());
    }

    static Observable<BaseResponse> addComment(AppModel model, String articleId, String content) {
        return model.addForumComment(new StringKeyValueHashMap().addParam("articleId", articleId).addParam("content", content))
                .compose(RxUtils.rxSchedulerHelper());
    }

    static Observable<BaseResponse> addReply(AppModel model, AddCommentReplyVO replyVO) {
        return model.addForumCommentReply(replyVO).compose(RxUtils.rxSchedulerHelper());
    }

    /** isComment: the id is a comment's, else a reply's. */
    static Observable<BaseNoResultResponse> delete(AppModel model, String id, boolean isComment) {
        // type is "1" when the id is a comment's and "2" when it is a reply's.
        return model.deleteComment(new StringKeyValueHashMap().addParam("id", id).addParam("type", isComment ? "1" : "2"))
                .compose(RxUtils.rxSchedulerHelper());
    }

    /** Into the member's forum translation language. */
    static Observable<BaseResponse> translate(AppModel model, String content) {
        // The target language is the translate name in the forum login's setting data. With no
        // setting data, or with a null name, it is sent as an empty string.
        String target = UserDataManager.instance().getForumLoginInfoBean().getSettingData() != null
                ? UserDataManager.instance().getForumLoginInfoBean().getSettingData().getTranslateName() : null;
        return model.translateForumContent(new StringKeyValueHashMap().addParam("content", content)
                        .addParam("targetLanguage", target == null ? "" : target))
                .compose(RxUtils.rxSchedulerHelper());
    }
}
