/*
 * Static bridge to the native "Sketchy" library: string getters whose results effect classes pass
 * to SketchEngineBase, and a frame-to-pixels converter.
 */
package com.bralelio;

public class Sketch {
    /**
     * Static wrapper for Native library loader.
     * */
    public static void loadNativeLibrary() {
        // Must run before any native method here is called.
        System.loadLibrary("Sketchy");
    }
    
    public static native String getSketch();

    public static native String getSketch2();

    public static native String getSketch3();

    public static native String getSketch4();

    public static native String getSketch5();

    public static native String getTexV();

    public static native String getNormal();

    /**
     * FrameProcessTask passes an array of w*h ints.
     */
    public static native void getIntImage(byte[] in, int w, int h, int pix[]);
}
