/*
 * Drives a share popup. Tapping the trigger view shows an overlay layout that holds a
 * SourcingAddBelowView with Facebook and Twitter buttons, and tapping the overlay hides it again.
 * Each button hides the overlay and opens a share web page built from the first element of
 * shareContentArray; when that element is empty, the listener's shareWithEmptyLinkURL is called
 * instead. The inner view's right margin is positioned under the trigger while its left margin
 * length reads 0. Call init after getInstance to wire the clicks, and set the content array before
 * any share.
 */
package com.cj.dropshipping.general.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cj.dropshipping.R;
import com.cj.dropshipping.app.DropShippingApplication;
import com.cj.dropshipping.view.SourcingAddBelowView;
import com.facebook.CallbackManager;
import com.orhanobut.logger.Logger;

import moudle.cj.common.utils.DpPxUtils;

/**
 * Share Helper
 */
public class ShareHelper {

    View shareView;
    Activity mActivity;

    public static ShareHelper getInstance(View shareMoreBelowLayout, View shareView, Activity mActivity) {
        return new ShareHelper(shareMoreBelowLayout, shareView, mActivity);
    }

    private ShareHelper(View shareMoreBelowLayout, View shareView, Activity mActivity) {
        this.shareMoreBelowLayout = shareMoreBelowLayout;
        // shareMoreBelowLayout must contain a view with id shareMoreBelowView, because it is
        // dereferenced right away below.
        this.shareMoreBelowView = shareMoreBelowLayout.findViewById(R.id.shareMoreBelowView);
        this.shareView = shareView;
        this.mActivity = mActivity;

        // A left margin length of 0 is treated as not positioned yet, so positioning is retried
        // here, on the trigger's click and in showShare.
        if (this.shareMoreBelowView.getMarginLeftLength() == 0) {
            initMineBelowView(this.shareView, this.shareMoreBelowView);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private View shareMoreBelowLayout;
    SourcingAddBelowView shareMoreBelowView;
    private CallbackManager callbackManager;

    /**
     * Only this method attaches the click handlers, so without it the trigger, the overlay and the
     * share buttons do nothing.
     */
    public ShareHelper init() {
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMoreBelowLayout.setVisibility(View.VISIBLE);
                if (shareMoreBelowView.getMarginLeftLength() == 0) {
                    initMineBelowView(shareView, shareMoreBelowView);
                }
            }
        });
        shareMoreBelowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMoreBelowLayout.setVisibility(View.GONE);
            }
        });

        View faceBookShareView = shareMoreBelowLayout.findViewById(R.id.faceBookShareView);
        View twitterShareView = shareMoreBelowLayout.findViewById(R.id.twitterShareView);
        faceBookShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareFaceBook();
            }
        });
        twitterShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareTwitter();
            }
        });

        return this;
    }

    public void showShare() {
        shareMoreBelowLayout.setVisibility(View.VISIBLE);
        if (shareMoreBelowView.getMarginLeftLength() == 0) {
            initMineBelowView(shareView, shareMoreBelowView);
        }
    }

    private void initMineBelowView(View parentView, SourcingAddBelowView childBelowView) {
        // Posting with no delay runs the measurement from the view's message queue, after the
        // current pass, so the on-screen position and width reflect layout.
        parentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                parentView.getLocationOnScreen(location);
                // The right margin is screen width minus the trigger's left x, minus half its
                // width, minus 12dp. For example, 1080 - 900 - 100/2 - 36 (12dp at density 3)
                // gives 94.
                childBelowView.setMarginRightLength(
                        DpPxUtils.getWidth(DropShippingApplication.getInstance().getApplicationContext()) - location[0] - parentView.getWidth() / 2 - DpPxUtils.dip2px(DropShippingApplication.getInstance().getApplicationContext(), 12));
            }
        }, 0);
    }

    /**
     * 第一个元素为分享链接 url
     */
    private String[] shareContentArray = {"", ""};

    /**
     * The link is URL-encoded into a Twitter tweet-intent address and opened as a VIEW intent.
     */
    public void onShareTwitter() {
        //Twitter
        shareMoreBelowLayout.setVisibility(View.GONE);
        // An empty link stops the share and lets the listener react; the overlay has already been
        // hidden by then.
        if (TextUtils.isEmpty(shareContentArray[0])) {
            if (shareOperateListener != null) {
                shareOperateListener.shareWithEmptyLinkURL();
            }
            return;
        }
        mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/intent/tweet?url=" + Uri.encode(shareContentArray[0]))));
    }

    public void onShareFaceBook() {
        //Facebook
        shareMoreBelowLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(shareContentArray[0])) {
            if (shareOperateListener != null)
                shareOperateListener.shareWithEmptyLinkURL();
            return;
        }
        // The encoded link is used both as the shared href and as the redirect_uri of the Facebook
        // share dialog.
        String url = String.format("https://www.facebook.com/dialog/share?app_id=YOUR_FACEBOOK_APP_ID&display=page&href=%s&redirect_uri=%s", Uri.encode(shareContentArray[0]), Uri.encode(shareContentArray[0]));
        Logger.e(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setData(Uri.parse(url));
        mActivity.startActivity(intent);
    }

    /**
     * This hides only the inner view, not the overlay layout that showShare makes visible.
     */
    public void onHideShareLayout() {
        shareMoreBelowView.setVisibility(View.GONE);
    }

    /**
     * The caller's array is kept by reference, so later changes to its element 0 change the link
     * that gets shared.
     */
    public ShareHelper setShareContentArray(String[] shareContentArray) {
        this.shareContentArray = shareContentArray;
        return this;
    }

    private ShareOperateListener shareOperateListener;
    public ShareHelper setShareOperateListener(ShareOperateListener shareOperateListener) {
        this.shareOperateListener = shareOperateListener;
        return this;
    }

    /**
     * Of these callbacks, only shareWithEmptyLinkURL is called from this class.
     */
    public interface ShareOperateListener {
        void shareSucceed();
        void shareFailed();
        void shareCancel();
        void startShare();
        void shareWithEmptyLinkURL();
    }
}
