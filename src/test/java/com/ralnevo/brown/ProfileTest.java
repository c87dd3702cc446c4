/*
 * Drives the profile screens reached from the card screen's manage button against the in-process
 * back end: editing gender, birthday and photo behind a password dialog, changing the password,
 * and changing the e-mail with a code. Each test starts from freshProcess(). The @After hook puts
 * the seed account back under EMAIL with PASSWORD, because changeEmailWithCode re-keys it to
 * NEW_EMAIL and changePassword replaces its password. The helpers profile, tap, type and save wrap
 * the repeated steps: sign in, click and then run the loop, fill a field, and confirm through the
 * password dialog.
 */
package com.ralnevo.brown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.ui.BaseFragment;
import backend.BackEnd;

/** J32: the profile from the card screen (gender, birthday, photo, confirmed by the password), change password, change e-mail. */
public class ProfileTest extends AppTest {
    static final String NEW_EMAIL = "dara.sok@example.com";

    @Before
    public void fresh() {
        freshProcess();
    }

    /** The seed account as it was, for the next test. */
    @After
    public void restoreSeedAccount() {
        // Non-null only after the account was moved. Both the map key and the email field are
        // reset so the two agree again; the password is reset either way.
        BackEnd.Account account = backEnd.account(NEW_EMAIL);
        if (account != null) {
            backEnd.accounts.remove(NEW_EMAIL);
            account.email = EMAIL;
            backEnd.accounts.put(EMAIL, account);
        }
        backEnd.account(EMAIL).password = PASSWORD;
    }

    /** Signs in and opens the profile with the card screen's manage button. */
    static ActivityHome profile() throws Exception {
        // Dismisses the dialog shown after sign-in with its negative button, as the other suites
        // do, before the manage button is reachable.
        ActivityHome home = (ActivityHome) signIn();
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        click(home, R.id.linear_manage);
        run(1000);
        return home;
    }

    static void tap(View root, int id) {
        // Running the loop for 1000 ms after the click lets posted work, fragment changes and
        // dialogs appear before the caller asserts on them.
        root.findViewById(id).performClick();
        run(1000);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Saves the profile: the password dialog, then its OK. */
    static void save(View root, String password) {
        tap(root, R.id.tv_save_profile);
        // The password field belongs to the dialog, not to the fragment, so the dialog's decor
        // view is searched instead of root.
        type(dialog().getWindow().getDecorView(), R.id.txt_password, password);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void editProfile() throws Exception {
        ActivityHome home = profile();
        BaseFragment profile = (BaseFragment) home.currentFragment;
        View root = profile.rootView;
        // texts joins the visible texts with newlines, so the names are followed by the empty
        // "Gender" and "Birthday" placeholders before anything is chosen.
        assertTrue(texts(root).contains("Dara\nSok\nGender\nBirthday\n"));

        // gender from the popup menu, birthday from the date picker
        tap(root, R.id.tv_gender);
        // The gender list is a PopupWindow rather than a dialog, so it is found through the
        // application shadow. Position 1 is the item that later shows as "Female" and is saved as
        // genderId 2.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView();
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        tap(root, R.id.tv_birthday);
        ((android.app.DatePickerDialog) dialog()).updateDate(1990, 4, 17);
        // DatePicker months are zero-based, so month index 4 appears as month 5 in the label
        // asserted next.
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(texts(root).contains("Female\n1990-5-17\n"));

        // photo: the storage permission first, then the gallery
        tap(root, R.id.iv_photo);
        // Without the storage permission the first tap only requests it and starts no picker. The
        // tap after the grant is the one that starts ACTION_PICK.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(root, R.id.iv_photo);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 300×200 PNG made by SignUpTest.image is returned as the picked file.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(SignUpTest.image(home, "picked.png", 300, 200, 0xFF336699))));
        // The photo is held on the fragment as soon as it is picked, before any save.
        assertNotNull(profile.photo);

        // a wrong password is refused and nothing changes; the right one saves it all
        save(root, "wrong-password");
        // The birthday still being empty after the refusal shows that nothing is written before
        // the password is accepted.
        assertTrue(until(() -> screen(home).contains(home.getString(R.string.invalid_user_pass)), 5000));
        BackEnd.Account account = backEnd.account(EMAIL);
        assertEquals("", account.birthday);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        save(root, PASSWORD);
        assertTrue(until(() -> screen(home).contains(home.getString(R.string.info_updated)), 5000));
        // Gender and birthday are joined into one string so that a single assertion checks both.
        assertEquals("2 1990-5-17", account.genderId + " " + account.birthday);
        assertTrue(account.photo.startsWith(backEnd.baseUrl + "/media/photo"));
        // The file name after the last '/' of the photo URL is the key into backEnd.media, and the
        // bytes stored there must not be empty.
        assertTrue(backEnd.media.get(account.photo.substring(account.photo.lastIndexOf('/') + 1)).length > 0);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // OK on the success message closes the profile fragment.
        assertNull(home.currentFragment);
    }

    @Test
    public void changePassword() throws Exception {
        ActivityHome home = profile();
        tap(((BaseFragment) home.currentFragment).rootView, R.id.tv_change_password);
        // The view is fetched again after the tap because the change-password fragment is now the
        // current one.
        View root = home.currentFragment.getView();
        type(root, R.id.txt_current_password, "not-my-password");
        type(root, R.id.txt_new_password, "secret99");
        type(root, R.id.txt_confirm_new_password, "secret99");
        ((CompoundButton) root.findViewById(R.id.switch_change_password)).setChecked(true);
        // Turning the switch on shows the new password as plain text through the
        // HideReturnsTransformationMethod singleton.
        assertSame(HideReturnsTransformationMethod.getInstance(), ((TextView) root.findViewById(R.id.txt_new_password)).getTransformationMethod());

        // a wrong current password is refused
        tap(root, R.id.tv_save_password);
        // No polling is needed here: the run(1000) inside tap is enough for the refusal to show.
        assertTrue(screen(home).contains(home.getString(R.string.error_server)));
        assertEquals(PASSWORD, backEnd.account(EMAIL).password);
        tapDialog(DialogInterface.BUTTON_POSITIVE);

        type(root, R.id.txt_current_password, PASSWORD);
        tap(root, R.id.tv_save_password);
        assertTrue(screen(home).contains(home.getString(R.string.password_change_success)));
        assertEquals("secret99", backEnd.account(EMAIL).password);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // Unlike the profile edit, a fragment is still shown after the success dialog.
        assertTrue(home.currentFragment instanceof BaseFragment);
    }

    @Test
    public void changeEmailWithCode() throws Exception {
        ActivityHome home = profile();
        tap(((BaseFragment) home.currentFragment).rootView, R.id.tv_change_email);
        View root = home.currentFragment.getView();
        assertTrue(texts(root).startsWith(EMAIL + "\n"));
        type(root, R.id.txt_new_email, NEW_EMAIL);
        type(root, R.id.txt_password, PASSWORD);
        tap(root, R.id.tv_save_change_email);

        // the code goes to the new address; resend sends another one there
        String first = backEnd.codeFor(NEW_EMAIL);
        // The save leads to the code form, so the current fragment's view is read again.
        View form = home.currentFragment.getView();
        tap(form, R.id.tv_resend_code);
        assertTrue(screen(home).contains(home.getString(R.string.code_sent)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        String code = backEnd.codeFor(NEW_EMAIL);
        // Only the presence of both codes is checked here, not that they differ.
        assertTrue(first != null && code != null);

        // a wrong code is refused; the right one moves the account to the new address
        type(form, R.id.txt_code, code.equals("000000") ? "111111" : "000000");
        tap(form, R.id.tv_confirm);
        assertTrue(screen(home).contains(home.getString(R.string.invalid_code)));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        type(form, R.id.txt_code, code);
        tap(form, R.id.tv_confirm);
        assertTrue(screen(home).contains(home.getString(R.string.email_change_success)));
        // The account now exists only under NEW_EMAIL; restoreSeedAccount moves it back after the
        // test.
        assertNull(backEnd.account(EMAIL));
        assertEquals(NEW_EMAIL, backEnd.account(NEW_EMAIL).email);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(texts(((BaseFragment) home.currentFragment).rootView).contains(NEW_EMAIL));
    }
}
