/*
 * Shows display refresh rate settings and keeps their labels live. describeRefreshRate joins the
 * minimum and peak rates from DisplayHelper with a text for the secure refresh_rate_mode setting.
 * updateModeLabel maps the screen mode to a string. onCreateView fills the list from MenuList,
 * binds an AnimatedItemAdapter, and registers one RefreshRateObserver on five settings. Any change
 * rewrites the static rateText, modeText and currentRateText labels, so they must be assigned
 * before the first change arrives. onDestroyView unregisters the observer.
 */
package app.about;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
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

import java.util.ArrayList;

import app.manage.AnimatedItemAdapter;

import app.util.AppHelper;

import models.ItemModel;

import app.dialog.actions.DisplayHelper;

public class RefreshRateFragment extends Fragment {
	public static RecyclerView recyclerView;
	public static ArrayList<ItemModel> items = new ArrayList<>();
	public static AnimatedItemAdapter adapter;
	public View rootView;
	public LinearLayoutManager layoutManager;
	public static boolean ready = false;
	/**
	 * Static labels written by the observer and by updateModeLabel; a label still null when a
	 * setting changes throws NullPointerException.
	 */
	public static TextView modeText, rateText, currentRateText, summaryText;
	/**
	 * Kept per instance so onCreateView can drop an earlier registration before making a new one.
	 */
	public RefreshRateObserver observer;

	/**
	 * Example: min "60", peak "120" and mode 0 give "60-120 Hz - " followed by the
	 * summaryRefreshRate3 text; equal rates give one value, such as "60 Hz - ...".
	 */
	public static String describeRefreshRate() {
		String peakRate = DisplayHelper.getPeakRefreshRate();
		String minRate = DisplayHelper.getMinRefreshRate();
		String refreshRateMode = "";

		int defaultMode = 0;

		// If the setting is missing the exception is swallowed and defaultMode stays 0, giving the
		// summaryRefreshRate3 text.
		try {
			defaultMode = Settings.Secure.getInt(SamHelper.context.getContentResolver(), "refresh_rate_mode");
		} catch (Settings.SettingNotFoundException unused) {
		}
		// A value other than 0, 1 or 2 leaves the mode text empty, so the result ends with " Hz -
		// ".
		switch (defaultMode) {
			case 0:
				refreshRateMode = SamHelper.context.getString(R.string.summaryRefreshRate3);
				break;
			case 1:
				refreshRateMode = SamHelper.context.getString(R.string.summaryRefreshRate2);
				break;
			case 2:
				refreshRateMode = SamHelper.context.getString(R.string.summaryRefreshRate1);
				break;
		}

		// The rates are compared as strings, so only identical text collapses to a single value.
		if (minRate.equals(peakRate)) {
			return peakRate + " Hz - " + refreshRateMode;
		}

		return minRate + "-" + peakRate + " Hz - " + refreshRateMode;
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.mArguments != null) {
			String argument1 = this.mArguments.getString("param1");
			String argument2 = this.mArguments.getString("param2");
		}
		setHasOptionsMenu(true);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppHelper.verifyAppIntegrity();
		rootView = inflater.inflate(R.layout.fragment_list, container, false);
		// Cleared first so a new view does not duplicate entries; MenuList is given this fragment.
		items.clear();
		items.addAll(new MenuList(this));
		recyclerView = rootView.findViewById(R.id.list);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new AnimatedItemAdapter(this.getActivity(), items);
		recyclerView.setAdapter(adapter);
		androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) this.getActivity()).getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.show();
			TextView titleText = this.getActivity().findViewById(R.id.txt_pagetitle);
			TextView titleTextCtl = this.getActivity().findViewById(R.id.txt_pagetitlectl);
			titleText.setText(R.string.refresh_rate);
			titleTextCtl.setText(R.string.refresh_rate);
			Animation textFadeInAnimation = AnimationUtils.loadAnimation(SamHelper.context, com.calvomex.samhelper.R.anim.fade);
			titleText.setAnimation(textFadeInAnimation);
			titleTextCtl.setAnimation(textFadeInAnimation);
		}
		BaseApplication.currentFragment = "FragmentFunction";
		// An observer from an earlier view of this instance is unregistered first, so at most one
		// stays registered per instance.
		if (observer != null) this.getActivity().getContentResolver().unregisterContentObserver(observer);
		observer = new RefreshRateObserver();
		// notifyForDescendants true also reports changes to URIs below each setting's URI. All
		// five share one observer, so any single change refreshes every label.
		this.getActivity().getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_mode_setting"), true, observer);
		this.getActivity().getContentResolver().registerContentObserver(Settings.System.getUriFor("peak_refresh_rate"), true, observer);
		this.getActivity().getContentResolver().registerContentObserver(Settings.System.getUriFor("min_refresh_rate"), true, observer);
		this.getActivity().getContentResolver().registerContentObserver(Settings.Secure.getUriFor("refresh_rate_mode"), true, observer);
		// The window animation scale lives in the global table; onChange writes its value into
		// currentRateText.
		this.getActivity().getContentResolver().registerContentObserver(Settings.Global.getUriFor("window_animation_scale"), true, observer);
		return rootView;
	}

	public static void updateModeLabel() {
		// Only screen modes "0" to "4" change the label; any other value leaves its previous text.
		switch (DisplayHelper.getScreenMode()) {
			case "0":
				modeText.setText(R.string.screen_mode0);
				break;
			case "1":
				modeText.setText(R.string.screen_mode1);
				break;
			case "2":
				modeText.setText(R.string.screen_mode2);
				break;
			case "3":
				modeText.setText(R.string.screen_mode3);
				break;
			case "4":
				modeText.setText(R.string.screen_mode4);
				break;
		}
	}

	public final class RefreshRateObserver extends ContentObserver {
		public RefreshRateObserver() {
			// new Handler() binds to the looper of the creating thread, the main thread in
			// onCreateView, so onChange runs there and may touch views.
			super(new Handler());
		}

		@Override
		public final void onChange(boolean selfChange) {
			super.onChange(selfChange);
			rateText.setText(describeRefreshRate());
			updateModeLabel();
			currentRateText.setText(Float.toString(DisplayHelper.getWindowAnimationScale()));
		}
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing the menu removes the host activity's items from this screen.
		menu.clear();
	}

	@Override
	public final void onDestroyView() {
		// This pairs with the registrations in onCreateView. Without it the observer keeps writing to the
		// static labels after the view is gone.
		this.getActivity().getContentResolver().unregisterContentObserver(observer);
		this.mCalled = true;
	}
}
