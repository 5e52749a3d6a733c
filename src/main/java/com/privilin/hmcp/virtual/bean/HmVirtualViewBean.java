/*
 * Holds one virtual gamepad button, read from and written to JSON by fastjson; each annotated
 * field is matched by its short or snake_case @JSONField key rather than its Java name. KeysDTO
 * entries carry key/code pairs, PositionDTO carries placement, and drawerList nests further beans
 * of this same class, so a layout forms a tree. copy() builds a detached duplicate: it returns
 * null for beans missing required parts, gives the duplicate fresh position and key objects, and
 * recurses into drawer children. Most getters return fields as stored; getName and getScale
 * substitute defaults for a null name and a negative scale.
 */
package com.privilin.hmcp.virtual.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个虚拟手柄按键
 */
public class HmVirtualViewBean {

    /**
     * Matched to JSON key "n"; stays null when the key is absent, which getName hides by returning
     * "".
     */
    @JSONField(name = "n")
    private String name;
    /**
     * Matched to key "ks". copy() requires this list to be non-null unless keyType is 13, -2 or
     * -1, and rebuilds it entry by entry so the duplicate never shares KeysDTO objects with this
     * bean.
     */
    @JSONField(name = "ks")
    private List<KeysDTO> keys;
    @JSONField(name = "p")
    private PositionDTO position;
    /**
     * Primitive int, so it reads 0 when key "kT" is absent. In copy(), only the values 13, -2 and
     * -1 lift the requirement for a non-null keys list; any other value, 0 included, needs both
     * keys and position.
     */
    @JSONField(name = "kT")
    private int keyType;
    @JSONField(name = "sT")
    private int sendType;
    /**
     * Primitive float, so a missing "s" key leaves 0.0f. getScale only replaces negative values,
     * so an absent scale is reported as 0, not 1.0.
     */
    @JSONField(name = "s")
    private float scale;
    /**
     * Pictures come as groups of a plain value, an _MD5 value and an _url value under matching
     * JSON keys; copy() carries every member of each group across unchanged.
     */
    @JSONField(name = "pic_center")
    private String picCenter;
    @JSONField(name = "pic_center_MD5")
    private String picCenterMD5;
    @JSONField(name = "pic_center_url")
    private String picCenterUrl;
    @JSONField(name = "pic_selected")
    private String picSelected;
    @JSONField(name = "pic_selected_MD5")
    private String picSelectedMD5;
    @JSONField(name = "pic_selected_url")
    private String picSelectedUrl;
    @JSONField(name = "pic_unselected")
    private String picUnselected;
    @JSONField(name = "pic_unselected_MD5")
    private String picUnselectedMD5;
    @JSONField(name = "pic_unselected_url")
    private String picUnselectedUrl;
    /**
     * Child beans of this same class, forming nested drawers; copy() duplicates each child by
     * calling copy() on it in turn.
     */
    @JSONField(name = "drawer_list")
    private List<HmVirtualViewBean> drawerList;
    /**
     * Boxed Long, so it is null rather than 0 when "drawer_id" is absent.
     */
    @JSONField(name = "drawer_id")
    private Long drawerId;
    @JSONField(name = "cross_pic_rocker_direction")
    private String crossPicRockerDirection;
    @JSONField(name = "cross_pic_rocker_direction_MD5")
    private String crossPicRockerDirectionMD5;
    @JSONField(name = "cross_pic_rocker_direction_url")
    private String crossPicRockerDirectionUrl;
    /**
     * The four directions each have an unselected and a selected picture, plus a matching _url
     * field further down; unlike the center and selected/unselected pictures, these have no _MD5
     * field.
     */
    @JSONField(name = "pic_unselected_up")
    private String picUnselectedUp;
    @JSONField(name = "pic_selected_up")
    private String picSelectedUp;

    @JSONField(name = "pic_unselected_left")
    private String picUnselectedLeft;
    @JSONField(name = "pic_selected_left")
    private String picSelectedLeft;

    @JSONField(name = "pic_unselected_down")
    private String picUnselectedDown;
    @JSONField(name = "pic_selected_down")
    private String picSelectedDown;

    @JSONField(name = "pic_unselected_right")
    private String picUnselectedRight;
    @JSONField(name = "pic_selected_right")
    private String picSelectedRight;

    @JSONField(name = "pic_unselected_up_url")
    private String picUnselectedUpUrl;
    @JSONField(name = "pic_selected_up_url")
    private String picSelectedUpUrl;

    @JSONField(name = "pic_unselected_left_url")
    private String picUnselectedLeftUrl;
    @JSONField(name = "pic_selected_left_url")
    private String picSelectedLeftUrl;

    @JSONField(name = "pic_unselected_down_url")
    private String picUnselectedDownUrl;
    @JSONField(name = "pic_selected_down_url")
    private String picSelectedDownUrl;

    @JSONField(name = "pic_unselected_right_url")
    private String picUnselectedRightUrl;
    @JSONField(name = "pic_selected_right_url")
    private String picSelectedRightUrl;

    /**
     * JSON matching uses the key "text_rocker_center", not the Java field name, so payloads must
     * carry that exact key.
     */
    @JSONField(name = "text_rocker_center")
    private String textRocketCenter;

    /**
     * Primitive boolean, so an absent "hide_text" key reads as false.
     */
    @JSONField(name = "hide_text")
    private boolean hideText;

    /**
     * Boxed Float, so null means "sens" was absent, as distinct from an explicit 0.
     */
    @JSONField(name = "sens")
    private Float sensitivity;//灵敏度

    /**
     * Boxed Boolean: null, true and false are three separate states, and copy() keeps null as
     * null.
     */
    @JSONField(name = "sticky_mode")
    private Boolean stickyMode; //粘滞按键模式

    private String drawerSelectedBorderColor;

    //自定义其他
    private String uuid;//唯一标识
    /**
     * Excluded from both serialization and deserialization, so it lives only in memory and resets
     * to false on every parse; copy() still carries it over explicitly.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean sensitivityFnBtnChecked;//灵敏度切换按钮是否选中


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns "" for a null name so callers can use the result without a null check. copy() reads
     * the field itself, so a null name stays null in the duplicate.
     */
    public String getName() {
        if (name == null) {
            return "";
        } else {
            return name;
        }
    }

    /**
     * Maps any negative scale to 1.0f and passes everything else through: -1 gives 1.0, 0 stays 0,
     * and 1.5 stays 1.5. copy() passes the raw field, so a stored -1 is still -1 in the duplicate,
     * and both beans report 1.0.
     */
    public float getScale() {
        if (scale < 0) {
            return 1.0f;
        }
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<KeysDTO> getKeys() {
        return keys;
    }

    public void setKeys(List<KeysDTO> keys) {
        this.keys = keys;
    }

    public PositionDTO getPosition() {
        return position;
    }

    public void setPosition(PositionDTO position) {
        this.position = position;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public boolean getHideText() {
        return hideText;
    }

    public String getTextRocketCenter() {
        return textRocketCenter;
    }

    public String getPicSelectedMD5() {
        return picSelectedMD5;
    }

    public String getPicUnselectedMD5() {
        return picUnselectedMD5;
    }

    public String getPicSelected() {
        return picSelected;
    }

    public String getPicUnselected() {
        return picUnselected;
    }

    public String getCrossPicRockerDirection() {
        return crossPicRockerDirection;
    }

    public String getCrossPicRockerDirectionMD5() {
        return crossPicRockerDirectionMD5;
    }

    public void setCrossPicRockerDirectionMD5(String crossPicRockerDirectionMD5) {
        this.crossPicRockerDirectionMD5 = crossPicRockerDirectionMD5;
    }

    public String getCrossPicRockerDirectionUrl() {
        return crossPicRockerDirectionUrl;
    }

    public void setCrossPicRockerDirectionUrl(String crossPicRockerDirectionUrl) {
        this.crossPicRockerDirectionUrl = crossPicRockerDirectionUrl;
    }

    public String getPicUnselectedUp() {
        return picUnselectedUp;
    }

    public void setPicUnselectedUp(String picUnselectedUp) {
        this.picUnselectedUp = picUnselectedUp;
    }

    public String getPicSelectedUp() {
        return picSelectedUp;
    }

    public void setPicSelectedUp(String picSelectedUp) {
        this.picSelectedUp = picSelectedUp;
    }

    public String getPicUnselectedLeft() {
        return picUnselectedLeft;
    }

    public void setPicUnselectedLeft(String picUnselectedLeft) {
        this.picUnselectedLeft = picUnselectedLeft;
    }

    public String getPicSelectedLeft() {
        return picSelectedLeft;
    }

    public void setPicSelectedLeft(String picSelectedLeft) {
        this.picSelectedLeft = picSelectedLeft;
    }

    public String getPicUnselectedDown() {
        return picUnselectedDown;
    }

    public void setPicUnselectedDown(String picUnselectedDown) {
        this.picUnselectedDown = picUnselectedDown;
    }

    public String getPicSelectedDown() {
        return picSelectedDown;
    }

    public void setPicSelectedDown(String picSelectedDown) {
        this.picSelectedDown = picSelectedDown;
    }

    public String getPicUnselectedRight() {
        return picUnselectedRight;
    }

    public void setPicUnselectedRight(String picUnselectedRight) {
        this.picUnselectedRight = picUnselectedRight;
    }

    public String getPicSelectedRight() {
        return picSelectedRight;
    }

    public void setPicSelectedRight(String picSelectedRight) {
        this.picSelectedRight = picSelectedRight;
    }

    public String getPicUnselectedUpUrl() {
        return picUnselectedUpUrl;
    }

    public void setPicUnselectedUpUrl(String picUnselectedUpUrl) {
        this.picUnselectedUpUrl = picUnselectedUpUrl;
    }

    public String getPicSelectedUpUrl() {
        return picSelectedUpUrl;
    }

    public void setPicSelectedUpUrl(String picSelectedUpUrl) {
        this.picSelectedUpUrl = picSelectedUpUrl;
    }

    public String getPicUnselectedLeftUrl() {
        return picUnselectedLeftUrl;
    }

    public void setPicUnselectedLeftUrl(String picUnselectedLeftUrl) {
        this.picUnselectedLeftUrl = picUnselectedLeftUrl;
    }

    public String getPicSelectedLeftUrl() {
        return picSelectedLeftUrl;
    }

    public void setPicSelectedLeftUrl(String picSelectedLeftUrl) {
        this.picSelectedLeftUrl = picSelectedLeftUrl;
    }

    public String getPicUnselectedDownUrl() {
        return picUnselectedDownUrl;
    }

    public void setPicUnselectedDownUrl(String picUnselectedDownUrl) {
        this.picUnselectedDownUrl = picUnselectedDownUrl;
    }

    public String getPicSelectedDownUrl() {
        return picSelectedDownUrl;
    }

    public void setPicSelectedDownUrl(String picSelectedDownUrl) {
        this.picSelectedDownUrl = picSelectedDownUrl;
    }

    public String getPicUnselectedRightUrl() {
        return picUnselectedRightUrl;
    }

    public void setPicUnselectedRightUrl(String picUnselectedRightUrl) {
        this.picUnselectedRightUrl = picUnselectedRightUrl;
    }

    public String getPicSelectedRightUrl() {
        return picSelectedRightUrl;
    }

    public void setPicSelectedRightUrl(String picSelectedRightUrl) {
        this.picSelectedRightUrl = picSelectedRightUrl;
    }


    public String getPicUnselectedUrl() {
        return picUnselectedUrl;
    }

    public void setPicUnselectedMD5(String picUnselectedMD5) {
        this.picUnselectedMD5 = picUnselectedMD5;
    }


    public void setPicUnselectedUrl(String picUnselectedUrl) {
        this.picUnselectedUrl = picUnselectedUrl;
    }

    public String getPicSelectedUrl() {
        return picSelectedUrl;
    }

    public void setPicSelectedMD5(String picSelectedMD5) {
        this.picSelectedMD5 = picSelectedMD5;
    }

    public void setPicSelectedUrl(String picSelectedUrl) {
        this.picSelectedUrl = picSelectedUrl;
    }

    public void setTextRocketCenter(String textRocketCenter) {
        this.textRocketCenter = textRocketCenter;
    }

    public void setHideText(boolean hideText) {
        this.hideText = hideText;
    }

    public void setCrossPicRockerDirection(String crossPicRockerDirection) {
        this.crossPicRockerDirection = crossPicRockerDirection;
    }

    public void setPicUnselected(String picUnselected) {
        this.picUnselected = picUnselected;
    }

    public void setPicSelected(String picSelected) {
        this.picSelected = picSelected;
    }

    public List<HmVirtualViewBean> getDrawerList() {
        return drawerList;
    }

    public void setDrawerList(List<HmVirtualViewBean> drawerList) {
        this.drawerList = drawerList;
    }

    public Long getDrawerId() {
        return drawerId;
    }

    public void setDrawerId(Long drawerId) {
        this.drawerId = drawerId;
    }

    public String getPicCenter() {
        return picCenter;
    }

    public void setPicCenter(String picCenter) {
        this.picCenter = picCenter;
    }

    public String getPicCenterMD5() {
        return picCenterMD5;
    }

    public void setPicCenterMD5(String picCenterMD5) {
        this.picCenterMD5 = picCenterMD5;
    }

    public String getPicCenterUrl() {
        return picCenterUrl;
    }

    public void setPicCenterUrl(String picCenterUrl) {
        this.picCenterUrl = picCenterUrl;
    }

    public String getDrawerSelectedBorderColor() {
        return drawerSelectedBorderColor;
    }

    public void setDrawerSelectedBorderColor(String drawerSelectedBorderColor) {
        this.drawerSelectedBorderColor = drawerSelectedBorderColor;
    }

    public Float getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public Boolean getStickyMode() {
        return stickyMode;
    }

    public void setStickyMode(Boolean stickyMode) {
        this.stickyMode = stickyMode;
    }

    /**
     * Returns null instead of a duplicate when position is missing, or, for key types other than
     * 13, -2 and -1, when keys is missing as well. Otherwise it fills a new bean field by field.
     * Position, the key list and its entries, and the drawer list are rebuilt as new objects;
     * strings and boxed numbers are shared, since they are immutable.
     */
    public HmVirtualViewBean copy() {
        HmVirtualViewBean copyBean = new HmVirtualViewBean();
        // Example: with keyType 13, keys null and position set, copying proceeds and the
        // duplicate's keys stays null; with keyType 0 and the same data, the method returns null.
        if (keyType == 13 || keyType == -2 || keyType == -1) {
            //这些类型不需要按键列表
            if (position == null) {
                return null;
            }
        } else {
            //普通按钮
            if (position == null || keys == null) {
                return null;
            }
        }
        // Reads the fields directly rather than through getName or getScale, so a null name and a
        // negative scale reach the duplicate unchanged.
        copyBean.setName(this.name);
        copyBean.setKeyType(this.keyType);
        copyBean.setSendType(this.sendType);
        copyBean.setScale(this.scale);
        copyBean.setSensitivity(this.sensitivity);
        copyBean.setStickyMode(this.stickyMode);
        copyBean.sensitivityFnBtnChecked = this.sensitivityFnBtnChecked;
        copyBean.setUuid(this.uuid);
        copyBean.setDrawerId(this.drawerId);
        copyBean.setPicCenter(this.picCenter);
        copyBean.setPicCenterMD5(this.picCenterMD5);
        copyBean.setPicCenterUrl(this.picCenterUrl);

        // A new PositionDTO, so moving or resizing the duplicate never moves the original.
        PositionDTO dto = new PositionDTO();
        if (this.position != null) {
            dto.setX(this.position.getX());
            dto.setY(this.position.getY());
            dto.setH(this.position.getH());
            dto.setW(this.position.getW());

        } else {
            dto.setX(0.5);
            dto.setY(0.5);
            dto.setW(108);
            dto.setH(108);
        }
        copyBean.setPosition(dto);
        // Reaching here with keys still null is possible only for the three exempt key types; the
        // duplicate's keys then stays null. Each entry must be non-null, because its code and key
        // are read directly.
        if (this.keys != null) {
            List<KeysDTO> newKeys = new ArrayList<>();
            for (KeysDTO k : this.keys) {
                KeysDTO keysDTO = new KeysDTO();
                keysDTO.setCode(k.getCode());
                keysDTO.setKey(k.getKey());
                newKeys.add(keysDTO);
            }
            copyBean.setKeys(newKeys);
        }
        //按键
        copyBean.setPicSelected(this.picSelected);
        copyBean.setPicSelectedMD5(this.picSelectedMD5);
        copyBean.setPicSelectedUrl(this.picSelectedUrl);
        copyBean.setPicUnselected(this.picUnselected);
        copyBean.setPicUnselectedMD5(this.picUnselectedMD5);
        copyBean.setPicUnselectedUrl(this.picUnselectedUrl);
        //虚拟摇杆
        copyBean.setCrossPicRockerDirection(this.crossPicRockerDirection);
        // Covers the directional control pictures: the direction picture group and then the
        // selected and unselected picture, plus its URL, for each of the four directions.
        copyBean.setCrossPicRockerDirectionMD5(this.crossPicRockerDirectionMD5);
        copyBean.setCrossPicRockerDirectionUrl(this.crossPicRockerDirectionUrl);
        copyBean.setPicUnselectedUp(this.picUnselectedUp);
        copyBean.setPicSelectedUp(this.picSelectedUp);
        copyBean.setPicUnselectedLeft(this.picUnselectedLeft);
        copyBean.setPicSelectedLeft(this.picSelectedLeft);
        copyBean.setPicUnselectedDown(this.picUnselectedDown);
        copyBean.setPicSelectedDown(this.picSelectedDown);
        copyBean.setPicUnselectedRight(this.picUnselectedRight);
        copyBean.setPicSelectedRight(this.picSelectedRight);
        copyBean.setPicUnselectedUpUrl(this.picUnselectedUpUrl);
        copyBean.setPicSelectedUpUrl(this.picSelectedUpUrl);
        copyBean.setPicUnselectedLeftUrl(this.picUnselectedLeftUrl);
        copyBean.setPicSelectedLeftUrl(this.picSelectedLeftUrl);
        copyBean.setPicUnselectedDownUrl(this.picUnselectedDownUrl);
        copyBean.setPicSelectedDownUrl(this.picSelectedDownUrl);
        copyBean.setPicUnselectedRightUrl(this.picUnselectedRightUrl);
        copyBean.setPicSelectedRightUrl(this.picSelectedRightUrl);

        copyBean.setTextRocketCenter(this.textRocketCenter);
        copyBean.setHideText(this.hideText);

        // Copied from the field as stored. It has no JSON key of its own and is shared as an
        // immutable string.
        copyBean.setDrawerSelectedBorderColor(drawerSelectedBorderColor);
        // Each child is duplicated through copy() itself, so the recursion runs as deep as the
        // drawers nest. A child failing its own checks contributes a null element, so the new list
        // keeps the original's length and order.
        if (drawerList != null) {
            List<HmVirtualViewBean> newDrawerList = new ArrayList<>();
            for (HmVirtualViewBean bean : this.drawerList) {
                newDrawerList.add(bean.copy());
            }
            copyBean.setDrawerList(newDrawerList);
        }
        return copyBean;
    }


    @Override
    public String toString() {
        // Builds a debug string from most fields. Nested keys, position and drawer children print
        // through their own toString, so drawer trees print recursively. The plain picSelected and
        // picUnselected values, their MD5s, crossPicRockerDirection and its MD5, the rocker text,
        // hideText and sensitivity are not included.
        return "HmVirtualViewBean{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", keys=" + keys +
                ", position=" + position +
                ", keyType=" + keyType +
                ", sendType=" + sendType +
                ", scale=" + scale +
                ", stickyMode=" + stickyMode +
                ", drawerId=" + drawerId +
                ", drawerList=" + drawerList +
                ", picCenter='" + picCenter + '\'' +
                ", picCenterMD5='" + picCenterMD5 + '\'' +
                ", picCenterUrl='" + picCenterUrl + '\'' +
                ", picSelectedUrl='" + picSelectedUrl + '\'' +
                ", picUnselectedUrl='" + picUnselectedUrl + '\'' +
                ", crossPicRockerDirectionUrl='" + crossPicRockerDirectionUrl + '\'' +
                ", picUnselectedUp='" + picUnselectedUp + '\'' +
                ", picSelectedUp='" + picSelectedUp + '\'' +
                ", picUnselectedLeft='" + picUnselectedLeft + '\'' +
                ", picSelectedLeft='" + picSelectedLeft + '\'' +
                ", picUnselectedDown='" + picUnselectedDown + '\'' +
                ", picSelectedDown='" + picSelectedDown + '\'' +
                ", picUnselectedRight='" + picUnselectedRight + '\'' +
                ", picSelectedRight='" + picSelectedRight + '\'' +
                ", picUnselectedUpUrl='" + picUnselectedUpUrl + '\'' +
                ", picSelectedUpUrl='" + picSelectedUpUrl + '\'' +
                ", picUnselectedLeftUrl='" + picUnselectedLeftUrl + '\'' +
                ", picSelectedLeftUrl='" + picSelectedLeftUrl + '\'' +
                ", picUnselectedDownUrl='" + picUnselectedDownUrl + '\'' +
                ", picSelectedDownUrl='" + picSelectedDownUrl + '\'' +
                ", picUnselectedRightUrl='" + picUnselectedRightUrl + '\'' +
                ", picSelectedRightUrl='" + picSelectedRightUrl + '\'' +
                '}';
    }

    /**
     * One key entry of a button, stored as a string key under JSON "k" and an int code under "c".
     * copy() builds these through the no-arg constructor and the two setters.
     */
    public static class KeysDTO {

        @JSONField(name = "k")
        private String key;
        /**
         * Primitive int, so an absent "c" key reads as 0.
         */
        @JSONField(name = "c")
        private int code;

        public KeysDTO() {

        }

        /**
         * Sets both parts at once; equivalent to the no-arg constructor followed by setKey and
         * setCode.
         */
        public KeysDTO(String key, int code) {
            this.key = key;
            this.code = code;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }


        @Override
        public String toString() {
            return "KeysDTO{" +
                    "key='" + key + '\'' +
                    ", code=" + code +
                    '}';
        }
    }

    public static class PositionDTO {

        /**
         * Reads as 0.0 when absent from the JSON; copy() transfers it exactly as stored.
         */
        private double x;
        private double y;
        /**
         * Primitive int, so an absent or unset width is 0.
         */
        private int w;
        private int h;

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }

        /**
         * Prints all four fields; the bean's own toString embeds this output for its position.
         */
        @Override
        public String toString() {
            return "PositionDTO{" +
                    "x=" + x +
                    ", y=" + y +
                    ", w=" + w +
                    ", h=" + h +
                    '}';
        }
    }
}
