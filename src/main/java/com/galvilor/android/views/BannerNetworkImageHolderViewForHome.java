package com.galvilor.android.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvilor.android.model.Floor;

/**
 * One page of the home banner: the floor's picture (a drawable id), cropped to fill, with the
 * placeholder shown until it loads.
 */
public class BannerNetworkImageHolderViewForHome implements Holder<Floor> {
    private final int placeholder;
    private ImageView imageView;

    public BannerNetworkImageHolderViewForHome(int placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Floor data) {
        Glide.with(context)
                .load(data.getCoverUrl())
                .apply(new RequestOptions().placeholder(placeholder).centerCrop())
                .into(imageView);
    }
}
