/*
 * Provides one shared GlideUtil, created on first use, with helpers that load a URL into an
 * ImageView as a circle, with rounded corners, or unchanged. Each request is started with the
 * image view's own context.
 */
package com.telrador.lotterynews.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    private static GlideUtil mUtil;

    private GlideUtil() {
    }

    /**
     * synchronized ensures that concurrent first calls still create only one instance.
     */
    public static synchronized GlideUtil getInstance() {
        try {
            if (mUtil == null) {
                mUtil = new GlideUtil();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mUtil;
    }

    /**
     * 加载圆形图片
     *
     * @param url
     * @param iv
     */
    public void loadCircleImg(String url, ImageView iv) {
        // CircleCrop crops the image to the view's centre and masks it into a circle.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(iv.getContext())
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * 加载圆角图片
     * 使用RoundedCorners
     *
     * @param url
     * @param iv
     * @param radius 圆角半径
     */
    public void loadRadiusImg(String url, ImageView iv, int radius) {

        // RoundedCorners takes the radius in pixels.
        Glide.with(iv.getContext())
                .load(url)
                .transform(new RoundedCorners(radius))
                .into(iv);
    }

    /**
     * 加载普通图片
     *
     * @param url
     * @param iv
     */
    public void loadNormalImg(String url, ImageView iv) {
        Glide.with(iv.getContext())
                .load(url)
                .into(iv);
    }


}
