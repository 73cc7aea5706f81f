/*
 * Round-trips text through AesHexCipher. The test encrypts with the JDK's default AES cipher,
 * writes the bytes as lowercase hex and expects decryptHexToString to return the original text. It
 * also checks that odd-length hex is refused and that undecryptable input yields null.
 */
package com.jalmerix.api.crypto;

import static org.junit.Assert.assertEquals;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class AesHexCipherTest {

  /**
   * 16 characters, so a 128-bit AES key.
   */
  private static final String KEY = "0123456789abcdef";

  @Test
  public void decryptsWhatWasEncryptedAsHex() throws Exception {
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(), "AES"));
    StringBuilder hex = new StringBuilder();
    for (byte b : cipher.doFinal("google-play-public-key".getBytes())) {
      // %02x writes each byte as exactly two hex digits, keeping leading zeros.
      hex.append(String.format("%02x", b));
    }
    assertEquals("google-play-public-key", AesHexCipher.decryptHexToString(hex.toString(), KEY));
  }

  @Test(expected = IllegalArgumentException.class)
  public void oddLengthHexIsRefused() {
    // Three hex digits cannot form whole bytes.
    AesHexCipher.hexToBytes("abc".getBytes());
  }

  @Test
  public void undecryptableTextGivesNull() {
    // "00ff" is only two bytes, not a whole 16-byte AES block, so decryption fails and the method
    // returns null.
    assertEquals(null, AesHexCipher.decryptHexToString("00ff", KEY));
  }
}
