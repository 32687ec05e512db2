/*
 * Builds a centred dialog with a title, an editable text field, and cancel and confirm buttons,
 * set up through chained setters that each return the same instance. Call setBigEdit first if
 * needed, then initDialog, which inflates the layout and finds the views. After that, apply the
 * view setters and call show: show does nothing before initDialog, and setInputHint dereferences
 * the input view. Cancel dismisses the dialog and then tells the listener. Confirm hands the
 * trimmed text to the listener and dismisses only if it returns true, so the listener can reject
 * input and keep the dialog open.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import moudle.cj.common.R;
import moudle.cj.common.utils.DpPxUtils;

public class TextInputDialog {

    private Context context;
    private Dialog dialog;
    private View rootView;

    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;
    private EditText et_input;

    private OnDialogClickLisener clickListener;
    private boolean bigEdit;

    /**
     * Callback for the two buttons: the return value of onConfirmClick decides whether the dialog
     * closes, and onCancelClick is optional with an empty default.
     */
    public interface OnDialogClickLisener{
        boolean onConfirmClick(String content);

        default void onCancelClick(){
        }
    }

    public TextInputDialog (Context context){
        this.context = context;
    }

    /**
     * Creates a new Dialog on every call, replacing any previous one, and preloads the field with
     * content. It reads bigEdit, so setBigEdit must be called before this to take effect.
     */
    public TextInputDialog initDialog(String content) {
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_text_input, null);
        dialog.setContentView(rootView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.animationAlphaEnterOutQuickly);  //设置动画

        cancelView = rootView.findViewById(R.id.cancelView);
        et_input = rootView.findViewById(R.id.et_input);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told only when this click actually dismissed a visible dialog.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    if (clickListener != null){
                        clickListener.onCancelClick();
                    }
                }
            }
        });

        confirmView = rootView.findViewById(R.id.confirmView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before it is handed over, e.g. "  abc " arrives as "abc".
                // With no listener set, confirm does nothing and the dialog stays open.
                if (clickListener != null && clickListener.onConfirmClick(et_input.getText().toString().trim())){
                    onDismissDialog();
                }
            }
        });

        titleView = rootView.findViewById(R.id.titleView);
        et_input.setText(content);
        // Puts the cursor after the preloaded text; skipped when content is null or empty.
        if (!TextUtils.isEmpty(content)) {
            et_input.setSelection(et_input.getText().length());
        }
        // Lets the field grow with its text from a minimum of 101dp, converted to pixels for this
        // device.
        if (bigEdit) {
            et_input.setMinHeight(DpPxUtils.dip2px(context, 101f));
            ViewGroup.LayoutParams layoutParams = et_input.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            et_input.setLayoutParams(layoutParams);
        }
        return this;
    }

    public TextInputDialog setBigEdit(boolean bigEdit) {
        this.bigEdit = bigEdit;
        return this;
    }

    /**
     * Goes through setTileAndContent with an empty title, which hides the title view; empty
     * content also hides the input field.
     */
    public TextInputDialog setContent(String content){
        setTileAndContent("", content);
        return this;
    }

    public TextInputDialog setInputHint(int content, int color){
        et_input.setHint(content);
        et_input.setHintTextColor(color);
        return this;
    }

    /**
     * Unlike the resource overload, a null or empty hint keeps the existing hint, while the colour
     * is still applied.
     */
    public TextInputDialog setInputHint(CharSequence content, int color){
        if (!TextUtils.isEmpty(content)) {
            et_input.setHint(content);
        }
        et_input.setHintTextColor(color);
        return this;
    }

    /**
     * Each view is skipped if initDialog has not run yet. An empty value hides its view rather
     * than clearing it.
     */
    public TextInputDialog setTileAndContent(String title, String content){
        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }

        if (et_input != null) {
            if (!TextUtils.isEmpty(content)) {
                et_input.setVisibility(View.VISIBLE);
                et_input.setText(content);
            } else {
                et_input.setVisibility(View.GONE);
            }
        }

        return this;
    }

    public void show(){
        // Does nothing before initDialog or while the dialog is already visible.
        if(dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }


    public TextInputDialog setClickListener(OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void onDismissDialog(){
        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * A null or empty label keeps the layout's default text.
     */
    public TextInputDialog setClickButtonLabel(String cancel, String confirm) {
        if (cancelView != null && !TextUtils.isEmpty(cancel)) {
            cancelView.setText(cancel);
        }

        if (confirmView != null && !TextUtils.isEmpty(confirm)) {
            confirmView.setText(confirm);
        }
        return this;
    }
}
