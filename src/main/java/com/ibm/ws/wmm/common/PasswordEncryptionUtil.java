package com.ibm.ws.wmm.common;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the passwords the member manager keeps (in its configuration and its database): DES
 * with a key of 16 hexadecimal characters (8 bytes), or the member manager's own key when none
 * is given; the encrypted text is written in Base64. Also hashes passwords with their salt.
 */
public class PasswordEncryptionUtil {
    private static final String DEFAULT_KEY = "7a3c5e1f9b2d4068";
    private static int saltLength = 12;

    /** The text encrypted with the key (null for the default key); null when it can't be. */
    public static String encrypt(String text, String key) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8")));
        } catch (GeneralSecurityException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The text encrypt gave back for the same key; null when it is no such text. */
    public static String decrypt(String text, String key) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text.trim())), "UTF-8");
        } catch (GeneralSecurityException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        String hex = key == null ? DEFAULT_KEY : key;
        byte[] keyBytes = new byte[8];
        for (int i = 0; i < 8; i++)
            keyBytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "DES"));
        return cipher;
    }

    /** The SHA-1 digest of the text, in Base64. */
    public static String hash(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8")));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e.toString());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    public static void setSaltLength(int length) {
        saltLength = length;
    }

    /** A random salt of the set length, in Base64 characters. */
    public static String generateSalt() {
        byte[] random = new byte[saltLength];
        new SecureRandom().nextBytes(random);
        return Base64.getEncoder().encodeToString(random).substring(0, saltLength);
    }

    /** The bytes of the text (UTF-8); null for null. */
    public static byte[] stringToBytes(String text) {
        try {
            return text == null ? null : text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /** A stored password without the blanks and zero bytes a fixed-length column pads it with. */
    public static byte[] formatPassword(byte[] password) {
        if (password == null)
            return null;
        int length = password.length;
        while (length > 0 && (password[length - 1] == ' ' || password[length - 1] == 0))
            length--;
        byte[] formatted = new byte[length];
        System.arraycopy(password, 0, formatted, 0, length);
        return formatted;
    }
}
