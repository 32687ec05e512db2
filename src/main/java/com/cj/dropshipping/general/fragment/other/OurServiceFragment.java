/*
 * Shows the values of an OurServiceBean as a vertical list, opens an image preview when a child
 * view of an item with an image URL is tapped, and reports how far the list has scrolled to a
 * CallbackListener. The bean and listener come from the constructor or, after recreation, from the
 * arguments and the host in onAttach. initEventAndData then builds the list once the view exists.
 * A scroll listener pauses Glide requests while the list moves, resumes them when it stops, and
 * sends a running distance; onViewResume sends an estimate from the layout instead. The scroll
 * listener is detached in onDestroyView.
 */
package com.cj.dropshipping.general.fragment.other;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cj.dropshipping.R;
import com.cj.dropshipping.dataCore.adapter.OurServiceFragmentAdapter;
import com.cj.dropshipping.dataCore.bean.pojo.usual.OurServiceBean;
import com.cj.dropshipping.general.dialog.SingleImagePreviewDialog;

import moudle.cj.common.base.fragment.BaseCenterFragment;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ImageLoader;

public class OurServiceFragment extends BaseCenterFragment {
    /**
     * Argument key under which the bean is saved and later read back in onAttach.
     */
    private static final String KEY_OUR_SERVICE_BEAN = "ourServiceBean";

    RecyclerView recyclerView;

    private OurServiceBean mOurServiceBean;

    private OurServiceFragmentAdapter mAdapter;

    private CallbackListener callbackListener;

    private RecyclerView.OnScrollListener onScrollListener;



    /**
     * Either argument may be null: a null bean is replaced by an empty one when the list is built,
     * and a null listener turns off scroll reporting unless the host is a listener. The bean is
     * kept in the arguments too, for a fragment recreated through the no-argument constructor.
     */
    public OurServiceFragment(OurServiceBean mOurServiceBean, CallbackListener callbackListener) {
        this.mOurServiceBean = mOurServiceBean;
        this.callbackListener = callbackListener;
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_OUR_SERVICE_BEAN, mOurServiceBean);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A recreated fragment takes its bean back from the arguments and reports to its host.
        if (mOurServiceBean == null && getArguments() != null) {
            mOurServiceBean = (OurServiceBean) getArguments().getSerializable(KEY_OUR_SERVICE_BEAN);
        }
        if (callbackListener == null && context instanceof CallbackListener) {
            callbackListener = (CallbackListener) context;
        }
    }

    /**
     * Used when the fragment is recreated; the bean then comes from the arguments and the listener
     * from the host in onAttach.
     */
    public OurServiceFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_our_services;
    }

    @Override
    protected void initEventAndData() {
        // Nothing is set up while the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        recyclerView = getView().findViewById(R.id.recyclerView);
        initRecyclerView();
    }

    protected void initRecyclerView() {
        recyclerView.setClipToPadding(false);
        // Equal 12dp padding at top and bottom, with clipping off, so the first and last items sit
        // inset but rows still scroll through the padding area.
        recyclerView.setPadding(0, DpPxUtils.dip2px(_mActivity, 12), 0, DpPxUtils.dip2px(_mActivity, 12));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With change animations off, a changed item is rebound in place instead of cross-fading.
        if (recyclerView.getItemAnimator() != null && recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // A missing bean becomes an empty one so the adapter is always built.
        if (mOurServiceBean == null) {
            mOurServiceBean = new OurServiceBean();
        }

        mAdapter = new OurServiceFragmentAdapter(mOurServiceBean.getValues());
        mAdapter.setEnableLoadMore(false);
        mAdapter.setUpFetchEnable(false);

        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
        onScrollListener = new RecyclerView.OnScrollListener() {
            // Kept per listener, so it starts from zero each time the view is rebuilt.
            private int totalScrollDy = 0;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Glide.with throws for a destroyed activity, so both the pause and resume calls
                // are skipped when the activity check fails.
                if (!ImageLoader.checkActivityStatusOk(_mActivity)) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(((Activity)_mActivity)).resumeRequests();
                } else {
                    Glide.with(((Activity)_mActivity)).pauseRequests();
                }

            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down gives a positive dy, so the sum goes negative and its absolute
                // value is reported: down 30 then 10 gives -40 and reports 40, and back up 15
                // gives -25 and reports 25.
                totalScrollDy -= dy;
                // A hidden fragment keeps counting but does not report.
                if (callbackListener != null && !isHidden()) {
                    callbackListener.onScrollDyByVisible(Math.abs(totalScrollDy));
                }

            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items with a non-empty image URL open the preview.
        if (mAdapter.getItem(position) == null || TextUtils.isEmpty(mAdapter.getItem(position).getImageURL())) {
            return;
        }
        SingleImagePreviewDialog.newInstance(_mActivity).showDialog().setImageUrl(mAdapter.getItem(position).getImageURL());
    }

    @Override
    protected void onViewResume() {
        super.onViewResume();
        if (callbackListener == null || isHidden()) {
            return;
        }
        // Reports the layout estimate rather than the running sum, so the host gets a distance
        // when the fragment comes back into view without any scrolling.
        callbackListener.onScrollDyByVisible(Math.abs(getScollYDistance()));
    }

    public void gotoTop() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Estimates the scroll offset by assuming every item is as tall as the first visible one: at
     * position 3 with height 200 and top -50 it returns 3 * 200 - (-50) = 650. Returns 0 when
     * there is no layout manager or visible child.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return 0;
        }
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView != null ? firstVisiableChildView.getHeight() : 0;
        return (position) * itemHeight - (firstVisiableChildView != null ? firstVisiableChildView.getTop() : 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener belongs to the old view, so it is detached here; initRecyclerView adds a
        // new one when the view is built again.
        if (recyclerView != null && onScrollListener != null) {
            recyclerView.removeOnScrollListener(onScrollListener);
        }
    }

    /**
     * The scroll listener reads this field on every event, so a new listener takes effect at the
     * next scroll.
     */
    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public interface CallbackListener {
        /**
         * Receives a non-negative distance in pixels.
         */
        void onScrollDyByVisible(int totalScrollDy);
    }
}
