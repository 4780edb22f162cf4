/*
 * Runs on the GL thread to change the filter for a clicked list position. Positions 0 to 5 reapply
 * filter 0 through ImageFilters and also set rendererB's background to a fixed colour. Higher
 * positions apply filter position − 5. The result is stored back into filterA and pushed into
 * rendererA.
 */
package com.syterex.sketch.camera;

import android.graphics.Color;

import com.app.helper.ImageFilters;

class FilterApplyTask implements Runnable {
    final FilterItemClickListener listener;
    private final int position;

    FilterApplyTask(FilterItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        // Negative positions also take this branch and get filter 0 with no colour change.
        if (position <= 5) {
            listener.activity.filterA = ImageFilters.applyFilter(listener.activity, 0, listener.activity.filterA);
            listener.activity.rendererA.setEffect(listener.activity.filterA);
            switch (position) {
                case 0:
                    listener.activity.rendererB.setBackgroundColor(Color.GRAY);
                    break;
                case 1:
                    listener.activity.rendererB.setBackgroundColor(Color.RED);
                    break;
                case 2:
                    listener.activity.rendererB.setBackgroundColor(Color.YELLOW);
                    break;
                case 3:
                    listener.activity.rendererB.setBackgroundColor(Color.GREEN);
                    break;
                case 4:
                    listener.activity.rendererB.setBackgroundColor(Color.MAGENTA);
                    break;
                case 5:
                    listener.activity.rendererB.setBackgroundColor(Color.BLUE);
                    break;
            }
        } else {
            // Example: position 6 gives filter index 1, and position 9 gives index 4.
            int index = (position - 5);
            listener.activity.filterA = ImageFilters.applyFilter(listener.activity, index, listener.activity.filterA);
            listener.activity.rendererA.setEffect(listener.activity.filterA);
        }
    }
}
