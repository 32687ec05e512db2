/*
 * Binds a list of videos into swipe-to-delete rows and supports an optional checkbox mode and a
 * display mode chosen by an integer type. The setters change shared flags (checkable, deletable,
 * type) and call notifyDataSetChanged, so convert rebinds every visible row against the new flags.
 * For type 2, convert asks the caller-supplied callback for a draft record and loads its thumbnail
 * asynchronously. It keeps one RxJava subscription per image view, so a recycled row cancels the
 * load started for its previous item. Taps are passed, with the row's current adapter position, to
 * hooks that do nothing until a subclass overrides them.
 */
package com.cj.dropshipping.dataCore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.realm.VideoManagementBean;
import com.cj.dropshipping.general.dialog.VideoReviewFailedDialog;
import com.cj.dropshipping.utils.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moudle.cj.common.custom.view.NewLeftSlideView;
import moudle.cj.common.dataCore.pojo.video.VideoPlayerInfoBean;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.RecordVideoUtils;
import moudle.cj.common.utils.ToastHelper;

/**
 * 视频管理
 */
public abstract class VideoManagementAdapt extends BaseQuickAdapter<VideoManagementAdapt.DataBean, BaseViewHolder> {

    /**
     * When true, convert shows each row's checkbox and ties it to that item's DataBean.checked;
     * when false, the box is hidden and detached from the model.
     */
    private boolean checkable = false;
    /**
     * Passed to NewLeftSlideView.enableSlide on every bind, so changing it through setDeletable
     * turns swipe-to-delete on or off for all rows at once.
     */
    private boolean deletable = true;
    /**
     * Selects which row elements are shown: 0 and 1 show the play count and play icon, 2 loads
     * draft thumbnails through the callback, and any other value shows the audit label; only 3
     * fills in the audit text and its click handler.
     */
    private int type = 0;
    /**
     * Keyed by the image view instance, not by position, because a recycled row view serves
     * different items over time; each new type-2 load replaces the entry for its view.
     */
    private Map<View, Disposable> disposableMap = new HashMap<>();
    /**
     * Supplies the draft record for type-2 rows; convert calls it for each type-2 item that has a
     * video id.
     */
    private GetDraftImageCallback getDraftImageCallback;

    public VideoManagementAdapt(List<VideoManagementAdapt.DataBean> data, GetDraftImageCallback getDraftImageCallback) {
        super(R.layout.recycler_item_video_management, data);
        this.getDraftImageCallback = getDraftImageCallback;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        notifyDataSetChanged();
    }

    /**
     * Only the model flags change here; the notify call then makes convert redraw every checkbox
     * from item.checked.
     */
    public void setAllChecked(boolean checked) {
        for (DataBean dataBean : getData()) {
            dataBean.checked = checked;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the items whose checked flag is set, in list order, or an empty list if none are.
     * The flags are set by the checkbox listener in convert or by setAllChecked.
     */
    public List<DataBean> getCheckedList() {
        List<DataBean> list = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).checked) {
                list.add(getData().get(i));
            }
        }
        return list;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBean item) {
        // The old listener is removed before setChecked, so restoring a recycled checkbox's state
        // cannot fire a listener that still writes into the previous item. The new listener is
        // attached only after the state is restored.
        if (checkable) {
            helper.getView(R.id.checkbox).setVisibility(View.VISIBLE);
            ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(null);
            ((CheckBox) helper.getView(R.id.checkbox)).setChecked(item.checked);
            ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.checked = isChecked;
                }
            });
        } else {
            // In non-checkable mode the listener is also cleared, so a hidden, recycled box keeps
            // no link to an earlier item.
            helper.getView(R.id.checkbox).setVisibility(View.GONE);
            ((CheckBox) helper.getView(R.id.checkbox)).setOnCheckedChangeListener(null);
        }
        // 隐藏购物车图标
        helper.setGone(R.id.iv_shoppingcar,false);

        switch (type) {
            case 0:
            case 1:
                helper.getView(R.id.layout_play_count).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_play_small).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_audit).setVisibility(View.GONE);
                break;
            case 2:
                helper.getView(R.id.layout_play_count).setVisibility(View.GONE);
                helper.getView(R.id.iv_play_small).setVisibility(View.GONE);
                helper.getView(R.id.tv_audit).setVisibility(View.GONE);
                break;
            default:
                helper.getView(R.id.layout_play_count).setVisibility(View.GONE);
                helper.getView(R.id.iv_play_small).setVisibility(View.GONE);
                helper.getView(R.id.tv_audit).setVisibility(View.VISIBLE);
                break;
        }
        // 可左滑删除
        ((NewLeftSlideView) helper.itemView).enableSlide(deletable);

        // Each click handler reads getAdapterPosition at click time instead of capturing a
        // position at bind time, so a row that moved after binding still reports its current
        // index; RecyclerView returns NO_POSITION (-1) while a row is being removed.
        helper.getView(R.id.goodsImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVideoClicked(helper.getAdapterPosition(), VideoManagementAdapt.this);
            }
        });
        helper.getView(R.id.contentLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentLayoutClicked(helper.getAdapterPosition(), VideoManagementAdapt.this);
            }
        });
        // The delete hook runs first and the swipe menu is closed afterwards, so the row is shown
        // in its closed state whatever the hook does.
        helper.getView(R.id.deleteView).setOnClickListener((view) -> {
            onDeleteViewClicked(helper.getAdapterPosition());
            ((NewLeftSlideView) helper.itemView).closeMenu();
        });
        helper.setText(R.id.productNameInputView, item.infoBean.getProductName());
        helper.setText(R.id.tv_origin, item.infoBean.getSourceSupply());

        // Status "1", "2" and "3" each pick a label string and colour; any other status leaves the
        // label empty.
        if (type == 3) {
            switch (item.infoBean.getStatus()) {
                case "1":
                    helper.setText(R.id.tv_audit, R.string.video_management_status_audit_approval);
                    helper.setTextColor(R.id.tv_audit, mContext.getResources().getColor(R.color.text_label_blue));
                    break;
                case "2":
                    helper.setText(R.id.tv_audit, R.string.video_management_status_unaudit);
                    helper.setTextColor(R.id.tv_audit, mContext.getResources().getColor(R.color.text_label_green));
                    break;
                case "3":
                    helper.setText(R.id.tv_audit, R.string.video_management_status_audit_fail);
                    helper.setTextColor(R.id.tv_audit, mContext.getResources().getColor(R.color.text_label_red3));
                    break;
                default:
                    helper.setText(R.id.tv_audit, "");
                    break;
            }

            // 未审核通过时可以点击展示失败原因
            ((ViewGroup) helper.getView(R.id.tv_audit).getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status is read again at click time. Status "3" opens the failure-reason
                    // dialog, or shows a toast when no reason is present. Any other status makes
                    // the click remove this listener, so later taps do nothing until the row is
                    // rebound.
                    if ("3".equals(item.infoBean.getStatus())) {
                        if (TextUtils.isEmpty(item.infoBean.getCauseFailure())) {
                            ToastHelper.normal(mContext.getString(R.string.label_no_reason_can_show));
                        } else {
                            VideoReviewFailedDialog videoReviewFailedDialog = new VideoReviewFailedDialog(mContext, item.infoBean.getCauseFailure());
                            videoReviewFailedDialog.initDialog();
                            videoReviewFailedDialog.show();
                        }
                    } else {
                        ((ViewGroup) helper.getView(R.id.tv_audit).getParent()).setOnClickListener(null);
                    }
                }
            });
        } else {
            ((ViewGroup) helper.getView(R.id.tv_audit).getParent()).setOnClickListener(null);
        }

        helper.setText(R.id.tv_play_count, String.format("%s views", CommonUtils.formatNumToThousand(item.infoBean.getPlayCount())));
        // Cancel this view's earlier load before binding the current item.
        Disposable disposable = disposableMap.get(helper.getView(R.id.goodsImageView));
        // Disposing the earlier subscription stops a slow load for a previous item from drawing
        // into this reused view after the current item is bound.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (type == 2) {
            // 视频草稿图片
            if (!TextUtils.isEmpty(item.infoBean.getVideoId())) {
                // When the draft record has a thumbnail path, that file is emitted directly.
                // Otherwise RecordVideoUtils builds a temporary frame image from the video path
                // and emits it once its callback fires. An error shows the placeholder background.
                // No schedulers are set here, so threading follows the Observable returned by the
                // callback.
                disposable = getDraftImageCallback.onGetDraftImage(item.infoBean)
                        .flatMap(new Function<VideoManagementBean, ObservableSource<File>>() {
                            @Override
                            public ObservableSource<File> apply(@NonNull VideoManagementBean videoManagementBean) throws Exception {
                                if (!TextUtils.isEmpty(videoManagementBean.getVideoThumbnail())) {
                                    return Observable.just(new File(videoManagementBean.getVideoThumbnail()));
                                } else {
                                    return Observable.create(new ObservableOnSubscribe<File>() {
                                        @Override
                                        public void subscribe(@NonNull ObservableEmitter<File> emitter) throws Exception {
                                            // This inner Observable emits and completes only when
                                            // the callback runs; until then the subscription stays
                                            // open, and it is disposed when the view is bound
                                            // again.
                                            RecordVideoUtils.getTmpImageForVideo(videoManagementBean.getPath(), file -> {
                                                emitter.onNext(file);
                                                emitter.onComplete();
                                            });
                                        }
                                    });
                                }
                            }
                        })
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) throws Exception {
                                Glide.with(mContext)
                                        .load(file)
                                        .into((ImageView) helper.getView(R.id.goodsImageView));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                helper.setImageResource(R.id.goodsImageView, R.drawable.bg_rectangle_black_corner_x4);
                            }
                        });
                // Stored so that the next bind of this same image view can cancel this load.
                disposableMap.put(helper.getView(R.id.goodsImageView), disposable);
            } else {
                // A draft without a video id cannot be looked up, so the placeholder is shown
                // instead.
                helper.setImageResource(R.id.goodsImageView, R.drawable.bg_rectangle_black_corner_x4);
            }
        } else {
            // Types other than 2 use the remote cover URL through ImageLoader.loadOssImage, or the
            // placeholder when the URL is empty.
            if (!TextUtils.isEmpty(item.infoBean.getCoverURL())) {
                ImageLoader.loadOssImage(mContext, item.infoBean.getCoverURL(), helper.getView(R.id.goodsImageView));
            } else {
                helper.setImageResource(R.id.goodsImageView, R.drawable.bg_rectangle_black_corner_x4);
            }
        }
    }

    /**
     * The three click hooks do nothing by default; subclasses override them and receive the
     * adapter so they can read or change its data.
     */
    protected void onVideoClicked(int position, VideoManagementAdapt adapt) {
    }

    protected void onContentLayoutClicked(int position, VideoManagementAdapt adapt) {
    }

    protected void onDeleteViewClicked(int position) {
    }

    /**
     * The selection flag is held on the model rather than on the checkbox, so it survives view
     * recycling and getCheckedList can read it.
     */
    public static class DataBean {
        public VideoPlayerInfoBean infoBean;
        public boolean checked;
    }

    /**
     * Implemented by the owner of the adapter to produce, for a given video, the draft record
     * whose thumbnail or file path is used for type-2 rows.
     */
    public interface GetDraftImageCallback {
        Observable<VideoManagementBean> onGetDraftImage(VideoPlayerInfoBean infoBean);
    }
}
