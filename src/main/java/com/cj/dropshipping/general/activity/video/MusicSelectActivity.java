/*
 * Lists a fixed set of background music tracks and returns the one the user picks. initMusicData
 * builds one entry per URL from LocalDataUtils and marks it downloaded if a file with that entry's
 * numbered name already exists. Tapping a downloaded entry posts it as a sticky MusicSelectEvent
 * and closes the screen; tapping any other entry starts a download through the presenter to that
 * same file name. Download callbacks update the entry's status and progress on the UI thread, and
 * the adapter shows "downloaded", "waiting" or a percentage from those fields.
 */
package com.cj.dropshipping.general.activity.video;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.events.MusicSelectEvent;
import com.cj.dropshipping.dataCore.bean.pojo.usual.MusicSelectBean;
import com.cj.dropshipping.general.helper.FileDownLoadObserver;
import com.cj.dropshipping.general.mvp.contract.video.MusicSelectContract;
import com.cj.dropshipping.general.mvp.presenter.video.MusicSelectAppPresenter;
import com.cj.dropshipping.utils.LocalDataUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.base.activity.BaseActivity;
import moudle.cj.common.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 音乐选择
 */
@Deprecated
public class MusicSelectActivity extends BaseActivity<MusicSelectAppPresenter> implements MusicSelectContract.View {

    RecyclerView musicRecyclerView;

    /**
     * Entries are created once in initMusicData and mutated in place by the click handler and
     * download callbacks, keyed by list position.
     */
    private List<MusicSelectBean> musicList;
    private MusicSelectAdapter musicSelectAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_music_select;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.title_select_music));
        initMusicData();
        musicSelectAdapter = new MusicSelectAdapter(musicList);
        musicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        musicSelectAdapter.bindToRecyclerView(musicRecyclerView);
        musicSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The event is posted sticky so a subscriber that registers after this post still
                // receives the chosen track.
                if (musicSelectAdapter.getItem(position).isbDownLoadLocal()) {
                    MusicSelectEvent event = new MusicSelectEvent();
                    event.setMusicSelectBean(musicSelectAdapter.getItem(position));
                    EventBus.getDefault().postSticky(event);
                    finish();
                } else {
                    // Status 1 means a download is already running for this entry, so repeated
                    // taps do nothing.
                    if (musicSelectAdapter.getItem(position).getDownloadStatus() == 1) {
                        return;
                    }
                    musicSelectAdapter.getItem(position).setDownloadStatus(1);
                    musicSelectAdapter.notifyItemChanged(position);
                    // The file is named from position + 1, the same name initMusicData checks, so
                    // a finished download is found as local on the next launch.
                    mPresenter.downloadMusic(musicSelectAdapter.getItem(position).getDownloadUrl(),
                            FileUtils.getVideoMusicSavedFileDir() + File.separator + "cj_bg_music_" + (position + 1) + ".mp3", new FileDownLoadObserver<File>() {
                                @Override
                                public void onDownLoadSuccess(File t) {
                                    // Each callback switches to the UI thread before touching the
                                    // adapter, so the list is only changed on the main thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            musicSelectAdapter.getItem(position).setbDownLoadLocal(true);
                                            musicSelectAdapter.getItem(position).setMusicLocalPath(t.getPath());
                                            // The status stays 1, but convert checks the local
                                            // flag first, so the row reads as downloaded.
                                            musicSelectAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(int progress, long total) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            musicSelectAdapter.getItem(position).setDownLaodProgress(progress);
                                            musicSelectAdapter.notifyItemChanged(position);
                                        }
                                    });

                                }

                                @Override
                                public void onDownLoadFail(Throwable e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Resetting status and progress to 0 makes the entry
                                            // tappable again for a retry.
                                            musicSelectAdapter.getItem(position).setDownloadStatus(0);
                                            musicSelectAdapter.getItem(position).setDownLaodProgress(0);
                                            musicSelectAdapter.notifyItemChanged(position);
                                        }
                                    });
                                }
                            });
                }
            }
        });


    }


    /**
     * Builds one entry per network URL; the first URL becomes "music" label plus 1 with file
     * cj_bg_music_1.mp3, and an existing file marks it local at 100 percent.
     */
    private void initMusicData() {
        String[] arrayNetUrl = LocalDataUtils.getNetVideoMusicArray();
        int[] arrayVideoIcon = LocalDataUtils.getNetVideoMusicIconArray();
        musicList = new ArrayList<>();
        for (int i = 0; i < arrayNetUrl.length; i++) {
            MusicSelectBean musicSelectBean = new MusicSelectBean();
            // Icons and URLs are parallel arrays, so the icon array must be at least as long as
            // the URL array.
            musicSelectBean.setImgSrc(arrayVideoIcon[i]);
            musicSelectBean.setDownloadUrl(arrayNetUrl[i]);
            musicSelectBean.setMusicName(getString(R.string.label_music) + (i + 1));

            String filePath = FileUtils.getVideoMusicSavedFileDir() + File.separator + "cj_bg_music_" + (i + 1) + ".mp3";
            if (new File(filePath).exists()) {
                musicSelectBean.setDownLaodProgress(100);
                musicSelectBean.setbDownLoadLocal(true);
                musicSelectBean.setMusicLocalPath(filePath);
            } else {
                musicSelectBean.setDownLaodProgress(0);
                musicSelectBean.setbDownLoadLocal(false);
                musicSelectBean.setDownloadStatus(0);
            }
            musicList.add(musicSelectBean);
        }
    }

    /**
     * Binds each entry's name, icon and download state to the row layout.
     */
    class MusicSelectAdapter extends BaseQuickAdapter<MusicSelectBean, BaseViewHolder> {

        public MusicSelectAdapter(List<MusicSelectBean> list) {
            super(R.layout.recycler_item_record_select_music, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MusicSelectBean item) {
            helper.setText(R.id.musicNameView, item.getMusicName())
                    .setImageResource(R.id.musicImageView, item.getImgSrc());
            // The local flag wins over the download status, so a finished entry always shows the
            // downloaded label.
            if (item.isbDownLoadLocal()) {
                helper.setText(R.id.musicDownloadProgressView, R.string.label_downloaded);
                return;
            }
            if (item.getDownloadStatus() == 0) {
                helper.setText(R.id.musicDownloadProgressView, R.string.label_wating_to_download);
                return;
            }
            if (item.getDownloadStatus() == 1) {
                // While status is 1, the row shows the downloading label followed by the progress,
                // for example 42 gives the label then "42%"; other statuses leave the text
                // unchanged.
                helper.setText(R.id.musicDownloadProgressView, MusicSelectActivity.this.getString(R.string.label_downloading) + item.getDownLaodProgress() + "%");
                return;
            }
        }
    }


}
