/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the 16 digest bytes as hex; a null
 * argument throws.
 */
package com.telrador.lotterynews.util.http;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as 32 lower-case hex digits (the request signature of TBZHttpUtil).
 */
public class Md5 {

    public static String encoderByMd5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // The mask removes sign extension: byte 0xA5 is -91, -91 >> 4 is -6, and & 0xf
                // makes it 10, written 'a'. Each byte always gives two digits, so leading zeros
                // stay.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
