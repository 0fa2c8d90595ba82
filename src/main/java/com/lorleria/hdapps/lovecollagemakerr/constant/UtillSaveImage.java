/*
 * Saves finished collages as JPEG files in a shared Pictures subfolder and registers each new file
 * with the media scanner. folder() is also used by the saved-work grid to list them.
 */
package com.lorleria.hdapps.lovecollagemakerr.constant;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UtillSaveImage {

    /**
     * The saved collages' folder on external storage.
     */
    public static File folder() {
        // Pictures directory on shared external storage, so other apps can see the files.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "LoveCollageMaker");
    }

    /**
     * Writes the bitmap as a new time-stamped JPEG in the folder and tells the media scanner.
     */
    public static void saveReal(Bitmap bitmap, Context context) {
        File folder = folder();
        // The mkdirs result is ignored; a missing folder makes createTempFile throw, which is
        // caught below.
        folder.mkdirs();
        try {
            // Local time as year, month and day, then hour, minute and second.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // createTempFile adds random characters, so two saves in one second get two files.
            File file = File.createTempFile("Collage_" + timeStamp + "_", ".jpg", folder);
            FileOutputStream out = new FileOutputStream(file);
            // JPEG keeps no alpha, so transparent parts come out as a solid colour; quality is 95
            // out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            // The scan makes the file show in gallery apps; no callback is given.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        } catch (IOException e) {
            // The failure is only logged, so the caller cannot tell whether anything was saved.
            e.printStackTrace();
        }
    }
}
