/*
 * Returns a fixed okhttp user-agent string; the private constructor prevents instances.
 */
package okhttp3.internal;

public final class Version {
    private Version() {}

    public static String userAgent() {
        return "okhttp/3.12.14";
    }
}
