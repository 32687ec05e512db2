/*
 * Shows a centered reminder with an optional icon, title, body text or list of lines, tips line
 * and solution block, plus a confirm button that calls an optional listener before closing.
 * initDialog builds the Dialog, finds the views and puts the given text into the body, treating
 * null as empty. The later view setters null-check their views, so they act only after initDialog,
 * while setClickListener and setCantJumpUrl just store values. setHtmlContent converts HTML into
 * styled text whose links open an in-app web page through ARouter while cantJumpUrl is true. Most
 * setters return the instance so calls chain before show.
 */
package moudle.cj.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;

import java.util.List;

import moudle.cj.common.R;
import moudle.cj.common.base.activity.BaseCenterActivity;
import moudle.cj.common.dataCore.adapter.LabelsNormalDialogAdapter;
import moudle.cj.common.utils.CommonUtils;

public class NormalSingleRemindDialog {
    private Dialog dialog;
    protected Context context;
    private View rootView;

    public static NormalSingleRemindDialog getInstance(Context context){
        return new NormalSingleRemindDialog(context);
    }

    public NormalSingleRemindDialog(Context context) {
        this.context = context;
    }

    protected TextView confirmView;
    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private TextView tipsView;
    /**
     * Checked when a link is clicked rather than when spans are built; while true, a click on a
     * link with a non-empty URL navigates.
     */
    private boolean cantJumpUrl = true;

    public NormalSingleRemindDialog setCantJumpUrl(boolean cantJumpUrl) {
        this.cantJumpUrl = cantJumpUrl;
        // Setting it to false also clears the content view's auto-link mask, once the views exist.
        if (!cantJumpUrl && null != contentView){
            contentView.setAutoLinkMask(0);
        }
        return this;
    }

    /**
     * Found in initDialog, and keeps the layout's own visibility until setContentList makes it
     * visible.
     */
    private RecyclerView list_item;
    /**
     * Found in initDialog and shown only by setShowSolution; nothing here hides it again.
     */
    private View opSolution;
    public NormalSingleRemindDialog initDialog(String content) {
        // Null becomes the empty string, so setText below always receives a string.
        if (null == content) {
            content = "";
        }
        dialog = new Dialog(context, R.style.BottomDialog);
        rootView = LayoutInflater.from(context).inflate(R.layout
                .dialog_normal_single_remind, null);
        dialog.setContentView(rootView);

        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow()
                    .getAttributes();    //获取dialog布局的参数
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.onWindowAttributesChanged(layoutParams);
            dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);  //设置弹出位置
            dialog.getWindow().setWindowAnimations(R.style.animationAlphaEnterOutQuickly);   //设置弹出动画
        }
        confirmView = rootView.findViewById(R.id.confirmView);
        iconView = rootView.findViewById(R.id.iconView);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal; with no listener set, the button only closes
                // the dialog.
                if (clickListener != null) {
                    clickListener.onConfirmClick();
                }
                onDismissDialog();
            }
        });
        titleView = rootView.findViewById(R.id.titleView);
        contentView = rootView.findViewById(R.id.contentView);
        tipsView = rootView.findViewById(R.id.tipsView);
        opSolution = rootView.findViewById(R.id.opSolution);
        list_item = rootView.findViewById(R.id.list_item);
        // Sets the text without changing the view's visibility, unlike setContent, which hides the
        // body when the text is empty.
        contentView.setText(content);
        return this;
    }

    public NormalSingleRemindDialog setContent(String content) {
        // An empty title hides the title row, so only the body shows.
        setTileAndContent("",content);
        return this;
    }
    public NormalSingleRemindDialog setContentList(List<String> list) {
        // The body text is hidden even when the list is null or empty; the list view is shown only
        // for a non-empty list. Each call creates a new adapter and layout manager.
        if (null!= contentView){
            contentView.setVisibility(View.GONE);
        }
        if (!CommonUtils.listIsEmpty(list) && list_item != null) {
            list_item.setVisibility(View.VISIBLE);
            LabelsNormalDialogAdapter labelsNormalDialogAdapter = new LabelsNormalDialogAdapter(list);
            list_item.setLayoutManager(new LinearLayoutManager(context));
            list_item.setVisibility(View.VISIBLE);
            labelsNormalDialogAdapter.bindToRecyclerView(list_item);
        }
        return this;
    }

    public NormalSingleRemindDialog setShowSolution() {
        if (opSolution != null) {
            opSolution.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public NormalSingleRemindDialog setNoWebShow() {
        // Clearing the auto-link mask stops plain URLs in the body from becoming links; unlike
        // setCantJumpUrl, it leaves the click flag unchanged.
        if (contentView != null) {
            contentView.setAutoLinkMask(0);
        }
        return this;
    }

    public NormalSingleRemindDialog setConfirmBtnOrangle() {
        if (confirmView != null){
            confirmView.setTextColor(ContextCompat.getColor(context,R.color.text_label_white));
            confirmView.setBackgroundResource(R.drawable.bg_rectangle_gradient_orange_corners_bottom_x4);
        }
        return this;
    }

    public NormalSingleRemindDialog setContentGravity(int gravity) {
            if (contentView != null){
                contentView.setGravity(gravity);
            }
        return this;
    }
    public NormalSingleRemindDialog setIconView(int iconId) {
        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconId);
        }
        return this;
    }

    /**
     * Title and content are each shown with their text when non-empty and set to GONE when null or
     * empty; for example, setTileAndContent("", "") hides both rows.
     */
    public NormalSingleRemindDialog setTileAndContent(String title, String content) {
        if (null!= titleView){
            if (TextUtils.isEmpty(title)){
                titleView.setVisibility(View.GONE);
            }else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
        }
        if (null!= contentView){
            if (TextUtils.isEmpty(content)){
                contentView.setVisibility(View.GONE);
            }else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(content);
            }

        }
        return this;
    }


    public NormalSingleRemindDialog setTileAndContentAndTips(String title,String tip ,String content) {
        // Title and content go through setTileAndContent first; the tips row then follows the same
        // show or hide rule.
        setTileAndContent(title,content);
        if (null!= tipsView){
            if (TextUtils.isEmpty(tip)){
                tipsView.setVisibility(View.GONE);
            }else {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(tip);
            }
        }
        return this;
    }

    /**
     * The argument is a color resource id resolved through ContextCompat, not a packed color
     * value.
     */
    public NormalSingleRemindDialog setContentTextColor(int color) {
        if (null!= contentView){
            contentView.setTextColor(ContextCompat.getColor(context,color));
        }
        return this;
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    /**
     * Called by the confirm button before the dialog dismisses itself.
     */
    public interface OnDialogClickLisener {
        void onConfirmClick();
    }

    private NormalSingleRemindDialog.OnDialogClickLisener clickListener;

    public NormalSingleRemindDialog setClickListener(NormalSingleRemindDialog.OnDialogClickLisener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void onDismissDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Besides setting the label, this makes the dialog non-cancelable by the back key, even when
     * btnStr is empty and the label stays unchanged.
     */
    public NormalSingleRemindDialog setClickButtonLabel(String btnStr){
        if (confirmView!= null && !TextUtils.isEmpty(btnStr)){
            confirmView.setText(btnStr);
        }
        if (dialog != null){
            dialog.setCancelable(false);
        }
            return this;
    }
    /**
     * 剔除html标签，设置内容、子链接可以点击跳转
     */
    public NormalSingleRemindDialog setHtmlContent(String content) {
        if (contentView != null){
            // Empty or null HTML hides the body instead of showing blank text.
            if (TextUtils.isEmpty(content)){
                contentView.setVisibility(View.GONE);
            }else {
                contentView.setVisibility(View.VISIBLE);
                CharSequence htmlSpan = getClickableHtml(content);
                contentView.setText(htmlSpan);
                // LinkMovementMethod delivers taps to the ClickableSpans; without it the links
                // render but do not respond.
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                contentView.setAutoLinkMask(Linkify.WEB_URLS);
            }
        }
        return this;
    }
    /**
     * Html.fromHtml drops the tags and keeps anchors as URLSpan ranges, each replaced in place.
     * For example, "Go <a href='u'>here</a>" gives the text "Go here" with one span covering 3 to
     * 7.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder,
                                  final URLSpan urlSpan) {
        // Start, end and flags are captured before removeSpan, because the builder no longer
        // reports them once the span is removed.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        Logger.e(urlSpan.getURL());
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                // Navigates only when the URL is non-empty and cantJumpUrl is true; the URL is
                // passed as a string extra under START_ACTIVITY_INTENT.
                if (!TextUtils.isEmpty(urlSpan.getURL()) && cantJumpUrl) {
                    ARouter.getInstance().build("/app/web/WebViewActivity").withString(BaseCenterActivity.START_ACTIVITY_INTENT, urlSpan.getURL()).navigation();
                }
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn blue and underlined, overriding the default link color from the
                // paint.
                ds.setColor(context.getResources().getColor(R.color.text_label_blue));
                ds.setUnderlineText(true);
            }
        };
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

}
