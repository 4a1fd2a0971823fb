/*
 * Launches the main activity under Robolectric through TestApp and checks two things. First, the
 * views the screens look up later exist and have the expected widget types. Second, the launch
 * ends on the home fragment, whose integrity check has already run by the time launch returns.
 */
package com.calvomex.samhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SamHelperTest {

    @Test
    public void startsWithTheViewsTheScreensLookUp() {
        SamHelper activity = TestApp.launch().get();
        // SamHelper keeps the running activity in a static field, and the launched instance must
        // be the one stored there.
        assertEquals(activity, SamHelper.activity);
        assertTrue(SamHelper.appBarLayout instanceof AppBarLayout);
        assertNotNull(activity.findViewById(2131230964));
        assertTrue(activity.findViewById(R.id.title) instanceof TextView);
        assertTrue(activity.findViewById(2131230962) instanceof TextView);
        // The two buttons are looked up inside this layout, so they must be its descendants and
        // not merely somewhere in the activity.
        LinearLayout bar = activity.findViewById(2131230960);
        assertTrue(bar.findViewById(2131230834) instanceof Button);
        assertTrue(bar.findViewById(2131230833) instanceof Button);
        assertNotNull(activity.findViewById(R.id.fragment_container));
    }

    @Test
    public void homeRunsTheIntegrityCheckFirst() {
        TestApp.launch();
        // BaseApplication.currentFragment holds the name of the fragment on screen.
        assertEquals("FragmentHome", BaseApplication.currentFragment);
        // The test certificate is not the release one: the check asks the host to kill the process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
