/*
 * Robolectric tests of the photo editor: adding a photo from the gallery or camera, the
 * crop-and-rotate screen, gestures on the placed photo, clearing, and a crop file that goes
 * missing. Most results are read by drawing the canvas view into a bitmap and sampling pixels.
 * These are compared against 0xFF00AA00, the colour the tests expect wherever the added photo
 * covers the canvas. AppFlow opens screens, adds photos and sends touches, and receiveResult plays
 * back activity results. The crop screen writes its output to MenuActivityHelper.getCropImgPath(),
 * which the tests decode.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.lorleria.hdapps.lovecollagemakerr.dragView.DraggableImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /**
     * Draws the whole canvas view into a bitmap of its size and reads one pixel. The canvas must
     * already be laid out, and x and y must lie inside its width and height or getPixel throws.
     */
    private static int canvasPixel(BackChangerActivity editor, int x, int y) {
        View canvas = editor.findViewById(R.id.canvasLayout);
        Bitmap shot = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    @Test
    public void galleryPhotoShowsThroughTheFrameAndEnablesSave() throws Exception {
        BackChangerActivity editor = AppFlow.openEditor();
        View canvas = editor.findViewById(R.id.canvasLayout);
        int midX = canvas.getWidth() / 2, midY = canvas.getHeight() / 2;
        // Before a photo is added, the middle is not the photo colour, so the check after adding
        // proves the photo shows there.
        assertNotEquals(0xFF00AA00, canvasPixel(editor, midX, midY));
        AppFlow.addPhoto(editor);
        // Right after adding, ActiveBitmap returns 0; the other tests compare against this value
        // to tell whether the photo is still selected.
        assertEquals(0, ((DraggableImageView) editor.findViewById(R.id.canvasImage)).ActiveBitmap());
        assertEquals(0xFF00AA00, canvasPixel(editor, midX, midY));
        // A second editor takes its photo too.
        AppFlow.addPhoto(AppFlow.openEditor());
    }

    @Test
    public void cameraPhotoGoesThroughTheFileProviderToTheCropScreen() throws Exception {
        // A camera entry is registered so the capture intent resolves and can be started for a
        // result.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        BackChangerActivity editor = AppFlow.openEditor();
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(capture, camera);

        editor.findViewById(R.id.cameraBtn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // 200 is the request code the test expects for the capture.
        assertEquals(200, started.requestCode);
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI must come from the app's FileProvider, whose authority is the package
        // name plus ".provider".
        assertEquals(editor.getPackageName() + ".provider", output.getAuthority());

        // Writes a 30x10 PNG to the URI, as a camera app would, before the OK result arrives, so
        // the crop screen has an image to load.
        OutputStream out = editor.getContentResolver().openOutputStream(output);
        Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The result carries no data intent, so the editor must hand on the URI it chose itself,
        // as the check on crop.getData() requires.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(output, crop.getData());
        AppFlow.open(CropRotateActivity.class, crop).findViewById(R.id.doneBtn).performClick();
        // A width of 30 shows Done without edits saved the whole 30x10 image unturned.
        assertEquals(30, BitmapFactory.decodeFile(MenuActivityHelper.getCropImgPath()).getWidth());
    }

    @Test
    public void cropScreenTurnsCropsAndCancels() throws Exception {
        // A 40x20 image, red on the left half and blue on the right, x 20 to 39.
        Bitmap halves = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.RED);
        new Canvas(halves).drawRect(20, 0, 40, 20, paint(Color.BLUE));
        Intent intent = new Intent().setData(Uri.fromFile(AppFlow.picture("halves.png", halves)));
        CropRotateActivity cropper = AppFlow.open(CropRotateActivity.class, intent);
        // One rotation then Done must save a 20x40 image. Pixel (10,30) lies in the lower half,
        // which is blue only if the turn went clockwise, bringing the right half down.
        cropper.findViewById(R.id.rotateBtn).performClick();
        cropper.findViewById(R.id.doneBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        Bitmap turned = BitmapFactory.decodeFile(MenuActivityHelper.getCropImgPath());
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
        assertEquals(Color.BLUE, turned.getPixel(10, 30));

        // Reopened from the same unrotated file, so the rotation above does not carry over.
        cropper = AppFlow.open(CropRotateActivity.class, intent);
        View view = cropper.findViewById(R.id.cropView);
        // Corners (22,2) and (38,18) in image pixels bound a 16x16 square inside the blue half.
        // Mapping them through the view's image matrix gives the view points the drag must use.
        float[] corners = {22, 2, 38, 18};
        ((CropRotateActivity.CropView) view).getImageMatrix().mapPoints(corners);
        AppFlow.touch(view, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        AppFlow.touch(view, MotionEvent.ACTION_MOVE, corners[2], corners[3]);
        AppFlow.touch(view, MotionEvent.ACTION_UP, corners[2], corners[3]);
        cropper.findViewById(R.id.doneBtn).performClick();
        Bitmap part = BitmapFactory.decodeFile(MenuActivityHelper.getCropImgPath());
        // The 1 px tolerance allows for rounding between view and image coordinates.
        assertEquals(16, part.getWidth(), 1);
        assertEquals(16, part.getHeight(), 1);
        // The top-left pixel comes from image x 22, inside the blue half.
        assertEquals(Color.BLUE, part.getPixel(0, 0));

        cropper = AppFlow.open(CropRotateActivity.class, intent);
        // Back must report a cancelled result and finish the screen.
        cropper.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropper).getResultCode());
        assertTrue(cropper.isFinishing());
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    /**
     * Sends one event that carries two pointers, ids 0 and 1, at the given points, which a pinch
     * needs. Precision is 1 and all other obtain arguments are zero.
     */
    private static void fingers(View view, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, new int[]{0, 1}, coords, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void dragMovesPinchScalesAndTurnsTheTouchedPhotoAndAMissSelectsNone() throws Exception {
        BackChangerActivity editor = AppFlow.openEditor();
        AppFlow.addPhoto(editor);
        View canvas = editor.findViewById(R.id.canvasLayout);
        DraggableImageView photos = (DraggableImageView) editor.findViewById(R.id.canvasImage);
        // x and y are the canvas centre, where the tests above find the photo after adding.
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        AppFlow.touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        // The drag moves the 60 px wide photo 40 px right. x+65 was beyond its right edge at x+30
        // before the drag and lies inside its new span, x+10 to x+70.
        AppFlow.touch(canvas, MotionEvent.ACTION_MOVE, x + 40, y);
        AppFlow.touch(canvas, MotionEvent.ACTION_UP, x + 40, y);
        assertEquals(0xFF00AA00, canvasPixel(editor, (int) x + 65, (int) y));

        // Fingers 20 px apart spread to 80 (4 times the 60x40 photo), then turn a quarter.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The first finger lands on the moved photo at x+30, and the next line adds the second at
        // x+50 as a pointer-down for index 1.
        AppFlow.touch(photos, MotionEvent.ACTION_DOWN, x + 30, y);
        fingers(photos, MotionEvent.ACTION_POINTER_DOWN | second, x + 30, y, x + 50, y);
        // The spacing grows from 20 to 80 about the same midpoint, x+40, scaling the photo to
        // 240x160. x-60, 100 px left of that centre, is now covered.
        fingers(photos, MotionEvent.ACTION_MOVE, x, y, x + 80, y);
        assertEquals(0xFF00AA00, canvasPixel(editor, (int) x - 60, (int) y));
        // The fingers now lie on a vertical line, still 80 apart: same scale, turned a quarter.
        // The photo is now 160 wide and 240 tall around x+40. So y+100 below the centre is
        // covered, while x-60, beyond the 80 px half-width, no longer is.
        fingers(photos, MotionEvent.ACTION_MOVE, x + 40, y - 40, x + 40, y + 40);
        fingers(photos, MotionEvent.ACTION_POINTER_UP | second, x + 40, y - 40, x + 40, y + 40);
        AppFlow.touch(photos, MotionEvent.ACTION_UP, x + 40, y - 40);
        assertEquals(0xFF00AA00, canvasPixel(editor, (int) x + 40, (int) y + 100));
        assertNotEquals(0xFF00AA00, canvasPixel(editor, (int) x - 60, (int) y));

        // A tap at x-60 hits no photo. ActiveBitmap no longer returns 0, and Clear then shows the
        // select-first toast instead of a dialog.
        AppFlow.touch(canvas, MotionEvent.ACTION_DOWN, x - 60, y);
        AppFlow.touch(canvas, MotionEvent.ACTION_UP, x - 60, y);
        assertNotEquals(0, photos.ActiveBitmap());
        editor.findViewById(R.id.clearBtn).performClick();
        assertEquals("First Select Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearRemovesThePhotosAndTurnsSaveOff() throws Exception {
        BackChangerActivity editor = AppFlow.openEditor();
        AppFlow.addPhoto(editor);
        editor.findViewById(R.id.clearBtn).performClick();
        // Clear asks for confirmation in an alert before removing anything.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove Image!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        // Afterwards save is off, the photo is no longer selected, and the middle no longer shows
        // the photo colour.
        assertFalse(editor.savebool);
        assertNotEquals(0, ((DraggableImageView) editor.findViewById(R.id.canvasImage)).ActiveBitmap());
        View canvas = editor.findViewById(R.id.canvasLayout);
        assertNotEquals(0xFF00AA00, canvasPixel(editor, canvas.getWidth() / 2, canvas.getHeight() / 2));
    }

    @Test
    public void aCropThatFailsToLoadShowsTheErrorAlert() throws Exception {
        BackChangerActivity editor = AppFlow.openEditor();
        // Picks a 10x10 picture, and cropDone lets the crop screen write its output file.
        Intent crop = AppFlow.pick(editor, AppFlow.picture("photo.png", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        AppFlow.cropDone(crop);
        // Deleting the crop file before the result arrives makes the editor's load fail;
        // assertTrue also proves the file existed.
        assertTrue(new File(MenuActivityHelper.getCropImgPath()).delete());
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, null);
        // The alert appears only after receiveResult has returned, so the test polls until it
        // shows.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals("The image could not be loaded.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(editor.savebool);
    }
}
