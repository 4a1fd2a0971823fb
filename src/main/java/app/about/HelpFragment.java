/*
 * Shows the help screen. onCreateView inflates the help layout, turns on the up arrow, and sets
 * both title labels in the host activity to the help string with a fade. It also records this
 * screen's tag in BaseApplication.currentFragment. Options are enabled only so that
 * onCreateOptionsMenu can empty the menu, and no item is handled here.
 */
package app.about;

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

import app.util.AppHelper;

public class HelpFragment extends Fragment {
	public View rootView;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.mArguments != null) {
			String argument1 = this.mArguments.getString("param1");
			String argument2 = this.mArguments.getString("param2");
		}

		// Without this call onCreateOptionsMenu would not run, and the host activity's menu items
		// would stay visible on this screen.
		setHasOptionsMenu(true);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppHelper.verifyAppIntegrity();
		rootView = inflater.inflate(R.layout.fragment_help, container, false);

		// The cast assumes the host is an AppCompatActivity; any other host throws
		// ClassCastException here.
		androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.show();
			// The title labels belong to the activity layout, not to rootView, so they are looked
			// up through getActivity().
			TextView titleText = getActivity().findViewById(R.id.txt_pagetitle);
			TextView titleTextCtl = getActivity().findViewById(R.id.txt_pagetitlectl);
			titleText.setText(R.string.action_help);
			titleTextCtl.setText(R.string.action_help);
			// One Animation object is shared by both labels, so they fade in together.
			Animation textFadeInAnimation = AnimationUtils.loadAnimation(SamHelper.context, com.calvomex.samhelper.R.anim.fade);
			titleText.setAnimation(textFadeInAnimation);
			titleTextCtl.setAnimation(textFadeInAnimation);
		}
		BaseApplication.currentFragment = "FragmentHelp";

		return rootView;
	}

	@Override
	public final void onDestroy() {this.mCalled = true;}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Returning false reports every item as unhandled by this fragment.
		return false;
	}
}
