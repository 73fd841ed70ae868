package com.galvilor.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The image loader PictureSelector requires: hand it in with
 * {@code .imageEngine(GlideEngine.getInstance())} before forResult.
 */
public class GlideEngine implements ImageEngine {

    private static final GlideEngine instance = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Long images are shown in the plain ImageView too; the loading callback is not used.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
