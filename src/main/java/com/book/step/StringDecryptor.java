package com.book.step;

import unnamed.StringCipher;

/**
 * 字符串解密工具
 */
public final class StringDecryptor {

    private static final StringCipher decryptor = new StringCipher();

    public static String decrypt(String encryptedStr) {
        return decryptor.decrypt(encryptedStr, "41612762");
    }
}
