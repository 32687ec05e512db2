package com.cj.dropshipping.dataCore.bean.events;

/**
 * The favourite state of the video of this product changed.
 */
public class VideoFaveriteChangeEvent {
    private final String productId;
    private final boolean favorite;

    public VideoFaveriteChangeEvent(String productId, boolean favorite) {
        this.productId = productId;
        this.favorite = favorite;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
