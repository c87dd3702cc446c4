/*
 * Derives a key, an IV and a Cipher from a seed string the same way SecureCipher does from its
 * context, with 2017 in place of 2015 as the first multiplier.
 */
package app.helper;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 由种子生成密钥的加密类
 */
public class SeededCipher {
	public static SeededCipher instance;
	public Cipher cipher;
	public Charset charset;
	public IvParameterSpec ivSpec;
	public SecretKey secretKey;
	public String iv;
	public String key;
	public String transformation;
	
	/**
	 * 初始化
	 * @param seed
	 */
	public SeededCipher(String seed){		
		// Any failure, including a null seed, is absorbed and leaves the fields not yet assigned
		// null.
		try {		
			 
			 // seed.hashCode() times 2017 and times 168, wrapping on int overflow, are written in
			 // decimal and joined; the first 16 characters become both key and IV, so the join
			 // must reach 16 characters.
			 String num=String.valueOf(seed.hashCode()*2017)+String.valueOf(seed.hashCode()*168);
			 key=num.substring(0, 16);
		     iv=key;

			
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
			charset=Charset.forName(charsetName);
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
}
