package app.helper;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start reads its strings table through decryptWithDefaultKey; this checks its error path. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AesCryptoTest {

    @Test
    public void undecodableTextGivesNull() {
        assertNull(AesCrypto.decryptWithDefaultKey("bm90IGNpcGhlcnRleHQ="));
    }
}
