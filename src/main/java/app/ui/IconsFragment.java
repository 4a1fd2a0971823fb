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
import files.FileUtils;
import helpers.DeviceUtils;
import host.HostActivity;
import host.PackageChangeReceiver;
import models.OverlayItem;
import toolbar.ActionBarHelper;

/**
 * Lists overlays under /data/overlays/preview/ whose package is installed. While the view exists,
 * it listens for package changes.
 */
public class IconsFragment extends Fragment {

    public static final ArrayList items = new ArrayList<>();
    /**
     * One receiver per instance, created in the initializer, so x and z register and unregister
     * the same object.
     */
    public final PackageChangeReceiver packageReceiver;  {
        packageReceiver = new PackageChangeReceiver(3, this);
    }
    public static AppListAdapter adapter;
    public static RecyclerView recyclerView;
    public View rootView;
    public LinearLayoutManager layoutManager;

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        if (f != null) {
            f.getString("param1");
            f.getString("param2");
        }
        S();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public final View x(LayoutInflater inflater, final ViewGroup container) {
        
        FileUtils.init();
        
        rootView = inflater.inflate(2131427398, container, false);
        
        // loadOverlays looks up the RecyclerView inside rootView, so it must run after the
        // inflate.
        loadOverlays();

        // Show action bar
        ActionBarHelper actionBar = ((HostActivity) h()).getActionBarHelper();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView titleText = h().findViewById(R.id.titleText);
            TextView title = h().findViewById(butterknife.R.id.title);
            titleText.setText(2131820682);
            title.setText(2131820682);

            // Animations
            Animation anim_fade = AnimationUtils.loadAnimation(SamHelper.appContext, 2130772019);
            titleText.setAnimation(anim_fade);
            title.setAnimation(anim_fade);
        }

        BaseApplication.currentApplicationContext = "FragmentIcons";

        // Listen to package changes
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");

        // Registered on the application context, so the unregister in z must use that same
        // context.
        SamHelper.appContext.registerReceiver(packageReceiver, filter);

        return rootView;
    }

    @Override
    public final void z() {
        E = true;
        SamHelper.appContext.unregisterReceiver(packageReceiver);
    }

    /**
     * Rebuilds the static items list and replaces the static adapter on every call.
     */
    public final void loadOverlays() {

        items.clear();

        // Add the overlays whose package is installed
        File file = new File("/data/overlays/");
        // When /data/overlays/ is missing, the list stays empty.
        if (file.exists()) {
            for (File overlay : FileUtils.listFiles("/data/overlays/preview/")) {
                // Each directory name is taken as a package name, and only installed packages are
                // listed.
                if (DeviceUtils.isPackageInstalled(SamHelper.appContext, overlay.getName())) {
                    String name = DeviceUtils.getAppName(SamHelper.appContext, overlay.getName());
                    String packageName = overlay.getName();
                    // Each listed overlay directory must hold at least one entry, otherwise index
                    // 0 throws.
                    File preview = FileUtils.listFiles(overlay.getAbsolutePath())[0];
                    items.add(new OverlayItem(name, packageName));
                }
            }
        }

        // Specify used views
        recyclerView = rootView.findViewById(R.id.myrecyclerview);
        recyclerView.setHasFixedSize(true);
        h();
        layoutManager = new LinearLayoutManager(1);
        layoutManager.d1(1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppListAdapter(h(), items, 3);
        recyclerView.setAdapter(adapter);

    }
}
