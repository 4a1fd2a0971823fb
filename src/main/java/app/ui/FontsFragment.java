/*
 * Lists installed font packages in a RecyclerView and keeps a package broadcast receiver
 * registered while the view exists. onCreateView inflates the layout, then loadFonts scans
 * installed apps into the fonts list and attaches a new adapter over it. After that the app bar
 * title is set and a receiver for package added, removed and replaced events is registered on the
 * application context, which onDestroyView unregisters. The list, adapter and RecyclerView are
 * static, so every instance of this fragment shares them.
 */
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

import app.adapters.AppListAdapter;
import app.main.PackageChangeReceiver;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.SamHelper;

import java.util.ArrayList;
import androidx.fragment.app.Fragment;
import com.calvomex.samhelper.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import app.util.AppHelper;

public class FontsFragment extends Fragment {
    public View rootView;
    public static RecyclerView fontList;
    public static AppListAdapter fontAdapter;
    /**
     * The same list object is cleared and refilled on each load, so any holder of this reference
     * sees the new contents.
     */
    public static final ArrayList fonts = new ArrayList<ApplicationInfo>();
    public LinearLayoutManager layoutManager;
    public FontsFragment() {
        // Required empty public constructor
    }

    /**
     * Load user installed fonts to recycler view
     */
    public void loadFonts() {
        fonts.clear();
        // non-system packages that are font packages
        final ArrayList<ApplicationInfo> installedFonts = new ArrayList<>();
        for (ApplicationInfo info : SamHelper.appContext.getPackageManager().getInstalledApplications(0)) {
            // A package is listed only if it lacks FLAG_SYSTEM and its name starts with the font
            // prefix: a user-installed package with that prefix is kept, a preinstalled one with
            // the same prefix is skipped.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && info.packageName.startsWith("com.monotype.android.font")) {
                installedFonts.add(info);
            }
        }
        fonts.addAll(installedFonts);

        // Uses rootView, so this must run only after onCreateView has inflated the layout.
        fontList = rootView.findViewById(R.id.recyclerView);
        // Fixed size tells RecyclerView that changes to the items do not change its own size, so
        // it can skip a relayout.
        fontList.setHasFixedSize(true);

        this.layoutManager = new LinearLayoutManager(getActivity());

        this.layoutManager.setOrientation(RecyclerView.VERTICAL);
        fontList.setLayoutManager(this.layoutManager);

        // Each load builds a fresh adapter over the shared fonts list and replaces the earlier one
        // in the static field.
        fontAdapter = new AppListAdapter(this.getActivity(), fonts, 1);
        fontList.setAdapter(fontAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        // Turns on the menu callback below, which clears every item so this screen shows no
        // options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppHelper.verifySignature();
        // Inflate the layout for this fragment
        this.rootView = inflater.inflate(R.layout.list_screen, container, false);
        this.loadFonts();

        final ActionBar bar = ((AppCompatActivity) this.getActivity()).getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.show();

            final TextView appBarText = this.getActivity().findViewById(R.id.titleText);
            final TextView collapsedTxt = this.getActivity().findViewById(R.id.title);
            appBarText.setText(R.string.title_fonts);
            collapsedTxt.setText(R.string.title_fonts);
            final Animation appbarTxtAnim = AnimationUtils.loadAnimation(SamHelper.appContext, R.anim.fade_in);
            appBarText.setAnimation(appbarTxtAnim);
            collapsedTxt.setAnimation(appbarTxtAnim);
        }

        // Records this screen's name in a static field shared across the app.
        BaseApplication.currentFragment = "FragmentFonts";

        final IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI, so the filter must declare that scheme or none
        // of the three actions would match.
        filter.addDataScheme("package");
        // Registered on the application context. It must be unregistered there in onDestroyView, or the
        // receiver outlives the fragment.
        SamHelper.appContext.registerReceiver(this.packageReceiver, filter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assumes onCreateView registered the receiver. Unregistering one that was never registered throws
        // IllegalArgumentException.
        SamHelper.appContext.unregisterReceiver(this.packageReceiver);
    }
    /**
     * Built at construction, so the register call in onCreateView and the unregister call in
     * onDestroyView get the same object.
     */
    public final PackageChangeReceiver packageReceiver = new PackageChangeReceiver(2, this);
}
