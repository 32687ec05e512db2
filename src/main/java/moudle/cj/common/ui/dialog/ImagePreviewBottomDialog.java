/*
 * Bottom sheet with a save action and a cancel action, built once by the private constructor
 * behind newInstance. The listener can be attached after construction because it is only read on
 * click. Either button dismisses the sheet, and showing is skipped when the Activity is finishing
 * or destroyed.
 */
package moudle.cj.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import moudle.cj.common.R;

public class ImagePreviewBottomDialog {
    private Dialog bottomDialog;
    private View contentView;
    private Activity context;
    private ItemClickListener itemClickListener;

    public static ImagePreviewBottomDialog newInstance(Activity context) {
        return new ImagePreviewBottomDialog(context);
    }

    private ImagePreviewBottomDialog(Activity context) {
        this.context = context;
        initBottomDialog();
    }

    public ImagePreviewBottomDialog setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    private void initBottomDialog() {
        bottomDialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_chat_save_image, null);
        bottomDialog.setContentView(contentView);

        // Must follow setContentView: a view inflated with a null parent has no layout params
        // until it is attached.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);

        TextView saveImageView = contentView.findViewById(R.id.saveImageView);
        saveImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm notifies the listener before dismissing, while cancel dismisses first
                // and then notifies.
                if (itemClickListener != null) {
                    itemClickListener.onConfirm();
                }
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.cancelView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onCancel();
                }
            }
        });
    }

    public void showLabelsBottomDialog() {
        // A dialog cannot be shown on the window of a finishing or destroyed Activity, so the call
        // returns quietly instead.
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        // Repeated calls while the sheet is visible do nothing.
        if (bottomDialog != null && !bottomDialog.isShowing()) {
            bottomDialog.show();
        }
    }

    public interface ItemClickListener {
        void onConfirm();

        /**
         * Optional callback; it runs only from the cancel button, not when the sheet is dismissed
         * any other way.
         */
        default void onCancel(){}
    }
}
