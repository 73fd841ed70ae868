/*
 * Generic RecyclerView holder that caches child views by id in a SparseArray, so repeated binds
 * skip findViewById. Every setter resolves its view through getView(id), which fills the cache on
 * first use.
 */
package com.galvilor.android.app;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilor.android.R;
import com.galvilor.android.utils.StringUtil;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;
    private View mView;
    public RecyclerViewHolder(View view) {
        super(view);
        mViews = new SparseArray<View>();
        mView = view;
    }

    public static RecyclerViewHolder getViewHolder(View view){
        return new RecyclerViewHolder(view);
    }

    public View getView(){
        return mView;
    }

    /**
     * The first call per id searches the row and caches the result, even null. The unchecked cast
     * fails only when the caller assigns the view to the wrong type.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, Spanned spanned){
        TextView tv = getView(viewId);
        tv.setText(spanned);
    }
    public void setText(int viewId, String text){
        TextView tv = getView(viewId);
        tv.setText(text);
    }
    public void setText(int viewId, SpannableString text){
        TextView tv = getView(viewId);
        tv.setText(text);
    }
    public void setText(int viewId, int textResId){
        TextView tv = getView(viewId);
        tv.setText(textResId);
    }

    public void setTextColor(int viewId,int color){
        TextView tv = getView(viewId);
        tv.setTextColor(color);
    }

    /**
     * Empty or null text shows the default string resource instead.
     */
    public void setText(int viewId, String text, int defaultTextResId){
        TextView tv = getView(viewId);
        if (StringUtil.isEmpty(text)){
            tv.setText(defaultTextResId);
        }else{
            tv.setText(text);
        }
    }

    public void setText(int viewId, String text, String defaultText){
        TextView tv = getView(viewId);
        if (StringUtil.isEmpty(text)){
            tv.setText(defaultText);
        }else{
            tv.setText(text);
        }
    }

    /**
     * Values other than VISIBLE, GONE and INVISIBLE are ignored, as are ids with no view in the
     * row.
     */
    public void setVisibility(int viewId, int visible){
        if (visible == View.VISIBLE
                || visible == View.GONE
                || visible == View.INVISIBLE) {
            View view = getView(viewId);
            if (view != null){
                getView(viewId).setVisibility(visible);
            }
        }
    }
    public void setImageResource(int viewId, int resourceId) {
        ((ImageView) getView(viewId)).setImageResource(resourceId);
    }
    /**
     * The tag remembers the last URL bound. Binding "a" resets the image to the launcher icon and
     * tags "a"; binding "a" again leaves the image alone; binding "b" resets it again.
     */
    public void setImageForUrl(Context context, int viewId, String url) {
        ImageView imageView = ((ImageView) getView(viewId));

        if (imageView.getTag() == null || !imageView.getTag().equals(url)){
            imageView.setImageResource(R.mipmap.ic_launcher);
        }
        imageView.setTag(url);
    }

}
