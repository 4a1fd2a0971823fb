package app.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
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

import actionbar.ActionBarHelper;
import app.adapters.AppListAdapter;
import base.HostActivity;
import base.PackageChangeReceiver;
import files.FileUtils;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.SamHelper;

import java.util.ArrayList;

/**
 * Lists font packages the user has installed. The list, adapter and view are static, so they
 * outlive any one instance of this fragment.
 */
public class FontsFragment extends androidx.fragment.app.r_2 {
    public View rootView;
    public static RecyclerView fontList;
    public static AppListAdapter fontAdapter;
    public static final ArrayList fonts = new ArrayList<ApplicationInfo>();
    public LinearLayoutManager layoutManager;
    public FontsFragment() {
        // Required empty public constructor
    }

    /**
     * Load user installed fonts to recycler view
     */
    public void loadFonts() {
        // The shared static list is emptied first, so repeated loads never duplicate entries.
        fonts.clear();
        // non-system packages that are font packages
        final ArrayList<ApplicationInfo> installedFonts = new ArrayList<>();
        for (ApplicationInfo info : SamHelper.appContext.getPackageManager().getInstalledApplications(0)) {
            // Only non-system packages whose name starts with the font package prefix are kept.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && info.packageName.startsWith("com.monotype.android.font")) {
                installedFonts.add(info);
            }
        }
        fonts.addAll(installedFonts);

        // Uses rootView, so this must run only after x has inflated the layout.
        fontList = rootView.findViewById(2131231222);
        fontList.setHasFixedSize(true);

        this.layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);

        this.layoutManager.d1(1);
        fontList.setLayoutManager(this.layoutManager);

        fontAdapter = new AppListAdapter(this.h(), fonts, 1);
        fontList.setAdapter(fontAdapter);
    }

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        if (this.f != null) {
            this.f.getString("param1");
            this.f.getString("param2");
        }

        S();
    }

    @Override
    public void w(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View x(LayoutInflater inflater, ViewGroup container) {
        FileUtils.prepare();
        // Inflate the layout for this fragment
        this.rootView = inflater.inflate(2131427398, container, false);
        // Called after inflation because loadFonts looks up the list inside rootView.
        this.loadFonts();

        final ActionBarHelper bar = ((HostActivity) this.h()).getActionBarHelper();
        if (bar != null) {
            bar.setHomeAsUpEnabled(true);
            bar.refresh();

            final TextView appBarText = this.h().findViewById(2131230964);
            final TextView collapsedTxt = this.h().findViewById(butterknife.R.id.title);
            appBarText.setText(2131820668);
            collapsedTxt.setText(2131820668);
            final Animation appbarTxtAnim = AnimationUtils.loadAnimation(SamHelper.appContext, 2130772019);
            appBarText.setAnimation(appbarTxtAnim);
            collapsedTxt.setAnimation(appbarTxtAnim);
        }

        BaseApplication.currentFragment = "FragmentFonts";

        final IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI. An action-only filter would not match intents
        // that have data, so the scheme is required.
        filter.addDataScheme("package");
        // Registered on the application context. It must be unregistered there in z, or the
        // receiver outlives the fragment.
        SamHelper.appContext.registerReceiver(this.packageReceiver, filter);

        return rootView;
    }

    @Override
    public void z() {
        this.E = true;
        // Assumes x registered the receiver. Unregistering one that was never registered throws
        // IllegalArgumentException.
        SamHelper.appContext.unregisterReceiver(this.packageReceiver);
    }
    public final PackageChangeReceiver packageReceiver = new PackageChangeReceiver(2, this);
}
