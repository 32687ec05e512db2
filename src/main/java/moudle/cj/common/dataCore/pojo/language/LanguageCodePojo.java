package moudle.cj.common.dataCore.pojo.language;

/**
 * A translatable label: its code in the language data, the Chinese text and the English text.
 */
public class LanguageCodePojo {
    public String code;
    public String cnName;
    public String enName;

    public LanguageCodePojo(String code) {
        this.code = code;
    }

    public LanguageCodePojo(String code, String cnName) {
        this.code = code;
        this.cnName = cnName;
    }

    public LanguageCodePojo(String code, String cnName, String enName) {
        this.code = code;
        this.cnName = cnName;
        this.enName = enName;
    }
}
