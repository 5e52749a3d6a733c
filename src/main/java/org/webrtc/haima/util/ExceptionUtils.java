package org.webrtc.haima.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns an exception into text for logs and countly events.
 */
public class ExceptionUtils {
    public static String toString(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
