package com.garratix.xaonlyupdate.update;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Helpers of the update module.
 */
public class UpdateCommfun {

    /** The installed app's versionCode (0 when it cannot be read). */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package details, since only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Authority of the manifest's FileProvider that serves the downloaded APK. */
    public static String getFileProviderAuthority(Context context) {
        // Must match the authorities entry of the FileProvider in the manifest.
        return context.getPackageName() + ".fileprovider";
    }
}
