package video.pano.liveplayer;

import android.opengl.EGL14;

/**
 * The EGL context a view renders frames with: it shares the textures of the player's context
 * (an EGL14 or an EGL10 one) and is chosen by a config attribute list such as CONFIG_PLAIN.
 */
public class EglBase {

    private static final int EGL_OPENGL_ES2_BIT = 4;

    /** 8 bits of red, green and blue, for OpenGL ES 2. */
    public static final int[] CONFIG_PLAIN = {
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
            EGL14.EGL_NONE
    };

    private android.opengl.EGLContext sharedContext14;
    private javax.microedition.khronos.egl.EGLContext sharedContext10;
    private final int[] configAttributes;

    private EglBase(android.opengl.EGLContext sharedContext14,
                    javax.microedition.khronos.egl.EGLContext sharedContext10, int[] configAttributes) {
        if (sharedContext14 == null && sharedContext10 == null) {
            throw new IllegalArgumentException("no shared context");
        }
        this.sharedContext14 = sharedContext14;
        this.sharedContext10 = sharedContext10;
        this.configAttributes = configAttributes;
    }

    public static EglBase createEgl14(android.opengl.EGLContext sharedContext, int[] configAttributes) {
        return new EglBase(sharedContext, null, configAttributes);
    }

    public static EglBase createEgl10(javax.microedition.khronos.egl.EGLContext sharedContext, int[] configAttributes) {
        return new EglBase(null, sharedContext, configAttributes);
    }

    public void release() {
        sharedContext14 = null;
        sharedContext10 = null;
    }
}
