/*
 * Presents a bottom share sheet with Facebook, Twitter and close entries plus an optional more
 * entry, and relays taps to an OnSharedCallback. Instances come only from the newInstance
 * factories, whose constructors store the arguments and build the dialog immediately, so
 * showDialog can follow directly. Every click passes through onViewClicked. Tapping outside or
 * pressing back also dismisses, but without any callback.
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

import com.cj.dropshipping.R;

import moudle.cj.common.LanguageCodeConstants;
import moudle.cj.common.helper.MultiLanguageHelper;

@Deprecated
public class WishlistProductDialog {

    private Context context;

    private Dialog mDialog;

    private OnSharedCallback onSharedCallback;

    /**
     * Read once by initDialog; changing it afterwards has no effect on views that are already
     * built.
     */
    private boolean bShowMore = false;

    private WishlistProductDialog(Context context, OnSharedCallback onSharedCallback) {
        this(context, onSharedCallback, false);
    }

    /**
     * bShowMore must be assigned before initDialog runs, because that is where the visibility of
     * the more views is decided.
     */
    private WishlistProductDialog(Context context, OnSharedCallback onSharedCallback, boolean bShowMore) {
        this.context = context;
        this.onSharedCallback = onSharedCallback;
        this.bShowMore = bShowMore;
        initDialog();
    }

    public static WishlistProductDialog newInstance(Context context, OnSharedCallback onSharedCallback) {
        return new WishlistProductDialog(context, onSharedCallback);
    }

    public static WishlistProductDialog newInstance(Context context, OnSharedCallback onSharedCallback, boolean bShowMore) {
        return new WishlistProductDialog(context, onSharedCallback, bShowMore);
    }

    private void initDialog() {
        mDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wishlist_product, null);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.setOnDismissListener(this::dialogDismiss);
        // The more button and its label are shown or hidden together. When hidden, their click
        // listener stays attached but a GONE view cannot be tapped.
        view.findViewById(R.id.moreView).setVisibility(bShowMore ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.moreLabelView).setVisibility(bShowMore ? View.VISIBLE : View.GONE);
        // One shared listener serves all four tappable views, and onViewClicked tells them apart
        // by id.
        for (int id : new int[]{R.id.facebookView, R.id.twitterView, R.id.closeImgView, R.id.moreView}) {
            view.findViewById(id).setOnClickListener(this::onViewClicked);
        }
        MultiLanguageHelper multiLanguageHelper = MultiLanguageHelper.getInstance(view);
        Window window = mDialog.getWindow();
        // Full width, content height and bottom gravity make the sheet span the bottom edge of the
        // screen, and x and y are zeroed so that no offset shifts it.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = 0;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
        }

        // Passes the title view and the two platform label views to the helper, each paired with a
        // local string resource and a language code constant. The more label is not included.
        multiLanguageHelper.setStaticMultiLanguageText(
                multiLanguageHelper.getMLP(R.id.titleTextView, R.string.label_share_to_your_friends, LanguageCodeConstants.label_share_to_your_friends),
                multiLanguageHelper.getMLP(R.id.faceBookLabelView, R.string.label_facebook, LanguageCodeConstants.label_facebook),
                multiLanguageHelper.getMLP(R.id.twitterLabelView, R.string.label_twitter, LanguageCodeConstants.label_twitter)
        );
    }

    public void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Click listeners for these views are set in initDialog and route clicks here. Each
     * branch calls the callback if present, then closes. Unknown ids are ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.facebookView) {
            if (onSharedCallback != null) {
                onSharedCallback.onFackbookClick();
            }
            close();
        } else if (view.getId() == R.id.twitterView) {
            if (onSharedCallback != null) {
                onSharedCallback.onTwitterClick();
            }
            close();
        } else if (view.getId() == R.id.closeImgView) {
            close();
        } else if (view.getId() == R.id.moreView) {
            if (onSharedCallback != null) {
                onSharedCallback.onMoreClick();
            }
            close();
        }
    }

    /**
     * Checks isShowing first, so a call on a dialog that is already dismissed does nothing.
     */
    private void close() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    private void dialogDismiss(DialogInterface dialog) {
    }

    public interface OnSharedCallback {

        void onFackbookClick();

        void onTwitterClick();

        /**
         * Has an empty default, so callers that never enable the more button need not implement
         * it.
         */
        default void onMoreClick() {
        }
    }
}
