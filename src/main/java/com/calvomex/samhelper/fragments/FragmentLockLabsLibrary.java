// Library code inlined into FragmentLockLabs: RecyclerView's ItemTouchHelper.attachToRecyclerView,
// written out over invented names. FragmentLockLabs makes that one library call now. Kept out of
// the build (pom.xml).

package com.calvomex.samhelper.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.LabsAdapter;
import app.ui.DragSwipeCallback;
import app.ui.SettingsList;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ShortcutHelper;
import compat.PackageChangeReceiver;
import compat.HostActivity;
import json.JsonConverter;
import appbar.ScrollFlagsParams;
import java.util.ArrayList;
import java.util.List;
import device.DeviceUtils;
import gesture.GestureDetectorWrapper;
import actionbar.ActionBarHelper;
import model.LabItem;
import tools.FileUtils;
import recycler.DragGestureListener;
import recycler.DragTouchListener;
import recycler.ItemHolder;
import recycler.ReturnAnimation;
import recycler.TouchDragHelper;

final class FragmentLockLabsLibrary {

    /**
     * Moves the helper onto recyclerView. Nothing happens when the helper is already on that view.
     * Otherwise the helper is first taken off any previous view and then, if the new view is not
     * null, wired into it. Passing null therefore only detaches.
     */
    static void attach(RecyclerView recyclerView) {
        RecyclerView view = recyclerView;
        TouchDragHelper helper = itemTouchHelper;
        RecyclerView attached = helper.recyclerView;
        if (attached != view) {
            DragTouchListener touchListener = helper.touchListener;
            // The detach steps undo each registration made in the attach branch below, so the old
            // view keeps no reference to the helper or to its touch listener.
            if (attached != null) {
                attached.W(helper);
                RecyclerView previous = helper.recyclerView;
                previous.o.remove(touchListener);
                // p is cleared only when it holds this helper's listener; a listener set by other
                // code stays in place.
                if (previous.p == touchListener) {
                    previous.p = null;
                }
                ArrayList listeners = helper.recyclerView.A;
                if (listeners != null) {
                    listeners.remove(helper);
                }
                // Pending return animations are handed to the callback's resetHolder and then
                // dropped. The overdraw child is reset to none (-1), so no drag state from the old
                // view carries over to the new one.
                ArrayList animations = helper.recoverAnimations;
                for (int i = animations.size() - 1; i >= 0; i--) {
                    ItemHolder holder = ((ReturnAnimation) animations.get(0)).holder;
                    helper.callback.resetHolder(holder);
                }
                animations.clear();
                helper.overdrawChild = null;
                helper.overdrawChildPosition = -1;
                // The velocity tracker is recycled, which gives it back to the platform's pool. It
                // is then nulled so the recycled instance is never used again.
                VelocityTracker tracker = helper.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                    helper.velocityTracker = null;
                }
                // The listener is marked inactive before it is dropped, so it stops acting on the
                // helper even if something still holds it.
                DragGestureListener gestureListener = helper.gestureListener;
                if (gestureListener != null) {
                    gestureListener.active = false;
                    helper.gestureListener = null;
                }
                if (helper.gestureDetector != null) {
                    helper.gestureDetector = null;
                }
            }
            // The field is set before the null check, so attach(null) leaves the helper with no
            // view.
            helper.recyclerView = view;
            if (view != null) {
                Resources resources = view.getResources();
                // Both swipe velocity thresholds are read as dimensions from the new view's
                // resources. getDimension returns pixels, so the thresholds scale with that view's
                // display density.
                helper.swipeEscapeVelocity = resources.getDimension(2131100168);
                helper.maxSwipeVelocity = resources.getDimension(2131100167);
                // The scaled touch slop is the distance a pointer must travel before the movement
                // counts as a drag on this device.
                helper.touchSlop = ViewConfiguration.get(helper.recyclerView.getContext()).getScaledTouchSlop();
                helper.recyclerView.g(helper);
                helper.recyclerView.o.add(touchListener);
                RecyclerView current = helper.recyclerView;
                // A view may not have this list yet, so it is created on demand before the helper
                // is added.
                if (current.A == null) {
                    current.A = new ArrayList<>();
                }
                current.A.add(helper);
                // A fresh gesture listener and detector are built on every attach and bound to the
                // new view's context, replacing the ones cleared during detach.
                helper.gestureListener = new DragGestureListener(helper);
                Context context = helper.recyclerView.getContext();
                DragGestureListener listener = helper.gestureListener;
                helper.gestureDetector = new GestureDetectorWrapper(context, listener);
            }
        }
    }
}
