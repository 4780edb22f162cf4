package com.syterex.sketch.camera;

import android.graphics.Color;

import com.bralelio.NormalEffect;
import com.bralelio.SketchEffect;
import com.bralelio.TextureQuad;

/**
 * Builds the effects and quads for a gallery image, scaled to fit the screen.
 */
class GalleryLayoutTask implements Runnable {
    final GalleryImager imager;

    GalleryLayoutTask(GalleryImager imager) {
        this.imager = imager;
    }

    @Override
    public void run() {
        imager.filterA = new SketchEffect(imager);
        imager.filterB = new NormalEffect(imager);
        // The background quad is 50 pixels larger than the screen on each axis.
        imager.rendererB = new TextureQuad(imager, imager.filterB, (int) imager.screenWidth+50, (int) imager.screenHeight+50);
        imager.rendererB.setBackgroundColor(Color.WHITE);

        // Height when scaled to full screen width; a 1080-wide screen and a 3000x4000 bitmap give
        // 1440.
        int destH = (int) (imager.screenWidth * ((float) imager.bitmap.getHeight() / imager.bitmap.getWidth()));

        /** If the destination height fits in the screen in width perspective */
        if (destH < imager.screenHeight - imager.screenHeight / 10) {
            // Width-fit is used only while that height stays under 90% of the screen height.
            imager.rendererC = new TextureQuad(imager, imager.filterB, (int) imager.screenWidth, (int) (imager.screenWidth * ((float) imager.bitmap.getHeight() / imager.bitmap.getWidth())));
            imager.rendererC.setBackgroundColor(Color.GRAY);

            imager.rendererA = new TextureQuad(imager, imager.filterA, (int) imager.screenWidth, (int) (imager.screenWidth * ((float) imager.bitmap.getHeight() / imager.bitmap.getWidth())));
            imager.rendererA.setBitmap(imager.bitmap);
        } else {
            /**
             * Fitting to the height, therefore destW (destination width) is
             * calculated based on the height difference.
             * The height we assigned to the view is 1/4 of the screen height smaller that total screen height.
             *
             * */
            int width = (int) ((int)(imager.screenHeight - imager.screenHeight / 4.f) * (((float) imager.bitmap.getWidth() / imager.bitmap.getHeight())));
            // Height-fit uses 75% of the screen height. A 1920-high screen gives 1440; a 3000x4000
            // bitmap then gets width 1080.
            imager.rendererC = new TextureQuad(imager, imager.filterB, width, (int) (imager.screenHeight-imager.screenHeight/4.f));
            imager.rendererC.setBackgroundColor(Color.GRAY);
            imager.rendererA = new TextureQuad(imager, imager.filterA, width, (int) (imager.screenHeight-imager.screenHeight/4.f));
            imager.rendererA.setBitmap( imager.bitmap);
        }
    }
}
