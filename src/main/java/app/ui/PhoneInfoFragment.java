/*
 * Shows a phone information list, with a menu entry that opens the barometer screen. onCreateView
 * refills the static items list from a SettingsList and attaches a LabsAdapter in mode 0. It shows
 * the device_name global setting under the title, collapses toolbar_layout, resets
 * barometerBackEnabled and records "FragmentPhoneInfo". onCreateOptionsMenu inflates
 * phone_info_menu. Choosing the barometer item sets barometerBackEnabled to true and replaces the
 * content of fragment_container with a BarometerFragment.
 */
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import java.util.ArrayList;

import app.adapters.LabsAdapter;
import device.DeviceUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import app.util.AppHelper;
import androidx.fragment.app.FragmentTransaction;

public class PhoneInfoFragment extends Fragment {

    // Properties
    public static final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public View rootView;

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    	menu.clear();
        // Clearing first keeps items left by the activity or an earlier screen out of this
        // screen's menu.
        inflater.inflate(R.menu.phone_info_menu, menu);
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.barometer) {
            // Set to true only here. HomeFragment and this fragment's onCreateView reset it to
            // false.
            SamHelper.barometerBackEnabled = true;
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace takes this fragment out of fragment_container. There is no addToBackStack
            // call, so the fragment back stack does not lead back here.
            transaction.replace(R.id.fragment_container, new BarometerFragment());
            transaction.commit();
        }
        // Returns false even after handling the barometer item, so the selection is still passed
        // on to other handlers.
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        AppHelper.verifySignature();
        rootView = inflater.inflate(R.layout.list_screen, container, false);

        items.clear();
        SettingsList settingsList = new SettingsList(this);
        items.addAll(new ArrayList(settingsList));

        // Specify used views
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        LabsAdapter adapter = new LabsAdapter(getActivity(), 0);
        recyclerView.setAdapter(adapter);

        //Toolbar
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();

            TextView titleText = getActivity().findViewById(R.id.titleText);
            TextView deviceNameText = getActivity().findViewById(R.id.deviceNameText);
            // This view belongs to the activity. It is made visible here and hidden again by
            // HomeFragment.
            deviceNameText.setVisibility(View.VISIBLE);
            TextView title = getActivity().findViewById(R.id.title);
            titleText.setText(R.string.title_phone_info);
            // device_name is read from the Global settings table.
            deviceNameText.setText(DeviceUtils.getGlobalSetting("device_name"));
            title.setText(R.string.title_phone_info);
            // Animations
            Animation anim_fade = AnimationUtils.loadAnimation(SamHelper.appContext, R.anim.fade_in);
            titleText.setAnimation(anim_fade);
            title.setAnimation(anim_fade);
        }
        
        LinearLayout toolbarLayout = getActivity().findViewById(R.id.toolbar_layout);
        // As on the home screen, INVISIBLE alone keeps the space, so the height is also set to 0
        // to collapse the view.
        toolbarLayout.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.height = 0;
        toolbarLayout.setLayoutParams(layoutParams);
        
        SamHelper.barometerBackEnabled = false;
        BaseApplication.currentFragment = "FragmentPhoneInfo";

        return rootView;
    }
}
