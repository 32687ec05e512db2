/*
 * Country or region entry for a list that mixes name rows and letter-header rows; the type field,
 * 0 by default, picks the row kind and is handed to the multi-item adapter through getItemType. It
 * can be built empty, from an id and English name, or from a
 * ProductReceiverCountryListBean.DataBean, and is Serializable so it can be written with Java
 * serialization.
 */
package moudle.cj.common.dataCore.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CountryBean implements MultiItemEntity, Serializable {
    public static final int TYPE_NAME = 0;
    public static final int TYPE_PY_HEAD = 1;
    //缩写
    private String firstLetter;
    //国家/地区标号
    private String phoneCode;
    //类型
    private int type = 0;
    //国家/地区id
    private String id;
    //国家/地区英文名称
    private String nameEn;
    //国家/地区名称
    private String name;

    public CountryBean() {
    }

    public CountryBean(String id, String nameEn) {
        this.id = id;
        this.nameEn = nameEn;
    }

    /**
     * Copies the code as id, nameEn as the English name and nameCn as name; phoneCode and
     * firstLetter stay null and type stays 0.
     */
    public CountryBean(ProductReceiverCountryListBean.DataBean dataBean) {
        this.id=dataBean.getCode();
        this.nameEn=dataBean.getNameEn();
        this.name=dataBean.getNameCn();
    }

    /**
     * Returns an entry whose id and English name are empty strings instead of null; name,
     * phoneCode and firstLetter stay null.
     */
    public static CountryBean getBlankInstance() {
        CountryBean ins = new CountryBean();
        ins.setId("");
        ins.setNameEn("");
        return ins;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * True only when type equals TYPE_PY_HEAD, so a default entry with type 0 is never a tag.
     */
    public boolean isTag() {
        return getType() == TYPE_PY_HEAD;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
