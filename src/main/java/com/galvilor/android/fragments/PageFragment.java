/*
 * Inflates one page of a multi-page sequence from the layout id, page index and page count in its
 * arguments. On the last page, a button opens MainActivity and finishes the host activity.
 */
package com.galvilor.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvilor.android.R;
import com.galvilor.android.activities.MainActivity;

public class PageFragment extends Fragment {
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Arguments must be set before the view is created. A missing int key reads as 0.
        Bundle args=getArguments();
        int index=args.getInt("index");
        int layoutId=args.getInt("layoutId");
        int pageCount=args.getInt("count");
        rootView=inflater.inflate(layoutId,null);

        // only the last page gets the button that opens the main screen
        if (index==pageCount-1){
            rootView.findViewById(R.id.id_ok).setOnClickListener(view->{
                // getActivity returns null if the fragment has detached by the time the click
                // arrives.
                if (getActivity()!=null){
                    MainActivity.startActivity(this.getActivity());
                    getActivity().finish();
                }
            });
        }
        return rootView;
    }
}
