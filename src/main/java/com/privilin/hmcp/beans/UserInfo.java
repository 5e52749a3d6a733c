package com.privilin.hmcp.beans;

import java.io.Serializable;

/**
 * 用户信息：userId 与 userToken 由接入方传入。
 */
public class UserInfo implements Serializable {
    public String userId;
    public String userToken;
}
