// Stand-in for banner 1.4's Banner: a ViewPager of the given images shown through the app's
// ImageLoader, turning to the next one every delayTime ms while attached (wrapping to the first),
// with dots for the pages along the bottom (style != 0) and taps reported to OnBannerListener.
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ImageView> mViews = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private ImageLoader mLoader;
    private OnBannerListener mListener;
    private int mDelayTime = 2000, mStyle = 1, mIndicatorGravity = 6;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // Past the last image this smooth-scrolls back across every page to the first, whereas
            // banner 1.4 keeps looping forward through an extra copy of the page at each end.
            if (mViews.size() > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mViews.size(), true);
            startAutoPlay();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        mImages = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        mLoader = loader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /** 0 = no indicator, anything else = dots. */
    public Banner setBannerStyle(int bannerStyle) {
        mStyle = bannerStyle;
        return this;
    }

    /** 5 = left, 6 = centre, 7 = right. */
    public Banner setIndicatorGravity(int gravity) {
        mIndicatorGravity = gravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public Banner start() {
        final List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < mImages.size(); i++) {
            final int position = i;
            ImageView view = mLoader != null ? mLoader.createImageView(getContext()) : new ImageView(getContext());
            if (mLoader != null) mLoader.displayImage(getContext(), mImages.get(i), view);
            view.setOnClickListener(v -> {
                if (mListener != null) mListener.OnBannerClick(position);
            });
            views.add(view);
        }
        mViews = views;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        startAutoPlay();
        invalidate();
        return this;
    }

    public void startAutoPlay() {
        removeCallbacks(mNext);
        if (isAttachedToWindow() && mViews.size() > 1) postDelayed(mNext, mDelayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(mNext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int n = mViews.size();
        if (mStyle == 0 || n < 2) return;
        float d = getResources().getDisplayMetrics().density, r = 3 * d, gap = 10 * d, span = (n - 1) * gap;
        float x0 = mIndicatorGravity == 5 ? 12 * d : mIndicatorGravity == 7 ? getWidth() - 12 * d - span : (getWidth() - span) / 2;
        for (int i = 0; i < n; i++) {
            mPaint.setColor(i == mPager.getCurrentItem() ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(x0 + i * gap, getHeight() - 10 * d, r, mPaint);
        }
    }
}
