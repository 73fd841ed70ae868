/*
 * Checks the launch path. UserGuideActivity shows a pager whose OK button, on the last page,
 * starts MainActivity and finishes the guide. Every TabType tab of that MainActivity must then
 * show a visible fragment of the tab's class, two back presses must finish it, and a second launch
 * of the guide must go straight to MainActivity. findPager and texts walk the view tree depth
 * first, to find the pager and to print the first screen's text.
 */
package com.galvilor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvilor.android.AppTest;
import com.galvilor.android.R;
import com.galvilor.android.app.TabType;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher shows the guide once, then the five tabs. */
public class StartAppTest extends AppTest {

    @Test
    public void firstStartShowsGuideLaterStartsGoStraightToMain() {
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        // The first screen's text is printed to the test log only; nothing is asserted on it.
        System.out.println("First screen: " + texts(guide.getWindow().getDecorView()));
        ViewPager pager = findPager(guide.getWindow().getDecorView());
        // Jumps to the last page, where id_ok is clicked; idle lets the page change take effect
        // before the click.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle();
        guide.findViewById(R.id.id_ok).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // MainActivity is built with the guide's intent so that it starts as it would from the
        // guide.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabHost tabHost = main.findViewById(R.id.tabhost);
        for (TabType tab : TabType.values()) {
            tabHost.setCurrentTabByTag(tab.getName());
            idle();
            // After each switch, the fragment tagged with the tab's name must exist and be of the
            // class TabType gives for that tab.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tab.getName());
            assertNotNull(tab.getName(), shown);
            assertEquals(tab.getFragmentClass(), shown.getClass());
            assertTrue(shown.isVisible());
        }

        // One back press only warns; a second one leaves the app.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same KeyEvent is sent twice in a row: the first must leave main running, the second
        // must finish it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());

        // On the second launch the guide starts MainActivity at once and finishes itself, so the
        // guide shows only on the first start.
        UserGuideActivity again = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /**
     * Returns the first ViewPager found depth first, or null when the tree has none; the caller
     * then dereferences the result, so a guide without a pager fails there.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Joins every TextView's text depth first, each one followed by a space; a TextView's children
     * are not searched, and other leaf views add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
