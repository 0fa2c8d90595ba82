/*
 * Sets up the shared Universal Image Loader once per process, before any activity starts. It also
 * installs MultiDex while the base context is attached.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class MyAplication extends Application{
    @Override
    public void onCreate() {
        super.onCreate();

    // Default per-image options: disk caching is on, memory caching is off, images are decoded to
    // the exact target size and they fade in over 300 ms.
    DisplayImageOptions defOptions = new DisplayImageOptions.Builder().cacheOnDisk(true)
                .cacheInMemory(false).imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(300)).build();
        // Uses five loader threads at priority NORM_PRIORITY - 1, which is 4. The weak memory
        // cache and the one-size-per-image rule keep memory use low. The disk cache holds 100 *
        // 1024 * 1024 = 104,857,600 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(5).threadPriority(Thread.NORM_PRIORITY - 1)
                .denyCacheImageMultipleSizesInMemory().memoryCache(new WeakMemoryCache()).diskCacheSize(100 * 1024 * 1024)
                .defaultDisplayImageOptions(defOptions)
                .build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files are loadable by the time the
        // image loader is configured.
        MultiDex.install(this);
    }
}
