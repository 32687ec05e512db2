/*
 * Opens a video player screen in one of two modes that initView chooses. If a sticky
 * VideoPlayListEvent has filled results and no product id was passed, each entry with a local
 * product id gets its own NewVideoPlay2Fragment, and the set goes to a NewVideoPlayMainFragment
 * with a start index and a list type that also sets the title. If a product id was passed, the
 * main fragment receives that product id and video id instead. Download requests from the fragment
 * go through VideoManager behind a storage-permission check on older Android versions. Sticky
 * Message events then report progress into a dialog that closes shortly after reaching 100.
 */
package com.cj.dropshipping.general.activity.video;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.video.VideoManager;
import com.cj.dropshipping.general.activity.main.subscribe.ManageSubscribeCategoryActivity;
import com.cj.dropshipping.general.mvp.contract.DemoContract;
import com.cj.dropshipping.general.mvp.presenter.main.DemoAppPresenter;
import com.cj.dropshipping.utils.StatusBarUtils;
import com.cj.videoplayer.ui.fragmentNew.NewVideoPlay2Fragment;
import com.cj.videoplayer.ui.fragmentNew.NewVideoPlayMainFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.dataCore.event.VideoPlayListEvent;
import moudle.cj.common.dataCore.pojo.video.VideoIdResponse;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.ui.dialog.BaseDialogViewHolder;
import moudle.cj.common.ui.dialog.CommonBaseDialog;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/main/video/VideoPlayNewActivity")
public class VideoPlayNewActivity extends BaseActivity<DemoAppPresenter> implements DemoContract.View {
    private NewVideoPlayMainFragment videoPlayFragment;
    private VideoManager videoManager;
    /**
     * Starts empty and is filled only by a VideoPlayListEvent that arrives while it is still
     * empty.
     */
    private List<VideoIdResponse.DataDTO> results = new ArrayList<>();
    /**
     * The dialog and the two progress views below are set in showDownloadDialog and read by the
     * progress handler, so they stay null until the first download starts.
     */
    private CommonBaseDialog commonBaseDialog;
    private ProgressBar progress_bar;
    private TextView tv_progress;

    @Override
    protected int getLayoutId() {
        // The content gets bottom padding for the navigation bar height, converted with dip2px,
        // before the layout id is returned.
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));
        return R.layout.activity_video_play;
    }

    @Override
    protected void initEventAndData() {
        videoManager = new VideoManager();
        // Registration must come before initView: EventBus delivers matching sticky events when
        // the subscriber registers, and on the main thread it does so at once, so a pending
        // VideoPlayListEvent fills results before initView reads it.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Whether this extra is present decides which of the two modes is used.
        String productId = getIntent().getStringExtra(START_ACTIVITY_INTENT_BUNDLE);
        String videoId = getIntent().getStringExtra("videoId");
        videoPlayFragment = new NewVideoPlayMainFragment();
        videoPlayFragment.onHiddenChanged(false);
        // List mode needs a non-empty results and no product id. If both are empty, neither branch
        // runs and the main fragment is added with no data set.
        if (!CommonUtils.listIsEmpty(results) && TextUtils.isEmpty(productId)) {
            List<Fragment> fragmentList = new ArrayList<>();
            // requestedIndex is a position in results, which can contain entries that are dropped
            // below.
            int requestedIndex = getIntent().getIntExtra("videoIndex", 0);
            int entryPosition = 0;
            int skippedBefore = 0;
            for (VideoIdResponse.DataDTO itemValue : results) {
                // Skipped entries before the selected position are counted so that videoIndex
                // can be moved down to match fragmentList.
                int entryIndex = entryPosition++;
                if (itemValue == null || TextUtils.isEmpty(itemValue.getLocProductId())) {
                    if (entryIndex < requestedIndex) {
                        skippedBefore++;
                    }
                    continue;
                }
                NewVideoPlay2Fragment videoPlayFragment = new NewVideoPlay2Fragment();
                // Each child fragment gets a one-element list holding only its own entry, so it
                // plays from index 0. This local list hides the results field inside the loop.
                List<VideoIdResponse.DataDTO> results = new ArrayList<>();
                results.add(itemValue);
                videoPlayFragment.setVideoId(itemValue.getVideoId());
                videoPlayFragment.setLocalData(results, 0);
                //视频播放页面
                fragmentList.add(videoPlayFragment);
            }
            // Worked example: with results [A, null, C, D] and videoIndex 3, one entry is skipped
            // before index 3, so the index becomes 2 and points at D in [A, C, D]. If the
            // requested entry is itself skipped, it is not counted, so the index lands on the next
            // kept entry: videoIndex 1 gives C.
            int videIndex = requestedIndex - skippedBefore;
            // selectType defaults to 2 ("Liked"); 1 and 3 give "Favorited" and "Downloaded", and
            // any other value keeps the layout's title. pageSize defaults to 1 and is passed on
            // unchanged.
            int selectType=getIntent().getIntExtra("selectType", 2);
            int pageSize=getIntent().getIntExtra("pageSize", 1);
            TextView titleView = findViewById(R.id.titleView);
            if (selectType == 2) {
                titleView.setText("Liked");
            } else if (selectType == 1) {
                titleView.setText("Favorited");
            }else if (selectType == 3) {
                titleView.setText("Downloaded");
            }
            videoPlayFragment.setLocalData(fragmentList, videIndex, true,selectType,pageSize);
        } else if (!TextUtils.isEmpty(productId)) {
            TextView titleView = findViewById(R.id.titleView);
            titleView.setText("Videos");
            videoPlayFragment.setProductId(productId);
            videoPlayFragment.setVideoId(videoId);

        }
        // The fragment is added only after its data has been set in either branch.
        getSupportFragmentManager().beginTransaction().add(R.id.normalContentView, videoPlayFragment).commit();
        videoPlayFragment.setListener(new NewVideoPlayMainFragment.OnActionListener() {

            @Override
            public void onDownLoad(VideoPlayerInfoBean item) {
                // The callback can arrive after the activity has started finishing, when launching
                // a download or showing a dialog is no longer wanted.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // From API 33 on, the download starts without asking for a permission. Earlier
                // versions ask for WRITE_EXTERNAL_STORAGE through RxPermissions and download only
                // if it is granted, while a denial or an error shows the same toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    videoManager.download(item);
                    showDownloadDialog();
                } else {
                    RxPermissions rxPermissions = new RxPermissions(VideoPlayNewActivity.this);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (granted) {
                            videoManager.download(item);
                            showDownloadDialog();
                        } else {
                            ToastHelper.errorWithicon(getString(R.string.suggest_grant_permission_read_and_phone_info));
                        }
                    }, throwable -> {
                        MineLogUtils.e(throwable.getMessage());
                        ToastHelper.errorWithicon(getString(R.string.suggest_grant_permission_read_and_phone_info));
                        MineLogUtils.e("MainActivity",
                                "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some functions will not work");
                    });
                }
            }

            @Override
            public void goSubscribe(int type) {
                startActivityForResult(new Intent(VideoPlayNewActivity.this, ManageSubscribeCategoryActivity.class), type);
            }
        });
    }

    private void showDownloadDialog() {
        // Each call builds a new dialog and replaces the stored reference. convert stores the
        // progress bar and text view that Event(Message) updates, and the cancel button stops the
        // download before dismissing. The dialog is set so that it is not cancelable and does not
        // close on a touch outside it.
        commonBaseDialog = new CommonBaseDialog(this, com.cj.videoplayer.R.layout.dialog_video_loading) {
            @Override
            public void convert(BaseDialogViewHolder holder) {
                holder.getView(R.id.cancelView).setOnClickListener(new OnNoDoubleViewClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        videoManager.cancelDownload();
                        dismiss();
                    }
                });
                progress_bar = holder.getView(R.id.progress_bar);
                tv_progress = holder.getView(R.id.tv_progress);
            }
        }.fullWidth().setRootViewMargins(DpPxUtils.dip2px(30), 0, DpPxUtils.dip2px(30), 0).setCanceledOnTouchOutside(false).setCancelAble(false).setGravity(Gravity.CENTER).showDialog(com.cj.videoplayer.R.style.PopupWindowAnimationSlideFromBottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayFragment != null) {
            videoPlayFragment.setUserVisibleHint(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayFragment != null) {
            videoPlayFragment.setUserVisibleHint(false);
        }
    }

    public void OnBackClick() {
        onBackPressed();
    }

    /**
     * Starts product mode; no list-mode extras are set here.
     */
    public static void startInstanceActivity(Activity context, String productId, String videoId) {
        context.startActivity(new Intent(context, VideoPlayNewActivity.class).putExtra("videoId", videoId).putExtra(START_ACTIVITY_INTENT_BUNDLE, productId));
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(VideoPlayListEvent videoPlayListEvent) {
        if (videoPlayListEvent == null) {
            return;
        }
        if (CommonUtils.listIsEmpty(results)) {
            results = videoPlayListEvent.getResults();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the VideoManager and undoes the registration made in initEventAndData.
        super.onDestroy();
        if (videoManager != null) {
            videoManager.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(Message message) {
        // Only messages with this what code are handled, and each is removed from the sticky store
        // so it is not delivered again on a later registration. arg1 is used as a percent for both
        // the bar and the label.
        if (message.what == 2023328) {
            EventBus.getDefault().removeStickyEvent(message);
            // 下载进度
            if (progress_bar != null) {
                progress_bar.setProgress(message.arg1);
                tv_progress.setText(message.arg1 + "%");
            }
            // At 100 the dialog closes after a 300 ms delay posted on the label view, and only if
            // the activity is not finishing by then.
            if (message.arg1 == 100) {
                if (commonBaseDialog != null) {
                    if (tv_progress != null) {
                        tv_progress.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing() && commonBaseDialog != null) {
                                    commonBaseDialog.cancelDialog();
                                }
                            }
                        }, 300);

                    }
                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are forwarded to the main fragment before super, so the fragment sees the result
        // of the subscribe screen started by goSubscribe under its type code.
        if (videoPlayFragment != null) {
            videoPlayFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The bundle is cleared after super has filled it, so nothing, including fragment state,
        // is saved. A recreated activity therefore rebuilds its fragments from the intent instead
        // of restoring them.
        super.onSaveInstanceState(outState);
        // discard the saved state
        outState.clear();
    }
}
