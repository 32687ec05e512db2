/*
 * Builds a full-width share sheet anchored to the bottom as soon as newInstance creates an
 * instance. Each share button press calls the matching OnSharedCallback method, if a callback is
 * set, and then closes the sheet. The close icon closes it without any callback. Outside touches
 * and the back key also dismiss it, and the dismiss listener then does nothing.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import moudle.cj.common.NoDoubleClickViewListener;
import moudle.cj.common.R;

public class WishlistProductCommonDialog  {

    private Context context;
    private OnSharedCallback onSharedCallback;
    private Dialog mDialog;

    private WishlistProductCommonDialog(Context context, OnSharedCallback onSharedCallback) {
        this(context, onSharedCallback, false);
    }

    /**
     * Builds the dialog right away, so the instance is ready for showDialog once constructed.
     */
    private WishlistProductCommonDialog(Context context, OnSharedCallback onSharedCallback, boolean cancel) {
        this.context = context;
        this.onSharedCallback = onSharedCallback;
        initDialog();
    }

    public static WishlistProductCommonDialog newInstance(Context context, OnSharedCallback onSharedCallback) {
        return new WishlistProductCommonDialog(context, onSharedCallback);
    }

    public static WishlistProductCommonDialog newInstance(Context context, OnSharedCallback onSharedCallback, boolean cancel) {
        return new WishlistProductCommonDialog(context, onSharedCallback, cancel);
    }

    private void initDialog() {
        mDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.common_dialog_wishlist_product, null);

        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.setOnDismissListener(this::dialogDismiss);

        // getWindow can return null, in which case the layout changes are skipped. Otherwise the
        // window spans the screen width, wraps its content height and sits at the bottom with no
        // offset.
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(lp);
        }

        // The view with id facebookView calls onWAClick. The id-to-callback pairing is fixed here,
        // so check it before renaming ids or callback methods.
        root.findViewById(R.id.facebookView).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onSharedCallback != null) {
                    onSharedCallback.onWAClick();
                }
                close();
            }
        });

        // The twitterView press calls onTwitterClick.
        root.findViewById(R.id.twitterView).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onSharedCallback != null) {
                    onSharedCallback.onTwitterClick();
                }
                close();
            }
        });

        // facebook2View calls onMoreClick, which has an empty default, so implementers that skip
        // it just get the sheet closed.
        root.findViewById(R.id.facebook2View).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onSharedCallback != null) {
                    onSharedCallback.onMoreClick();
                }
                close();
            }
        });

        // waView calls onFackbookClick, and more2View below calls onLinkedInClick.
        root.findViewById(R.id.waView).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onSharedCallback != null) {
                    onSharedCallback.onFackbookClick();
                }
                close();
            }
        });

        root.findViewById(R.id.more2View).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (onSharedCallback != null) {
                    onSharedCallback.onLinkedInClick();
                }
                close();
            }
        });

        // Closes without notifying the callback.
        root.findViewById(R.id.closeImgView).setOnClickListener(new NoDoubleClickViewListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                close();
            }
        });

    }

    private void dialogDismiss(DialogInterface dialog) {
    }

    public void showDialog() {
        // Showing a sheet that is already visible does nothing.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void close() {
        // Several handlers call this; dismiss runs only while the sheet is showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Four methods must be implemented; onMoreClick is optional.
     */
    public interface OnSharedCallback {
        void onFackbookClick();

        void onLinkedInClick();

        void onTwitterClick();

        void onWAClick();

        default void onMoreClick(){}
    }

}
