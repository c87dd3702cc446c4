/*
 * Full-screen remote playback screen that builds its views in onCreate and binds each one, with a
 * helper listener, to the controller in h. The controller keeps them in step with the current
 * session's c object. Four configurable button slots, plus a fixed middle play/pause button, are
 * set up from a styled array of button types. Media events reach the activity through the inner
 * listener a, which is set as the controller's forward target. Session events arrive through the
 * inner listener b, which is registered only between onResume and onPause. The activity finishes
 * when the session ends, when no session exists, or when the c object fails its n() check.
 */
package com.google.android.gms.cast.framework.media.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.R;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.e;
import com.google.android.gms.cast.framework.f;
import com.google.android.gms.cast.framework.media.c;
import com.google.android.gms.common.util.q;
import com.google.android.gms.internal.uu;
import com.google.android.gms.internal.uw;
import com.google.android.gms.internal.uz;
import com.google.android.gms.internal.vd;
import com.google.android.gms.internal.ve;

public abstract class ExpandedControllerActivity extends AppCompatActivity {
    /**
     * Four button-type resource ids, one per slot; index i decides how button_i is set up in
     * onCreate.
     */
    private int[] f_3;
    private com.google.android.gms.cast.framework.media.a.b h;
    private e i;
    private final f<com.google.android.gms.cast.framework.b> a_4 = new b();
    /**
     * Installed as h.e, so its callbacks run after the controller has refreshed all bound views.
     */
    private final c.a b_3 = new a();
    /**
     * Background resource id taken from selectableItemBackgroundBorderless, or 0 if the theme does
     * not define it; every configured button uses it.
     */
    private int c_3;
    private ImageView[] g_2 = new ImageView[4];
    private SeekBar e_3;
    private TextView d_3;

    /**
     * e() refreshes the title, h() shows a loading message, and d() closes the screen once
     * playback is gone.
     */
    final class a implements c.a {
        private a() {
        }

        @Override // com.google.android.gms.cast.framework.media.c.a
        public final void e() {
            ExpandedControllerActivity.this.b();
        }

        @Override // com.google.android.gms.cast.framework.media.c.a
        public final void g() {
        }

        @Override // com.google.android.gms.cast.framework.media.c.a
        public final void f() {
        }

        @Override // com.google.android.gms.cast.framework.media.c.a
        public final void h() {
            ExpandedControllerActivity.this.d_3.setText(ExpandedControllerActivity.this.getResources().getString(R.string.cast_expanded_controller_loading));
        }

        @Override // com.google.android.gms.cast.framework.media.c.a
        public final void d() {
            c remoteMediaClient = ExpandedControllerActivity.this.a();
            if (remoteMediaClient == null || !remoteMediaClient.n()) {
                // finish() does not return, so the status text below is still refreshed while the
                // screen closes.
                ExpandedControllerActivity.this.finish();
            }
            ExpandedControllerActivity.this.c();
        }
    }

    /**
     * Returns b_4 of the current session when its d() check passes, else null; callers treat null
     * the same as a failed n() check.
     */
    private c a() {
        com.google.android.gms.cast.framework.d session = this.i.b();
        if (session != null && session.d()) {
            return ((com.google.android.gms.cast.framework.b) session).b_4;
        }
        return null;
    }

    private void e(ImageView imageView, com.google.android.gms.cast.framework.media.a.b remoteMediaUiController) {
        imageView.setBackgroundResource(this.c_3);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.cast_ic_expanded_controller_forward30));
        imageView.setContentDescription(getResources().getString(R.string.cast_forward_30));
        // Forward by 30000 ms; the rewind helper goes through the controller's c(View) instead,
        // which uses -30000.
        remoteMediaUiController.a(imageView, 30000L);
    }

    private void f(ImageView imageView, com.google.android.gms.cast.framework.media.a.b remoteMediaUiController) {
        imageView.setBackgroundResource(this.c_3);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.cast_ic_expanded_controller_mute));
        remoteMediaUiController.a(imageView);
    }

    private void d(ImageView imageView, com.google.android.gms.cast.framework.media.a.b remoteMediaUiController) {
        imageView.setBackgroundResource(this.c_3);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.cast_ic_expanded_controller_rewind30));
        imageView.setContentDescription(getResources().getString(R.string.cast_rewind_30));
        remoteMediaUiController.c(imageView);
    }

    /**
     * The button starts with the play drawable, and the controller receives both drawables, play
     * first and then pause.
     */
    private void a(ImageView imageView, com.google.android.gms.cast.framework.media.a.b remoteMediaUiController) {
        imageView.setBackgroundResource(this.c_3);
        Drawable drawable = getResources().getDrawable(R.drawable.cast_ic_expanded_controller_pause);
        Drawable drawable2 = getResources().getDrawable(R.drawable.cast_ic_expanded_controller_play);
        imageView.setImageDrawable(drawable2);
        remoteMediaUiController.a(imageView, drawable2, drawable);
    }

    private void c(ImageView imageView, com.google.android.gms.cast.framework.media.a.b remoteMediaUiController) {
        imageView.setBackgroundResource(this.c_3);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.cast_ic_expanded_controller_skip_next));
        imageView.setContentDescription(getResources().getString(R.string.cast_skip_next));
        remoteMediaUiController.a((View) imageView);
    }

    private void b(ImageView imageView, com.google.android.gms.cast.framework.media.a.b remoteMediaUiController) {
        imageView.setBackgroundResource(this.c_3);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.cast_ic_expanded_controller_skip_previous));
        imageView.setContentDescription(getResources().getString(R.string.cast_skip_prev));
        remoteMediaUiController.b(imageView);
    }

    /**
     * Shows the device name only when the session, its device and a non-empty name all exist; in
     * any other case the text is set to empty, so an earlier name does not remain.
     */
    private void c() {
        CastDevice castDevice;
        String deviceName;
        com.google.android.gms.cast.framework.d session = this.i.b();
        if (session != null && (castDevice = ((com.google.android.gms.cast.framework.b) session).c) != null && (deviceName = castDevice.d) != null && !TextUtils.isEmpty(deviceName)) {
            this.d_3.setText(getResources().getString(R.string.cast_casting_to_device, deviceName));
        } else {
            this.d_3.setText("");
        }
    }

    /**
     * Sets the action bar title from the TITLE metadata key; if any step in the chain is missing,
     * the current title stays unchanged.
     */
    private void b() {
        MediaMetadata mediaMetadata;
        MediaInfo mediaInfo;
        c remoteMediaClient = a();
        if (remoteMediaClient != null && remoteMediaClient.n() && (mediaInfo = remoteMediaClient.f()) != null && (mediaMetadata = mediaInfo.e) != null) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(mediaMetadata.a("com.google.android.gms.cast.metadata.TITLE"));
            }
        }
    }

    /**
     * Dispatches on the button type. Empty hides the view with setVisibility(4), View.INVISIBLE,
     * which keeps its space in the layout. Custom and unrecognised types leave the view as it is.
     */
    private void a(View view, int buttonId, int buttonType, com.google.android.gms.cast.framework.media.a.b remoteMediaUiController) {
        ImageView imageView = (ImageView) view.findViewById(buttonId);
        if (buttonType == R.id.cast_button_type_empty) {
            imageView.setVisibility(4);
        } else if (buttonType != R.id.cast_button_type_custom) {
            if (buttonType == R.id.cast_button_type_play_pause_toggle) {
                a(imageView, remoteMediaUiController);
            } else if (buttonType != R.id.cast_button_type_skip_previous) {
                if (buttonType != R.id.cast_button_type_skip_next) {
                    if (buttonType != R.id.cast_button_type_rewind_30_seconds) {
                        if (buttonType != R.id.cast_button_type_forward_30_seconds) {
                            if (buttonType != R.id.cast_button_type_mute_toggle) {
                                if (buttonType == R.id.cast_button_type_closed_caption) {
                                    g(imageView, remoteMediaUiController);
                                    return;
                                }
                                return;
                            }
                            f(imageView, remoteMediaUiController);
                            return;
                        }
                        e(imageView, remoteMediaUiController);
                        return;
                    }
                    d(imageView, remoteMediaUiController);
                    return;
                }
                c(imageView, remoteMediaUiController);
            } else {
                b(imageView, remoteMediaUiController);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        int[] buttonTypes;
        super.onCreate(bundle);
        com.google.android.gms.cast.framework.a.a((Context) this);
        com.google.android.gms.cast.framework.a.a(this, bundle);
        this.i = com.google.android.gms.cast.framework.a.a((Context) this).b();
        // finish() only schedules closing, so the setup below still runs when no session exists.
        if (this.i.b() == null) {
            finish();
        }
        // Creating the controller registers it for session events and attaches it if a session is
        // already usable; the forward listener is set right after that.
        this.h = new com.google.android.gms.cast.framework.media.a.b(this);
        this.h.e = this.b_3;
        setContentView(R.layout.cast_expanded_controller_activity);
        TypedArray attributes = obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.selectableItemBackgroundBorderless});
        int resourceId = attributes.getResourceId(0, 0);
        attributes.recycle();
        this.c_3 = resourceId;
        TypedArray controllerAttributes = obtainStyledAttributes(null, R.styleable.CastExpandedController, R.attr.castExpandedControllerStyle, R.style.CastExpandedController);
        // The button list comes from castControlButtons in the resolved style; when there is none,
        // all four slots fall back to the empty type and are hidden.
        int resourceId2 = controllerAttributes.getResourceId(R.styleable.CastExpandedController_castControlButtons, 0);
        if (resourceId2 != 0) {
            TypedArray buttonArray = getResources().obtainTypedArray(resourceId2);
            com.google.android.gms.common.internal.c.b(buttonArray.length() == 4);
            int[] loadedTypes = new int[buttonArray.length()];
            for (int i = 0; i < buttonArray.length(); i++) {
                // A non-reference entry reads as 0, which matches no button type, so that slot's
                // view is left unchanged.
                loadedTypes[i] = buttonArray.getResourceId(i, 0);
            }
            buttonArray.recycle();
            // Both typed arrays are recycled once their values have been copied out.
            controllerAttributes.recycle();
            buttonTypes = loadedTypes;
        } else {
            controllerAttributes.recycle();
            buttonTypes = new int[]{R.id.cast_button_type_empty, R.id.cast_button_type_empty, R.id.cast_button_type_empty, R.id.cast_button_type_empty};
        }
        this.f_3 = buttonTypes;
        View mainContainer = findViewById(R.id.main_container);
        com.google.android.gms.cast.framework.media.a.b remoteMediaUiController = this.h;
        ImageView imageView = (ImageView) mainContainer.findViewById(R.id.background_image_view);
        remoteMediaUiController.a(imageView, new uu(imageView, remoteMediaUiController.a_4, mainContainer.findViewById(R.id.background_place_holder_image_view)));
        this.d_3 = (TextView) mainContainer.findViewById(R.id.status_text);
        com.google.android.gms.cast.framework.media.a.b remoteMediaUiController2 = this.h;
        ProgressBar progressBar = (ProgressBar) mainContainer.findViewById(R.id.loading_indicator);
        remoteMediaUiController2.a(progressBar, new uw(progressBar));
        TextView textView = (TextView) mainContainer.findViewById(R.id.start_text);
        TextView textView2 = (TextView) mainContainer.findViewById(R.id.end_text);
        this.e_3 = (SeekBar) mainContainer.findViewById(R.id.seek_bar);
        this.e_3.setContentDescription(getResources().getString(R.string.cast_seek_bar));
        // The start-time view also goes into the controller's set d, so the seek bar listener
        // below can reach it.
        ve startTimeView = new ve(textView, this.h.a_4.getString(R.string.cast_invalid_stream_position_text));
        com.google.android.gms.cast.framework.media.a.b remoteMediaUiController3 = this.h;
        remoteMediaUiController3.d.add(startTimeView);
        remoteMediaUiController3.a(textView, startTimeView);
        com.google.android.gms.cast.framework.media.a.b remoteMediaUiController4 = this.h;
        remoteMediaUiController4.a(textView2, new vd(textView2, remoteMediaUiController4.a_4.getString(R.string.cast_invalid_stream_duration_text)));
        final com.google.android.gms.cast.framework.media.a.b remoteMediaUiController5 = this.h;
        SeekBar seekBar = this.e_3;
        // When its callbacks run, dragging writes the thumb position into every view in d, and
        // touch start and touch stop set each view's c flag to false and then back to true.
        remoteMediaUiController5.a(seekBar, new uz(seekBar, new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Show the dragged position in the time views while the user seeks.
                    for (ve timeView : remoteMediaUiController5.d) {
                        // progress is treated as milliseconds and divided into seconds for
                        // formatElapsedTime; for example, 75000 becomes 75, shown as 01:15.
                        timeView.b.setText(DateUtils.formatElapsedTime(progress / 1000L));
                    }
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar bar) {
                for (ve timeView : remoteMediaUiController5.d) {
                    timeView.c = false;
                }
            }

            @Override
            public final void onStopTrackingTouch(SeekBar bar) {
                for (ve timeView : remoteMediaUiController5.d) {
                    timeView.c = true;
                }
            }
        }));
        this.g_2[0] = (ImageView) mainContainer.findViewById(R.id.button_0);
        this.g_2[1] = (ImageView) mainContainer.findViewById(R.id.button_1);
        this.g_2[2] = (ImageView) mainContainer.findViewById(R.id.button_2);
        this.g_2[3] = (ImageView) mainContainer.findViewById(R.id.button_3);
        // Slots 0 and 1 are bound first, then the middle button, which always gets the play/pause
        // type whatever the configuration says, then slots 2 and 3.
        a(mainContainer, R.id.button_0, this.f_3[0], this.h);
        a(mainContainer, R.id.button_1, this.f_3[1], this.h);
        a(mainContainer, R.id.button_play_pause_toggle, R.id.cast_button_type_play_pause_toggle, this.h);
        a(mainContainer, R.id.button_2, this.f_3[2], this.h);
        a(mainContainer, R.id.button_3, this.f_3[3], this.h);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.quantum_ic_keyboard_arrow_down_white_36);
        }
        // Fills in the status text and title once at start, since otherwise they change only on
        // later media events.
        c();
        b();
    }

    @Override
    public void onDestroy() {
        // Forwarding is cut first, so no media event reaches this activity during teardown. Then
        // the controller detaches, forgets its views and stops receiving session events.
        if (this.h != null) {
            this.h.e = null;
            this.h.i();
            this.h.c.clear();
            this.h.b.b(this.h, com.google.android.gms.cast.framework.b.class);
            this.h.e = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, including items it does not handle.
        return true;
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so listener b can finish the activity only
        // while it is in the foreground.
        com.google.android.gms.cast.framework.a.a((Context) this).b().b(this.a_4, com.google.android.gms.cast.framework.b.class);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.google.android.gms.cast.framework.a.a((Context) this).b().a(this.a_4, com.google.android.gms.cast.framework.b.class);
        com.google.android.gms.cast.framework.d session = com.google.android.gms.cast.framework.a.a((Context) this).b().b();
        // Finishes when there is no session or when the session passes neither d() nor e(); the
        // listener is registered before this check, and super.onResume still runs after finish().
        if (session == null || (!session.d() && !session.e())) {
            finish();
        }
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on each gain of focus. XOR flips each bit, so starting from 0 with every q.a check
        // true the value becomes 2 + 4 + 4096 = 4102, and a bit that is already set is cleared.
        if (hasFocus && q.a(11)) {
            // Toggle the system UI flags for an immersive full-screen controller.
            View decorView = getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (q.a(14)) {
                systemUiVisibility ^= 2;
            }
            if (q.a(16)) {
                systemUiVisibility ^= 4;
            }
            if (q.a(19)) {
                systemUiVisibility ^= 4096;
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
            if (q.a(18)) {
                setImmersive(true);
            }
        }
    }

    /**
     * Binds through the controller's d(View), which wraps the view in a ut helper.
     */
    private void g(ImageView imageView, com.google.android.gms.cast.framework.media.a.b remoteMediaUiController) {
        imageView.setBackgroundResource(this.c_3);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.cast_ic_expanded_controller_closed_caption));
        remoteMediaUiController.d(imageView);
    }

    /**
     * Finishes the activity from its b() callback and ignores every other session callback.
     */
    final class b implements f<com.google.android.gms.cast.framework.b> {
        @Override // com.google.android.gms.cast.framework.f
        public final void a() {
        }

        @Override // com.google.android.gms.cast.framework.f
        public final void a(com.google.android.gms.cast.framework.b session) {
        }

        @Override // com.google.android.gms.cast.framework.f
        public final void c() {
        }

        private b() {
        }

        @Override // com.google.android.gms.cast.framework.f
        public final void b() {
            ExpandedControllerActivity.this.finish();
        }

        @Override // com.google.android.gms.cast.framework.f
        public final void b(com.google.android.gms.cast.framework.b session) {
        }
    }
}
