/*
 * Switches the gallery between visible and INVISIBLE on each click; INVISIBLE keeps its layout
 * space, and a GONE gallery counts as hidden and is made visible.
 */
package com.syterex.sketch.camera;

import android.view.View;
import android.widget.Gallery;

class GalleryToggleListener implements View.OnClickListener {
    final PhotoActivity activity;
    private final Gallery gallery;

    GalleryToggleListener(PhotoActivity activity, Gallery gallery) {
        this.activity = activity;
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        if (gallery.getVisibility() == View.VISIBLE) {
            gallery.setVisibility(View.INVISIBLE);
        } else {
            gallery.setVisibility(View.VISIBLE);
        }
    }
}
