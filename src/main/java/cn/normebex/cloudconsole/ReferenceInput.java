/*
 * Converts a JSON control mapping into a de-duplicated list of prefixed input codes (k: keyboard,
 * m: mouse button, w: wheel, g: gamepad) and translates key and gamepad names. It also defines the
 * Sink that receives button, stick, mouse and wheel output. Press ties those codes to owner
 * objects: down resolves a mapping, fires wheel codes at once, records the rest per owner and
 * hands them to an InputLedger built on the sink's button callback. up hands the same list back
 * for release, and release clears every owner and centres both sticks.
 */
package cn.normebex.cloudconsole;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** Turns reference control mappings into input codes and tracks which owners hold them. */
public final class ReferenceInput {
    private ReferenceInput() {
    }

    /**
     * Returns an empty list when the mapping or its target object is missing. A missing type
     * counts as keyboard, and an unknown type yields an empty list.
     */
    public static List<String> codes(JSONObject m) {
        List<String> c = new ArrayList<>();
        if (m == null) return c;
        JSONObject t = m.optJSONObject("target");
        if (t == null) return c;
        String type = m.optString("type", "keyboard");
        if (type.equals("keyboard")) {
            JSONArray a = t.optJSONArray("codes");
            // An explicit codes array wins over a single code field. For example
            // {"codes":["KeyA","ShiftLeft"]} becomes k:KeyA, k:ShiftLeft, which the stable sort
            // below reorders to k:ShiftLeft, k:KeyA.
            if (a != null) for (int i = 0; i < a.length(); i++) c.add("k:" + a.optString(i));
            else if (t.has("code")) c.add("k:" + t.optString("code"));
            // Modifiers go first so they are held before the other keys.
            c.sort(Comparator.comparingInt(s -> modifier(s.substring(2)) ? 0 : 1));
        } else if (type.equals("mouse")) {
            // Wheel wins over button, and the wheel value falls back to scroll, so a target of
            // {"scroll":"up"} gives w:up.
            if (t.has("wheel") || t.has("scroll"))
                c.add("w:" + t.optString("wheel", t.optString("scroll")));
            else if (t.has("button"))
                c.add("m:" + t.optString("button"));
        } else if (type.equals("gamepad")) {
            // Each name goes through gamepadName, so ltrigger gives g:LT and a gives g:A.
            JSONArray a = t.optJSONArray("codes");
            if (a != null) {
                for (int i = 0; i < a.length(); i++) c.add("g:" + gamepadName(a.optString(i)));
            } else if (t.has("button") || t.has("code"))
                c.add("g:" + gamepadName(t.optString("button", t.optString("code"))));
        }
        // LinkedHashSet drops duplicates while keeping first-seen order, so the modifier-first
        // order from the sort survives.
        return new ArrayList<>(new LinkedHashSet<>(c));
    }

    /**
     * Prefix match, so Control, ControlLeft and ControlRight all count; the check is
     * case-sensitive.
     */
    public static boolean modifier(String s) {
        return s.startsWith("Control") || s.startsWith("Shift") || s.startsWith("Alt") || s.startsWith("Meta");
    }

    /**
     * Aliases match case-insensitively; anything else is upper-cased as is, so Ltrigger gives LT
     * and dpad_up gives DPAD_UP.
     */
    public static String gamepadName(String value) {
        switch (value.toLowerCase(Locale.ROOT)) {
            case "lstick": return "LS";
            case "rstick": return "RS";
            case "ltrigger": return "LT";
            case "rtrigger": return "RT";
            case "up": return "DPAD_UP";
            case "down": return "DPAD_DOWN";
            case "left": return "DPAD_LEFT";
            case "right": return "DPAD_RIGHT";
            default: return value.toUpperCase(Locale.ROOT);
        }
    }

    /**
     * Maps a key name to an integer code, or -1 if the name is unknown. Letters and top-row digits
     * return the character itself, so KeyA gives 65 and Digit3 gives 51. Numpad7 gives 96+7=103
     * and F5 gives 111+5=116. Only F1 through F12 match the F pattern, and all matching is
     * case-sensitive.
     */
    public static int virtualKey(String c) {
        if (c.matches("Key[A-Z]")) return c.charAt(3);
        if (c.matches("Digit[0-9]")) return c.charAt(5);
        if (c.matches("Numpad[0-9]")) return 96 + c.charAt(6) - '0';
        if (c.matches("F([1-9]|1[0-2])")) return 111 + Integer.parseInt(c.substring(1));
        switch (c) {
            case "Space": return 32;
            case "Enter": case "NumpadEnter": return 13;
            case "Tab": return 9;
            case "Backspace": return 8;
            case "CapsLock": return 20;
            case "Control": case "Ctrl": return 17;
            case "ControlLeft": return 162;
            case "ControlRight": return 163;
            case "ShiftLeft": return 160;
            case "ShiftRight": return 161;
            case "Shift": return 16;
            // Plain Alt shares the AltLeft code, while plain Control and Shift have codes separate
            // from their left variants.
            case "AltLeft": case "Alt": return 164;
            case "AltRight": return 165;
            case "MetaLeft": return 91;
            case "MetaRight": return 92;
            case "ContextMenu": return 93;
            case "ArrowLeft": return 37;
            case "ArrowUp": return 38;
            case "ArrowRight": return 39;
            case "ArrowDown": return 40;
            case "Insert": return 45;
            case "Delete": return 46;
            case "Home": return 36;
            case "End": return 35;
            case "PageUp": return 33;
            case "PageDown": return 34;
            case "Backquote": return 192;
            case "Minus": return 189;
            case "Equal": return 187;
            case "BracketLeft": return 219;
            case "BracketRight": return 221;
            case "Backslash": return 220;
            case "Semicolon": return 186;
            case "Quote": return 222;
            case "Comma": return 188;
            case "Period": return 190;
            case "Slash": return 191;
            case "PrintScreen": return 44;
            case "ScrollLock": return 145;
            case "Pause": return 19;
            case "NumLock": return 144;
            case "NumpadDivide": return 111;
            case "NumpadMultiply": return 106;
            case "NumpadSubtract": return 109;
            case "NumpadAdd": return 107;
            case "NumpadDecimal": return 110;
            case "Escape": return 27;
            default: return -1;
        }
    }

    /**
     * Output target for Press. mouseMove has an empty default, so implementing it is optional; the
     * other callbacks must be implemented.
     */
    public interface Sink {
        void button(String code, boolean down);

        void stick(String side, float x, float y);

        default void mouseMove(float x, float y) {
        }

        void wheel(int direction);
    }

    /** Press/release semantics shared across independent touch owners. */
    public static final class Press {
        private final Sink sink;
        private final InputLedger ledger;
        /**
         * Codes currently held per owner, in insertion order; an owner present here counts as
         * already down.
         */
        private final Map<Object, List<String>> active = new LinkedHashMap<>();
        /**
         * Owners whose hold mapping is latched on.
         */
        private final Set<Object> locked = new HashSet<>();

        public Press(Sink sink) {
            this.sink = sink;
            // The ledger reports button changes through the sink's button method.
            this.ledger = new InputLedger(sink::button);
        }

        /**
         * Returns false only when a second press releases a latched hold. Otherwise it returns
         * true, including for repeat presses by an owner that is already active, which send
         * nothing new.
         */
        public boolean down(Object owner, JSONObject m) {
            if (m != null && m.optString("trigger").equals("hold")) {
                // A "hold" mapping toggles: the second press releases it.
                if (locked.remove(owner)) {
                    // A forced up clears the latch and releases the held codes.
                    up(owner, true);
                    return false;
                }
                locked.add(owner);
            }
            if (!active.containsKey(owner)) {
                List<String> codes = new ArrayList<>();
                for (String c : codes(m)) {
                    // Wheel codes are one-shot: they fire immediately and are never stored, so up
                    // has nothing to release for them. Only up or wheelUp counts as upward; every
                    // other direction sends -1.
                    if (c.startsWith("w:")) {
                        String direction = c.substring(2);
                        sink.wheel(direction.equals("up") || direction.equals("wheelUp") ? 1 : -1);
                    } else {
                        codes.add(c);
                    }
                }
                // Stored even when empty, so a mapping with no codes still marks the owner as down
                // until up.
                active.put(owner, codes);
                ledger.change(codes, true);
            }
            return true;
        }

        /**
         * Returns true while the owner stays latched, so an ordinary release of a hold key is
         * ignored; force clears the latch first. An unknown owner is a no-op that returns false.
         */
        public boolean up(Object owner, boolean force) {
            if (force) locked.remove(owner);
            if (locked.contains(owner)) return true;
            List<String> c = active.remove(owner);
            if (c != null) ledger.change(c, false);
            return false;
        }

        /**
         * Drops all owners and latches without releasing each owner's list. It calls the ledger's
         * release instead, then centres both sticks.
         */
        public void release() {
            active.clear();
            locked.clear();
            ledger.release();
            sink.stick("L", 0, 0);
            sink.stick("R", 0, 0);
        }
    }
}
