/*
 * Decodes the captured JPEG at full size into rendererA, which the first preview frame must
 * already have created, then asks for the rendered bitmap, which is handed to PictureSaveCallback.
 */
package com.syterex.sketch.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

class PictureDecodeTask implements Runnable {
    final PictureTakenCallback callback;
    private final byte[] jpegData;

    PictureDecodeTask(PictureTakenCallback callback, byte[] jpegData) {
        this.callback = callback;
        this.jpegData = jpegData;
    }

    @Override
    public void run() {
        Bitmap original = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
        callback.activity.rendererA.setBitmap(original);
        callback.activity.requestBitmap(new PictureSaveCallback(this));
    }
}
