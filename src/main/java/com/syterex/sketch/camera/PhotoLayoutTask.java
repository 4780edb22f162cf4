/*
 * Creates the sketch effect (filterA), the normal effect (filterB) and a gray background quad at
 * 110% of the screen size. It must run before any filter click, because FilterApplyTask uses
 * filterA and rendererB.
 */
package com.syterex.sketch.camera;

import android.graphics.Color;

import com.bralelio.NormalEffect;
import com.bralelio.ScreenUtils;
import com.bralelio.SketchEffect;
import com.bralelio.TextureQuad;

class PhotoLayoutTask implements Runnable {
    final PhotoActivity activity;

    PhotoLayoutTask(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.filterA = new SketchEffect(activity);
        activity.filterB = new NormalEffect( activity);

        activity.rendererB = new TextureQuad(activity, activity.filterB, (int) (ScreenUtils.getWidthPercent(activity, 100) * 1.1), (int) (ScreenUtils.getHeightPercent(activity, 100) * 1.1f));
        activity.rendererB.setBackgroundColor(Color.GRAY);
    }
}
