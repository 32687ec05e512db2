/*
 * Holds a fixed table from two-letter country codes to the language codes messages are translated
 * into. A country not in the table has no entry, so a lookup with it returns null.
 */
package com.cj.dropshipping.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The language a chat message is translated into, by the country of the phone's locale.
 */
public class LanguageUtil {
    /**
     * Keys are upper-case country codes, e.g. "BR" gives "pt"; several countries share one
     * language.
     */
    private static final Map<String, String> TRANSLATE_MAP = new HashMap<>();

    static {
        TRANSLATE_MAP.put("US", "en");
        TRANSLATE_MAP.put("GB", "en");
        TRANSLATE_MAP.put("AU", "en");
        TRANSLATE_MAP.put("CA", "en");
        TRANSLATE_MAP.put("CN", "zh");
        // Taiwan and Hong Kong map to "zh-TW", not to plain "zh".
        TRANSLATE_MAP.put("TW", "zh-TW");
        TRANSLATE_MAP.put("HK", "zh-TW");
        TRANSLATE_MAP.put("FR", "fr");
        TRANSLATE_MAP.put("DE", "de");
        TRANSLATE_MAP.put("ES", "es");
        TRANSLATE_MAP.put("MX", "es");
        TRANSLATE_MAP.put("IT", "it");
        TRANSLATE_MAP.put("PT", "pt");
        TRANSLATE_MAP.put("BR", "pt");
        TRANSLATE_MAP.put("RU", "ru");
        TRANSLATE_MAP.put("JP", "ja");
        TRANSLATE_MAP.put("KR", "ko");
        TRANSLATE_MAP.put("TH", "th");
        TRANSLATE_MAP.put("VN", "vi");
        TRANSLATE_MAP.put("ID", "id");
        TRANSLATE_MAP.put("NL", "nl");
        TRANSLATE_MAP.put("PL", "pl");
        TRANSLATE_MAP.put("TR", "tr");
        TRANSLATE_MAP.put("SA", "ar");
    }

    public static Map<String, String> getAndroidLanguageTranslateMap() {
        return TRANSLATE_MAP;
    }
}
