/*
 * Lists installed overlay icon packs and keeps the list current while the screen is shown.
 * reloadIcons scans the preview folder under /data/overlays and keeps each entry whose name is an
 * installed package holding the overlay app-icon permission. It then rebuilds the static items
 * list and rebinds the RecyclerView to a new IconPackAdapter. onCreateView runs that scan, sets
 * the title and registers a package-change receiver on the application context. The receiver
 * rescans when a package is added or removed, and onDestroyView unregisters it. items, adapter and
 * recyclerView are static, so every instance shares them.
 */
package app.about;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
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

import app.manage.IconPackAdapter;

import app.util.AppHelper;

import models.OverlayItem;

import app.dialog.actions.AppUtils;
import app.dialog.actions.FileUtils;
import utils.PackageUtils;

public class IconsFragment extends Fragment {
	public View rootView;
	/**
	 * Cleared and refilled by each reloadIcons call; each new adapter is given this same list
	 * object.
	 */
	public static ArrayList<OverlayItem> items = new ArrayList<>();
	public static IconPackAdapter adapter;
	public static RecyclerView recyclerView;
	public LinearLayoutManager layoutManager;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.mArguments != null) {
			String argument1 = this.mArguments.getString("param1");
			String argument2 = this.mArguments.getString("param2");
		}

		// Needed so that onCreateOptionsMenu runs and clears the host activity's items on this
		// screen.
		setHasOptionsMenu(true);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppHelper.verifyAppIntegrity();
		rootView = inflater.inflate(R.layout.fragment_list, container, false);
		// rootView must be inflated before this call, because reloadIcons looks up the list inside
		// it.
		reloadIcons();
		androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) this.getActivity()).getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.show();
			TextView titleText = this.getActivity().findViewById(R.id.txt_pagetitle);
			TextView titleTextCtl = this.getActivity().findViewById(R.id.txt_pagetitlectl);
			titleText.setText(R.string.icon_pack);
			titleTextCtl.setText(R.string.icon_pack);
			Animation textFadeInAnimation = AnimationUtils.loadAnimation(SamHelper.context, com.calvomex.samhelper.R.anim.fade);
			titleText.setAnimation(textFadeInAnimation);
			titleTextCtl.setAnimation(textFadeInAnimation);
		}
		BaseApplication.currentFragment = "FragmentIcons";

		// The "package" data scheme is required: package broadcasts carry a package: URI, and a
		// filter without that scheme would not match them.
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		filter.addDataScheme("package");
		// The receiver is registered on the application context, so it must be unregistered in onDestroyView.
		// Registering again before onDestroyView would add a second registration.
		SamHelper.context.registerReceiver(receiver, filter);
		return rootView;
	}

	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@SuppressLint("NotifyDataSetChanged")
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Uri data = intent.getData();
			String packageName = data.getSchemeSpecificPart();
			// Replaced packages pass the filter but match neither branch, so an update alone does
			// not trigger a rescan.
			if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
				reloadIcons();
				// reloadIcons has just set a new adapter on the list, so this notify acts on that
				// fresh adapter.
				adapter.notifyDataSetChanged();
			} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
				reloadIcons();
				adapter.notifyDataSetChanged();
			}
		}
	};

	@SuppressLint("WrongConstant")
	public final void reloadIcons() {
		// Clearing first keeps repeated calls from duplicating entries; if /data/overlays is
		// absent the list stays empty but is still bound below.
		items.clear();
		String path = "/data/overlays/";
		if (new File(path).exists()) {
			// Each entry under preview/ is named after a package, and that name serves both as the
			// package to check and as the item's name.
			for (File file : FileUtils.listFiles(path + "preview/")) {
				if (PackageUtils.isPackageInstalled(SamHelper.context, file.getName())) {
					// An installed package without this permission is left out, so the list holds
					// only packages that declare themselves icon overlays.
					if (AppUtils.hasPermission(SamHelper.context, file.getName(), "com.samsung.android.permission.SAMSUNG_OVERLAY_APPICON")) {
						String label = AppUtils.getAppLabel(SamHelper.context, file.getName());
						String name = file.getName();
						// An empty or unreadable folder gives no preview file.
						File[] previews = FileUtils.listFiles(file.getAbsolutePath());
						File preview = previews == null || previews.length == 0 ? null : previews[0];
						// Each OverlayItem pairs the app's label with its package name.
						items.add(new OverlayItem(label, name));
					}
				}
			}
		}

		// Because the list is rebound on every reload, each reload replaces the layout manager and
		// adapter and the scroll position starts over.
		recyclerView = rootView.findViewById(R.id.list);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new IconPackAdapter(this.getActivity(), items);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
	}

	@Override
	public final void onDestroyView() {
		this.mCalled = true;
		// This pairs with the registration in onCreateView.
		SamHelper.context.unregisterReceiver(receiver);
	}
}
