/*
 * Floating view that polls the order-sync progress and closes the flow once it reaches 100.
 * Attaching to a window clears the ended flag and starts a self-rescheduling poll. Each poll asks
 * SyncProgressPresenter, which answers through showProgress. Reaching 100 calls endProgress, posts
 * OrderImportRefreshEvent and opens the result activity. Detaching cancels the poll and detaches
 * the presenter.
 */
package com.cj.order.view.floating;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cj.order.R;
import com.cj.order.dataCore.events.OrderImportRefreshEvent;
import com.cj.order.dataCore.pojo.sync.OrderSyncProgressPojo;
import com.cj.order.ui.activity.sync.SyncOrderSucceedResultActivity;
import com.cj.order.ui.mvp.presenter.sync.SyncProgressPresenter;

import org.greenrobot.eventbus.EventBus;

import moudle.cj.common.utils.DpPxUtils;

/**
 * Floating order-sync progress. While on screen it asks for the sync progress every two seconds
 * and shows the share done; at 100 % the sync ends, the import lists refresh and the result
 * screen opens.
 */
public class PFloatingView extends FrameLayout {
    static final long POLL_INTERVAL_MS = 2000;

    private final TextView progressView;
    private final SyncProgressPresenter presenter = new SyncProgressPresenter();
    /**
     * Set by endProgress and cleared only on attach; while true, showProgress ignores answers, so
     * a late reply after 100 cannot open the result screen a second time.
     */
    private boolean ended;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            presenter.getSyncProgress(PFloatingView.this);
            // The next run is queued right after the request call, so the interval does not depend
            // on when or whether the answer arrives.
            postDelayed(this, POLL_INTERVAL_MS);
        }
    };

    public PFloatingView(Context context) {
        super(context);
        int padding = DpPxUtils.dip2px(context, 12);
        progressView = new TextView(context);
        progressView.setId(R.id.syncProgressView);
        progressView.setPadding(padding, padding, padding, padding);
        // Alpha 0xCC over black gives a mostly opaque dark backdrop behind the white text.
        progressView.setBackgroundColor(0xCC000000);
        progressView.setTextColor(Color.WHITE);
        progressView.setGravity(Gravity.CENTER);
        progressView.setText(context.getString(R.string.order_label_sync_progress, 0));
        addView(progressView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ended = false;
        post(poll);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The callback is removed first, so no queued poll calls the presenter after detachView.
        removeCallbacks(poll);
        presenter.detachView();
        super.onDetachedFromWindow();
    }

    public void showProgress(OrderSyncProgressPojo.DataBean data) {
        if (data == null || ended) {
            return;
        }
        // Clamped to 0..100: a reported 130 shows 100 and ends the sync, and -5 shows 0.
        int progress = Math.max(0, Math.min(100, data.getProgress()));
        progressView.setText(getContext().getString(R.string.order_label_sync_progress, progress));
        if (progress >= 100) {
            Context context = getContext();
            endProgress();
            EventBus.getDefault().post(new OrderImportRefreshEvent());
            SyncOrderSucceedResultActivity.startActivityInstance(context, data);
        }
    }

    public void endProgress() {
        ended = true;
        removeCallbacks(poll);
        FloatingViewManager.get().setSyncStatus(false);
    }
}
