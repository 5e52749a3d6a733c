package com.privilin.hmcp.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具：AES（ECB/CBC，PKCS5 填充，Base64 文本）、MD5、SHA-1 以及 cToken 生成。
 */
public class CryptoUtils {
    private static final String TAG = "CryptoUtils";

    /**
     * cToken = SHA-1(各参数按顺序拼接) 的十六进制小写串
     */
    public static String generateCToken(String packageName, String userId, String userToken, String bid,
                                        String channelId, String accessKey) {
        return digest("SHA-1", packageName + userId + userToken + bid + channelId + accessKey);
    }

    public static String md5(String content) {
        return digest("MD5", content);
    }

    public static String aesEncrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return null;
        }
    }

    public static String aesDecrypt(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return null;
        }
    }

    /**
     * useCbc 为 true 时以 ivRandom 的前 16 字节作 IV
     */
    public static String aesDecrypt(String base64Data, String key, boolean useCbc, String ivRandom) {
        byte[] data = Base64.decode(base64Data, Base64.NO_WRAP);
        if (!useCbc) {
            return aesDecrypt(data, key.getBytes(StandardCharsets.UTF_8));
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = new byte[16];
            byte[] random = ivRandom.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(random, 0, iv, 0, Math.min(16, random.length));
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return null;
        }
    }

    private static String digest(String algorithm, String content) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            LogUtils.e(TAG, e);
            return null;
        }
    }
}
