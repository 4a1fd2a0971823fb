/*
 * Shows a static help layout with no list or data loading. onCreateView inflates help_screen,
 * turns on the up button, sets the toolbar title to the help string with a fade-in, and records
 * "FragmentHelp" as the current fragment. The options menu is enabled only so onCreateOptionsMenu
 * can clear it, which leaves this screen with no menu items.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import app.util.AppHelper;

public class HelpFragment extends Fragment {

    public View rootView;

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    //Menu Item onSelect
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for every item, so each selection carries on to the activity's own
        // handling.
        item.getItemId();
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        AppHelper.verifySignature();
        rootView = inflater.inflate(R.layout.help_screen, container, false);

        //Toolbar
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // getActivity() is cast to AppCompatActivity, so hosting this fragment elsewhere throws
        // ClassCastException.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView titleText = getActivity().findViewById(R.id.titleText);
            TextView title = getActivity().findViewById(R.id.title);
            titleText.setText(R.string.title_help);
            title.setText(R.string.title_help);
            // Animations
            Animation anim_fade = AnimationUtils.loadAnimation(SamHelper.appContext, R.anim.fade_in);
            titleText.setAnimation(anim_fade);
            title.setAnimation(anim_fade);
        }

        // Other code reading the shared currentFragment field sees this value while the help
        // screen is up.
        BaseApplication.currentFragment = "FragmentHelp";

        return rootView;
    }
    
}
