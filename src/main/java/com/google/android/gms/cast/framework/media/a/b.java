/*
 * Binds views to listeners of type a and keeps those listeners attached to the c object held in
 * b_4 of the current session of type b. The constructor registers this controller for session
 * events and attaches at once if a usable session already exists. c(d) attaches and i() detaches,
 * and the session callbacks route to one or the other. While attached, f is non-null. Each media
 * event refreshes every listener through k() and is then passed on to the optional listener in e.
 */
package com.google.android.gms.cast.framework.media.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.d;
import com.google.android.gms.cast.framework.e;
import com.google.android.gms.cast.framework.f;
import com.google.android.gms.cast.framework.media.c;
import com.google.android.gms.internal.ut;
import com.google.android.gms.internal.ux;
import com.google.android.gms.internal.uy;
import com.google.android.gms.internal.va;
import com.google.android.gms.internal.vb;
import com.google.android.gms.internal.vc;
import com.google.android.gms.internal.ve;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class b implements c.a, f<com.google.android.gms.cast.framework.b> {
    public final Activity a_4;
    public final e b;
    /**
     * Keyed by view, so binding a second listener to the same view replaces the first one in the
     * map.
     */
    public final Map<View, a> c = new HashMap();
    public final Set<ve> d = new HashSet();
    /**
     * Receives each media event after the bound views have refreshed; while null, nothing is
     * passed on.
     */
    public c.a e = null;
    /**
     * The attached session's b_4 value; it is non-null exactly while attached, which is what j()
     * tests.
     */
    private c f = null;

    public b(Activity activity) {
        this.a_4 = activity;
        // Registers for session events before reading the current session, then attaches to it
        // right away if it is already usable.
        this.b = com.google.android.gms.cast.framework.a.a((Context) this.a_4).b();
        this.b.a(this, com.google.android.gms.cast.framework.b.class);
        c(this.b.b());
    }

    private void c(d session) {
        // Returns early when already attached, when the session is not of type b, or when its d()
        // check fails, so repeated callbacks cannot register this controller twice.
        if (j() || !(session instanceof com.google.android.gms.cast.framework.b) || !session.d()) {
            return;
        }
        com.google.android.gms.cast.framework.b castSession = (com.google.android.gms.cast.framework.b) session;
        this.f = castSession.b_4;
        // A session without a b_4 value leaves the controller detached, and a later session
        // callback can retry.
        if (this.f == null) {
            return;
        }
        this.f.a(this);
        Iterator<a> it = this.c.values().iterator();
        while (it.hasNext()) {
            it.next().a(castSession);
        }
        // Refreshes only after every listener holds the c object, so each first refresh sees it.
        k();
    }

    private boolean j() {
        return this.f != null;
    }

    // Lets every bound view refresh itself.
    private void k() {
        for (a listener : this.c.values()) {
            listener.b();
        }
    }

    @Override // com.google.android.gms.cast.framework.f
    public final void a() {
        i();
    }

    public final void a(View view, a listener) {
        this.c.put(view, listener);
        // A view bound while detached gets its c object only when c(d) next attaches; a view bound
        // while attached gets the current session at once, and then all views refresh, not only
        // this one.
        if (!j()) {
            return;
        }
        listener.a(this.b.b());
        k();
    }

    public final void a(ImageView imageView) {
        a(imageView, new ux(imageView, this.a_4));
    }

    public final void a(ImageView imageView, Drawable playDrawable, Drawable pauseDrawable) {
        a(imageView, new uy(imageView, this.a_4, playDrawable, pauseDrawable));
    }

    @Override // com.google.android.gms.cast.framework.f
    public final void a(com.google.android.gms.cast.framework.b session) {
        c(session);
    }

    @Override // com.google.android.gms.cast.framework.f
    public final void b() {
        i();
    }

    public final void b(View view) {
        a(view, new vc(view));
    }

    @Override // com.google.android.gms.cast.framework.f
    public final void b(com.google.android.gms.cast.framework.b session) {
        c(session);
    }

    @Override // com.google.android.gms.cast.framework.f
    public final void c() {
        i();
    }

    public final void c(View view) {
        // ExpandedControllerActivity binds its rewind button here, with a negative offset of
        // -30000.
        a(view, -30000L);
    }

    @Override // com.google.android.gms.cast.framework.media.c.a
    public final void d() {
        k();
        if (this.e == null) {
            return;
        }
        this.e.d();
    }

    public final void d(View view) {
        a(view, new ut(view, this.a_4));
    }

    @Override // com.google.android.gms.cast.framework.media.c.a
    public final void e() {
        k();
        if (this.e == null) {
            return;
        }
        this.e.e();
    }

    @Override // com.google.android.gms.cast.framework.media.c.a
    public final void f() {
        k();
        if (this.e == null) {
            return;
        }
        this.e.f();
    }

    @Override // com.google.android.gms.cast.framework.media.c.a
    public final void g() {
        k();
        if (this.e == null) {
            return;
        }
        this.e.g();
    }

    @Override // com.google.android.gms.cast.framework.media.c.a
    public final void h() {
        // Unlike the other media events, this one calls each listener's c() instead of refreshing
        // it.
        for (a listener : this.c.values()) {
            listener.c();
        }
        if (this.e == null) {
            return;
        }
        this.e.h();
    }

    public final void a(View view, long offsetMillis) {
        a(view, new va(view, offsetMillis));
    }

    public final void a(View view) {
        a(view, new vb(view));
    }

    /**
     * Listeners are cleared before f drops this controller, and f is nulled last so that j() turns
     * false and a later c(d) can reattach; on a detached controller this does nothing.
     */
    public final void i() {
        if (!j()) {
            return;
        }
        for (a listener : this.c.values()) {
            listener.a();
        }
        this.f.b(this);
        this.f = null;
    }
}
