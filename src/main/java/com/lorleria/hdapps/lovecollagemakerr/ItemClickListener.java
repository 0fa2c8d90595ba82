/*
 * Callback for a tapped view, its list position and whether the press was long.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position, boolean isLongClick);
}
