/*
 * Shows the home screen as a vertical list backed by a LabsAdapter in mode 1, with no items list
 * of its own. onCreateView sets the home title with a fade-in, hides the up arrow and the device
 * name, and collapses toolbar_layout to zero height. It also resets the application-wide
 * barometerBackEnabled flag and records "FragmentHome". Unlike the other screens here, it does not
 * enable options menu callbacks.
 */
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import app.util.AppHelper;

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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppHelper.verifySignature();
        rootView = inflater.inflate(R.layout.list_screen, container, false);

        // Specify used views
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        LabsAdapter adapter = new LabsAdapter(getActivity(), 1);     
        recyclerView.setAdapter(adapter);    
    
    	//Toolbar
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // Home has no up arrow. Unlike the other screens, it does not call show(), so the bar
            // keeps whatever visibility it already had.
            actionBar.setDisplayHomeAsUpEnabled(false);  
            TextView titleText = getActivity().findViewById(R.id.titleText);
            TextView deviceNameText = getActivity().findViewById(R.id.deviceNameText);
            // This view belongs to the activity and persists across fragment swaps. Home hides it,
            // and PhoneInfoFragment makes it visible again.
            deviceNameText.setVisibility(View.GONE);
            TextView title = getActivity().findViewById(R.id.title);
            titleText.setText(R.string.title_home);
            title.setText(R.string.title_home);
            // Animations
            Animation anim_fade = AnimationUtils.loadAnimation(SamHelper.appContext, R.anim.fade_in);
            titleText.setAnimation(anim_fade);
            title.setAnimation(anim_fade);
        }

        BaseApplication.currentFragment = "FragmentHome";

        //Toolbar
        SamHelper.activity.findViewById(R.id.title).setVisibility(View.VISIBLE);
        LinearLayout toolbarLayout = getActivity().findViewById(R.id.toolbar_layout);
        // INVISIBLE still takes layout space, so the height is also set to 0 to collapse the view.
        // setLayoutParams is needed for the new height to take effect. The cast requires
        // toolbar_layout's parent to be a LinearLayout.
        toolbarLayout.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.height = 0;
        toolbarLayout.setLayoutParams(layoutParams);
        
        // Reset on every home visit. PhoneInfoFragment sets it to true only when it opens the
        // barometer screen.
        SamHelper.barometerBackEnabled = false;

        return rootView;
    }

}
