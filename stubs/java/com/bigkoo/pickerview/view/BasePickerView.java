// Stand-in for Android-PickerView 4.1 (not served by any registry): a picker panel shown at the
// bottom of the decor view (or of the view given with setDecorView) over a shaded backdrop that
// closes it. The panel is the custom layout (setLayoutRes) or a top bar with cancel, title and
// submit buttons; either way the wheels are NumberPickers. View ids are the app's ids of the same
// names (btnSubmit, btnCancel, tvTitle, rv_topbar, options1..3).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected ViewGroup rootView;
    protected ViewGroup contentContainer;
    private OnDismissListener onDismissListener;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
    }

    /** Builds the backdrop and the panel; the wheels go into wheelParent(). */
    protected void initViews() {
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(mPickerOptions.outSideColor);
        root.setClickable(true);
        root.setOnClickListener(v -> {
            dismiss();
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(mPickerOptions.bgColorWheel);
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView = root;
        contentContainer = panel;
        TextView title;
        TextView submit;
        TextView cancel;
        if (mPickerOptions.layoutRes != 0) {
            LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, panel, true);
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(panel);
            }
            title = findViewByName("tvTitle");
            submit = findViewByName("btnSubmit");
            cancel = findViewByName("btnCancel");
        } else {
            RelativeLayout bar = new RelativeLayout(context);
            bar.setId(idOf("rv_topbar"));
            bar.setBackgroundColor(mPickerOptions.bgColorTitle);
            cancel = addToBar(bar, new Button(context), "btnCancel", RelativeLayout.ALIGN_PARENT_START);
            cancel.setText(android.R.string.cancel);
            title = addToBar(bar, new TextView(context), "tvTitle", RelativeLayout.CENTER_IN_PARENT);
            submit = addToBar(bar, new Button(context), "btnSubmit", RelativeLayout.ALIGN_PARENT_END);
            submit.setText(android.R.string.ok);
            panel.addView(bar);
        }
        if (title != null) {
            title.setText(mPickerOptions.textContentTitle == null ? "" : mPickerOptions.textContentTitle);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        }
        if (submit != null) {
            if (mPickerOptions.textContentConfirm != null) submit.setText(mPickerOptions.textContentConfirm);
            if (mPickerOptions.textColorConfirm != 0) submit.setTextColor(mPickerOptions.textColorConfirm);
            submit.setOnClickListener(v -> {
                returnData(v);
                dismiss();
            });
        }
        if (cancel != null) {
            if (mPickerOptions.textContentCancel != null) cancel.setText(mPickerOptions.textContentCancel);
            if (mPickerOptions.textColorCancel != 0) cancel.setTextColor(mPickerOptions.textColorCancel);
            cancel.setOnClickListener(v -> dismiss());
        }
    }

    private <V extends TextView> V addToBar(RelativeLayout bar, V view, String name, int rule) {
        view.setId(idOf(name));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        bar.addView(view, lp);
        return view;
    }

    /** Wheel named name in the panel, else a new one added to a row under the panel. */
    protected NumberPicker wheel(String name) {
        View view = findViewByName(name);
        NumberPicker picker = view instanceof NumberPicker ? (NumberPicker) view : new NumberPicker(context);
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            ((ViewGroup) view).addView(picker);
        } else if (view == null) {
            LinearLayout row = contentContainer.findViewWithTag(BasePickerView.class);
            if (row == null) {
                row = new LinearLayout(context);
                row.setTag(BasePickerView.class);
                row.setGravity(Gravity.CENTER);
                contentContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            picker.setId(idOf(name));
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // NumberPicker has text color and size setters only from API 29, so on older devices these
        // wheels keep their default look, while the library's own wheels apply these settings on
        // every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(mPickerOptions.textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    protected int idOf(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V findViewByName(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : (V) contentContainer.findViewById(id);
    }

    protected abstract void returnData(View clicked);

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        if (isShowing()) return;
        ViewGroup parent = mPickerOptions.decorView;
        if (parent == null) {
            Activity activity = activityOf(context);
            if (activity == null) return;
            parent = (ViewGroup) activity.getWindow().getDecorView();
        }
        // The panel appears at once; the library slides it in with an animation.
        parent.addView(rootView);
        rootView.requestFocus();
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (!isShowing()) return;
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
