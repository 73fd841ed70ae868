/*
 * Reports a clicked list item view together with its adapter position.
 */
package com.galvilor.android.interfaces;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View itemView, int pos);
}
