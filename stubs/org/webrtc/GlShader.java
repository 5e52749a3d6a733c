// Stand-in for WebRTC's GlShader: a shader program over the two sources; without GL
// attribute and uniform locations are numbered in the order they are asked for.
package org.webrtc;

import java.util.HashMap;
import java.util.Map;

public class GlShader {
    private final Map<String, Integer> locations = new HashMap<>();

    public GlShader(String vertexSource, String fragmentSource) {
    }

    public int getAttribLocation(String label) {
        return location(label);
    }

    public int getUniformLocation(String label) {
        return location(label);
    }

    private int location(String label) {
        Integer location = locations.get(label);
        if (location == null) {
            location = locations.size();
            locations.put(label, location);
        }
        return location;
    }

    public void useProgram() {
    }

    public void release() {
        locations.clear();
    }
}
