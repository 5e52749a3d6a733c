/*
 * Login options whose string forms are their lowercase names, such as phone, weixin and qq.
 */
package com.braberio.watermelon.channel;

import java.util.Locale;

public enum LoginMethod {
    //手机登录
    PHONE,
    //微信登录
    WEIXIN,
    //QQ登录
    QQ
    ;

    public String toString(){
        return name().toLowerCase(Locale.ROOT);
    }
}
