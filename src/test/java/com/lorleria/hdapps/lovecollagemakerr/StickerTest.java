/*
 * Robolectric tests of the editor's stickers: the add-text dialog, whose write, colour and font
 * pages sit in a ViewFlipper, and logos picked in the Logos screen. Both end as views added to the
 * canvas layout, which sticker() finds by type. The text test also checks the shared static
 * Util.FONTPOS and Util.typeface, which the font list sets and both the preview and the sticker
 * must use.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lorleria.hdapps.lovecollagemakerr.colorpicker.ColorPicker;
import com.lorleria.hdapps.lovecollagemakerr.horizontallistview.HorizontalListView;
import com.lorleria.hdapps.lovecollagemakerr.logotabs.Logos;
import com.lorleria.hdapps.lovecollagemakerr.stickerview.StickerImageView;
import com.lorleria.hdapps.lovecollagemakerr.stickerview.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /**
     * Returns the first direct child of the canvas of the given type, or null if there is none;
     * nested views are not searched.
     */
    private static <T extends View> T sticker(BackChangerActivity editor, Class<T> type) {
        ViewGroup canvas = (ViewGroup) editor.findViewById(R.id.canvasLayout);
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (type.isInstance(canvas.getChildAt(i))) {
                return type.cast(canvas.getChildAt(i));
            }
        }
        return null;
    }

    private static Dialog textDialog(BackChangerActivity editor) {
        editor.findViewById(R.id.addText).performClick();
        AppFlow.idle();
        // The dialog is taken as the latest one shown, so no other dialog may open between the
        // click and this call.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tickAddsTheTextInThePickedColourAndFont() {
        BackChangerActivity editor = AppFlow.openEditor();
        Dialog dialog = textDialog(editor);
        ViewFlipper pages = (ViewFlipper) dialog.findViewById(R.id.viewFlipper);
        TextView preview = (TextView) dialog.findViewById(R.id.previewTextview);
        ((EditText) dialog.findViewById(R.id.editText)).setText("Love");
        // The preview follows the typed text without any button press.
        assertEquals("Love", preview.getText().toString());

        dialog.findViewById(R.id.textColorBtn).performClick();
        assertEquals(1, pages.getDisplayedChild());
        ColorPicker picker = (ColorPicker) dialog.findViewById(R.id.colorPicker);
        // Comes before getWidth() is read, which is 0 until the picker has been laid out.
        AppFlow.idle();
        // A touch two thirds across the top row is expected to pick opaque blue, 0xFF0000FF, and
        // to recolour the preview at once.
        AppFlow.touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() * 2 / 3f, 0);
        AppFlow.touch(picker, MotionEvent.ACTION_UP, picker.getWidth() * 2 / 3f, 0);
        assertEquals(0xFF0000FF, picker.getColor());
        assertEquals(0xFF0000FF, preview.getCurrentTextColor());

        dialog.findViewById(R.id.setFontBtn).performClick();
        assertEquals(2, pages.getDisplayedChild());
        HorizontalListView fonts = (HorizontalListView) dialog.findViewById(R.id.hlv);
        assertEquals(35, fonts.getAdapter().getCount());
        // Position 22 picks the font file numbered 23, so the file names count from 1.
        fonts.performItemClick(null, 22, 22);
        assertEquals("fonts/font_23.otf", Util.FONTPOS);
        assertSame(Util.typeface, preview.getTypeface());
        dialog.findViewById(R.id.writeTextBtn).performClick();
        assertEquals(0, pages.getDisplayedChild());

        // Tick must add one text sticker carrying the dialog's text, colour and typeface, then
        // close the dialog.
        dialog.findViewById(R.id.tickBtn).performClick();
        StickerTextView text = sticker(editor, StickerTextView.class);
        assertEquals("Love", text.getText().toString());
        assertEquals(0xFF0000FF, text.getCurrentTextColor());
        assertSame(Util.typeface, text.getTypeface());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void tickWithoutTextAddsNothing() {
        BackChangerActivity editor = AppFlow.openEditor();
        Dialog dialog = textDialog(editor);
        // With no text entered, tick only toasts and leaves the dialog open.
        dialog.findViewById(R.id.tickBtn).performClick();
        assertEquals("Enter some text", ShadowToast.getTextOfLatestToast());
        assertNull(sticker(editor, StickerTextView.class));
        // Cross closes the dialog without adding anything.
        dialog.findViewById(R.id.crossBtn).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void pickedLogoIsAddedAsAStickerThatMoves() {
        BackChangerActivity editor = AppFlow.openEditor();
        editor.findViewById(R.id.categoryBtn).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Logos.class.getName(), started.intent.getComponent().getClassName());
        Logos logos = AppFlow.open(Logos.class, started.intent);
        GridView grid = (GridView) logos.findViewById(R.id.grid);
        // Of the three logos, item 1 returns the asset path logos/logo_2.png under the LOGOINDEX
        // extra, so here too the names count from 1.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        Intent result = shadowOf(logos).getResultIntent();
        assertEquals("logos/logo_2.png", result.getStringExtra("LOGOINDEX"));

        // Delivering that result to the editor adds a logo sticker, whose bitmap the test expects
        // to be 80 px wide.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, result);
        StickerImageView logo = sticker(editor, StickerImageView.class);
        assertEquals(80, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());

        AppFlow.idle();
        // Moving the finger by (30,20) within the sticker must shift its translation by the same
        // amounts, within half a pixel.
        AppFlow.touch(logo, MotionEvent.ACTION_DOWN, 10, 10);
        AppFlow.touch(logo, MotionEvent.ACTION_MOVE, 40, 30);
        AppFlow.touch(logo, MotionEvent.ACTION_UP, 40, 30);
        assertEquals(30, logo.getTranslationX(), 0.5);
        assertEquals(20, logo.getTranslationY(), 0.5);
    }
}
