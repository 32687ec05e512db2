package moudle.cj.common.dataCore.pojo;

/**
 * An order type in the order type filter, and whether it is picked.
 */
public class TypeFilterBean {
    private String desc;
    private boolean aBoolean;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
