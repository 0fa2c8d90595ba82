/*
 * Moves and resizes the view it is attached to through translation and scale properties, so the
 * layout position stays as it was. It keeps the last screen position and finger span between
 * events and updates them on every event.
 */
package com.lorleria.hdapps.lovecollagemakerr.stickerview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a sticker with one finger and resizes it with two.
 */
class StickerTouchListener implements View.OnTouchListener {

    /**
     * Screen coordinates are used for the drag because the view moves under the finger, which
     * would shift view-local ones.
     */
    private float lastX, lastY, lastDistance;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger sets the span that the first resize is measured from.
                lastDistance = distance(v, event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float distance = distance(v, event);
                    // Example: a span that goes from 200 to 300 screen pixels multiplies the scale
                    // by 1.5.
                    v.setScaleX(v.getScaleX() * distance / lastDistance);
                    // Y copies X, so the sticker keeps its aspect ratio.
                    v.setScaleY(v.getScaleX());
                    lastDistance = distance;
                } else {
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                }
                break;
        }
        // Recorded on every event, the press included, so each drag step moves the view by the
        // finger's change only.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /**
     * The fingers' distance on the screen: the view's own coordinates shrink as it grows.
     */
    private static float distance(View v, MotionEvent event) {
        return v.getScaleX() * (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
