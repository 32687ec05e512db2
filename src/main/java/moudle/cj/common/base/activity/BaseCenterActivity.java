/*
 * Base for screens: onCreate runs a fixed order of steps: an optional fade, the layout from
 * getLayoutId(), ButterKnife binding, status bar styling, title bar wiring, the multi-language
 * helper, onViewCreated(), initEventAndData(), and then the optional multi-language and
 * night-theme hooks. Subclasses shape that flow by overriding the boolean hooks and the empty
 * callbacks, not onCreate. The title arrow and the system back key both go through
 * onBackPressedSupport(), so one override covers both. A lazily built overlay gives every screen a
 * blocking progress view with an optional message.
 */
package moudle.cj.common.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import moudle.cj.common.R;
import moudle.cj.common.app.APPController;
import moudle.cj.common.helper.MultiLanguageHelper;
import moudle.cj.common.utils.CommonUtils;
import moudle.cj.common.utils.ThemeDarkUtils;
import moudle.cj.common.utils.view.StatusBarUtils;

/**
 * 中心化集成
 * Activity基类: sets the layout from getLayoutId(), binds the ButterKnife fields, wires the common
 * title bar (titleView, backView, rightImageView) and then calls initEventAndData().
 */
public abstract class BaseCenterActivity extends AppCompatActivity {
    public static final String START_ACTIVITY_INTENT = "START_ACTIVITY_INTENT";
    public static final String START_ACTIVITY_INTENT_BUNDLE = "START_ACTIVITY_INTENT_BUNDLE";
    public static final String START_ACTIVITY_INTENT_BUNDLE2 = "START_ACTIVITY_INTENT_BUNDLE2";
    public static final String RESULT_ACTIVITY_INTENT = "RESULT_ACTIVITY_INTENT";

    /**
     * Set to this as the first step of onCreate, so it is non-null in every later hook.
     */
    protected Activity mActivity;
    /**
     * 多语言
     */
    protected MultiLanguageHelper mMLHelper;
    /**
     * Built on the first showProgressView call and reused after that; it is null until then, which
     * is why update and hide check for it.
     */
    private View progressView;
    private TextView progressTextView;

    //获取布局文件
    protected abstract int getLayoutId();

    //初始化views和data
    protected abstract void initEventAndData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Runs before setContentView; returning false from openDefaultPendingTransition skips the
        // fade.
        if (openDefaultPendingTransition()) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the bound views exist only once the layout
        // is inflated. initTitleView runs after it so it can see listeners the binding set.
        ButterKnife.bind(this);
        if (getIsNeedFixThemeBar()) {
            StatusBarUtils.modifyStatusBarOrange(getWindow(), ContextCompat.getColor(this, R.color.text_label_orange));
        }
        if (getIsNeedStatusBarShade()) {
            fixStatusBarHeight();
        }
        initTitleView();
        // Created before initEventAndData, so subclasses can use mMLHelper there.
        mMLHelper = MultiLanguageHelper.getInstance(getWindow().getDecorView());
        onViewCreated();
        initEventAndData();
        // These two hooks run last, so they can retranslate or restyle views that initEventAndData
        // has already filled.
        if (APPController.getInstance().showMultiTranslateFunction()) {
            setMultiLanguage();
        }
        if (ThemeDarkUtils.isNightMode(this)) {
            setDarkThemeStyle();
        }
    }

    private void initTitleView() {
        View backView = findViewById(R.id.backView);
        if (backView != null) {
            backView.setOnClickListener(v -> onBackClickListener());
        }
        View rightView = findViewById(R.id.rightImageView);
        // a listener the screen's view binding set (ButterKnife.bind above) stays
        if (rightView != null && !rightView.hasOnClickListeners()) {
            rightView.setOnClickListener(v -> onRightIconClicked());
        }
    }

    /**
     * Called after the layout is set and bound, before initEventAndData().
     */
    protected void onViewCreated() {
    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeps the window title and the layout's titleView in step; a null title leaves
        // titleView's text as it was.
        super.setTitle(title);
        setNormalTitle(title == null ? null : title.toString());
    }

    protected void setNormalTitle(String title) {
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    protected void setTitleRightIcon(int resId) {
        View rightView = findViewById(R.id.rightImageView);
        // Only an ImageView can take the icon; it is also made visible, since it may be hidden in
        // the layout.
        if (rightView instanceof ImageView) {
            ((ImageView) rightView).setImageResource(resId);
            rightView.setVisibility(View.VISIBLE);
        }
    }

    protected void onRightIconClicked() {
    }

    /**
     * The title bar's back arrow.
     */
    protected void onBackClickListener() {
        // Hides the input of the focused view first, then goes back the same way the system back
        // key does.
        CommonUtils.hideInput(getCurrentFocus());
        onBackPressedSupport();
    }

    protected boolean bEmptyList(List list) {
        return list == null || list.isEmpty();
    }

    protected int getNormalTitleLayoutHeight() {
        View titleLayout = findViewById(R.id.titleLayout);
        // getHeight() is 0 until the layout has been measured and laid out, so a call made during
        // onCreate, e.g. from initEventAndData, returns 0.
        return titleLayout == null ? 0 : titleLayout.getHeight();
    }

    protected void setVisiableLabel(int viewId, boolean visible) {
        View view = findViewById(viewId);
        if (view != null) {
            // GONE rather than INVISIBLE, so a hidden label gives up its space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setNoneTextLabel(int viewId, String value) {
        View view = findViewById(viewId);
        // Ids that are missing or not TextViews are ignored.
        if (view instanceof TextView) {
            setNoneTextLabel((TextView) view, value);
        }
    }

    public void setNoneTextLabel(TextView textView, String value) {
        // A null or empty value leaves the existing text in place rather than clearing it.
        if (textView == null || android.text.TextUtils.isEmpty(value)) {
            return;
        }
        textView.setText(value);
    }

    /**
     * Whether the floating order-sync progress may show on this screen.
     */
    public boolean getIsShowFlowingOrderSyncView() {
        return true;
    }

    /**
     * Sizes the layout's spaceView to the status bar height.
     */
    public void fixStatusBarHeight() {
        View spaceView = findViewById(R.id.spaceView);
        // With no layout params there is nothing to resize, so the call is skipped.
        if (spaceView != null && spaceView.getLayoutParams() != null) {
            CommonUtils.fixStatusBarHeight(spaceView);
        }
    }

    /**
     * true: the status bar gets the app's theme color.
     */
    protected boolean getIsNeedFixThemeBar() {
        return true;
    }

    /**
     * true: the spaceView under a transparent status bar is sized to it.
     */
    protected boolean getIsNeedStatusBarShade() {
        return false;
    }

    protected boolean openDefaultPendingTransition() {
        return true;
    }

    /**
     * 设置多语言
     */
    protected void setMultiLanguage() {
    }

    /**
     * Called after initEventAndData() when the night theme is on.
     */
    protected void setDarkThemeStyle() {
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through onBackPressedSupport, so a subclass that overrides
        // that one method intercepts both this key and the title arrow.
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    /**
     * A blocking progress view laid over the content, with the message under the spinner.
     */
    public void showProgressView(String msg) {
        // A finishing activity gets no overlay.
        if (isFinishing()) {
            return;
        }
        if (progressView == null) {
            FrameLayout layout = new FrameLayout(this);
            // The clickable full-screen overlay takes the taps, so the content underneath cannot
            // be touched while it shows.
            layout.setClickable(true);
            LinearLayout box = new LinearLayout(this);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER_HORIZONTAL);
            box.addView(new ProgressBar(this));
            progressTextView = new TextView(this);
            box.addView(progressTextView);
            layout.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            ViewGroup content = findViewById(android.R.id.content);
            // Added last to the content frame, so it draws above the screen's own layout.
            content.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            progressView = layout;
        }
        // Every call, first or later, refreshes the message; an empty msg hides the text and
        // leaves only the spinner.
        updateProgresssView(msg);
        progressView.setVisibility(View.VISIBLE);
    }

    public void showProgressView() {
        // Spinner without text: the empty message makes updateProgresssView hide the TextView.
        showProgressView("");
    }

    /**
     * The text under the spinner of the progress view, e.g. an upload's percentage.
     */
    public void updateProgresssView(String msg) {
        // Before the first showProgressView the text view does not exist, so the message is
        // dropped.
        if (progressTextView != null) {
            progressTextView.setText(msg);
            progressTextView.setVisibility(android.text.TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        }
    }

    public void hideProgressView() {
        if (progressView != null) {
            // Only hidden, not removed, so the next showProgressView reuses it.
            progressView.setVisibility(View.GONE);
        }
    }
}
