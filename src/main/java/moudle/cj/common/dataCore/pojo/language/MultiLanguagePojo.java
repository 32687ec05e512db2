/*
 * Binds one TextView to language codes for its text and its hint, and fills in translated labels
 * from LanguageDataManager when the system language calls for it. Instances come only from the
 * getInstance factories. autoSetMultiLanguageLabel first checks bResourceOk. For each code that is
 * present, it then may set the Chinese name and afterwards replaces it with the label looked up by
 * code. getLabelStringByCode returns the looked-up label on its own, without touching the view.
 */
package moudle.cj.common.dataCore.pojo.language;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.Locale;

import moudle.cj.common.Constants;
import moudle.cj.common.app.APPController;
import moudle.cj.common.dataCore.LanguageDataManager;

public class MultiLanguagePojo {

    /**
     * Sentinel resource id stored by the two-argument factory, which is given no resource.
     */
    public static final int UNDEFINE_ID = -999;
    private LanguageCodePojo textCode,hintCode;
    private int resouceId;
    private TextView textView;

    /**
     * The full factory takes an optional hint code; the short one passes a null hint, so only the
     * text is ever localized.
     */
    public static MultiLanguagePojo getInstance(TextView tv, int resouce,LanguageCodePojo code,
                                                LanguageCodePojo hint) {
        return new MultiLanguagePojo(tv,resouce,code,hint);
    }
    public static MultiLanguagePojo getInstance(TextView tv,LanguageCodePojo code) {
        return new MultiLanguagePojo(tv,UNDEFINE_ID,code,null);
    }

    private MultiLanguagePojo(TextView tv, int reouce,LanguageCodePojo text,LanguageCodePojo hint) {
        textView = tv;
        resouceId = reouce;
        textCode = text;
        hintCode = hint;
    }

    /**
     * Returns false when there is no view, or when Constants.SYSTEM_LANGUAGE equals
     * Locale.US.getLanguage(), which is "en". In either case both the label update and the code
     * lookup are skipped.
     */
    public boolean bResourceOk(){
        if (textView == null) {
            return  false;
        }

        if (TextUtils.equals(Constants.SYSTEM_LANGUAGE, Locale.US.getLanguage())) {
            return  false;
        }

        return  true;
    }

    public void autoSetMultiLanguageLabel(){
        if (bResourceOk()) {
            if (textCode != null) {

                // The Chinese name is applied first and the looked-up label second. So when both
                // exist, the looked-up label wins, and the Chinese name only shows when the lookup
                // comes back empty.
                if (!TextUtils.isEmpty(textCode.cnName) && bSystemChinaTest()) {
                    textView.setText(textCode.cnName);
                }

                String labelStr = LanguageDataManager.
                        instance().getMultiLabelByCode(textCode.code);

                if (!TextUtils.isEmpty(labelStr)) {
                    textView.setText(labelStr);
                }
            }

            // The hint follows the same two-step order as the text, but writes through setHint
            // instead of setText.
            if (hintCode != null) {
                if (!TextUtils.isEmpty(hintCode.cnName) && bSystemChinaTest()) {
                    textView.setHint(hintCode.cnName);
                }

                String hintStr = LanguageDataManager.
                        instance().getMultiLabelByCode(hintCode.code);

                if(!TextUtils.isEmpty(hintStr)){
                    textView.setHint(hintStr);
                }
            }
        }
    }

    /**
     * Returns "" when the language check fails or there is no text code, so callers never get null
     * from this branch.
     */
    public String getLabelStringByCode() {
        if (bResourceOk() && textCode != null) {
            return LanguageDataManager.
                    instance().getMultiLabelByCode(textCode.code);
        } else {
            return "";
        }
    }
    /**
     * Both conditions must hold: the system language must be exactly "zh" and the app must enable
     * the multi-translate function.
     */
    public boolean bSystemChinaTest() {
        return TextUtils.equals("zh", Constants.SYSTEM_LANGUAGE) && APPController.getInstance().showMultiTranslateFunction();
    }
}
