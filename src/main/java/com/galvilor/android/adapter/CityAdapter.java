/*
 * Shows a list of City names. Selected cities are drawn in green and others in black. Two special
 * entries, matched by name against AppConstants.MoreCity and ShrinkCity, are right-aligned with an
 * expand or shrink arrow. Clicks pass the City at the clicked layout position to an optional
 * listener. The list is held by reference, so clear empties the caller's list.
 */
package com.galvilor.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvilor.android.R;
import com.galvilor.android.app.AppConstants;
import com.galvilor.android.model.City;
import com.galvilor.android.views.DrawableCenterTextView;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.myViewHolder> {
    private Context context;
    private ArrayList<City> mCityList;
    public CityAdapter(Context context,ArrayList<City> mCityList){
        this.context=context;
        this.mCityList=mCityList;
    }
    public City getItem(int position){
        return mCityList.get(position);
    }
    /**
     * Returns the city previously at that position, as List.set does; no refresh is triggered, so
     * the caller must notify.
     */
    public City setItem(int position,City city){
        return mCityList.set(position,city);
    }
    public void clear(){
        mCityList.clear();
    }
    /**
     * Swaps in the given list rather than appending its items; no refresh is triggered.
     */
    public void addAll(ArrayList<City> cityList){
        mCityList=cityList;
    }
    @Override
    public myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent.
        View view=View.inflate(context, R.layout.item_city,null);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        City city=mCityList.get(position);
        // A null entry returns early, so a recycled holder keeps whatever it last showed.
        if(city==null)return;
        // getName must be non-null here. Every branch sets both gravity and the drawable, because
        // holders are recycled and would otherwise keep the previous row's arrow.
        if(city.getName().equals(AppConstants.MoreCity.getName())){
            ((DrawableCenterTextView)holder.cityName).setGravity(Gravity.RIGHT);
            ((DrawableCenterTextView)holder.cityName).setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.mipmap.icon_arrow_expand),null);
        }else if(city.getName().equals(AppConstants.ShrinkCity.getName())){
            ((DrawableCenterTextView)holder.cityName).setGravity(Gravity.RIGHT);
            ((DrawableCenterTextView)holder.cityName).setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.mipmap.icon_arrow_shrink),null);
        }else{
            ((DrawableCenterTextView)holder.cityName).setGravity(Gravity.CENTER);
            ((DrawableCenterTextView)holder.cityName).setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        // Both colours are set explicitly so a recycled holder never keeps a previous row's
        // selection colour.
        if(city.getSelected()){
            holder.cityName.setTextColor(Color.rgb(0,255,0));
        }else{
            holder.cityName.setTextColor(Color.rgb(0,0,0));
        }
        holder.cityName.setText(city.getName());
    }

    @Override
    public int getItemCount() {
        return mCityList.size();
    }

    class myViewHolder extends RecyclerView.ViewHolder{

        private TextView cityName;

        myViewHolder(View itemView) {
            super(itemView);
            cityName= (TextView) itemView.findViewById(R.id.textname);
            // The position is read when the click happens, so the City passed on matches the row
            // as currently laid out.
            itemView.setOnClickListener(v->{
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(v,mCityList.get(getLayoutPosition()),getLayoutPosition());
                }
            });
        }
    }
    /**
     * Optional; clicks are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void OnItemClick(View view, City city, int position);
    }
}
