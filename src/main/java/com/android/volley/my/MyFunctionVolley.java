/*
 * Lazily created singleton with helpers for the disk image cache: picking the cache folder,
 * building file names from a url and a key, and deleting files whose names share a url-hash
 * prefix.
 */
package com.android.volley.my;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class MyFunctionVolley {

	private static MyFunctionVolley function;

	public static MyFunctionVolley getInstance() {
		if (function == null)
			function = new MyFunctionVolley();
		return function;
	}

	public void deleteOldFiles(File folder, String cacheKey) {
		try {
			File[] files = folder.listFiles();
			String[] name = cacheKey.split("-");
			for (int i = 0; i < files.length; i++) {
				if (files[i].getName().startsWith(name[0] + "-")) {
					files[i].delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public File getCacheDirectory(Context context) {
		File folder = context.getExternalCacheDir();
		if (folder == null)
			folder = context.getCacheDir();
		return folder;
	}

	public String getCacheKey(String url, String key) {
		if (key == null)
			key = "####";

		String key1 = "" + url.hashCode();
		// A '-' from a negative hash becomes '#', so the '-' added below is the one deleteOldFiles
		// splits on. For example, a hash of -42 becomes "#42". A url shorter than four characters
		// makes substring throw.
		key1 = key1.replace("-", "#");

		String key2 = "" + key.hashCode();
		key2 = key2.replace("-", "#");

		String key3 = url.substring(url.length() - 4).toLowerCase(Locale.US);

		key = key1 + "-" + key2 + "#" + key3.hashCode();

		return key;
	}

}
