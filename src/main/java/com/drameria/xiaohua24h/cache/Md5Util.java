/*
 * Hashes the string's bytes in the platform default charset with MD5 and returns 32 lowercase hex
 * digits, or an empty string if MD5 is unavailable.
 */
package com.drameria.xiaohua24h.cache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5生成
 */
public final class Md5Util {

    /**
     * 对字符串进行md5，返回小写十六进制字符串
     */
    public static String md5(String origin) {
        String code = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(origin.getBytes());
            StringBuffer sb = new StringBuffer();
            byte[] array = md.digest();
            for (int i = 0; i < array.length; i++) {
                int c = array[i];
                // Bytes are signed: -1 becomes 255 and prints ff, while 5 gets a leading zero and
                // prints 05, so every byte gives two digits.
                if (c < 0)
                    c += 256;
                if (c < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(c));
            }
            code = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return code;
    }
}
