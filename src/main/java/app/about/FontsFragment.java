/*
 * Lists installed non-system packages whose name starts with com.monotype.android.font in a
 * RecyclerView, and rescans when packages are added or removed. onCreateView inflates the layout,
 * calls loadFonts to fill the static fontPackages list and attach a fresh AppListAdapter, sets the
 * action bar title, and registers packageReceiver on SamHelper.context. onDestroyView unregisters
 * the receiver. The adapter, package list and RecyclerView are static, so all instances share them
 * and the latest loadFonts call decides what they hold.
 */
package app.about;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import java.util.ArrayList;

import app.manage.AppListAdapter;
import app.util.AppHelper;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class FontsFragment extends androidx.fragment.app.Fragment {
    public static AppListAdapter adapter;
    public static ArrayList<ApplicationInfo> fontPackages = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Handles broadcasts for the filter built in onCreateView. PACKAGE_REPLACED is in that filter
     * but matches neither branch, so a replacement leaves the list as it is.
     */
    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint({"NotifyDataSetChanged"})
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The changed package's name is not used. Any add or remove rescans every installed
            // package, whether or not the package is a font.
            intent.getData().getSchemeSpecificPart();
            // Both actions rebuild the list and adapter; notifyDataSetChanged is then called on the adapter loadFonts
            // just created.
            if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                FontsFragment.this.loadFonts();
                FontsFragment.adapter.notifyDataSetChanged();
            } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
                FontsFragment.this.loadFonts();
                FontsFragment.adapter.notifyDataSetChanged();
            }
        }
    };
    public static RecyclerView recyclerViewObj;
    public View rootView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle bundle2 = this.mArguments;
        if (bundle2 != null) {
            bundle2.getString("param1");
            this.mArguments.getString("param2");
        }
        // Makes onCreateOptionsMenu run, and that method empties the menu while this fragment is
        // shown.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onDestroyView() {
        this.mCalled = true;
        // Pairs with the registration on SamHelper.context in onCreateView, which outlives this fragment;
        // unregistering twice throws IllegalArgumentException.
        SamHelper.context.unregisterReceiver(this.packageReceiver);
    }

    @SuppressLint({"WrongConstant"})
    public final void loadFonts() {
        // Clearing the shared list first keeps repeated calls from duplicating rows. Matches are
        // collected in a temporary list and then appended.
        fontPackages.clear();
        ArrayList<ApplicationInfo> arrayList = fontPackages;
        Context context = SamHelper.context;
        ArrayList arrayList2 = new ArrayList();
        // user-installed font packages only, system apps are skipped
        for (ApplicationInfo applicationInfo : context.getPackageManager().getInstalledApplications(0)) {
            if ((applicationInfo.flags & 1) == 0 && applicationInfo.packageName.startsWith("com.monotype.android.font")) {
                arrayList2.add(applicationInfo);
            }
        }
        arrayList.addAll(arrayList2);
        // Needs rootView, so it only works after onCreateView has inflated it. Each call attaches
        // a new vertical layout manager (orientation 1) and a new adapter over fontPackages,
        // replacing the previous ones.
        RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.app_list);
        recyclerViewObj = recyclerView;
        recyclerView.setHasFixedSize(true);
        getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        this.layoutManager = linearLayoutManager;
        linearLayoutManager.setOrientation(1);
        recyclerViewObj.setLayoutManager(this.layoutManager);
        AppListAdapter appListAdapter = new AppListAdapter(getActivity(), fontPackages);
        adapter = appListAdapter;
        recyclerViewObj.setAdapter(appListAdapter);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AppHelper.verifyAppIntegrity();
        this.rootView = layoutInflater.inflate(R.layout.applist_fragment, viewGroup, false);
        loadFonts();
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView textView = (TextView) getActivity().findViewById(R.id.actionbar_title);
            TextView textView2 = (TextView) getActivity().findViewById(R.id.skeleton);
            textView.setText(R.string.mf_title_fonts);
            textView2.setText(R.string.mf_title_fonts);
            Animation animation = AnimationUtils.loadAnimation(SamHelper.context, R.anim.blink);
            textView.setAnimation(animation);
            textView2.setAnimation(animation);
        }
        BaseApplication.currentFragment = "FragmentFonts";
        // Package broadcasts carry a package: URI, and an intent with data only matches a filter
        // that declares its scheme. Without addDataScheme, none of these actions would arrive.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        intentFilter.addDataScheme("package");
        SamHelper.context.registerReceiver(this.packageReceiver, intentFilter);
        return this.rootView;
    }
}
