// Stand-in for ShareSDK cn.sharesdk.framework.Platform: a share target. This device has none of the platforms'
// client apps, so isClientValid() is false and share() answers the listener's onError (on the main thread).
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private PlatformActionListener mListener;
    private boolean mSsoDisabled;

    protected Platform(String name) {
        mName = name;
    }

    public String getName() { return mName; }

    public void setPlatformActionListener(PlatformActionListener listener) { mListener = listener; }

    public PlatformActionListener getPlatformActionListener() { return mListener; }

    /** true: do not use the client app's single sign-on. */
    public void SSOSetting(boolean disabled) { mSsoDisabled = disabled; }

    /**
     * Always false in this stub, unlike ShareSDK, which reports whether the platform's client app
     * is installed.
     */
    public boolean isClientValid() { return false; }

    /**
     * Nothing is ever shared here: each call only logs and then posts onError, whereas ShareSDK
     * performs the share.
     */
    public void share(ShareParams params) {
        final PlatformActionListener l = mListener;
        final Throwable t = new IllegalStateException(mName + " client is not installed");
        Log.w("ShareSDK", "share \"" + params.getTitle() + "\" " + params.getUrl() + " to " + mName + " failed: " + t.getMessage());
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onError(this, ACTION_SHARE, t));
    }

    public static class ShareParams {
        private int shareType;
        private String title, text, url, imageUrl;
        private Bitmap imageData;

        public void setShareType(int shareType) { this.shareType = shareType; }

        public int getShareType() { return shareType; }

        public void setTitle(String title) { this.title = title; }

        public String getTitle() { return title; }

        public void setText(String text) { this.text = text; }

        public String getText() { return text; }

        public void setUrl(String url) { this.url = url; }

        public String getUrl() { return url; }

        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

        public String getImageUrl() { return imageUrl; }

        public void setImageData(Bitmap imageData) { this.imageData = imageData; }

        public Bitmap getImageData() { return imageData; }
    }
}
