/*
 * Lets the user crop and turn one picture before it goes into a collage. onCreate decodes the
 * picture named by the intent's data into the bitmap field and hands it to the CropView. Each
 * Rotate press replaces that bitmap with a turned copy, which also clears the dragged rectangle.
 * Done asks the CropView for the rectangle in bitmap pixels, writes that part as a PNG and records
 * its path in MenuActivityHelper.cropImgPath before finishing. The caller reads that static path,
 * not the result intent, which carries no data.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picture given as the intent's data, turns it in 90-degree steps and crops it to the
 * rectangle that the user drags (the whole picture when none is dragged). Done writes the result
 * into the cropped-images folder, names it in MenuActivityHelper and finishes with RESULT_OK.
 */
public class CropRotateActivity extends Activity implements View.OnClickListener {

    /**
     * The picture as currently turned; every rotate replaces it, so the crop is always taken from
     * the latest copy.
     */
    private Bitmap bitmap;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_rotate);
        cropView = (CropView) findViewById(R.id.cropView);
        try {
            InputStream in = getContentResolver().openInputStream(getIntent().getData());
            // A stream that is not an image makes decodeStream return null, which the check below
            // handles like a failed open.
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after a failed open or decode; finishing here keeps the buttons from ever
        // working on a null bitmap.
        if (bitmap == null) {
            finish();
            return;
        }
        cropView.setImageBitmap(bitmap);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        findViewById(R.id.rotateBtn).setOnClickListener(this);
        findViewById(R.id.doneBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rotateBtn:
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // Turning by 90 degrees swaps the sides, so a 300x200 picture becomes 200x300;
                // filter is true for smooth resampling.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // setImageBitmap also empties the rectangle, since its view coordinates were drawn
                // over the old orientation.
                cropView.setImageBitmap(bitmap);
                break;

            case R.id.doneBtn:
                // Always a non-empty rectangle inside the bitmap, so createBitmap below gets valid
                // bounds.
                Rect r = cropView.cropRect(bitmap);
                Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
                File folder = MenuActivityHelper.cropFolder(this);
                folder.mkdirs();
                // Millisecond time in the name keeps each crop a new file in the folder.
                File file = new File(folder, "crop_" + System.currentTimeMillis() + ".png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    // The path and RESULT_OK are set only after the PNG is written; on an
                    // IOException the result stays cancelled, which is the default for an
                    // Activity.
                    MenuActivityHelper.cropImgPath = file.getAbsolutePath();
                    setResult(RESULT_OK);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finish();
                break;

            case R.id.cancelBtn:
                finish();
                break;
        }
    }

    /**
     * The picture with the rectangle that the user drags over it.
     */
    public static class CropView extends ImageView {

        /**
         * Kept in view coordinates and unsorted: left/top is where the finger went down and
         * right/bottom is where it is now, so it may be inverted.
         */
        private final RectF rect = new RectF();
        private final Paint paint = new Paint();

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.YELLOW);
        }

        @Override
        public void setImageBitmap(Bitmap bm) {
            // Cleared before the new bitmap is shown, so cropRect falls back to the whole picture
            // until the user drags again.
            rect.setEmpty();
            super.setImageBitmap(bm);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A new press starts a zero-size rectangle at the finger; every later event moves
                // only its far corner.
                rect.set(event.getX(), event.getY(), event.getX(), event.getY());
            } else {
                rect.right = event.getX();
                rect.bottom = event.getY();
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // A sorted copy draws correctly when the drag goes up or left, while the field keeps
            // its start corner.
            RectF sorted = new RectF(rect);
            sorted.sort();
            canvas.drawRect(sorted, paint);
        }

        /**
         * The dragged rectangle in the picture's pixels, or the whole picture.
         */
        Rect cropRect(Bitmap picture) {
            // Worked example: with an image matrix that scales by 2 and has no offset, a drag from
            // (40,20) to (240,120) becomes (20,10,120,60) in bitmap pixels. An empty rectangle, or
            // one wholly outside the picture, gives the whole picture instead. One partly outside
            // is clipped by intersect, which changes out in place, so (-10,5,50,50) becomes
            // (0,5,50,50).
            Rect whole = new Rect(0, 0, picture.getWidth(), picture.getHeight());
            RectF r = new RectF(rect);
            r.sort();
            Matrix inverse = new Matrix();
            getImageMatrix().invert(inverse);
            inverse.mapRect(r);
            Rect out = new Rect();
            r.round(out);
            return !out.isEmpty() && out.intersect(whole) ? out : whole;
        }
    }
}
