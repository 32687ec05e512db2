package moudle.cj.common.dataCore;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The interface languages the app can be switched to, by name and by target code, and the
 * translated labels of the current language. The app ships no translated label data, so a label
 * lookup finds nothing and the screens keep their own strings.
 */
public class LanguageDataManager {
    private static final String[][] LANGUAGES = {
            {"en", "English"}, {"zh", "中文"}, {"fr", "Français"}, {"de", "Deutsch"}, {"es", "Español"},
            {"it", "Italiano"}, {"pt", "Português"}, {"ru", "Русский"}, {"ja", "日本語"}, {"th", "ไทย"}};
    private static final LanguageDataManager INSTANCE = new LanguageDataManager();

    public static LanguageDataManager instance() {
        return INSTANCE;
    }

    /**
     * The label for the code in the current language, or "" when there is none.
     */
    public String getMultiLabelByCode(String code) {
        return "";
    }

    public List<String> getAllLanguageNameList() {
        List<String> names = new ArrayList<>();
        for (String[] language : LANGUAGES) {
            names.add(language[1]);
        }
        return names;
    }

    /**
     * The name of the language with the target code, or "" for an unknown code.
     */
    public String getLanguageNameByTarget(String target) {
        for (String[] language : LANGUAGES) {
            if (TextUtils.equals(language[0], target)) {
                return language[1];
            }
        }
        return "";
    }

    /**
     * The target code of the language with the name, or "" for an unknown name.
     */
    public String getLanguageTargetByName(String name) {
        for (String[] language : LANGUAGES) {
            if (TextUtils.equals(language[1], name)) {
                return language[0];
            }
        }
        return "";
    }
}
