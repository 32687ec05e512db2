/*
 * A forum post composer that runs in one of three modes chosen by an intent extra: 1 is
 * question/article, 2 is discussion and 3 is answering a given question. The user writes a title
 * and a body, inserts gallery or camera images as inline spans in the body, and picks topics. In
 * mode 1 the user can also attach video links picked up from the clipboard. The activity collects
 * the input into a PublishArticleRequest and hands it to the presenter. The presenter loads
 * topics, loads existing content when editing, checks video links and sends the post. It reports
 * back through the View callbacks showAllTopicList, showContentData, showYouTubeVideoList and
 * showSuccSend/showFailedSend. The publish button is enabled only while both text fields hold
 * non-blank text.
 */
package com.cj.dropshipping.general.activity.forum;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.PublishArticleEvent;
import com.cj.dropshipping.dataCore.bean.pojo.chat.QuestionAnswerDetailResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumUploadImageInfo;
import com.cj.dropshipping.dataCore.bean.pojo.forum.SendArticleResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.TopicInfo;
import com.cj.dropshipping.dataCore.bean.pojo.forum.YouTubeDataResponse;
import com.cj.dropshipping.dataCore.bean.pojo.forum.YouTubeVideoInfo;
import com.cj.dropshipping.dataCore.bean.request.PublishArticleRequest;
import com.cj.dropshipping.general.activity.web.WebViewActivity;
import com.cj.dropshipping.general.dialog.TopicSelectDialog;
import com.cj.dropshipping.general.mvp.contract.forum.SendArticleContract;
import com.cj.dropshipping.general.mvp.presenter.forum.SendArticleAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import moudle.cj.common.app.APPController;
import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.function.ForumImageSpan;
import moudle.cj.common.function.Glide4Engine;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;
import moudle.cj.common.utils.WordUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:论坛发帖
 */
public class ForumSendArticleActivity extends BaseActivity<SendArticleAppPresenter> implements SendArticleContract.View {

    /**
     * Intent extra key for the id of the article being edited. Both launchers put "-1" for a new
     * post, and initEventAndData treats any other value as an edit, including a missing extra,
     * which reads as null.
     */
    private static final String FLAG_UPDATE = "FLAG_UPDATE";//是否是编辑修改
    /**
     * Request codes only tell results apart in onActivityResult, so they just need to differ from
     * each other.
     */
    private static final int REQUEST_CODE_IMG_PRE = 0x2B9;
    private static final int CAMERA_REQUEST_CODE = 0X144;
    private static final int SELECT_IMAGE_REQUEST_CODE = 0X46;

    private static final int TOPIC_MAX_COUNT = 5;//发帖话题最多选中5个
    /**
     * Limits how many images a single gallery session may return; addImageSpanToEdit itself
     * applies no limit.
     */
    private static final int PICTURE_MAX_COUNT = 3;//上传图片最多3张

    LinearLayout llayTopicSelected;//水平排列的区域
    EditText etArticleTitle;//问题标题
    EditText etArticleContent;//问题描述(标题)
    ImageView imgAddPicture;//添加图片按钮(标题)
    TextView enterView;//确定
    TextView tvAddTopic;//添加话题
    TextView tvAnswerLabel;//回答独有字段
    LinearLayout llayCamera;
    LinearLayout layoutVideo;
    private ClipboardManager mClipboardManager;
    //同一个监听实例，保证注册与注销的是同一对象
    private final ClipboardManager.OnPrimaryClipChangedListener mClipChangedListener = this::onPrimaryClipChanged;
    private List<TopicInfo> mTopicList;//话题列表
    private List<TopicInfo> mSelectedTopic;//选中的话题列表
    /**
     * One entry per inserted image, holding its local path, a not-from-network flag and a fresh
     * UUID.
     */
    private ArrayList<ForumUploadImageInfo> mSelectedPics;//已选中的图片列表
    private PublishArticleRequest mPublishRequest;//发贴请求实体

    /**
     * Set when the user taps the topic button before topics have loaded; showAllTopicList then
     * opens the dialog and resets the flag.
     */
    private boolean bPopupTopicDialog;//若是初始化完点击选择主题，加载好主题列表后弹出话题选择框
    private Disposable monitorEditDisposable; //是否可以发帖中断器
    /**
     * Read from the intent in initEventAndData, defaulting to 1; it is also sent as the article
     * type and carried in PublishArticleEvent.
     */
    private int mType = 1;//1:问答发布文章 2:讨论发起 3:回答发布
    private boolean isModified;//是否作为编辑修改来进行操作的
    private QuestionAnswerDetailResponse.DataBean mQuestion;//回答时提供问题实体
    /**
     * File name of the pending camera shot. It is kept in the saved instance state because the
     * activity can be recreated while the camera app is in front, and the name is needed to
     * rebuild the path when the result arrives.
     */
    private String CAMERA_CACHE_PHOTO;
    /**
     * URLs of accepted videos. The list stays null until showYouTubeVideoList first receives
     * videos, and at publish time it is joined with commas.
     */
    private List<String> videoUrlList;
    /**
     * Ensures the clipboard is checked once on entering the screen; later clipboard changes arrive
     * through mClipChangedListener.
     */
    private boolean firstResume;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forum_send_article;
    }

    @Override
    protected void initEventAndData() {
        llayTopicSelected = findViewById(R.id.llay_topic_selected);
        etArticleTitle = findViewById(R.id.et_article_title);
        etArticleContent = findViewById(R.id.et_article_content);
        imgAddPicture = findViewById(R.id.img_add_picture);
        enterView = findViewById(R.id.enterView);
        tvAddTopic = findViewById(R.id.tv_add_topic);
        tvAnswerLabel = findViewById(R.id.tv_answer_label);
        llayCamera = findViewById(R.id.llay_camera);
        layoutVideo = findViewById(R.id.ll_video);
        findViewById(R.id.backView).setOnClickListener(this::onViewClicked);
        findViewById(R.id.enterView).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_add_topic).setOnClickListener(this::onViewClicked);
        findViewById(R.id.img_picture).setOnClickListener(this::onViewClicked);
        findViewById(R.id.img_camera).setOnClickListener(this::onViewClicked);
        mSelectedPics = new ArrayList<>();
        mSelectedTopic = new ArrayList<>();
        // The edit extra carries an article id, not a topic id; "-1" marks a new post.
        String topic_id = getIntent().getStringExtra(FLAG_UPDATE);//修改编辑，这里赋值为-1则不是修改
        mType = getIntent().getIntExtra(START_ACTIVITY_INTENT, 1);//默认问答模式
        // May be null; only mode 3 reads it, and every read is null-guarded.
        mQuestion = getIntent().getParcelableExtra(START_ACTIVITY_INTENT_BUNDLE);
        etArticleTitle.setFilters(WordUtils.setEmojiFilterToTextView(etArticleTitle));//过滤emoji
        etArticleContent.setFilters(WordUtils.setEmojiFilterToTextView(etArticleContent));//过滤emoji
        /* 初始化发贴请求实体*/
        if (mPublishRequest == null) {
            mPublishRequest = new PublishArticleRequest();
        }
        // An edit keeps the article id in the request so the presenter can update that article
        // instead of creating a new one.
        if (!"-1".equals(topic_id)) {//处于可编辑状态
            isModified = true;
            mPublishRequest.setAid(topic_id);
        } else {//非编辑状态，初始化
            isModified = false;
        }
        /* 设置提问和讨论的对应设置*/
        switch (mType) {
            case 1://问答模式
                // Mode 1 keeps every control visible and limits the body to 9999 characters.
                setNoneTextLabel(R.id.titleView, getString(R.string.forum_dialog_write2));
                enterView.setText(getString(R.string.publish2));
                WordUtils.addFilter(etArticleContent, new InputFilter.LengthFilter(9999));//限制长度
                break;

            case 2://讨论模式
                setNoneTextLabel(R.id.titleView, getString(R.string.forum_dialog_ask2));
                // Mode 2 hides llayCamera, uses the discussion hint and limits the body to 999
                // characters.
                llayCamera.setVisibility(View.GONE);
                etArticleContent.setHint(R.string.forum_hint_send_article_content2);
                enterView.setText(getString(R.string.publish2));
                WordUtils.addFilter(etArticleContent, new InputFilter.LengthFilter(999));
                break;

            case 3://回答模式状态
                enterView.setText(getString(R.string.publish));
                setNoneTextLabel(R.id.titleView, getString(R.string.forum_answer));
                tvAnswerLabel.setVisibility(View.VISIBLE);
                tvAddTopic.setVisibility(View.GONE);
                if (mQuestion != null) {
                    etArticleTitle.setText(mQuestion.getTitle());//问题题目显示
                }
                //设置文本框不可编辑
                etArticleTitle.setEnabled(false);
                etArticleTitle.setFocusable(false);
                etArticleTitle.setKeyListener(null);
                etArticleContent.setHint(R.string.forum_hint_write_answer_question_content);
                //长度限制
                WordUtils.addFilter(etArticleContent, new InputFilter.LengthFilter(9999));
                break;
            default:
                break;
        }
        /* 确定按钮需被监听，只有同时满足例如问题标题和问题描述不为空时启用*/
        setVisiableLabel(R.id.enterView, true);
        enterView.setTextColor(getResources().getColor(R.color.text_label_orange3));
        enterView.setEnabled(false);
        // RxTextView.textChanges emits the current text at subscription, so combineLatest checks
        // the starting state at once. For example, title "abc" with body "" gives false and the
        // button stays disabled; typing "x" in the body gives true and the button turns on in full
        // orange. The isEnabled checks stop the colour being set again on every keystroke.
        monitorEditDisposable = Observable.combineLatest(RxTextView.textChanges(etArticleTitle),
                RxTextView.textChanges(etArticleContent), (albumName, remark) ->
                        !CommonUtils.strIsEmpty(albumName) && !CommonUtils.strIsEmpty(remark)
        ).subscribe(aBoolean -> {
            if (aBoolean) {
                if (!enterView.isEnabled()) {
                    enterView.setEnabled(true);
                    enterView.setTextColor(getResources().getColor(R.color.text_label_orange));
                }
            } else {
                if (enterView.isEnabled()) {
                    enterView.setEnabled(false);
                    enterView.setTextColor(getResources().getColor(R.color.text_label_orange3));
                }
            }
        });
        //长按多选删除的监听
        etArticleContent.addTextChangedListener(new ViewUtils.SimpleTextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //所有的ImageSpan初始化的时候ReplacementSpan的getSize是会被回调为一个字的占位计算的，而且完整包裹了这个span的start-end这个区域只会存在1个字符位置的计算被span替换。例如：那么无论长度多长实际还是为一个字符的位置，此函数主要解决多选删除替换两个字符问题
                if (after == 0) {
                    ForumImageSpan[] spans = etArticleContent.getEditableText().getSpans(start, start + count, ForumImageSpan.class);
                    for (ForumImageSpan span : spans) {
                        etArticleContent.getEditableText().removeSpan(span);//防止图片整不见的问题
                    }
                }
            }
        });
        /* 初始化话题列表*/
        if (mType != 3 && !isModified) {//非回答，属于主题多选
            changeSelectedTopicLabel();
            mTopicList = new ArrayList<>();
            bPopupTopicDialog = false;
            mPresenter.getTopicList();
        }
        /* 若是编辑修改状态，加载数据*/
        if (isModified) {
            tvAddTopic.setVisibility(View.GONE);
            mPresenter.getModifyData(mType, String.valueOf(topic_id));
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //剪切板监听
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboardManager.addPrimaryClipChangedListener(mClipChangedListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mClipboardManager != null) {
            mClipboardManager.removePrimaryClipChangedListener(mClipChangedListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume runs the clipboard check by hand, so a link copied before opening the
        // screen is still noticed.
        if (!firstResume) {
            firstResume = true;
            onPrimaryClipChanged();//首次进入页面时检查剪切板
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the camera file name is saved; the text and spans are left to the views' own state
        // handling.
        outState.putString("CAMERA_CACHE_PHOTO", CAMERA_CACHE_PHOTO);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The fallback keeps the current value if the key is absent.
        CAMERA_CACHE_PHOTO = savedInstanceState.getString("CAMERA_CACHE_PHOTO", CAMERA_CACHE_PHOTO);
    }

    private void onPrimaryClipChanged() {
        // The clipboard is read only in mode 1 and only when the app's video feature switch is on.
        if (mType == 1 && APPController.getInstance().showForumYoutubeVisiableFunction()) {//问答模式时需要进行的操作
            doClipboradChanged();
        }
    }

    private void doClipboradChanged() {
        //剪切板有新的内容数据
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = manager.getPrimaryClip();
        // A null clip counts as zero items, so nothing is checked.
        int count = clipData != null ? clipData.getItemCount() : 0;
        if (count > 0) {
            CharSequence data = clipData.getItemAt(0).getText();
            // Only the first clip item is read. Empty text and links already in videoUrlList are
            // skipped, so copying the same accepted link twice sends it to the presenter once.
            if (!CommonUtils.strIsEmpty(data) && (CommonUtils.listIsEmpty(videoUrlList) || !videoUrlList.contains(data.toString()))) {
                if (mPresenter != null) {
                    mPresenter.doClipboardData(data.toString());//开始检测视频链接的合法性
                }
            }
        }
    }

    /**
     * 更新已选择的文案显示
     */
    private void changeSelectedTopicLabel() {
        // The label receives the selected count and TOPIC_MAX_COUNT as format arguments; with
        // nothing selected it falls back to the plain add-topic prompt.
        if (!CommonUtils.listIsEmpty(mSelectedTopic)) {
            tvAddTopic.setText(getString(R.string.forum_label_send_article_topic_least_one, mSelectedTopic.size(), TOPIC_MAX_COUNT));
        } else {
            tvAddTopic.setText(getString(R.string.forum_label_send_article_add_topic));//如果没话题选中的话显示的内容
        }
    }

    /**
     * 更改已选中话题的水平排列区域
     */
    private void changeTopicHorizontalLlay() {
        // The row of chips is rebuilt from scratch from mSelectedTopic on each call, so it cannot
        // drift from the list.
        llayTopicSelected.removeAllViews();
        for (TopicInfo topic : mSelectedTopic) {
            if (topic != null) {
                View itemRoot = View.inflate(ForumSendArticleActivity.this, R.layout.custom_item_already_selected_topic, null);
                TextView tvTopic = itemRoot.findViewById(R.id.tv_topic_selected);
                ImageView imgTopicDelete = itemRoot.findViewById(R.id.tv_topic_delete);
                tvTopic.setText(topic.getName());
                // Deleting a chip removes the topic from the list and that one view directly,
                // without rebuilding the whole row.
                imgTopicDelete.setOnClickListener(v -> {//删除动作
                    mSelectedTopic.remove(topic);
                    changeSelectedTopicLabel();
                    llayTopicSelected.removeView(itemRoot);
                    llayTopicSelected.invalidate();
                });
                //把每个排列的View加到水平排列区域图层布局
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 10dp converted to pixels, applied as left and bottom margins to space the chips
                // apart.
                int margine = (int) DpPxUtils.dip2px(ForumSendArticleActivity.this, 10);//外间距
                lp.setMargins(margine, 0, 0, margine);
                llayTopicSelected.addView(itemRoot, lp);
            }
        }
    }

    /**
     * 由topicSelectDialog回调回来的选中主题数据
     */
    private void selectedTopicResult(List<TopicInfo> topics) {
        // Only an empty result changes mSelectedTopic here; otherwise the label and chips are
        // redrawn from mSelectedTopic, the same list that was handed to TopicSelectDialog.
        if (CommonUtils.listIsEmpty(topics)) {
            mSelectedTopic.clear();
        }
        changeSelectedTopicLabel();
        changeTopicHorizontalLlay();
    }

    public void onViewClicked(View view) {
        // The ids are tested in separate ifs; each view id matches just one branch.
        if (view.getId() == R.id.backView) {
            onBackPressedSupport();
        }
        if (view.getId() == R.id.enterView) {//点击发布
            // At least one topic is required only for new posts in modes 1 and 2. Answers and
            // edits skip this check.
            if (mType != 3 && CommonUtils.listIsEmpty(mSelectedTopic) && !isModified) {
                ToastHelper.normal(getString(R.string.forum_label_send_article_topic_least_one3));
                return;
            }
            mPublishRequest.setArticleType(mType);
            // An answer takes its title and id from the question and uses topic type "2". Without
            // a question both fall back to "".
            if (mType == 3) {//根据文章类型加载数据
                mPublishRequest.setTitle(mQuestion != null ? mQuestion.getTitle() : "");//问题标题
                mPublishRequest.setTopicId(mQuestion != null ? String.valueOf(mQuestion.getId()) : "");//问题id
                mPublishRequest.setTopicType(String.valueOf(2));
            } else {
                String title = etArticleTitle.getText().toString().trim();
                mPublishRequest.setTitle(title);
                // Videos apply only in mode 1. For example, ["u1","u2"] becomes "u1,u2", and an
                // empty list sends "". Mode 2 leaves the videos field untouched.
                if (mType == 1) {//问答模式下可以添加视频
                    if (!CommonUtils.listIsEmpty(videoUrlList)) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < videoUrlList.size(); i++) {
                            builder.append(videoUrlList.get(i));
                            if (i < videoUrlList.size() - 1) {
                                builder.append(",");
                            }
                        }
                        mPublishRequest.setVideos(builder.toString());
                    } else {
                        mPublishRequest.setVideos("");
                    }
                }
            }
            //最后发布贴
            ((SendArticleAppPresenter) mPresenter).doContentToHtml(mPublishRequest, etArticleContent.getEditableText(), mSelectedTopic, isModified);

        }
        if (view.getId() == R.id.tv_add_topic) {//筛选话题
            // With topics cached, the dialog opens at once; otherwise the list is fetched and
            // bPopupTopicDialog makes showAllTopicList open the dialog when it arrives.
            if (!CommonUtils.listIsEmpty(mTopicList)) {
                TopicSelectDialog.newInstance(this, mTopicList, mSelectedTopic, TOPIC_MAX_COUNT, this::selectedTopicResult).showDialog();
            } else {
                bPopupTopicDialog = true;
                mPresenter.getTopicList();
            }
        }
        if (view.getId() == R.id.img_picture) {//选择图片
            checkPermission(false);
        }
        if (view.getId() == R.id.img_camera) {//选择相机
            checkPermission(true);
        }
    }

    private void checkPermission(boolean isCamera) {
        // The same permission set guards both the gallery and the camera; a denial only shows a
        // toast.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(moudle.cj.common.utils.CommonUtils.getImagePermissions())
                .subscribe(granted -> {
                    if (granted) {
                        if (isCamera) {
                            goCamera();
                        } else {
                            goMatisse();
                        }
                    } else {
                        // Oups permission denied
                        ToastHelper.errorWithicon(getString(R.string.suggest_empty_commodity));
                    }
                }, throwable -> Logger.e(throwable.getMessage()));
    }

    private void goMatisse() {//弹出图库选择
        // Opens the gallery picker for PNG and JPEG, numbered in pick order and capped at
        // PICTURE_MAX_COUNT. The result arrives under SELECT_IMAGE_REQUEST_CODE.
        Matisse.from(ForumSendArticleActivity.this)
                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                .countable(true)//显示顺序
                .maxSelectable(PICTURE_MAX_COUNT)//最多选择
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//强制方向
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new Glide4Engine())//图片加载库（用于列表和内容）
                .theme(com.zhihu.matisse.R.style.Matisse_Zhihu)//主题
                .forResult(SELECT_IMAGE_REQUEST_CODE);
    }

    private void goCamera() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name comes from the current time and is stored in the field so onActivityResult
        // can rebuild the full path after the capture.
        CAMERA_CACHE_PHOTO = DateUtils.getCurrentTime() + ".jpg";
        Uri imageUri = FileUtils.getCameraPhotoFileUri(ForumSendArticleActivity.this, CAMERA_CACHE_PHOTO);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        imageCaptureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(imageCaptureIntent, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results are handled whenever data is present; resultCode is not checked on this
        // path.
        if (requestCode == SELECT_IMAGE_REQUEST_CODE && data != null) {//图库选择
            List<String> mSelected = Matisse.obtainPathResult(data);
            /* HEIC格式的图片需要转码成jpg */
            List<String> mSelectedList = new ArrayList<>();
            for (String imagePath : mSelected) {
                // A HEIC file is converted to a JPEG named by the MD5 of its source path, so the
                // same source always maps to the same output file. If conversion fails, the
                // original path is used as it is.
                if (!TextUtils.isEmpty(imagePath) && imagePath.toLowerCase(Locale.ROOT).endsWith("heic")) {
                    String fileName = FileUtils.getSavedImageFileDir() + File.separator + MathUtils.getStringMD5(imagePath) + ".jpg";
                    if (FileUtils.heicToJpg(imagePath, fileName)) {
                        Logger.e("heic图片转换成jpg成功,路径: " + fileName);
                        imagePath = fileName;
                    } else {
                        Logger.e("heic图片转换成jpg失败,路径: " + fileName);
                    }
                }
                mSelectedList.add(imagePath);
            }
            addImageSpanToEdit(mSelectedList);
        } else if (requestCode == CAMERA_REQUEST_CODE) {//拍照
            // A cancelled capture leaves no file, so the existence check is what decides whether
            // to insert an image.
            String imagePath = FileUtils.getSDCacheImageFileDir() + File.separator + CAMERA_CACHE_PHOTO;
            File tempFile = new File(imagePath);
            if (tempFile.exists()) {
                List<String> mSelectedList = new ArrayList<>(1);
                mSelectedList.add(imagePath);
                addImageSpanToEdit(mSelectedList);
            }
        } else if (requestCode == REQUEST_CODE_IMG_PRE) {//图库浏览
            // A confirmed preview result empties the list of recorded images.
            if (resultCode == Activity.RESULT_OK && data != null) {
                mSelectedPics.clear();
            }
        }
    }

    private void addImageSpanToEdit(List<String> mSelectedList) {
        for (String imagePath : mSelectedList) {
            // Each image sits on a one-character placeholder; the span covers that character and
            // draws the image in its place.
            String tempPath = "X";
            SpannableStringBuilder builder = new SpannableStringBuilder(tempPath);
            builder.setSpan(new ForumImageSpan(this, imagePath, etArticleContent), 0, tempPath.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            Editable editable = etArticleContent.getEditableText();
            int start = etArticleContent.getSelectionStart();//获取光标所在位置
            // The image is appended when the cursor is missing or at the end, and inserted at the
            // cursor otherwise. For example, with body "ab", cursor 1 inserts between a and b,
            // while cursor 2, equal to the length, appends.
            if (start < 0 || start >= etArticleContent.length()) {//如果光标的起始位置＜0，或者光标的起始位置≥输入框输入的文本内容的长
                editable.append(builder);//追加
            } else {
                editable.insert(start, builder);//光标所在位置插入文字
            }
            // A newline follows each image and the cursor moves to the end. As a result, the
            // second and later images of one batch are always appended after the first.
            etArticleContent.append("\n");
            etArticleContent.setSelection(etArticleContent.length());
            //保存对应图片信息
            ForumUploadImageInfo uploadImageInfo = new ForumUploadImageInfo();
            uploadImageInfo.setImageUrl(imagePath);
            uploadImageInfo.setNet(false);
            uploadImageInfo.setUuid(MathUtils.getUUID());
            mSelectedPics.add(uploadImageInfo);
        }
        etArticleContent.requestFocus();
    }

    @Override
    protected boolean getIsNeedFixThemeBar() {
        return false;
    }

    @Override
    protected boolean getIsNeedStatusBarShade() {
        return true;
    }

    @Override
    public void onBackPressedSupport() {
        // A confirmation dialog appears if either field has non-blank text. Leaving happens only
        // in the onCancelClick callback; onConfirmClick does nothing.
        if ((etArticleTitle.getText() != null && !TextUtils.isEmpty(etArticleTitle.getText().toString().trim()))
                || (etArticleContent.getText() != null && !TextUtils.isEmpty(etArticleContent.getText().toString().trim()))) {//有一个参数不为空，则输入框有内容
            NormalRemindDialog normalRemindDialog = new NormalRemindDialog(this).initDialog(getString(R.string.forum_hint_exit_answer));
            normalRemindDialog.show();
            normalRemindDialog.setClickButtonLabel(getString(R.string.exit_sure), getString(R.string.cancel))
                    .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                        @Override
                        public void onConfirmClick() {

                        }

                        @Override
                        public void onCancelClick() {
                            ForumSendArticleActivity.super.onBackPressedSupport();
                        }
                    });
        } else {//否则直接关闭页面
            super.onBackPressedSupport();
        }
    }

    @Override
    public void showSuccSend(SendArticleResponse.DataBean dataBean) {
        // The event carries mType so listening screens can refresh the matching list before this
        // screen closes.
        EventBus.getDefault().post(new PublishArticleEvent(mType));
        ToastHelper.normal(getString(R.string.forum_suggest_succ_publish_article));
        finish();
    }

    @Override
    public void showFailedSend() {
        ToastHelper.normal(getString(R.string.forum_suggest_failed_publish_article));
    }

    @Override
    public void showAllTopicList(List<TopicInfo> topics) {
        if (!CommonUtils.listIsEmpty(topics)) {
            // Results are only added while nothing is loaded yet, so a repeated fetch does not
            // add the topics again.
            if (mTopicList.isEmpty()) {
                mTopicList.addAll(topics);
            }
        }
        // This completes a topic-button tap that happened before the list had loaded.
        if (bPopupTopicDialog) {
            bPopupTopicDialog = false;
            TopicSelectDialog.newInstance(this, mTopicList, mSelectedTopic, TOPIC_MAX_COUNT, this::selectedTopicResult).showDialog();
        }
    }

    @Override
    public void showContentData(String title, String content, String videos) {
        //设置标题
        etArticleTitle.setText(CommonUtils.strIsEmpty(title) ? "" : title);
        //设置内容
        etArticleContent.append(WordUtils.doHtmlToSpannable(this, content, etArticleContent));
        etArticleContent.setSelection(etArticleContent.length());
        etArticleContent.requestFocus();
        if (!CommonUtils.strIsEmpty(videos) && APPController.getInstance().showForumYoutubeVisiableFunction()) {
            // The stored comma list, for example "u1,u2", is split into ["u1","u2"], and each link
            // is checked again. Accepted videos return through showYouTubeVideoList, which refills
            // videoUrlList.
            String[] video = videos.split(",");
            if (mPresenter != null) {
                mPresenter.doClipboardData(video);//开始检测视频链接的合法性
            }
        }
    }

    @Override
    @Deprecated
    public void showYouTubeData(YouTubeDataResponse youTubeDataResponse) {
        if (youTubeDataResponse != null) {
            youTubeDataResponse.getItems().get(0).getSnippet();
            youTubeDataResponse.getItems().get(0).getContentDetails();
        }
    }

    @Override
    public void showYouTubeVideoList(List<YouTubeVideoInfo> videoInfoList) {
        //显示YouTube列表
        if (!CommonUtils.listIsEmpty(videoInfoList)) {
            if (CommonUtils.listIsEmpty(videoUrlList)) {
                videoUrlList = new ArrayList<>();
            }
            for (YouTubeVideoInfo youTubeVideoInfo : videoInfoList) {
                videoUrlList.add(youTubeVideoInfo.getOriginalUrl());
                View itemRoot = View.inflate(ForumSendArticleActivity.this, R.layout.item_forum_layout_video, null);
                layoutVideo.addView(itemRoot);
                ImageView videoCover = itemRoot.findViewById(R.id.iv_video_thumbnail);
                TextView videoTitle = itemRoot.findViewById(R.id.tv_video_title);
                ImageView videoClose = itemRoot.findViewById(R.id.iv_video_close);
                videoTitle.setText(youTubeVideoInfo.getTitle());
                ImageLoader.load(this, youTubeVideoInfo.getThumbnail().getUrl(), videoCover);
                itemRoot.setOnClickListener(v -> WebViewActivity.startActivityInstance(this, youTubeVideoInfo.getTitle(), youTubeVideoInfo.getOriginalUrl()));
                videoClose.setOnClickListener(v -> {
                    layoutVideo.removeView(itemRoot);
                    videoUrlList.remove(youTubeVideoInfo.getOriginalUrl());
                    // The container is hidden once the last video is closed.
                    if (CommonUtils.listIsEmpty(videoUrlList)) {
                        layoutVideo.setVisibility(View.GONE);
                    }
                });
                Logger.d("showYouTubeVideoList :" + youTubeVideoInfo.getId() + "\n" + youTubeVideoInfo.getTitle() + "\n" + youTubeVideoInfo.getThumbnail().getUrl());
            }
        }
        // Container visibility follows whether any video URL is currently held.
        if (!CommonUtils.listIsEmpty(videoUrlList)) {
            layoutVideo.setVisibility(View.VISIBLE);
        } else {
            layoutVideo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the title and body text streams from updating the button after the
        // activity is gone.
        if (monitorEditDisposable != null && !monitorEditDisposable.isDisposed()) {
            monitorEditDisposable.dispose();
        }
    }

    /**
     * 启动器，针对回答模式
     */
    public static void startInstanceActivity(Activity activity, QuestionAnswerDetailResponse.DataBean question, int articleType) {
        activity.startActivity(new Intent(activity, ForumSendArticleActivity.class)
                .putExtra(START_ACTIVITY_INTENT, articleType)
                .putExtra(FLAG_UPDATE, "-1")//未进行文章修改编辑
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, question)
        );
    }

    /**
     * 启动器，文章需要编辑修改的
     */
    public static void startInstanceActivity(Activity activity, int articleType, String articleId) {
        activity.startActivity(new Intent(activity, ForumSendArticleActivity.class)
                .putExtra(START_ACTIVITY_INTENT, articleType)
                .putExtra(FLAG_UPDATE, articleId)//文章id赋值
        );
    }

}
