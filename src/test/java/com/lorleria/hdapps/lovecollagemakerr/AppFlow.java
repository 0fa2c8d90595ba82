/*
 * Drives the app's screens under Robolectric the way a user would. Activities are opened fully,
 * and the main looper is drained after each step so posted work runs. Started intents are read
 * back from the shadows and answered by hand, so each step gets its next intent from the one
 * before. addPhoto goes through the gallery pick, the crop screen and the editor's result handling
 * in that order.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the app's screens as a user does, for the tests.
 */
class AppFlow {

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup moves the activity through create, start and resume and makes it visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task posted to the main looper so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 250 times, 20 ms apart, so about 5 seconds, draining the looper between
        // tries; the assert fails the test if the condition is still false.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.call());
    }

    /**
     * Taps thumbnail 'position' of the chooser's shown tab and opens the editor it starts.
     */
    static BackChangerActivity tapFrame(Activity chooser, int position) {
        // Every row tab's fragment has a grid with this id, so the tab shown decides which one is
        // found.
        RecyclerView grid = (RecyclerView) chooser.findViewById(R.id.girlRecycler);
        grid.scrollToPosition(position);
        // A real measure and layout make the RecyclerView create holders for the item scrolled to,
        // which findViewHolderForAdapterPosition needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tap only records the intent it would start; opening that intent is what brings up
        // the editor.
        return open(BackChangerActivity.class, shadowOf(chooser).getNextStartedActivity());
    }

    static BackChangerActivity openEditor() {
        // A new chooser shows the single-row tab first.
        return tapFrame(open(Fragmenter.class, null), 0);
    }

    static File picture(String name, Bitmap bitmap) throws Exception {
        // Written to the app's cache directory so the picker answer can use a file address.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Gallery button and the picker's answer: returns the crop screen's intent.
     */
    static Intent pick(BackChangerActivity editor, File picture) {
        editor.findViewById(R.id.phonegalleryBtn).performClick();
        ShadowActivity shadow = shadowOf(editor);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // Answers the picker with the file as the chosen image, which makes the editor start the
        // crop screen for a result.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return shadow.getNextStartedActivityForResult().intent;
    }

    static CropRotateActivity cropDone(Intent crop) {
        CropRotateActivity cropper = open(CropRotateActivity.class, crop);
        cropper.findViewById(R.id.doneBtn).performClick();
        return cropper;
    }

    static void addPhoto(final BackChangerActivity editor) throws Exception {
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // An opaque green 60x40 photo.
        photo.eraseColor(0xFF00AA00);
        Intent crop = pick(editor, picture("photo.png", photo));
        // The result intent is null: the crop's path travels through
        // MenuActivityHelper.cropImgPath, not through data.
        shadowOf(editor).receiveResult(crop, shadowOf(cropDone(crop)).getResultCode(), null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the editor sets savebool.
                return editor.savebool;
            }
        });
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both 0, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
