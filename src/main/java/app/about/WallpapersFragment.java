/*
 * Lists installed wallpaper overlay packages in a RecyclerView and refreshes the list when
 * packages are added or removed. loadWallpapers refills the shared static wallpapers list from the
 * entries under /data/overlays/homewallpaper/, then attaches a new layout manager and
 * WallpaperAdapter to the recycler inside rootView, so it depends on onCreateView having inflated
 * first. onCreateView loads, sets the toolbar title, and registers packageReceiver on
 * SamHelper.context; onDestroyView unregisters it, keeping each registration tied to one view.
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

import app.manage.WallpaperAdapter;

import app.util.AppHelper;

import models.OverlayItem;

import utils.AppInfoUtils;
import app.dialog.actions.FileUtils;
import utils.PackageUtils;

public class WallpapersFragment extends Fragment {
    /**
     * These static fields are shared by all instances; every loadWallpapers call replaces them.
     */
    public static RecyclerView recyclerView;
    public static WallpaperAdapter adapter;

    public View rootView;

    public LinearLayoutManager layoutManager;

    /**
     * A single static list, cleared and refilled in place on each load, so any adapter still
     * holding it sees the new contents.
     */
    public static ArrayList<OverlayItem> wallpapers = new ArrayList<>();
    
    /**
     * The package data scheme in the filter guarantees each delivered intent has a package URI, so
     * getData is non-null and its scheme-specific part is the package name.
     */
    public BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged") @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String packageName = intent.getData().getSchemeSpecificPart();

            // A replace broadcast passes the filter but matches neither branch, so the list stays
            // as it was.
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // A new package has been installed
                loadWallpapers();
                adapter.notifyDataSetChanged();
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                // A package has been removed
                loadWallpapers();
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
        // Setting mCalled satisfies the fragment manager's check after onDestroyView.
        // Unregistering here balances the registration made in onCreateView.
        mCalled = true;

        // 注销 BroadcastReceiver
        SamHelper.context.unregisterReceiver(packageReceiver);
    }

    @SuppressLint("WrongConstant")
    public final void loadWallpapers() {
        wallpapers.clear();

        // 检查 /data/overlays/ 目录是否存在
        File dataWallpapersDir = new File("/data/overlays/");
        // A missing root directory leaves the list empty, yet the recycler is still rebound and
        // shows nothing.
        if (dataWallpapersDir.exists()) {
            // 获取目录下的所有壁纸文件并处理
            for (File wallpaper : FileUtils.listFiles("/data/overlays/homewallpaper/")) {
                // The entry's file name is used as a package name. It is kept only if that package
                // is installed and AppInfoUtils reports it holds the overlay-wallpaper permission.
                if (PackageUtils.isPackageInstalled(SamHelper.context, wallpaper.getName()) && AppInfoUtils.hasPermission(SamHelper.context, wallpaper.getName(), "com.samsung.android.permission.SAMSUNG_OVERLAY_WALLPAPER")) {
                    String label = AppInfoUtils.getAppLabel(SamHelper.context, wallpaper.getName());
                    // For example, the entry /data/overlays/homewallpaper/a.b.c gives
                    // /data/overlays/homewallpaper/a.b.c/wallpaper_1.
                    String wallpaperPath = wallpaper.getAbsolutePath() + "/wallpaper_1";
                    new File(wallpaperPath);
                    // Each item holds the app label and the package name.
                    wallpapers.add(new OverlayItem(
                                     label,
                                     wallpaper.getName()
                                 ));
                }
            }
        }

        // 重新设置 RecyclerView
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        // 重新设置适配器
        getActivity();
        // A fresh layout manager and adapter are created on each load, so the adapter always wraps
        // the refilled list.
        layoutManager = new LinearLayoutManager(1);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new WallpaperAdapter(getActivity(), wallpapers);
  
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

        // Runs only after inflation, since loadWallpapers reaches the recycler through rootView.
        loadWallpapers();

        // Set up the Toolbar
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();

            TextView title = getActivity().findViewById(R.id.tvTitle);
            TextView summary = getActivity().findViewById(R.id.tvSummary);
            title.setText(R.string.title_wallpapers_root);
            summary.setText(R.string.title_wallpapers_root);

            Animation animation = AnimationUtils.loadAnimation(SamHelper.context, R.anim.flip_right);
            title.setAnimation(animation);
            summary.setAnimation(animation);

        }
        BaseApplication.current_fragment = "FragmentWallpapers";

        // 注册应用更新监听器
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addDataScheme("package");
        // The receiver is registered after the first load, so no broadcast can call loadWallpapers
        // before rootView is set.
        SamHelper.context.registerReceiver(packageReceiver, intentFilter);

        return rootView;
    }
}
