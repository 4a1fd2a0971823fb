/*
 * Checks moving between the main activity's screens. Each home card opens its screen and back
 * returns home; the options menu reaches the settings and terminal screens, and the home item
 * returns. Screens are identified by the tag in BaseApplication.currentFragment, read after idling
 * the main looper. The list and clickCard helpers are also used by LaunchJobsTest.
 */
package com.calvomex.samhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    static RecyclerView list(SamHelper activity) {
        RecyclerView list = activity.findViewById(R.id.fragment_container).findViewById(R.id.recyclerView);
        // Without a measure and layout pass the list binds no holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static void clickCard(SamHelper activity, int position) {
        // Clicks the card view inside the row rather than the row itself, then idles so the
        // fragment switch has happened before the caller checks the tag.
        list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardview_default).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeCardsOpenTheirScreensAndBackReturns() {
        SamHelper activity = TestApp.launch().get();
        assertEquals("FragmentHome", BaseApplication.currentFragment);
        // Five cards, in the order of the tags below. After each card, back must land on the home
        // screen again.
        assertEquals(5, list(activity).getAdapter().getItemCount());
        String[] tags = {"FragmentThemeHelper", "FragmentFunction", "FragmentLockLabs", "FragmentAppManager", "FragmentPhoneInfo"};
        for (int i = 0; i < tags.length; i++) {
            clickCard(activity, i);
            assertEquals(tags[i], BaseApplication.currentFragment);
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertEquals("FragmentHome", BaseApplication.currentFragment);
        }
    }

    @Test
    public void menuOpensSettingsAndTheTerminal() {
        SamHelper activity = TestApp.launch().get();
        // The test builds its own menu and has the activity fill it, so items can be looked up and
        // passed to onOptionsItemSelected directly.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_info) != null);
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_settings));
        ShadowLooper.idleMainLooper();
        assertEquals("FragmentSettings", BaseApplication.currentFragment);
        // A non-empty title shows the settings screen set its heading.
        assertTrue(((TextView) activity.findViewById(R.id.titleText)).getText().length() > 0);
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_terminal));
        ShadowLooper.idleMainLooper();
        assertEquals("FragmentShizukuTerminal", BaseApplication.currentFragment);
        // The home item goes straight back to the home screen from the terminal, even though
        // settings was opened before it.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ShadowLooper.idleMainLooper();
        assertEquals("FragmentHome", BaseApplication.currentFragment);
    }
}
