package app.ui;

import android.os.Bundle;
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

import androidx.activity.result.d_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import java.util.ArrayList;

import app.adapters.LabsAdapter;
import files.FileUtils;
import helpers.DeviceUtils;
import host.HostActivity;
import toolbar.ActionBarHelper;

/**
 * Shows device information with the device name under the title. A menu entry opens
 * BarometerFragment.
 */
public class PhoneInfoFragment extends Fragment {

    // Properties
    public static final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public View rootView;

    @Override
    public final void s() {
        E = true;
    }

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
        // Cleared first so the menu holds only this screen's inflated items.
        inflater.inflate(2131558401, menu);
    }
    
    @Override
    public final boolean C(MenuItem item) {
        if (item.getItemId() == R.id.barometer) {
            // Set before BarometerFragment replaces this screen. This fragment's own view creation
            // and HomeFragment set it back to false.
            SamHelper.barometerBackEnabled = true;
            FragmentManager fragmentManager = r;
            a_2 transaction = d_2.g(fragmentManager, fragmentManager);
            transaction.j(new BarometerFragment());
            transaction.d(false);
        }
        // Returns false even when the barometer item was handled.
        return false;
    }

    @Override
    public final View x(LayoutInflater inflater, final ViewGroup container) {
        FileUtils.init();
        rootView = inflater.inflate(2131427398, container, false);

        // items is static and shared, so it is cleared before each refill. Without this, entries
        // would repeat on every view creation.
        items.clear();
        SettingsList settingsList = new SettingsList(this);
        items.addAll(new ArrayList(settingsList));

        // Specify used views
        recyclerView = rootView.findViewById(R.id.myrecyclerview);
        recyclerView.setHasFixedSize(true);
        h();
        layoutManager = new LinearLayoutManager(1);
        layoutManager.d1(1);
        recyclerView.setLayoutManager(layoutManager);
        LabsAdapter adapter = new LabsAdapter(h(), 0);
        recyclerView.setAdapter(adapter);

        //Toolbar
        ActionBarHelper actionBar = ((HostActivity) h()).getActionBarHelper();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();

            TextView titleText = h().findViewById(R.id.titleText);
            TextView deviceNameText = h().findViewById(R.id.deviceNameText);
            // Must be made visible again because HomeFragment sets this view to GONE.
            deviceNameText.setVisibility(View.VISIBLE);
            TextView title = h().findViewById(butterknife.R.id.title);
            titleText.setText(2131820969);
            deviceNameText.setText(DeviceUtils.getSetting("device_name"));
            title.setText(2131820969);
            // Animations
            Animation anim_fade = AnimationUtils.loadAnimation(SamHelper.appContext, 2130772019);
            titleText.setAnimation(anim_fade);
            title.setAnimation(anim_fade);
        }
        
        // This runs outside the action bar check, so the host must contain toolbar_layout even
        // when no action bar helper exists. The height of 0 collapses it the same way HomeFragment
        // does.
        LinearLayout toolbarLayout = h().findViewById(R.id.toolbar_layout);
        toolbarLayout.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.height = 0;
        toolbarLayout.setLayoutParams(layoutParams);
        
        SamHelper.barometerBackEnabled = false;
        BaseApplication.currentApplicationContext = "FragmentPhoneInfo";

        return rootView;
    }
}
