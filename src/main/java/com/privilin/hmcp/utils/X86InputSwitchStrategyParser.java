/*
 * Turns the "x86_input_switch_strategy" entry of a string meta map, which holds a JSON object,
 * into a Result naming LEGACY, PROTO or KEY_COMBO, plus key codes for KEY_COMBO. resolve reads the
 * "mode" field and, only for "key_combo", passes the "keyCombo" array through
 * parseNonNegativeIntArray. Every path that cannot produce a valid mode ends in Result.legacy(): a
 * null map, a missing or blank entry, malformed JSON, an unknown mode or an unusable combo. So
 * callers always get a non-null Result.
 */
package com.privilin.hmcp.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析 meta 项 {@code x86_input_switch_strategy}（JSON）。
 * <p>
 * 推荐格式：
 * {@code {"mode":"proto"}}、
 * {@code {"mode":"legacy"}}、
 * {@code {"mode":"key_combo","keyCombo":[ctrl,shift,h]}}。
 * mode 必须来自 meta；key_combo 缺少有效 keyCombo 时降级为 legacy。
 */
public final class X86InputSwitchStrategyParser {

    private static final String TAG = "X86InputSwitchStrategy";

    private X86InputSwitchStrategyParser() {
    }

    public enum Mode {
        LEGACY,
        PROTO,
        KEY_COMBO
    }

    /**
     * 解析结果
     */
    public static final class Result {
        /**
         * Mode chosen by resolve; LEGACY is also the fallback for every invalid input.
         */
        public final Mode mode;
        /**
         * keycode 组合，仅在 KEY_COMBO 且有效时非空
         */
        public final int[] keyCodes;

        /**
         * Within this class keyCombo is only called with a non-empty filtered array, so the proto
         * and legacy results carry null keyCodes.
         */
        private Result(Mode mode, int[] keyCodes) {
            this.mode = mode;
            this.keyCodes = keyCodes;
        }

        public static Result legacy() {
            return new Result(Mode.LEGACY, null);
        }

        public static Result proto() {
            return new Result(Mode.PROTO, null);
        }

        public static Result keyCombo(int[] keyCodes) {
            return new Result(Mode.KEY_COMBO, keyCodes);
        }
    }

    /**
     * @param metaMap 业务层透传 meta，可为 null
     * @return 解析结果；无 meta / 无 mode / mode 非法时 legacy；
     * key_combo 缺少有效组合（字段缺失、空数组、全负数等）时也 legacy
     */
    public static Result resolve(HashMap<String, String> metaMap) {
        if (metaMap == null) {
            return Result.legacy();
        }
        String raw = metaMap.get("x86_input_switch_strategy");
        if (raw == null) {
            return Result.legacy();
        }
        // Trimming makes an entry of only whitespace count as blank, so it falls back to legacy.
        raw = raw.trim();
        if (raw.isEmpty()) {
            return Result.legacy();
        }
        try {
            JSONObject root = new JSONObject(raw);
            // optString gives "" when "mode" is absent, and the comparisons below are exact and
            // case-sensitive, so "Proto" and a missing mode both end as legacy.
            String modeStr = root.optString("mode", "");
            if ("proto".equals(modeStr)) {
                return Result.proto();
            }
            if ("legacy".equals(modeStr)) {
                return Result.legacy();
            }
            if (!"key_combo".equals(modeStr)) {
                // 无合法 mode
                return Result.legacy();
            }
            // optJSONArray yields null when "keyCombo" is missing or is not an array, and the
            // parser turns that into null and thus legacy.
            int[] codes = parseNonNegativeIntArray(root.optJSONArray("keyCombo"));
            if (codes == null) {
                // key_combo 的 meta 无效
                return Result.legacy();
            }
            return Result.keyCombo(codes);
        } catch (Exception e) {
            // Reached mainly when raw is not a valid JSON object; the message is logged and legacy
            // returned instead of letting the exception reach the caller.
            LogUtils.e(TAG, "x86_input_switch_strategy parse failed: " + e.getMessage());
            return Result.legacy();
        }
    }

    /**
     * Keeps, in order and with duplicates, each entry that getInt can read and that is zero or
     * more, and skips other entries silently. Example: [17, -1, "x", 17] yields {17, 17}. Returns
     * null for a null or empty array, or when nothing survives, as with [-3, -5].
     */
    private static int[] parseNonNegativeIntArray(JSONArray ja) {
        if (ja == null || ja.length() == 0) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < ja.length(); i++) {
            try {
                int v = ja.getInt(i);
                if (v >= 0) {
                    list.add(v);
                }
            } catch (Exception ignore) {
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        int[] out = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            out[i] = list.get(i);
        }
        return out;
    }
}
