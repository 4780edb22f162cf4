/*
 * Static GL helpers: compileShader turns source into a shader object, linkProgram attaches two
 * shaders, binds attribute names to locations and links them, and createProgram chains the two. On
 * failure each step logs the GL info log and throws a RuntimeException, so callers never receive
 * an id of 0. The class also keeps a screen size filled in by initScreenSize, a GL ES major
 * version check and a glGetError printer. The GL calls here need a current GL context on the
 * calling thread.
 */
package com.bralelio;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.nio.IntBuffer;

public class ShaderUtils {
    public static float screenHeight;
    public static float screenWidth;
    private static Context appContext;
    
    static {
        // screenWidth and screenHeight stay 0 until initScreenSize runs. debugEnabled has no
        // initializer at its declaration further down, so the true set here holds and
        // createProgram logs every program id.
        screenWidth = 0.0f;
        screenHeight = 0.0f;
        ShaderUtils.debugEnabled = true;
    }
    
    public ShaderUtils() {
    }
    
    /**
     * vertexShader is attached first, then fragmentShader. Each index of attributes becomes that
     * attribute's location. The method throws instead of returning 0. After a failed link the
     * program is deleted, but the shaders are not.
     */
    public static int linkProgram(final int vertexShader, final int fragmentShader, final String[] attributes) {
        // program stays 0 unless both creation and link succeed, and the single check after the
        // branches turns 0 into the exception.
        int program = 0;
        final int newProgram = GLES20.glCreateProgram();
        if (newProgram != 0) {
            GLES20.glAttachShader(newProgram, vertexShader);
            GLES20.glAttachShader(newProgram, fragmentShader);
            if (attributes != null) {
                for (int length = attributes.length, i = 0; i < length; ++i) {
                    // Bindings only take effect at link time, so they must come before
                    // glLinkProgram.
                    GLES20.glBindAttribLocation(newProgram, i, attributes[i]);
                }
            }
            GLES20.glLinkProgram(newProgram);
            final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(newProgram, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] == 0) {
                // Only element 0 of this buffer is read, and it holds the info log length.
                final IntBuffer intBuffer = BufferUtils.createIntBuffer(16);
                GLES20.glGetProgramiv(newProgram, GLES20.GL_INFO_LOG_LENGTH, intBuffer);
                Log.e("Error in program linking ", GLES20.glGetProgramInfoLog(newProgram));
                Log.e("Error linking program-->", "error-->" + intBuffer.get(0));
                GLES20.glDeleteProgram(newProgram);
            }
            else {
                program = newProgram;
            }
        }
        else {
            program = newProgram;
        }
        if (program == 0) {
            throw new RuntimeException("Error creating program.");
        }
        return program;
    }
    
    public static int getGlVersion(final Context context) {
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 131072 is 2 << 16,
        // version 2.0. Any device at or above that returns 2, and anything lower returns 1.
        return ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion >= 131072 ? 2 : 1;
    }
    
    /**
     * type selects the shader type. Any value other than the vertex type is labelled fragment, but
     * only in messages. The method throws rather than returning 0.
     */
    public static int compileShader(final String source, final int type) {
        int shader = 0;
        String typeName;
        if (type == GLES20.GL_VERTEX_SHADER) {
            typeName = "GL_VERTEX_SHADER";
        }
        else {
            typeName = "GL_FRAGMENT_SHADER";
        }
        // glCreateShader returns 0 on failure, and that 0 reaches shader and triggers the throw
        // below.
        final int newShader = GLES20.glCreateShader(type);
        if (newShader != 0) {
            GLES20.glShaderSource(newShader, source);
            GLES20.glCompileShader(newShader);
            final int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(newShader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
            if (compileStatus[0] == 0) {
                Log.e("Shader Info Log", GLES20.glGetShaderInfoLog(newShader));
                final IntBuffer intBuffer = BufferUtils.createIntBuffer(64);
                GLES20.glGetShaderiv(newShader, GLES20.GL_INFO_LOG_LENGTH, intBuffer);
                Log.e("Error compiling shader", typeName + "-->" + intBuffer.get(0));
                // Deleting the shader here means no shader object is left behind when the method
                // throws.
                GLES20.glDeleteShader(newShader);
            }
            else {
                shader = newShader;
            }
        }
        else {
            shader = newShader;
        }
        if (shader == 0) {
            throw new RuntimeException("Error creating " + typeName);
        }
        return shader;
    }
    
    public static int createProgram(final String vertexSource, final String fragmentSource, final String[] attributes) {
        // Java evaluates arguments left to right, so the vertex shader compiles first. A failure
        // in either compile throws before linkProgram is reached.
        final int program = linkProgram(compileShader(vertexSource, GLES20.GL_VERTEX_SHADER), compileShader(fragmentSource, GLES20.GL_FRAGMENT_SHADER), attributes);
        if (ShaderUtils.debugEnabled) {
            Log.d("Shadsfs", "ssss-->" + program);
        }
        return program;
    }
    
    public static void initScreenSize(final Activity activity) {
        final Display defaultDisplay = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // These deprecated getters give the display size in pixels, which is stored as floats.
        ShaderUtils.screenWidth = defaultDisplay.getWidth();
        ShaderUtils.screenHeight = defaultDisplay.getHeight();
    }
    
    public static void checkGlError(final String operation) {
        final int error = GLES20.glGetError();
        // 0 is GL_NO_ERROR. Each glGetError call returns and clears one error flag, so one call
        // reports at most one pending error.
        if (error != 0) {
            System.out.printf("after %s() glError (0x%x)\n", operation, error);
        }
    }
    
    public static void setContext(final Context appContext) {
        ShaderUtils.appContext = appContext;
    }
    
    private static boolean debugEnabled;
}
