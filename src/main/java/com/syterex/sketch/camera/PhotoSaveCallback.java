/*
 * When the rendered bitmap is ready, crops it to rendererA's size minus 10 pixels on each side,
 * saves it as a quality-100 JPEG and opens SaveModule with ImageFiles.lastSavedPath. SaveModule is
 * opened even when saving threw, and it then gets whatever path that field holds.
 */
package com.syterex.sketch.camera;

import android.content.Intent;
import android.graphics.Bitmap;

import com.bralelio.BitmapListener;
import com.bralelio.ImageFiles;

import java.io.IOException;

class PhotoSaveCallback implements BitmapListener{
    final ApplyEffectListener host;

    PhotoSaveCallback(ApplyEffectListener host) {
        this.host = host;
    }

    @Override
    public void onBitmapReady(Bitmap b) {
        try {
            ImageFiles.saveInFolder(host.activity,
                    GalleryImager.cropBitmap(b, host.activity.rendererA.getWidth()-10, host.activity.rendererA.getHeight()-10),
                    "sketch", BaseActivity.appName, "jpg",
                    Bitmap.CompressFormat.JPEG, 100, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent app = new Intent(host.activity, SaveModule.class);
        app.putExtra("location", ImageFiles.lastSavedPath);
        host.activity.startActivity(app);
    }
}
