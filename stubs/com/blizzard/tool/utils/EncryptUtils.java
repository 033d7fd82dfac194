package com.blizzard.tool.utils;

/** Stand-in for the maker's tool library (a small working replacement): signs the data with the RSA private key and encrypts it with a key
 * derived from the RSA public key. */
public final class EncryptUtils {
    private static final EncryptUtils INSTANCE = new EncryptUtils();

    private EncryptUtils() {
    }

    public static EncryptUtils getInstance() {
        return INSTANCE;
    }

    public String signAndEncrypt(String data, String charset, String signPrivateKey, String rsaPublicKey) throws Exception {
        return CipherHelper.signThenEncrypt(data, charset, signPrivateKey, CipherHelper.sha256(rsaPublicKey.getBytes(charset)));
    }
}
