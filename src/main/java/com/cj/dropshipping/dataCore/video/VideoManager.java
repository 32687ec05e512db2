/*
 * Downloads a video through the system DownloadManager while keeping a stored record of it in step
 * through SPHelper, and forwards draft queries, saves and deletions to SPHelper. download first
 * stores a record, then names the file, saves the target path, enqueues the request, saves the
 * download id and starts mRefresh, which polls every 50 ms until progress reaches 100 or the query
 * fails. The receiver registered in the constructor matches each completion broadcast to a record,
 * marks it complete and shows a notification. downId and progress are single fields, so only the
 * latest download is polled or cancelled, and onDestroy must run to drop the receiver.
 */
package com.cj.dropshipping.dataCore.video;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.dataCore.bean.realm.VideoManagementBean;
import com.cj.dropshipping.dataCore.sp.SPHelper;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import moudle.cj.common.Constants;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.utils.FileUtils;
import moudle.cj.common.utils.MineLogUtils;
import moudle.cj.common.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Queues video downloads with the system DownloadManager and records them through SPHelper.
 * Progress goes out as sticky EventBus messages whose what is 2023328, and a notification is shown
 * when a download completes successfully.
 */
public class VideoManager {
    /**
     * Null until the first enqueue and overwritten by each later one, so cancelDownload and
     * mRefresh act only on the newest download.
     */
    private Long downId;//下载任务的id
    private Handler mHandler;// 定时刷新下载进度
    /**
     * Reset to 0 by download and raised only when the total size is known, so an unknown total
     * reposts the last value.
     */
    private int progress;// 进度百分比
    private DownloadManager mDownLoadService;
    private NotificationManager notificationManager;

    public VideoManager() {
        // The no-argument Handler binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one, and mRefresh then runs there.
        mHandler = new Handler();// 实例化handler
        mDownLoadService = (DownloadManager) DropShippingApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        // 实例化 DownloadManager
        notificationManager = (NotificationManager) DropShippingApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        //注册下载完成的广播接收
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Android 14 and newer take an explicit export flag, and this receiver is registered as
        // not exported there; older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            DropShippingApplication.getInstance().registerReceiver(downLoadCompleteReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }else {
            DropShippingApplication.getInstance().registerReceiver(downLoadCompleteReceiver, intentFilter);
        }
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        //取消下载
        if (mDownLoadService != null && downId != null) {
            // Does nothing before the first download has been queued.
            mDownLoadService.remove(downId);
        }
    }

    /**
     * 下载视频
     *
     * @param videoInfo 视频信息
     */
    public void download(VideoPlayerInfoBean videoInfo) {
        progress = 0;
        MineLogUtils.e("xxxxx", "下载：" + videoInfo.getDownloadURL());
        // The file is queued only after SPHelper emits the saved record, and the private overload
        // receives that record so it can attach the path and download id to it.
        SPHelper.getSpHelper().addDownloadVideo(videoInfo, videoInfo.getDownloadURL())
                .doOnNext(videoManagementBean -> {
                    download(videoInfo, videoInfo.getDownloadURL(), videoManagementBean);
                })
                .subscribe();
    }

    /**
     * 常用下载
     *
     * @param bean bean
     * @param aimURl 目的地址
     * @param videoManagementBean 本地保存的视频记录
     */
    private void download(VideoPlayerInfoBean bean, String aimURl, VideoManagementBean videoManagementBean) {
        // One timestamp serves both the default name and the extension-based one.
        long time = System.currentTimeMillis();
        String fileName = bean.getProductName() + "_" + time + ".mp4";
        try {
            Uri aimUri = Uri.parse(aimURl);
            // Takes the text from the last dot of the last URL path segment onward. For example,
            // path /v/clip.mp4 with name Shoe and time 1700 gives Shoe_1700.mp4. A segment with no
            // dot throws, and the .mp4 default is kept.
            fileName = bean.getProductName() + "_" + time + aimUri.getLastPathSegment().substring(aimUri.getLastPathSegment().lastIndexOf('.'));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only spaces change: product Red Shoe and time 1700 give Red_Shoe_1700.mp4, and other
        // characters pass through.
        if (fileName.contains(" ")) {
            fileName = fileName.replaceAll(" ", "_");
        }

        // 更新视频的存储地址
        SPHelper.getSpHelper().updateVideoPath(videoManagementBean.getId(),
                        new File(FileUtils.getDownLoadVedioFileDir(), fileName).getPath())
                .subscribe();

        //按视频id下载的地址
        aimURl = Constants.defaultServiceAddress.BASE_URL_CJ_DROPSHIPPING + "product-api/tool/downLoad/byVideoId?videoId=" + bean.getVideoId() + "&fileName=" + Uri.encode(bean.getVideoName());
        // 创建下载任务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(aimURl));
        // The token value is read once here, when the request is built.
        request.addRequestHeader("token", Constants.token);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);// 网络条件
        // VISIBLE shows the system notification only while the download runs; the completion
        // notice comes from downLoadCompleteReceiver.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        request.setAllowedOverRoaming(false);// 漫游网络是否可以下载
        // 允许媒体扫描器扫描下载的文件
        request.allowScanningByMediaScanner();
        request.setDescription(fileName);
        request.setVisibleInDownloadsUi(true);
        request.setMimeType("video/*");

        try {
            // From Android 10 the file goes by name to the public Movies directory; earlier
            // versions get a file URI in the directory from FileUtils.getDownLoadVedioFileDir.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, fileName);
            } else {
                request.setDestinationUri(Uri.fromFile(new File(FileUtils.getDownLoadVedioFileDir(), fileName)));
            }
            // Errors from enqueue or from setting the destination land in the catch, which reports
            // progress 100 instead of starting to poll.
            downId = mDownLoadService.enqueue(request);// 加入下载队列
            mHandler.post(mRefresh);// 启动更新进度条

            //更新视频的下载 id
            SPHelper.getSpHelper().updateVideoDownloadId(videoManagementBean.getId(), downId).subscribe();
        } catch (Exception e) {
            e.printStackTrace();
            //当前系统不可下载
            ToastHelper.normal("Download service not available!");
            // Posting progress 100 lets listeners close their progress state even though nothing
            // was queued.
            Message message = new Message();
            message.what = 2023328;
            message.arg1 = 100; //结束进度
            //粘性事件，注册前发送的也能收到
            EventBus.getDefault().postSticky(message);
        }
    }

    /**
     * Returns the row's local URI string, which can be null; when no row exists it falls back to
     * getUriForDownloadedFile. The cursor is closed in finally on both paths.
     */
    private String getDownloadManagerFileName(long downloadID) {
        Cursor cursor = mDownLoadService.query(new DownloadManager.Query().setFilterById(downloadID));
        try {
            if (cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            } else {
                Uri downloadedFileUri = mDownLoadService.getUriForDownloadedFile(downloadID);
                return downloadedFileUri.toString();
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * True only when a row exists with STATUS_SUCCESSFUL; failed, paused or removed downloads give
     * false.
     */
    private boolean isDownloadSuccessful(long downloadID) {
        Cursor cursor = mDownLoadService.query(new DownloadManager.Query().setFilterById(downloadID));
        try {
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    /**
     * Handles completion for any download id: record lookup, success filter, completion update and
     * notification run in that order, and a download that did not succeed stops at the filter with
     * no update and no notice.
     */
    private BroadcastReceiver downLoadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long mID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                SPHelper.getSpHelper().findVideoByDownloadID(mID)
                        .filter(bean -> isDownloadSuccessful(mID))
                        .flatMap(bean -> SPHelper.getSpHelper().updateVideoDownloadComplete(bean.getId(), getDownloadManagerFileName(mID)))
                        .subscribe(bean -> {
                            Intent mIntent = new Intent(Intent.ACTION_VIEW);
                            // Prefers DownloadManager's content URI and falls back to the stored
                            // path only when that is null.
                            Uri contentUri = mDownLoadService.getUriForDownloadedFile(bean.getDownloadID());
                            Uri uri = contentUri != null ? contentUri : Uri.parse(bean.getPath());
                            mIntent.setDataAndType(uri, "video/*");
                            // Lets the viewer app read a content URI it does not own.
                            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The download id is the request code, so each download gets its own
                            // PendingIntent; Android 12 and newer require a mutability flag, here
                            // FLAG_IMMUTABLE.
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) bean.getDownloadID(), mIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                            // On Android 8 and newer the notification appears only if a channel
                            // with this id exists.
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "cj_aliyun_download");
                            //参数1：要显示的下载的完成提示
                            //点击通知如果不需要当前界面自动消失的话可以在设置Flag属性FLAG_ONGOING_EVENT
                            builder.setContentTitle("" + context.getResources().getString(R.string.hint_download_finished))
                                    .setContentText(bean.getTitle())//参数2：通知的内容
                                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))//大图标
                                    .setSmallIcon(R.mipmap.ic_launcher)//系统状态栏显示的小图标
                                    .setWhen(System.currentTimeMillis())//通知创建的时间
                                    .setTicker("" + context.getResources().getString(R.string.hint_download_finished))//显示在弹出的通知的右上角的提示语，比如“您有一条新消息”
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(true)//参数3：通知点击后是否自动消失
                                    .setDefaults(Notification.DEFAULT_SOUND);//参数4：开启铃声的提示
                            // Uses the same int id as the PendingIntent, so a repeat notice for
                            // one download replaces the earlier one.
                            notificationManager.notify((int) bean.getDownloadID(), builder.build());
                        }, Throwable::printStackTrace);
            }
        }
    };

    private Runnable mRefresh = new Runnable() {
        @Override
        public void run() { // 更新进度条
            // Set only when a row reaches 100; otherwise the runnable reschedules itself.
            boolean isFinish = false;
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downId);
            Cursor cur = null;
            try {
                // A query failure is shown as a toast and ends polling, since nothing is
                // rescheduled on that path.
                cur = mDownLoadService.query(query);
            } catch (IllegalArgumentException e) {
                ToastHelper.normal(e.getMessage());
            }
            if (cur == null) {
                return;
            }
            while (cur.moveToNext()) {
                // 判断下载是否结束
                int boolIndex = cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                int totalIndex = cur.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int downIndex = cur.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                // A row with no local URI yet stops reading rows, and polling retries in 50 ms.
                if (cur.getString(boolIndex) == null) {
                    break;
                }
                long total = cur.getLong(totalIndex);
                long down = cur.getLong(downIndex);
                if (total > 0) {
                    // Long math before the cast avoids overflow: 3,500,000 of 7,000,000 bytes
                    // gives 350,000,000 / 7,000,000 = 50.
                    int percent = (int) (down * 100 / total);
                    progress = percent;
                }
                final int FINISH = 100;
                Message message = new Message();
                message.what = 2023328;
                message.arg1 = progress;
                // 粘性事件，注册前发送的也能收到
                EventBus.getDefault().postSticky(message);
                if (progress == FINISH) {
                    isFinish = true;
                }
            }
            cur.close();
            // Reaching exactly 100 ends polling with a toast; anything less polls again after 50
            // ms.
            if (isFinish) {
                // 下载完毕后，发送一个Toast提示，并且停止查询
                ToastHelper.normal("Downloaded and saved to your album.");
            } else {
                mHandler.postDelayed(this, 50);
            }
        }
    };

    /**
     * 分页获取草稿
     *
     * @param page     当前分页
     * @param pageSize 每页数量
     * @return 草稿
     */
    public Observable<VideoManagementBean> getDrafts(int page, int pageSize) {
        return SPHelper.getSpHelper().getDrafts(page, pageSize);
    }

    /**
     * 根据视频id获取草稿
     *
     * @param recommendVideoID 视频id
     * @return 草稿
     */
    public Observable<VideoManagementBean> getDrafts(String recommendVideoID) {
        return SPHelper.getSpHelper().getDrafts(recommendVideoID);
    }

    /**
     * 根据 videoID 更新视频的存储地址（本地）
     *
     * @param videoId   视频id
     * @param localPath 本地存储地址
     * @return VideoManagementBean
     */
    public Observable<VideoManagementBean> updateVideoPath(String videoId, String localPath) {
        return SPHelper.getSpHelper().updateVideoPath(videoId, localPath);
    }

    /**
     * 保存草稿
     *
     * @param bean 视频
     * @return 是否保存成功
     */
    public Observable<Boolean> saveDraftsVideo(VideoManagementBean bean) {
        // Maps any emitted value to true and any error to a single false, so subscribers never see
        // onError; an empty source emits nothing.
        return SPHelper.getSpHelper().saveDraftsVideo(bean)
                .map(aBoolean -> true).onErrorReturnItem(false);
    }

    /**
     * 删除草稿
     *
     * @param videoId 视频id
     * @return 草稿
     */
    public Observable<VideoManagementBean> deleteDraft(String videoId) {
        // Looks up the record and then deletes its file; a file error is only logged, and the
        // record is still deleted by the record's own id.
        return SPHelper.getSpHelper().findVideoByID(videoId)
                .flatMap(videoManagementBean -> {
                    try {
                        FileUtils.deleteAimFile(videoManagementBean.getPath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return SPHelper.getSpHelper().deleteDrafts(videoManagementBean.getId());
                });
    }

    /**
     * 删除草稿
     *
     * @param files 视频列表
     * @return 草稿
     */
    public Observable<VideoManagementBean> deleteDrafts(List<VideoPlayerInfoBean> files) {
        // flatMap lets deletions overlap, so results may arrive in any order, and one error ends
        // the whole stream.
        return Observable.fromIterable(files)
                .flatMap(bean -> deleteDraft(bean.getVideoId()));
    }

    /**
     * Stops progress polling and stops listening for completion broadcasts. A download already
     * queued keeps running in DownloadManager.
     */
    public void onDestroy() {
        // Stops polling and unregisters the receiver; a second call throws
        // IllegalArgumentException, which is caught, and the instance cannot listen again because
        // only the constructor registers.
        if (mHandler != null && mRefresh != null) {
            mHandler.removeCallbacks(mRefresh);
        }
        try {
            DropShippingApplication.getInstance().unregisterReceiver(downLoadCompleteReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
