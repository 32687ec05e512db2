package com.cj.dropshipping.view.text;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * Laid over a link so the link keeps its colour but loses its underline.
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
