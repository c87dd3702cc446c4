package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start reads its strings table through decryptWithDefaultKey; these check that path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AesCryptoTest {

    /** Encodes as the build encodes the data asset: AES/CBC/PKCS5, key and IV the MD5 of the default key. */
    static String encode(String plain) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AesCrypto.hash("MD5", "YOUR_AES_KEY"), "AES"),
                new IvParameterSpec(AesCrypto.hash("MD5", "YOUR_AES_KEY")));
        return Base64.encodeToString(c.doFinal(plain.getBytes("UTF-8")), Base64.DEFAULT);
    }

    @Test
    public void defaultKeyDecodesWhatWasEncoded() throws Exception {
        assertEquals("a;b;c", AesCrypto.decryptWithDefaultKey(encode("a;b;c")));
    }

    @Test
    public void undecodableTextGivesNull() {
        assertNull(AesCrypto.decryptWithDefaultKey("bm90IGNpcGhlcnRleHQ="));
    }
}
