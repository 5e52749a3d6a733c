package com.media.atkit.beans;

public class UserInfo {
    public String userId;
    public String userToken;
    public int flag;
}
