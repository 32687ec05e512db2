/*
 * Tests ForumMainAppPresenter, the presenter of the forum feed, against the backend with a
 * recording FeedView. Each test starts a load or an edit, then polls with waitFor until the view
 * callback it expects has run, using counters such as finished to tell one answer from the next.
 * Some tests override the backend's answer for a path to drive the empty, failed and no-profile
 * branches. The topic test also reads the presenter's local topic lists directly and checks that
 * the last followed topic can't be removed.
 */
package com.cj.dropshipping.general.mvp.presenter.forum;

import static com.cj.dropshipping.general.DiscoveryTestSupport.waitFor;
import static com.cj.dropshipping.general.activity.forum.ForumTestSupport.asked;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cj.accountmoudle.dataCore.UserDataManager;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumAttentionTopicContentListBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumTopicBean;
import com.cj.dropshipping.general.activity.forum.ForumTestSupport;
import com.cj.dropshipping.general.dialog.ForumTopicSelectDialog;
import com.cj.dropshipping.general.mvp.contract.forum.ForumMainContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.standin.BackendStandIn;

/**
 * The rules of the Elites tab's forum feed (its screen waits for the product and chat parts):
 * pages of posts, the followed topics as tabs, the sign-in guide for a member without a forum
 * profile, and following topics from the topic dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumFeedPresenterTest {
    private BackendStandIn backend;
    private ForumMainAppPresenter presenter;
    private final FeedView view = new FeedView();

    @Before
    public void setUp() throws Exception {
        backend = ForumTestSupport.startSignedIn();
        presenter = new ForumMainAppPresenter();
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        presenter.detachView();
        ForumTestSupport.stop(backend);
    }

    @Test
    public void aShortFirstPageShowsThePostsAndEndsPaging() throws Exception {
        // The backend's default answer holds three posts, which the presenter treats as the last
        // page, so paging ends at once.
        presenter.getReFreshData("", "-1");
        // Any finish will do here, since only one load is running.
        waitFor(() -> view.finished > 0);
        assertEquals(3, view.refreshed.size());
        assertEquals("How I found a winning product", ((ForumAttentionTopicContentListBean.DataBean.ListBean) view.refreshed.get(0)).getTitle());
        assertTrue(view.noMore);
        assertFalse(view.error);
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyViewAndAFailedOneTheErrorView() throws Exception {
        // An empty list with success true is not an error: the presenter must show the empty view
        // instead.
        backend.answer("app/forum/article/list", "{\"statusCode\":200,\"success\":true,\"data\":{\"list\":[]}}");
        presenter.getReFreshData("shoes", "-1");
        // finished counts loads, so waiting for 1 here and 2 below ties each assertion to its own
        // answer.
        waitFor(() -> view.finished == 1);
        assertTrue(view.empty);

        // The same refresh now fails with status 500, which must switch to the error view.
        backend.answer("app/forum/article/list", "{\"statusCode\":500,\"success\":false}");
        presenter.getReFreshData("", "-1");
        waitFor(() -> view.finished == 2);
        assertTrue(view.error);
    }

    @Test
    public void aFailedNextPageIsNotShownAsAnError() throws Exception {
        presenter.getReFreshData("", "-1");
        waitFor(() -> view.finished == 1);
        backend.answer("app/forum/article/list", "{\"statusCode\":500,\"success\":false}");
        // Loads the next page after a good first page, with the backend now failing.
        presenter.getLoadMoreData("", "-1");
        waitFor(() -> view.finished == 2);
        // A failed next page keeps the posts already shown, with no error view.
        assertFalse(view.error);
        // more is still the empty list it started with, so no posts were appended.
        assertEquals(0, view.more.size());
    }

    @Test
    public void aMemberWithAForumProfileGetsTheFollowedTopicsAsTabs() throws Exception {
        // With the default answer the presenter stores the member's forum profile and sends the
        // followed topics to the view as parallel title and id arrays.
        presenter.judgeTopicFollow();
        // topicIds is null until showMineAttentionTopicArray runs.
        waitFor(() -> view.topicIds != null);
        // Titles and ids share an index: Product sourcing is 11 and Shipping is 12.
        assertArrayEquals(new String[]{"Product sourcing", "Shipping"}, view.topicTitles);
        assertArrayEquals(new String[]{"11", "12"}, view.topicIds);
        assertEquals("sam.lee@example.com", UserDataManager.instance().getForumLoginInfoBean().getEmail());
        assertFalse(view.guide);
    }

    @Test
    public void aMemberWithoutAForumProfileIsSentToTheGuide() throws Exception {
        // A success with no data means no forum profile, so the presenter must show the topic
        // guide instead of tabs.
        backend.answer("app/forum/topic/judge", "{\"statusCode\":200,\"success\":true}");
        presenter.judgeTopicFollow();
        waitFor(() -> view.guide);
    }

    @Test
    public void topicsAreFollowedFromTheDialogButTheLastOneStays() throws Exception {
        // Loads the followed and the full topic lists; both local lists must be set before their
        // difference can be read.
        presenter.getMineAttentionTopic(false);
        waitFor(() -> presenter.getLocalAllTopicList() != null && presenter.getLocalMineTopicList() != null);
        // Two topics are not yet followed, and the first has id 13, the Marketing label used next.
        assertEquals(2, presenter.getUnAttentationTopicList().size());
        assertEquals("13", presenter.getUnAttentationTopicList().get(0).getId());

        // initChangedStatus before the first change and changedMineTopicArray after it bracket one
        // editing session.
        presenter.initChangedStatus();
        ForumTopicSelectDialog.TopicLabelBean marketing = new ForumTopicSelectDialog.TopicLabelBean("Marketing", "13");
        // true adds Marketing from index 0 of the dialog list, and the result reaches the view
        // through showResultSelectTopicDailog.
        presenter.removeOrAddTopic(true, marketing, 0);
        waitFor(() -> view.movedTopic != null);
        assertTrue(asked(backend, "app/forum/topic/follow"));
        // Following adds the topic to the local followed list, so two becomes three.
        assertEquals(3, presenter.getLocalMineTopicList().size());
        presenter.changedMineTopicArray();
        // Closing the edit reports one successful change of the followed topics.
        assertEquals(1, view.topicsEdited);

        List<ForumTopicBean.DataBean> mine = presenter.getLocalMineTopicList();
        // Cuts the followed list to its first topic, Product sourcing, so the next removal would
        // leave none.
        mine.subList(1, mine.size()).clear();
        // The request count before the removal, to prove none is sent.
        int asks = backend.requests().size();
        presenter.removeOrAddTopic(false, new ForumTopicSelectDialog.TopicLabelBean("Product sourcing", "11"), 0);
        // The refusal is a toast with the at-least-one-topic text, checked at once without waiting
        // on the looper.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.forum_main_topic_edit_least_one), ShadowToast.getTextOfLatestToast());
        // No request was sent for the refused removal.
        assertEquals(asks, backend.requests().size());
    }

    /** Records what the presenter shows. */
    static class FeedView implements ForumMainContract.View {
        /**
         * Replaced by each refresh; tests cast its items to the post list bean.
         */
        List<?> refreshed = new ArrayList<>();
        /**
         * Stays an empty list unless a next page is shown.
         */
        List<?> more = new ArrayList<>();
        int finished;
        int topicsEdited;
        /**
         * Each flag is set when its callback runs and is never reset within a test.
         */
        boolean noMore, empty, error, guide;
        String[] topicTitles, topicIds;
        /**
         * The topic from the last dialog result, whether that result was a success or not, since
         * succ is not recorded.
         */
        ForumTopicSelectDialog.TopicLabelBean movedTopic;

        @Override public void showRefreshData(List datas) { refreshed = datas; }
        @Override public void showLoadMoreData(List datas) { more = datas; }
        @Override public void showEmptyView() { empty = true; }
        @Override public void showNoMoreData() { noMore = true; }
        @Override public void getDataFinish() { finished++; }
        @Override public void showError() { error = true; }
        @Override public void showTopicAttentionView() { guide = true; }
        @Override public void showMineAttentionTopicArray(String[] titles, String[] topicIds) { topicTitles = titles; this.topicIds = topicIds; }
        @Override public void showEditMineAttentionTopicListSucceedView() { topicsEdited++; }
        @Override public void showResultSelectTopicDailog(boolean succ, ForumTopicSelectDialog.TopicLabelBean bean, int index) { movedTopic = bean; }
        @Override public void showSuccPraise(int position, boolean isPraise) { }
        @Override public void showSuccCollect(int position, boolean isCollect) { }
        @Override public void showSuccFollow(int position, boolean isFollow) { }
        @Override public void showMessageCountView(int count) { }
        @Override public void showErrorBreakView() { }
        @Override public void updateSingleForum(ForumAttentionTopicContentListBean.DataBean.ListBean bean) { }
        @Override public void showJudeTopicFollow() { }
        @Override public void showTopicSelectDialogLoading() { }
        @Override public void hideTopicSelectDialogLoading() { }
        @Override public void showLoading() { }
        @Override public void showLoading(String msg) { }
        @Override public void hideLoading() { }
        @Override public void showNormal() { }
        @Override public void reload() { }
    }
}
