/*
 * Lists installed style overlays. loadThemes scans /data/overlays/style/, keeps each file whose
 * name is an installed package, gives it that package's label and binds the static overlays list
 * to a RecyclerView through AppListAdapter in mode 5. onCreateView inflates the shared list
 * layout, loads the list, sets the toolbar titles, records the current fragment and registers a
 * package-change receiver, which onDestroyView unregisters.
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

public class ThemesFragment extends Fragment {

    public View rootView;
    public static final ArrayList overlays = new ArrayList<>();
    public static RecyclerView recyclerView;
    public static AppListAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Receiver mode 5 pairs it with this fragment.
     */
    public final PackageChangeReceiver receiver = new PackageChangeReceiver(5, this);

    public ThemesFragment() {
    }

    public final void loadThemes() {
        // Clearing first makes a repeated call rebuild the list rather than append, and the list
        // stays empty when /data/overlays/ is missing.
        overlays.clear();
        File dir = new File("/data/overlays/");
        if (dir.exists()) {
            // only style overlays whose package is installed are listed
            for (File file : FileUtils.listFiles("/data/overlays/style/")){
                if (isPackageInstalled(appContext, file.getName())) {
                    String label = getAppLabel(appContext, file.getName());
                    String packageName = file.getName();
                    // Dots become underscores, so package a.b.c maps to
                    // /data/overlays/lockwallpaper/a_b_c_wallpaper.png.
                    String wallpaperPath = "/data/overlays/lockwallpaper/" + file.getName().replace(".", "_") + "_wallpaper.png";
                    new File(wallpaperPath);
                    overlays.add(new OverlayItem(label, packageName));
                }
            }
        }
        // rootView must already be inflated, because the RecyclerView is looked up inside it;
        // onCreateView calls this only after inflating.
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is built on every load and replaces the one held in the static field.
        adapter = new AppListAdapter(getActivity(), overlays, 5);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppHelper.verifySignature();
        // Inflated before loadThemes, which needs rootView to find the RecyclerView.
        rootView = inflater.inflate(R.layout.list_screen, container, false);
        loadThemes();
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView toolbar_title = getActivity().findViewById(R.id.titleText);
            TextView title = getActivity().findViewById(R.id.title);
            toolbar_title.setText(R.string.title_themes);
            title.setText(R.string.title_themes);
            Animation anim = AnimationUtils.loadAnimation(appContext, R.anim.fade_in);
            toolbar_title.setAnimation(anim);
            title.setAnimation(anim);
        }
        // While this value is current, ListUpdateHandler's check for FragmentAppManager fails and
        // its list-ready messages change nothing.
        BaseApplication.currentFragment = "FragmentThemes";
        // Add, remove and replace broadcasts carry package: URIs, so the filter needs the package
        // data scheme to match them.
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
        // Turns on onCreateOptionsMenu, which clears the menu so no other screen's items stay on
        // the toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater){
        menu.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the single registration in onCreateView; a second unregister without a new
        // registration would throw.
        appContext.unregisterReceiver(receiver);
    }
}
