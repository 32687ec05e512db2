/*
 * Tests CommentListAppPresenter against the backend with a recording view, plus the static helpers
 * of ArticleFunctionPresenterUtil. Each presenter call answers later through the view's callbacks,
 * and waitFor polls the recorded fields until the expected callback has run. setUp attaches the
 * view to a new presenter and tearDown detaches it before the backend stops. The helper tests need
 * no presenter: they check the sign-in redirect, capitalisation around spans and which links
 * become YouTube videos.
 */
package com.cj.dropshipping.general.mvp.presenter.forum;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleCommentBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.YouTubeVideoInfo;
import com.cj.dropshipping.general.activity.forum.ForumTestSupport;
import com.cj.dropshipping.general.mvp.contract.forum.CommentListDialogFragmentContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.standin.BackendStandIn;

/**
 * A post's comments (the comment sheet's presenter: its screen waits for the chat part), and the
 * forum actions shared by the screens: sign-in check, first-letter capitals, YouTube links.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumCommentsAndActionsTest {
    private BackendStandIn backend;
    private CommentListAppPresenter presenter;
    /**
     * JUnit makes a new test instance for each test, so every test starts with a fresh recording
     * view.
     */
    private final CommentsView view = new CommentsView();

    @Before
    public void setUp() throws Exception {
        backend = ForumTestSupport.startSignedIn();
        presenter = new CommentListAppPresenter();
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        presenter.detachView();
        ForumTestSupport.stop(backend);
    }

    @Test
    public void commentsLoadWithTheirRepliesAndANewCommentIsSent() throws Exception {
        // Loads the first page of comments for post 501; the load ends with exactly one
        // getDataFinish call.
        presenter.getRefreshData("501");
        waitFor(() -> view.finished == 1);
        assertEquals(2, view.comments.size());
        // The view contract types the list loosely, so each item is cast to the comment bean.
        ArticleCommentBean first = (ArticleCommentBean) view.comments.get(0);
        assertEquals("Glad it helped.", first.getLtcmList().get(0).getContent());
        // The presenter also reports that there are no more comments to load for this post.
        assertTrue(view.noMore);

        presenter.addComment("501", "Thanks for sharing");
        // added stays null until either add callback runs, so this waits for the answer whatever
        // it is, and the next line checks it was a success.
        waitFor(() -> view.added != null);
        assertTrue(view.added);
        assertTrue(asked(backend, "app/forum/comment/add"));
    }

    @Test
    public void aRefusedCommentAndAFailedDeleteAreReported() throws Exception {
        // Status 500 with success false makes the add fail, so the view must get the failure
        // callback and record false.
        backend.answer("app/forum/comment/add", "{\"statusCode\":500,\"success\":false}");
        presenter.addComment("501", "Hi");
        waitFor(() -> view.added != null);
        assertFalse(view.added);

        backend.answer("app/forum/comment/delete", "{\"statusCode\":500,\"success\":false}");
        // Deletes c-1 as a comment (true) at position 0 with reply position -1, the same argument
        // order as the view's delete callbacks.
        presenter.delCommentOrReply("c-1", true, 0, -1);
        waitFor(() -> view.deleted != null);
        assertFalse(view.deleted);
    }

    @Test
    public void aSignedOutMemberIsSentToSignIn() {
        // Clearing the user info signs the member out for this check.
        UserDataManager.instance().setUserInfoBean(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity is enough: the helper returns false and starts the sign-in screen from
        // it.
        assertFalse(ArticleFunctionPresenterUtil.isForumLogin(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void theFirstLetterOutsidePicturesIsCapitalised() {
        SpannableStringBuilder text = new SpannableStringBuilder("x hello");
        // The span covers only the leading x, which the helper skips as a span of the given class,
        // so the first letter outside it, the h of hello, is raised.
        text.setSpan(new StyleSpan(0), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        assertEquals("x Hello", ArticleFunctionPresenterUtil.setFirstLetterToUpperCase(text, StyleSpan.class).toString());
        // With no span class nothing is skipped, so the very first letter is capitalised and the
        // rest is left unchanged.
        assertEquals("Cotton, wool", ArticleFunctionPresenterUtil.setFirstLetterToUpperCase(new SpannableStringBuilder("cotton, wool"), null).toString());
    }

    @Test
    public void onlyYouTubeLinksBecomeVideos() throws Exception {
        // The list carries the callback's value out of the anonymous listener, because a local
        // variable can't be reassigned from inside it.
        List<List<YouTubeVideoInfo>> result = new ArrayList<>();
        // Of the three links the middle one is not a YouTube address and must be dropped; the
        // other two keep their order.
        ArticleFunctionPresenterUtil.doYouTubeUrl(Arrays.asList("https://youtu.be/dQw4w9WgXcQ", "https://example.com/a.mp4",
                "https://www.youtube.com/watch?v=abcdefghijk&t=3"), new ArticleFunctionPresenterUtil.OnFunctionListener<List<YouTubeVideoInfo>>() {
            @Override
            public void showSucc(List<YouTubeVideoInfo> videos) {
                result.add(videos);
            }

            @Override
            public void showFailed(List<YouTubeVideoInfo> params) {
            }
        });
        // The helper answers through the listener rather than a return value, so the test waits
        // until showSucc has filled the holder.
        waitFor(() -> !result.isEmpty());
        List<YouTubeVideoInfo> videos = result.get(0);
        assertEquals(2, videos.size());
        // The short youtu.be link yields its id from the path.
        assertEquals("dQw4w9WgXcQ", videos.get(0).getId());
        // The watch link yields its id from the v parameter, with the trailing t parameter left
        // out, and the thumbnail URL is built from that id.
        assertEquals("https://img.youtube.com/vi/abcdefghijk/hqdefault.jpg", videos.get(1).getThumbnail().getUrl());
    }

    /** Records what the presenter shows. */
    static class CommentsView implements CommentListDialogFragmentContract.View {
        /**
         * Starts empty and is replaced, not appended to, by each refresh.
         */
        List<?> comments = new ArrayList<>();
        /**
         * Counts getDataFinish calls, so a test can wait for a given load to end.
         */
        int finished;
        boolean noMore;
        /**
         * Null until the matching callback runs, then true for success or false for failure.
         */
        Boolean added, deleted;

        @Override public void showRefreshData(List datas) { comments = datas; }
        @Override public void showLoadMoreData(List datas) { }
        @Override public void showEmptyView() { }
        @Override public void showNoMoreData() { noMore = true; }
        @Override public void getDataFinish() { finished++; }
        @Override public void showSuccAddCommentForArticle() { added = true; }
        @Override public void showFailedAddCommentForArticle() { added = false; }
        @Override public void showSuccAddReplyForComment() { }
        @Override public void showFailedAddReplyForComment() { }
        @Override public void showTranslateResult(String transStr, boolean isSucc, int position, int replyPosition) { }
        @Override public void showSuccDeleteCommentOrReply(boolean delComment, int position, int replyPosition) { deleted = true; }
        @Override public void showFailedDeleteCommentOrReply(boolean delComment, int position, int replyPosition) { deleted = false; }
        @Override public void showLoading() { }
        @Override public void showLoading(String msg) { }
        @Override public void hideLoading() { }
        @Override public void showError() { }
        @Override public void showNormal() { }
        @Override public void reload() { }
    }
}
