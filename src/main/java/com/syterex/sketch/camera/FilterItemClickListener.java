/*
 * Queues a FilterApplyTask for the clicked position so renderer state changes happen on the GL
 * thread, then asks for a redraw to show it.
 */
package com.syterex.sketch.camera;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoActivity activity;

    FilterItemClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.queueOnGlThread(new FilterApplyTask(this, position));
        activity.requestRedraw();
    }
}
