/*
 * Loads a banner item's picture into an ImageView using Glide. It prefers the app image URL and
 * falls back to the web image URL, sends a referer header with the request and rounds the corners.
 * Nothing is loaded when the context is null or fails the activity status check.
 */
package com.cj.dropshipping.general.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.cj.dropshipping.dataCore.bean.realm.IndexBannerBean;
import com.youth.banner.loader.ImageLoader;

import moudle.cj.common.custom.transform.GlideRoundTransform;

public class BannerGlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object o, ImageView imageView) {
        // Every banner object must be an IndexBannerBean, because any other type throws
        // ClassCastException here.
        IndexBannerBean banner = (IndexBannerBean) o;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        String strLoadUrl = banner.getAppImg();
        // The web image is used only when the app image is null or empty.
        if(TextUtils.isEmpty(strLoadUrl)){
            strLoadUrl=banner.getWebImg();
        }
        //Glide 加载图片简单用法
        if (null != context && moudle.cj.common.utils.ImageLoader.checkActivityStatusOk(context)) {
            // The referer header is attached lazily through LazyHeaders, so the image request
            // carries it.
            GlideUrl glideUrl = new GlideUrl(strLoadUrl, new LazyHeaders.Builder()
                    .addHeader("referer", "https://app-client.example/")
                    .build());

            // Decodes the image as a bitmap and applies a corner radius of 6 before it is placed
            // into the view.
            Glide.with(context).asBitmap()
                    .load(glideUrl)
                    .transform(new GlideRoundTransform(6))
                    .into(imageView);
        }
    }

}
