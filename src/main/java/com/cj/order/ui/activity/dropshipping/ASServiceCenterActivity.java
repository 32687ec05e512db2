/*
 * Hosts two order panels on one screen, after-sales service and undelivered orders, and swaps them
 * inside contentLayout. Tapping the title opens a cover menu whose two rows pick a panel. The menu
 * closes when a row is picked or when the grey backdrop is tapped. The undelivered panel is shown
 * first and gets the progress flag read from the starting intent. Each switch updates the title
 * and check icons, then runs a synchronous fragment transaction; a NullPointerException there
 * finishes the screen.
 */
package com.cj.order.ui.activity.dropshipping;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cj.order.R;
import com.cj.order.ui.fragment.dropshipping.OrderASServiceFragment;
import com.cj.order.ui.fragment.dropshipping.UndeliveredOrderProductFragment;

import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * Reachable through this ARouter path as well as through startInstanceActivity.
 */
@Route(path = "/neworder/activity/ASServiceCenterActivity")
public class ASServiceCenterActivity extends BaseCenterActivity {

    TextView titleView;
    LinearLayout coverLayout;
    View coverGreyView;
    ImageView undeliverIV, asServiceIV;
    FrameLayout contentLayout;
    private static final String KEY_UNDELIVER = "UNDELIVER";
    private static final String KEY_AS_SERVICE = "AS_SERVICE";

    /**
     * Read from the START_ACTIVITY_INTENT_BUNDLE extra, false when absent, and handed on only to
     * the undelivered-orders fragment.
     */
    private boolean bProgress;

    /**
     * Last instance set for each panel, used to hide the panel that is not selected; each stays
     * null until its panel is first selected.
     */
    private OrderASServiceFragment asServiceFragment;
    private UndeliveredOrderProductFragment undeliveredOrderProductFragment;

    @Override
    protected boolean getIsNeedStatusBarShade() {

        return false;
    }

    @Override
    protected int getLayoutId() {

        // Runs while the layout id is fetched: the status bar becomes transparent and the content
        // is padded at the bottom by the navigation bar height passed through dip2px.
        StatusBarUtils.modifyStatusBarTransparent(getWindow());
        StatusBarUtils.setContentBottomPadding(this, DpPxUtils.dip2px(StatusBarUtils.getNavigationBarHeight(this)));

        return R.layout.activity_a_s_service_center;
    }

    @Override
    protected void initEventAndData() {

        bProgress = getIntent().getBooleanExtra(START_ACTIVITY_INTENT_BUNDLE, false);

        coverLayout = findViewById(R.id.coverLayout);
        coverGreyView = findViewById(R.id.coverGreyView);
        undeliverIV = findViewById(R.id.undeliverIV);
        asServiceIV = findViewById(R.id.asServiceIV);
        contentLayout = findViewById(R.id.contentLayout);
        titleView = findViewById(moudle.cj.common.R.id.titleView);
        titleView.setOnClickListener(this::onViewClicked);
        View asServiceLayout = findViewById(R.id.asServiceLayout);
        View undeliverLayout = findViewById(R.id.undeliverLayout);
        View coverGreyView = findViewById(R.id.coverGreyView);
        asServiceLayout.setOnClickListener(this::onViewClicked);
        undeliverLayout.setOnClickListener(this::onViewClicked);
        coverGreyView.setOnClickListener(this::onViewClicked);

        // The screen opens on the undelivered-orders panel.
        changedSelectedTextStatus(false);
    }

    public static void startInstanceActivity(Context context, int tabIndex, boolean isProgress) {

        context.startActivity(new Intent(context, ASServiceCenterActivity.class)
                .putExtra(START_ACTIVITY_INTENT, tabIndex)
                .putExtra(START_ACTIVITY_INTENT_BUNDLE, isProgress));
    }

    /**
     * The title's activated state doubles as the menu's open flag: activated shows coverLayout,
     * not activated hides it.
     */
    private void toggleCoverLayout() {

        titleView.setActivated(!titleView.isActivated());
        coverLayout.setVisibility(titleView.isActivated() ? View.VISIBLE : View.GONE);
    }

    /**
     * true selects after-sales, false selects undelivered orders. Title and icons change first,
     * even on a finishing or destroyed activity; only the fragment work is skipped in that state.
     */
    private void changedSelectedTextStatus(boolean bSelectedAS) {

        if (bSelectedAS) {
            setNormalTitle(getString(R.string.label_as_service_center));
            asServiceIV.setVisibility(View.VISIBLE);
            undeliverIV.setVisibility(View.INVISIBLE);
        } else {
            setNormalTitle(getString(R.string.label_undelivered_orders));
            asServiceIV.setVisibility(View.INVISIBLE);
            undeliverIV.setVisibility(View.VISIBLE);
        }

        if (isFinishing() || isDestroyed())
            return;

        try {
            FragmentManager fragManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragManager.beginTransaction();
            if (bSelectedAS) {
                // A panel is built only when no fragment carries its tag. replace removes any
                // fragment already in contentLayout, so a panel replaced out earlier is not found
                // by tag and is built again; the show branch runs when the chosen panel is still
                // attached.
                if (fragManager.findFragmentByTag(KEY_AS_SERVICE) == null) {
                    asServiceFragment = new OrderASServiceFragment();
                    transaction.replace(R.id.contentLayout, asServiceFragment, KEY_AS_SERVICE);
                } else {
                    asServiceFragment = (OrderASServiceFragment) fragManager.findFragmentByTag(KEY_AS_SERVICE);
                    transaction.show(asServiceFragment);
                }
                if (undeliveredOrderProductFragment != null) {
                    transaction.hide(undeliveredOrderProductFragment);
                }
                // commitNow applies the change at once, so the next findFragmentByTag already sees
                // the fragment added here.
                transaction.commitNow();
            } else {
                if (fragManager.findFragmentByTag(KEY_UNDELIVER) == null) {
                    undeliveredOrderProductFragment = new UndeliveredOrderProductFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(START_ACTIVITY_INTENT_BUNDLE, bProgress);
                    undeliveredOrderProductFragment.setArguments(bundle);
                    transaction.replace(R.id.contentLayout, undeliveredOrderProductFragment, KEY_UNDELIVER);
                } else {
                    undeliveredOrderProductFragment = (UndeliveredOrderProductFragment) fragManager.findFragmentByTag(KEY_UNDELIVER);
                    transaction.show(undeliveredOrderProductFragment);
                }
                if (asServiceFragment != null) {
                    transaction.hide(asServiceFragment);
                }
                transaction.commitNow();
            }
        } catch (NullPointerException e) {
            finish();
        }

    }

    //<editor-fold desc="Event Methods">

    public void onViewClicked(View view) {

        int viewId = view.getId();
        if (viewId == R.id.titleView) {
            // the title opens and closes the cover menu, the only way to the other panel
            toggleCoverLayout();
        } else if (viewId == R.id.asServiceLayout) {
            changedSelectedTextStatus(true);
            // Picking a row also closes the menu if it is open.
            if(titleView.isActivated()) {
                toggleCoverLayout();
            }
        } else if (viewId == R.id.undeliverLayout) {
            changedSelectedTextStatus(false);
            if(titleView.isActivated()) {
                toggleCoverLayout();
            }
        }else if(viewId == R.id.coverGreyView) {
            coverLayout.setVisibility(View.GONE);
            titleView.setActivated(false);
        }
    }

    //</editor-fold>


}
