/*
 * Runs sign-up from the log-in screen: the terms dialog, a gallery pick and square crop, an upload
 * that fails while the back end is stopped, then verification with a resent code until
 * ActivitySetPin. The MediaProvider shadow is installed for the media store. formRules checks the
 * create form's refusals one by one. forResult picks a started-for-result intent by request code,
 * and image writes solid-colour PNGs that other suites also use.
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** J6 create account (form, terms, photo pick, square crop, upload) → J7 verify account (code, resend) → set PIN. */
public class SignUpTest extends AppTest {

    /**
     * The account exists at the back end only after the right code is confirmed.
     */
    static final String NEW_EMAIL = "new@example.com";

    @Test
    @Config(shadows = MediaProvider.Pictures.class)
    public void createAndVerifyAccount() throws Exception {
        // the user lets the app read and write pictures; the phone's media store keeps them
        MediaProvider.install();
        // Both permissions are granted up front so the photo tap goes straight to the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity login = follow(Robolectric.buildActivity(ActivityMain.class).setup().get(), 3000);
        click(login, R.id.tv_create);
        Activity create = follow(login, 1000);
        assertTrue(create instanceof ActivityCreateAccount);

        // terms: the dialog shows the back end's page; unticking the box disables "create"
        click(create, R.id.tv_conditions);
        assertTrue(until(() -> dialog() != null, 3000));
        WebView web = dialog().findViewById(R.id.web_view);
        assertEquals(backEnd.baseUrl + "/media/terms.html", shadowOf(web).getLastLoadedUrl());
        dialog().dismiss();
        click(create, R.id.linear_check);
        // Unticking the terms box disables create; ticking it again enables it.
        assertFalse(create.findViewById(R.id.tv_create).isEnabled());
        click(create, R.id.linear_check);
        assertTrue(create.findViewById(R.id.tv_create).isEnabled());

        // photo from the gallery, then the square crop
        click(create, R.id.card_photo);
        ShadowActivity shadow = shadowOf(create);
        // forResult consumes started intents until it finds request code 11, so any intents before
        // it are dropped.
        ShadowActivity.IntentForResult pick = forResult(shadow, 11);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image(create, "picked.png", 300, 200, Color.BLUE))));
        run(300);
        ShadowActivity.IntentForResult crop = forResult(shadow, 6709);
        // The cropper's output URI comes from EXTRA_OUTPUT. The test writes the cropped result
        // itself, a 200×200 red square, under that file's name in the cache dir.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        image(create, new File(out.getPath()).getName(), 200, 200, Color.RED);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        run(300);
        while (nextStarted() != null) ; // the gallery and the cropper, answered above

        type(create, R.id.txt_first_name, "Nita");
        type(create, R.id.txt_last_name, "Chan");
        type(create, R.id.txt_email, NEW_EMAIL);
        type(create, R.id.txt_password, "secret99");
        type(create, R.id.txt_confirm_password, "secret99");
        // the upload can't reach the back end: the user is told, and tries again
        backEnd.stop();
        click(create, R.id.tv_create);
        assertTrue(until(() -> screen(create).contains(create.getString(R.string.cannot_connect)), 3000));
        assertEquals(android.view.View.GONE, ((ActivityCreateAccount) create).progressOverlay.getVisibility());
        dialog().dismiss();
        backEnd = backend.BackEnd.start();
        click(create, R.id.tv_create);
        Activity verify = follow(create, 5000);
        assertTrue(verify instanceof ActivityVerifyAccount);
        byte[] photo = backEnd.media.get("photo1.jpg"); // the cropped square, scaled
        // The pixel at (60,60) must be strongly red with little blue. That shows the red crop was
        // uploaded and not the blue original; the loose bounds allow for scaling and JPEG.
        int pixel = BitmapFactory.decodeByteArray(photo, 0, photo.length).getPixel(60, 60);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 50);

        // verify: a wrong code, a new code, then the right one
        String first = backEnd.codeFor(NEW_EMAIL);
        click(verify, R.id.tv_resend_code);
        assertTrue(until(() -> screen(verify).contains(verify.getString(R.string.code_sent)), 3000));
        dialog().dismiss();
        String code = backEnd.codeFor(NEW_EMAIL);
        // A resend replaces the code, so the first code is refused and the account is not created.
        assertNotEquals(first, code);
        type(verify, R.id.txt_code, first);
        click(verify, R.id.tv_confirm);
        assertTrue(until(() -> screen(verify).contains(verify.getString(R.string.invalid_code)), 3000));
        dialog().dismiss();
        assertEquals(null, backEnd.account(NEW_EMAIL));
        type(verify, R.id.txt_code, code);
        click(verify, R.id.tv_confirm);
        assertTrue(follow(verify, 3000) instanceof ActivitySetPin);
        // The password and photo URL are stored only once the code is confirmed.
        assertEquals("secret99", backEnd.account(NEW_EMAIL).password);
        assertEquals(backEnd.baseUrl + "/media/photo1.jpg", backEnd.account(NEW_EMAIL).photo);
    }

    @Test
    public void formRules() throws Exception {
        // The form is opened directly, without the log-in screen.
        Activity create = launch(new Intent(RuntimeEnvironment.getApplication(), ActivityCreateAccount.class), 300);
        click(create, R.id.tv_create);
        assertTrue(screen(create).contains(create.getString(R.string.input_required)));
        type(create, R.id.txt_first_name, "Dara");
        type(create, R.id.txt_last_name, "Sok");
        // The checks run one by one: empty fields, then the address, then the 5-character
        // password, then the mismatched confirmation. Each fix moves the next error into view.
        type(create, R.id.txt_email, "demo@example");
        type(create, R.id.txt_password, "abc12");
        type(create, R.id.txt_confirm_password, "abc12");
        click(create, R.id.tv_create);
        assertTrue(screen(create).contains(create.getString(R.string.invalid_email)));
        type(create, R.id.txt_email, EMAIL);
        click(create, R.id.tv_create);
        assertTrue(screen(create).contains(create.getString(R.string.password_6_char)));
        type(create, R.id.txt_password, "abc123");
        click(create, R.id.tv_create);
        assertTrue(screen(create).contains(create.getString(R.string.password_not_match)));
        type(create, R.id.txt_confirm_password, "abc123");
        click(create, R.id.tv_create);
        // Only the taken address needs the back end, so its error is polled for.
        assertTrue(until(() -> screen(create).contains(create.getString(R.string.not_available_email)), 3000));
    }

    /** The activity the screen started last for this request code (null if none). */
    static ShadowActivity.IntentForResult forResult(ShadowActivity shadow, int requestCode) {
        // Returns null once the queue is empty; the intents it skipped cannot be read again.
        for (ShadowActivity.IntentForResult next; (next = shadow.getNextStartedActivityForResult()) != null; ) {
            if (next.requestCode == requestCode) return next;
        }
        return null;
    }

    /** Writes a PNG of the given size and colour into the app's cache dir. */
    static File image(Activity activity, String name, int width, int height, int color) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // ARGB_8888 is filled with one colour and saved as PNG, which is lossless, so the
            // colour is exact.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
