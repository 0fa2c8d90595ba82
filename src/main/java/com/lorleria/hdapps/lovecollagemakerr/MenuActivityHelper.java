/*
 * Holds the crop folder, the gallery picker start and the path of the last crop, all as static
 * members. CropRotateActivity writes into cropFolder and sets cropImgPath, which other screens
 * then read through getCropImgPath.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;

/**
 * The picker for a gallery photo, and the folder of cropped images that CropRotateActivity writes.
 */
public class MenuActivityHelper {

    /**
     * Static, so the value is shared by every screen in the process and is lost when the process
     * ends.
     */
    static String cropImgPath;

    static File cropFolder(Context context) {
        return new File(context.getExternalFilesDir(null), "cropped");
    }

    public static void deleteFolder(Context context) {
        // listFiles gives null when the folder does not exist yet, so that case deletes nothing.
        File[] files = cropFolder(context).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only the files directly in the folder are removed; a failed delete is ignored.
                file.delete();
            }
        }
    }

    public static void callGalleryApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image comes back to this activity's onActivityResult under request code 201.
        activity.startActivityForResult(intent, 201);
    }

    /**
     * The image that the crop screen wrote last, or null before any.
     */
    public static String getCropImgPath() {
        return cropImgPath;
    }
}
