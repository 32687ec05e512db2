/*
 * Passes each image request from the gallery picker's ImageEngine interface to Glide, scoped to
 * the Context it is given. createGlideEngine hands out one shared instance.
 */
package com.cj.dropshipping.general.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Loads the pictures and video frames of PictureSelector's gallery with Glide.
 */
public class GlideVideoEngine implements ImageEngine {
    /**
     * Created on the first call to createGlideEngine and reused afterwards; the engine keeps no
     * other state.
     */
    private static GlideVideoEngine instance;

    public static GlideVideoEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideVideoEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // override asks Glide for an image of maxWidth by maxHeight pixels, in place of the
        // ImageView's measured size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // asBitmap decodes a still bitmap, so an animated source shows a single frame, and
        // centerCrop fills the view by trimming whatever overflows.
        Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pauses the requests Glide tracks for this Context; resumeRequests below restarts them.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
