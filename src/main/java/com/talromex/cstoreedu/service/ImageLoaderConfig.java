/*
 * Lazily creates one shared ImageLoaderConfig; its initImageLoader builds Glide's singleton
 * against the application context on the first call.
 */
package com.talromex.cstoreedu.service;

import com.bumptech.glide.Glide;
import com.talromex.cstoreedu.CStoreEduApplication;

/**
 * desc:图片加载器初始化（视频缩略图等使用）
 * <p>
 * Sets up the process-wide Glide instance once; later calls do nothing.
 */
public class ImageLoaderConfig {

    private static ImageLoaderConfig instance;

    private boolean initialized;

    private ImageLoaderConfig() {
    }

    public static synchronized ImageLoaderConfig getInstance() {
        if (instance == null) {
            instance = new ImageLoaderConfig();
        }
        return instance;
    }

    public synchronized void initImageLoader() {
        if (!initialized) {
            // Glide.get creates Glide's shared instance on first use; the call is made only for
            // that effect.
            Glide.get(CStoreEduApplication.getInstance());
            initialized = true;
        }
    }
}
