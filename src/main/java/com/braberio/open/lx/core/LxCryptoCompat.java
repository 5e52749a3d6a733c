/*
 * Encrypts request values and decrypts response data with a key built from the user's login token,
 * wrapping AES in CBC mode in layers of Base64. Both directions hash the token with md5, fit the
 * hex digest to a 32-byte key in deriveKey, and run the matching aes256 helper. Decryption then
 * parses the plaintext into JSON where it can. Encryption failures throw, while decryption
 * failures return null.
 */
package com.braberio.open.lx.core;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 移动端请求/响应加解密协议。
 *
 * 请求：数据先 Base64，再用 AES-256-CBC 加密（密钥为 MD5(token) 补零或截断到 32 字节，随机 IV），
 * IV 与密文拼接后 Base64 一次，最外层再 Base64 一次。
 *
 * 响应：按相反顺序解密，IV 取自拼接数据的前 16 字节。
 */
public final class LxCryptoCompat {
    private static final String SIGN_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private LxCryptoCompat() {
    }

    /**
     * Requires a non-empty token and throws otherwise. Data is converted with String.valueOf, so a
     * null data value encrypts the text "null".
     */
    public static String encryptRequestValue(Object data, String userToken) {
        if (TextUtils.isEmpty(userToken)) {
            throw new IllegalStateException("缺少登录 token，无法发起加密请求");
        }
        return aes256Encrypt(String.valueOf(data), md5(userToken));
    }

    public static String encryptRequestValueAllowAnonymous(Object data, String userToken) {
        // A missing token is replaced by an empty string before hashing, so the call encrypts
        // instead of throwing.
        String rawKey = TextUtils.isEmpty(userToken) ? "" : userToken;
        return aes256Encrypt(String.valueOf(data), md5(rawKey));
    }

    public static Object decryptResponseData(String encryptedData, String userToken) {
        // Missing input or a missing token gives null without attempting decryption.
        if (TextUtils.isEmpty(encryptedData) || TextUtils.isEmpty(userToken)) {
            return null;
        }

        String raw = aes256Decrypt(encryptedData, md5(userToken));
        if (TextUtils.isEmpty(raw)) {
            return null;
        }

        // Parsing tries an object, then an array, then keeps the raw text. "[1,2]" comes back as a
        // JSONArray, and "ok" comes back as a plain string.
        try {
            return new JSONObject(raw);
        } catch (JSONException ignore) {
        }

        try {
            return new JSONArray(raw);
        } catch (JSONException ignore) {
        }

        return raw;
    }

    public static String md5(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            // Each of the 16 digest bytes becomes two lowercase hex digits, so the result is
            // always 32 characters; a byte of -1 prints as ff.
            for (byte item : hash) {
                builder.append(String.format("%02x", item));
            }
            return builder.toString();
        } catch (Exception exception) {
            throw new RuntimeException("MD5 计算失败", exception);
        }
    }

    private static String generateSignToken() {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < 32; index++) {
            builder.append(SIGN_CHARS.charAt(RANDOM.nextInt(SIGN_CHARS.length())));
        }
        return builder.toString();
    }

    private static byte[] deriveKey(String token) {
        String source = token == null ? "" : token;
        // Shorter tokens are padded with NUL characters and longer ones are cut to 32 characters.
        // An md5 hex digest is already 32 ASCII characters, which gives the 32 bytes AES-256
        // needs.
        if (source.length() < 32) {
            StringBuilder builder = new StringBuilder(source);
            while (builder.length() < 32) {
                builder.append('\0');
            }
            source = builder.toString();
        } else if (source.length() > 32) {
            source = source.substring(0, 32);
        }
        return source.getBytes(StandardCharsets.UTF_8);
    }

    private static String aes256Encrypt(String data, String token) {
        try {
            // The plaintext is Base64-encoded before encryption, so decryption must Base64-decode
            // it again after the cipher step.
            String base64Data = Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            byte[] key = deriveKey(token);
            byte[] iv = new byte[16];
            // A fresh random IV per call makes identical inputs encrypt differently; it travels in
            // front of the ciphertext.
            RANDOM.nextBytes(iv);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(base64Data.getBytes(StandardCharsets.UTF_8));

            byte[] joined = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, joined, 0, iv.length);
            System.arraycopy(encrypted, 0, joined, iv.length, encrypted.length);

            // Size example: data "{}" becomes Base64 "e30=" (4 bytes), which pads to one 16-byte
            // block. Joined with the IV that is 32 bytes, Base64 makes 44 characters, and the
            // second Base64 makes 60.
            String firstBase64 = Base64.encodeToString(joined, Base64.NO_WRAP);
            return Base64.encodeToString(firstBase64.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (Exception exception) {
            throw new RuntimeException("请求加密失败", exception);
        }
    }

    private static String aes256Decrypt(String encryptedData, String token) {
        try {
            byte[] firstBytes = Base64.decode(encryptedData, Base64.NO_WRAP);
            String firstDecoded = new String(firstBytes, StandardCharsets.UTF_8);
            byte[] ivAndCipher = Base64.decode(firstDecoded, Base64.NO_WRAP);

            // The first 16 bytes are the IV. Input shorter than that makes the next copy throw,
            // which is caught and returned as null.
            byte[] iv = Arrays.copyOfRange(ivAndCipher, 0, 16);
            byte[] cipherBytes = Arrays.copyOfRange(ivAndCipher, 16, ivAndCipher.length);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(deriveKey(token), "AES"), new IvParameterSpec(iv));
            byte[] decrypted = cipher.doFinal(cipherBytes);
            byte[] finalDecoded = Base64.decode(new String(decrypted, StandardCharsets.UTF_8), Base64.NO_WRAP);
            return new String(finalDecoded, StandardCharsets.UTF_8);
        } catch (Exception ignore) {
            return null;
        }
    }
}
