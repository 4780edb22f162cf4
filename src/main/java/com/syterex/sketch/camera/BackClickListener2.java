package com.syterex.sketch.camera;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final PhotoActivity activity;

    BackClickListener2(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Behaves exactly like the system back key.
        activity.onBackPressed();
    }
}
