package app.ui;

import static app.helpers.AppUtils.getLabel;
import static app.helpers.AppUtils.isInstalled;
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
import app.files.FileUtils;
import app.items.OverlayItem;
import app.main.HostActivity;
import app.main.PackageChangeReceiver;
import app.toolbar.ActionBarHelper;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists installed wallpaper overlays from /data/overlays/homewallpaper/ and reloads them when
 * packages are added, removed or replaced.
 */
public class WallpapersFragment extends Fragment {

    public View rootView;
    /**
     * Static, so every instance shares one list. The adapter built in loadWallpapers is handed
     * this same list.
     */
    public static final ArrayList wallpapers = new ArrayList<>();
    public static RecyclerView recyclerView;
    public static AppListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public final PackageChangeReceiver receiver = new PackageChangeReceiver(6, this);

    public WallpapersFragment() {
    }

    /**
     * Clears the list first, so calling this again rebuilds it instead of appending duplicates.
     * When /data/overlays/ is missing the list stays empty and the screen shows no entries.
     */
    public final void loadWallpapers() {
        wallpapers.clear();
        File dir = new File("/data/overlays/");
        if (dir.exists()) {
            // only wallpaper overlays whose package is installed are listed
            for (File file : FileUtils.listFiles("/data/overlays/homewallpaper/")) {
                // Each file name is taken as a package name, and files whose package is not
                // installed are skipped.
                if (isInstalled(appContext, file.getName())) {
                    String label = getLabel(appContext, file.getName());
                    String packageName = file.getName();
                    // Built from the full path, e.g.
                    // "/data/overlays/homewallpaper/com.a.b/wallpaper_1".
                    String wallpaperPath = file.getAbsolutePath() + "/wallpaper_1";
                    new File(wallpaperPath);
                    wallpapers.add(new OverlayItem(label, packageName));
                }
            }
        }
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        h();
        layoutManager = new LinearLayoutManager(1);
        layoutManager.d1(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppListAdapter(h(), wallpapers, 6);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        FileUtils.init();
        rootView = inflater.inflate(2131427398, container, false);
        loadWallpapers();
        ActionBarHelper actionBar = ((HostActivity) h()).getActionBarHelper();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView toolbar_title = h().findViewById(R.id.toolbar_title);
            TextView title = h().findViewById(butterknife.R.id.title);
            toolbar_title.setText(2131820991);
            title.setText(2131820991);
            Animation anim = AnimationUtils.loadAnimation(appContext, 2130772019);
            toolbar_title.setAnimation(anim);
            title.setAnimation(anim);
        }
        BaseApplication.currentScreen = "FragmentWallpapers";
        // Package broadcasts carry a package: URI, so without the "package" scheme below this
        // filter would match none of them.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        // Registered on the application context and paired with the unregister in z(). Each
        // registration here needs exactly one matching unregister, because unregistering a
        // receiver that is not registered throws.
        appContext.registerReceiver(receiver, filter);
        return rootView;
    }

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        if (f != null) {
            String ARG_PARAM1 = "param1";
            f.getString(ARG_PARAM1);
            String ARG_PARAM2 = "param2";
            f.getString(ARG_PARAM2);
        }
        S();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater){
        // Nothing is inflated after clearing, so this screen shows no option items.
        menu.clear();
    }

    @Override
    public final void z() {
        E = true;
        appContext.unregisterReceiver(receiver);
    }
}
