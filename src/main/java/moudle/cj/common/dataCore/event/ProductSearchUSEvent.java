/*
 * Holds the same id, search key and search value trio as ProductSearchEvent but as a distinct
 * type, so receivers can tell the two apart.
 */
package moudle.cj.common.dataCore.event;

public class ProductSearchUSEvent {

    private String id;
    //搜索key
    private String ovk;
    //搜索value
    private String ov;


    public String getOv() {
        return ov;
    }

    public void setOv(String ov) {
        this.ov = ov;
    }

    public String getOvk() {
        return ovk;
    }

    public void setOvk(String ovk) {
        this.ovk = ovk;
    }

    /**
     * The only constructor, so all three values must be given, even if null.
     */
    public ProductSearchUSEvent(String id, String ovk, String ov) {
        this.id = id;
        this.ovk = ovk;
        this.ov = ov;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
