/*
 * Timer task that, each time it runs, saves the current time in milliseconds to an encrypted file
 * named date.
 */
package com.ralnevo.brown;

import android.content.Context;

import com.ralnevo.brown.utilities.AppUtils;

import java.util.TimerTask;

final class TimerResetTask extends TimerTask {
    final AppController controller;
    final Context context;

    TimerResetTask(AppController c, Context ctx) {
        super();
        controller = c;
        context = ctx;
    }

    @Override
    public final void run() {
        AppUtils.getInstance();
        // Epoch milliseconds go in as a decimal string; each run overwrites or appends according
        // to writeEncryptedFile.
        AppUtils.writeEncryptedFile(context, "date", "" + System.currentTimeMillis());
    }
}
