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

import files.FileUtils;
import host.HostActivity;
import toolbar.ActionBarHelper;

/**
 * A static help screen. It sets the toolbar title with a fade and records "FragmentHelp". It
 * registers nothing, so there is nothing to release.
 */
public class HelpFragment extends Fragment {

    public View rootView;

    @Override
    public final void s() {
        E = true;
    }

    //Menu Item onSelect
    @Override
    public final boolean C(MenuItem item) {
        // Returns false for every item, so no menu selection is consumed here.
        item.getItemId();
        return false;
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
        // Clearing removes any items already in the menu, so this screen shows no options.
        menu.clear();
    }

    @Override
    public final View x(LayoutInflater inflater, final ViewGroup container) {
        FileUtils.init();
        rootView = inflater.inflate(2131427397, container, false);

        //Toolbar
        ActionBarHelper actionBar = ((HostActivity) h()).getActionBarHelper();
        // h() is cast to HostActivity, so hosting this fragment elsewhere throws
        // ClassCastException.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView titleText = h().findViewById(R.id.titleText);
            TextView title = h().findViewById(butterknife.R.id.title);
            titleText.setText(2131820679);
            title.setText(2131820679);
            // Animations
            Animation anim_fade = AnimationUtils.loadAnimation(SamHelper.appContext, 2130772019);
            titleText.setAnimation(anim_fade);
            title.setAnimation(anim_fade);
        }

        BaseApplication.currentApplicationContext = "FragmentHelp";

        return rootView;
    }
    
}
