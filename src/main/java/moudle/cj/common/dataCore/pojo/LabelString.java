/*
 * A mutable pair of a label text and its picked flag.
 */
package moudle.cj.common.dataCore.pojo;

/**
 * A label of the label pickers and whether it is picked.
 */
public class LabelString {
    private String label;
    private boolean select;

    /**
     * Leaves label null and select false until the setters run.
     */
    public LabelString() {
    }

    public LabelString(String label, boolean select) {
        this.label = label;
        this.select = select;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
