/*
 * Gives each image sticker its own StickerTouchListener, so each keeps its own finger positions
 * and scale.
 */
package com.lorleria.hdapps.lovecollagemakerr.stickerview;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image sticker, moved by dragging and resized with two fingers.
 */
public class StickerImageView extends ImageView {

    public StickerImageView(Context context) {
        super(context);
        setOnTouchListener(new StickerTouchListener());
    }
}
