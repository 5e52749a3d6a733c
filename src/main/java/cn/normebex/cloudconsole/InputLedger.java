/*
 * Turns press and release events for groups of codes into per-code sink calls. Each held code is
 * reference counted, so controls that share a code send one press and one final release.
 */
package cn.normebex.cloudconsole;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps release order inverse to press order and reference-counts held codes so each is sent once. */
final class InputLedger{
    interface Sink{void button(String code,boolean pressed);}
    private final Sink sink; private final Map<String,Integer> held=new LinkedHashMap<>();
    InputLedger(Sink sink){this.sink=sink;}
    void change(List<String> codes,boolean pressed){
        // Releasing in reverse lets go of [Control, C] as C first, then Control.
        List<String> ordered=new ArrayList<>(codes); if(!pressed)Collections.reverse(ordered);
        // Two keys mapped to Shift: counts go 0→1 (press sent), 1→2, 2→1, then 1→0 (release sent).
        // Releasing a code that is not held stays at 0 and sends nothing.
        for(String code:ordered){int before=held.containsKey(code)?held.get(code):0;int after=Math.max(0,before+(pressed?1:-1));if(after==0)held.remove(code);else held.put(code,after);
            if((pressed&&before==0)||(!pressed&&before>0&&after==0))sink.button(code,pressed);}
    }
    /**
     * Sends a release for every held code, whatever its count, newest first.
     */
    void release(){List<String> codes=new ArrayList<>(held.keySet());Collections.reverse(codes);held.clear();for(String code:codes)sink.button(code,false);}
}
