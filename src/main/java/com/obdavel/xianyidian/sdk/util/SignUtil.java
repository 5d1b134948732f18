/*
 * Hashes the given string's GBK bytes with MD5 and returns the 16-byte digest as 32 uppercase hex
 * characters; sorting and joining the parameters is up to the caller.
 */
package com.obdavel.xianyidian.sdk.util;

import java.security.MessageDigest;

/**
 * 百付宝支付参数签名（sign_method=1，即 MD5）：对按参数名排序后拼接好的
 * "k1=v1&k2=v2...&key=密钥" 串按 GBK（input_charset=1）取 MD5，输出大写十六进制
 */
public class SignUtil {

    public static String sign(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("GBK"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, e.g. -1 becomes 255 and prints as
                // "FF" rather than a sign-extended value.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // MD5 与 GBK 在 Android 上都必定可用
            throw new IllegalStateException(e);
        }
    }
}
