// Stands in for the tool that made the app's encrypted asset `data` (the hidden strings table): it encodes the
// project's stand-in table (stubs/backend/table.txt) the way AesCrypto.decryptWithDefaultKey reads it.
// An encoder only. Run: java stubs/backend/EncodeTable.java <table.txt> <outfile>
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncodeTable {

	/** The literal that AesCrypto.decryptWithDefaultKey passes as both key and IV text (128 bits: MD5 of it). */
	static final String DEFAULT_KEY = "YOUR_AES_KEY";

	/**
	 * The table's entries: every line that is not a '#' comment, in order (entry N = index N). The setting
	 * backend.port, when given, replaces the port of entry 0, the back end's URL.
	 */
	public static List<String> readEntries(Path table) throws IOException {
		List<String> entries = new ArrayList<>();
		for (String line : Files.readAllLines(table, StandardCharsets.UTF_8)) {
			if (line.startsWith("#")) continue;
			if (line.isEmpty()) throw new IOException("empty entry for index " + entries.size());
			if (line.indexOf(';') >= 0) throw new IOException("';' in entry " + entries.size() + ": " + line);
			entries.add(line);
		}
		String port = System.getProperty("backend.port", "");
		if (!port.isEmpty()) entries.set(0, entries.get(0).replaceFirst(":[0-9]+$", ":" + port));
		return entries;
	}

	public static String encode(List<String> entries) throws Exception {
		byte[] keyAndIv = MessageDigest.getInstance("MD5").digest(DEFAULT_KEY.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyAndIv, "AES"), new IvParameterSpec(keyAndIv));
		byte[] plain = String.join(";", entries).getBytes(StandardCharsets.UTF_8);
		// MIME Base64 (76-character lines): AppUtils.readAssetFile joins the lines again before Base64.DEFAULT decodes.
		return Base64.getMimeEncoder().encodeToString(cipher.doFinal(plain)) + "\n";
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: java EncodeTable.java <table.txt> <outfile>");
			System.exit(2);
		}
		List<String> entries = readEntries(Paths.get(args[0]));
		Path out = Paths.get(args[1]);
		if (out.getParent() != null) Files.createDirectories(out.getParent());
		Files.write(out, encode(entries).getBytes(StandardCharsets.US_ASCII));
		System.out.println("EncodeTable: " + entries.size() + " entries -> " + out);
	}
}
