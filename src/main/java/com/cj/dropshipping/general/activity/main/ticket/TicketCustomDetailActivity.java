/*
 * Shows one support ticket's detail and, for some ticket statuses, lets the user reply with text
 * and photos. The ticket id comes from the launch intent, and reload asks the presenter for the
 * detail. showTicketDetailView then fills the header, the ticket's attachments, the first dated
 * reply message and, only when it does not return early, the reply form. The reply form is built
 * once, when it is first needed, and showReplySucceedView reloads so the screen redraws from fresh
 * data. Picked photos reach the photo helper through onActivityResult, and onDestroy releases both
 * the helper and the text watcher.
 */
package com.cj.dropshipping.general.activity.main.ticket;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.accountmoudle.ui.view.CommonAvatarView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.TicketUploadImageAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.notify.TicketDetailResponse;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.helper.PickMultiPhotoHelper;
import com.cj.dropshipping.general.mvp.contract.main.ticket.TicketDetailContract;
import com.cj.dropshipping.general.mvp.presenter.main.ticket.TicketDetailAppPresenter;
import com.cj.order.ui.dialog.BaseDialogViewHolder;
import com.cj.order.ui.dialog.CommonBaseDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.ui.activity.tools.ImagePreviewActivity;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

/**
 * @desribe 客服时反馈详情界面
 */
@Deprecated
public class TicketCustomDetailActivity extends BaseWithErrorViewActivity<TicketDetailAppPresenter>
        implements TicketDetailContract.View {

    /**
     * Created lazily on the first onAddImage call and reused after that; onActivityResult and
     * onDestroy only touch it once it exists.
     */
    private PickMultiPhotoHelper pickOnePhotoHelper;
    /**
     * Holds the last detail passed to showTicketDetailView; it is null until the first load
     * returns, so the info icons do nothing before then.
     */
    private TicketDetailResponse.DataDTO ticketDetail;
    private String ticketId;
    /**
     * Limit on attached photos. The upload list also holds one empty placeholder tile, so its size
     * can reach MAX_IMAGE_SELECT_COUNT + 1.
     */
    private final int MAX_IMAGE_SELECT_COUNT = 10;
    /**
     * Kept as a field so onDestroy can detach the same listener instance that initReplyView
     * attached.
     */
    private TextWatcher textWatcher;

    TextView ticketSubjectView;
    ImageView subjectIcon;
    ImageView ticketTypeIcon;
    TextView ticketTypeView;
    ImageView messageIcon;
    TextView confirmView;

    TextView messageContentView;
    TextView yourOrderView;
    View yourOrderLayout;
    //系统内容
    RecyclerView systemLayout;
    TextView messageView;
    TextView dateView, dateView2;
    TextView nameLabelView2;
    RecyclerView customList;
    View customLayout;
    View replyLayout;
    EditText messageInputView;
    TextView inputCountView;
    RecyclerView uploadImageRecyclerView;
    CommonAvatarView leftUserHeadImageView;
    CommonAvatarView rightUserHeadImageView;
    /**
     * Stays null until initReplyView runs; showTicketDetailView tests for that null so the reply
     * form is built only once per activity.
     */
    private TicketUploadImageAdapter ticketUploadImageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_custom_detail;
    }

    @Override
    protected void initEventAndData() {
        // A missing or empty id closes the screen before the base class setup or any request runs.
        ticketId = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        if (TextUtils.isEmpty(ticketId)) {
            finish();
            return;
        }
        super.initEventAndData();
        setTitle(getString(R.string.title_ticket_detail));

        initViews();
        reload();
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }


    private void initViews() {

        // The right-hand avatar is fixed to the launcher icon; the left one is filled from the
        // reply's operator in showTicketDetailView.
        rightUserHeadImageView.update(R.mipmap.ic_launcher);

        // Each info icon opens the full text of its field in a bottom dialog; the guards cover
        // clicks that come before data arrives or on an empty field.
        subjectIcon.setOnClickListener(view -> {
            if (ticketDetail == null || TextUtils.isEmpty(ticketDetail.getQuestionDescEn())) {
                return;
            }
            showNoteDialog(getString(R.string.label_message), ticketDetail.getQuestionDescEn());
        });
        ticketTypeIcon.setOnClickListener(view -> {
            if (ticketDetail == null || TextUtils.isEmpty(ticketDetail.getQuestionEnName())) {
                return;
            }
            showNoteDialog(getString(R.string.label_type_of_issue), ticketDetail.getQuestionEnName());
        });
        messageIcon.setOnClickListener(view -> {
            if (ticketDetail == null || TextUtils.isEmpty(ticketDetail.getBusinessNum())) {
                return;
            }
            showNoteDialog(getString(R.string.label_order_number), ticketDetail.getBusinessNum());
        });

        // Two separate four-column grids: adapter shows the ticket's own attachments, customAda
        // shows those of the reply message.
        systemLayout.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ImageAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(systemLayout);

        customList.setLayoutManager(new GridLayoutManager(this, 4));
        customAda = new ImageAdapter(new ArrayList<>());
        customAda.bindToRecyclerView(customList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageAdapter imageAdapter = (ImageAdapter) adapter;
                // The position is checked against the data size before getItem is called.
                if (imageAdapter != null && position < imageAdapter.getData().size()) {
                    TicketDetailResponse.DataDTO.AttachmentBean item = imageAdapter.getItem(position);
                    if (item==null){
                        return;
                    }
                    String link = item.getLink();
                    if (!TextUtils.isEmpty(link) && (CommonUtils.bEndWithImg(item.getFileName()) || CommonUtils.bEndWithImg(link))) {
                        if (!link.startsWith("http")) {
                            link = "https://" + link;
                        }
                        ImagePreviewActivity.startImagePreviewActivity(TicketCustomDetailActivity.this, link, "", true);
                    }
                }
            }
        });

        // Same click handling as above, applied to the reply message's attachments.
        customAda.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImageAdapter imageAdapter = (ImageAdapter) adapter;
                if (imageAdapter != null && position < imageAdapter.getData().size()) {
                    TicketDetailResponse.DataDTO.AttachmentBean item = imageAdapter.getItem(position);
                    if (item==null){
                        return;
                    }
                    String link = item.getLink();
                    if (!TextUtils.isEmpty(link) && (CommonUtils.bEndWithImg(item.getFileName()) || CommonUtils.bEndWithImg(link))) {
                        if (!link.startsWith("http")) {
                            link = "https://" + link;
                        }
                        ImagePreviewActivity.startImagePreviewActivity(TicketCustomDetailActivity.this, link, "", true);
                    }
                }
            }
        });

    }

    private void initReplyView() {

        //初始化回复布局
        com.cj.dropshipping.utils.CommonUtils.verticalEdittextScroll(messageInputView);

        // Counts the trimmed text, so "  abc  " shows 3, which matches the trimmed length that
        // onReply checks.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String newContent = messageInputView.getText().toString().trim();
                inputCountView.setText(String.valueOf(newContent.length()));
            }
        };
        messageInputView.addTextChangedListener(textWatcher);

        uploadImageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ticketUploadImageAdapter = new TicketUploadImageAdapter(new ArrayList<>());
        ticketUploadImageAdapter.bindToRecyclerView(uploadImageRecyclerView);

        ticketUploadImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions that are no longer in the list, for example after a removal.
                if (ticketUploadImageAdapter == null || position >= ticketUploadImageAdapter.getData().size()) {
                    return;
                }
                // The delete button removes that tile. Tapping the tile itself either opens the
                // picker (the placeholder has no local path) or previews the chosen local file.
                if (view.getId() == R.id.uploadImageDeleteView) {
                    ticketUploadImageAdapter.remove(position);
                } else if (view.getId() == R.id.uploadImageView) {
                    if (TextUtils.isEmpty(ticketUploadImageAdapter.getData().get(position).getLocalPath())) {
                        onAddImage();
                    } else {
                        ImagePreviewActivity.startImagePreviewActivity(TicketCustomDetailActivity.this, ticketUploadImageAdapter.getData().get(position).getLocalPath(), "", false);
                    }
                }
            }
        });

        // Seeds the list with the single empty tile that acts as the add-photo button; onReply
        // skips it because it has no local path.
        ticketUploadImageAdapter.addData(new TicketUploadImageAdapter.TicketUploadImageBean());
        confirmView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onReply();
            }
        });
    }

    public void onReply() {

        // Needs at least 5 characters after trimming; shorter input only shows a toast and nothing
        // is sent.
        String content = messageInputView.getText().toString().trim();
        if (content.trim().length() < 5) {
            ToastHelper.normal(getString(R.string.hint_please_enter_5_char));
            return;
        }

        // Drops the placeholder tile and any other entry without a local path, so only picked
        // files are posted.
        List<TicketUploadImageAdapter.TicketUploadImageBean> imageList = ticketUploadImageAdapter.getData();
        List<TicketUploadImageAdapter.TicketUploadImageBean> newImageList = new ArrayList<>();
        for (TicketUploadImageAdapter.TicketUploadImageBean imageBean : imageList) {
            if (!TextUtils.isEmpty(imageBean.getLocalPath())) {
                newImageList.add(imageBean);
            }
        }

        mPresenter.postReply(content, newImageList, ticketId);
        com.cj.dropshipping.utils.CommonUtils.hideInput(messageInputView);

    }

    @Override
    public void reload() {
        // Called at start, from showReplySucceedView after a reply is sent, and through the reload
        // override.
        mPresenter.getTicketDetail(ticketId);
    }

    @Override
    public void getDataFinish() {

    }

    @Override
    public void showEmptyView() {

    }

    public void onAddImage() {
        // Picking is refused once the adapter's item count exceeds MAX_IMAGE_SELECT_COUNT. With
        // the placeholder counted, ten picked photos give eleven items and stop further picking.
        if (ticketUploadImageAdapter.getItemCount() > MAX_IMAGE_SELECT_COUNT) {
            return;
        }

        //选择图片
        if (pickOnePhotoHelper == null) {
            // The helper is built with the full limit; the allowance actually left is set just
            // before each pick further down.
            pickOnePhotoHelper = PickMultiPhotoHelper.getInstance(this, new PickMultiPhotoHelper.OnSelectPhotoListener() {
                @Override
                public void onSelectPhotoComplete(List<String> pathList) {

                    // Results are dropped once the list is already over the limit. The loop itself
                    // does not recount, so the cap depends on the allowance passed to
                    // setMaxSelectCount.
                    if (ticketUploadImageAdapter == null || ticketUploadImageAdapter.getData().size() > MAX_IMAGE_SELECT_COUNT)
                        return;

                    for (String path : pathList) {
                        File file = new File(path);
                        // Paths whose file does not exist are skipped. Each kept file becomes a
                        // new tile, named after the file and appended after the existing tiles.
                        if (file.exists()) {
                            TicketUploadImageAdapter.TicketUploadImageBean bean = new TicketUploadImageAdapter.TicketUploadImageBean();
                            bean.setLocalPath(path);
                            bean.setFileName(file.getName());
                            ticketUploadImageAdapter.addData(bean);
                        }
                    }
                }
            }, MAX_IMAGE_SELECT_COUNT);
        }

        // Allowance is the limit plus the placeholder minus the current tiles. With only the
        // placeholder (size 1) it is 11 - 1 = 10; with three photos added (size 4) it is 7.
        pickOnePhotoHelper.setMaxSelectCount((MAX_IMAGE_SELECT_COUNT + 1) - ticketUploadImageAdapter.getData().size());
        pickOnePhotoHelper.pickOnePhoto();
    }


    private void showNoteDialog(final String title, final String content) {
        // Full-width dialog anchored at the bottom that outside taps do not close but back does;
        // both the close icon and the OK button dismiss it.
        new CommonBaseDialog(this, R.layout.dialog_ioss_options_tips) {
            @Override
            public void convert(BaseDialogViewHolder helper) {
                helper.getView(R.id.img_close).setOnClickListener(view -> dismiss());
                helper.getView(R.id.btn_ok).setOnClickListener(view -> dismiss());

                // The header keeps its layout default state unless a non-empty title is given.
                if (!TextUtils.isEmpty(title)) {
                    helper.setViewVisible(R.id.tv_header_title);
                    helper.setText(R.id.tv_header_title, title);
                }
                helper.setText(R.id.tv_content, content);
            }
        }.fullWidth()
                .setCanceledOnTouchOutside(false)
                .setCancelAble(true)
                .setGravity(Gravity.BOTTOM)
                .showDialog(R.style.PopupWindowAnimationSlideFromBottom);
    }

    private CharSequence getClickableHtml(String html) {
        // Html.fromHtml turns anchor tags into URLSpan ranges; each one is swapped for a
        // ClickableSpan so that links open in WebViewActivity.
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);

        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        // Start, end and flags are read before the URLSpan is removed, because the builder no
        // longer reports them for a removed span.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {

            public void onClick(View view) {
                // Opens the span's URL in WebViewActivity with an empty title.
                WebViewActivity.startActivityInstance(TicketCustomDetailActivity.this, "", urlSpan.getURL());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws links in the text_label_blue colour with an underline.
                ds.setColor(getResources().getColor(R.color.text_label_blue));
                ds.setUnderlineText(true);
            }
        };
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    @Override
    public void showTicketDetailView(TicketDetailResponse.DataDTO data) {
        this.ticketDetail = data;
        // A non-positive creation time leaves the date view as it was.
        if (data.getCreateTime() > 0) {
            dateView.setText(DateUtils.getDateToStringEnMonthHHmmSS(data.getCreateTime()));
        }

        messageContentView.setText(data.getBusinessNum());
        // The customer order row is hidden when the ticket has no customer order number.
        if (TextUtils.isEmpty(data.getCustomerOrderNum())) {
            yourOrderLayout.setVisibility(View.GONE);
        } else {
            yourOrderLayout.setVisibility(View.VISIBLE);
            yourOrderView.setText(data.getCustomerOrderNum());
        }
        ticketTypeView.setText(data.getQuestionEnName());
        ticketSubjectView.setText(data.getQuestionDescEn());


        // Runs 100 ms after the texts above are set. CommonUtils.getShowAllStatus on each text
        // view decides whether its matching info icon is shown.
        messageContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returns early if the view field has been cleared by the time the delayed task
                // runs.
                if (messageContentView == null) {
                    return;
                }
                subjectIcon.setVisibility(CommonUtils.getShowAllStatus(ticketSubjectView) ? View.VISIBLE : View.GONE);
                ticketTypeIcon.setVisibility(CommonUtils.getShowAllStatus(ticketTypeView) ? View.VISIBLE : View.GONE);
                messageIcon.setVisibility(CommonUtils.getShowAllStatus(messageContentView) ? View.VISIBLE : View.GONE);
            }
        }, 100);


        adapter.setNewData(data.getAttachmentList());
        // The reply message, reply form and send button start hidden on every load; the loop and
        // the status check below decide what is shown again.
        customLayout.setVisibility(View.GONE);
        replyLayout.setVisibility(View.GONE);
        confirmView.setVisibility(View.GONE);

        if (!CommonUtils.listIsEmpty(data.getIssueMessageList())) {
            for (TicketDetailResponse.DataDTO.IssueMessageListDTO messageListBean : data.getIssueMessageList()) {
                // Matches actions equal to "reply" in any case; null entries and other actions are
                // skipped. A match shows the reply block even if its time then turns out to be
                // invalid.
                if (messageListBean != null && messageListBean.getMessageAction() != null
                        && TextUtils.equals("reply", messageListBean.getMessageAction().toLowerCase(Locale.ROOT))) {
                    customLayout.setVisibility(View.VISIBLE);
                } else {
                    continue;
                }

                // only a reply with a valid time is shown; it ends the view update
                if (messageListBean.getMessageTime() <= 0) {
                    continue;
                }

                // The reply's time, operator name and avatar fill the left side of the reply
                // block.
                dateView2.setText(DateUtils.getDateToStringEnMonthHHmmSS(messageListBean.getMessageTime()));
                nameLabelView2.setText(messageListBean.getOperatorEn());
                leftUserHeadImageView.update(messageListBean.getAvatar(), messageListBean.getOperatorEn());

                // An HTML message gets clickable links, and LinkMovementMethod is set so those
                // spans receive taps; an empty message clears text left from an earlier load.
                if (!TextUtils.isEmpty(messageListBean.getMessageX())) {
                    messageView.setText(Html.fromHtml(messageListBean.getMessageX()));
                    messageView.setText(getClickableHtml(messageListBean.getMessageX()));
                    messageView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    messageView.setText("");
                }

                customAda.setNewData(messageListBean.getAttachmentList());
                // Returning here means the status check below is not reached on this load, so the
                // reply form stays hidden whenever a dated reply exists.
                return;
            }
        } else {
            customLayout.setVisibility(View.GONE);
        }

        // Status values 2, 8 and 9 show the reply form and send button; any other status keeps
        // them hidden.
        if (ticketDetail.getStatus() == 2 || ticketDetail.getStatus() == 8 || ticketDetail.getStatus() == 9) {
            replyLayout.setVisibility(View.VISIBLE);
            confirmView.setVisibility(View.VISIBLE);
            if (ticketUploadImageAdapter == null) {
                initReplyView();
            }
        }

    }

    @Override
    public void showReplySucceedView() {
        // Refetches the ticket so the new reply and status are drawn.
        reload();
    }

    @Override
    public void showLoadMoreData(List dataList) {

    }

    @Override
    public void showNoMoreData() {

    }

    @Override
    public void showRefreshData(List dataList) {

    }

    @Override
    public void showTicketCloseView() {
        // Closes the screen when this callback reports the ticket closed.
        finish();
    }

    /**
     * Passes only the ticket id; initEventAndData reads it back under START_ACTIVITY_INTENT.
     */
    public static void startActivityInstance(Activity activity, String ticketId) {
        activity.startActivity(new Intent(activity, TicketCustomDetailActivity.class)
                .putExtra(START_ACTIVITY_INTENT, ticketId));
    }

    private ImageAdapter adapter;
    private ImageAdapter customAda;

    /**
     * Shared by both attachment grids; it only renders the tiles, while click handling is attached
     * in initViews.
     */
    private class ImageAdapter extends BaseQuickAdapter<TicketDetailResponse.DataDTO.AttachmentBean, BaseViewHolder> {
        public ImageAdapter(List<TicketDetailResponse.DataDTO.AttachmentBean> data) {
            super(R.layout.recycler_item_ticket_detail_message, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketDetailResponse.DataDTO.AttachmentBean item) {
            if (item == null) {
                return;
            }
            String link = item.getLink();
            String fileName = item.getFileName();

            View fileView = helper.getView(R.id.fileView);
            View imageView = helper.getView(R.id.imageView);
            // Tiles load the link as an image when either the link or only the file name passes
            // bEndWithImg; anything else shows the generic file view. Both branches set the
            // visibility of both views, so a reused row never keeps its old state.
            if (CommonUtils.bEndWithImg(link)) {
                ImageLoader.loadOssRoundImage(mContext, link, (ImageView) helper.getView(R.id.imageView));
                fileView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            } else if (CommonUtils.bEndWithImg(fileName)) {
                ImageLoader.loadOssRoundImage(mContext, link, (ImageView) helper.getView(R.id.imageView));
                fileView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            } else {
                fileView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the photo helper once it exists.
        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (pickOnePhotoHelper != null) {
            pickOnePhotoHelper.onDestory();
        }
        // Detaches the watcher added in initReplyView; both checks are needed because the reply
        // form may never have been built.
        if (messageInputView != null && textWatcher != null) {
            messageInputView.removeTextChangedListener(textWatcher);
        }
    }
}
