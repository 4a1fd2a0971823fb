/*
 * Shows the display settings screen as a vertical list built from a SettingsList and drawn by an
 * AppListAdapter in mode 2, and watches five system settings while its view exists. onCreateView
 * refills the shared static items list, wires the RecyclerView, and sets the toolbar title with a
 * fade-in. It then registers one SettingsObserver on the screen mode, peak and minimum refresh
 * rate, refresh rate mode and window animation scale settings, and onDestroyView removes it. The
 * static helpers turn raw setting values into display text, and the static TextView fields let
 * code outside an instance reach the rows showing them.
 */
package app.ui;

import android.os.Bundle;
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

import app.adapters.AppListAdapter;
import device.DeviceUtils;
import observers.SettingsObserver;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import app.util.AppHelper;
import app.dialog.actions.DisplayHelper;

public class DisplaySettingsFragment extends Fragment {

    /**
     * Static, so every instance shares it. onCreateView clears and refills it, so two live
     * instances would show the same contents.
     */
    public static final ArrayList items = new ArrayList<>();
    public static RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public View rootView;
    public static boolean subSettingsOpen = false;
    public SettingsObserver settingsObserver;
    /**
     * Not assigned in this file. updateScreenModeText writes into screenModeText, so that field
     * must be set before the method runs or a NullPointerException follows.
     */
    public static TextView screenModeText;
    public static TextView refreshRateText;
    public static TextView animationScaleText;
    public static TextView statusText;

    /**
     * Joins the minimum and peak rates with the refresh_rate_mode label. For example, min "60",
     * peak "120" and mode 1 give "60-120 Hz - " plus the fast label. Min and peak both "120" give
     * "120 Hz - " plus the label.
     */
    public static String getRefreshRateSummary() {
        String peakRefreshRate = DisplayHelper.getPeakRefreshRate();
        String minRefreshRate = DisplayHelper.getMinRefreshRate();
        
        int refreshRateModeValue = 0;
        try {
            // A missing setting throws SettingNotFoundException, which is ignored. The value then
            // stays 0, and the slow/fast label is used.
            refreshRateModeValue = Settings.Secure.getInt(SamHelper.appContext.getContentResolver(), "refresh_rate_mode");
        } catch (Settings.SettingNotFoundException ignored) {}

        String refreshRateMode = "";
        // Values other than 0, 1 and 2 match no case and leave the label empty, so the summary
        // ends with " - ".
        switch (refreshRateModeValue) {
            case 0:
                refreshRateMode = SamHelper.appContext.getString(R.string.refresh_mode_slow_fast);
                break;
            case 1:
                refreshRateMode = SamHelper.appContext.getString(R.string.refresh_mode_fast);
                break;
            case 2:
                refreshRateMode = SamHelper.appContext.getString(R.string.refresh_mode_slow);
                break;
        }
        
        String summary = "";
        // equals is called on minRefreshRate, so that value must be non-null here.
        if (minRefreshRate.equals(peakRefreshRate)) {
            summary = peakRefreshRate + " Hz" + " - " + refreshRateMode;
        } else {
            summary = minRefreshRate + "-" + peakRefreshRate + " Hz" + " - " + refreshRateMode;
        }
        
        return summary;    
    }
    
    /**
     * Maps the screen_mode_setting system value to a resolution label. A null or empty value falls
     * back to "3", the 1440 label. Any other value, such as "5", matches no case and leaves the
     * previous text in place.
     */
    public static void updateScreenModeText() {
        String screenMode = DeviceUtils.getSystemSetting("screen_mode_setting");
        if (DeviceUtils.isNullOrEmpty(screenMode))
            screenMode = "3";

        switch (screenMode) {
            case "0":
                screenModeText.setText(R.string.screen_mode_auto);
                break;
            case "1":
                screenModeText.setText(R.string.screen_mode_1080);
                break;
            case "2":
                screenModeText.setText(R.string.screen_mode_1080_plus);
                break;
            case "3":
                screenModeText.setText(R.string.screen_mode_1440);
                break;
            case "4":
                screenModeText.setText(R.string.screen_mode_1440_plus);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // Without this, onCreateOptionsMenu is never called. That method clears the menu so this
        // screen shows no items added earlier.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppHelper.verifySignature();
        rootView = inflater.inflate(R.layout.list_screen, container, false);

        // Clearing first stops the static list from doubling when the view is created again, since
        // the list outlives the view.
        items.clear();
        items.addAll(new SettingsList(this));

        // Specify used views
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        AppListAdapter adapter = new AppListAdapter(getActivity(), items, 2);
        recyclerView.setAdapter(adapter);

        //Toolbar
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView titleText = getActivity().findViewById(R.id.titleText);
            TextView title = getActivity().findViewById(R.id.title);
            titleText.setText(R.string.title_display);
            title.setText(R.string.title_display);
            // Animations
            Animation anim_fade = AnimationUtils.loadAnimation(SamHelper.appContext, R.anim.fade_in);
            titleText.setAnimation(anim_fade);
            title.setAnimation(anim_fade);
        }

        BaseApplication.currentFragment = "FragmentFunction";

        // One observer instance serves all five URIs, and notifyForDescendants is true.
        // refresh_rate_mode is watched in the Secure table, the same table getRefreshRateSummary
        // reads it from; window_animation_scale is watched in Global.
        settingsObserver = new SettingsObserver(this);
        getActivity().getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_mode_setting"), true, settingsObserver);
        getActivity().getContentResolver().registerContentObserver(Settings.System.getUriFor("peak_refresh_rate"), true, settingsObserver);
        getActivity().getContentResolver().registerContentObserver(Settings.System.getUriFor("min_refresh_rate"), true, settingsObserver);
        getActivity().getContentResolver().registerContentObserver(Settings.Secure.getUriFor("refresh_rate_mode"), true, settingsObserver);
        getActivity().getContentResolver().registerContentObserver(Settings.Global.getUriFor("window_animation_scale"), true, settingsObserver);

        return rootView;
    }
    
    @Override
    public final void onDestroyView() {
    	// A single unregister removes this observer from all five URIs registered in onCreateView.
    	getActivity().getContentResolver().unregisterContentObserver(settingsObserver);
    	super.onDestroyView();
    }
    
}
