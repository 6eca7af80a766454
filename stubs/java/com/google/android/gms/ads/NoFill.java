// Stand-in for Google AdMob (Google Mobile Ads SDK), which cannot be had here: only the members this
// app calls. No ad is ever filled: every load reports "No fill" on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Runs the stand-in's answers on the main thread, as the real service does. */
public class NoFill {
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static LoadAdError error() {
        return new LoadAdError("No fill");
    }
}
