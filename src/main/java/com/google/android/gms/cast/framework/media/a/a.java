package com.google.android.gms.cast.framework.media.a;

import com.google.android.gms.cast.framework.media.c;

/**
 * Holds the value taken from the session passed to a(session); a() sets it back to null.
 */
public abstract class a {
    public c a_4;

    // Called whenever the media status changes so the bound view can refresh itself.
    public void b() {
    }

    // Called before a media request is sent.
    public void c() {
    }

    /**
     * A null session clears the stored field the same way a() does.
     */
    public void a(com.google.android.gms.cast.framework.b session) {
        this.a_4 = session != null ? session.b_4 : null;
    }

    public void a() {
        this.a_4 = null;
    }
}
