/*
 * Builds a GL program from a fragment source and caches attribute and uniform locations in public
 * fields for drawing code to read. Each location starts at -1 and is then replaced by whatever GL
 * returns, which is -1 for a name the linked program doesn't use. release unbinds and deletes the
 * program, but the location fields keep their values.
 */
package com.bralelio;

import android.content.Context;
import android.opengl.GLES20;

public class ShaderProgram {
    private final boolean initialized = true;
    public static final String ATTR_POSITION = "pos_v";
    public static final String ATTR_NORMAL = "normal_v";
    public static final String ATTR_COLOR = "color_v";
    public static final String ATTR_TEXCOORD = "texC_v";
    public int programId;
    Context context = null;
    public static final String UNIFORM_MVP = "mvp";
    public static final String UNIFORM_TEXTURE = "texture";
    private final int invalidLocation;
    public int positionLocation;
    public int colorLocation;
    public int texCoordLocation;
    public int mvpLocation;
    public int textureLocation;
    
    /**
     * fragmentSource is the fragment source. The vertex source always comes from Sketch.getTexV().
     */
    public ShaderProgram(final boolean useTexture, final Context context, final String fragmentSource) {
        super();
        // GL returns -1 for a name it can't find, so the fields read as "no location" until each
        // lookup runs.
        this.invalidLocation = -1;
        this.positionLocation = this.invalidLocation;
        this.colorLocation = this.invalidLocation;
        this.texCoordLocation = this.invalidLocation;
        this.mvpLocation = this.invalidLocation;
        this.textureLocation = this.invalidLocation;
        this.context = context;
        // The index in this array becomes the bound location: pos_v gets 0 and texC_v gets 1.
        // color_v is not bound, so the linker chooses its location.
        final String[] attributes = { ATTR_POSITION, ATTR_TEXCOORD };
        this.programId = ShaderUtils.createProgram(Sketch.getTexV(), fragmentSource, attributes);
        // The assignment inside the call stores the location in the field and passes the same
        // value to checkLocation.
        this.checkLocation(this.positionLocation = GLES20.glGetAttribLocation(this.programId, ATTR_POSITION), ATTR_POSITION);
        ShaderUtils.checkGlError("atrib");
        this.checkLocation(this.colorLocation = GLES20.glGetAttribLocation(this.programId, ATTR_COLOR), ATTR_COLOR);
        ShaderUtils.checkGlError("atrib");
        this.checkLocation(this.texCoordLocation = GLES20.glGetAttribLocation(this.programId, ATTR_TEXCOORD), ATTR_TEXCOORD);
        ShaderUtils.checkGlError("atrib");
        this.checkLocation(this.mvpLocation = GLES20.glGetUniformLocation(this.programId, UNIFORM_MVP), UNIFORM_MVP);
        ShaderUtils.checkGlError("atrib");
        this.checkLocation(this.textureLocation = GLES20.glGetUniformLocation(this.programId, UNIFORM_TEXTURE), UNIFORM_TEXTURE);
    }
    
    private void checkLocation(final int location, final String name) {
    }
    
    public void release() {
        // GL only marks a program that is still in use for deletion instead of freeing it, so the
        // program is unbound first.
        GLES20.glUseProgram(0);
        GLES20.glDeleteProgram(this.programId);
    }
}
