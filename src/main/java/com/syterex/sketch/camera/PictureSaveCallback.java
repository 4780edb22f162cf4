/*
 * Saves the rendered bitmap uncropped as a quality-100 JPEG and then opens SaveModule with
 * ImageFiles.lastSavedPath. This also happens after an IOException, in which case the path is
 * whatever that field already held.
 */
package com.syterex.sketch.camera;

import android.content.Intent;
import android.graphics.Bitmap;

import com.bralelio.BitmapListener;
import com.bralelio.ImageFiles;

import java.io.IOException;

class PictureSaveCallback implements BitmapListener{
    final PictureDecodeTask task;

    PictureSaveCallback(PictureDecodeTask task) {
        this.task = task;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        try {
            ImageFiles.saveInFolder(task.callback.activity,
                    bitmap,
                    "sketch", BaseActivity.appName, "jpg",
                    Bitmap.CompressFormat.JPEG, 100, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent app = new Intent(task.callback.activity, SaveModule.class);
        app.putExtra("location", ImageFiles.lastSavedPath);
        task.callback.activity.startActivity(app);
    }
}
