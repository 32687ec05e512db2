/*
 * Shows a full-screen, bottom-anchored dialog with one text box for replying to a product
 * consultation, and passes the trimmed text to a DialogListener when the enter view is tapped.
 * Construction through newInstance inflates the layout and sets up two RxBinding subscriptions:
 * one turns the enter view on or off as the text changes, and the other throttles enter clicks
 * into onSubmit. The dialog stays open after onSubmit; the caller closes it with dismiss and can
 * cover the form with showProgressView and hideProgressView in the meantime. Every dismissal,
 * whether by back key, back view or dismiss, runs dialogDismiss, which hides the overlay and
 * disposes both subscriptions.
 */
package com.cj.dropshipping.general.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cj.dropshipping.R;
import com.cj.dropshipping.utils.CommonUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import moudle.cj.common.utils.WordUtils;

/**
 * @Description 商品咨询详情页输入框
 */
public class ProductConsultationReplyDialog {
    private Dialog mDialog;
    private Context mCtx;
    private View mContentView;

    private Disposable inputDisposable;
    /**
     * Click subscription for the enter view; like inputDisposable, it is disposed in
     * dialogDismiss.
     */
    private Disposable submitDialosable;

    private DialogListener listener;

    TextView enterView;
    EditText editInput;

    /**
     * Loading overlay, created lazily; it stays null until the first showProgressView call.
     */
    private View progressView;

    public static ProductConsultationReplyDialog newInstance(Context context, DialogListener listener) {
        return new ProductConsultationReplyDialog(context, listener);
    }

    private ProductConsultationReplyDialog(Context context, DialogListener listener) {
        this.mCtx = context;
        this.listener = listener;
        initDialog();
    }

    private void initDialog() {
        mDialog = new Dialog(mCtx, R.style.ActionSheetDialogStyle);
        mContentView = LayoutInflater.from(mCtx).inflate(R.layout.dialog_product_consultation_reply, null);
        mDialog.setContentView(mContentView);
        // Outside taps leave the dialog open, while the back key still cancels it; both back-key
        // and back-view closes end in dialogDismiss.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.setOnDismissListener(this::dialogDismiss);
        // MATCH_PARENT in both directions with bottom gravity makes the window cover the screen,
        // and ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(lp);
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        enterView = mContentView.findViewById(R.id.enterView);
        editInput = mContentView.findViewById(R.id.edit_input);
        mContentView.findViewById(R.id.backView).setOnClickListener(v -> onViewClicked());
        initView();
    }

    private void initView(){
        editInput.setFilters(WordUtils.setEmojiFilterToTextView(editInput));
        inputDisposable = RxTextView.textChanges(editInput)
                .skipInitialValue()
                .subscribe(text -> {
                    if (CommonUtils.strIsEmpty(text)) {
                        if (enterView.isEnabled()) {
                            enterView.setEnabled(false);
                        }
                    } else {
                        if (!enterView.isEnabled()) {
                            enterView.setEnabled(true);
                        }
                    }
                });
        submitDialosable=RxView.clicks(enterView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe((uii) -> {
            if(listener!=null){
                // The text is trimmed before it reaches the listener, and a null Editable becomes
                // an empty string.
                listener.onSubmit(editInput.getText()!=null?editInput.getText().toString().trim():"");
            }
        }, (throwble) -> {
        });
    }

    /**
     * Adds the overlay as a sibling stacked above normalContentView inside its parent, which the
     * cast requires to be a FrameLayout. setClickable makes the overlay take touches, so the form
     * below cannot be used while it shows.
     */
    private void initProgressView() {
        if (mContentView != null) {
            View normalContentView = mContentView.findViewById(R.id.normalContentView);
            progressView = LayoutInflater.from(mCtx).inflate(R.layout.include_progress, null);
            progressView.setVisibility(View.GONE);
            progressView.setClickable(true);
            FrameLayout frameLayout = (FrameLayout) normalContentView.getParent();
            frameLayout.addView(progressView);
            normalContentView.getParent().requestLayout();
        }
    }

    public void showProgressView() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            initProgressView();
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideProgressView() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            // A zero delay still posts the hide to the view's message queue, so it runs after the
            // current main-thread work rather than immediately.
            progressView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                    }
                }
            }, 0);
        }
    }

    public void onViewClicked() {
        dismiss();
    }

    public void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        // The keyboard is hidden before the dialog goes away, so it does not stay on screen over
        // the window beneath.
        CommonUtils.hideInput(editInput);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * After this runs, neither text changes nor enter clicks are observed; a new instance from
     * newInstance sets both up again.
     */
    private void dialogDismiss(DialogInterface dialogInterface) {
        hideProgressView();
        if (inputDisposable != null && !inputDisposable.isDisposed()) {
            inputDisposable.dispose();
        }
        if(submitDialosable!=null&&!submitDialosable.isDisposed()){
            submitDialosable.dispose();
        }
    }

    public interface DialogListener {
        void onSubmit(String content);
    }
}
