/*
 * Shows a vertical list of lab entries kept in four static lists shared by every instance: allLabs
 * comes from SettingsList, and applySavedSort splits it by whether each entry's package is
 * installed and builds sortedLabs from a saved order. The options menu toggles a static editMode
 * flag and, only while editing, offers a reset to the default order. onCreateView registers a
 * package change receiver on the application context, which onDestroyView unregisters, and resets
 * editMode to match the freshly inflated menu.
 */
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




import java.util.ArrayList;
import java.util.List;

import device.DeviceUtils;



import app.items.LabsItem;


import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import app.util.AppHelper;
import app.dialog.actions.PackageUtils;
import app.dialog.actions.PrefsHelper;
import app.main.PackageChangeReceiver;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentLockLabs extends Fragment {

    public View rootView;
    /**
     * Static and replaced on each onCreateView, so it refers to the most recently created view's
     * list.
     */
    public static RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * These lists outlive any one fragment instance, so onCreateView and applySavedSort clear them
     * before refilling; otherwise entries would repeat after each view recreation.
     */
    public static final ArrayList<LabsItem> allLabs = new ArrayList<>();
    public static final ArrayList<LabsItem> sortedLabs = new ArrayList<>();
    public static final ArrayList<LabsItem> lockedLabs = new ArrayList<>();
    public static final ArrayList<LabsItem> unlockedLabs = new ArrayList<>();
    public static LabsAdapter adapter;
    public Menu optionsMenu;
    public static boolean editMode = false;
    //Drag and Swipe
    public static final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragSwipeCallback());

    /**
     * Writes the package names of sortedLabs, in order, as a JSON array under lock_labs_sort, for
     * example ["a","b"]. Uninstalled entries are written too, though applySavedSort only matches
     * keys against installed ones. An empty list stores an empty string rather than "[]".
     */
    public static void saveSortOrder() {
        List<String> orderList = new ArrayList<>();
        for (LabsItem item : sortedLabs) {
            orderList.add(item.packageName);
        }
        // Convert the List<String> to a JSON string
        String jsonString = orderList.size() > 0?new Gson().toJson(orderList):"";
        // Save the JSON string
        PrefsHelper.put(SamHelper.appContext, "lock_labs_sort", jsonString);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * This receiver is registered when the view is created and unregistered in onDestroyView(). Unregistering
     * a receiver that was never registered throws IllegalArgumentException, so the two calls must
     * stay paired.
     */
    public final PackageChangeReceiver packageReceiver = new PackageChangeReceiver(4, FragmentLockLabs.this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The cast requires the collapsing toolbar to use AppBarLayout.LayoutParams. It runs before either
        // menu branch, so any other item also fails here if the type differs.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) ((CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsing_toolbar)).getLayoutParams();
        // Edit toggle: flips editMode, swaps the icon and title, shows the rearrange item only
        // while editing and collapses the app bar on entry; the whole adapter is then refreshed.
        if (itemId == R.id.menu_edit) {
            if(editMode) {
                editMode = false;
                item.setIcon(R.drawable.edit);
                optionsMenu.findItem(R.id.menu_rearrange).setVisible(false);
                optionsMenu.findItem(R.id.menu_edit).setTitle(R.string.menu_edit_mode);
            } else {
                editMode = true;
                SamHelper.appBarLayout.setExpanded(false);
                item.setIcon(R.drawable.done);
                optionsMenu.findItem(R.id.menu_rearrange).setVisible(true);
                optionsMenu.findItem(R.id.menu_edit).setTitle(R.string.menu_settings_mode);
            }
            ((Vibrator) SamHelper.appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(2L);
            adapter.notifyDataSetChanged();
            return true;
        } else if (itemId == R.id.menu_rearrange) {
            sortedLabs.clear();
            lockedLabs.clear();
            unlockedLabs.clear();
            for (LabsItem s : allLabs) {
                if (PackageUtils.isPackageInstalled(SamHelper.appContext, s.packageName)) {
                    lockedLabs.add(s);
                } else {
                    unlockedLabs.add(s);
                }
            }
            sortedLabs.addAll(lockedLabs);
            sortedLabs.addAll(unlockedLabs);
            adapter.notifyDataSetChanged();
            // An empty sort order is stored
            List<String> orderList = new ArrayList<>();
            PrefsHelper.put(SamHelper.appContext, "lock_labs_sort", orderList.size() <= 0 ? "" : new Gson().toJson(orderList));
            ((Vibrator) SamHelper.appContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(2L);
            return true;
        }
        // Returning false lets other handlers, such as the host activity, process the item.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from an earlier inflation from appearing twice.
        menu.clear();
        inflater.inflate(R.menu.menu_item, menu);
        // Kept so onOptionsItemSelected can reach the edit and rearrange items.
        optionsMenu = menu;
        menu.findItem(R.id.menu_rearrange).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppHelper.verifySignature();
        rootView = inflater.inflate(R.layout.fragment_lock_labs, container, false);
        allLabs.clear();
        sortedLabs.clear();
        lockedLabs.clear();
        unlockedLabs.clear();
        allLabs.addAll(new SettingsList(FragmentLockLabs.this));
        // Runs after allLabs is filled and before the adapter is created, so sortedLabs is
        // complete by then.
        applySavedSort();
        recyclerView = rootView.findViewById(R.id.app_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LabsAdapter(getActivity(), 2);
        // The single static ItemTouchHelper is attached to this new list next; attaching it to a
        // different RecyclerView detaches it from the previous one.
        recyclerView.setAdapter(adapter);
        // Attach the drag and swipe helper to the list
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // The host activity must be an AppCompatActivity. Title updates are skipped when it has no
        // action bar helper.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView titleText = getActivity().findViewById(R.id.titleText);
            TextView title = getActivity().findViewById(R.id.title);
            titleText.setText(R.string.settings_lock_labs);
            title.setText(R.string.settings_lock_labs);
            Animation animation = AnimationUtils.loadAnimation(SamHelper.appContext,
                    R.anim.navigation_list_root_in);
            titleText.setAnimation(animation);
            title.setAnimation(animation);
        }
        BaseApplication.currentFragment = "FragmentLockLabs";
        // Covers installs, removals and updates. The package data scheme is required because these
        // broadcasts carry a package: URI, and a filter without a scheme would not match them.
        IntentFilter filter = new IntentFilter(
                Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(
                Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(
                Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        SamHelper.appContext.registerReceiver(packageReceiver, filter);
        editMode = false;
        return rootView;
    }

    /**
     * Result order: installed entries named in the saved order, then other installed entries in
     * allLabs order, then every uninstalled entry in allLabs order. Example: saved keys c, a;
     * installed a, b, c; uninstalled d gives c, a, b, d. A saved key that matches no installed
     * entry is skipped.
     */
    public void applySavedSort() {
        lockedLabs.clear();
        unlockedLabs.clear();
        sortedLabs.clear();
        for (LabsItem s : allLabs) {
            if (PackageUtils.isPackageInstalled(SamHelper.appContext, s.packageName)) {
                lockedLabs.add(s);
            } else {
                unlockedLabs.add(s);
            }
        }
        List<String> jsonArray = new ArrayList<>();
        jsonArray.clear();
        // loadSortOrder is called once to test for null and again to copy; a null result keeps
        // installed entries in allLabs order.
        if (ShortcutHelper.loadSortOrder(getActivity()) != null) {
            jsonArray.addAll(ShortcutHelper.loadSortOrder(getActivity()));
            if(!DeviceUtils.isNullOrEmpty(jsonArray.toString())) {
                // The inner break stops at the first installed entry whose package matches the
                // key.
                for(String key: jsonArray) {
                    for(LabsItem s: lockedLabs) {
                        if(s.packageName.equals(key)) {
                            sortedLabs.add(s);
                            break;
                        }
                    }
                }
                // missingElements starts as the entries already placed and grows with each
                // addition, so each installed entry absent from the saved order is appended once.
                // Membership uses contains, so LabsItem.equals decides.
                ArrayList<LabsItem> missingElements = new ArrayList<>(sortedLabs);
                for (LabsItem element : lockedLabs) {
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
    public void onDestroyView() {
        super.onDestroyView();
        SamHelper.appContext.unregisterReceiver(packageReceiver);
    }
}
