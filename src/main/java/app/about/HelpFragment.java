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

import androidx.fragment.app.m_2;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import app.util.AppHelper;

public class HelpFragment extends m_2 {
	public View rootView;

	@Override
	public final void C(final Bundle savedInstanceState) {
		super.C(savedInstanceState);
		if (this.g != null) {
			String argument1 = this.g.getString("param1");
			String argument2 = this.g.getString("param2");
		}

		f0();
	}

	@Override
	public final View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppHelper.verifyAppIntegrity();
		rootView = inflater.inflate(R.layout.fragment_help, container, false);

		// With no bar, the page titles keep whatever the previous screen set.
		d.a_2 tb = ((d.e_2) h()).s();
		if (tb != null) {
			tb.m(true);
			tb.o();
			TextView titleText = h().findViewById(R.id.txt_pagetitle);
			TextView titleTextCtl = h().findViewById(R.id.txt_pagetitlectl);
			titleText.setText(R.string.action_help);
			titleTextCtl.setText(R.string.action_help);
			Animation textFadeInAnimation = AnimationUtils.loadAnimation(SamHelper.context, com.calvomex.samhelper.R.anim.fade);
			titleText.setAnimation(textFadeInAnimation);
			titleTextCtl.setAnimation(textFadeInAnimation);
		}
		// The tag is overwritten each time this view is built, so it always names the last page
		// created.
		BaseApplication.currentFragment = "FragmentHelp";

		return rootView;
	}

	@Override
	public final void z() {this.F = true;}

	@Override
	public final void D(Menu menu, MenuInflater inflater) {
		// This drops any items other pages added, so this page shows an empty menu.
		menu.clear();
	}

	@Override
	public final boolean K(MenuItem item) {
		// No item is ever consumed here.
		int id = item.getItemId();
		return false;
	}
}
