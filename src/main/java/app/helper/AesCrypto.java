package app.helper;

import android.util.Base64;

import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
	
	public static final IvParameterSpec zeroIv	= new IvParameterSpec(new byte[]{
		0x00,0x00,0x00,0x00,
		0x00,0x00,0x00,0x00,
		0x00,0x00,0x00,0x00,
		0x00,0x00,0x00,0x00});

	/** The key. */
	public Key key;

	/** The iv. */
	public IvParameterSpec iv;
	
	/** The cipher. */
	public Cipher cipher;
    
	/**
	 * Instantiates a new aes crypto.
	 *
	 * @param pwd the pwd
	 * @param bits the bits
	 * @param initVector the init vector
	 */
	public AesCrypto(String pwd, int bits, String initVector) {
		key = (bits == 256 ? new SecretKeySpec(hash("SHA-256", pwd), "AES") : new SecretKeySpec(hash("MD5", pwd), "AES"));
		
		iv = new IvParameterSpec(hash("MD5", initVector));
		
		try {
			cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
		
	/**
	 * Hash str.
	 *
	 * @param hash the hash
	 * @param str the str
	 * @return the byte[]
	 */
	public static byte[] hash(String hash, String str) {		
		byte[] bts;
		try {
			bts = str.getBytes("UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}

		try{
			MessageDigest md = MessageDigest.getInstance(hash);
			md.update(bts);
			return md.digest();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * Decypt.
	 *
	 * @param base64Cyphertext the base64 cyphertext
	 * @return the string
	 */
	public String decrypt(String base64Cyphertext) {
		byte[] cipherbts;
		try {
			cipherbts = Base64.decode(base64Cyphertext, Base64.DEFAULT);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
		
		try{
			cipher.init(Cipher.DECRYPT_MODE, key, iv);
		    byte[] decryptedbts = cipher.doFinal(cipherbts);
		    return new String(decryptedbts, "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
    /**
     * Decrypt with default key.
     *
     * @param cipherText the cipher text
     * @return the string
     */
    public static String decryptWithDefaultKey(String cipherText) {
        // 以128bits的AES加密进行解密
        String plainText = null;
        try {
            AesCrypto aes = new AesCrypto("YOUR_AES_KEY", 128, "YOUR_AES_KEY");
            plainText = aes.decrypt(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plainText;
    }
}
