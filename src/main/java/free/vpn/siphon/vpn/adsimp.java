/*
 * Loads the hello-jni native library and caches the string returned by AppOpen.
 */
package free.vpn.siphon.vpn;

public class adsimp {
    static {
        System.loadLibrary("hello-jni");
    }

    public static final String AppOpen = adsimp.AppOpen();

    public static native String AppOpen();


}
