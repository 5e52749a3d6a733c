/*
 * Holds a virtual control layout: mouse settings, a global config, and three lists of
 * HmVirtualViewBean entries named keyboard, xbox and fnBtns. copy() builds a detached layout. It
 * copies the mouse and config through their own copy methods and each list element through
 * HmVirtualViewBean.copy(), so adding to or removing from the copy's lists never touches the
 * original's lists. Parts that are null stay null in the copy. MouseDTO returns 1.0 for a button
 * sensitivity that is unset or not positive. ConfigDTO carries name, url and MD5 triples for
 * several images plus a drawer list of further view beans, with some JSON keys fixed by fastjson
 * annotations.
 */
package com.privilin.hmcp.virtual.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class HmVirtualLayoutBean {
    private MouseDTO mouse;
    /**
     * Public unlike the other fields, so callers may read or replace it without the accessors.
     */
    public ConfigDTO config;
    private List<HmVirtualViewBean> keyboard;
    private List<HmVirtualViewBean> xbox;
    private List<HmVirtualViewBean> fnBtns;

    public MouseDTO getMouse() {
        return mouse;
    }

    public void setMouse(MouseDTO mouse) {
        this.mouse = mouse;
    }

    public ConfigDTO getConfig() {
        return config;
    }

    public void setConfig(ConfigDTO config) {
        this.config = config;
    }

    public List<HmVirtualViewBean> getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(List<HmVirtualViewBean> keyboard) {
        this.keyboard = keyboard;
    }

    public List<HmVirtualViewBean> getXbox() {
        return xbox;
    }

    public void setXbox(List<HmVirtualViewBean> xbox) {
        this.xbox = xbox;
    }

    /**
     * Each of the five fields is handled separately; a field added to this class is dropped from
     * copies until it gets its own branch here.
     */
    public HmVirtualLayoutBean copy() {
        HmVirtualLayoutBean copy = new HmVirtualLayoutBean();
        if (mouse != null) {
            copy.mouse = mouse.copy();
        }
        if (config != null) {
            copy.config = config.copy();
        }
        if (keyboard != null) {
            // A new list presized to the source size; an empty source list yields an empty list,
            // not null.
            copy.keyboard = new ArrayList<>(keyboard.size());
            for (HmVirtualViewBean item : keyboard) {
                // Calls copy() on every element, so each element must be non-null or a
                // NullPointerException ends the copy.
                copy.keyboard.add(item.copy());
            }
        }
        if (xbox != null) {
            copy.xbox = new ArrayList<>(xbox.size());
            for (HmVirtualViewBean item : xbox) {
                copy.xbox.add(item.copy());
            }
        }
        // fnBtns is copied the same way as the two lists above.
        if (fnBtns != null) {
            copy.fnBtns = new ArrayList<>(fnBtns.size());
            for (HmVirtualViewBean item : fnBtns) {
                copy.fnBtns.add(item.copy());
            }
        }
        return copy;
    }

    public List<HmVirtualViewBean> getFnBtns() {
        return fnBtns;
    }

    public void setFnBtns(List<HmVirtualViewBean> fnBtns) {
        this.fnBtns = fnBtns;
    }

    /**
     * Mouse settings: a mode number, a sensitivity and a separate button sensitivity.
     */
    public static class MouseDTO {
        private int mode;
        private float sensitivity;
        /**
         * Stays 0 when never set, which the getter reports as 1.0.
         */
        private float btn_sensitivity; // 自定义灵敏度

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public float getSensitivity() {
            return sensitivity;
        }

        /**
         * A non-positive value is treated as unset: 0 or -0.5 returns 1.0, while 1.5 returns 1.5.
         */
        public float getBtn_sensitivity() {
            if (btn_sensitivity <= 0) {
                return 1.0F;
            }
            return btn_sensitivity;
        }

        public void setBtn_sensitivity(float btn_sensitivity) {
            this.btn_sensitivity = btn_sensitivity;
        }

        public void setSensitivity(float sensitivity) {
            this.sensitivity = sensitivity;
        }

        /**
         * Copies the stored value, not the getter's substitute, so a 0 stays 0 in the copy and
         * both objects still read as 1.0.
         */
        public MouseDTO copy() {
            MouseDTO copy = new MouseDTO();
            copy.mode = mode;
            copy.sensitivity = sensitivity;
            copy.btn_sensitivity = btn_sensitivity;
            return copy;
        }
    }

    /**
     * Layout-wide settings: default layout name, button alpha, joystick reset mode, image assets
     * stored as name, url and MD5 triples, a joystick scale and the drawer button settings.
     */
    public static class ConfigDTO {
        private String default_layout;  // 默认虚拟按键布局
        /**
         * Starts at 1 so a config that never sets it keeps alpha 1.
         */
        private float xbox_alpha = 1F; // 虚拟按键透明度
        private int xbox_joystick_center_reset = 0; // 摇杆方向移动机制
        /**
         * volatile makes each single write visible to other threads, but covers each field alone;
         * the name, url and MD5 of one image are three separate writes with nothing grouping them
         * into one update.
         */
        public volatile String pic_common_bg_selected;  // 通用盒子按钮点击态背景图文件名
        /**
         * fastjson reads and writes this field under the key given in the annotation.
         */
        @JSONField(name = "pic_common_bg_selected_url")
        private volatile String pic_common_bg_selected_url;  // 通用盒子按钮点击态背景资源地址
        private volatile String pic_common_bg_selected_MD5;  // 通用盒子按钮点击态背景图MD5
        public volatile String pic_common_bg_unselected;  // 通用盒子按钮默认态背景图
        @JSONField(name = "pic_common_bg_unselected_url")
        private volatile String pic_common_bg_unselected_url;  // 通用盒子按钮默认态背景图url
        private volatile String pic_common_bg_unselected_MD5;  // 通用盒子按钮默认态背景图MD5
        public volatile String pic_rocker_center;  // 通用摇杠中心态背景图文件名
        @JSONField(name = "pic_rocker_center_url")
        private volatile String pic_rocker_center_url;  // 通用摇杠中心态背景图url
        private volatile String pic_rocker_center_MD5;  // 通用摇杠中心态背景图MD5
        public volatile String pic_rocker_direction;  // 通用摇杠移动态背景图文件名
        @JSONField(name = "pic_rocker_direction_url")
        private volatile String pic_rocker_direction_url; // 通用摇杠移动态背景图url
        private volatile String pic_rocker_direction_MD5; // 通用摇杠移动态背景图MD5
        /**
         * Maps the JSON key center_to_boundary_scale onto a camel-case Java field; when the key is
         * absent the value stays 0.
         */
        @JSONField(name = "center_to_boundary_scale")
        private float centerToBoundaryScale;
        public volatile String pic_common_drawer_icon;  // 抽屉按钮icon文件名
        @JSONField(name = "pic_common_drawer_icon_url")
        public volatile String pic_common_drawer_icon_url;  // 抽屉按钮icon下载口
        public volatile String pic_common_drawer_icon_MD5; // 抽屉按钮icon文件MD5

        public volatile String pic_common_drawer_bg_selected;  // 抽屉按钮选中背景图
        @JSONField(name = "pic_common_drawer_bg_selected_url")
        public volatile String pic_common_drawer_bg_selected_url;  //  抽屉按钮选中背景图下载口
        public volatile String pic_common_drawer_bg_selected_MD5; //抽屉按钮选中背景图文件MD5

        public volatile String pic_common_drawer_bg_unselected;  // 抽屉按钮未选中背景图
        @JSONField(name = "pic_common_drawer_bg_unselected_url")
        public volatile String pic_common_drawer_bg_unselected_url;  //  抽屉按钮未选中背景图下载口
        public volatile String pic_common_drawer_bg_unselected_MD5; //抽屉按钮未选中背景图文件MD5
        /**
         * Read from the JSON key drawerkey_selected_border_color; it has no getter or setter, so
         * code uses the public field directly.
         */
        @JSONField(name = "drawerkey_selected_border_color")
        public volatile String drawerSelectedBorderColor; // 抽屉按钮选中态描边颜色
        /**
         * Public and not volatile, unlike the string fields above it; copy() copies each of its
         * entries.
         */
        @JSONField(name = "drawer_list")
        public List<HmVirtualViewBean> drawerList; // 抽屉各按键配置信息
        public String getDefault_layout() {
            return default_layout;
        }

        public void setDefault_layout(String default_layout) {
            this.default_layout = default_layout;
        }

        public int getXbox_joystick_center_reset() {
            return xbox_joystick_center_reset;
        }

        public void setXbox_joystick_center_reset(int xbox_joystick_center_reset) {
            this.xbox_joystick_center_reset = xbox_joystick_center_reset;
        }

        public float getXbox_alpha() {
            return xbox_alpha;
        }

        public void setXbox_alpha(float xbox_alpha) {
            this.xbox_alpha = xbox_alpha;
        }

        /**
         * The name fields of the first four images have getters but no setters and are written
         * through their public fields.
         */
        public String getPic_common_bg_selected() {
            return pic_common_bg_selected;
        }

        public String getPic_common_bg_unselected() {
            return pic_common_bg_unselected;
        }

        public String getPic_rocker_center() {
            return pic_rocker_center;
        }

        public String getPic_rocker_direction() {
            return pic_rocker_direction;
        }

        public String getPic_common_bg_selected_MD5() {
            return pic_common_bg_selected_MD5;
        }

        public String getPic_common_bg_selected_url() {
            return pic_common_bg_selected_url;
        }

        public String getPic_common_bg_unselected_MD5() {
            return pic_common_bg_unselected_MD5;
        }

        public String getPic_common_bg_unselected_url() {
            return pic_common_bg_unselected_url;
        }

        public String getPic_rocker_center_MD5() {
            return pic_rocker_center_MD5;
        }

        public String getPic_rocker_center_url() {
            return pic_rocker_center_url;
        }

        public String getPic_rocker_direction_MD5() {
            return pic_rocker_direction_MD5;
        }

        public String getPic_rocker_direction_url() {
            return pic_rocker_direction_url;
        }

        /**
         * 0 when the JSON has no center_to_boundary_scale key.
         */
        public float getCenterToBoundaryScale() {
            return centerToBoundaryScale;
        }

        public String getPic_common_drawer_icon() {
            return pic_common_drawer_icon;
        }

        public void setPic_common_drawer_icon(String pic_common_drawer_icon) {
            this.pic_common_drawer_icon = pic_common_drawer_icon;
        }

        public String getPic_common_drawer_icon_MD5() {
            return pic_common_drawer_icon_MD5;
        }

        public String getPic_common_drawer_icon_url() {
            return pic_common_drawer_icon_url;
        }

        public void setPic_common_drawer_icon_MD5(String pic_common_drawer_icon_MD5) {
            this.pic_common_drawer_icon_MD5 = pic_common_drawer_icon_MD5;
        }

        public void setPic_common_drawer_icon_url(String pic_common_drawer_icon_url) {
            this.pic_common_drawer_icon_url = pic_common_drawer_icon_url;
        }

        public String getPic_common_drawer_bg_selected() {
            return pic_common_drawer_bg_selected;
        }

        public void setPic_common_drawer_bg_selected(String pic_common_drawer_bg_selected) {
            this.pic_common_drawer_bg_selected = pic_common_drawer_bg_selected;
        }

        public String getPic_common_drawer_bg_selected_MD5() {
            return pic_common_drawer_bg_selected_MD5;
        }

        public String getPic_common_drawer_bg_selected_url() {
            return pic_common_drawer_bg_selected_url;
        }

        public void setPic_common_drawer_bg_selected_MD5(String pic_common_drawer_bg_selected_MD5) {
            this.pic_common_drawer_bg_selected_MD5 = pic_common_drawer_bg_selected_MD5;
        }

        public void setPic_common_drawer_bg_selected_url(String pic_common_drawer_bg_selected_url) {
            this.pic_common_drawer_bg_selected_url = pic_common_drawer_bg_selected_url;
        }

        public String getPic_common_drawer_bg_unselected() {
            return pic_common_drawer_bg_unselected;
        }

        public void setPic_common_drawer_bg_unselected(String pic_common_drawer_bg_unselected) {
            this.pic_common_drawer_bg_unselected = pic_common_drawer_bg_unselected;
        }

        public String getPic_common_drawer_bg_unselected_MD5() {
            return pic_common_drawer_bg_unselected_MD5;
        }

        public String getPic_common_drawer_bg_unselected_url() {
            return pic_common_drawer_bg_unselected_url;
        }

        public void setPic_common_drawer_bg_unselected_MD5(String pic_common_drawer_bg_unselected_MD5) {
            this.pic_common_drawer_bg_unselected_MD5 = pic_common_drawer_bg_unselected_MD5;
        }

        public void setPic_common_drawer_bg_unselected_url(String pic_common_drawer_bg_unselected_url) {
            this.pic_common_drawer_bg_unselected_url = pic_common_drawer_bg_unselected_url;
        }

        public void setPic_common_bg_selected_MD5(String pic_common_bg_selected_MD5) {
            this.pic_common_bg_selected_MD5 = pic_common_bg_selected_MD5;
        }

        public void setPic_common_bg_selected_url(String pic_common_bg_selected_url) {
            this.pic_common_bg_selected_url = pic_common_bg_selected_url;
        }

        public void setPic_common_bg_unselected_MD5(String pic_common_bg_unselected_MD5) {
            this.pic_common_bg_unselected_MD5 = pic_common_bg_unselected_MD5;
        }

        public void setPic_common_bg_unselected_url(String pic_common_bg_unselected_url) {
            this.pic_common_bg_unselected_url = pic_common_bg_unselected_url;
        }

        public void setPic_rocker_center_MD5(String pic_rocker_center_MD5) {
            this.pic_rocker_center_MD5 = pic_rocker_center_MD5;
        }

        public void setPic_rocker_center_url(String pic_rocker_center_url) {
            this.pic_rocker_center_url = pic_rocker_center_url;
        }

        public void setPic_rocker_direction_MD5(String pic_rocker_direction_MD5) {
            this.pic_rocker_direction_MD5 = pic_rocker_direction_MD5;
        }

        public void setPic_rocker_direction_url(String pic_rocker_direction_url) {
            this.pic_rocker_direction_url = pic_rocker_direction_url;
        }

        /**
         * Only the scale and the url and MD5 fields of the images have setters here; the image
         * names are set through their public fields.
         */
        public void setCenterToBoundaryScale(float centerToBoundaryScale) {
            this.centerToBoundaryScale = centerToBoundaryScale;
        }

        public List<HmVirtualViewBean> getDrawerList() {
            return drawerList;
        }

        public void setDrawerList(List<HmVirtualViewBean> drawerList) {
            this.drawerList = drawerList;
        }

        /**
         * Copies every field of this class; the strings share the same immutable instances, so
         * only drawerList needs real copying, and a new field must be added here or copies fall
         * back to its default.
         */
        public ConfigDTO copy() {
            ConfigDTO copy = new ConfigDTO();
            copy.default_layout = default_layout;
            copy.xbox_alpha = xbox_alpha;
            copy.xbox_joystick_center_reset = xbox_joystick_center_reset;
            copy.pic_common_bg_selected = pic_common_bg_selected;
            copy.pic_common_bg_selected_MD5 = pic_common_bg_selected_MD5;
            copy.pic_common_bg_selected_url = pic_common_bg_selected_url;
            copy.pic_common_bg_unselected = pic_common_bg_unselected;
            copy.pic_common_bg_unselected_MD5 = pic_common_bg_unselected_MD5;
            copy.pic_common_bg_unselected_url = pic_common_bg_unselected_url;
            copy.pic_rocker_center = pic_rocker_center;
            copy.pic_rocker_center_MD5 = pic_rocker_center_MD5;
            copy.pic_rocker_center_url = pic_rocker_center_url;
            copy.pic_rocker_direction = pic_rocker_direction;
            copy.pic_rocker_direction_MD5 = pic_rocker_direction_MD5;
            copy.pic_rocker_direction_url = pic_rocker_direction_url;
            copy.centerToBoundaryScale = centerToBoundaryScale;
            copy.pic_common_drawer_icon = pic_common_drawer_icon;
            copy.pic_common_drawer_icon_MD5 = pic_common_drawer_icon_MD5;
            copy.pic_common_drawer_icon_url = pic_common_drawer_icon_url;
            copy.pic_common_drawer_bg_selected = pic_common_drawer_bg_selected;
            copy.pic_common_drawer_bg_selected_MD5 = pic_common_drawer_bg_selected_MD5;
            copy.pic_common_drawer_bg_selected_url = pic_common_drawer_bg_selected_url;
            copy.pic_common_drawer_bg_unselected = pic_common_drawer_bg_unselected;
            copy.pic_common_drawer_bg_unselected_MD5 = pic_common_drawer_bg_unselected_MD5;
            copy.pic_common_drawer_bg_unselected_url = pic_common_drawer_bg_unselected_url;
            copy.drawerSelectedBorderColor = drawerSelectedBorderColor;
            // A null drawer list stays null; otherwise each entry is copied through
            // HmVirtualViewBean.copy() into a new list of the same size.
            if (drawerList != null) {
                copy.drawerList = new ArrayList<>(drawerList.size());
                for (HmVirtualViewBean item : drawerList) {
                    copy.drawerList.add(item.copy());
                }
            }
            return copy;
        }
    }
}
