package com.cj.videoplayer.view.render;

import android.content.Context;

/**
 * For the full-screen feed: the video fills the page, cropped at the sides.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public TextureRenderView createRenderView(Context context) {
        return new TextureRenderView(context, true);
    }
}
