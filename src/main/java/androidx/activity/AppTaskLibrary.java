// Library code that R8 merged into androidx.activity.AppTask (cases 0-6, 8-11, 18) and its case 12,
// the older copy of the About screen's version check (the About screen runs its own).
// The real libraries and app/about/AboutFragment.kt run these. Kept out of the build (pom.xml).

package androidx.activity;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.SearchTextWatcher;
import androidx.appcompat.widget.z1_2;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.fragments.FragmentLockLabs;
import com.calvomex.samhelper.utils.SettingsItemList;
import com.calvomex.samhelper.utils.ShapeDialogs;

import d.ToolbarActionBar;

import g0.f0_2;
import g0.w0_2;

import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.WeakHashMap;

import shizuku.shell.OutputView;

// Runs one of several tasks, chosen by a, on the object b.
final class AppTaskLibrary implements Runnable {
    /**
     * Task selector read once by run. The cases handled are 0 to 6, 8 to 12 and 18; any other
     * value makes run return without doing anything.
     */
    public final int a;
    /**
     * Target of the task, cast inside each case to the type that case expects. Pairing an id with
     * the wrong kind of object fails with a ClassCastException only when run executes.
     */
    public final Object b;

    /**
     * Stores both values as given, with no check that the id has a case or that the object fits
     * it.
     */
    public AppTaskLibrary(int taskId, Object payload) {
        this.a = taskId;
        this.b = payload;
    }

    @Override
    public final void run() {
        int kind = a;
        m4.IRemoteProcess remoteProcess = null;
        // Used only by case 5, as the int value 1 in its test of whether the scroll's end time has
        // passed.
        int one = 1;
        switch (kind) {
            case 0:
                // Only an IllegalStateException whose message matches this text exactly is
                // swallowed, so the call turns into a no-op once the activity state is saved. Any
                // other IllegalStateException, or the same one with different text, is rethrown.
                try {
                    ComponentActivity.i((ComponentActivity) b);
                } catch (IllegalStateException e) {
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                }
                return;
            case 1:
                {
                    ToolbarActionBar panel = (ToolbarActionBar) b;
                    Window.Callback callback = panel.j;
                    Menu menu = panel.Z();
                    h.MenuBuilder menuBuilder;
                    // When the menu is a MenuBuilder, w() is called before the rebuild and v() in
                    // the finally block, so the two calls stay paired even if a callback throws.
                    // Other Menu types get neither call.
                    if (menu instanceof h.MenuBuilder) {
                        menuBuilder = (h.MenuBuilder) menu;
                    } else {
                        menuBuilder = null;
                    }
                    if (menuBuilder != null) {
                        menuBuilder.w();
                    }
                    try {
                        menu.clear();
                        // The menu is cleared first so items are never duplicated. onPreparePanel
                        // runs only if onCreatePanelMenu returned true, and if either returns
                        // false the menu is cleared again rather than left half built.
                        if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                            menu.clear();
                        }
                    } finally {
                        if (menuBuilder != null) {
                            menuBuilder.v();
                        }
                    }
                    return;
                }
            case 2:
                {
                    e.b_2 drawable = (e.b_2) b;
                    // a(true) changes the drawable's state, then invalidateSelf asks its host to
                    // redraw it with that state.
                    drawable.a(true);
                    drawable.invalidateSelf();
                    return;
                }
            case 3:
                {
                    z1_2 spinner = (z1_2) b;
                    // Nulling l before drawableStateChanged makes the view recompute its drawable
                    // state without that value.
                    spinner.l = null;
                    spinner.drawableStateChanged();
                    return;
                }
            case 4:
                {
                    ActionMenuView menuView = ((Toolbar) b).a;
                    // Either the menu view or its presenter may not exist yet, and then the task
                    // does nothing.
                    if (menuView != null) {
                        androidx.appcompat.widget.ActionMenuPresenter presenter = menuView.t;
                        if (presenter != null) {
                            presenter.l();
                        }
                    }
                    return;
                }
            case 5:
                {
                    k0.g_2 autoScroller = (k0.g_2) b;
                    // Nothing runs unless o is set. o is cleared below when the scroll stops, so a
                    // run that comes after a stop does nothing.
                    if (autoScroller.o) {
                        // On the first step only, m is cleared and the shared state gets its times
                        // e and f set to now, g reset to -1 and h set to 0.5.
                        if (autoScroller.m) {
                            autoScroller.m = false;
                            k0.a_2 state = autoScroller.a;
                            state.getClass();
                            long now = state.e = AnimationUtils.currentAnimationTimeMillis();
                            state.g = -1L;
                            state.f = now;
                            state.h = 0.5F;
                        }
                        k0.a_2 scroller = autoScroller.a;
                        // The conditional is 1 only when g is positive and now is past g plus i.
                        // The step proceeds while that end time has not passed and f() returns
                        // true; otherwise o is cleared and scrolling stops.
                        if ((scroller.g <= 0L || AnimationUtils.currentAnimationTimeMillis() <= scroller.g + scroller.i ? 0 : one) == 0
                                && autoScroller.f()) {
                            // Once per scroll, n triggers a synthetic event with action 3,
                            // MotionEvent.ACTION_CANCEL, at 0,0 sent to the target view. The event
                            // is recycled right after the view has handled it.
                            if (autoScroller.n) {
                                autoScroller.n = false;
                                long downTime;
                                long eventTime = downTime = SystemClock.uptimeMillis();
                                MotionEvent event = MotionEvent.obtain(downTime, eventTime, 3, 0.0F, 0.0F, 0);
                                autoScroller.c.onTouchEvent(event);
                                event.recycle();
                            }
                            // f is set to now on the first step, so a zero here means that setup
                            // never ran. The exception stops the scroll instead of computing a
                            // delta from time zero.
                            if (scroller.f == 0L) {
                                throw new RuntimeException("Cannot compute scroll delta before calling start()");
                            }
                            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                            float normalized = scroller.a(currentAnimationTimeMillis);
                            long delta = currentAnimationTimeMillis - scroller.f;
                            // Storing now as f makes the next step's delta cover only the time
                            // since this step.
                            scroller.f = currentAnimationTimeMillis;
                            // The factor 4v - 4v² peaks at 1 when v is 0.5 and is 0 at v 0 or 1.
                            // With delta 16 ms, v 0.25 and d 2 this gives 16 × 0.75 × 2 = 24, and
                            // the int cast drops any fraction toward zero.
                            int distance = (int) (delta * (normalized * 4.0F + -4.0F * normalized * normalized) * scroller.d);
                            // The computed distance is passed with q to k0.h_2.b.
                            k0.h_2.b(autoScroller.q, distance);
                            View targetView = autoScroller.c;
                            WeakHashMap tags = w0_2.a;
                            // This same task, id 5 with the same target, is handed with the view
                            // to f0_2.m. o stays set, so a later run continues from the time
                            // stored in f.
                            f0_2.m(targetView, this);
                        } else {
                            autoScroller.o = false;
                        }
                    }
                    return;
                }
            case 6:
                ((n0.ViewDragHelper) b).p(0);
                return;
            case 8:
                {
                    ProcessLifecycleOwner registry = (ProcessLifecycleOwner) b;
                    // ON_PAUSE is dispatched only when b is zero, and c records that it was sent.
                    // ON_STOP needs a zero and c set, so within this case a stop follows a pause
                    // sent here or c already set earlier; d records the stop.
                    if (registry.b == 0) {
                        registry.c = true;
                        registry.f.y(androidx.lifecycle.k_2.ON_PAUSE);
                    }
                    if (registry.a == 0 && registry.c) {
                        registry.f.y(androidx.lifecycle.k_2.ON_STOP);
                        registry.d = true;
                    }
                    return;
                }
            case 9:
                {
                    k2.c_2 settle = (k2.c_2) b;
                    // c is cleared first. If the drag helper exists and g() reports true, a(b) is
                    // called again with the same target; otherwise the sheet is moved with D(b),
                    // and only when its L field is 2.
                    settle.c = false;
                    n0.ViewDragHelper dragHelper = ((BottomSheetBehavior) settle.e).M;
                    if (dragHelper != null && dragHelper.g()) {
                        settle.a(settle.b);
                    } else {
                        BottomSheetBehavior sheet = (BottomSheetBehavior) settle.e;
                        if (sheet.L == 2) {
                            sheet.D(settle.b);
                        }
                    }
                    return;
                }
            case 10:
                {
                    View view = (View) b;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
                    return;
                }
            case 11:
                ((SwipeRefreshLayout) ((androidx.appcompat.widget.a0_2) b).b).setRefreshing(false);
                return;
            case 12:
                {
                    // Loads the page and shows the text of its "list_app_info" elements.
                    Object fragmentObject = b;
                    // Only IOException is caught and printed. The IllegalArgumentException thrown
                    // for a malformed URL, and any runtime failure, leave run and reach the
                    // caller.
                    try {
                        ui.AppInfoFragment fragment = (ui.AppInfoFragment) fragmentObject;
                        // The filler "8dfhb" is removed before decoding with flag 0,
                        // Base64.DEFAULT. The decoded bytes become the URL text in the platform
                        // charset and are trimmed.
                        byte[] bs = Base64.decode("aHR0cHM6Ly93d3cuY29vbGFway5jb20vYXB8dfhbrL2NvbS5saXRlYnl0ZS5zYW1oZWxwZXI="
                                .replace("8dfhb", "").getBytes(), 0);
                        String url = new String(bs).trim();
                        p4.f_2 connection = new p4.f_2();
                        // The URL and its parameter name are passed to p4.h_2.D before the
                        // connection uses it.
                        p4.h_2.D(url, "url");
                        try {
                            // A MalformedURLException is rethrown as an IllegalArgumentException
                            // carrying the URL text, so it escapes the IOException handler below.
                            connection.a.f(new URL(url));
                        } catch (MalformedURLException e) {
                            String message = String.format("The supplied URL, '%s', is malformed. Make sure it is an absolute URL, and starts with 'http://' or 'https://'. See https://jsoup.org/cookbook/extracting-data/working-with-urls",
                                    url);
                            throw new IllegalArgumentException(message, e);
                        }
                        // The fetched result is stored on the fragment and then read back from
                        // that field for the query.
                        fragment.appList = connection.a();
                        r4.h_2 appList = ((ui.AppInfoFragment) fragmentObject).appList;
                        appList.getClass();
                        p4.h_2.B("list_app_info");
                        t4.f_2 request = new t4.f_2("list_app_info", 2, 0);
                        SettingsItemList results = new SettingsItemList(1, 0);
                        // Matches for "list_app_info" are collected into results by r3.i_2.s, with
                        // appList passed as the second argument.
                        r3.i_2.s(new t4.a_2(request, appList, results), appList);
                        StringBuilder sb = q4.b_2.b();
                        for (r4.k_2 item : (Iterable<r4.k_2>) results) {
                            // A space goes before every item except the first, so the texts "a"
                            // and "b" become "a b" with no leading or trailing space.
                            if (sb.length() != 0) {
                                sb.append(" ");
                            }
                            sb.append(item.N());
                        }
                        String text = q4.b_2.h(sb).toString();
                        // The text is delivered only while the current fragment name is
                        // "FragmentAbout"; otherwise it is dropped. The update is posted with
                        // runOnUiThread as task 4 of j_2, carrying the text.
                        if (BaseApplication.currentFragment.equals("FragmentAbout")) {
                            ((ui.AppInfoFragment) fragmentObject).h().runOnUiThread(new androidx.appcompat.widget.j_2(this, 4, text));
                        }
                    } catch (IOException e) {
                        // On a network or read failure the trace is printed and nothing is shown.
                        e.printStackTrace();
                    }
                    return;
                }
            case 18:
                {
                    // Watchdog: ends the shell once it has died or timed out.
                    r3.g_2 session = (r3.g_2) b;
                    // All session fields below are read and written while holding the session's
                    // monitor. The inner synchronized block on the same object re-enters that
                    // monitor.
                    synchronized (session) {
                        retry: {
                            // The watchdog acts only while u is set and v is not zero. u is nulled
                            // below, so runs after the shell has ended do nothing.
                            if (session.u != null && session.v != 0) {
                                Process process = session.q;
                                int alive;
                                // exitValue throws IllegalThreadStateException while the process
                                // still runs, which marks it alive. A finished or missing process
                                // counts as dead.
                                if (process != null) {
                                    try {
                                        process.exitValue();
                                        alive = 0;
                                    } catch (IllegalThreadStateException e) {
                                        alive = 1;
                                    }
                                } else {
                                    alive = 0;
                                }
                                int exitCode;
                                if (alive == 0) {
                                    exitCode = -2;
                                } else {
                                    // o counts the runs that found the process alive. With v = 3,
                                    // the runs with o at 0, 1 and 2 keep waiting, and the fourth
                                    // run ends the shell with code -1. A dead process ends it at
                                    // once with -2.
                                    if (session.o++ < session.v) {
                                        break retry;
                                    }
                                    exitCode = -1;
                                }
                                // The exit callback c gets j, the code and k only when a is set. j
                                // and k are cleared afterwards either way.
                                if (session.a != null) {
                                    session.c(session.j, exitCode, session.k);
                                }
                                session.j = null;
                                session.k = null;
                                session.m = true;
                                // u is shut down and nulled so the check at the top stops later
                                // runs.
                                session.u.shutdown();
                                session.u = null;
                                synchronized (session) {
                                    session.l = false;
                                    close: {
                                        Exception failure;
                                        try {
                                            // A failure to close r is ignored, so the process is
                                            // still destroyed.
                                            session.r.close();
                                        } catch (IOException e) {
                                            try {
                                            } catch (Exception e4) {
                                                failure = e4;
                                                break close;
                                            }
                                        }
                                        try {
                                            // Any exception from destroy, including one from a
                                            // missing process, is caught so run returns normally.
                                            session.q.destroy();
                                        } catch (Exception e) {
                                            failure = e;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }
}
