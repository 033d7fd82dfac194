package com.blizzard.tool.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Stand-in for the maker's tool library (a small working replacement): AES-CBC encryption with the given key and iv (the same input
 * gives the same output, so a repeated report can be told by its text). */
public final class CipherHelper {
    private static final CipherHelper INSTANCE = new CipherHelper();

    private CipherHelper() {
    }

    public static CipherHelper getInstance() {
        return INSTANCE;
    }

    public String encrypt(String data, String charset, String key, String iv) throws Exception {
        return aes(data.getBytes(charset), key.getBytes(charset), iv.getBytes(charset));
    }

    static String aes(byte[] data, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(first16(key), "AES"), new IvParameterSpec(first16(iv)));
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }

    /** The data, a dot and its SHA256withRSA signature, encrypted with the key; the iv is derived from
     * the text and goes in front of it. */
    static String signThenEncrypt(String data, String charset, String privateKey, byte[] key) throws Exception {
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
        signer.update(data.getBytes(charset));
        String signed = data + "." + Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        byte[] iv = first16(sha256(signed.getBytes(charset)));
        return Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + aes(signed.getBytes(charset), key, iv);
    }

    static byte[] sha256(byte[] bytes) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(bytes);
    }

    private static byte[] first16(byte[] bytes) throws Exception {
        return java.util.Arrays.copyOf(bytes.length == 16 ? bytes : sha256(bytes), 16);
    }
}
