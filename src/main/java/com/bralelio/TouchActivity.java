/*
 * A base activity that owns the GL scene and turns raw touches into tap and press state. The
 * constructor creates an ActivityRenderer and adds it as a layer. Each touch is offered to
 * touchListeners from the last one added to the first, and then it updates touchPoint, dragPoint,
 * isTap, pressed and the timing fields. Pause and resume are forwarded to the GL surface, and the
 * subclass's releaseResources runs before the activity is destroyed.
 */
package com.bralelio;

import android.view.MotionEvent;

import java.util.Calendar;

public abstract class TouchActivity extends SketchActivity {
    public Vector3 touchPoint;
    ActivityRenderer scene;
    
    public TouchActivity() {
        this.touchPoint = new Vector3();
        this.dragPoint = new Vector3();
        this.isTap = false;
        this.touchSlop = 15.0f;
        this.scene = new ActivityRenderer(this);
        // The scene is passed to its own addLayer, and ready is set after every addition.
        this.addLayer(this.scene);
    }
    
    public void addLayer(final SketchRenderer listener) {
        this.scene.addLayer(listener);
        this.scene.ready = true;
    }
    
    public abstract void releaseResources();

    /**
     * Asks for the first frame once the screen's views and first task are in place.
     */
    public void setupScene() {
        this.requestRedraw();
    }

    /**
     * Drops the GL tasks that have not run yet; the quads already built stay drawn.
     */
    public void clearScene() {
        synchronized (this.renderer.runQueue) {
            this.renderer.runQueue.clear();
        }
    }

    /**
     * The next drawn frame is captured and handed to the listener on the GL thread.
     */
    public void requestBitmap(final BitmapListener listener) {
        this.renderer.setBitmapListener(listener);
        this.renderer.captureRequested = true;
    }
    
    @Override
    protected void onDestroy() {
        this.releaseResources();
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        // GLSurfaceView has to be told about the activity's pause and resume so it can stop and
        // restart its render thread.
        super.glSurfaceView.onPause();
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        super.glSurfaceView.onResume();
        super.onResume();
    }
    
    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        // Dispatch to touch listeners from the top-most one until one consumes the event
        for (int i = super.touchListeners.size() - 1; i >= 0; --i) {
            if (((TouchListener) super.touchListeners.get(i)).onTouchEvent(motionEvent)) {
                break;
            }
        }
        // touchPoint is updated for every action, whether or not a listener consumed the event.
        this.touchPoint.set(motionEvent.getX(), motionEvent.getY(), 0.0f);
        // The mask strips the pointer-index bits.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                this.isTap = true;
                // Raw coordinates are absolute on the screen, so the slop test below does not
                // depend on where the view sits.
                this.downRawX = motionEvent.getRawX();
                this.downRawY = motionEvent.getRawY();
                this.downTimeMillis = System.currentTimeMillis();
                this.dragPoint.set(motionEvent.getX(), motionEvent.getY(), 0.0f);
                // pressStartMillis is only set when no press is already running.
                if (!this.pressed) {
                    this.pressed = true;
                    this.pressStartMillis = Calendar.getInstance().getTimeInMillis();
                    break;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // The duration is counted from the last down: a down at 1000 ms and an up at 1350
                // ms give 350.
                this.pressDurationMillis = System.currentTimeMillis() - this.downTimeMillis;
                this.dragPoint.set(0.0f, 0.0f, 0.0f);
                this.pressed = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A move beyond touchSlop on either axis ends the tap. From rawX 100, a move to
                // 116 (16 > 15) clears isTap, while a move to 115 does not.
                if (Math.abs(this.downRawX - motionEvent.getRawX()) > this.touchSlop || Math.abs(this.downRawY - motionEvent.getRawY()) > this.touchSlop) {
                    this.isTap = false;
                }
                if (this.pressed) {
                    // A press held for 800 ms or longer is cleared on the next move; with no move,
                    // the timeout is never checked.
                    if (Calendar.getInstance().getTimeInMillis() - this.pressStartMillis >= TAP_TIMEOUT_MS) {
                        this.pressed = false;
                        break;
                    }
                    break;
                }
                else {
                    break;
                }
            }
        }
        // The superclass result is returned even when a listener consumed the event.
        return super.onTouchEvent(motionEvent);
    }
    
    private static final int TAP_TIMEOUT_MS = 800;
    long pressDurationMillis;
    long downTimeMillis;
    float downRawX;
    float downRawY;
    Vector3 dragPoint;
    boolean isTap;
    private long pressStartMillis;
    boolean pressed;
    private final float touchSlop;
}
