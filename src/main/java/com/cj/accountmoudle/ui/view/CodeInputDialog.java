/*
 * Wraps an Android Dialog that shows an image code beside a digit entry field; initDialog builds
 * it and show displays it. The caller supplies the picture through setCodeImage and gets events
 * through an OnDialogClickListener: onChangeCode when the user asks for a new image, and
 * onShowCode with the entered digits joined into one string. getCodeContent reads the digits on
 * demand, and onDismissDialog closes the dialog.
 */
package com.cj.accountmoudle.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ImageLoader;
import moudle.cj.common.utils.OnNoDoubleViewClickListener;

/**
 * Every public method tolerates a call before initDialog: the view fields stay null and each
 * method checks them, so show and onDismissDialog do nothing and getCodeContent returns an empty
 * string.
 */
public class CodeInputDialog {

    private Context context;
    private EditPhoneCodeView editCodeView;
    private ImageView codeView;
    private View changeView;
    private Dialog dialog;
    private TextView cancelView;
    private View rootView;

    private OnDialogClickListener listener;

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public CodeInputDialog(Context context) {
        this.context = context;
    }

    /**
     * 初始化dialog
     */
    public CodeInputDialog initDialog() {
        dialog = new Dialog(context, R.style.BottomDialog);

        rootView = LayoutInflater.from(context).inflate(com.cj.accountmoudle.R.layout.payment_dialog_view_phone_code, null);
        codeView = rootView.findViewById(com.cj.accountmoudle.R.id.codeView);
        changeView = rootView.findViewById(com.cj.accountmoudle.R.id.changeView);
        editCodeView = rootView.findViewById(com.cj.accountmoudle.R.id.editCodeView);
        cancelView = rootView.findViewById(com.cj.accountmoudle.R.id.cancelView);

        dialog.setContentView(rootView);

        //使dialog居中显示
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);

        cancelView.setOnClickListener(v -> {
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        });

        // OnNoDoubleViewClickListener filters repeated taps; the typed digits are cleared after
        // the listener is told, and only when a listener is set.
        changeView.setOnClickListener(new OnNoDoubleViewClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(listener != null) {
                    listener.onChangeCode();
                    editCodeView.clearInput();
                }
            }
        });

        editCodeView.setOnCodeChangedCallback(new EditPhoneCodeView.OnCodeChangedCallback() {
            @Override
            public void onCodeChanged(List<String> inputString) {
                // An empty list is ignored; otherwise the entries are joined in order, so
                // ["1","2","3","4"] reaches onShowCode as "1234".
                if(!CommonUtils.listIsEmpty(inputString)) {
                    StringBuilder newText = new StringBuilder();
                    for (String digit : inputString) {
                        newText.append(digit);
                    }

                    if (listener != null) {
                        listener.onShowCode(newText.toString());
                    }
                }
            }
        });

        // The back key and outside touches do not close the dialog; cancelView and onDismissDialog
        // are the ways out.
        dialog.setCancelable(false);
        // Returns this so setup chains, as in new CodeInputDialog(context).initDialog().show().
        return this;
    }

    /**
     * 显示弹框
     */
    public void show() {
        if(dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setCodeImage(byte[] picBytes) {
        if(codeView != null) {
            // A null image leaves the previous picture in place, but the typed digits are cleared
            // either way so a new image never shows beside old input.
            if(picBytes != null) {
                ImageLoader.loadBytesImage(context, picBytes, codeView);
            }
        }

        if(editCodeView != null) {
            editCodeView.clearInput();
        }
    }

    /**
     * 获取验证码内容
     */
    public String getCodeContent() {
        if (editCodeView != null) {
            return editCodeView.getPhoneCode();
        }
        return "";
    }

    /**
     * 关闭dialog
     */
    public void onDismissDialog() {
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnDialogClickListener {
        void onChangeCode();
        void onShowCode(String code);
    }
}
