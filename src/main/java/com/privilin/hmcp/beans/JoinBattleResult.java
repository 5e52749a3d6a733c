package com.privilin.hmcp.beans;

/**
 * 加入对战接口的响应：secretKey 为后续接口的解密 key
 */
public class JoinBattleResult extends BaseResult {
    public String secretKey;
}
