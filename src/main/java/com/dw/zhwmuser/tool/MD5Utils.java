/*
 * Builds the hex MD5 token for the message-code request from a mobile number and an issued key.
 */
package com.dw.zhwmuser.tool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests.
 */
public class MD5Utils {

    /**
     * The token that users/getmsgcodeNew checks: the MD5 of the UTF-8 bytes of mobile followed
     * directly by key (the key users/getmsgkey issued), as 32 lower-case hex digits. E.g. mobile
     * "13800000000" and key "abc" give md5("13800000000abc").
     */
    public static String getMd52token(String mobile, String key) {
        try {
            // String concatenation turns a null mobile or key into the text "null" rather than
            // failing.
            byte[] digest = MessageDigest.getInstance("MD5").digest((mobile + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff reads the byte as unsigned, so -1 becomes 255, "ff". %02x pads
                // values below 16, so every byte gives two digits and the result is always 32
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run;
            // wrapping it unchecked spares callers a catch.
            throw new IllegalStateException(e);
        }
    }
}
