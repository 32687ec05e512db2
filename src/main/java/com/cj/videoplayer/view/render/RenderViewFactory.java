package com.cj.videoplayer.view.render;

import android.content.Context;

/**
 * Makes the view a VideoView draws its video on.
 */
public abstract class RenderViewFactory {

    public abstract TextureRenderView createRenderView(Context context);

    /**
     * The plain form: the video fitted inside the player.
     */
    public static RenderViewFactory fit() {
        return new RenderViewFactory() {
            @Override
            public TextureRenderView createRenderView(Context context) {
                return new TextureRenderView(context, false);
            }
        };
    }
}
