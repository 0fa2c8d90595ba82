/*
 * Runs as a single Robolectric test with no assertions. It finds the launcher class by name from
 * the package's launch intent and builds it through the full start sequence. The test fails only
 * if a step throws, such as a missing launcher, a label view that is not a TextView, or a file
 * that cannot be written.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The app's start: mvn -q test -Dtest=StartApp. Opens the manifest's launcher activity, prints
 * the home screen's button labels and writes a screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity; a null
        // launch intent would already fail at getComponent.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are laid out before the drawing below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Application: " + activity.getApplication().getClass().getSimpleName());
        for (int id : new int[]{R.id.tvForGoToFrame, R.id.tvforGoToGallery, R.id.tvForRateMe}) {
            System.out.println("Button: " + ((TextView) activity.findViewById(id)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and the target folder must already exist,
        // as it does under Maven.
        FileOutputStream out = new FileOutputStream("target/home.png");
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: target/home.png");
    }
}
