/*
 * Chooses display text for views, picking between a translated label and the text passed in.
 * getMLP wraps a TextView and a code into a MultiLanguagePojo; the TextView is either found by id
 * under parentView or passed in directly. setStaticMultiLanguageText then lets each pojo set its
 * own label. The string methods check APPController's translation switch first. When it is on,
 * they look the code up through LanguageDataManager and fall back to the source text whenever the
 * result is empty. The LanguageCodePojo variant also tries its cnName when the system language is
 * "zh".
 */
package moudle.cj.common.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import moudle.cj.common.Constants;
import moudle.cj.common.app.APPController;
import moudle.cj.common.dataCore.LanguageDataManager;
import moudle.cj.common.dataCore.pojo.language.LanguageCodePojo;
import moudle.cj.common.dataCore.pojo.language.MultiLanguagePojo;
import moudle.cj.common.utils.MineLogUtils;

/**
 * 多语言辅助类
 */
public class MultiLanguageHelper {
    /**
     * Root view searched by findViewById in the id-based getMLP; setParentView can replace it.
     */
    private View parentView;

    /**
     * Creates a new helper on each call rather than sharing one.
     */
    public static MultiLanguageHelper getInstance(View view) {
        return new MultiLanguageHelper(view);
    }

    private MultiLanguageHelper(View parentView) {
        this.parentView = parentView;
    }

    /**
     * 获取 MultiLanguagePojo 方法
     *
     * @param multiLanguageLabelArrayId 文本获取的资源ID
     * @param multiLanguageCodeArrayId  多语言的labelCode
     */
    public MultiLanguagePojo getMLP(int multiLanguageLabelArrayId, int multiLanguageCodeArrayId, LanguageCodePojo systemLanguageCode) {
        // Delegates with no source language code.
        return getMLP(multiLanguageLabelArrayId, multiLanguageCodeArrayId, systemLanguageCode, null);
    }

    /**
     * 获取 MultiLanguagePojo 方法
     *
     * @param multiLanguageLabelArrayId 文本获取的资源ID
     * @param multiLanguageCodeArrayId  多语言的labelCode
     */
    public MultiLanguagePojo getMLP(int multiLanguageLabelArrayId, int multiLanguageCodeArrayId, LanguageCodePojo systemLanguageCode, LanguageCodePojo sourceLanguageCode) {
        if (this.parentView != null) {
            // A missing id is only logged, and the null lookup result is still passed on to
            // MultiLanguagePojo.
            if (this.parentView.findViewById(multiLanguageLabelArrayId) == null) {
                MineLogUtils.e("MultiLanguagePojo", "视图id找不到");
            }
            return MultiLanguagePojo.getInstance((TextView) this.parentView.findViewById(multiLanguageLabelArrayId), multiLanguageCodeArrayId, systemLanguageCode, sourceLanguageCode);
        } else {
            MineLogUtils.e("parentView 为空 ,通过findViewById的textView初始化失败！");
            // Without a parent view, the pojo is built with no TextView.
            return MultiLanguagePojo.getInstance(null, multiLanguageCodeArrayId, systemLanguageCode, sourceLanguageCode);
        }
    }

    /**
     * 获取 MultiLanguagePojo 方法
     *
     * @param textView                 显示文本的控件
     * @param multiLanguageCodeArrayId 多语言的labelCode
     */
    public MultiLanguagePojo getMLP(TextView textView, int multiLanguageCodeArrayId, LanguageCodePojo systemLanguageCode) {
        return MultiLanguagePojo.getInstance(textView, multiLanguageCodeArrayId, systemLanguageCode, null);
    }

    /**
     * 获取 MultiLanguagePojo 方法
     *
     * @param textView                 显示文本的控件
     * @param multiLanguageCodeArrayId 多语言的labelCode
     */
    public MultiLanguagePojo getMLP(TextView textView, int multiLanguageCodeArrayId, LanguageCodePojo systemLanguageCode, LanguageCodePojo sourceLanguageCode) {
        return MultiLanguagePojo.getInstance(textView, multiLanguageCodeArrayId, systemLanguageCode, sourceLanguageCode);
    }

    /*
     * 给界面上的静态文本 赋值 多语言。
     */
    public void setStaticMultiLanguageText(MultiLanguagePojo... multiLanguagePojos) {
        for (MultiLanguagePojo multiLanguagePojo : multiLanguagePojos) {
            // Null entries are skipped, so callers can pass optional pojos.
            if (multiLanguagePojo != null)
                multiLanguagePojo.autoSetMultiLanguageLabel();
        }
    }

    /**
     * 1 根据外部传入的code获取数据。
     * 在 getMultiStringLabelSafeLy 中调用
     */
    public String getStringLabelByCode(String multiLanguageCode) {
        // Goes straight to LanguageDataManager without checking the translation switch.
        return LanguageDataManager.instance().getMultiLabelByCode(multiLanguageCode);
    }

    /**
     * 2 安全获取多语言的 公共样式 接收外部的string做比对，如果获取的多语言为空，则使用原文本
     *
     * @param sourceStr         原文String
     * @param multiLanguageCode 多语言code
     */
    public String getMultiStringLabelSafeLy(String sourceStr, String multiLanguageCode) {
        // With the switch off, the code is never looked up. With it on, a lookup returning ""
        // gives back sourceStr.
        if (APPController.getInstance().showMultiTranslateFunction()) {
            String temp = this.getStringLabelByCode(multiLanguageCode);
            return !TextUtils.isEmpty(temp) ? temp : sourceStr;
        }
        return sourceStr;
    }

    /**
     * 安全获取多语言的 公共样式 接收外部的string做比对，如果获取的多语言为空，则使用原文本
     *
     * @param sourceStrs             原文String 集合
     * @param multiLanguageCodeArray 多语言code 集合
     */
    public String[] getMultiStringLabelArraySalely(String[] sourceStrs, LanguageCodePojo[] multiLanguageCodeArray) {
        // reStr is the same array as sourceStrs, so translations overwrite the caller's array in
        // place and that array is returned.
        String[] reStr = sourceStrs;
        if (multiLanguageCodeArray == null) return reStr;

        if (APPController.getInstance().showMultiTranslateFunction()) {
            // Each sourceStrs index is paired with the same index in multiLanguageCodeArray, so
            // the code array must be at least as long. A null code element leaves that entry
            // unchanged.
            for (int i = 0; i < sourceStrs.length; i++) {
                reStr[i] = this.getMultiStringLabelSafeLy(sourceStrs[i], multiLanguageCodeArray[i]);
            }
        }
        return reStr;
    }

    /**
     * 3 安全获取多语言的 公共样式 接收外部的string做比对，如果获取的多语言为空，则使用原文本
     *
     * @param sourceStr     原文String
     * @param multiCodePojo 多语言code
     */
    public String getMultiStringLabelSafeLy(String sourceStr, LanguageCodePojo multiCodePojo) {
        if (multiCodePojo == null) return sourceStr;

        if (APPController.getInstance().showMultiTranslateFunction()) {
            String temp = this.getStringLabelByCode(multiCodePojo.code);
            // 接口没取到中文，获取本地code Name
            if (TextUtils.isEmpty(temp) && bSystemChinaTest()) {
                temp = multiCodePojo.cnName;
            }
            return !TextUtils.isEmpty(temp) ? temp : sourceStr;
        }
        return sourceStr;
    }

    /**
     * 4根据 情况判断，优先显示接口字段，其次显示原本的文案
     *
     * @param hostDid        原本的文案
     * @param desFromService 从接口获取到的相关文案
     * @return 选择到的字段
     */
    public String getMultiStringLabelFromServiceSafyly(String hostDid, String desFromService) {
        // Service text wins only when translation is on and the text is non-empty; otherwise
        // hostDid is returned, even when service text exists.
        if (APPController.getInstance().showMultiTranslateFunction() && !TextUtils.isEmpty(desFromService)) {
            return desFromService;
        } else {
            return hostDid;
        }
    }

    /**
     * 判断文案是否支持翻译功能
     */
    public boolean canTranslate() {
        return APPController.getInstance().showMultiTranslateFunction();
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    /*
     * 中文环境测试。
     */
    public boolean bSystemChinaTest() {
        // Needs both the "zh" system language and the translation switch, so with the switch off
        // this is false whatever the language.
        return TextUtils.equals("zh", Constants.SYSTEM_LANGUAGE) && APPController.getInstance().showMultiTranslateFunction();
    }

}
