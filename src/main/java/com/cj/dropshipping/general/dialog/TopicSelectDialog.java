/*
 * Lets the user pick up to maxSelCount topics. Picked topics appear as removable chips in a
 * flexbox, and the remaining topics appear in a searchable RecyclerView list. Three lists carry
 * the state: mSelTopicList holds the picks, mAllTopicList holds every unpicked topic, and
 * resultList holds the unpicked topics matching the current search and serves as the adapter's
 * data. Picking moves a topic from the list into the chips; deleting a chip puts it back and
 * reruns the search. The complete view passes mSelTopicList to the OnCompleteListener, and
 * dismissal disposes the subscriptions and drops the listener.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.bean.pojo.forum.TopicInfo;
import com.cj.dropshipping.utils.CommonUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import moudle.cj.common.utils.ImageLoader;

/**
 * Description : 话题选择
 */
public class TopicSelectDialog {
    private Dialog mDialog;
    private Context mCtx;
    private View mContentView;

    /**
     * When the caller passes a non-null selTopicList, this is that same list object, so picks and
     * removals change the caller's list in place.
     */
    private List<TopicInfo> mSelTopicList; // sel topic list

    /**
     * Unpicked topics; every search reads from this list.
     */
    private List<TopicInfo> mAllTopicList;
    /**
     * The adapter's data list; doSearch refills it in place rather than replacing it, so the
     * adapter keeps its reference.
     */
    private List<TopicInfo> resultList;
    private Disposable mAllTopicDisposable;

    private Disposable mSearchEditDisposable;

    TextView tvComplete, tvLabelRemainTopic;
    FlexboxLayout flexTopic;
    RecyclerView rvTopicList;
    EditText searchInputView;
    ImageView clearTextImageView;
    private TopicRVAdapter mAdapter;

    private OnCompleteListener onCompleteListener;

    /**
     * Upper bound on the size of mSelTopicList; the remaining-count label also uses it.
     */
    private int maxSelCount;

    public static TopicSelectDialog newInstance(Context context, List<TopicInfo> allTopicList, List<TopicInfo> selTopicList, int maxSelCount, OnCompleteListener onCompleteListener) {
        return new TopicSelectDialog(context, allTopicList, selTopicList, maxSelCount, onCompleteListener);
    }

    private TopicSelectDialog(Context context, List<TopicInfo> allTopicList, List<TopicInfo> selTopicList, int maxSelCount, OnCompleteListener onCompleteListener) {
        this.mCtx = context;
        this.maxSelCount = maxSelCount;
        this.onCompleteListener = onCompleteListener;
        // A null list becomes an empty one, so the later size checks and loops need no null
        // checks.
        this.mSelTopicList = selTopicList;
        if (mSelTopicList == null) {
            this.mSelTopicList = new ArrayList<>();
        }
        // initData must run before initDialog, because initTopicRV passes resultList to the
        // adapter and initData is what creates that list.
        initData(allTopicList);
        initDialog();
    }

    private void initData(List<TopicInfo> topicList) {
        // With no scheduler, this chain runs synchronously, so both lists are filled before the
        // constructor continues. Topics whose id matches an already selected topic are dropped;
        // for example, with topics A, B and C where B is preselected, both lists start as A, C.
        mAllTopicDisposable = Observable.fromIterable(topicList)
                .filter(topicInfo -> {
                    // filter selected topic
                    if (!CommonUtils.listIsEmpty(mSelTopicList)) {
                        for (TopicInfo selected : mSelTopicList) {
                            if (selected.getId() == topicInfo.getId()) {
                                return false;
                            }
                        }
                    }
                    return true;
                })
                .toList()
                .subscribe(list -> {
                    if (CommonUtils.listIsEmpty(mAllTopicList)) {
                        mAllTopicList = new ArrayList<>();
                        mAllTopicList.addAll(list);
                        resultList = new ArrayList<>();
                        resultList.addAll(list);
                    }
                });
    }

    private void initDialog() {
        mDialog = new Dialog(mCtx, R.style.ActionSheetDialogStyle);
        mContentView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_forum_topic_selected, null);
        mDialog.setContentView(mContentView);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.setOnDismissListener(this::dialogDismiss);
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(lp);
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        tvComplete = mContentView.findViewById(R.id.tv_complete);
        tvLabelRemainTopic = mContentView.findViewById(R.id.tv_label_remain_topic);
        flexTopic = mContentView.findViewById(R.id.flex_topic);
        rvTopicList = mContentView.findViewById(R.id.rv_topic_list);
        searchInputView = mContentView.findViewById(R.id.searchInputView);
        clearTextImageView = mContentView.findViewById(R.id.clearTextImageView);

        tvComplete.setOnClickListener(v -> onClick(tvComplete));

        // The label and chips depend on mSelTopicList, and the list depends on resultList from
        // initData.
        initSearchEdit();
        changeRemainTopicLabel();
        initSelectedTopicFlexboxlayout();
        initTopicRV();
    }

    private void initSearchEdit() {
        // throttleLast emits the latest text at most once per 500 ms window, so fast typing
        // triggers one search per window. skipInitialValue avoids a search on the untouched box.
        mSearchEditDisposable = RxTextView
                .textChanges(searchInputView)
                .skipInitialValue()
                .throttleLast(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::doSearch,
                        throwable -> {
                            Logger.e(throwable, "topic select dialog error");
                        });
        clearTextImageView.setVisibility(View.GONE);
        clearTextImageView.setOnClickListener(this::onClearSearchEditListener);
    }

    private void doSearch(CharSequence text) {
        if (text != null && text.length() > 0) {
            clearTextImageView.setVisibility(View.VISIBLE);
        } else {
            clearTextImageView.setVisibility(View.GONE);
        }
        // Filtering runs on a new thread over a copy of mAllTopicList, so picks and chip deletions
        // on the main thread cannot change the list while it is read. A topic passes when the
        // search text is empty, or when its non-empty name contains the text ignoring case; for
        // example, "sho" matches both "Shoes" and "Workshop". Results are ordered by the
        // upper-cased first letter only, so "apple" (A, 65) comes before "Banana" (B, 66).
        Observable.fromIterable(new ArrayList<>(mAllTopicList))
                .filter(res -> (res != null
                        && !CommonUtils.strIsEmpty(res.getName())
                        && !CommonUtils.strIsEmpty(text)
                        && res.getName().toUpperCase(Locale.ROOT).contains(text.toString().toUpperCase(Locale.ROOT)))
                        || CommonUtils.strIsEmpty(text))
                .toSortedList((resultInfo, t1) -> firstLetter(resultInfo) - firstLetter(t1))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<TopicInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<TopicInfo> list) {
                        // resultList is refilled in place on the main thread, and the whole
                        // adapter is redrawn.
                        resultList.clear();
                        resultList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        Logger.d("do search : " + list.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e, "TopicSelectDialog doSearch error");
                    }
                });
    }

    /**
     * A null topic or an empty name gives 0, which sorts it ahead of any letter.
     */
    private static int firstLetter(TopicInfo info) {
        String name = info == null ? null : info.getName();
        return CommonUtils.strIsEmpty(name) ? 0 : name.toUpperCase(Locale.ROOT).charAt(0);
    }

    private void onClearSearchEditListener(View view) {
        // Setting empty text fires the text watcher, so the throttled search then refills the list
        // with all unpicked topics.
        searchInputView.setText("");
        clearTextImageView.setVisibility(View.GONE);
    }

    private void initTopicRV() {
        rvTopicList.setLayoutManager(new LinearLayoutManager(mCtx, RecyclerView.VERTICAL, false));
        mAdapter = new TopicRVAdapter(resultList);
        mAdapter.bindToRecyclerView(rvTopicList);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // At the limit, a tap does nothing, and the label already shows the limit message.
            if (mSelTopicList.size() >= maxSelCount) return; // max selected
            TopicInfo itemData = resultList.get(position);
            // The add happens before changeRemainTopicLabel so the label counts the new pick.
            mSelTopicList.add(itemData); // must be first
            flexTopic.addView(instanceTopicView(itemData));
            changeRemainTopicLabel();
            // remove takes the row out of resultList, which is the adapter's data, and updates the
            // view.
            mAdapter.remove(position);
            // Removing by id from mAllTopicList keeps the picked topic out of later searches.
            Iterator<TopicInfo> iterator = mAllTopicList.iterator();
            while (iterator.hasNext()) {
                TopicInfo info = iterator.next();
                if (info.getId() == itemData.getId()) {
                    iterator.remove();
                }
            }
        });
    }

    private View instanceTopicView(TopicInfo info) {
        View view = View.inflate(mCtx, R.layout.custom_item_already_selected_topic, null);
        TextView tvName = view.findViewById(R.id.tv_topic_selected);
        ImageView ivDelete = view.findViewById(R.id.tv_topic_delete);
        tvName.setText(info.getName());
        tvName.setTag(info.getId());
        // Deleting a chip reverses a pick. The topic leaves mSelTopicList, goes to the front of
        // mAllTopicList, and reappears in the list if it matches the current search text.
        ivDelete.setOnClickListener(v -> {
            mSelTopicList.remove(info);
            flexTopic.removeView(view);
            flexTopic.invalidate();
            changeRemainTopicLabel();
            mAllTopicList.add(0, info);// add
            doSearch(searchInputView.getText().toString());
        });
        return view;
    }

    private void initSelectedTopicFlexboxlayout() {
        // Preselected topics become chips during construction; null entries are skipped.
        for (TopicInfo info : mSelTopicList) {
            if (info != null) {
                flexTopic.addView(instanceTopicView(info));
            }
        }
    }

    /**
     * Three label states: at or above the limit in red, nothing picked yet, or the count left. For
     * example, maxSelCount 3 with one pick shows 2 remaining.
     */
    private void changeRemainTopicLabel() {
        if (mSelTopicList.size() >= maxSelCount) {
            tvLabelRemainTopic.setTextColor(mCtx.getResources().getColor(R.color.text_label_red3));
            tvLabelRemainTopic.setText(R.string.forum_label_select_topic_reach_limit);
        } else if (mSelTopicList.size() == 0) {
            tvLabelRemainTopic.setTextColor(mCtx.getResources().getColor(R.color.text_label_gray));
            tvLabelRemainTopic.setText(mCtx.getString(R.string.forum_label_send_article_topic_least_one2));
        } else {
            tvLabelRemainTopic.setTextColor(mCtx.getResources().getColor(R.color.text_label_gray));

            String text = mCtx.getString(R.string.forum_label_topic_remain, maxSelCount - mSelTopicList.size());
            tvLabelRemainTopic.setText(text);
        }
    }

    public void onClick(View view) {
        // The keyboard is hidden before dismissal. The listener then receives mSelTopicList
        // itself, not a copy.
        CommonUtils.hideInput(searchInputView);

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (onCompleteListener != null) {
            onCompleteListener.getResult(mSelTopicList);
        }
    }

    public void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Besides disposing both subscriptions, this clears onCompleteListener, so a later onClick on
     * this instance reports nothing.
     */
    private void dialogDismiss(DialogInterface dialogInterface) {
        if (mAllTopicDisposable != null && !mAllTopicDisposable.isDisposed()) {
            mAllTopicDisposable.dispose();
        }
        if(mSearchEditDisposable!=null&&!mSearchEditDisposable.isDisposed()){
            mSearchEditDisposable.dispose();
        }
        if(onCompleteListener!=null){
            onCompleteListener=null;
        }
    }

    public interface OnCompleteListener {
        void getResult(List<TopicInfo> selTopicList);
    }

    /**
     * topic adapter
     */
    public class TopicRVAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> {

        /**
         * Rows use adapter_item_selected_topic over the given list, which is resultList shared
         * with the dialog.
         */
        public TopicRVAdapter(@Nullable List<TopicInfo> data) {
            super(R.layout.adapter_item_selected_topic, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicInfo item) {
            // Each row shows the name, a line built from the attention and answer counts, and the
            // icon. tv_add is registered as a child click, so taps on it reach the dialog's
            // item-child listener. Null items leave the row unbound.
            if (item != null) {
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_topic_desc, mContext.getString(R.string.forum_label_topic_attention_answer_counts, item.getAttentionCount(), item.getAnswerCoount()))
                        .addOnClickListener(R.id.tv_add);
                ImageLoader.loadOssRoundImage(mContext, item.getIcon(), helper.getView(R.id.iv_icon));
            }
        }
    }
}
