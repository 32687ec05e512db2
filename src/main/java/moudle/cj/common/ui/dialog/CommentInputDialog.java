/*
 * Builds a full-width dialog pinned to the bottom of the screen, with a text field, a send button
 * and a remaining-character counter, all set up by the constructor. Each edit passes the trimmed
 * text to the SendListener and updates the counter. Send checks that the trimmed text is not
 * blank, forwards it, clears the field and hides the keyboard. When the context is an Activity, a
 * layout listener on the Activity's decor view runs only while the dialog is showing. It treats
 * the keyboard going from open to closed as the signal to dismiss the dialog.
 */
package moudle.cj.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import moudle.cj.common.R;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.DpPxUtils;
import moudle.cj.common.utils.ToastHelper;
import moudle.cj.common.utils.WordUtils;

public class CommentInputDialog {
    private Context mCtx;
    private Dialog mInputDialog;
    /**
     * Becomes true once the layout listener sees the keyboard open, and is reset on dismiss so the
     * next show starts from a closed state.
     */
    private boolean bKeyBoardUp = false;
    private int maxLength;
    private String hint;
    private ViewHolder holder;
    private SendListener sendListener;

    /**
     * Read once during init and compared against the bottom of the visible frame to tell whether
     * the keyboard is open.
     */
    private int screenHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public CommentInputDialog(Context ctx, int maxLength, String hint) {
        this.mCtx = ctx;
        this.maxLength = maxLength;
        this.hint = hint;
        init();
    }

    private void init() {
        mInputDialog = new Dialog(mCtx, R.style.ActionCommentDialogStyle);
        View view = LayoutInflater.from(mCtx).inflate(R.layout.include_layout_soft_input, null);
        holder = new ViewHolder(view);

        // Tapping the content area only hides the keyboard; with an Activity context, the layout
        // listener then dismisses the dialog.
        view.findViewById(R.id.content).setOnClickListener(v -> CommonUtils.hideInput(holder.tvInput));
        // A length filter is added only for a positive maxLength; the counter below still computes
        // from maxLength either way.
        if (maxLength > 0) {
            WordUtils.addFilter(holder.tvInput, new InputFilter.LengthFilter(maxLength));
        }
        holder.tvInput.setHint(!CommonUtils.strIsEmpty(hint) ? hint : "");
        holder.tvInput.setFilters(WordUtils.setEmojiFilterToTextView(holder.tvInput));
        holder.tvInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the programmatic setText calls from send and
                // setInputComment, so the listener also sees those values.
                if (holder.tvInput != null && sendListener != null) {
                    sendListener.onInputCommentChanged(holder.tvInput.getText().toString().trim());
                }

                if (holder.commentInputLimitView != null && holder.tvInput != null) {
                    // Counts what is left against the trimmed text: with maxLength 200 and input "
                    // hello ", the counter shows 195 in gray, and at 200 or more trimmed
                    // characters it shows 0 or less in red.
                    int length = maxLength - holder.tvInput.getText().toString().trim().length();
                    holder.commentInputLimitView.setText(String.valueOf(length));
                    if (length <= 0) {
                        holder.commentInputLimitView.setTextColor(ContextCompat.getColor(mCtx, R.color.text_label_red5));
                    } else {
                        holder.commentInputLimitView.setTextColor(ContextCompat.getColor(mCtx, R.color.text_label_gray2));
                    }
                }
            }
        });

        mInputDialog.setContentView(view);
        // Outside touches are ignored, but the back key still cancels the dialog.
        mInputDialog.setCanceledOnTouchOutside(false);
        mInputDialog.setCancelable(true);

        Window window = mInputDialog.getWindow();
        if (null != window) {
            // Zero offsets, MATCH_PARENT width and BOTTOM|START gravity stretch the window across
            // the bottom edge.
            WindowManager.LayoutParams p = window.getAttributes();
            p.x = 0;
            p.y = 0;
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM | Gravity.START);

            // ALWAYS_VISIBLE opens the keyboard when the window takes focus, and ADJUST_RESIZE
            // shrinks the window so the input row stays above the keyboard.
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            window.setAttributes(p);
        }

        // Without a listener a click does nothing at all; blank or whitespace-only text shows a
        // toast and leaves the dialog open with its text.
        holder.tvSend.setOnClickListener(v -> {
            if (sendListener != null) {
                Editable editable = holder.tvInput.getText();
                if (editable == null || CommonUtils.strIsEmpty(editable.toString().trim())) {
                    ToastHelper.normalRectBg(mCtx.getString(R.string.forum_suggest_input_content_not_empty));
                } else {
                    sendListener.onSend(editable.toString().trim());
                    // Clearing the field fires afterTextChanged, so the listener receives an empty
                    // string and the counter returns to maxLength.
                    holder.tvInput.setText("");
                    CommonUtils.hideInput(holder.tvInput);
                }
            }
        });

        //获取屏幕高度
        screenHeight = DpPxUtils.getScreenH(mCtx);

        //软键盘的弹出和隐藏
        if (mCtx instanceof Activity) {
            Activity activity = (Activity) mCtx;
            // The listener sits on the Activity's decor view only while the dialog is showing.
            layoutListener =
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //计算出可见屏幕的高度
                            Rect rect = new Rect();
                            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                            // The keyboard counts as open when the visible bottom sits more than
                            // 100px above the screen height; with screenHeight 2340, a bottom of
                            // 1500 means open and 2300 means closed, since 2300 is not below 2240.
                            if (rect.bottom < (screenHeight - 100)) {
                                //键盘弹起
                                if (!bKeyBoardUp) {
                                    bKeyBoardUp = true;
                                }
                            } else {
                                //键盘收起
                                if (bKeyBoardUp) {
                                    bKeyBoardUp = false;
                                    hide();
                                }
                            }
                        }
                    };
            // The listener is added on show and removed on dismiss, so the decor view does not
            // keep calling hide() while the dialog is closed.
            mInputDialog.setOnShowListener(d -> activity.getWindow().getDecorView()
                    .getViewTreeObserver().addOnGlobalLayoutListener(layoutListener));
            mInputDialog.setOnDismissListener(d -> {
                activity.getWindow().getDecorView().getViewTreeObserver()
                        .removeOnGlobalLayoutListener(layoutListener);
                bKeyBoardUp = false;
            });
        }
        // Focus goes to the field so that the ALWAYS_VISIBLE input mode opens the keyboard for it.
        holder.tvInput.requestFocus();
    }

    public void show() {
        if (mInputDialog != null) {
            mInputDialog.show();
        }
    }

    /**
     * Replaces the hint set in the constructor, treating null or empty as no hint, and then shows
     * the dialog.
     */
    public void showHint(String hint) {
        if (mInputDialog != null) {
            if (holder.tvInput != null) {
                holder.tvInput.setHint(CommonUtils.strIsEmpty(hint) ? "" : hint);
            }
            mInputDialog.show();
        }
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    public void hide() {
        if (mInputDialog != null && mInputDialog.isShowing()) {
            mInputDialog.dismiss();
        }

    }

    static class ViewHolder {
        EditText tvInput;
        ImageView tvSend;
        TextView commentInputLimitView;
        ViewHolder(View view) {
            tvInput = view.findViewById(R.id.tv_input);
            tvSend = view.findViewById(R.id.tv_send);
            commentInputLimitView = view.findViewById(R.id.commentInputLimitView);
        }
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * Setting text this way also fires the text watcher, so the listener and counter update.
     */
    public void setInputComment(String comment) {
        if (holder != null && holder.tvInput != null) {
            holder.tvInput.setText(comment);
        }
    }

    /**
     * onSend only receives trimmed, non-blank text; onInputCommentChanged is optional and does
     * nothing by default.
     */
    public interface SendListener {
        void onSend(String comment);

        default void onInputCommentChanged(String inputComment) {

        }
    }

}
