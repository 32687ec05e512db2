package com.cj.dropshipping.fuction.htmltext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;


/**
 * Images inside chat HTML: each &lt;img&gt; gets an empty drawable at once and its picture when
 * Glide has loaded it, scaled to the text view's width; the text view is then laid out again.
 */
public class ImageGetterUtils {

    public static Html.ImageGetter getImageGetter(final Context context, final TextView textView) {
        return source -> {
            final LevelListDrawable drawable = new LevelListDrawable();
            Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (max > 0 && width > max) {
                        height = height * max / width;
                        width = max;
                    }
                    Drawable picture = new BitmapDrawable(context.getResources(), resource);
                    drawable.addLevel(1, 1, picture);
                    drawable.setBounds(0, 0, width, height);
                    drawable.setLevel(1);
                    textView.setText(textView.getText());
                }
            });
            return drawable;
        };
    }

    /**
     * Tags Html does not know (the detail pages' own) are left out of the text.
     */
    public static Html.TagHandler getDetailTagHandler(Context context) {
        return (opening, tag, output, xmlReader) -> {
        };
    }
}
