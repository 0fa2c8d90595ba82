/*
 * Backs a list with drawable resource ids, showing each one in an ImageView and reusing the given
 * view when there is one.
 */
package com.lorleria.hdapps.lovecollagemakerr.horizontallistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * Shows each drawable id as an image.
 */
public class CustomArrayAdapter extends ArrayAdapter<Integer> {

    public CustomArrayAdapter(Context context, Integer[] images) {
        super(context, 0, images);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
        // The Integer item is unboxed into the resource id.
        view.setImageResource(getItem(position));
        return view;
    }
}
