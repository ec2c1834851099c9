package com.telrador.lotterynews.newhttp;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wire encoding shared by the app and its servers: DES in CBC mode (PKCS5 padding) with the
 * fixed key and IV below, carried as Base64 text. Used for passwords (UserInfoService) and the
 * lottery-data payloads (WSUtil, TBZHttpUtil). The server stand-in uses this same class.
 */
public class DES {

    /**
     * DES takes an 8-byte key and CBC an 8-byte IV, so each string must stay 8 ASCII characters.
     * Changing either one stops anything already encoded from decoding.
     */
    private static final byte[] KEY = "Lt9k2Qw7".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = "Jz8hQ3v1".getBytes(StandardCharsets.US_ASCII);

    /** Encrypts UTF-8 text; the same text always gives the same Base64 string. null stays null. */
    public static String EncodeCBC(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            // NO_WRAP keeps the Base64 on one line with no trailing newline, so the text can be
            // embedded as it is.
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts what EncodeCBC made; null, or text that is not such a cipher text, gives null. */
    public static String DecodeCBC(String text) {
        if (text == null) {
            return null;
        }
        try {
            // DEFAULT decoding also accepts Base64 that was wrapped across lines.
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        // A new Cipher is made on every call because a Cipher holds state and is not thread-safe.
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "DES"), new IvParameterSpec(IV));
        return cipher;
    }
}
