/*
 * Adds only an inflation constructor to the framework Gallery, so its scrolling, selection and
 * item clicks are Gallery's own.
 */
package com.lorleria.hdapps.lovecollagemakerr.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontally scrolling list that calls its OnItemClickListener with the tapped position.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
