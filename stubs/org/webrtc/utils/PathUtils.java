// Stand-in for the WebRTC fork's org.webrtc.utils.PathUtils: reads the fork's injected config files
// (from the app's files directory), null when absent.
package org.webrtc.utils;

import android.content.Context;

import org.webrtc.ContextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PathUtils {
    public static class Inject {
        public static String getConfigFile(String name) {
            Context context = ContextUtils.getApplicationContext();
            if (context == null) {
                return null;
            }
            File file = new File(context.getFilesDir(), name);
            try {
                return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
            } catch (IOException e) {
                return null;
            }
        }
    }
}
