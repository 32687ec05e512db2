/*
 * Shows a full-screen, centered guide dialog with a confirm and a cancel button. Callers build it
 * with getInstance, optionally call setClickListener, then call initDialog before show. show and
 * onDismissDialog do nothing until initDialog has created the dialog.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.dropshipping.R;

public class CJServiceGuideDialog {

  private Dialog dialog;

  protected Context context;
  private OnDialogClickLisener clickListener;

  public static CJServiceGuideDialog getInstance(Context context) {
    return new CJServiceGuideDialog(context);
  }

  public CJServiceGuideDialog(Context context) {
    this.context = context;
  }

  public CJServiceGuideDialog setClickListener(OnDialogClickLisener clickListener) {
    this.clickListener = clickListener;
    return this;
  }

  /**
   * Returns this so it can be chained after setClickListener. Calling it again builds a new dialog
   * and drops the reference to the old one.
   */
  public CJServiceGuideDialog initDialog() {
    dialog = new Dialog(context, R.style.BottomDialog);
    View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_cj_service_guide, null);
    dialog.setContentView(rootView);
    dialog.getWindow().setGravity(Gravity.CENTER);
    int height = ViewGroup.LayoutParams.MATCH_PARENT;
    int width = ViewGroup.LayoutParams.MATCH_PARENT;
    // Both dimensions are MATCH_PARENT, so the window fills the screen whatever size the layout
    // asks for.
    dialog.getWindow().setLayout(width, height);
    dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);

    TextView confirmView = rootView.findViewById(R.id.confirmView);
    confirmView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is notified before the dismiss. Cancel only dismisses and reports nothing.
        if (null != clickListener) clickListener.onConfirmClick();
        onDismissDialog();
      }
    });

    View cancelView = rootView.findViewById(R.id.cancelView);
    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onDismissDialog();
      }
    });

    return this;
  }

  public void show() {
    if(null != dialog){
      dialog.show();
    }
  }

  public void onDismissDialog(){
    if(null != dialog){
      dialog.dismiss();
    }
  }

  public interface OnDialogClickLisener {
    void onConfirmClick();
  }
}
