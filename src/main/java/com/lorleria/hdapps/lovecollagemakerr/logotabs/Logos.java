/*
 * Lists the files under assets/logos and shows them in a grid through ImageGridAdapter. A tap
 * returns the chosen one to the caller and finishes.
 */
package com.lorleria.hdapps.lovecollagemakerr.logotabs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorleria.hdapps.lovecollagemakerr.R;
import com.lorleria.hdapps.lovecollagemakerr.appgallery.ImageGridAdapter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The logo images shipped under assets/logos. A tap hands back the image's asset path as
 * LOGOINDEX.
 */
public class Logos extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_grid);
        // paths and uris are filled together, so a grid position indexes both.
        final ArrayList<String> paths = new ArrayList<String>();
        ArrayList<String> uris = new ArrayList<String>();
        try {
            // An IOException stops the loop, and the grid shows whatever was listed before it.
            for (String name : getAssets().list("logos")) {
                paths.add("logos/" + name);
                uris.add("assets://logos/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(new ImageGridAdapter(this, uris));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extra is a path inside assets, "logos/" and the file name, which the caller
                // can open through its AssetManager.
                setResult(RESULT_OK, new Intent().putExtra("LOGOINDEX", paths.get(position)));
                finish();
            }
        });
    }
}
