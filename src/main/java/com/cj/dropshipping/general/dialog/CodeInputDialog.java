/*
 * Shows a centered dialog with an image-code view, a text field, a cancel button and a confirm
 * button. initDialog must run before show or onDismissDialog, since both return early while the
 * dialog is null. Tapping the image calls loadCodeImage again. Confirm sends the trimmed input to
 * onConfirmViewClick and leaves the dialog open.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cj.dropshipping.R;

public class CodeInputDialog {

  private Dialog dialog;
  private Context context;
  private View contentView;

  private ImageView imgCodeView;

  public CodeInputDialog(Context context) {
    this.context = context;
  }

  public void initDialog() {
    dialog = new Dialog(context, R.style.BottomDialog);
    contentView = LayoutInflater.from(context).inflate(R.layout.dialog_code_input, null);
    dialog.setContentView(contentView);

    dialog.getWindow().setGravity(Gravity.CENTER);
    dialog.getWindow().setWindowAnimations(R.style.PopupWindowAnimationSlideFromBottom);

    imgCodeView = contentView.findViewById(R.id.imgCodeView);

    // Called once when the dialog is built and again on every tap of the image view.
    loadCodeImage();
    imgCodeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loadCodeImage();
      }
    });

    contentView.findViewById(R.id.cancelView).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != dialog && dialog.isShowing()) {
          dialog.dismiss();
        }
      }
    });

    contentView.findViewById(R.id.confirmView).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != contentView) {
          EditText codeInputView = contentView.findViewById(R.id.codeInputView);
          // Leading and trailing whitespace is removed, so input of only spaces arrives as an
          // empty string.
          onConfirmViewClick(codeInputView.getText().toString().trim());
        }
      }
    });
  }

  private void loadCodeImage() {

  }

  /**
   * Public and non-final, so a subclass can override it to receive the code typed when confirm is
   * tapped.
   */
  public void onConfirmViewClick(String code) {

  }

  /**
   * 显示
   */
  public void show() {
    if (null == dialog) return;
    dialog.show();
  }

  public void onDismissDialog() {
    if (null == dialog) return;
    dialog.dismiss();
  }

}
