/*
 * Lists installed icon overlays and keeps the list current while the view exists. loadOverlays
 * rebuilds the static items list from entries in the overlay preview directory whose names match
 * installed packages. It then builds a fresh AppListAdapter in mode 3 and attaches it.
 * onCreateView inflates the layout first, because loadOverlays looks up the RecyclerView inside
 * rootView. It then sets the title and registers a PackageChangeReceiver for package add, remove
 * and replace broadcasts, which onDestroyView unregisters.
 */
package app.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import java.io.File;
import java.util.ArrayList;

import app.adapters.AppListAdapter;
import app.dialog.actions.FileUtils;
import app.main.PackageChangeReceiver;
import models.OverlayItem;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import app.util.AppHelper;
import app.dialog.actions.PackageUtils;
import app.dialog.actions.AppUtils;

public class IconsFragment extends Fragment {

    /**
     * Static and shared by all instances; cleared at the start of every loadOverlays call.
     */
    public static final ArrayList items = new ArrayList<>();
    /**
     * One receiver per instance, created in the initializer, so onCreateView and onDestroyView register and unregister
     * the same object.
     */
    public final PackageChangeReceiver packageReceiver;  {
        packageReceiver = new PackageChangeReceiver(3, this);
    }
    /**
     * Static, and replaced on every loadOverlays call, so adapter and recyclerView always point at
     * the most recently built list.
     */
    public static AppListAdapter adapter;
    public static RecyclerView recyclerView;
    public View rootView;
    public LinearLayoutManager layoutManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        
        AppHelper.verifySignature();
        
        // Must come before loadOverlays, which reads rootView. Calling it before inflation throws
        // NullPointerException.
        rootView = inflater.inflate(R.layout.list_screen, container, false);
        
        loadOverlays();

        // Show action bar
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView titleText = getActivity().findViewById(R.id.titleText);
            TextView title = getActivity().findViewById(R.id.title);
            titleText.setText(R.string.title_icon_packs);
            title.setText(R.string.title_icon_packs);

            // Animations
            Animation anim_fade = AnimationUtils.loadAnimation(SamHelper.appContext, R.anim.fade_in);
            titleText.setAnimation(anim_fade);
            title.setAnimation(anim_fade);
        }

        BaseApplication.currentFragment = "FragmentIcons";

        // Listen to package changes
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");

        // Registered on the application context, so the unregister in onDestroyView must use that same
        // context.
        SamHelper.appContext.registerReceiver(packageReceiver, filter);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        // Registration in onCreateView and removal here must therefore stay paired one to one.
        SamHelper.appContext.unregisterReceiver(packageReceiver);
    }

    /**
     * Can run again after the view exists. It swaps in a new adapter rather than notifying the old
     * one. For example, one file under /data/overlays/preview/ named after an installed package
     * gives one OverlayItem carrying that package's label.
     */
    public final void loadOverlays() {

        items.clear();

        // Add the overlays whose package is installed
        File file = new File("/data/overlays/");
        // Presence is tested on /data/overlays/, but entries are read from
        // /data/overlays/preview/. If the first directory does not exist, the list stays empty.
        if (file.exists()) {
            for (File overlay : FileUtils.listFiles("/data/overlays/preview/")) {
                // Each entry's file name is treated as a package name, and entries naming no
                // installed package are skipped.
                if (PackageUtils.isPackageInstalled(SamHelper.appContext, overlay.getName())) {
                    String name = AppUtils.getAppLabel(SamHelper.appContext, overlay.getName());
                    String packageName = overlay.getName();
                    // An empty or unreadable overlay directory gives no preview file.
                    File[] previews = FileUtils.listFiles(overlay.getAbsolutePath());
                    File preview = previews == null || previews.length == 0 ? null : previews[0];
                    items.add(new OverlayItem(name, packageName));
                }
            }
        }

        // Specify used views
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Declares that changes to the items do not change the RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppListAdapter(getActivity(), items, 3);
        recyclerView.setAdapter(adapter);

    }
}
