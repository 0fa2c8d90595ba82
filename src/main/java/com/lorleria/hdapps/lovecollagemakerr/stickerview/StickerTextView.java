/*
 * Builds a text sticker from the static Util.COLOR and Util.typeface and attaches its own
 * StickerTouchListener.
 */
package com.lorleria.hdapps.lovecollagemakerr.stickerview;

import android.content.Context;
import android.widget.TextView;

import com.lorleria.hdapps.lovecollagemakerr.Util;

/**
 * A text sticker in the colour and face chosen last (Util.COLOR, Util.typeface), moved by
 * dragging and resized with two fingers.
 */
public class StickerTextView extends TextView {

    public StickerTextView(Context context) {
        super(context);
        // Read once here; changing the statics later does not recolour stickers that already
        // exist.
        setTextColor(Util.COLOR);
        setTypeface(Util.typeface);
        // setTextSize with no unit uses scaled pixels.
        setTextSize(32);
        setOnTouchListener(new StickerTouchListener());
    }
}
