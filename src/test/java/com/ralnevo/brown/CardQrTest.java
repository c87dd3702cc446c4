/*
 * Opens the QR pane of the card on top, passes the PIN prompt, and checks that both the QR image
 * and the printed code match what the fake back end issued for that card. decode reads the bitmap
 * from the QR image view and runs ZXing's reader on it, so the test compares decoded text instead
 * of pixels. The back end's qrCodes map holds the latest code per card number, so a pull to
 * refresh must replace the stored value and the image with it.
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;

import app.ui.QrCodeFragment;

/** J15: the card QR code (QR pane -> PIN -> QR made from the back end's reply; pull to refresh for a new one). */
public class CardQrTest extends AppTest {

    @Before
    public void fresh() {
        freshProcess();
    }

    static String decode(QrCodeFragment qr) throws Exception {
        // The casts expect the image view to hold a BitmapDrawable; any other drawable throws
        // ClassCastException and fails the test.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.rootView.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // A stride equal to the width fills the array row by row with one packed ARGB int per
        // pixel, the layout RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // If no QR code is found, decode throws and the test fails there.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void qrCodeOfTheTopCard() throws Exception {
        ActivityHome home = (ActivityHome) signIn();
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        click(home, R.id.linear_qr);
        enterPin(home, PIN);
        run(1500);
        QrCodeFragment qr = (QrCodeFragment) home.currentFragment;
        String first = backEnd.cardApi.qrCodes.get("6001000000000001");
        assertEquals(first, decode(qr));
        // The text view shows only what follows the first colon, with spaces for reading, so the
        // spaces are stripped before comparing. For example, a code "a:1234" must show as "1234";
        // with no colon, indexOf gives -1 and the whole code is expected.
        assertEquals(first.substring(first.indexOf(':') + 1), ((TextView) qr.rootView.findViewById(R.id.tv_code)).getText().toString().replace(" ", ""));

        pullToRefresh(qr.mSwipeLayout);
        String second = backEnd.cardApi.qrCodes.get("6001000000000001");
        assertNotEquals(first, second);
        assertEquals(second, decode(qr));

        // a deactivated card gets no code
        click(home, R.id.cross_view);
        // The card is deactivated in the back end directly, so only the server's refusal is under
        // test.
        backEnd.cardApi.card(EMAIL, "6001000000000002").active = false;
        swipe(home.findViewById(R.id.swipeStackWrapper), true);
        click(home, R.id.linear_qr);
        enterPin(home, PIN);
        run(1500);
        assertTrue(screen(home).contains("Something went wrong (The card is not active)."));
        assertTrue(!backEnd.cardApi.qrCodes.containsKey("6001000000000002"));
    }
}
