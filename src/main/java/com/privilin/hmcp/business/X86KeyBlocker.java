/*
 * Decides whether each key down or up event should be swallowed, based on key sequences read from
 * the "x86_key_block_content" entry of a config map. parseKeyBlockContent turns that JSON array
 * into KeyMapping objects, stores them in keyMappingCache and gathers every listed code into
 * configKeys. isBlockKeyEvent sends downs to handleKeyDown, which records each newly held
 * configured key in pressedKeys with a block flag (single-key mappings always block, combinations
 * only when the held keys exactly equal the combination). It sends ups to handleKeyUp, which
 * returns that recorded flag and drops the key. All state lives in the one shared instance, and
 * nothing is blocked until a non-empty config has been parsed.
 */
package com.privilin.hmcp.business;

import android.text.TextUtils;

import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * X86键拦截器
 * 基于x86_key_block_content字段配置进行设备键拦截
 */
public class X86KeyBlocker {

    /**
     * The event dispatch compares actions against the literals 0 and 1, which equal these values;
     * any other action is logged and not blocked.
     */
    public static final int ACTION_DOWN = 0;
    public static final int ACTION_UP = 1;
    
    private static final String TAG = "X86KeyBlocker";

    // 拦截配置：按索引缓存x86_key_block_content解析出的KeyMapping
    private final Map<String, KeyMapping> keyMappingCache = new HashMap<>();
    
    // 按键状态：当前按下的按键集合
    private final List<KeyCode> pressedKeys = new ArrayList<>();

    // 配置中出现过的所有键码
    private final List<Integer> configKeys = new ArrayList<>();


    //  单例实例
    private static X86KeyBlocker instance;
    
    // 私有构造函数
    private X86KeyBlocker() {
        
    }
    
    // 获取单例实例
    public static synchronized X86KeyBlocker getInstance() {
        // Created lazily on the first call; this method is synchronized so concurrent first calls
        // get one instance, while the other methods are not synchronized and every caller shares
        // the same lists.
        if (instance == null) {
            instance = new X86KeyBlocker();
        }
        return instance;
    }

    
    
    /**
     * 解析x86按键拦截配置
     *
     * x86_key_block_content配置字段是一个JSONArray，每个元素是一个JSONObject，格式为：
     * [{
     *  "n": "跳过片头播放",
     *  "c": [17, 41, 37]
     * },{
     *  "n": "跳过片头播放",
     *  "c": [17, 41, 38]
     * }]
     * 其中 n 为名称，c 为需要拦截的键码序列
     * 
     * @param configs HashMap格式的配置参数
     */
    public void parseKeyBlockContent(HashMap<String, String> configs) {

        // 1. 提取 x86_key_block_content 字段
        String keyBlockContentString = configs.get( "x86_key_block_content");
        LogUtils.d(TAG, "开始解析按键拦截配置，内容: " + keyBlockContentString);
        
        // A missing or empty field clears the mappings, so every later key-down returns false;
        // configKeys and pressedKeys are left as they are, and later key-ups still drain
        // pressedKeys.
        if (TextUtils.isEmpty(keyBlockContentString)) {
            LogUtils.w(TAG, "按键拦截配置内容为空");
            keyMappingCache.clear();
            return;
        }
        // 2. 解析JSON字符串，转换为按键拦截配置列表
        List<KeyMapping> keyMappings = parseX86KeyBlockContent(keyBlockContentString);
        LogUtils.d(TAG, "解析到 " + keyMappings.size() + " 个按键映射");
        // 3. 缓存配置
        cacheKeyMappings(keyMappings);
        LogUtils.d(TAG, "按键拦截配置解析完成");
    }
    
    /**
     * 解析x86_key_block_content字段，将字符串解析为KeyMapping列表
     * 
     * 支持的格式：
     * [{
     *  "n": "跳过片头播放",
     *  "c": [17, 41, 37]
     * },{
     *  "n": "跳过片头播放",
     *  "c": [17, 41, 38]
     * }]
     * 
     * @param keyBlockContentString JSON字符串格式的key_block_content
     * @return KeyMapping列表
     */
    private List<KeyMapping> parseX86KeyBlockContent(String keyBlockContentString) {
        List<KeyMapping> keyMappings = new ArrayList<>();
        
        try {
            
            // 将字符串解析为JSONArray
            JSONArray keyBlockArray = new JSONArray(keyBlockContentString);
            
            // 遍历JSONArray，解析每个元素为KeyMapping对象
            for (int i = 0; i < keyBlockArray.length(); i++) {
                JSONObject keyItem = keyBlockArray.getJSONObject(i);
                
                // 提取名称
                String name = "";
                // Items without "n" get an empty name, while items without "c" are skipped
                // entirely.
                if (keyItem.has("n")) {
                    name = keyItem.getString("n");
                }
                
                // 提取键码列表
                if (keyItem.has("c")) {
                    JSONArray codesArray = keyItem.getJSONArray("c");
                    List<Integer> codes = new ArrayList<>();
                    
                    // 将JSONArray中的键码转换为List<Integer>
                    for (int j = 0; j < codesArray.length(); j++) {
                        codes.add(codesArray.getInt(j));
                    }
                    
                    // 创建KeyMapping对象
                    KeyMapping keyMapping = new KeyMapping(name, codes);
                    keyMappings.add(keyMapping);
                }
            }
            
        } catch (JSONException e) {
            LogUtils.e(TAG, "解析x86_key_block_content字符串失败: " + e.getMessage());
        }
        
        return keyMappings;
    }
    
    /**
     * 将KeyMapping列表缓存到内存中
     * 
     * @param keyMappings 解析后的按键映射列表
     */
    private void cacheKeyMappings(List<KeyMapping> keyMappings) {
        // 清空之前的缓存
        keyMappingCache.clear();
        configKeys.clear();
        
        // 将每个KeyMapping缓存，使用索引作为key
        for (int i = 0; i < keyMappings.size(); i++) {
            KeyMapping mapping = keyMappings.get(i);
            // Keys are only the list position, such as mapping_0 and mapping_1; the HashMap does
            // not keep that order when handleKeyDown iterates its values.
            String cacheKey = "mapping_" + i;
            keyMappingCache.put(cacheKey, mapping);
            // configKeys is the union of all mapping codes, duplicates included, and is only used
            // for membership tests on key-down.
            configKeys.addAll(mapping.getCodes());

        }
        
        LogUtils.d(TAG, "缓存了 " + keyMappings.size() + " 个按键映射");
    }
    

    
    /**
     * 拦截方法
     * 1. keydown时，不在配置中的按键不拦截
     * 2. 已按下的按键沿用上次的拦截状态
     * 3. 单一按键必定拦截
     * 4. 组合键在按下集合恰好为该组合时，按拦截状态决定是否拦截
     * 5. keyup时，按下时被拦截的按键释放也拦截，并从按下集合中移除
     * 
     * @param action 键盘事件类型(KeyEvent.ACTION_DOWN/ACTION_UP)
     * @param keyCode 虚拟键码
     * @return 是否需要拦截处理
     */
    public boolean isBlockKeyEvent(int action, int keyCode) {
        // 如果缓存为空，说明没有配置键盘拦截，直接返回false
        if (keyMappingCache.isEmpty()) {
            // Even with no config, a release removes the key from pressedKeys, so entries recorded
            // under an earlier config do not linger.
            if (action == ACTION_UP) {
                // 释放时仍从按下集合中移除按键
                handleKeyUp(keyCode);
            }
            return false;
        }
        
        LogUtils.d(TAG, "拦截方法 - 按键: " + keyCode + ", 动作: " + (action == 0 ? "DOWN" : "UP"));

        if (action == 0) {
            // KEYDOWN事件处理
            return handleKeyDown(keyCode);
        } else if (action == 1) {
            // KEYUP事件处理
            return handleKeyUp(keyCode);
        } else {
            LogUtils.w(TAG, "未知的按键事件类型: " + action + ", keyCode: " + keyCode);
            return false;
        }
        
    }
    
    /**
     * 处理按键按下事件
     * 1. 判断是感兴趣按键
     * 2. 判断是单一按键
     * 3. 判断是组合按键
     * @param keyCode 虚拟键码
     * @return 是否需要拦截
     */
    private boolean handleKeyDown(int keyCode) {
        LogUtils.d(TAG, "按键按下: " + keyCode + ", 当前按下按键集合: " + getPressedKeyCodes());
        
        
        // 1. 判断是感兴趣按键
        if (!configKeys.contains(keyCode)) {
            LogUtils.d(TAG, "按键 " + keyCode + " 不存在配置列表中");
            // 不是感兴趣的按键，直接返回false
            return false;
        }

        // 2. 判断按键是否已在按下集合中
        KeyCode pressedKeyCode = null;
        for (KeyCode code : pressedKeys) {
            if (code.keyCode == keyCode) {
                pressedKeyCode = code;
                break;
            }
        }
        // Repeated downs of a held key, such as auto-repeat, reuse the decision made on its first
        // down instead of re-evaluating.
        if(pressedKeyCode != null){
            LogUtils.d(TAG, "按键 " + keyCode + " 已按下，拦截状态：" + pressedKeyCode.block);
            //已经按下过  按照上一次的状态进行拦截
            return pressedKeyCode.block;
        }



        // 3. 处理未按下过的按键 先把当前按键以未拦截状态加入集合，再判断单一按键和组合按键
        boolean needIntercept = false;
        KeyCode newPressedKeyCode = new KeyCode();
        newPressedKeyCode.keyCode = keyCode;
        // The key is appended before the mapping scan so that the exact-match test below counts
        // it.
        pressedKeys.add(newPressedKeyCode);
        LogUtils.d(TAG, "添加按键到集合: " + keyCode + " (block=" + needIntercept + "), 新集合: " + getPressedKeyCodes());


        // 4. 判断是单一按键还是组合键，如果是单一键必定拦截
        for (KeyMapping mapping : keyMappingCache.values()) {
            List<Integer> codes = mapping.getCodes();
            // A single-key mapping for this code blocks at once and ends the scan.
            if (codes.size() == 1 && codes.get(0) == keyCode) {
                needIntercept = true;
                LogUtils.d(TAG, "拦截单键 (keyCode: " + keyCode + ")");
                break;
            } else if (codes.size() > 1) {
                // 5. 如果是组合键，当按下集合恰好由组合键中的所有键组成时，做拦截处理
                if (codes.contains(keyCode)) {
                    LogUtils.d(TAG, "当前按键 " + keyCode + " 在组合键 " + codes + " 中，检查匹配条件");
                    // 检查组合键条件
                    // 1、 判断是否全部匹配 所有缓存键值都在当前按下的键集合中存在
                    boolean allKeysPressed = containsKeyCode(codes);
                    if (!allKeysPressed) {
                        continue; // 继续检查下一个组合键
                    }

                    // 2、判断当前按键是否为最后按下的键
                    KeyCode lastPressedKeyCode = pressedKeys.get(pressedKeys.size() - 1);
                    boolean isLastKeyCodeBlock = lastPressedKeyCode != null && keyCode == lastPressedKeyCode.keyCode;
                    // 3、判断集合中是否存在拦截
                    boolean hasblockKeyCodes = false;
                    for (KeyCode code : pressedKeys) {
                        if (code.block) {
                            hasblockKeyCodes = true;
                            break;
                        }
                    }
                    // The first exactly matching combination decides and ends the scan. Trace for
                    // [17,41,37]: down 17 gives pressed [17], no match, not blocked; down 41 gives
                    // [17,41], not blocked; down 37 gives [17,41,37], exact match, blocked. Only
                    // the completing key is blocked, and its release is blocked too.
                    if (isLastKeyCodeBlock || hasblockKeyCodes) {
                        needIntercept = true;
                        LogUtils.d(TAG, "✅ 拦截组合键按键: " + codes.toString() + " (keyCodes: " + codes + "), 当前按键: " + keyCode + ", 当前集合: " + getPressedKeyCodes());
                        break;
                    } else {
                        LogUtils.d(TAG, "❌ 组合键 " + codes.toString() + " 当前键位（" + keyCode + "）非拦截位，当前集合: " + getPressedKeyCodes());
                        break;
                    }
                }
            }

        }
        // 更新拦截状态
        newPressedKeyCode.block = needIntercept;

        LogUtils.d(TAG, "\n");
        return needIntercept;
    }
    
    /**
     * 检查pressedKeys是否恰好由指定的按键序列组成
     *
     * @param keyCodes 需要检查的按键序列
     * @return 如果pressedKeys中的按键与keyCodes中的按键一一对应则返回true，否则返回false
     */
    private boolean containsKeyCode(List<Integer> keyCodes) {
        if (keyCodes == null || keyCodes.isEmpty()) {
            return false;
        }
        
        List<Integer> matchKeyCodes = new ArrayList<>();
        for (KeyCode keyCode : pressedKeys) {
            if(keyCodes.contains(keyCode.keyCode)){
                matchKeyCodes.add(keyCode.keyCode);
            }
        }
        // 判断pressedKeys是否完全由keyCodes组成
        boolean isTrue = matchKeyCodes.size() == keyCodes.size() && matchKeyCodes.size() == pressedKeys.size();

        return isTrue;
    }

    private String getPressedKeyCodes() {
        List<Integer> keyCodes = new ArrayList<>();
        for (KeyCode keyCode : pressedKeys) {
            // Builds a string for logging only; entries with a null code are skipped.
            if(keyCode.keyCode != null){
                keyCodes.add(keyCode.keyCode);
            }
        }
        return keyCodes.toString();
    }
    
    /**
     * 处理按键释放事件，按按下时的拦截状态决定是否拦截并移除按键
     * 
     * @param keyCode 虚拟键码
     * @return 是否拦截. 
     */
    private boolean handleKeyUp(int keyCode) {
        LogUtils.d(TAG, "按键释放: " + keyCode + ", 释放前集合: " + getPressedKeyCodes());
        
        // 检查按键是否在pressedKeys中存在
        boolean isKeyEvent = false;
        KeyCode pressedKeyCode = null;
        for (KeyCode code : pressedKeys) {
            if (code.keyCode != null && code.keyCode == keyCode) {
                pressedKeyCode = code;
                break;
            }
        }
        // A release mirrors its press: blocked only if its down was blocked, while a key never
        // recorded, such as an unconfigured one or one pressed before any config loaded, is let
        // through.
        if(pressedKeyCode != null){
            if(pressedKeyCode.block){
                LogUtils.d(TAG, "拦截按键释放 (keyCode: " + keyCode + ", 按下时已拦截)");
                isKeyEvent = true;
            } else {
                LogUtils.d(TAG, "不拦截按键释放 (keyCode: " + keyCode + ", 按下时未拦截)");
                isKeyEvent = false;
            }
        }else{
            LogUtils.d(TAG, "按键 " + keyCode + " 不在集合中，不拦截");
            isKeyEvent=false;
        }
        
        // 从pressedKeys集合中移除按键
        pressedKeys.remove(pressedKeyCode);
        LogUtils.d(TAG, "从集合中移除按键: " + keyCode + ", 释放后集合: " + getPressedKeyCodes() + "\n");

        return isKeyEvent;
    }

    /**
     * 检查X86KeyBlocker当前配置状态
     * 用于调试和验证配置是否正确加载
     */
    public void checkConfiguration() {
        LogUtils.d(TAG, "=== 检查X86KeyBlocker配置 ===");
        LogUtils.d(TAG, "按键映射缓存大小: " + keyMappingCache.size());

        if (keyMappingCache.isEmpty()) {
            LogUtils.e(TAG, "❌ 按键映射缓存为空！请检查配置是否正确加载");
            return;
        }

        LogUtils.d(TAG, "已加载的按键映射:");
        for (Map.Entry<String, KeyMapping> entry : keyMappingCache.entrySet()) {
            KeyMapping mapping = entry.getValue();
            LogUtils.d(TAG, "  " + entry.getKey() + " -> " + mapping.getCodes());
        }

        // 检查是否有组合键配置
        boolean hasCombinationKey = false;
        // Only logs; a config made solely of single keys triggers the warning but is still
        // applied.
        for (KeyMapping mapping : keyMappingCache.values()) {
            if (mapping.getCodes().size() > 1) {
                hasCombinationKey = true;
                LogUtils.d(TAG, "✅ 找到组合键配置: " + mapping.getCodes());
                break;
            }
        }

        if (!hasCombinationKey) {
            LogUtils.w(TAG, "⚠️ 未找到组合键配置！");
        }

        LogUtils.d(TAG, "=== 配置检查结束 ===");
    }
    
    // 按键配置类，存储按键代码和拦截状态
    public static class KeyCode {
        /**
         * Each held configured key gets one entry; block stays false until the mapping scan for
         * its first down finishes.
         */
        public boolean block = false;
        public Integer keyCode = null;
        public KeyCode(){
        }
        @Override
        public String toString() {
            return "KeyCode{" +
                    "block=" + block +
                    ", keyCode=" + keyCode +
                    '}';
        }
    }

    
    /**
     * 按键映射内部类，存储单个按键映射信息
     */
    public static class KeyMapping {
        private String name;
        private List<Integer> codes;
        

        public KeyMapping(String name, List<Integer> codes) {
            this.name = name;
            this.codes = codes;
        }
        
        public String getName() { return name; }
        public List<Integer> getCodes() { return codes; }
        
        /**
         * 获取以逗号分隔的键码字符串
         */
        public String getCodeString() {
            // Joins codes with commas, so [17,41,37] gives "17,41,37" and an empty list gives an
            // empty string.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < codes.size(); i++) {
                if (i > 0) sb.append(",");
                sb.append(codes.get(i));
            }
            return sb.toString();
        }
        
        @Override
        public String toString() {
            return "KeyMapping{name='" + name + "', codes=" + codes + "}";
        }
        
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            KeyMapping that = (KeyMapping) obj;
            // Equal only when both name and code order match; hashCode combines the same two
            // fields so equal mappings hash alike.
            return name.equals(that.name) && codes.equals(that.codes);
        }
        
        @Override
        public int hashCode() {
            return name.hashCode() * 31 + codes.hashCode();
        }
    }
}
