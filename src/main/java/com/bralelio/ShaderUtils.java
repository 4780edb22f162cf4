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
        screenWidth = 0.0f;
        screenHeight = 0.0f;
        // debugEnabled is declared below without an initializer, so this assignment stands.
        ShaderUtils.debugEnabled = true;
    }
    
    public ShaderUtils() {
    }
    
    /**
     * n is attached first, then n2. Each array index becomes that attribute's location. The method
     * throws instead of returning 0. After a failed link the program is deleted, but the shaders
     * are not.
     */
    public static int linkProgram(final int n, final int n2, final String[] array) {
        int program = 0;
        final int glCreateProgram = GLES20.glCreateProgram();
        if (glCreateProgram != 0) {
            GLES20.glAttachShader(glCreateProgram, n);
            GLES20.glAttachShader(glCreateProgram, n2);
            if (array != null) {
                for (int length = array.length, i = 0; i < length; ++i) {
                    GLES20.glBindAttribLocation(glCreateProgram, i, array[i]);
                }
            }
            GLES20.glLinkProgram(glCreateProgram);
            final int[] array2 = new int[1];
            GLES20.glGetProgramiv(glCreateProgram, GLES20.GL_LINK_STATUS, array2, 0);
            if (array2[0] == 0) {
                // Only the first of the 16 slots is read.
                final IntBuffer intBuffer = BufferUtils.createIntBuffer(16);
                GLES20.glGetProgramiv(glCreateProgram, GLES20.GL_INFO_LOG_LENGTH, intBuffer);
                Log.e("Error in program linking ", GLES20.glGetProgramInfoLog(glCreateProgram));
                Log.e("Error linking program-->", "error-->" + intBuffer.get(0));
                GLES20.glDeleteProgram(glCreateProgram);
            }
            else {
                program = glCreateProgram;
            }
        }
        else {
            program = glCreateProgram;
        }
        // This covers both a failed create, which returns 0, and a failed link.
        if (program == 0) {
            throw new RuntimeException("Error creating program.");
        }
        return program;
    }
    
    public static int getGlVersion(final Context context) {
        // reqGlEsVersion packs the major version in the high 16 bits, and 131072 is 2<<16. Version
        // 2.0 or later returns 2, anything lower returns 1.
        return ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion >= 131072 ? 2 : 1;
    }
    
    /**
     * n selects the shader type. Any value other than the vertex type is labelled fragment, but
     * only in messages. The method throws rather than returning 0.
     */
    public static int compileShader(final String s, final int n) {
        int n2 = 0;
        String s2;
        if (n == GLES20.GL_VERTEX_SHADER) {
            s2 = "GL_VERTEX_SHADER";
        }
        else {
            s2 = "GL_FRAGMENT_SHADER";
        }
        final int glCreateShader = GLES20.glCreateShader(n);
        if (glCreateShader != 0) {
            GLES20.glShaderSource(glCreateShader, s);
            GLES20.glCompileShader(glCreateShader);
            final int[] array = new int[1];
            GLES20.glGetShaderiv(glCreateShader, GLES20.GL_COMPILE_STATUS, array, 0);
            if (array[0] == 0) {
                Log.e("Shader Info Log", GLES20.glGetShaderInfoLog(glCreateShader));
                final IntBuffer intBuffer = BufferUtils.createIntBuffer(64);
                GLES20.glGetShaderiv(glCreateShader, GLES20.GL_INFO_LOG_LENGTH, intBuffer);
                Log.e("Error compiling shader", String.valueOf(s2) + "-->" + intBuffer.get(0));
                // The failed shader is deleted before the exception below.
                GLES20.glDeleteShader(glCreateShader);
            }
            else {
                n2 = glCreateShader;
            }
        }
        else {
            n2 = glCreateShader;
        }
        if (n2 == 0) {
            throw new RuntimeException("Error creating " + s2);
        }
        return n2;
    }
    
    public static int createProgram(final String s, final String s2, final String[] array) {
        // Both shaders compile before linking, so a compile failure throws before any program
        // exists.
        final int linkProgram = linkProgram(compileShader(s, GLES20.GL_VERTEX_SHADER), compileShader(s2, GLES20.GL_FRAGMENT_SHADER), array);
        if (ShaderUtils.debugEnabled) {
            Log.d("Shadsfs", "ssss-->" + linkProgram);
        }
        return linkProgram;
    }
    
    public static void initScreenSize(final Activity activity) {
        final Display defaultDisplay = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        ShaderUtils.screenWidth = defaultDisplay.getWidth();
        ShaderUtils.screenHeight = defaultDisplay.getHeight();
        if (ShaderUtils.screenWidth != 0.0f) {}
    }
    
    /**
     * Only logs, never throws. Each call reads and clears a single error flag.
     */
    public static void checkGlError(final String s) {
        final int glGetError = GLES20.glGetError();
        if (glGetError != 0) {
            System.out.printf("after %s() glError (0x%x)\n", s, glGetError);
        }
    }
    
    public static void setContext(final Context appContext) {
        ShaderUtils.appContext = appContext;
    }
    
    private static boolean debugEnabled;
}
