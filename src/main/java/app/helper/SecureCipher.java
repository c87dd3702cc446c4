/*
 * Encrypts and decrypts strings as Base64 with a key derived from the package name and the value
 * AppUtils returns as a device id. getInstance creates one shared instance on first call; the
 * constructor builds the key, IV and Cipher, and encrypt and decrypt reuse that Cipher,
 * initialising it for their mode on each call.
 */
package app.helper;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * App加密类
 */
public class SecureCipher {
	public static SecureCipher instance;
	public Cipher cipher;
	public Charset charset;
	public IvParameterSpec ivSpec;
	public SecretKey secretKey;
	public String iv;
	public String key;
	public String transformation;
	
	/**
	 * 初始化
	 * @param context
	 */
	public SecureCipher(Context context){
		try {		
			 // The combined string's hashCode in decimal is hashed again and multiplied by 2015
			 // and by 168 with int wrap-around; both results in decimal are joined and cut to 16
			 // characters, which must exist or substring throws. The IV reuses the same string.
			 String num=""+(context.getPackageName()+AppUtils.getInstance().getDeviceId(context)).hashCode();

			 key =(String.valueOf(num.hashCode()*2015)+String.valueOf(num.hashCode()*168)).substring(0, 16);
			 iv=key;


			// The transformation, charset name and key algorithm name are each built by casting
			// the ints of their array to chars in order.
			int hexInArray1[] = {65, 69, 83, 47, 67, 66, 67, 47,80, 75, 67, 83, 53,80,97, 100, 100, 105, 110, 103};
			transformation = "";
			for(int i=0;i<20;i++){
				transformation=transformation+(char)hexInArray1[i];
			}

			int hexInArray2[] = {85, 84, 70, 56};
			String charsetName="";
			for(int i=0;i<4;i++){
				charsetName=charsetName+(char)hexInArray2[i];
			}

			charset = Charset.forName(charsetName);
			byte keyBytes[] = key.getBytes(charset);

			int hexInArray3[] = {65, 69, 83};
			String keyAlgo="";
			for(int i=0;i<3;i++){
				keyAlgo=keyAlgo+(char)hexInArray3[i];
			}
			secretKey=new SecretKeySpec(keyBytes, keyAlgo);

	        byte ivBytes[] = iv.getBytes();	        
	        ivSpec = new IvParameterSpec(ivBytes);
	        
			cipher = Cipher.getInstance(transformation);
		} catch (Exception e) {
			String msg=e.getMessage();
		}
	}
	
	/**
	 * 实例化
	 * @param context
	 * @return
	 */
	public static SecureCipher getInstance(Context context){
        // Only the first context passed matters; later calls return the same instance whatever
        // they pass.
        if (instance == null) {
            instance = new SecureCipher(context);
        }
        return instance;		
	}
	
	/**
	 * 解密
	 * @param strEncrypt
	 * @return
	 */
	public String decrypt(String strEncrypt){
		try {
			// Null, empty or undecryptable input yields an empty string.
			if(strEncrypt!=null && strEncrypt.length()>0){
				cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
				byte encrypted[] = Base64.decode(strEncrypt, Base64.DEFAULT);
				String decrypted = (new String(cipher.doFinal(encrypted))).trim();
		    
				return decrypted;
			}	
		} catch (Exception e) {
			String msg=e.getMessage();
		}
		
		return "";
	}
	
	/**
	 * 加密
	 * @param strDecrypted
	 * @return
	 */
	public String encrypt(String strDecrypted){
		try {
			if(strDecrypted.length()>0){
				cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
				byte encrypted[] = cipher.doFinal(strDecrypted.getBytes(charset));
		    
				// Base64.DEFAULT adds line breaks; trim drops the trailing one.
				String base64 = (new String(Base64.encode(encrypted, Base64.DEFAULT))).trim();
		    
				return base64;
			}	
		} catch (Exception e) {
			String msg=e.getMessage();
		}
	    
	    return "";
	}
}
