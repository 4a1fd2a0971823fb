/*
 * Shows the device information screen. Each time its view is created, it rebuilds the static items
 * list from a new DeviceInfoList, sets up a vertical RecyclerView with a ThemeListAdapter, fills
 * the toolbar title and device name, and collapses a toolbar layout to zero height. Creating the
 * view clears SamHelper.backToBarometer. The bookmark menu item sets that flag and replaces the
 * content frame with a BarometerFragment.
 */
package app.about;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import java.util.ArrayList;

import app.manage.ThemeListAdapter;
import app.util.AppHelper;
import common.InputMethodHelper;
import compat.ActionBarHelper;
import compat.ActionBarHost;
import helpers.FragmentHelper;
import model.InfoItem;

public class PhoneInfoFragment extends androidx.fragment.app.Fragment {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ThemeListAdapter adapter;
    /**
     * Static, so every instance shares one list. Each view creation clears it before refilling.
     */
    public static ArrayList<InfoItem> items = new ArrayList<InfoItem>();


    public View rootView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mArguments != null) {
            mArguments.getString("param1");
            mArguments.getString("param2");
        }
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppHelper.verifyAppIntegrity();
        rootView = inflater.inflate(2131427393, container, false);
        items.clear();
        // Every DeviceInfoList lookup, including file reads and MediaDrm, runs here on the thread
        // creating the view, before the list is shown.
        items.addAll(new ArrayList(new DeviceInfoList()));
        //combines into items variable(ArrayList)

        recyclerView = (RecyclerView) this.rootView.findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        getActivity();
        layoutManager = new LinearLayoutManager(1);
        layoutManager.setOrientation(1);
        //the parameter is the orientation: 0 -> Horizontal, 1 -> Vertical
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ThemeListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The host activity must implement ActionBarHost, or this cast throws.
        ActionBarHelper appBar = ((ActionBarHost) getActivity()).getSupportActionBar();

        if (appBar != null) {
            appBar.setDisplayHomeAsUpEnabled(true);
            appBar.show();
            TextView titleText = getActivity().findViewById(R.id.toolbar_title);
            TextView deviceName = getActivity().findViewById(R.id.device_name);
            deviceName.setVisibility(View.VISIBLE);
            TextView summaryText = getActivity().findViewById(R.id.toolbar_summary);
            titleText.setText(2131755355);
            // Reads the Global "device_name" setting and shows "null" when it is unset or empty.
            String name = Settings.Global.getString(SamHelper.context.getContentResolver(), "device_name");
            if (InputMethodHelper.isNullOrEmpty(name)) name = "null";
            deviceName.setText(name);
            summaryText.setText(2131755355);
            // One loaded animation instance is shared by the title and the summary.
            Animation fadeAnimation = AnimationUtils.loadAnimation(SamHelper.context, 2130772009);
            titleText.setAnimation(fadeAnimation);
            summaryText.setAnimation(fadeAnimation);
        }

        LinearLayout toolbarLayout = getActivity().findViewById(R.id.frameLayout2);
        toolbarLayout.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // Setting the height to 0 as well as hiding the layout stops it from taking any space.
        params.height = 0;
        toolbarLayout.setLayoutParams(params);
        SamHelper.backToBarometer = false;

        // Records this screen's name in BaseApplication.currentFragment.
        BaseApplication.currentFragment = "FragmentPhoneInfo";
        return rootView;
    }

    @Override
    public final void onDestroy() {
        mCalled = true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem MenuItem) {

        if (MenuItem.getItemId() == R.id.action_bookmark) {
            // The flag is set before the transaction that swaps in BarometerFragment, and
            // onCreateView of this fragment clears it again.
            SamHelper.backToBarometer = true;
            androidx.fragment.app.FragmentTransaction mFragmentTransaction = FragmentHelper.beginTransaction(mFragmentManager);
            mFragmentTransaction.replace(R.id.frameLayout1, new BarometerFragment());
            mFragmentTransaction.commit();
        }

        // Returns false for every item, so normal menu processing continues even after the
        // bookmark has been handled.
        return false;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu so that only this fragment's menu resource remains
        // after inflating.
        menu.clear();
        inflater.inflate(2131492867, menu);
    }



}
