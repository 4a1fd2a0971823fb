/*
 * Lists installed overlay themes in a RecyclerView and keeps the list current as packages are
 * added or removed. loadThemes rebuilds the shared static overlays list from the entries under
 * /data/overlays/style/, then binds a new layout manager and ThemeCardAdapter to the recycler
 * inside rootView. For that reason it must run only after onCreateView has inflated the view.
 * onCreateView loads once, retitles the toolbar, and registers packageReceiver on
 * SamHelper.context; onDestroyView unregisters it, so each registration is paired with one view.
 */
package app.about;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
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

import app.manage.ThemeCardAdapter;

import app.util.AppHelper;

import models.OverlayItem;

import utils.AppInfoUtils;
import app.dialog.actions.FileUtils;
import utils.PackageUtils;

public class ThemesFragment extends Fragment {
    /**
     * These static fields are shared by every instance and outlive any one view. Each loadThemes
     * call overwrites them.
     */
    public static RecyclerView recyclerView;
    public static ThemeCardAdapter adapter;

    public View rootView;

    public LinearLayoutManager layoutManager;

    /**
     * Also static and shared, so clearing it in loadThemes empties the list that any existing
     * adapter holds.
     */
    public static ArrayList<OverlayItem> overlays = new ArrayList<>();
    
    /**
     * The filter requires the package data scheme, so delivered intents carry a package URI with a
     * non-null getData. Its scheme-specific part is the package name.
     */
    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged") @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String packageName = intent.getData().getSchemeSpecificPart();

            // Replace broadcasts pass the filter but match neither branch, so they leave the list
            // unchanged.
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // A new package has been installed
                loadThemes();
                adapter.notifyDataSetChanged();
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                // A package has been removed
                loadThemes();
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mArguments != null) {
          mArguments.getString("param1");
          mArguments.getString("param2");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public final void onDestroyView() {
        // Setting mCalled satisfies the fragment manager's check after onDestroyView. The receiver
        // is then released so that a later onCreateView can register it again.
        mCalled = true;

        // 注销 BroadcastReceiver
        SamHelper.context.unregisterReceiver(packageReceiver);
    }

    @SuppressLint("WrongConstant")
    public final void loadThemes() {
        // 清空 overlays 列表以便重新加载
        overlays.clear();

        // 检查 /data/overlays/ 目录是否存在
        File dataOverlaysDir = new File("/data/overlays/");
        // When the root directory is missing, the list stays empty but the recycler is still
        // rebound below and shows no rows.
        if (dataOverlaysDir.exists()) {
            // 获取目录下的所有主题文件并处理
            for (File overlay : FileUtils.listFiles("/data/overlays/style/")) {
                // Each entry's file name is taken as a package name. It is listed only if that
                // package is installed and AppInfoUtils reports that it holds the overlay-theme
                // permission.
                if (PackageUtils.isPackageInstalled(SamHelper.context, overlay.getName()) && AppInfoUtils.hasPermission(SamHelper.context, overlay.getName(), "com.samsung.android.permission.SAMSUNG_OVERLAY_THEME")) {
                    String label = AppInfoUtils.getAppLabel(SamHelper.context, overlay.getName());
                    // Dots in the name become underscores; for example, a.b.c gives
                    // /data/overlays/lockwallpaper/a_b_c_wallpaper.png.
                    String wallpaperPath = "/data/overlays/lockwallpaper/" + overlay.getName().replace(".", "_") + "_wallpaper.png";
                    new File(wallpaperPath);
                    // Each item carries the app label for display and the package name.
                    overlays.add(new OverlayItem(
                                     label,
                                     overlay.getName()
                                 ));
                }
            }
        }

        // 重新设置 RecyclerView
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        // 重新设置适配器
        getActivity();
        // A new layout manager and adapter are made on every load, so the adapter always wraps the
        // freshly filled overlays list.
        layoutManager = new LinearLayoutManager(1);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ThemeCardAdapter(getActivity(), overlays);

        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        AppHelper.verifyAppIntegrity();
  
        rootView = inflater.inflate(R.layout.selector_overlay, container, false);
  
        // Must come after inflation, because loadThemes finds the recycler through rootView.
        loadThemes();
        
        // Set up the Toolbar
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
        // When there is no action bar, the activity's title views are left unchanged.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();

            TextView title = getActivity().findViewById(R.id.tvTitle);
            TextView summary = getActivity().findViewById(R.id.tvSummary);
            title.setText(R.string.title_theme_manager);
            summary.setText(R.string.title_theme_manager);

            Animation animation = AnimationUtils.loadAnimation(SamHelper.context, R.anim.flip_right);
            title.setAnimation(animation);
            summary.setAnimation(animation);

        }
        BaseApplication.current_fragment = "FragmentThemes";

        // 注册应用更新监听器
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addDataScheme("package");
        // Registering after the first load ensures no broadcast can trigger loadThemes before
        // rootView exists.
        SamHelper.context.registerReceiver(packageReceiver, intentFilter);

        return rootView;
    }
}
