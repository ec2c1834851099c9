package com.telrador.lotterynews.checkversion;

import android.content.Context;
import android.content.pm.PackageManager;

import com.telrador.lotterynews.MyApplication;

/**
 * App-wide helpers of the update check.
 */
public class GarratixCommFun {

    /** The app's versionCode from the PackageManager (0 when it cannot be read). */
    public static int getVersionCode() {
        Context context = MyApplication.instance;
        // Null before MyApplication.onCreate sets it, and then 0 is reported just as for an
        // unreadable version.
        if (context == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
