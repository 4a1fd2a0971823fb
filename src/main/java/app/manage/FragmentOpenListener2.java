/*
 * Click handler for the theme list's image card that replaces the fragment in a fixed container
 * with a new BarometerFragment; the adapter's context must be an ActionBarHost, or the cast
 * throws.
 */
package app.manage;

import android.view.View;

import support.FragmentHelper;
import app.about.BarometerFragment;
import activity.ActionBarHost;

public final class FragmentOpenListener2 implements View.OnClickListener {
    
	public final ThemeListAdapter host;

	public FragmentOpenListener2(ThemeListAdapter host) {
		this.host = host;
	}

    @Override
	public final void onClick(View view) {
		androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(((ActionBarHost) host.context).getSupportFragmentManager());
		transaction.replace(2131231072, new BarometerFragment());
		transaction.commit();
	}
}
