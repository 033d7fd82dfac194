package com.blizzard.tool.utils;

/** Stand-in for the maker's tool library (a small working replacement): signs the data with the RSA private key and encrypts it with the AES key. */
public final class CipherUtils {
    private static final CipherUtils INSTANCE = new CipherUtils();

    private CipherUtils() {
    }

    public static CipherUtils getInstance() {
        return INSTANCE;
    }

    public String encrypt(String data, String charset, String privateKey, String aesKey) throws Exception {
        return CipherHelper.signThenEncrypt(data, charset, privateKey, aesKey.getBytes(charset));
    }
}
