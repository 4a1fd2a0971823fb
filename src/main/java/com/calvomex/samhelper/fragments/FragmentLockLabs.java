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

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentLockLabs extends Fragment {

    public View rootView;
    public static RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * These four lists are static and shared by every instance of this fragment. allLabs holds
     * every entry. lockedLabs and unlockedLabs are rebuilt on every sort. sortedLabs is the order
     * that saveSortOrder persists.
     */
    public static final ArrayList<LabItem> allLabs = new ArrayList<>();
    public static final ArrayList<LabItem> sortedLabs = new ArrayList<>();
    public static final ArrayList<LabItem> lockedLabs = new ArrayList<>();
    public static final ArrayList<LabItem> unlockedLabs = new ArrayList<>();
    public static LabsAdapter adapter;
    public Menu optionsMenu;
    public static boolean editMode = false;
    //Drag and Swipe
    public static final TouchDragHelper itemTouchHelper = new TouchDragHelper(new DragSwipeCallback());

    /**
     * Saves the package names of sortedLabs, in order, under "lock_labs_sort". An empty list is
     * saved as an empty string, not as a JSON array.
     */
    public static void saveSortOrder() {
        List<String> orderList = new ArrayList<>();
        for (LabItem item : sortedLabs) {
            orderList.add(item.packageName);
        }
        // Convert the List<String> to a JSON string
        String jsonString = orderList.size() > 0?new JsonConverter().toJson(orderList):"";
        // Save the JSON string
        DeviceUtils.putString(SamHelper.appContext, "lock_labs_sort", jsonString);
    }

    @Override
    public void s() {
        E = true;
    }
    /**
     * This receiver is registered when the view is created and unregistered in z(). Unregistering
     * a receiver that was never registered throws IllegalArgumentException, so the two calls must
     * stay paired.
     */
    public final PackageChangeReceiver packageReceiver = new PackageChangeReceiver(4, FragmentLockLabs.this);
    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        if (f != null) {
            f.getString("param1");
            f.getString("param2");
        }
        S();
    }
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public boolean C(MenuItem item) {
        boolean one = false;
        int itemId = item.getItemId();
        // The cast requires the collapsing toolbar to use ScrollFlagsParams. It runs before either
        // menu branch, so any other item also fails here if the type differs.
        ScrollFlagsParams layoutParams = (ScrollFlagsParams) ((CollapsingToolbarLayout) h().findViewById(R.id.collapsing_toolbar)).getLayoutParams();
        // The edit toggle flips editMode and swaps the icon and title. The rearrange item is
        // visible only while edit mode is on.
        if (itemId == R.id.menu_edit) {
            if(editMode) {
                editMode = false;
                item.setIcon(R.drawable.edit);
                optionsMenu.findItem(R.id.menu_rearrange).setVisible(false);
                optionsMenu.findItem(R.id.menu_edit).setTitle(R.string.menu_edit_mode);
            } else {
                editMode = true;
                // The app bar is collapsed when edit mode starts, but it is not expanded again
                // when edit mode ends.
                SamHelper.appBarLayout.setExpanded(false);
                item.setIcon(R.drawable.done);
                optionsMenu.findItem(R.id.menu_rearrange).setVisible(true);
                optionsMenu.findItem(R.id.menu_edit).setTitle(R.string.menu_settings_mode);
            }
            ((Vibrator) SamHelper.appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(2L);
            adapter.notifyDataChanged();
            return true;
        } else if (itemId == R.id.menu_rearrange) {
            sortedLabs.clear();
            lockedLabs.clear();
            unlockedLabs.clear();
            for (LabItem s : allLabs) {
                if (DeviceUtils.isAppInstalled(SamHelper.appContext, s.packageName)) {
                    lockedLabs.add(s);
                } else {
                    unlockedLabs.add(s);
                }
            }
            sortedLabs.addAll(lockedLabs);
            sortedLabs.addAll(unlockedLabs);
            adapter.notifyDataChanged();
            // An empty sort order is stored
            List<String> orderList = new ArrayList<>();
            DeviceUtils.putString(SamHelper.appContext, "lock_labs_sort", orderList.size() <= 0 ? "" : new JsonConverter().toJson(orderList));
            ((Vibrator) SamHelper.appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(2L);
            return true;
        }
        return one;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so that items from an earlier inflate do not stay in it.
        menu.clear();
        inflater.inflate(R.menu.menu_item, menu);
        // The edit branch of the item handler reaches menu_rearrange through this field, so this
        // method must run before that handler.
        optionsMenu = menu;
        menu.findItem(R.id.menu_rearrange).setVisible(false);
    }

    @Override
    public View x(LayoutInflater inflater, ViewGroup container) {
        FileUtils.init();
        rootView = inflater.inflate(R.layout.fragment_lock_labs, container, false);
        // The shared lists are rebuilt from scratch each time the view is created, so old contents
        // never carry over.
        allLabs.clear();
        sortedLabs.clear();
        lockedLabs.clear();
        unlockedLabs.clear();
        allLabs.addAll(new SettingsList(FragmentLockLabs.this));
        // This must run after allLabs is filled, because it partitions allLabs.
        applySavedSort();
        recyclerView = rootView.findViewById(R.id.app_list);
        recyclerView.setHasFixedSize(true);
        h();
        layoutManager = new LinearLayoutManager(1);
        layoutManager.d1(1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LabsAdapter(h(), 2);
        recyclerView.setAdapter(adapter);
        // Attach the drag and swipe helper to the list
        RecyclerView view = recyclerView;
        TouchDragHelper helper = itemTouchHelper;
        RecyclerView attached = helper.recyclerView;
        // The helper is static and may still be bound to a list from an earlier view. That binding
        // is torn down before rebinding. If the helper is already on this list, nothing happens.
        if (attached != view) {
            DragTouchListener touchListener = helper.touchListener;
            if (attached != null) {
                attached.W(helper);
                RecyclerView previous = helper.recyclerView;
                previous.o.remove(touchListener);
                if (previous.p == touchListener) {
                    previous.p = null;
                }
                ArrayList listeners = helper.recyclerView.A;
                if (listeners != null) {
                    listeners.remove(helper);
                }
                ArrayList animations = helper.recoverAnimations;
                for (int i = animations.size() - 1; i >= 0; i--) {
                    ItemHolder holder = ((ReturnAnimation) animations.get(0)).holder;
                    helper.callback.resetHolder(holder);
                }
                animations.clear();
                // Drag state is reset so that nothing from the old list leaks into the new one.
                helper.overdrawChild = null;
                helper.overdrawChildPosition = -1;
                VelocityTracker tracker = helper.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                    helper.velocityTracker = null;
                }
                DragGestureListener gestureListener = helper.gestureListener;
                if (gestureListener != null) {
                    gestureListener.active = false;
                    helper.gestureListener = null;
                }
                if (helper.gestureDetector != null) {
                    helper.gestureDetector = null;
                }
            }
            helper.recyclerView = view;
            if (view != null) {
                Resources resources = view.getResources();
                helper.swipeEscapeVelocity = resources.getDimension(2131100168);
                helper.maxSwipeVelocity = resources.getDimension(2131100167);
                // Scaled touch slop is the distance in pixels, adjusted for screen density, that a
                // touch may move before it counts as a drag.
                helper.touchSlop = ViewConfiguration.get(helper.recyclerView.getContext()).getScaledTouchSlop();
                helper.recyclerView.g(helper);
                helper.recyclerView.o.add(touchListener);
                RecyclerView current = helper.recyclerView;
                // The listener list is created on demand when the first helper is attached.
                if (current.A == null) {
                    current.A = new ArrayList<>();
                }
                current.A.add(helper);
                helper.gestureListener = new DragGestureListener(helper);
                Context context = helper.recyclerView.getContext();
                DragGestureListener listener = helper.gestureListener;
                helper.gestureDetector = new GestureDetectorWrapper(context, listener);
            }
        }
        // The host activity must be a HostActivity. Title updates are skipped when it has no
        // action bar helper.
        ActionBarHelper actionBarHelper = ((HostActivity)h()).getActionBarHelper();
        if (null != actionBarHelper) {
            actionBarHelper.setHomeEnabled(true);
            actionBarHelper.update();
            TextView textView = (TextView) h().findViewById(R.id.title_dummy);
            TextView textView1 = (TextView) h().findViewById(butterknife.R.id.title);
            textView.setText(R.string.settings_lock_labs);
            textView1.setText(R.string.settings_lock_labs);
            Animation animation = AnimationUtils.loadAnimation(SamHelper.appContext,
                    R.anim.navigation_list_root_in);
            textView.setAnimation(animation);
            textView1.setAnimation(animation);
        }
        BaseApplication.currentPage = "FragmentLockLabs";
        // The "package" data scheme is required because these broadcasts carry a package: URI, and
        // a filter without a scheme does not match intents that carry data.
        IntentFilter filter = new IntentFilter(
                Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(
                Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(
                Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        SamHelper.appContext.registerReceiver(packageReceiver, filter);
        // The static flag may still be true from an earlier view, so edit mode is forced off for a
        // fresh one.
        editMode = false;
        return rootView;
    }

    /**
     * Installed entries come first, in the saved order. Installed entries missing from the saved
     * order follow, in allLabs order. Entries that are not installed always go last. Saved names
     * that are not installed are ignored. Example: allLabs [A,B,C,D] with A, B and C installed and
     * saved ["C","X","A"] gives [C,A,B,D].
     */
    public void applySavedSort() {
        lockedLabs.clear();
        unlockedLabs.clear();
        sortedLabs.clear();
        for (LabItem s : allLabs) {
            if (DeviceUtils.isAppInstalled(SamHelper.appContext, s.packageName)) {
                lockedLabs.add(s);
            } else {
                unlockedLabs.add(s);
            }
        }
        List<String> jsonArray = new ArrayList<>();
        jsonArray.clear();
        if (ShortcutHelper.loadSortOrder(h()) != null) {
            jsonArray.addAll(ShortcutHelper.loadSortOrder(h()));
            if(!DeviceUtils.isEmptyText(jsonArray.toString())) {
                for(String key: jsonArray) {
                    for(LabItem s: lockedLabs) {
                        if(s.packageName.equals(key)) {
                            sortedLabs.add(s);
                            break;
                        }
                    }
                }
                // Membership is checked against a copy of what is already placed, so each
                // remaining installed entry is appended at most once.
                ArrayList<LabItem> missingElements = new ArrayList<>(sortedLabs);
                for (LabItem element : lockedLabs) {
                    if (!missingElements.contains(element)) {
                        sortedLabs.add(element);
                        missingElements.add(element);
                    }
                }
            } else {
                sortedLabs.addAll(lockedLabs);
            }
        } else {
            sortedLabs.addAll(lockedLabs);
        }
        sortedLabs.addAll(unlockedLabs);
    }

    @Override
    public void z() {
        E = true;
        // This assumes the receiver was registered when the view was created.
        SamHelper.appContext.unregisterReceiver(packageReceiver);
    }
}
