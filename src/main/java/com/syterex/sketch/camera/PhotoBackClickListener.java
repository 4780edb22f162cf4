/*
 * Click listener bound to one PhotoActivity that turns a click on any view it is set on into that
 * activity's back handling.
 */
package com.syterex.sketch.camera;

import android.view.View;

class PhotoBackClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    PhotoBackClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Behaves exactly like the system back key.
        activity.onBackPressed();
    }
}
