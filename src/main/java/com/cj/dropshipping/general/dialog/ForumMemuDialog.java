/*
 * Shows a two-item list dialog and, after dismissing it, reports the tapped index to the listener
 * if one is set.
 */
package com.cj.dropshipping.general.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.cj.dropshipping.R;

/**
 * The forum's post menu: position 0 asks a question, position 1 writes an article.
 */
public class ForumMemuDialog {
    private final Context context;
    private OnSureListener sureListener;

    public interface OnSureListener {
        void onSure(int position);
    }

    public ForumMemuDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns this so setting the listener and calling show can be chained.
     */
    public ForumMemuDialog setSureListener(OnSureListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    public void show() {
        // Without a context nothing is shown and the listener is never called.
        if (context == null) {
            return;
        }
        String[] items = {context.getString(R.string.forum_menu_ask_question), context.getString(R.string.forum_menu_write_article)};
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> {
                    dialog.dismiss();
                    if (sureListener != null) {
                        // which is the item index, 0 or 1, in the order of items.
                        sureListener.onSure(which);
                    }
                })
                .show();
    }
}
