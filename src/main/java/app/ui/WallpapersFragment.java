/*
 * Lists installed home-wallpaper overlays. loadWallpapers scans /data/overlays/homewallpaper/,
 * keeps each entry whose name is an installed package, labels it and binds the static wallpapers
 * list to a RecyclerView through AppListAdapter in mode 6. onCreateView inflates the shared list
 * layout, loads the list, sets the toolbar titles, records the current fragment and registers a
 * package-change receiver that onDestroyView unregisters.
 */
package app.ui;

import static app.dialog.actions.AppUtils.getAppLabel;
import static app.dialog.actions.PackageUtils.isPackageInstalled;
import static com.calvomex.samhelper.SamHelper.appContext;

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

import app.adapters.AppListAdapter;
import app.dialog.actions.FileUtils;
import models.OverlayItem;
import app.main.PackageChangeReceiver;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;

import java.io.File;
import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import app.util.AppHelper;

public class WallpapersFragment extends Fragment {

    public View rootView;
    public static final ArrayList wallpapers = new ArrayList<>();
    public static RecyclerView recyclerView;
    public static AppListAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Receiver mode 6 pairs it with this fragment.
     */
    public final PackageChangeReceiver receiver = new PackageChangeReceiver(6, this);

    public WallpapersFragment() {
    }

    public final void loadWallpapers() {
        // Clearing first means a reload replaces entries instead of appending, and the list stays
        // empty when /data/overlays/ does not exist.
        wallpapers.clear();
        File dir = new File("/data/overlays/");
        if (dir.exists()) {
            // only wallpaper overlays whose package is installed are listed
            for (File file : FileUtils.listFiles("/data/overlays/homewallpaper/")) {
                if (isPackageInstalled(appContext, file.getName())) {
                    String label = getAppLabel(appContext, file.getName());
                    String packageName = file.getName();
                    // The path is built beneath the entry itself, so homewallpaper/a.b.wall yields
                    // homewallpaper/a.b.wall/wallpaper_1.
                    String wallpaperPath = file.getAbsolutePath() + "/wallpaper_1";
                    new File(wallpaperPath);
                    wallpapers.add(new OverlayItem(label, packageName));
                }
            }
        }
        // rootView must be inflated before this point, because the RecyclerView is found inside
        // it; onCreateView calls this method right after inflating.
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each load builds a new adapter and stores it in the static field, replacing the previous
        // one.
        adapter = new AppListAdapter(getActivity(), wallpapers, 6);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppHelper.verifySignature();
        // Inflation comes before loadWallpapers, which needs rootView for the RecyclerView lookup.
        rootView = inflater.inflate(R.layout.list_screen, container, false);
        loadWallpapers();
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView toolbar_title = getActivity().findViewById(R.id.titleText);
            TextView title = getActivity().findViewById(R.id.title);
            toolbar_title.setText(R.string.title_wallpapers);
            title.setText(R.string.title_wallpapers);
            Animation anim = AnimationUtils.loadAnimation(appContext, R.anim.fade_in);
            toolbar_title.setAnimation(anim);
            title.setAnimation(anim);
        }
        // With this value current, ListUpdateHandler's check for FragmentAppManager fails, so its
        // list-ready messages do nothing.
        BaseApplication.currentFragment = "FragmentWallpapers";
        // Package add, remove and replace broadcasts use package: URIs, which is why the package
        // data scheme is added.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        // Registered on the application context and paired with the unregister in onDestroyView(). Each
        // registration here needs exactly one matching unregister, because unregistering a
        // receiver that is not registered throws.
        appContext.registerReceiver(receiver, filter);
        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String ARG_PARAM1 = "param1";
            getArguments().getString(ARG_PARAM1);
            String ARG_PARAM2 = "param2";
            getArguments().getString(ARG_PARAM2);
        }
        // Enables onCreateOptionsMenu, which empties the menu so items from other screens are
        // removed from the toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater){
        menu.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Matches the one registration in onCreateView; unregistering twice without registering
        // again would throw.
        appContext.unregisterReceiver(receiver);
    }
}
