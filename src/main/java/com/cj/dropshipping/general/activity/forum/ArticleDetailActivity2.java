/*
 * Shows one forum article, or one answer under a question, with its body in a WebView above a
 * paged comment list. The user can like, collect, share, translate, comment and reply from this
 * screen. Intent extras choose the mode and the id. initEventAndData binds views, reads the
 * extras, builds the list and asks the presenter for data. The presenter answers through the show*
 * callbacks, which fill the header and the list. Like, collect and comment counts are edited
 * locally on mArticleResult, and sendFlag with addCommentReplyVO carries the reply target from a
 * tap to the send button.
 */
package com.cj.dropshipping.general.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.ArticleCommentListAdapter;
import com.cj.dropshipping.dataCore.bean.events.ForumSendCommentEvent;
import com.cj.dropshipping.dataCore.bean.pojo.chat.QuestionAnswerDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleCommentBean;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ArticleDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.YouTubeVideoInfo;
import com.cj.dropshipping.dataCore.bean.request.AddCommentReplyVO;
import com.cj.dropshipping.general.activity.forum.mine.ForumMineActivity;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.fragment.ve.forum.CommentListDialogFragment;
import com.cj.dropshipping.general.mvp.contract.forum.ArticleDetailContract2;
import com.cj.dropshipping.general.mvp.presenter.forum.ArticleDetailAppPresenter2;
import com.cj.dropshipping.general.mvp.presenter.forum.ArticleFunctionPresenterUtil;
import com.cj.dropshipping.utils.AdjustResizeInvalidAssitant;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;

import moudle.cj.common.Constants;
import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.custom.divider.DividerDecoration;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.ThemeDarkUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 文章详情与回答详情Activity
 */
public class ArticleDetailActivity2 extends BaseWithErrorViewActivity<ArticleDetailAppPresenter2> implements ArticleDetailContract2.View, OnRefreshLoadMoreListener, ArticleCommentListAdapter.ReplyItemClickListener {
    /*列表标识*/
    private int mFlag = FLAG_ARTICLE;
    /**
     * Id from the START_ACTIVITY_INTENT extra; in answer mode it is the id passed by
     * startInstanceActivityByQuestion. It is reused for the detail request, comment paging,
     * sending comments and building the share link.
     */
    private String articleId;
    /**
     * Stays null until showArticleDetailData delivers a non-null bean; handlers that read it
     * before then check for null first.
     */
    private ArticleDetailResponse.DataBean mArticleResult;
    /**
     * Question shown in the collapsible header in answer mode; it comes from the intent bundle
     * (may be absent) or later from showQuestionData.
     */
    private QuestionAnswerDetailResponse.DataBean mQuesetionBean;
    /**
     * Cached translation of the article body; while empty, onTranslate asks the presenter instead
     * of reusing it.
     */
    private String translateWord;

    /**
     * Created in initViews with a header row and a custom empty view; positions passed to
     * notifyItemChanged must add getHeaderLayoutCount to the data index.
     */
    private ArticleCommentListAdapter mAdapter;
    /**
     * Target of the next reply, filled by the comment and reply tap handlers and consumed by
     * tv_send; replaced with a fresh instance after each successful comment or reply.
     */
    private AddCommentReplyVO addCommentReplyVO = new AddCommentReplyVO();
    /**
     * View references below are all looked up in initEventAndData before any other setup runs.
     */
    TextView tvComment;
    TextView tvGood;
    TextView tvStar;
    TextView tvArticleTitle;
    WebView descriptionWebView;
    /**
     * Stub inflated at most once, by updateHeaderQuestion, and only reached in answer mode.
     */
    ViewStub vsHeader;
    /**
     * Null until the stub is inflated; doubles as the guard that prevents a second inflate, since
     * a ViewStub can only inflate once.
     */
    private View layoutHeaderView;
    CommonAvatarView ivAvator;
    TextView tvNickName;
    TextView tvSignature;
    TextView tvUpdatetime;
    TextView tvTranslate;
    RelativeLayout shareMdreBelowLayout;
    ImageView rightImageView;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout layoutBottom;
    LinearLayout layoutInput;
    EditText inputEdit;
    LinearLayout llayVideo;
    LinearLayout linearArticleHeader;
    /*=====评论添加====*/
    private int sendFlag = FLAG_SEND_COMMENT;

    /*==== Flag List=========*/
    public static final int FLAG_ARTICLE = 0x2d0;
    /**
     * Mode values read from INTENT_FLAG; initParams, initData, initViews and the share branch
     * treat every value other than FLAG_ARTICLE as answer mode.
     */
    public static final int FLAG_ANSWER = 0x16a;
    /**
     * sendFlag value for a new top-level comment; tv_send then calls addComment with the typed
     * text.
     */
    public static final int FLAG_SEND_COMMENT = 0xa3;
    /**
     * sendFlag value set by every comment or reply tap; tv_send then sends addCommentReplyVO
     * through addReplyForComment.
     */
    public static final int FLAG_SEND_REPLY = 0x39;
    /**
     * Passed as the notifyItemChanged payload when a top-level comment's translation changes;
     * reply translations use a Bundle holding the reply position instead.
     */
    public static final int PART_TRANSLATE = 0x215;

    /**
     * Intent key for the mode; when absent, initParams falls back to FLAG_ARTICLE.
     */
    public static final String INTENT_FLAG = "INTENT_FLAG";

    @Override
    protected int getLayoutId() {
        /*透明头部*/
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        // Pads the content bottom by the navigation bar height, converted with dip2px, so the
        // transparent bars set above don't cover the bottom bar.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_article_detail2;
    }

    @Override
    public void reload() {
        // Goes back through initData, so the mode picks between the article and answer requests.
        initData();
    }

    @Override
    protected void initEventAndData() {
        // Views must be bound before initViews and the detail callbacks touch them.
        tvComment = findViewById(R.id.tv_comment);
        tvGood = findViewById(R.id.tv_good);
        tvStar = findViewById(R.id.tv_star);
        tvArticleTitle = findViewById(R.id.tv_article_title);
        descriptionWebView = findViewById(R.id.descriptionWebView);
        vsHeader = findViewById(R.id.vs_header);
        ivAvator = findViewById(R.id.iv_header);
        tvNickName = findViewById(R.id.tv_nickname);
        tvSignature = findViewById(R.id.tv_signature);
        tvUpdatetime = findViewById(R.id.tv_updatetime);
        tvTranslate = findViewById(R.id.tv_translate);
        shareMdreBelowLayout = findViewById(R.id.shareMoreBelowLayout);
        rightImageView = findViewById(R.id.rightImageView);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        layoutBottom = findViewById(R.id.layout_bottom);
        layoutInput = findViewById(R.id.layout_input);
        inputEdit = findViewById(R.id.edit_input);
        llayVideo = findViewById(R.id.llay_video);
        linearArticleHeader = findViewById(R.id.linearArticleHeader);
        // Every clickable id here shares the one dispatcher, onViewClicked, which branches on the
        // view id.
        findViewById(R.id.tv_input).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_good).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_star).setOnClickListener(this::onViewClicked);
        findViewById(R.id.backView).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_header).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_send).setOnClickListener(this::onViewClicked);
        findViewById(R.id.edit_input).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_share).setOnClickListener(this::onViewClicked);
        // initParams has to run before initViews and initData, because both read mFlag, and
        // initData also needs articleId.
        super.initEventAndData();
        initParams();
        initViews();
        initData();
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        /*解决输入框被键盘挡住的情况*/
        AdjustResizeInvalidAssitant.assistActivity(findViewById(android.R.id.content));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the window attach/detach pair, so onCommentEvent is only delivered
        // while the screen is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    private void initParams() {
        // A missing flag gives FLAG_ARTICLE, which keeps the bundle extra unread.
        mFlag = getIntent().getIntExtra(INTENT_FLAG, FLAG_ARTICLE);
        if (FLAG_ARTICLE == mFlag) {
            articleId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        } else {
            // The bundle is optional; if it is null, the question header stays hidden until
            // showQuestionData supplies a bean.
            mQuesetionBean = getIntent().getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE);
            articleId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        }
    }

    private void initData() {
        // Both requests report back through the show* callbacks; articleId holds the question id
        // in answer mode.
        if (FLAG_ARTICLE == mFlag) {
            mPresenter.getArticleDetailData(articleId);
        } else {
            mPresenter.getAnswerDetailData(articleId);
        }
    }

    private void initViews() {
        // Answer mode hides the article title and fills the question header right away from any
        // bean the intent carried.
        if (FLAG_ARTICLE == mFlag) {
            setNoneTextLabel(R.id.titleView, getString(R.string.forum_article_title));
        } else {
            setNoneTextLabel(R.id.titleView, getString(R.string.forum_title_answer_detail));
            tvArticleTitle.setVisibility(View.GONE);
            updateHeaderQuestion();
        }
        // Applies the emoji input filter built by WordUtils for this EditText.
        inputEdit.setFilters(WordUtils.setEmojiFilterToTextView(inputEdit));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration decoration = DividerDecoration.newVerticalDividerWithMargin(mActivity, 0, R.drawable.list_divider_white_1);
        // The divider is skipped after the last row.
        decoration.setDrawLast(false);
        recyclerView.addItemDecoration(decoration);
        mAdapter = new ArticleCommentListAdapter(new ArrayList<>(), mActivity);
        // Header row holding tv_comment_title, which setCommentTitleCounts rewrites whenever the
        // count changes.
        View headerView = View.inflate(this, R.layout.header_activity_article_detail_comment_title, null);
        mAdapter.setHeaderView(headerView);
        //使用自己的emptyView,设置高度，显示无评论
        View emptyView = View.inflate(this, R.layout.empty_usual_view, null);
        // Fixed 100dp height so the "no comment" text fills a short band under the header instead
        // of the whole list.
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DpPxUtils.dip2px(this, 100)));
        ImageView imageView = emptyView.findViewById(R.id.emptyImageView);
        TextView tvEmptyTip = emptyView.findViewById(R.id.emptyLabelView);
        imageView.setVisibility(View.GONE);
        tvEmptyTip.setText(R.string.empty_label_no_comment2);
        mAdapter.setEmptyView(emptyView);
        // Keeps the header row visible while the empty view is showing.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.bindToRecyclerView(recyclerView);
        // Row taps pick a comment as the reply target, and child taps handle translate, avatar and
        // delete.
        mAdapter.setOnItemClickListener(this::onItemClick);
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        mAdapter.setReplyItemClickListener(this);
    }

    /**
     * Chooses the first label when counts > 1 and the second label for 0 or 1. Example: counts 1
     * gives forum_article_comment3 + " 1", while counts 2 gives forum_article_comment + " 2". The
     * number goes through formatNumToThousand.
     */
    private void setCommentTitleCounts(int counts) {
        if (null != mAdapter) {
            // The header layout exists only after initViews sets the header, so early calls do
            // nothing.
            if (null != mAdapter.getHeaderLayout()) {
                TextView text = mAdapter.getHeaderLayout().findViewById(R.id.tv_comment_title);
                if (null != text) {
                    text.setText((counts > 1 ? getString(R.string.forum_article_comment) : getString(R.string.forum_article_comment3)) + " " + CommonUtils.formatNumToThousand(counts));
                }
            }
        }
    }

    /**
     * 初始化webview
     */
    private void initWebView(String content) {
        // Enables JavaScript and DOM storage for the article HTML, turns off file and content
        // access, and uses wide viewport with overview mode to fit the page width.
        descriptionWebView.setClickable(false);
        WebSettings settings = descriptionWebView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Both overloads are overridden because older WebView versions call the String form and
        // newer ones call the WebResourceRequest form. Both return true, so the WebView never
        // navigates itself: http and https links open in WebViewActivity, and every other scheme
        // is dropped.
        descriptionWebView.setWebViewClient(new WebViewClient() {
                                                @Override
                                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                                    if (url.toLowerCase(Locale.ROOT).startsWith("http://") || url.toLowerCase(Locale.ROOT).startsWith("https://")) {
                                                        WebViewActivity.startActivityInstance(ArticleDetailActivity2.this, "Acme", url);
                                                    }
                                                    return true;
                                                }

                                                @Override
                                                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                                    if (request.getUrl().toString().toLowerCase(Locale.ROOT).startsWith("http://") || request.getUrl().toString().toLowerCase(Locale.ROOT).startsWith("https://")) {
                                                        WebViewActivity.startActivityInstance(ArticleDetailActivity2.this, "Acme", request.getUrl().toString());
                                                    }
                                                    return true;
                                                }
                                            }
        );
        // Loads right after the client is set, so link taps in the first render are already
        // intercepted.
        loadHtmlData(content);
    }

    private void loadHtmlData(String content) {
        // Fixed base URL against which relative links and resources in the HTML resolve; the
        // history URL is passed as null.
        String url = "https://android-client.example/";
        // The raw content is wrapped by getDarkModeHtml before loading; the MIME type is text/html
        // and the encoding utf-8.
        descriptionWebView.loadDataWithBaseURL(url, ThemeDarkUtils.getDarkModeHtml(this, content), "text/html", "utf-8", null);
    }

    //上拉加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The presenter pages the comments and answers through showLoadMoreData, showNoMoreData
        // and getDataFinish.
        mPresenter.getLoadMore(articleId);
    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh reloads the first page; results arrive in showRefreshData.
        mPresenter.getRefreshData(articleId);
    }

    /**
     * Leaves sendFlag and addCommentReplyVO untouched, so only the text, hint and keyboard are
     * reset.
     */
    private void hideEditInputLayout() {
        layoutInput.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.VISIBLE);
        inputEdit.setText("");
        inputEdit.setHint("");
        CommonUtils.hideInput(inputEdit);
    }

    private void showEditInputLayout() {
        // Swaps the bars only when the input is hidden, but always refocuses and opens the
        // keyboard, so repeated taps still raise the keyboard.
        if (layoutInput.getVisibility() != View.VISIBLE) {
            layoutInput.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.GONE);
        }
        inputEdit.requestFocus();
        CommonUtils.showInput(inputEdit);
    }

    /*===评论==*/
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        //评论只能在评论下回复评论，在对应的评论下回复的时候自动带入@用户昵称：格式
        ArticleCommentBean commentBean = mAdapter.getItem(pos);
        if (commentBean != null) {
            showEditInputLayout();
            // Typed text is kept only when the same comment is tapped again and the last target
            // was that comment itself (replyId "0"). Example: tapping comment A twice keeps the
            // draft. Tapping A after choosing a reply inside A clears it and sets the hint to
            // "@name:".
            if (!TextUtils.equals(addCommentReplyVO.getCommentId(), commentBean.getId())
                    || !"0".equals(addCommentReplyVO.getReplyId())) {
                inputEdit.setText("");
                inputEdit.setHint("@" + commentBean.getName() + ":");
            }
            sendFlag = FLAG_SEND_REPLY;
            addCommentReplyVO.setCommentId(commentBean.getId());
            addCommentReplyVO.setToUserId(commentBean.getUserId());
            // "0" marks the top-level comment as the target rather than one of its replies; the
            // check above relies on it.
            addCommentReplyVO.setReplyId("0");//评论
        }
    }

    @Override
    public void onReplyItemClick(ArticleCommentBean commentBean, ArticleCommentBean.ReplyBean replyBean) {
        if (replyBean != null) {
            showEditInputLayout();
            // The draft survives only when the same reply is tapped again; any other reply id
            // clears it.
            if (!TextUtils.equals(addCommentReplyVO.getReplyId(), replyBean.getId())) {
                inputEdit.setText("");
                inputEdit.setHint("@" + replyBean.getName() + ":");
            }
            sendFlag = FLAG_SEND_REPLY;
            // The comment id comes from the parent comment and the recipient from the reply's
            // author.
            addCommentReplyVO.setCommentId(commentBean.getId());
            addCommentReplyVO.setReplyId(replyBean.getId());
            addCommentReplyVO.setToUserId(replyBean.getUserId());
        }

    }

    @Override
    public void onReplyDeleteItemListener(ArticleCommentBean.ReplyBean replyBean, int position, int replyPosition) {
        // Reply deletion goes through the shared dialog with a non-negative reply position, so the
        // presenter treats it as a reply.
        if (null != replyBean) {
            popupDelCommentDialog(replyBean.getId(), position, replyPosition);
        }
    }

    @Override
    public void onReplyTranslateClick(ArticleCommentBean commentBean, ArticleCommentBean.ReplyBean replyBean, int position, int replyPosition) {
        if (null != replyBean && !CommonUtils.strIsEmpty(replyBean.getContent())) {
            //没翻译过，请求服务器翻译
            if (replyBean.isbTranslate() || !CommonUtils.strIsEmpty(replyBean.getTranslateStr())) {
                replyBean.setbTranslate(!replyBean.isbTranslate());
                Bundle bundle = new Bundle();
                bundle.putInt("position", replyPosition);
                // The Bundle carries the reply index so the row can update one nested reply; the
                // header count shifts the data index to the adapter position (data 2 with one
                // header is position 3).
                mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount(), bundle);
            } else {
                // The presenter echoes position and replyPosition back to showTranslateResult,
                // which finds the reply again with them.
                mPresenter.translateToLanguages(replyBean.getContent(), position, replyPosition);
            }
        }
    }

    @Override
    public void onReplyToUserClick(String userId, String userName, ArticleCommentBean.ReplyBean replyBean) {
        // Unlike the other tap handlers, this one always clears the draft.
        showEditInputLayout();
        inputEdit.setText("");
        inputEdit.setHint("@" + userName + ":");
        sendFlag = FLAG_SEND_REPLY;
        // The comment id is read from the reply itself, not from a parent comment bean.
        addCommentReplyVO.setCommentId(replyBean.getCommentId());
        addCommentReplyVO.setToUserId(userId);
        addCommentReplyVO.setReplyId(replyBean.getId());
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        ArticleCommentBean commentBean = mAdapter.getItem(pos);
        if (commentBean == null) {
            return;
        }
        //翻译
        if (view.getId() == R.id.tv_translate) {
            // Blank comments are ignored, since there is nothing to translate.
            if (!CommonUtils.strIsEmpty(commentBean.getContent())) {
                //没翻译过，请求服务器翻译
                if (commentBean.isbTranslate() || !CommonUtils.strIsEmpty(commentBean.getTranslateStr())) {
                    commentBean.setbTranslate(!commentBean.isbTranslate());
                    mAdapter.notifyItemChanged(pos + mAdapter.getHeaderLayoutCount(), PART_TRANSLATE);
                } else {
                    // replyPosition -1 tells showTranslateResult the result belongs to the comment
                    // itself.
                    mPresenter.translateToLanguages(commentBean.getContent(), pos, -1);
                }
            }
        } else if (view.getId() == R.id.img_header) {//用户头像
            // Opens the commenter's profile; the numeric user id is passed as a String.
            ForumMineActivity.startActivityInstance(mActivity, String.valueOf(commentBean.getUserId()), true);
        } else if (view.getId() == R.id.iv_delete) {//删除自己评论
            popupDelCommentDialog(commentBean.getId(), pos, -1);
        }
    }

    private NormalRemindDialog mDelCommentDialog;

    /**
     * The dialog is built once and reused, and the click listener is replaced on every call so
     * confirming acts on the latest id and positions. isComment is true only for pos >= 0 with
     * replyPos < 0. Example: (id, 3, -1) deletes comment 3, while (id, 3, 0) deletes reply 0 under
     * comment 3.
     */
    private void popupDelCommentDialog(String id, int pos, int replyPos) {
        if (mDelCommentDialog == null) {
            mDelCommentDialog = new NormalRemindDialog(this)
                    .initDialog(getString(R.string.label_delete_myself_comment))
                    .setClickButtonLabel(getString(R.string.cancel), getString(R.string.exit_sure));
        }
        mDelCommentDialog.setClickListener(() -> mPresenter.delCommentOrReply(id, pos >= 0 && replyPos < 0, pos, replyPos)).show();
    }

    /*===问题===*/

    private void updateHeaderQuestion() {
        // Inflates once, hidden, so a later showQuestionData can reuse the same view.
        if (vsHeader != null && layoutHeaderView == null) {
            layoutHeaderView = vsHeader.inflate();
            layoutHeaderView.setVisibility(View.GONE);
        }
        if (layoutHeaderView != null) {
            TextView titleView = layoutHeaderView.findViewById(R.id.tv_question_title);
            TextView descView = layoutHeaderView.findViewById(R.id.tv_question_description);
            TextView desc2ALView = layoutHeaderView.findViewById(R.id.tv_que_desc_second_left);
            TextView desc2ARView = layoutHeaderView.findViewById(R.id.tv_que_desc_second_right);
            TextView totalView = layoutHeaderView.findViewById(R.id.tv_view_total_answer);

            if (mQuesetionBean != null) {
                layoutHeaderView.setVisibility(View.VISIBLE);
                titleView.setText(mQuesetionBean.getTitle());
                // HTML is reduced to plain words before measuring, so the line split counts only
                // visible text.
                updateQueDescription(WordUtils.extractAllWordFromHtml(mQuesetionBean.getContent()), descView, desc2ALView, desc2ARView);
                totalView.setText(getString(R.string.forum_watch_all_answer, mQuesetionBean.getAnswerCount()));
                // Opens the question page with the question id; the lambda reads mQuesetionBean at
                // click time.
                totalView.setOnClickListener(v -> QuestionAnswerDetailActivity.startInstanceActivity(this, String.valueOf(mQuesetionBean.getId())));
            } else {
                layoutHeaderView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posted so descView has its laid-out width before a StaticLayout is measured at that width.
     * Text longer than 3 lines is cut at the end of line two: the first part goes in descView and
     * the rest goes in the third view, one line with an ellipsis. Tapping the fourth view restores
     * the full text and hides both. Example: a 5-line text is split at getLineEnd(1), the
     * character offset where the second line ends.
     */
    private void updateQueDescription(String desc, TextView descView, TextView logView, TextView desc2ALView) {
        descView.post(() -> {
            StaticLayout staticLayout = new StaticLayout(desc, descView.getPaint(), descView.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            if (staticLayout.getLineCount() > 3) {
                descView.setMaxLines(2);
                int startoffset = staticLayout.getLineEnd(1);
                descView.setText(desc.substring(0, startoffset));

                logView.setVisibility(View.VISIBLE);
                desc2ALView.setVisibility(View.VISIBLE);
                logView.setText(desc.substring(startoffset));
                logView.setMaxLines(1);
                logView.setEllipsize(TextUtils.TruncateAt.END);

                desc2ALView.setOnClickListener(v -> {
                    descView.setText(desc);
                    descView.setMaxLines(Integer.MAX_VALUE);
                    logView.setVisibility(View.GONE);
                    desc2ALView.setVisibility(View.GONE);
                });
            } else {
                // Three lines or fewer are shown whole, and the two extra views are left as they
                // are.
                descView.setText(desc);
                descView.setMaxLines(Integer.MAX_VALUE);
            }
        });
    }

    private void updateArticleInfo() {
        // Only reached after showArticleDetailData stores a non-null bean; the else branch hides
        // the header.
        if (mArticleResult != null) {
            linearArticleHeader.setVisibility(View.VISIBLE);
            // The body passes through getHighOssContent before loading, and onTranslate reloads it
            // the same way.
            initWebView(moudle.cj.common.utils.CommonUtils.getHighOssContent(mArticleResult.getContent()));
            tvArticleTitle.setText(mArticleResult.getTitle());
            setCommentTitleCounts(mArticleResult.getReplies());
            tvComment.setText(CommonUtils.formatNumToThousand(mArticleResult.getReplies()));
            tvGood.setText(CommonUtils.formatNumToThousand(mArticleResult.getZan()));
            tvStar.setText(CommonUtils.formatNumToThousand(mArticleResult.getCollections()));
            // A value of 1 marks the current user's like or collect; any other value leaves the
            // button unselected.
            tvGood.setSelected(mArticleResult.getIsZan() == 1);
            tvStar.setSelected(mArticleResult.getIsCollection() == 1);
            ivAvator.update(mArticleResult.getImg(), mArticleResult.getName());
            tvNickName.setText(mArticleResult.getName());
            tvSignature.setText(mArticleResult.getQianming());
            // The update time is first converted with its zone, then formatted into the label
            // string.
            tvUpdatetime.setText(getString(R.string.forum_label_article_updatetime, DateUtils.getYearDateWeekEngByZone(DateUtils.getCurrentTimeFormZomDate(mArticleResult.getUpdateTimeZone()))));
            // The translate listener is attached only here, so tapping translate does nothing
            // until article data arrives.
            tvTranslate.setOnClickListener(this::onTranslate);
        } else {
            linearArticleHeader.setVisibility(View.GONE);
        }
    }

    /**
     * 显示视频
     */
    @Override
    public void showYouTubeVideoInfo(List<YouTubeVideoInfo> videoInfoList) {
        // Builds one inflated row per video with a 10dp top margin; tapping a row opens the
        // video's original URL in WebViewActivity.
        if (!CommonUtils.listIsEmpty(videoInfoList)) {
            llayVideo.setVisibility(View.VISIBLE);
            for (YouTubeVideoInfo videoInfo : videoInfoList) {
                View video = View.inflate(this, R.layout.item_forum_layout_video2, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DpPxUtils.dip2px(this, 10), 0, 0);
                llayVideo.addView(video, params);
                ImageView ivVideoThumbnail = video.findViewById(R.id.iv_video_thumbnail);
                TextView tvVideoTitle = video.findViewById(R.id.tv_video_title);
                tvVideoTitle.setText(videoInfo.getTitle());
                ImageLoader.load(this, videoInfo.getThumbnail().getUrl(), ivVideoThumbnail);
                video.setOnClickListener(v -> WebViewActivity.startActivityInstance(this, videoInfo.getTitle(), videoInfo.getOriginalUrl()));
            }
        } else {
            llayVideo.setVisibility(View.GONE);
        }
    }

    /**
     * The view's selected state means the translation is showing. From the unselected state with
     * an empty cache, a request is sent and the label changes later in showTranslateResult. With a
     * cache, the cached HTML loads at once. From the selected state, the original body reloads.
     * The selection flips on every path, including the one that only sends a request.
     */
    private void onTranslate(View view) {
        if (!view.isSelected()) {
            if (CommonUtils.strIsEmpty(translateWord)) {
                mPresenter.translateToLanguages(mArticleResult.getContent(), -1, -1);
            } else {//加载翻译内容
                loadHtmlData(translateWord);
                tvTranslate.setText(R.string.label_view_original);
            }
        } else {
            loadHtmlData(moudle.cj.common.utils.CommonUtils.getHighOssContent(mArticleResult.getContent()));
            tvTranslate.setText(R.string.label_view_translation);
        }
        view.setSelected(!view.isSelected());
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_input) {//底部输入框
            // The bottom input bar starts a new top-level comment, so the draft and hint are
            // cleared.
            sendFlag = FLAG_SEND_COMMENT;
            showEditInputLayout();
            inputEdit.setText("");
            inputEdit.setHint("");
        } else if (view.getId() == R.id.tv_comment) {//评论按钮
            if (ArticleFunctionPresenterUtil.isForumLogin(this)) {
                // The comment count falls back to 0 while the article has not loaded.
                CommentListDialogFragment.newInstance(articleId, mArticleResult != null ? mArticleResult.getReplies() : 0).show(getSupportFragmentManager(), "comment");
            }

        } else if (view.getId() == R.id.tv_good) {//点赞 --FLAG_ARTICLE
            if (mArticleResult != null && ArticleFunctionPresenterUtil.isForumLogin(this)) {
                // Sends the wanted state (the opposite of the current selection), then flips the
                // button at once; showFailedForPraise flips it back if the call fails.
                mPresenter.praiseArticle(articleId, mArticleResult.getArticleType(), !tvGood.isSelected());
                tvGood.setSelected(!tvGood.isSelected());
            }
        } else if (view.getId() == R.id.tv_star) {//收藏
            if (ArticleFunctionPresenterUtil.isForumLogin(this)) {
                // Same optimistic flip as liking; showFailedForCollect reverts it.
                mPresenter.collectArticle(articleId, !tvStar.isSelected());
                tvStar.setSelected(!tvStar.isSelected());
            }
        } else if (view.getId() == R.id.backView) {
            onBackPressedSupport();
        } else if (view.getId() == R.id.iv_header) {//文章发表者信息
            if (mArticleResult != null) {
                ForumMineActivity.startActivityInstance(this, mArticleResult.getUserId(), true);
            }
        } else if (view.getId() == R.id.tv_send) {
            // Text is trimmed before checking and sending, so whitespace-only input shows the
            // empty-content toast. The input bar is closed only by the success callbacks.
            if (!CommonUtils.strIsEmpty(inputEdit.getText().toString().trim())) {
                if (sendFlag == FLAG_SEND_REPLY) {
                    addCommentReplyVO.setContent(inputEdit.getText().toString().trim());
                    mPresenter.addReplyForComment(addCommentReplyVO);
                } else {
                    mPresenter.addComment(articleId, inputEdit.getText().toString().trim());
                }
                CommonUtils.hideInput(inputEdit);
            } else {
                ToastHelper.normal(getString(R.string.forum_suggest_input_content_not_empty));
            }
        } else if (view.getId() == R.id.edit_input) {
            inputEdit.requestFocus();
        } else if (view.getId() == R.id.tv_share) {
            String share;
            if (FLAG_ARTICLE == mFlag) {
                // Article mode links to article-detail with articleId. Other modes link to
                // question-detail and prefer the article's topicId when it is non-zero. The link
                // is copied to the clipboard.
                share = String.format("%1$sarticle-detail?id=%2$s", Constants.defaultServiceAddress.BASE_URL_FORUM, articleId);
            } else {
                share = String.format("%1$squestion-detail?id=%2$s", Constants.defaultServiceAddress.BASE_URL_FORUM, articleId);
                if (mArticleResult != null && mArticleResult.getTopicId() != 0) {
                    share = String.format("%1$squestion-detail?id=%2$s", Constants.defaultServiceAddress.BASE_URL_FORUM, String.valueOf(mArticleResult.getTopicId()));
                }
            }
            Logger.e(share);
            moudle.cj.common.utils.CommonUtils.copyClipBoardText(share);
            ToastHelper.normal(getString(R.string.order_toast_copied_successfully));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(ForumSendCommentEvent event) {
        // Events for other ids are ignored, and ids are compared case-insensitively. The event's
        // increment is added to the reply count as it comes.
        if (event != null && event.getId().equalsIgnoreCase(articleId)) {
            mArticleResult.setReplies(mArticleResult.getReplies() + event.getIncrement());
            tvComment.setText(CommonUtils.formatNumToThousand(mArticleResult.getReplies()));
        }
    }


    /*==== Presenter提供的基础方法回调===*/

    @Override
    public void showArticleDetailData(ArticleDetailResponse.DataBean dataBean) {
        // A null result is ignored, keeping whatever is already on screen.
        if (dataBean != null) {
            mArticleResult = dataBean;
            updateArticleInfo();
        }
    }

    @Override
    public void showQuestionData(QuestionAnswerDetailResponse.DataBean dataBean) {
        // A non-null bean replaces the intent bean and redraws the question header.
        if (dataBean != null) {
            mQuesetionBean = dataBean;
            updateHeaderQuestion();
        }
    }

    @Override
    public void showTranslateResult(String translateStr, boolean isSuccess, int pos, int replyPosition) {
        // (-1, -1) means the article body, a non-negative replyPosition means a reply, and
        // anything else means the comment at pos. On failure, translateStr is shown as the toast
        // text.
        if (isSuccess) {
            //文章详情内容
            if (-1 == pos && -1 == replyPosition) {
                // Cached even when empty; an empty cache makes onTranslate request again next
                // time.
                translateWord = translateStr;
                if (!CommonUtils.strIsEmpty(translateStr)) {
                    loadHtmlData(translateStr);
                    tvTranslate.setText(R.string.label_view_original);
                }
            } else {
                //评论翻译
                if (pos >= 0 && pos < mAdapter.getItemCount() && null != mAdapter.getItem(pos)) {
                    ArticleCommentBean commentBean = mAdapter.getItem(pos);
                    if (commentBean != null) {
                        if (replyPosition >= 0 && !CommonUtils.listIsEmpty(commentBean.getLtcmList()) && replyPosition < commentBean.getLtcmList().size()) {
                            ArticleCommentBean.ReplyBean replyBean = commentBean.getLtcmList().get(replyPosition);
                            if (replyBean != null) {
                                replyBean.setTranslateStr(translateStr);
                                replyBean.setbTranslate(true);
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", replyPosition);
                                mAdapter.notifyItemChanged(pos + mAdapter.getHeaderLayoutCount(), bundle);
                            }
                        } else {
                            commentBean.setTranslateStr(translateStr);
                            commentBean.setbTranslate(true);
                            mAdapter.notifyItemChanged(pos + mAdapter.getHeaderLayoutCount(), PART_TRANSLATE);
                        }
                    }
                }
            }
        } else {
            ToastHelper.normal(translateStr);
        }
    }

    @Override
    public void showSuccDeleteCommentOrReply(boolean isComment, int pos, int replyPos) {
        // A comment removal drops the row and lowers the count, never below 0. A reply removal
        // only removes it from ltcmList and redraws the parent row, leaving the count alone.
        if (isComment) {
            mAdapter.remove(pos);
            if (mArticleResult.getReplies() > 0) {
                mArticleResult.setReplies(mArticleResult.getReplies() - 1);
            }
            tvComment.setText(CommonUtils.formatNumToThousand(mArticleResult.getReplies()));
            setCommentTitleCounts(mArticleResult.getReplies());
        } else {
            ArticleCommentBean commentBean = mAdapter.getItem(pos);
            if (commentBean != null && commentBean.getLtcmList().size() > replyPos) {
                commentBean.getLtcmList().remove(replyPos);
                mAdapter.notifyItemChanged(pos + mAdapter.getHeaderLayoutCount());
            }
        }
    }

    @Override
    public void showFailedDeleteCommentOrReply(boolean isComment, int pos, int replyPos) {
    }

    @Override
    public void showSuccForPraise(boolean isSucc) {
        // true adds one to the like count and shows a toast; false subtracts one with no toast.
        if (isSucc) {
            mArticleResult.setZan(mArticleResult.getZan() + 1);
            ToastHelper.normal(getString(R.string.forum_suggest_succ_praise));
        } else {
            mArticleResult.setZan(mArticleResult.getZan() - 1);
        }
        tvGood.setText(CommonUtils.formatNumToThousand(mArticleResult.getZan()));
    }

    @Override
    public void showFailedForPraise(boolean isSucc) {
        // Reverts the optimistic toggle from onViewClicked; the flag picks the like or unlike
        // failure message.
        tvGood.setSelected(!tvGood.isSelected());
        if (isSucc) {
            ToastHelper.normal(getString(R.string.forum_suggest_failed_praise));
        } else {
            ToastHelper.normal(getString(R.string.forum_suggest_failed_not_praise));
        }
    }

    @Override
    public void showSuccForCollect(boolean isSucc) {
        // Mirrors the praise callback for the collection count.
        if (isSucc) {
            mArticleResult.setCollections(mArticleResult.getCollections() + 1);
            ToastHelper.normal(getString(R.string.forum_suggest_succ_collection));
        } else {
            mArticleResult.setCollections(mArticleResult.getCollections() - 1);
        }
        tvStar.setText(CommonUtils.formatNumToThousand(mArticleResult.getCollections()));
    }

    @Override
    public void showFailedForCollect(boolean isSucc) {
        // Reverts the optimistic collect toggle and picks the collect or uncollect failure
        // message.
        tvStar.setSelected(!tvStar.isSelected());
        if (isSucc) {
            ToastHelper.normal(getString(R.string.forum_suggest_failed_collection));
        } else {
            ToastHelper.normal(getString(R.string.forum_suggest_failed_not_collection));
        }
    }

    @Override
    public void showSuccAddComment() {
        ToastHelper.normal(getString(R.string.forum_suggest_succ_add_comment));
        // A fresh reply target means the next reply tap starts from an empty state.
        addCommentReplyVO = new AddCommentReplyVO();
        hideEditInputLayout();
        // The count is raised locally by one, and the comment list is then reloaded from the
        // server under a loading indicator.
        mArticleResult.setReplies(mArticleResult.getReplies() + 1);
        tvComment.setText(CommonUtils.formatNumToThousand(mArticleResult.getReplies()));
        setCommentTitleCounts(mArticleResult.getReplies());
        showLoading();
        mPresenter.getCommentsList(articleId);
    }

    @Override
    public void showFailedAddComment() {
        ToastHelper.normal(getString(R.string.forum_suggest_failed_add_comment));
    }

    @Override
    public void showSuccAddReplyForComment() {
        // A successful reply leaves the comment count unchanged and only resets the target, closes
        // the input and reloads the list.
        addCommentReplyVO = new AddCommentReplyVO();
        hideEditInputLayout();
        showLoading();
        mPresenter.getCommentsList(articleId);
    }

    @Override
    public void showFailedAddReplyForComment() {
        ToastHelper.normal(getString(R.string.forum_suggest_failed_add_reply));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs; the new intent's extras are not read, so the loaded content stays.
        Logger.d("onNewIntent");
    }

    /**
     * @param context   上下文
     * @param articleId 文章id
     * */
    public static void startInstanceActivityByArticle(Activity context, @Nonnull String articleId){
        // An empty or null id starts nothing.
        if(TextUtils.isEmpty(articleId)){
            return;
        }
        context.startActivity(
                new Intent(context, ArticleDetailActivity2.class)
                        .putExtra(START_ACTIVITY_INTENT, articleId)
                        .putExtra(INTENT_FLAG, FLAG_ARTICLE)
        );
    }


    /**
     * 跳转到问题详情页
     */
    public static void startInstanceActivityByQuestion(Activity context, QuestionAnswerDetailResponse.DataBean dataBean, String questionId) {
        // The question id travels as START_ACTIVITY_INTENT with FLAG_ANSWER; the bean is added
        // only when non-null.
        Intent intent = new Intent(context, ArticleDetailActivity2.class).putExtra(START_ACTIVITY_INTENT, questionId);
        intent.putExtra(INTENT_FLAG, FLAG_ANSWER);
        if (dataBean != null) {
            intent.putExtra(START_ACTIVITY_INTENT_BUNDLE, dataBean);
        }
        context.startActivity(intent);
    }

    @Override
    public void showEmptyView() {
        // An empty list makes the adapter show the custom empty view under the header.
        mAdapter.replaceData(new ArrayList<>());
    }

    @Override
    public void showNoMoreData() {
        // setNoMoreData runs 300 ms later; the null check guards the delayed run.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setNoMoreData(true);
                }
            }
        }, 300);
    }

    @Override
    public void getDataFinish() {
        // Each finish call runs only when its own state is active, so an idle layout gets neither
        // call.
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showRefreshData(List list) {
        // A refresh replaces the whole list, while load-more appends.
        refreshLayout.finishRefresh();
        mAdapter.replaceData(list);
    }


    @Override
    public void showLoadMoreData(List list) {
        refreshLayout.finishLoadMore();
        mAdapter.addData(list);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops focus and closes the keyboard so it doesn't stay open over the
        // next screen.
        if (inputEdit.hasFocus()) {
            inputEdit.clearFocus();
        }
        CommonUtils.hideInput(inputEdit);
    }

    @Override
    public void onBackPressedSupport() {
        // With the input bar open, back closes it first, and only a second back leaves the screen.
        if (layoutInput.getVisibility() == View.VISIBLE) {
            hideEditInputLayout();
        } else {
            super.onBackPressedSupport();
        }
    }
}
