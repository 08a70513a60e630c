/*
 * Process start-up: sets up the Fresco image library and creates an AppOpenManager before any
 * activity runs, and declares one static flag shared across the whole process.
 */
package com.lorrilio.stickercreator;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorrilio.stickercreator.utils.AppOpenManager;

public class MyApplication extends Application {

    /**
     * Set by the dashboard's refresh button; WaStatusLoader then rescans the status folder and
     * clears it.
     */
    public static boolean statusRefreshPending = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // The pack list's preview images are SimpleDraweeViews, which need Fresco set up first.
        Fresco.initialize(this);
        new AppOpenManager(this);
    }
}
