package moudle.cj.common.utils;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 链接点击处理助手类
 * 提供统一的方法来处理TextView中的链接点击事件
 */
public class LinkClickHelper {
    
    /**
     * 设置HTML文本并处理链接点击事件
     * @param textView 目标TextView
     * @param text HTML格式的文本
     * @param linkColor 链接颜色
     * @param underline 链接是否需要下划线
     */
    public static void setHtmlWithLinkStyle(TextView textView, String text, String linkColor, boolean underline) {
        // A null text leaves the TextView unchanged.
        if (text == null) return;
        
        // 预处理HTML文本中的<a>标签，添加点击样式
        String processedText = preprocessHtmlLinks(text, linkColor, underline);
        
        // 设置HTML文本
        Spanned spannedText = Html.fromHtml(processedText, Html.FROM_HTML_MODE_LEGACY);
        SpannableString styledText = new SpannableString(spannedText);
        applyLinkStyle(styledText, linkColor, underline);
        
        // 设置TextView
        textView.setText(styledText);
        // Without this movement method, taps on the link spans are not delivered.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    
    /**
     * 设置HTML文本并处理链接点击事件（使用颜色资源ID）
     * @param textView 目标TextView
     * @param text HTML格式的文本
     * @param colorResId 颜色资源ID
     * @param underline 链接是否需要下划线
     */
    public static void setHtmlWithLinkStyle(TextView textView, String text, int colorResId, boolean underline) {
        int color = ContextCompat.getColor(textView.getContext(), colorResId);
        // 移除alpha通道，确保颜色正确
        color = color & 0xFFFFFF;
        // For example 0xFF3366CC becomes "#3366CC". %06X keeps the leading zeros, so 0xFF0000FF
        // becomes "#0000FF".
        String linkColor = String.format("#%06X", color);
        setHtmlWithLinkStyle(textView, text, linkColor, underline);
    }
    
    /**
     * 预处理HTML文本中的<a>标签，添加点击样式
     * @param text 原始HTML文本
     * @param linkColor 链接颜色
     * @param underline 链接是否需要下划线
     * @return 处理后的HTML文本
     */
    private static String preprocessHtmlLinks(String text, String linkColor, boolean underline) {
        // 如果已经有style属性，修改现有样式
        String styleAttr = "color: " + linkColor + "; " + (underline ? "text-decoration: underline;" : "");
        // This pass matches every tag that already has a double-quoted style and appends
        // styleAttr after the existing declarations.
        String processedText = text.replaceAll("<a([^>]*)style=\"([^\"]*)\"([^>]*)>", 
                "<a$1style=\"$2; " + styleAttr + "\"$3>");
        // Only tags without style= match. For example <a href="x"> becomes <a href="x"
        // style="color: #3366CC; text-decoration: underline;">.
        processedText = processedText.replaceAll("<a(?![^>]*style=)([^>]*)>", "<a$1 style=\"" + styleAttr + "\">");
        
        return processedText;
    }
    
    private static void applyLinkStyle(SpannableString text, String linkColor, final boolean underline) {
        Integer parsed = null;
        try {
            parsed = Color.parseColor(linkColor);
        } catch (RuntimeException e) {
            parsed = null;
        }
        final Integer color = parsed;
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            text.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    if (color != null) ds.setColor(color);
                    ds.setUnderlineText(underline);
                }
            }, start, end, flags);
        }
    }
    
    /**
     * 设置自定义的链接点击处理方式
     * 注意：此方法暂不实现，使用Android内置的LinkMovementMethod处理链接
     * 如需自定义链接点击处理，可在使用处直接处理
     * @param textView 目标TextView
     * @param text HTML文本
     * @param colorResId 颜色资源ID
     */
    public static void setHtmlWithCustomLinkSpan(TextView textView, String text, int colorResId) {
        // 留空，使用标准的链接点击处理
    }
}
