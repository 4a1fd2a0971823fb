package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import app.adapters.LabsAdapter;
import files.FileUtils;
import host.HostActivity;
import toolbar.ActionBarHelper;

/**
 * The top-level screen. It turns off the up arrow, hides the device name and collapses the toolbar
 * layout.
 */
public class HomeFragment extends Fragment {
	
    // Properties
    public View rootView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        if (f != null) {
            f.getString("param1");
            f.getString("param2");
        }
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        FileUtils.init();
        rootView = inflater.inflate(2131427398, container, false);

        // Specify used views
        recyclerView = rootView.findViewById(R.id.myrecyclerview);
        recyclerView.setHasFixedSize(true);
        h();
        layoutManager = new LinearLayoutManager(1);
        layoutManager.d1(1);
        recyclerView.setLayoutManager(layoutManager);

        LabsAdapter adapter = new LabsAdapter(h(), 1);     
        recyclerView.setAdapter(adapter);    
    
    	//Toolbar
        ActionBarHelper actionBar = ((HostActivity) h()).getActionBarHelper();
        if (actionBar != null) {
            // The up arrow is turned off here, while the other screens turn it on. Each screen
            // must set it for itself.
            actionBar.setDisplayHomeAsUpEnabled(false);  
            TextView titleText = h().findViewById(R.id.titleText);
            TextView deviceNameText = h().findViewById(R.id.deviceNameText);
            // GONE also frees the space. PhoneInfoFragment sets it back to VISIBLE, so each screen
            // must set this view explicitly.
            deviceNameText.setVisibility(View.GONE);
            TextView title = h().findViewById(butterknife.R.id.title);
            titleText.setText(2131820597);
            title.setText(2131820597);
            // Animations
            Animation anim_fade = AnimationUtils.loadAnimation(SamHelper.appContext, 2130772019);
            titleText.setAnimation(anim_fade);
            title.setAnimation(anim_fade);
        }

        BaseApplication.currentApplicationContext = "FragmentHome";

        //Toolbar
        SamHelper.activity.findViewById(butterknife.R.id.title).setVisibility(View.VISIBLE);
        LinearLayout toolbarLayout = h().findViewById(R.id.toolbar_layout);
        // INVISIBLE alone would still reserve space. Setting the height to 0 and calling
        // setLayoutParams collapses the layout.
        toolbarLayout.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.height = 0;
        toolbarLayout.setLayoutParams(layoutParams);
        
        // Cleared here. PhoneInfoFragment sets it to true only when it opens BarometerFragment.
        SamHelper.barometerBackEnabled = false;

        return rootView;
    }

}
