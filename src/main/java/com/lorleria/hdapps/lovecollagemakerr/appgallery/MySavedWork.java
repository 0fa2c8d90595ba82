/*
 * Lists the saved collages' folder, orders the files by modification time with the newest first,
 * and shows them as file addresses in a grid.
 */
package com.lorleria.hdapps.lovecollagemakerr.appgallery;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.lorleria.hdapps.lovecollagemakerr.R;
import com.lorleria.hdapps.lovecollagemakerr.constant.UtillSaveImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The saved collages, newest first.
 */
public class MySavedWork extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_grid);
        // listFiles gives null when the folder is missing, which leaves the grid empty.
        File[] files = UtillSaveImage.folder().listFiles();
        ArrayList<String> uris = new ArrayList<String>();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // b is compared before a to sort in descending order; Long.compare avoids the
                    // overflow that subtracting the times could cause.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                uris.add("file://" + file.getAbsolutePath());
            }
        }
        ((GridView) findViewById(R.id.grid)).setAdapter(new ImageGridAdapter(this, uris));
    }
}
