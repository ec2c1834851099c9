/*
 * Fills a Banner carousel, first with two bundled drawables and then with up to five images
 * fetched from the server, and routes taps on those images. setDrfaultBanner and setBanner
 * configure the carousel the same way and differ only in their image list. Both pass image strings
 * to MyLoader, which draws them with Glide. getBannerData requests images for the channel given by
 * the BannerType, keeps them in imageDataList and rebuilds the carousel. OnBannerClick reads that
 * same list by position, so taps do nothing until fetched data has arrived.
 */
package com.telrador.lotterynews.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewActivity;
import com.telrador.service.dto.home.LottImage;
import com.telrador.service.enums.BannerType;
import com.telrador.service.enums.ImageContentType;
import com.telrador.service.http.NoticeBannerHttpUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BannerUtil implements OnBannerListener {

    private final Context mContext;
    private Banner mBanner;
    /**
     * Holds the fetched images in carousel order; it stays empty while the default images show,
     * and is cleared and refilled on each successful fetch.
     */
    private List<LottImage> imageDataList = new ArrayList<LottImage>();
    private BannerType mType;

    public BannerUtil(Banner banner, BannerType type) {
        this.mBanner = banner;
        this.mType = type;
        // The context comes from the banner view and is used for resources, toasts and starting
        // activities.
        mContext = mBanner.getContext();
    }

    /**
     * banner默认值
     */
    public void setDrfaultBanner() {
        List<String> imageList = new ArrayList<>();
        // Bundled drawables are passed as android.resource URIs so the same String-based loader
        // can draw them alongside remote URLs.
        imageList.add(getResourcesUri(R.drawable.banner6));
        imageList.add(getResourcesUri(R.drawable.banner7));

        //设置图片集合
        mBanner.setImages(imageList);
        //设置加载图片的方式
        mBanner.setImageLoader(new MyLoader());
        //轮播图片之间的停留时间，单位ms
        mBanner.setDelayTime(3000);
        //设置指示器样式
        mBanner.setBannerStyle(1);
        //设置指示器的位置
        mBanner
                .setIndicatorGravity(6)
                .setOnBannerListener(this)
                //开始调用的方法，启动轮播图。
                .start();
    }

    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = mContext.getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + "/" +
                resources.getResourceTypeName(id) + "/" +
                resources.getResourceEntryName(id);
        return uriPath;
    }

    @Override
    public void OnBannerClick(int position) {
        // Position indexes imageDataList, which matches the carousel only after setBanner has
        // shown that list; while the defaults show, the list is empty and the tap is ignored.
        if (imageDataList != null && imageDataList.size() != 0) {
            LottImage lottImage = imageDataList.get(position);
            ImageContentType imageContentType = lottImage.getImageContentType();
            switch (imageContentType) {
                case APP:
                    // For in-app targets the thumbnail code is used as a page name and resolved by
                    // LotteryCommConfig.
                    LotteryCommConfig.addIntent(mContext, lottImage.getThumbnailCode());
                    break;
                case EDITOR:
                    // The title and link are written onto the shared enum constant itself, and
                    // that constant is passed as the extra, so these values stay on it for any
                    // later user.
                    WebEnum editor = WebEnum.EDITOR;
                    editor.setTitle(lottImage.getTitle());
                    editor.setUrl(lottImage.getLinkUrl());
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra(WebUrl.WEB_ENUM, editor));
                    break;
                case H5PAGE:
                    WebEnum h5page = WebEnum.H5PAGE;
                    h5page.setTitle(lottImage.getTitle());
                    h5page.setUrl(lottImage.getLinkUrl());
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra(WebUrl.WEB_ENUM, h5page));
                    break;
            }
        }
    }

    private void setBanner(List<LottImage> imageList) {
        List<String> strings = new ArrayList<>();
        for (LottImage lottImage : imageList) {
            // Only each image's URL reaches the carousel; the rest of each LottImage stays in
            // imageDataList for click handling.
            strings.add(lottImage.getImgUrl());
        }
        mBanner.setImages(strings);
        //设置加载图片的方式
        mBanner.setImageLoader(new MyLoader());
        //轮播图片之间的停留时间，单位ms
        mBanner.setDelayTime(3000);
        //设置指示器样式
        mBanner.setBannerStyle(1);
        //设置指示器的位置
        mBanner
                .setIndicatorGravity(6)
                .setOnBannerListener(this)
                //开始调用的方法，启动轮播图。
                .start();
    }

    /**
     * banner数据请求
     */
    public void getBannerData() {
        Map<String, String> map = new TreeMap<String, String>();
        // The channel is sent as the BannerType's ordinal, so the first constant is sent as "0"
        // and reordering the enum changes the value sent.
        map.put("appPost", String.valueOf(mType.ordinal()));
        NoticeBannerHttpUtil.post("/app/banner/byChannelPost", 0,
                1, map, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            // Only what 0 is handled; any other code leaves the current carousel
                            // as it is.
                            case 0:
                                if (!WSUtil.isEmptyData(msg.obj.toString())) {
                                    // Unchecked cast: msg.obj is assumed to be the list built with
                                    // the TypeToken type passed below.
                                    List<LottImage> imageList = (List<LottImage>) msg.obj;
                                    imageDataList.clear();
                                    // 最多保留5张
                                    for (LottImage lottImage : imageList) {
                                        if (imageDataList.size() < 5)
                                            imageDataList.add(lottImage);
                                    }
                                    setBanner(imageDataList);
                                }
                                break;
                        }

                    }
                }, new TypeToken<List<LottImage>>() {
                }.getType());
    }

    /**
     * 显示toast
     *
     * @param msg
     */
    public void showStrToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    //自定义图片加载器
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // FIT_XY stretches each image to fill the view without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Paths are always Strings here, both the resource URIs and the fetched URLs.
            Glide.with(context).load((String) path).into(imageView);
        }
    }
}
