/*
 * Turns hex text into bytes, decrypts them with AES under a string key and returns the plaintext
 * as a String.
 */
package com.jalmerix.api.crypto;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesHexCipher {

    /**
     * Any failure, including null input, odd-length or non-hex text, or a wrong key, is swallowed
     * and yields null.
     */
    public static final String decryptHexToString(String hexBytes, String key) {
        String result = null;
        try {
            result = new String(aesDecrypt(hexToBytes(hexBytes.getBytes()), key));
        } catch (Exception e) {
        }
        return result;
    }

    public static byte[] hexToBytes(byte[] btyes) {
        if (btyes.length % 2 != 0) {
            throw new IllegalArgumentException("长度不是偶数");
        }
        byte[] result = new byte[btyes.length / 2];
        for (int i = 0; i < btyes.length; i += 2) {
            String item = new String(btyes, i, 2);
            // Each pair of characters forms one byte: "0aff" gives 0x0a, then 255 cast to -1.
            result[i / 2] = (byte) Integer.parseInt(item, 16);
        }
        return result;
    }

    public static byte[] aesDecrypt(byte[] c, String key) throws Exception {
        // The key must be 16, 24 or 32 bytes long; plain "AES" uses the provider's default mode
        // and padding.
        Cipher cipher = Cipher.getInstance("AES");// 创建密码器
        Key k = new SecretKeySpec(key.getBytes(), "AES");// 使用AES解密数据,解密出来的数据为加密之前的原数据
        cipher.init(Cipher.DECRYPT_MODE, k);// 初始化
        return cipher.doFinal(c);
    }
}
