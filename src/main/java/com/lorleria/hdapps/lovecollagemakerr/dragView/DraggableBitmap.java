/*
 * Pairs a photo with the matrix that places it on a DraggableImageView.
 */
package com.lorleria.hdapps.lovecollagemakerr.dragView;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * One photo on the canvas and its placement (move, scale and turn) in the view's pixels.
 */
public class DraggableBitmap {

    final Bitmap bitmap;
    final Matrix matrix = new Matrix();

    public DraggableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
