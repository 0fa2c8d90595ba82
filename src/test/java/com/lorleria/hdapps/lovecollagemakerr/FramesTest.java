/*
 * Checks the frame chooser and the editor it opens. Each tab's item count is checked, and a tapped
 * thumbnail is matched against its frame table entry by comparing pixels. The editor's banner
 * container and its buttons are also checked for visibility.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    private static int itemCount(Fragmenter chooser) {
        return ((RecyclerView) chooser.findViewById(R.id.girlRecycler)).getAdapter().getItemCount();
    }

    /**
     * The editor shows the frame whose border colour is that of the frame table's entry.
     */
    private static void assertFrame(BackChangerActivity editor, int frameId) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.bgImageView)).getDrawable()).getBitmap();
        Bitmap frame = BitmapFactory.decodeResource(editor.getResources(), frameId);
        // The top-left pixels must agree, so the border colour is the frame's.
        assertEquals(frame.getPixel(0, 0), shown.getPixel(0, 0));
        // After scaling the frame to the shown size, the point at the horizontal centre and one
        // sixth of the way down must have alpha 0: an opening in the frame.
        assertEquals(0, Bitmap.createScaledBitmap(frame, shown.getWidth(), shown.getHeight(), true)
                .getPixel(shown.getWidth() / 2, shown.getHeight() / 6) >>> 24);
    }

    @Test
    public void eachTabOpensTheEditorOnItsFrame() {
        Fragmenter chooser = AppFlow.open(Fragmenter.class, null);
        // The single-row tab is shown first and has 16 frames.
        assertEquals(16, itemCount(chooser));
        assertFrame(AppFlow.tapFrame(chooser, 5), Utility.singleRowColoumn[5]);

        // The click checks the tab, which replaces the fragment; idle lets the commit run before
        // the grid is read.
        chooser.findViewById(R.id.threeTab).performClick();
        AppFlow.idle();
        // 49 frames in the three-row tab; position 40 must be scrolled to before it has a holder.
        assertEquals(49, itemCount(chooser));
        assertFrame(AppFlow.tapFrame(chooser, 40), Utility.threeRowColoumn[40]);

        chooser.findViewById(R.id.doubleTab).performClick();
        AppFlow.idle();
        assertEquals(11, itemCount(chooser));
        assertFrame(AppFlow.tapFrame(chooser, 10), Utility.twoRowColoumn[10]);
    }

    @Test
    public void editorShowsTheBannerContainerAndItsButtons() {
        BackChangerActivity editor = AppFlow.openEditor();
        // The banner container must be visible as well as the editor's action buttons.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.adLayout).getVisibility());
        for (int id : new int[]{R.id.cameraBtn, R.id.phonegalleryBtn, R.id.categoryBtn, R.id.addText, R.id.saveBtn, R.id.clearBtn}) {
            assertTrue(editor.findViewById(id).isShown());
        }
    }
}
