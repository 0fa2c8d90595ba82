/*
 * Turns a list of image addresses into a grid of fixed-height cells that Universal Image Loader
 * fills. Cells are reused through convertView.
 */
package com.lorleria.hdapps.lovecollagemakerr.appgallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shows each image address (file://, assets://) through the image loader.
 */
public class ImageGridAdapter extends ArrayAdapter<String> {

    public ImageGridAdapter(Context context, List<String> imageUris) {
        super(context, 0, imageUris);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused cell keeps its layout parameters and scale type, so they are set only when a
        // new view is made.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(getContext());
            // Each cell fills its column and is 300 pixels high; CENTER_CROP fills that box and
            // cuts what overflows.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 300));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // ImageLoader has to be initialised before this runs, or displayImage throws.
        ImageLoader.getInstance().displayImage(getItem(position), view);
        return view;
    }
}
