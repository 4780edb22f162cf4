/*
 * Native library Sketchy: the GLSL ES 1.00 shader texts of com.bralelio.Sketch and the NV21 to
 * RGBA conversion of camera preview frames.
 */
#include <jni.h>

/* Vertex shader; the attribute and uniform names are the ones ShaderProgram binds. */
static const char *TEX_V =
    "attribute vec4 pos_v;\n"
    "attribute vec2 texC_v;\n"
    "attribute vec4 color_v;\n"
    "uniform mat4 mvp;\n"
    "varying vec2 texC;\n"
    "varying vec4 color;\n"
    "void main() {\n"
    "  texC = texC_v;\n"
    "  color = color_v;\n"
    "  gl_Position = mvp * pos_v;\n"
    "}\n";

/* Draws the texture as it is. */
static const char *NORMAL =
    "precision mediump float;\n"
    "uniform sampler2D texture;\n"
    "varying vec2 texC;\n"
    "varying vec4 color;\n"
    "void main() {\n"
    "  gl_FragColor = texture2D(texture, texC) * color;\n"
    "}\n";

/* Shared by the sketch shaders: luminance and the Sobel edge strength around texC. */
#define SKETCH_HEAD \
    "precision mediump float;\n" \
    "uniform sampler2D texture;\n" \
    "varying vec2 texC;\n" \
    "varying vec4 color;\n" \
    "const vec2 px = vec2(1.0 / 512.0, 1.0 / 512.0);\n" \
    "float lum(vec2 p) { return dot(texture2D(texture, p).rgb, vec3(0.299, 0.587, 0.114)); }\n" \
    "float edge(vec2 p, float s) {\n" \
    "  vec2 d = px * s;\n" \
    "  float tl = lum(p + vec2(-d.x, -d.y)); float t = lum(p + vec2(0.0, -d.y)); float tr = lum(p + vec2(d.x, -d.y));\n" \
    "  float l = lum(p + vec2(-d.x, 0.0)); float r = lum(p + vec2(d.x, 0.0));\n" \
    "  float bl = lum(p + vec2(-d.x, d.y)); float b = lum(p + vec2(0.0, d.y)); float br = lum(p + vec2(d.x, d.y));\n" \
    "  float gx = tr + 2.0 * r + br - tl - 2.0 * l - bl;\n" \
    "  float gy = bl + 2.0 * b + br - tl - 2.0 * t - tr;\n" \
    "  return clamp(length(vec2(gx, gy)), 0.0, 1.0);\n" \
    "}\n"

/* Pencil lines on see-through paper: the colour quad behind shows where there is no stroke. */
static const char *SKETCH =
    SKETCH_HEAD
    "void main() {\n"
    "  float stroke = smoothstep(0.02, 0.3, edge(texC, 1.0));\n"
    "  float shade = (1.0 - lum(texC)) * 0.5;\n"
    "  float ink = clamp(stroke + shade, 0.0, 1.0);\n"
    "  gl_FragColor = vec4(vec3(0.15), ink * texture2D(texture, texC).a);\n"
    "}\n";

/* Grey pencil on white paper. */
static const char *SKETCH2 =
    SKETCH_HEAD
    "void main() {\n"
    "  float g = 1.0 - smoothstep(0.02, 0.3, edge(texC, 1.0));\n"
    "  gl_FragColor = vec4(vec3(g), 1.0);\n"
    "}\n";

/* Colour dodge of the luminance by its blurred negative: a soft graphite sketch. */
static const char *SKETCH3 =
    SKETCH_HEAD
    "void main() {\n"
    "  float base = lum(texC);\n"
    "  float blur = 0.0;\n"
    "  for (int i = -2; i <= 2; i++) {\n"
    "    for (int j = -2; j <= 2; j++) {\n"
    "      blur += 1.0 - lum(texC + vec2(float(i), float(j)) * px * 3.0);\n"
    "    }\n"
    "  }\n"
    "  blur /= 25.0;\n"
    "  float g = pow(clamp(base / max(1.0 - blur, 0.01), 0.0, 1.0), 4.0);\n"
    "  gl_FragColor = vec4(vec3(g), 1.0);\n"
    "}\n";

/* Coloured pencil: the picture's own colours, washed out, under dark strokes. */
static const char *SKETCH4 =
    SKETCH_HEAD
    "void main() {\n"
    "  vec3 c = mix(texture2D(texture, texC).rgb, vec3(1.0), 0.45);\n"
    "  float stroke = smoothstep(0.02, 0.3, edge(texC, 1.0));\n"
    "  gl_FragColor = vec4(c * (1.0 - stroke), 1.0);\n"
    "}\n";

/* Heavy charcoal: wide strokes and diagonal hatching in the dark areas. */
static const char *SKETCH5 =
    SKETCH_HEAD
    "void main() {\n"
    "  float stroke = smoothstep(0.05, 0.4, edge(texC, 2.0));\n"
    "  vec2 f = texC / px;\n"
    "  float hatch = step(0.5, fract((f.x + f.y) / 6.0)) * step(lum(texC), 0.4);\n"
    "  float g = 1.0 - clamp(stroke + hatch * 0.5, 0.0, 1.0);\n"
    "  gl_FragColor = vec4(vec3(g), 1.0);\n"
    "}\n";

#define TEXT_FN(name, text) \
    JNIEXPORT jstring JNICALL Java_com_bralelio_Sketch_##name(JNIEnv *env, jclass cls) { \
        return (*env)->NewStringUTF(env, text); \
    }

TEXT_FN(getTexV, TEX_V)
TEXT_FN(getNormal, NORMAL)
TEXT_FN(getSketch, SKETCH)
TEXT_FN(getSketch2, SKETCH2)
TEXT_FN(getSketch3, SKETCH3)
TEXT_FN(getSketch4, SKETCH4)
TEXT_FN(getSketch5, SKETCH5)

static int clamp18(int v) { return v < 0 ? 0 : (v > 262143 ? 262143 : v); }

/*
 * NV21: a w*h plane of Y, then V,U pairs, one pair for each 2x2 block. Each pixel of pix gets the
 * bytes R, G, B, A in memory (BT.601 video range), the GL_RGBA layout.
 */
JNIEXPORT void JNICALL Java_com_bralelio_Sketch_getIntImage(JNIEnv *env, jclass cls, jbyteArray in,
        jint w, jint h, jintArray pix) {
    jbyte *yuv = (*env)->GetByteArrayElements(env, in, NULL);
    jint *out = (*env)->GetIntArrayElements(env, pix, NULL);
    unsigned char *src = (unsigned char *) yuv;
    unsigned char *dst = (unsigned char *) out;
    int frame = w * h;
    for (int j = 0; j < h; j++) {
        int uvp = frame + (j >> 1) * w;
        int u = 0, v = 0;
        for (int i = 0; i < w; i++) {
            int y = (int) src[j * w + i] - 16;
            if (y < 0) y = 0;
            if ((i & 1) == 0) {
                v = (int) src[uvp++] - 128;
                u = (int) src[uvp++] - 128;
            }
            int y1192 = 1192 * y;
            int r = clamp18(y1192 + 1634 * v);
            int g = clamp18(y1192 - 833 * v - 400 * u);
            int b = clamp18(y1192 + 2066 * u);
            unsigned char *p = dst + 4 * (j * w + i);
            p[0] = (unsigned char) (r >> 10);
            p[1] = (unsigned char) (g >> 10);
            p[2] = (unsigned char) (b >> 10);
            p[3] = 255;
        }
    }
    (*env)->ReleaseIntArrayElements(env, pix, out, 0);
    (*env)->ReleaseByteArrayElements(env, in, yuv, JNI_ABORT);
}
