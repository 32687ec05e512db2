/*
 * Offers the same resend-or-cancel bottom sheet for a ChatMessageContentBean, inflating the same
 * layout. The constructor builds the full-width sheet once. showLabelsBottomDialog records the
 * message and position and shows the sheet if it is hidden. Confirm hands the recorded pair to the
 * optional listener and dismisses the sheet, while cancel only dismisses it. Because the fields
 * are overwritten on each call, the pair reported is always the one from the most recent show
 * request.
 */
package com.cj.dropshipping.general.dialog.owned;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cj.dropshipping.R;
import com.cj.dropshipping.general.service.IM.param.ChatMessageContentBean;

public class ResendBottomNewDialog {
    private Context context;
    private Dialog bottomDialog;
    private View contentView;

    private ChatMessageContentBean messageContentBean;
    private int position;

    private ItemClickListener itemClickListener;

    public static ResendBottomNewDialog newInstance(Context context) {
        return new ResendBottomNewDialog(context);
    }

    private ResendBottomNewDialog(Context context) {
        this.context = context;
        initBottomDialog();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void initBottomDialog() {

        bottomDialog = new Dialog(context, R.style.BottomDialog);
        contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_chat_resend_message, null);
        bottomDialog.setContentView(contentView);
        // Valid only after setContentView has attached layout params to the view inflated without
        // a parent.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);
        contentView.findViewById(R.id.resendView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, confirm just closes the sheet.
                if (itemClickListener != null) {
                    itemClickListener.onConfirm(messageContentBean, position);
                }
                bottomDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.cancelView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Overwrites the stored pair before the visibility check, so a call made while the sheet is
     * open still changes what confirm reports.
     */
    public void showLabelsBottomDialog(ChatMessageContentBean messageContentBean, int position) {
        this.messageContentBean = messageContentBean;
        this.position = position;
        if (bottomDialog != null && !bottomDialog.isShowing()) {
            bottomDialog.show();
        }
    }

    /**
     * Called with the stored chat message and position when resend is pressed.
     */
    public interface ItemClickListener {
        void onConfirm(ChatMessageContentBean messageContentBean, int position);
    }

}
