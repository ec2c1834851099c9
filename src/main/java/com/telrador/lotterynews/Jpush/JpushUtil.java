package com.telrador.lotterynews.Jpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.telrador.lotterynews.util.SpUtil;

import java.util.Set;

/**
 * Plain stand-in for the JPush push service (outside this build): push tags of the logged-in member are
 * kept in prefs ("jpushTags", comma-separated) and the flag "setTags" records that they were set
 * (UserUtil clears it on logout).
 */
public class JpushUtil {
    private static final String TAG = "JpushUtil";

    public static void setTags(Context context, Set<String> tags) {
        // An empty set stores an empty string but still sets the flag below.
        String joined = TextUtils.join(",", tags);
        SpUtil.putString(context, "jpushTags", joined);
        // Written after the tags, so the flag is only set once a tag string is saved.
        SpUtil.putBoolean(context, "setTags", true);
        Log.i(TAG, "tags set: [" + joined + "]");
    }
}
