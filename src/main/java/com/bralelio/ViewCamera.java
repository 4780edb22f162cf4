/*
 * Holds a fixed perspective camera looking from z = 1.01 toward -z, with a frustum whose near
 * plane spans ±aspect by ±1. updateMatrices combines a model matrix with the view and projection
 * for drawing. unproject turns a screen point into world coordinates using the stored viewport.
 */
package com.bralelio;

import android.opengl.GLES20;
import android.opengl.GLU;
import android.opengl.Matrix;

public class ViewCamera
{
    public Vector3 targetPosition;
    public Vector3 upVector;
    public GlMatrix modelMatrix;
    public GlMatrix mvpMatrix;
    public GlMatrix normalMatrix;
    public GlMatrix projectionMatrix;
    public int screenHeight;
    public int screenWidth;
    public float[] unprojectedPoint;
    public GlMatrix viewMatrix;
    public int[] viewport;
    public Vector3 rotation;
    public Vector3 eyePosition;
    
    /**
     * width and height are in pixels. height is the divisor for the aspect ratio.
     */
    public ViewCamera(final int width, final int height) {
        super();
        this.modelMatrix = new GlMatrix();
        this.viewMatrix = new GlMatrix();
        this.projectionMatrix = new GlMatrix();
        this.mvpMatrix = new GlMatrix();
        this.normalMatrix = new GlMatrix();
        this.viewport = new int[4];
        this.rotation = new Vector3();
        this.unprojectedPoint = new float[4];
        this.modelMatrix.setIdentity();
        this.viewMatrix.setIdentity();
        this.projectionMatrix.setIdentity();
        // With the near plane at 1, geometry at z = 0 sits 1.01 away, just inside the frustum,
        // where the visible half-height is 1.01.
        this.eyePosition = new Vector3(0.0f, 0.0f, 1.01f);
        this.targetPosition = new Vector3(0.0f, 0.0f, -5.0f);
        this.upVector = new Vector3(0.0f, 1.0f, 0.0f);
        this.screenWidth = width;
        this.screenHeight = height;
        Matrix.setLookAtM(this.viewMatrix.getMatrix(), 0, this.eyePosition.x, this.eyePosition.y, this.eyePosition.z, this.targetPosition.x, this.targetPosition.y, this.targetPosition.z, this.upVector.x, this.upVector.y, this.upVector.z);
        // A 1080 by 1920 screen gives an aspect of 0.5625, so the near plane spans -0.5625..0.5625
        // across.
        final float aspect = width / (float)height;
        // This needs a current GL context, and the viewport read back below is kept for unproject.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, this.viewport, 0);
        Matrix.frustumM(this.projectionMatrix.getMatrix(), 0, -aspect, aspect, -1.0f, 1.0f, 1.0f, 10.0f);
    }
    
    public void unproject(final Vector3 point) {
        // Screen y is flipped because GL window y starts at the bottom. Depth 0.01 lies near the
        // near plane, and the view matrix stands in for the model matrix, so the result is in
        // world space.
        GLU.gluUnProject(point.x, this.viewport[3] - point.y, 0.01f, this.viewMatrix.copyValues(), 0, this.projectionMatrix.copyValues(), 0, this.viewport, 0, this.unprojectedPoint, 0);
        this.unprojectedPoint = GlMatrix.perspectiveDivide(this.unprojectedPoint);
    }
    
    public void updateMatrices(final GlMatrix model) {
        // modelMatrix is reused as the output: view * model is copied into normalMatrix, and then
        // modelMatrix becomes projection * view * model, which TextureQuad uploads as mvp.
        this.modelMatrix.setProduct(this.viewMatrix, model);
        this.normalMatrix.setValues(this.modelMatrix.copyValues());
        this.modelMatrix.setProduct(this.projectionMatrix, this.modelMatrix);
        this.mvpMatrix.setValues(this.modelMatrix.copyValues());
        // mvpMatrix gets a copy of that product and is then inverted; drawing reads modelMatrix,
        // not mvpMatrix.
        this.mvpMatrix.invert();
    }
}
