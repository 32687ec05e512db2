/*
 * Glide target for chat images. It shows the bitmap, then resizes its ImageView so the image fits
 * inside a 140dp square while keeping its aspect ratio. Images already inside the square keep
 * their own pixel size, because the code only scales down, never up.
 */
package com.cj.dropshipping.general.helper;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.cj.dropshipping.R;

/**
 * 聊天详情中的聊天图片显示
 */
public class GlideChatImageTransformation extends ImageViewTarget<Bitmap> {
    private ImageView target;//ImageView对象
    private int maxWidth; //要显示的目标imageView最大宽度
    private int maxHeight;//要显示的目标imageView最大高度

    public GlideChatImageTransformation(ImageView view) {
        super(view);
        this.target = view;
        // Both limits come from the same dimension, so the bounding box is square.
        this.maxHeight = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen140dp);
        this.maxWidth = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen140dp);
    }

    /**
     * 通过改变view的高度和宽度来使图片大小变化
     */
    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);

        float maxMeasuredWidth = maxWidth;
        float maxMeasuredHeight = maxHeight;
        float newMeasuredWidth = resource.getWidth();
        float newMeasuredHeight = resource.getHeight();

        // Each ratio says how far the bitmap is over or under the box along one axis. The larger
        // ratio is the limiting side.
        float widthRatio = newMeasuredWidth / maxMeasuredWidth;
        float heightRatio = newMeasuredHeight / maxMeasuredHeight;

        // Example with a 420px box: an 840x420 bitmap gives widthRatio 2 and heightRatio 1, so the
        // view becomes 420x210. A 200x100 bitmap has both ratios below 1 and stays 200x100.
        if (widthRatio >= heightRatio) {
            if (newMeasuredWidth > maxMeasuredWidth) {
                newMeasuredWidth = newMeasuredWidth / widthRatio;
                newMeasuredHeight = newMeasuredHeight / widthRatio;
            }
        }
        if (widthRatio < heightRatio) {
            if (newMeasuredHeight > maxMeasuredHeight) {
                newMeasuredWidth = newMeasuredWidth / heightRatio;
                newMeasuredHeight = newMeasuredHeight / heightRatio;
            }
        }
        // target is the same ImageView as the base class's view. Its existing layout params are
        // changed in place and set again so a new layout is requested.
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.height = (int) newMeasuredHeight;
        layoutParams.width = (int) newMeasuredWidth;
        target.setLayoutParams(layoutParams);
    }
}
