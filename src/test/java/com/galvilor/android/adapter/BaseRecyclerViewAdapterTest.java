/*
 * Places a minimal subclass of BaseRecyclerViewAdapter in a RecyclerView on a bare Activity to
 * check three behaviours of the base. With true passed to the constructor, a footer row lays out
 * after the items. Items added later are announced as a range insert. A click reports the row's
 * current position after an earlier row has been removed.
 */
package com.galvilor.android.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvilor.android.AppTest;
import com.galvilor.android.app.RecyclerViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The paged list base, which no screen uses yet, shown through a RecyclerView. */
public class BaseRecyclerViewAdapterTest extends AppTest {

    /**
     * Rows passes true to the base constructor, and with it three items lay out as four children,
     * the last being the footer.
     */
    static class Rows extends BaseRecyclerViewAdapter<String> {
        Rows(Context context) {
            super(context, true);
        }

        @Override
        public int getItemLayoutId() {
            // The platform single-text row layout has a TextView as its root, which lets convert
            // cast holder.getView() directly.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void convert(RecyclerViewHolder holder, String item, int position) {
            ((TextView) holder.getView()).setText(item);
        }
    }

    /** The footer row lays out, a second page is announced as inserted, and a tap after a removal finds its row. */
    @Test
    public void pagedRowsShowFooterTakePagesAndTapAfterRemoval() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        Rows rows = new Rows(screen);
        list.setAdapter(rows);
        screen.setContentView(list);
        List<String> inserted = new ArrayList<>();
        // The observer records each range insert as "start+count".
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        rows.addItems(Arrays.asList("a", "b", "c"));
        idle();
        // Three items plus one footer row give four children.
        assertEquals(4, list.getChildCount());
        rows.addItems(Arrays.asList("d"));
        idle();
        // The first addItems recorded no range insert, so the list holds only the second page: one
        // item at position 3, after a, b and c.
        assertEquals(Arrays.asList("3+1"), inserted);

        rows.removeItemAtPosition(0);
        idle();
        List<Integer> tapped = new ArrayList<>();
        rows.setOnItemClickListener((view, position) -> tapped.add(position));
        // Once "a" is removed, position 2 holds "d", and the listener, set after the removal, must
        // report 2.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Arrays.asList(2), tapped);
    }
}
