/*
 * Holder for one standard key entry: display label, key code, key type and image resource id, plus
 * an Extra record of editing state in the key list. The three-argument constructor sets imageResId
 * to 0. Each instance starts with its own Extra, whose dataIndex is -1 and modified false until
 * set. toString includes the Extra's fields for logging.
 */
package com.privilin.hmcp.virtual.bean;

/**
 * 标准键值数据封装
 */
public class HmKeyItemData {

    private String key;// 显示键值
    private int code;  // 标准键码
    private int keyType;// 键类型
    private int imageResId;// 图片资源id
    /**
     * A new Extra is created for each instance, so getExtra returns non-null unless setExtra
     * replaces it with null.
     */
    private Extra extra = new Extra(); // 额外数据

    public HmKeyItemData(String key, int code, int keyType, int imageResId) {
        this.key = key;
        this.code = code;
        this.keyType = keyType;
        this.imageResId = imageResId;
    }

    public HmKeyItemData(String key, int code, int keyType) {
        this(key, code, keyType, 0);
    }

    public String getKey() {
        return key;
    }

    public int getCode() {
        return code;
    }

    public int getKeyType() {
        return keyType;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    @Override
    public String toString() {
        return "HmKeyItemData{" +
                "key='" + key + '\'' +
                ", code=" + code +
                ", keyType=" + keyType +
                ", imageResId=" + imageResId +
                ", extra=" + extra +
                '}';
    }

    public Extra getExtra() {
        return extra;
    }

    /**
     * Replaces the whole Extra, so changes through an Extra obtained earlier from getExtra no
     * longer affect this item.
     */
    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    /**
     * 额外信息，在键值列表展示过程中，部分键值可以修改。这里是记录额外信息
     */
    public static class Extra {

        /**
         * Holds -1 until setDataIndex is called; here it is read only by its getter and toString.
         */
        private int dataIndex = -1;

        /**
         * 是否已修改
         */
        private boolean modified;

        public int getDataIndex() {
            return dataIndex;
        }

        public void setDataIndex(int dataIndex) {
            this.dataIndex = dataIndex;
        }

        public boolean isModified() {
            return modified;
        }

        public void setModified(boolean modified) {
            this.modified = modified;
        }

        @Override
        public String toString() {
            return "Extra{" +
                    "dataIndex=" + dataIndex +
                    ", modified=" + modified +
                    '}';
        }
    }
}
