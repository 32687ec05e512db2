/*
 * A screen that collects product details for a recorded video, uploads the video file with the
 * Alibaba Cloud VOD upload client, and then reports the upload to the backend through the
 * presenter. Setup reads the video path and an optional draft, asks the presenter for upload auth,
 * and registers the upload callback. onPublish validates input and starts the upload. The callback
 * supplies auth when the upload starts and, on success, passes product fields and the video id to
 * the presenter, whose result closes the screen. A failed upload, or leaving mid-upload, saves the
 * entry as a draft when it did not come from a draft; the origin country arrives as a sticky
 * EventBus event.
 */
package com.cj.dropshipping.general.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.common.VodUploadStateType;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.realm.VideoManagementBean;
import com.cj.dropshipping.dataCore.sp.SPHelper;
import com.cj.dropshipping.general.activity.tool.CountrySearchActivity;
import com.cj.dropshipping.general.activity.tool.VideoPreviewActivity;
import com.cj.dropshipping.general.mvp.contract.video.PublishVideoContract;
import com.cj.dropshipping.general.mvp.presenter.video.PublishVideoAppPresenter;
import com.cj.dropshipping.utils.CommonUtils;
import com.cj.dropshipping.utils.LocalDataUtils;

import java.io.File;
import java.util.List;

import moudle.cj.common.base.activity.BaseWithErrorViewActivity;
import moudle.cj.common.dataCore.event.SelectCountryEvent;
import moudle.cj.common.dataCore.pojo.video.VideoUploadAuthBean;
import moudle.cj.common.ui.dialog.NormalRemindDialog;
import moudle.cj.common.utils.DateUtils;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.MathUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.RecordVideoUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A publish screen that serves both a fresh recording and a reopened draft, switching bottom
 * layouts and carrying the draft id into the backend notification when a draft is present.
 */
@Deprecated
public class PublishVideoActivity extends BaseWithErrorViewActivity<PublishVideoAppPresenter> implements PublishVideoContract.View {
    /**
     * Intent extra key for an optional VideoManagementBean; its presence switches the screen into
     * draft mode.
     */
    public static final String START_ACTIVITY_DRAFTS_DATA = "START_ACTIVITY_DRAFTS_DATA";
    public static boolean VOD_RECORD_UPLOAD_PROGRESS_ENABLED = true;
    public static String VOD_REGION = "cn-shanghai";
    TextView categoryNameView;
    EditText productNameInputView;
    ImageView videoPreviewView;
    EditText productLinkInputView;
    EditText productIntroduceInputView;
    /**
     * Created only after the video file check passes, so it stays null when the screen closes
     * early.
     */
    private VODUploadClient uploader;
    private VODUploadCallback callback;
    RelativeLayout normalContentView;
    /**
     * videoTitle and videoName are built once from the file name; videoName gets a UUID prefix so
     * repeated uploads of the same file get different names.
     */
    private String videoPath, selectCategory, videoTitle, videoName, selectOrigin;
    private OptionsPickerView categorySelectPickerView;
    /**
     * Loaded when the activity object is constructed; picker indices map straight into this list.
     */
    private List<String> categoryTypes = LocalDataUtils.getAllCategoryTypes();
    /**
     * Upload credentials from the presenter; onPublish refuses to run while null, and its video id
     * is reported to the backend after upload.
     */
    private VideoUploadAuthBean.ResultBean authCode;
    private VideoManagementBean draftsVideoData;
    private boolean bFromDrafts = false;
    private NormalRemindDialog outMemoryDialog;
    TextView originNameView;
    LinearLayout newVideoPublishBottomLayout, draftsVideoPublishBottomLayout,  originLayout, categorySelectLayout;
    TextView afterPublishOperateView;
    ImageView afterPublishSelectOperateSelectView;
    /**
     * Toggled by onAfterPublishOperate; while false, the local video file is deleted after a
     * successful publish.
     */
    private boolean bSaveVideo = false;
    private File videoThumbnail;
    /**
     * Set by saveAsDrafts so onDestroy does not save the same entry a second time.
     */
    private boolean saved = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_video;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setTitle(getString(R.string.label_publish));
        EventBus.getDefault().register(this);
        View backView = findViewById(R.id.backView);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressedSupport();
                }
            });
        }
        // The draft extra is read before the file check, so a draft whose video file is gone still
        // closes the screen.
        videoPath = getIntent().getStringExtra(START_ACTIVITY_INTENT);
        draftsVideoData = (VideoManagementBean) getIntent().getParcelableExtra(START_ACTIVITY_DRAFTS_DATA);
        // Draft mode shows the draft bottom bar and fills the inputs; otherwise the new-video bar
        // is shown.
        if (draftsVideoData != null ){
            draftsVideoPublishBottomLayout.setVisibility(View.VISIBLE);
            bFromDrafts = true;
            newVideoPublishBottomLayout.setVisibility(View.GONE);
            initDraftsViewData();
        } else {
            newVideoPublishBottomLayout.setVisibility(View.VISIBLE);
            draftsVideoPublishBottomLayout.setVisibility(View.GONE);
        }

        // With no usable file the screen finishes before the uploader exists, which is why
        // onDestroy checks uploader for null.
        if (TextUtils.isEmpty(videoPath) || !FileUtils.bFileExist(videoPath)) {
            ToastHelper.warningWithicon(getString(R.string.toast_video_none));
            finish();
            return;
        }
        initVideoImageView();
        // The application context is used so the uploader does not hold this activity.
        uploader = new VODUploadClientImpl(getApplicationContext());

        File file = new File(videoPath);
        videoTitle = DateUtils.getCurrentTime() + file.getName();
        videoName = MathUtils.getUUID() + file.getName();
        // The auth request goes out before the callback is registered, so showUploadAuthCodeView
        // may see a null callback; the value is stored either way and used later in
        // onUploadStarted.
        getAuthCode();
        initUploaderCallBack();
        // Part size of 104857 bytes, one tenth of 1 MiB rounded down.
        uploader.setPartSize(104857);
    }

    /**
     * Origin and category are copied even when empty; the three text inputs are filled only with
     * non-empty values so hints stay visible.
     */
    private void initDraftsViewData() {
        selectOrigin = draftsVideoData.getOrigin();
        selectCategory = draftsVideoData.getSelectCategory();

        if (!TextUtils.isEmpty(draftsVideoData.getProductName())) {
            productNameInputView.setText(draftsVideoData.getProductName());
        }
        if (!TextUtils.isEmpty(draftsVideoData.getProductIntroduce())) {
            productIntroduceInputView.setText(draftsVideoData.getProductIntroduce());
        }
        if (!TextUtils.isEmpty(draftsVideoData.getProductLink())) {
            productLinkInputView.setText(draftsVideoData.getProductLink());
        }
    }

    /**
     * Retry hook for the error view; it only re-requests upload auth.
     */
    @Override
    public void reload() {
        getAuthCode();
    }

    private void initUploaderCallBack() {
        // SDK callbacks may arrive off the main thread, so UI work is posted with runOnUiThread.
        callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                super.onUploadSucceed(info);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyServiceUploadVideoOK();
                    }
                });
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.warningWithicon(getString(R.string.toast_video_upload_failed));
                        MineLogUtils.e("PublishVideoActivity", "onfailed ------------------ " + info.getFilePath() + "////" + code + "/////" + message);
                        // Only a new recording is turned into a draft on failure; a reopened draft
                        // is left as it is.
                        if (draftsVideoData == null)
                           saveAsDrafts();

                    }
                });

            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                // Example: 5,242,880 of 20,971,520 bytes gives 524,288,000 / 20,971,520 = 25; the
                // long multiply comes first to keep integer precision, and a zero total leaves
                // progress at 0 instead of dividing by zero.
                int progress = 0;
                if (totalSize != 0) {
                    progress = (int) (uploadedSize * 100 / totalSize);
                }
                final int finalProgress = progress;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            updateProgresssView("" + finalProgress);
                    }
                });

                MineLogUtils.e("PublishVideoActivity", "onProgress ------------------ ----" + info.getFilePath() + " "
                        + uploadedSize + " " + totalSize + "  " + progress);
            }

            @Override
            public void onUploadTokenExpired() {
                MineLogUtils.e("PublishVideoActivity", "onUploadTokenExpired ------------- ");
                // Requests fresh auth; showUploadAuthCodeView then calls resumeWithAuth with the
                // new value.
                getAuthCode();
            }

            @Override
            public void onUploadRetry(String code, String message) {
                MineLogUtils.e("PublishVideoActivity", "onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                MineLogUtils.e("PublishVideoActivity", "onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                // Applies the stored authCode to this file at upload start; onPublish ensures it
                // is non-null before any upload begins.
                showProgressView(getString(R.string.label_upload));
                uploader.setUploadAuthAndAddress(info, authCode.getUploadAuth(), authCode.getUploadAddress());
            }
        };

        // Registers the callback; it must come before addFile and start in startUploadVideo.
        uploader.init(callback);
        MineLogUtils.e("PublishVideoActivity", "succeed call back");
    }

    /**
     * Asynchronous: the result comes back through showUploadAuthCodeView.
     */
    public void getAuthCode() {
        mPresenter.getUploadVideoToken(videoName, videoTitle);
    }

    @Override
    public void showUploadAuthCodeView(VideoUploadAuthBean.ResultBean resultBean) {
        // The result is always stored, even null or incomplete.
        authCode = resultBean;
        // Working through both conditions, resumeWithAuth runs only when uploadAuth is non-empty
        // and either the callback is set or uploadAddress is empty; with a null callback and both
        // fields present, the value is only kept.
        if (callback != null || authCode == null || TextUtils.isEmpty(authCode.getUploadAuth()) || TextUtils.isEmpty(authCode.getUploadAddress())) {
            if (authCode != null && !TextUtils.isEmpty(authCode.getUploadAuth()))
                uploader.resumeWithAuth(authCode.getUploadAuth());
        }
    }

    private void initVideoImageView() {
        // The thumbnail arrives in a listener; until then videoThumbnail is null and drafts are
        // saved without one.
        RecordVideoUtils.getImageForVideo(videoPath, new RecordVideoUtils.OnLoadVideoImageListener() {
            @Override
            public void onLoadImage(File file) {
                ImageLoader.loadFileImage(PublishVideoActivity.this, file, videoPreviewView);
                videoThumbnail = file;
            }
        });
    }

    /**
     * True only when all five values are non-empty; whitespace-only text counts as filled.
     */
    private boolean checkInput() {
        String productIntroduce, productName, productLink;
        productIntroduce = productIntroduceInputView.getText().toString();
        productName = productNameInputView.getText().toString();
        productLink = productLinkInputView.getText().toString();

        return !(TextUtils.isEmpty(productIntroduce) || TextUtils.isEmpty(productName) ||
                TextUtils.isEmpty(productLink) || TextUtils.isEmpty(selectCategory)
                ||TextUtils.isEmpty(selectOrigin));

    }

    public void onPublish() {
        if (authCode == null) {
            ToastHelper.warningWithicon(getString(R.string.toast_auth_code_null));
            return;
        }

        // An invalid link only shows a warning; execution continues into checkInput and may still
        // upload.
        if (!CommonUtils.isURLOK(productLinkInputView.getText().toString()))
            ToastHelper.warningWithicon(getString(R.string.toast_product_url_invalid));
        if (checkInput()) {
            File file = new File(videoPath);
            // 1024 * 1024 * 60 = 62,914,560 bytes; a larger file needs confirmation, and the
            // dialog is built once and reused on later taps.
            if (file.exists() && file.length() > 1024 * 1024 * 60) {
                if (outMemoryDialog == null) {
                    outMemoryDialog = new NormalRemindDialog(this).initDialog(getString(R.string.video_upload_over_size_hint))
                            .setClickListener(new NormalRemindDialog.OnDialogClickLisener() {
                                @Override
                                public void onConfirmClick() {
                                    startUploadVideo();
                                }
                            });
                }
                outMemoryDialog.show();
            } else
                startUploadVideo();
        } else {
            ToastHelper.warningWithicon(getString(R.string.toast_please_enter_complete_infomation));
        }

    }

    /**
     * Returns silently if any input or the presenter is gone, meaning the screen was torn down
     * before the upload finished.
     */
    private void notifyServiceUploadVideoOK() {
        if (productIntroduceInputView == null) return;
        String productIntroduce = productIntroduceInputView.getText().toString();

        if (productNameInputView == null) return;
        String productName = productNameInputView.getText().toString();
        if (productLinkInputView == null) return;
        String productLink = productLinkInputView.getText().toString();
        if (mPresenter == null) return;
        // Draft mode passes the draft id so the backend can link the record; a new video passes an
        // empty string.
        mPresenter.notifyServiceUploadVideoOK(productName, productLink, selectOrigin, productIntroduce, authCode.getVideoId(), selectCategory,
        bFromDrafts, bFromDrafts ? draftsVideoData.getId(): "");
    }

    /**
     * Presenter result after the backend notification; on failure the screen stays open with the
     * entered data.
     */
    @Override
    public void showUploadVideoResultView(boolean bSucceed) {
        hideLoading();

        if (bSucceed) {
            ToastHelper.warningWithicon(getString(R.string.suggest_upload_succeed));
            // The local recording is deleted only when the user did not choose to keep it.
            if (!bSaveVideo)
                FileUtils.deleteAimFile(videoPath);
            finish();

        } else
            ToastHelper.warningWithicon(getString(R.string.toast_video_upload_failed));
    }

    /**
     * saved is set first so onDestroy, which may run after finish, skips its own draft save; type
     * 2 marks the stored record kind.
     */
    public void saveAsDrafts (){
        saved = true;
        String productIntroduce = productIntroduceInputView == null ? "" : productIntroduceInputView.getText().toString();
        String productName = productNameInputView == null ? "" : productNameInputView.getText().toString();
        String productLink = productLinkInputView == null ? "" : productLinkInputView.getText().toString();
        VideoManagementBean videoManagementBean = new VideoManagementBean();
        videoManagementBean.setPath(videoPath);
        videoManagementBean.setOrigin(selectOrigin);
        videoManagementBean.setSelectCategory(selectCategory);
        videoManagementBean.setProductIntroduce(productIntroduce);
        videoManagementBean.setType(2);
        videoManagementBean.setProductLink(productLink);
        videoManagementBean.setProductName(productName);
        if (videoThumbnail != null) {
            videoManagementBean.setVideoThumbnail(videoThumbnail.getAbsolutePath());
        }
        // Saving is asynchronous; the screen closes in showSaveDrafts only when the presenter
        // reports success.
        mPresenter.saveAsDrafts(videoManagementBean);
        showProgressView();
    }

    @Override
    public void showSaveDrafts(Boolean bSaved) {
        hideLoading();
        if (bSaved) {
            finish();
        } else {
            ToastHelper.warningWithicon(getString(R.string.toast_saving_draft_failed));
        }
    }

    public void onVideoPreView() {
        startActivity(new Intent(this, VideoPreviewActivity.class)
                .putExtra(START_ACTIVITY_INTENT, videoPath));
    }

    /**
     * The second setCateId replaces the first, so category id 3 is sent with the file info.
     */
    private void startUploadVideo() {
        VodInfo vodInfo = new VodInfo();
        vodInfo.setFileName(videoName);
        vodInfo.setTitle(videoTitle);
        vodInfo.setDesc("describe." + videoTitle);
        vodInfo.setCateId(1);
        vodInfo.setIsProcess(true);
        vodInfo.setCateId(3);
        vodInfo.setIsShowWaterMark(false);
        vodInfo.setPriority(7);

        // 上传开始之前，先需要调用addFile设置文件信息
        //  filePath：视频文件路径
        //  vodInfo：设置视频的信息（标题、描述、标签等）
        uploader.addFile(videoPath, vodInfo);

        // Starting triggers onUploadStarted, which attaches the stored auth and address.
        uploader.start();
    }

    /**
     * Entry point for callers; the draft extra is added only when a bean is given, otherwise the
     * screen opens in new-video mode.
     */
    public static void startActivity(Activity activity, String path, VideoManagementBean videoManagementBean) {
        Intent intent = new Intent(activity, PublishVideoActivity.class);
        intent.putExtra(START_ACTIVITY_INTENT, path);
        if (videoManagementBean != null)
            intent.putExtra(START_ACTIVITY_DRAFTS_DATA, videoManagementBean);
        activity.startActivity(intent);
    }

    /**
     * The picker is built once and reused; each call re-selects the current category before
     * showing.
     */
    public void onCategorySelect() {
        if (categorySelectPickerView == null) {
            categorySelectPickerView = ViewUtils.getCustomPickerView(PublishVideoActivity.this, normalContentView,new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    selectCategory = categoryTypes.get(options1);
                    categoryNameView.setText(selectCategory);
                    categoryNameView.setTextColor(getResources().getColor(R.color.text_label_black));
                }
            });
            categorySelectPickerView.setPicker(categoryTypes);

            Button btnCancel = (Button) categorySelectPickerView.findViewById(R.id.btnCancel);
            btnCancel.setAllCaps(false);
            Button btnOk = (Button) categorySelectPickerView.findViewById(R.id.btnSubmit);
            btnOk.setAllCaps(false);
        }
        // Falls back to index 0 when nothing is chosen or the value is not in the list; a match
        // sets the position to that entry.
        int position = 0;
        if (!TextUtils.isEmpty(selectCategory)) {
            for (int i = 0; i < categoryTypes.size(); i++) {
                if (selectCategory.equals(categoryTypes.get(i)))
                    position = i;
            }
        }
        categorySelectPickerView.setSelectOptions(position);
        categorySelectPickerView.show();
    }

    /**
     * The aim tag lets the country screen's result event be matched in Event below.
     */
    public void onOriginSelect() {
        startActivity(new Intent(this, CountrySearchActivity.class).putExtra(START_ACTIVITY_INTENT, "AIM_PUBLISH_VIDEO_ACTIVITY"));
    }

    /**
     * Sticky delivery hands over an event posted while this screen was hidden; only events tagged
     * for this screen are handled, and removing it stops replays on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(SelectCountryEvent event) {
        if ("AIM_PUBLISH_VIDEO_ACTIVITY".equals(event.getAim())) {
            EventBus.getDefault().removeStickyEvent(event);
            selectOrigin = event.getBrand().getNameEn();
            originNameView.setText(selectOrigin);
            originNameView.setTextColor(getResources().getColor(R.color.text_label_black));
        }
    }

    /**
     * Flips whether the local video is kept after publishing; the icon and color show the new
     * state before the flag is inverted.
     */
    public void onAfterPublishOperate(View view) {
        if (bSaveVideo) {
            afterPublishSelectOperateSelectView.setImageResource(R.mipmap.ic_video_publish_un_select);
            afterPublishOperateView.setTextColor(ContextCompat.getColor(this, R.color.text_label_gray));
        } else {
            afterPublishSelectOperateSelectView.setImageResource(R.mipmap.ic_video_publish_select);
            afterPublishOperateView.setTextColor(ContextCompat.getColor(this, R.color.text_label_orange));
        }
        bSaveVideo = !bSaveVideo;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // uploader stays null when the activity finished early for a missing video
        if (!saved && uploader != null){
            // An upload that is neither idle, finished nor failed is still running; for a new
            // recording it is stopped and saved as a draft.
            if (uploader.getStatus() != VodUploadStateType.INIT && uploader.getStatus() != VodUploadStateType.FINISHED && uploader.getStatus() != VodUploadStateType.FAIlURE && draftsVideoData == null){
                uploader.stop();
                saveAsDrafts();
                // Records in shared preferences that an upload was interrupted by leaving this
                // screen.
                SPHelper.getSpHelper().setVideoUploadIntercept(true);
            }
        }

        super.onDestroy();

    }
}
