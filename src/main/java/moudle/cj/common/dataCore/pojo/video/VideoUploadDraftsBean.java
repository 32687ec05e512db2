/*
 * Holds the inputs of a video upload draft: product name, chosen category, description, product
 * link, chosen origin and local video path. All six fields are plain strings whose getters and
 * setters store and return values unchanged, so null or empty inputs pass through without
 * validation. No constructor is declared, so a new draft starts with every field null until its
 * setters run. Unlike the player bean, it does not implement Serializable.
 */
package moudle.cj.common.dataCore.pojo.video;

/**
 * 视频上传实体
 */
public class VideoUploadDraftsBean {

    /**
     * 输入的商品名称
     */
    private String productNameInput;

    /**
     * 选择的分类
     */
    private String selectCategory;

    /**
     * 说明
     */
    private String productIntroduceInput;

    /**
     * 商品链接
     */
    private String productLinkInput;

    /**
     * 来源
     */
    private String selectOrigin;

    /**
     * 视频路径
     */
    private String videoPath;

    public String getSelectOrigin() {
        return selectOrigin;
    }

    public void setSelectOrigin(String selectOrigin) {
        this.selectOrigin = selectOrigin;
    }

    public String getSelectCategory() {
        return selectCategory;
    }

    public void setSelectCategory(String selectCategory) {
        this.selectCategory = selectCategory;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getProductIntroduceInput() {
        return productIntroduceInput;
    }

    public void setProductIntroduceInput(String productIntroduceInput) {
        this.productIntroduceInput = productIntroduceInput;
    }

    public String getProductNameInput() {
        return productNameInput;
    }

    public void setProductNameInput(String productNameInput) {
        this.productNameInput = productNameInput;
    }

    public String getProductLinkInput() {
        return productLinkInput;
    }

    public void setProductLinkInput(String productLinkInput) {
        this.productLinkInput = productLinkInput;
    }
}
