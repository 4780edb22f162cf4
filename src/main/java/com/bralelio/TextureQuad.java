/*
 * Draws one textured rectangle and turns touches on it into clicks. The constructor registers the
 * quad as a frame and touch listener, uploads a blue bitmap of the given size as its texture and
 * builds a two-triangle quad sized from the image and the screen height. transform gathers
 * translate, scale and rotate steps. onFrame draws with the current effect's program and the
 * camera's matrices, and getScreenCorners pushes the corners through transform and toScreen for
 * the touch hit test.
 */
package com.bralelio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.view.MotionEvent;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class TextureQuad implements TouchListener, FrameListener {
    public float alpha;
    Bitmap bitmap;
    int bitmapHeight;
    int bitmapWidth;
    public FloatBuffer colorBuffer;
    public FloatBuffer normalBuffer;
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public final int zOrder;
    public float screenHeight;
    public float screenWidth;
    SketchEngineBase effect;
    SketchActivity activity;
    ClickListener clickListener;
    public boolean pressed;
    public Vector2 size;
    /**
     * textureId is nonzero once loadBitmapTexture has run, and onFrame draws only then. onFrame
     * binds textureIds[0], so after setTextureBuffer the name drawn can differ from this value.
     */
    int textureId;
    int[] textureIds;
    /**
     * transform is the model matrix applied to the vertices both when drawing and in the corner
     * math; it starts as the identity.
     */
    public GlMatrix transform;
    /**
     * The last uploaded vertex array is kept so the getCorner methods can index positions
     * directly.
     */
    public float[] vertices;
    
    public TextureQuad(final SketchActivity activity, final SketchEngineBase effect, final int imageWidth, final int imageHeight) {
        super();
        this.zOrder = 0;
        this.textureId = 0;
        this.textureIds = new int[1];
        this.transform = new GlMatrix();
        this.screenHeight = ScreenUtils.getScreenHeight(activity);
        this.screenWidth = ScreenUtils.getScreenWidth(activity);
        this.activity = activity;
        this.effect = effect;
        activity.renderer.frameListeners.add(this);
        // TouchActivity casts touchListeners entries to TouchListener, so only listeners belong
        // there.
        activity.touchListeners.add(this);
        this.bitmapWidth = imageWidth;
        this.bitmapHeight = imageHeight;
        // Both sides are divided by screenHeight, which keeps the image's aspect in units where
        // the screen height spans -1 to 1. The quad runs from -size to size, so a 300-pixel-high
        // image on a 1920-pixel screen gives size.y = 0.15625 and a side of 0.3125 units, which
        // toScreen maps back to 300 pixels.
        this.size = new Vector2(imageWidth / this.screenHeight, imageHeight / this.screenHeight);
        this.transform.setIdentity();
        this.bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        new Canvas(this.bitmap).drawColor(Color.BLUE);
        // Uploading needs a current GL context, so the quad has to be built on the GL thread.
        this.loadBitmapTexture(this.bitmap);
        this.buildQuad(this.size, new float[] { 1.0f, 1.0f, 1.0f, 1.0f });
        // The pixels now live in the GL texture, so the bitmap's memory is released at once;
        // this.bitmap can't be drawn from afterwards.
        this.bitmap.recycle();
    }
    
    private void buildQuad(final Vector2 halfSize, final float[] color) {
        // Two triangles centered on the origin in the z = 0 plane: bottom-left, bottom-right,
        // top-right, then bottom-left, top-left, top-right, with three floats per vertex.
        final float[] vertices = { -halfSize.x, -halfSize.y, 0.0f, halfSize.x, -halfSize.y, 0.0f, halfSize.x, halfSize.y, 0.0f, -halfSize.x, -halfSize.y, 0.0f, -halfSize.x, halfSize.y, 0.0f, halfSize.x, halfSize.y, 0.0f };
        final float[] colors = { 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f };
        // Every vertex gets the same RGBA color from the color argument.
        for (int i = 0; i < colors.length; i += 4) {
            colors[i] = color[0];
            colors[i + 1] = color[1];
            colors[i + 2] = color[2];
            colors[i + 3] = color[3];
        }
        // t is 0 along the top edge and 1 along the bottom, which matches a bitmap whose first row
        // is its top, so the image is not drawn upside down.
        final float[] texCoords = { 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f };
        this.uploadBuffers(vertices, colors, texCoords, null);
    }
    
    /**
     * A null array leaves the matching buffer from an earlier call in place, while vertices are
     * always replaced.
     */
    private void uploadBuffers(final float[] vertices, final float[] colors, final float[] texCoords, final float[] normals) {
        this.vertexBuffer = BufferUtils.createFloatBuffer(vertices);
        if (colors != null) {
            this.colorBuffer = BufferUtils.createFloatBuffer(colors);
        }
        if (texCoords != null) {
            this.texCoordBuffer = BufferUtils.createFloatBuffer(texCoords);
        }
        if (normals != null) {
            this.normalBuffer = BufferUtils.createFloatBuffer(normals);
        }
        this.vertices = vertices;
    }
    
    /**
     * Uses the same setup as loadBitmapTexture but with raw RGBA pixels of size.width by
     * size.height, and it does not update textureId.
     */
    private int loadTextureFromBuffer(final IntBuffer pixels, final Camera.Size size) {
        GLES20.glGenTextures(1, this.textureIds, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, size.width, size.height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        this.checkTexture(this.textureIds[0]);
        return this.textureIds[0];
    }
    
    private void checkTexture(final int textureId) {
        // A texture name of 0 counts as a failed load and aborts with an exception.
        if (textureId == 0) {
            throw new RuntimeException("Error loading texture...");
        }
    }
    
    public void translate(final float x, final float y) {
        // Each call builds a matrix that holds only this one step and folds it into transform with
        // preMultiply. Matrix products don't commute, so the order of translate, scale and rotate
        // calls changes the result.
        final GlMatrix glMatrix = new GlMatrix();
        glMatrix.setIdentity();
        glMatrix.translate(x, y, 0.0f);
        this.transform.preMultiply(glMatrix);
    }
    
    public void scale(final float x, final float y, final float z) {
        final GlMatrix glMatrix = new GlMatrix();
        glMatrix.setIdentity();
        glMatrix.scale(x, y, z);
        this.transform.preMultiply(glMatrix);
    }
    
    public void rotate(final float deg, final float x, final float y, final float z) {
        final GlMatrix glMatrix = new GlMatrix();
        glMatrix.setIdentity();
        glMatrix.rotate(deg, x, y, z);
        this.transform.preMultiply(glMatrix);
    }
    
    public void setImageResource(final int resId) {
        // The quad keeps its constructor size and bitmapWidth/bitmapHeight, so the decoded image
        // is stretched to fit it.
        this.releaseTextures();
        this.bitmap = BitmapFactory.decodeResource(this.activity.getResources(), resId);
        this.loadBitmapTexture(this.bitmap);
        this.bitmap.recycle();
    }
    
    public void setBitmap(final Bitmap bitmap) {
        this.releaseTextures();
        this.loadBitmapTexture(bitmap);
        // The caller's bitmap is recycled here and can't be used afterwards.
        bitmap.recycle();
    }
    
    public void setClickListener(final ClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    @Override
    public void onFrame(final ViewCamera viewCamera) {
        // Nothing is drawn until a texture has been loaded.
        if (this.textureId != 0) {
            GLES20.glEnable(GLES20.GL_BLEND);
            // Alpha blending lets the texture's alpha and the vertex colors' alpha show what lies
            // behind the quad.
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // After this call the camera's modelMatrix holds projection * view * transform, which
            // is the matrix uploaded as mvp below.
            viewCamera.updateMatrices(this.transform);
            GLES20.glUseProgram(this.effect.programId);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[0]);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[0]);
            GLES20.glUniform1i(this.effect.textureLocation, 0);
            // A stride of 0 means tightly packed data: 3 floats per position, 4 per color and 2
            // per texture coordinate, matching buildQuad's arrays.
            GLES20.glVertexAttribPointer(this.effect.positionLocation, 3, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
            GLES20.glEnableVertexAttribArray(this.effect.positionLocation);
            GLES20.glVertexAttribPointer(this.effect.colorLocation, 4, GLES20.GL_FLOAT, false, 0, this.colorBuffer);
            GLES20.glEnableVertexAttribArray(this.effect.colorLocation);
            GLES20.glVertexAttribPointer(this.effect.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
            GLES20.glEnableVertexAttribArray(this.effect.texCoordLocation);
            GLES20.glUniformMatrix4fv(this.effect.mvpLocation, 1, false, viewCamera.modelMatrix.getMatrix(), 0);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
            GLES20.glDisable(GLES20.GL_BLEND);
            // Blending and the program are reset so that the next frame listener starts from the
            // same state.
            GLES20.glUseProgram(0);
        }
    }
    
    public void setEffect(final SketchEngineBase effect) {
        this.effect = effect;
    }
    
    public void setTextureBuffer(final IntBuffer pixels, final Camera.Size size) {
        this.releaseTextures();
        this.loadTextureFromBuffer(pixels, size);
    }
    
    /**
     * A down inside the quad, with a listener set, starts the press. From then on every event goes
     * to onClick. The up or cancel clears pressed first, so that event itself isn't passed on.
     */
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        // The mask drops the pointer index bits, so only the kind of action is compared.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float[] screenCorners = this.getScreenCorners();
                // Hit-test the touch point against the polygon of the quad's on-screen corners
                if (com.b.a.j.a().a(new com.b.a.i(screenCorners[0], screenCorners[1]))
                        .a(new com.b.a.i(screenCorners[2], screenCorners[3]))
                        .a(new com.b.a.i(screenCorners[4], screenCorners[5]))
                        .a(new com.b.a.i(screenCorners[6], screenCorners[7])).b()
                        .a(new com.b.a.i(motionEvent.getX(), motionEvent.getY())) && this.clickListener != null) {
                    this.pressed = true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                this.pressed = false;
                break;
            }
        }
        // When not pressed this returns false, which lets TouchActivity offer the event to the
        // next listener. pressed is only set on a down that found a listener.
        return this.pressed ? this.clickListener.onClick(this, motionEvent) : false;
    }
    
    /**
     * Returns the bottom-left vertex (vertices 0..2) multiplied by transform read as column-major,
     * out[i] = sum over k of m[i + 4k] * v[k], with w = 1. Only transform is applied, not the
     * camera's view or projection. With an identity transform and size (0.25, 0.125) the result is
     * (-0.25, -0.125, 0, 1).
     */
    public float[] getCorner0() {
        final float[] m = this.transform.copyValues();
        final float[] v = new float[4];
        final float[] out = new float[4];
        v[0] = this.vertices[0];
        v[1] = this.vertices[1];
        v[2] = this.vertices[2];
        v[3] = 1.0f;
        int n = 0;
        for (int i = 0; i < 4; ++i) {
            out[i] = v[0] * m[n + 0] + v[1] * m[n + 4] + v[2] * m[n + 8] + v[3] * m[n + 12];
            ++n;
        }
        return out;
    }
    
    /**
     * Same product for the top-right vertex, vertices 6..8.
     */
    public float[] getCorner1() {
        final float[] m = this.transform.copyValues();
        final float[] v = new float[4];
        final float[] out = new float[4];
        v[0] = this.vertices[6];
        v[1] = this.vertices[7];
        v[2] = this.vertices[8];
        v[3] = 1.0f;
        int n = 0;
        for (int i = 0; i < 4; ++i) {
            out[i] = v[0] * m[n + 0] + v[1] * m[n + 4] + v[2] * m[n + 8] + v[3] * m[n + 12];
            ++n;
        }
        return out;
    }
    
    /**
     * Same product for the bottom-right vertex, vertices 3..5.
     */
    public float[] getCorner2() {
        final float[] m = this.transform.copyValues();
        final float[] v = new float[4];
        final float[] out = new float[4];
        v[0] = this.vertices[3];
        v[1] = this.vertices[4];
        v[2] = this.vertices[5];
        v[3] = 1.0f;
        int n = 0;
        for (int i = 0; i < 4; ++i) {
            out[i] = v[0] * m[n + 0] + v[1] * m[n + 4] + v[2] * m[n + 8] + v[3] * m[n + 12];
            ++n;
        }
        return out;
    }
    
    /**
     * Same product for the top-left vertex, vertices 12..14.
     */
    public float[] getCorner3() {
        final float[] m = this.transform.copyValues();
        final float[] v = new float[4];
        final float[] out = new float[4];
        v[0] = this.vertices[12];
        v[1] = this.vertices[13];
        v[2] = this.vertices[14];
        v[3] = 1.0f;
        int n = 0;
        for (int i = 0; i < 4; ++i) {
            out[i] = v[0] * m[n + 0] + v[1] * m[n + 4] + v[2] * m[n + 8] + v[3] * m[n + 12];
            ++n;
        }
        return out;
    }
    
    public float[] toScreen(final float[] point) {
        // x is mapped from -aspect..aspect onto 0..screenWidth, the same horizontal extent as the
        // camera frustum. y is mapped from -1..1 onto 0..screenHeight and then subtracted from
        // screenHeight, because screen y grows downward.
        final float aspect = this.screenWidth / this.screenHeight;
        return new float[] { (float)MathUtils.mapRange(-aspect, aspect, 0.0, this.screenWidth, point[0]), this.screenHeight - (float)MathUtils.mapRange(-1.0f, 1.0f, 0.0, this.screenHeight, point[1]) };
    }
    
    public int getWidth() {
        return this.bitmapWidth;
    }
    
    public int getHeight() {
        return this.bitmapHeight;
    }
    
    public void releaseTextures() {
        // Deletes the name held in textureIds[0], while textureId keeps its old value.
        GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
    }
    
    public float[] getScreenCorners() {
        // The corners are stored as x, y pairs in the order top-left, bottom-left, bottom-right,
        // top-right, which walks once around the rectangle.
        final float[] corners = new float[8];
        final float[] bottomLeft = this.toScreen(this.getCorner0());
        final float[] topLeft = this.toScreen(this.getCorner3());
        final float[] bottomRight = this.toScreen(this.getCorner2());
        final float[] topRight = this.toScreen(this.getCorner1());
        corners[0] = topLeft[0];
        corners[1] = topLeft[1];
        corners[2] = bottomLeft[0];
        corners[3] = bottomLeft[1];
        corners[4] = bottomRight[0];
        corners[5] = bottomRight[1];
        corners[6] = topRight[0];
        corners[7] = topRight[1];
        return corners;
    }
    
    public int loadBitmapTexture(final Bitmap bitmap) {
        // Each call generates a new name into textureIds[0]. The public setters release the
        // previous texture before calling this.
        GLES20.glGenTextures(1, this.textureIds, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        this.checkTexture(this.textureIds[0]);
        this.textureId = this.textureIds[0];
        return this.textureId;
    }
    
    public void setBackgroundColor(final int color) {
        this.releaseTextures();
        // A fresh bitmap is created at the constructor's size, because the earlier one was
        // recycled after its upload.
        new Canvas(this.bitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888)).drawColor(color);
        this.loadBitmapTexture(this.bitmap);
        this.bitmap.recycle();
    }
}
