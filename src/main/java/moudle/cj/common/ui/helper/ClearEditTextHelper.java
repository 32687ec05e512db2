/*
 * Ties an EditText to a clear icon: the icon shows only while the field holds text, tapping it
 * empties the field, and each edit is passed to an optional listener. Create it with getInstance,
 * either from a root view or from the two views, then call init to attach the behaviour. This
 * variant hides the icon with INVISIBLE, so it keeps its space and the surrounding layout does not
 * shift as text appears or disappears.
 */
package moudle.cj.common.ui.helper;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import moudle.cj.common.R;

public class ClearEditTextHelper {
    private EditText inputView;
    private ImageView inputClearImageView;

    private OnEditListener onEditListener;
    private OnClearInputContentListener onClearInputContentListener;

    public static ClearEditTextHelper getInstance(View view){
        return new ClearEditTextHelper(view);
    }

    public static ClearEditTextHelper getInstance(EditText inputView, ImageView inputClearImageView){
        return new ClearEditTextHelper(inputView, inputClearImageView);
    }

    public ClearEditTextHelper setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
        return this;
    }

    public ClearEditTextHelper setOnClearInputContentListener(OnClearInputContentListener onClearInputContentListener) {
        this.onClearInputContentListener = onClearInputContentListener;
        return this;
    }

    /**
     * Tries a second id for each view when the first is missing. A null root leaves both views
     * unset.
     */
    private ClearEditTextHelper(View rootView){
        if(rootView == null){
            return;
        }

        inputView = rootView.findViewById(R.id.inputView);
        if (inputView == null) {
            inputView = rootView.findViewById(R.id.searchInputView);
        }
        inputClearImageView = rootView.findViewById(R.id.inputClearImageView);
        if (inputClearImageView == null) {
            inputClearImageView = rootView.findViewById(R.id.clearTextImageView);
        }
    }

    private ClearEditTextHelper(EditText inputView, ImageView inputClearImageView){
        this.inputView = inputView;
        this.inputClearImageView = inputClearImageView;
    }

    /**
     * Each call adds another TextWatcher and replaces the icon's click listener, so call it once
     * after the views are set.
     */
    public ClearEditTextHelper init () {
        // The starting state uses trimmed text, e.g. "  " starts hidden, while the watcher below
        // shows the icon for any non-zero length.
        if (TextUtils.isEmpty(inputView.getText().toString().trim())) {
            inputClearImageView.setVisibility(View.INVISIBLE);
        } else {
            inputClearImageView.setVisibility(View.VISIBLE);
        }

        // TextWatch
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if (inputView != null) {
                    String searchContent = inputView.getText().toString();

                    // Uses the raw length, e.g. typing "b" into an empty field gives length 1 and
                    // shows the icon, and clearing it hides the icon again.
                    if (searchContent.length() > 0) {
                        inputClearImageView.setVisibility(View.VISIBLE);
                    } else {
                        inputClearImageView.setVisibility(View.INVISIBLE);
                    }
                    // Called on every change with untrimmed text, including the clear action.
                    if (onEditListener != null) {
                        onEditListener.onEditing(searchContent);
                    }
                }
            }
        });

        inputClearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // afterTextChanged fires for this change, hiding the icon and reporting "" to
                // onEditing before onClearContent is called.
                inputView.setText("");
                if (onClearInputContentListener != null) {
                    onClearInputContentListener.onClearContent();
                }
            }
        });
        return this;
    }

    public ClearEditTextHelper setInputContent(String content){
        // Skipped for null or empty content; otherwise the cursor is placed after the new text.
        if(!TextUtils.isEmpty(content)){
            inputView.setText(content);
            inputView.setSelection(inputView.getText().length());
        }
        return this;
    }

    public EditText getInputView() {
        return inputView;
    }

    /**
     * Returns the trimmed text, or "" when no input view exists.
     */
    public String getStringLabel() {
        if (inputView != null) {
            return inputView.getText().toString().trim();
        }

        return "";
    }

    public interface OnEditListener{
        void onEditing(String content);
    }

    public interface OnClearInputContentListener{
        void onClearContent();
    }
}
