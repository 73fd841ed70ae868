/*
 * Shows a home-list item as an auto-turning image banner built from the item's floor list. On
 * every bind the pages, the indicator and the click handler are set again from the IndexItem.
 * Turning then starts at 3000 ms per page, unless the banner is already turning.
 */
package com.galvilor.android.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvilor.android.R;
import com.galvilor.android.model.Floor;
import com.galvilor.android.model.IndexItem;
import com.galvilor.android.views.BannerNetworkImageHolderViewForHome;

import java.util.List;

public class HomeViewType10000ViewHolder extends BaseViewHolder<IndexItem> {
    private ConvenientBanner<Floor> mBanner;

    public HomeViewType10000ViewHolder(ViewGroup parent) {
        super(parent, R.layout.view_home_type_10000);
        mBanner = $(R.id.banner);
    }

    @Override
    public void setData(IndexItem data) {
        refreshBanner(getContext(), mBanner, data, true);
    }


    private void refreshBanner(Context context, ConvenientBanner<Floor> mBanner, IndexItem bannerIndex, boolean turning) {
        // A null item leaves the banner exactly as it was, with no pages set and no turning
        // started.
        if (bannerIndex == null) return;

        initBanner(context, mBanner, bannerIndex.getFloorList(), turning);
        // startTurning is called only when the banner is not already turning, so binding again
        // does not restart the timer. Any exception it throws is printed and the bind carries on.
        try{
            if(!mBanner.isTurning()) {
                mBanner.startTurning(3000);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        // The focus is cleared after setup, so the banner does not keep focus inside the list.
        mBanner.clearFocus();
    }

    /**
     * The two indicator icons are the unselected and selected states, in that order, and they are
     * centred horizontally. Each page comes from a new BannerNetworkImageHolderViewForHome, built
     * with a fixed image resource.
     */
    private void initBanner(Context context, ConvenientBanner<Floor> convenientBanner, List<Floor> imageIdList, boolean turning) {
        //设置指示器个数及位置
        convenientBanner.setPageIndicator(new int[]{R.mipmap.icon_house_checkbox_unselected, R.mipmap.icon_house_checkbox_selected});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //设置图片加载器
        convenientBanner.setPages(() -> new BannerNetworkImageHolderViewForHome(R.mipmap.background_add_customer_header1), imageIdList);
        //设置点击监听事件
        convenientBanner.setOnItemClickListener((position) -> {
            Floor floor = imageIdList.get(position);
        });
    }
}
