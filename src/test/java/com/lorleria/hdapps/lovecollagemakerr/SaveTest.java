/*
 * Robolectric test of saving. A save with no photo is refused. Two saves with a photo write two
 * image files of the canvas's size into UtillSaveImage.folder(), and the saved-work screen opened
 * from the home screen lists both. Grid thumbnails are filled in later, so the test waits for the
 * first one rather than checking it at once.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorleria.hdapps.lovecollagemakerr.appgallery.MySavedWork;
import com.lorleria.hdapps.lovecollagemakerr.constant.UtillSaveImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /**
     * listFiles returns null when the folder does not exist or cannot be read, which counts here
     * as no saved files.
     */
    private static int savedCount() {
        File[] files = UtillSaveImage.folder().listFiles();
        return files == null ? 0 : files.length;
    }

    @Test
    public void saveWritesTheCanvasAndMyWorkListsIt() throws Exception {
        BackChangerActivity editor = AppFlow.openEditor();
        editor.findViewById(R.id.saveBtn).performClick();
        assertEquals("First Select Image", ShadowToast.getTextOfLatestToast());
        // The refused save must not create any file.
        assertEquals(0, savedCount());

        AppFlow.addPhoto(editor);
        // MyAplication hands its display options on: the loaded photo is kept in the disk cache.
        assertNotNull(ImageLoader.getInstance().getDiskCache().get("file:///" + MenuActivityHelper.getCropImgPath()));
        editor.findViewById(R.id.saveBtn).performClick();
        assertEquals("Saved Successfully..!", ShadowToast.getTextOfLatestToast());
        // A second save of the same canvas must add a second file rather than replace the first,
        // giving the count of 2.
        editor.findViewById(R.id.saveBtn).performClick();
        File[] saved = UtillSaveImage.folder().listFiles();
        assertEquals(2, saved.length);
        View canvas = editor.findViewById(R.id.canvasLayout);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // Decodes only the bounds, not the pixels: the saved image must match the canvas view's
        // width and height.
        BitmapFactory.decodeFile(saved[0].getPath(), size);
        assertEquals(canvas.getWidth(), size.outWidth);
        assertEquals(canvas.getHeight(), size.outHeight);

        // Opened with a null intent, since only its gallery button is used.
        MainActivity home = AppFlow.open(MainActivity.class, null);
        home.findViewById(R.id.gotoGallery).performClick();
        MySavedWork work = AppFlow.open(MySavedWork.class, shadowOf(home).getNextStartedActivity());
        final GridView grid = (GridView) work.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Polls until the first grid cell shows an image, since thumbnails arrive after the
        // adapter count is already 2.
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) grid.getChildAt(0)).getDrawable() != null;
            }
        });
    }
}
