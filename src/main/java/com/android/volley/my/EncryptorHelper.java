/*
 * Encrypts and decrypts byte arrays with AES using a key derived from a password, and decodes
 * decrypted bytes into a Bitmap or BitmapDrawable. There are two decrypt paths: one takes bytes in
 * memory, and the other first downloads the whole ciphertext from a URL. Both pass through
 * generateKey and decodeFile. encrypt uses the same generateKey, so its output decrypts with the
 * same password.
 */
package com.android.volley.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.StrictMode;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.util.ByteArrayBuffer;

public class EncryptorHelper {

	/**
	 * Decrypts the whole input in a single doFinal call, so all of the ciphertext must be in
	 * memory. A wrong key or damaged data comes back as one of the declared checked exceptions.
	 */
	private static byte[] decodeFile(byte[] yourKey, byte[] fileData) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] decrypted = null;
		SecretKeySpec skeyspec = new SecretKeySpec(yourKey, "AES");
		// "AES" without a mode or padding takes the provider's default transformation. encodeFile
		// asks for the same string, so both directions agree.
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeyspec);
		decrypted = cipher.doFinal(fileData);
		return decrypted;
	}

	private static byte[] encodeFile(byte[] yourKey, byte[] fileData) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		byte[] encrypted = null;
		SecretKeySpec skeyspec = new SecretKeySpec(yourKey, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
		encrypted = cipher.doFinal(fileData);
		return encrypted;
	}

	private static Bitmap getBitmap(byte[] decrypted) {
		// decodeByteArray returns null when the bytes are not a decodable image. A null array
		// throws here when decrypted.length is read.
		Bitmap bitmap = BitmapFactory.decodeByteArray(decrypted, 0, decrypted.length);
		return bitmap;
	}

	public static Bitmap getBitmapDecrypted(Context context, String fileUrl, String password) throws IOException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return getBitmap(decrypt(context, fileUrl, password));
	}

	public static Bitmap getBitmapDecrypted(byte[] data, String password) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return getBitmap(decrypt(data, password));
	}

	public static byte[] decrypt(Context context, String fileUrl, String password) throws IOException, InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// Allows everything for the calling thread, so the blocking network read below is not
		// rejected on the main thread. The new policy stays in force after this method returns.
		StrictMode.ThreadPolicy pl = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(pl);
		URL c = new URL(fileUrl);
		byte by[] = null;
		InputStream in = null;
		in = c.openStream();
		BufferedInputStream bis51 = new BufferedInputStream(in);
		// Starts at 50 bytes and grows as each byte read is appended, so any response size fits.
		ByteArrayBuffer baf51 = new ByteArrayBuffer(50);
		int current = 0;
		try {
			while ((current = bis51.read()) != -1) {
				baf51.append((byte) current);
			}
		} catch (IOException e2) {
			e2.printStackTrace();
			// The error is printed and then rethrown, so the caller still sees it. The finally
			// block closes the stream on both paths.
			throw e2;
		} finally {
			bis51.close();
		}

		by = baf51.toByteArray();

		// The key is derived exactly as in encrypt, so content written by encrypt with the same
		// password decrypts here.
		byte[] raw = generateKey(password);
		byte[] bytes = decodeFile(raw, by);
		return bytes;
	}

	public static BitmapDrawable getDrawableDecrypted(Context context, String fileUrl, String password, Resources resources) throws IOException,
			InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		Bitmap bitmap = getBitmapDecrypted(context, fileUrl, password);
		return new BitmapDrawable(resources, bitmap);
	}

	public static byte[] decrypt(byte[] data, String password) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] raw = generateKey(password);
		byte[] bytes = decodeFile(raw, data);
		return bytes;
	}

	public static byte[] encrypt(Context context, byte[] data, String password) throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] raw = generateKey(password);
		// The result is the input expected by decrypt(byte[], String) when both use the same
		// password.
		byte[] bytes = encodeFile(raw, data);
		return bytes;
	}

	// derives a deterministic AES key from the password via a seeded SHA1PRNG
	@SuppressLint("TrulyRandom")
	private static byte[] generateKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchProviderException {
		// Encoding as UTF-8 keeps the seed bytes the same whatever the platform's default charset
		// is.
		byte[] keyStart = password.getBytes("UTF-8");
		KeyGenerator kgen = KeyGenerator.getInstance("AES");
		// If no provider named "Crypto" is installed, this throws NoSuchProviderException.
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		// Seeding before the generator produces any output makes its stream depend only on the
		// password bytes. As a result, kgen.init gives the same 128-bit key every time for the
		// same password.
		sr.setSeed(keyStart);
		kgen.init(128, sr);
		SecretKey skey = kgen.generateKey();
		byte[] key = skey.getEncoded();
		return key;
	}
}
