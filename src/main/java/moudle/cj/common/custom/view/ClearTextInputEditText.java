/*
 * Shows a clear icon at the end of the field only while it holds text, and empties the field when
 * a finger lifts over that icon. init sizes the icon from the text size, sets the starting icon
 * state and adds a text watcher. Every later text change goes through updateClearIcon, including
 * the clear itself, and that method swaps only the end drawable. onTouchEvent handles the tap and
 * then tells the optional listener.
 */
package moudle.cj.common.custom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

/**
 * A text field with a clear icon at its end while it holds text; tapping the icon empties it and
 * tells the clear listener.
 */
public class ClearTextInputEditText extends TextInputEditText {
    /**
     * Null when the platform drawable cannot be loaded; then no icon shows and a tap is never
     * treated as a clear.
     */
    private Drawable clearDrawable;
    private OnClearClickListener clearClickListener;

    public interface OnClearClickListener {
        void onClearClick(View view);
    }

    public ClearTextInputEditText(Context context) {
        super(context);
        init();
    }

    public ClearTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // The square side is 1.2 times the text size, so 40 px text gives a 48 px icon. Bounds
            // must be set here because setCompoundDrawablesRelative draws with the bounds as they
            // stand.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        // Runs once before the watcher exists, so text set from XML attributes inside super's
        // constructor also gets its icon.
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable end = TextUtils.isEmpty(getText()) ? null : clearDrawable;
        setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
    }

    public void setClearClickeListener(OnClearClickListener listener) {
        this.clearClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clearDrawable != null && !TextUtils.isEmpty(getText())) {
            // The icon's left edge is measured from the view's right. With width 600, end padding
            // 20 and a 48 px icon it is 532, so a lift at x 532 or more clears.
            int iconStart = getWidth() - getPaddingEnd() - clearDrawable.getBounds().width();
            if (event.getX() >= iconStart) {
                setText("");
                if (clearClickListener != null) {
                    clearClickListener.onClearClick(this);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
