/*
 * Decrypts Base64 text with AES in CBC mode, using the shared static IV, and returns the UTF-8
 * plaintext; decoding, key and padding failures reach the caller as exceptions.
 */
package app.helper;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts what AppUtils.encryptAes writes: Base64, AES/CBC/PKCS5Padding, key = UTF-8 bytes, IV = iv.
 */
public class AesUtils {

    public static byte[] iv = new byte[]{
            0x00,0x00,0x00,0x00,
            0x00,0x00,0x00,0x00,
            0x00,0x00,0x00,0x00,
            0x00,0x00,0x00,0x00};

    public static String decrypt(String base64, String key) throws Exception
    {
        byte[] encryptedBytes = Base64.decode(base64, Base64.DEFAULT);
        IvParameterSpec spec = new IvParameterSpec(iv);
        // The key's UTF-8 bytes must be 16, 24 or 32 long, such as 16 ASCII characters; any other
        // length makes init throw.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, spec);

        // doFinal removes the PKCS5 padding and throws when the key or the data does not match it.
        return new String(cipher.doFinal(encryptedBytes), "UTF-8");
    }
}
