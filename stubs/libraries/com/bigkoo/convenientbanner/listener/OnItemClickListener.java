// A small stand-in for the ConvenientBanner library's page click listener, written for this app.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
