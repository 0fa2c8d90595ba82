/*
 * Keeps a stack of photos above a frame image and lets touch place them. Each photo's matrix maps
 * bitmap pixels to view pixels, onDraw paints them in list order, and photoAt inverts the matrices
 * to hit-test. lastX and lastY hold the previous pointer-0 position, and lastDistance and
 * lastAngle hold the previous two-finger span. They are updated on every event so that each move
 * applies only the change since then. BackChangerActivity is told on press and release.
 */
package com.lorleria.hdapps.lovecollagemakerr.dragView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.lorleria.hdapps.lovecollagemakerr.BackChangerActivity;

import java.util.ArrayList;

/**
 * Draws its image (the frame) and the photos over it. A touch selects the topmost photo under the
 * finger; one finger moves it, two fingers scale and turn it. While a finger is down this view is
 * raised over the frame, so the whole photo shows.
 */
public class DraggableImageView extends ImageView {

    /**
     * List order is drawing order: the last one is on top and is hit first.
     */
    private final ArrayList<DraggableBitmap> overlays = new ArrayList<DraggableBitmap>();
    /**
     * Index of the selected photo in overlays, or -1 for none.
     */
    private int active = -1;
    private float lastX, lastY, lastDistance, lastAngle;

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the photo centred on the view and selects it; returns its index.
     */
    public int addOverlayBitmap(DraggableBitmap bitmap) {
        // Example: a 60x40 photo in a 480x800 view is moved by (210,380). Called before layout,
        // the view's size is 0 and the photo sits up and left of the origin.
        bitmap.matrix.setTranslate((getWidth() - bitmap.bitmap.getWidth()) / 2f,
                (getHeight() - bitmap.bitmap.getHeight()) / 2f);
        overlays.add(bitmap);
        // The newest photo becomes the selected one.
        active = overlays.size() - 1;
        invalidate();
        return active;
    }

    /**
     * 0 while a photo is selected, -1 when none is.
     */
    public int ActiveBitmap() {
        // Tells only whether a photo is selected; it never returns the index.
        return active < 0 ? -1 : 0;
    }

    public void removeAll() {
        overlays.clear();
        active = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DraggableBitmap overlay : overlays) {
            canvas.drawBitmap(overlay.bitmap, overlay.matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press on empty space selects nothing, so the moves that follow change no
                // photo.
                active = photoAt(event.getX(), event.getY());
                BackChangerActivity.showInvisible(getContext());
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger sets the baseline that the first two-finger move is measured
                // from.
                lastDistance = distance(event);
                lastAngle = angle(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (active < 0) {
                    break;
                }
                Matrix matrix = overlays.get(active).matrix;
                if (event.getPointerCount() > 1) {
                    float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
                    float distance = distance(event), angle = angle(event);
                    // Example: fingers that were 100 pixels apart and are now 150 scale the photo
                    // by 1.5 about their midpoint; the turn is the change in their angle, about
                    // the same point.
                    matrix.postScale(distance / lastDistance, distance / lastDistance, midX, midY);
                    matrix.postRotate(angle - lastAngle, midX, midY);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                invalidate();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on moving the photo from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                // Returning here keeps the code below from recording pointer 0, which may be the
                // finger being lifted.
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                BackChangerActivity.showvisible(getContext());
                break;
        }
        // Records pointer 0 after every other event, so the next one-finger move uses only the
        // step since then.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private int photoAt(float x, float y) {
        // Walks from the top down, so overlapping photos give the one drawn last.
        for (int i = overlays.size() - 1; i >= 0; i--) {
            DraggableBitmap overlay = overlays.get(i);
            Matrix inverse = new Matrix();
            overlay.matrix.invert(inverse);
            float[] point = {x, y};
            // The touch is mapped back into bitmap pixels, so a scaled or turned photo is hit only
            // inside its own rectangle, left and top edges included.
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] < overlay.bitmap.getWidth()
                    && point[1] < overlay.bitmap.getHeight()) {
                return i;
            }
        }
        return -1;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Degrees from -180 to 180 of the line from finger 0 to finger 1.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
