/*
 * Shows a bottom sheet with two wrapping tag lists of forum topics: the ones the user follows and
 * the ones they don't. setTopicData converts the caller's topic beans into TopicLabelBean lists
 * and resets edit mode. Taps don't change the lists here; they go to the OnClickListener, and the
 * caller then applies the result through removeOrAddCallbackSucc, which moves one item between the
 * two adapters. The shared setup field switches between view mode and edit mode, and the inner
 * adapter reads it while binding rows. newInstance builds everything, so setTopicData and
 * showDialog can follow right away, and the loading overlay can be toggled at any time.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.forum.ForumTopicBean;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import moudle.cj.common.custom.view.NoNestedRecyclerView;
import moudle.cj.common.utils.ToastHelper;

public class ForumTopicSelectDialog {
    private Context context;
    private Dialog dialog;
    private View contentView;
    TextView confirmView;
    /** 我的关注话题  */
    NoNestedRecyclerView mineAttentionTopicRecyclerView;
    /** 全部话题 */
    NoNestedRecyclerView allTopicRecyclerView;
    /** 编辑或完成  */
    private int setup = 0;

    private List<TopicLabelBean> mAllTopicData;
    private TopicSelectAdapt mineAdapt;
    private TopicSelectAdapt unAttentAdapt;
    /**
     * Loading overlay, created lazily by the first showLoading call and null until then.
     */
    private View progressView;

    public static ForumTopicSelectDialog newInstance(Context context, int height) {
        return new ForumTopicSelectDialog(context, height);
    }

    /**
     * Private, so instances come from newInstance. The whole view tree and both adapters are built
     * here, so the setters can be called immediately.
     */
    private ForumTopicSelectDialog(Context context, int height) {
        this.context = context;
        initBottomDialog(height);
    }

    private void initBottomDialog(int height) {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_forum_topic_select, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(this::dialogDismiss);
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // A height of zero or less falls back to full height. For example, 600 gives a 600 px
            // sheet anchored to the bottom.
            lp.height = height <= 0 ? WindowManager.LayoutParams.MATCH_PARENT : height;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
        }
        confirmView = contentView.findViewById(R.id.confirmView);
        mineAttentionTopicRecyclerView = contentView.findViewById(R.id.mineAttentionTopicRecyclerView);
        allTopicRecyclerView = contentView.findViewById(R.id.allTopicRecyclerView);
        contentView.findViewById(R.id.iv_close).setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        // Toggles between view and edit mode and relabels the button. The full refresh of the
        // followed list makes convert redraw every row's icon for the new mode.
        confirmView.setOnClickListener(view -> {
            if (setup == 0) {
                setup += 1;
                confirmView.setText(context.getResources().getString(R.string.label_done));
                mineAdapt.notifyDataSetChanged();
            } else {
                setup = 0;
                confirmView.setText(context.getString(R.string.label_edit));
                mineAdapt.notifyDataSetChanged();
            }
        });
        mineAttentionTopicRecyclerView.setLayoutManager(newFlexboxLayoutManager(context));
        allTopicRecyclerView.setLayoutManager(newFlexboxLayoutManager(context));
        mineAdapt = new TopicSelectAdapt(new ArrayList<>());
        mineAdapt.setType(TopicSelectAdapt.TYPE_MINE);
        mineAdapt.bindToRecyclerView(mineAttentionTopicRecyclerView);
        // Taps on followed topics do nothing in view mode. In edit mode, with only one item left,
        // a toast is shown instead of the remove callback, so the list never empties through this
        // path. The range check guards against a stale position.
        mineAdapt.setOnItemClickListener((adapter, view, position) -> {
            if (setup == 1) {
                if (mineAdapt.getData().size() <= 1) {
                    ToastHelper.normal(context.getString(R.string.forum_main_topic_edit_least_one));
                } else {
                    if (onClickListener != null) {
                        if (position >= 0 && position < mineAdapt.getData().size()) {
                            onClickListener.onRemoveTopicClick(position, mineAdapt.getItem(position));
                        }
                    }
                }
            }
        });
        unAttentAdapt = new TopicSelectAdapt(new ArrayList<>());
        unAttentAdapt.setType(TopicSelectAdapt.TYPE_UN_ATTENTION);
        unAttentAdapt.bindToRecyclerView(allTopicRecyclerView);
        // Tapping an unfollowed topic works in either mode. The item only moves once the caller
        // confirms through removeOrAddCallbackSucc.
        unAttentAdapt.setOnItemClickListener((adapter, view, position) -> {
            if (position >= 0 && position < unAttentAdapt.getData().size()) {
                if (unAttentAdapt.getItem(position) != null) {
                    if (onClickListener != null) {
                        onClickListener.onAddTopicClick(position, unAttentAdapt.getItem(position));
                    }
                }
            }
        });
    }

    /**
     * Runs on every dismissal, whether from the close icon, a tap outside or the back key, so the
     * listener sees each one.
     */
    private void dialogDismiss(DialogInterface dialogInterface) {
        if (onClickListener != null) {
            onClickListener.onDismiss();
        }
    }

    /**
     * Adds the overlay as a sibling of the content inside its FrameLayout parent, so it draws on
     * top. Because it is clickable, it absorbs touches meant for the lists below while visible.
     * The cast requires that parent to be a FrameLayout.
     */
    private void initProgressView() {
        ViewGroup parent = (FrameLayout) contentView.findViewById(R.id.ll_content).getParent();
        progressView = LayoutInflater.from(context).inflate(
                R.layout.include_progress, null);
        progressView.setVisibility(View.GONE);
        progressView.setClickable(true);
        parent.addView(progressView);
        parent.requestLayout();
    }

    public void showLoading() {
        if (progressView != null ) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            initProgressView();
            if (progressView != null ) {
                progressView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing if showLoading was never called.
     */
    public void hideLoading() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Each list gets its own manager, since one layout manager can't serve two RecyclerViews.
     * Items flow left to right and wrap onto new rows like tags.
     */
    private FlexboxLayoutManager newFlexboxLayoutManager(Context context) {
        FlexboxLayoutManager mFlexboxLayoutManager = new FlexboxLayoutManager(context);
        mFlexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mFlexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        mFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return mFlexboxLayoutManager;
    }

    /**
     * Inner rather than static, so convert can read the dialog's setup field. type selects which
     * icon rule applies.
     */
    class TopicSelectAdapt extends BaseQuickAdapter<TopicLabelBean, BaseViewHolder> {
        /** 已关注话题  */
        private static final int TYPE_MINE = 0x00;
        /** 未关注话题  */
        private static final int TYPE_UN_ATTENTION = 0x01;
        private int type;

        public void setType(int type) {
            this.type = type;
        }

        public TopicSelectAdapt(List<TopicLabelBean> mList) {
            super(R.layout.recycler_item_topic_label_select, mList);
        }

        /**
         * BaseQuickAdapter's setGone(id, true) shows the view and false hides it. Followed topics
         * show a close icon only in edit mode; unfollowed topics always show an add icon.
         */
        @Override
        protected void convert(BaseViewHolder helper, TopicLabelBean item) {
            helper.setText(R.id.topicNameView, item.getTopicName());
            if (type == TYPE_MINE) {
                if (setup == 0) {
                    helper.setGone(R.id.changeImageView, false);
                } else {
                    helper.setGone(R.id.changeImageView, true)
                                .setImageResource(R.id.changeImageView, R.mipmap.ic_close_topic);
                }
            } else {
                helper.setGone(R.id.changeImageView, true)
                             .setImageResource(R.id.changeImageView, R.mipmap.ic_forum_topic_dialog_add);
            }
        }
    }

    /**
     * Replaces both lists and returns to view mode, so a refresh while editing drops the edit
     * state. Returns this for chaining with setOnClickListener and showDialog.
     */
    public ForumTopicSelectDialog setTopicData(List<ForumTopicBean.DataBean> mineList, List<ForumTopicBean.DataBean> allList, List<ForumTopicBean.DataBean> unAttentList) {
        mAllTopicData = transformData(allList);
        mineAdapt.setNewData(transformData(mineList));
        unAttentAdapt.setNewData(transformData(unAttentList));
        setup = 0;
        confirmView.setText(context.getString(R.string.label_edit));
        return this;
    }

    /**
     * With no scheduler the stream runs synchronously, so mList is filled before return. Beans
     * that are null or have an empty name or id are dropped; for example, three beans with one
     * missing its id give two labels. If the stream fails, onError ignores it and the returned
     * list stays empty.
     */
    private List<TopicLabelBean> transformData(List<ForumTopicBean.DataBean> allList) {
        List<TopicLabelBean> mList = new ArrayList<>();
        Observable.fromIterable(allList)
                .filter(bean -> bean != null && (!CommonUtils.strIsEmptyOrNullCharacter(bean.getTpName()) && !CommonUtils.strIsEmptyOrNullCharacter(bean.getId())))
                .map(bean -> new TopicLabelBean(bean.getTpName(), bean.getId()))
                .toList()
                .subscribe(new SingleObserver<List<TopicLabelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<TopicLabelBean> labels) {
                        mList.addAll(labels);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
        return mList;
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Applies a confirmed change. With bRemove true, topicData is appended to the followed list
     * and the item at position is removed from the unfollowed list; with false, the reverse.
     * position must index the list being removed from, as it was passed to the listener.
     */
    public void removeOrAddCallbackSucc(boolean bRemove, TopicLabelBean topicData, int position) {
        if (bRemove) {
            mineAdapt.addData(topicData);
            unAttentAdapt.remove(position);
        } else {
            unAttentAdapt.addData(topicData);
            mineAdapt.remove(position);
        }
    }

    /**
     * onAddTopicClick and onRemoveTopicClick receive the tapped index and item, and onDismiss
     * fires on every dismissal.
     */
    public interface OnClickListener {
        void onAddTopicClick(int position, TopicLabelBean topicData);
        void onRemoveTopicClick(int position, TopicLabelBean topicData);
        void onConfirmClick(List<TopicLabelBean> changedTopicData);
        void onDismiss();
    }

    public static class TopicLabelBean {
        private String topicName;
        private String topicId;

        public TopicLabelBean() {
        }

        public TopicLabelBean(String topicName, String topicId) {
            this.topicName = topicName;
            this.topicId = topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }

    private OnClickListener onClickListener;
    public ForumTopicSelectDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
