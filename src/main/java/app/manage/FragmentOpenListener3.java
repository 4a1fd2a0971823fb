/*
 * Click handler that creates a fresh ThemesFragment on every click, puts it in a fixed container
 * via replace and commits; the adapter's context must be an ActionBarHost.
 */
package app.manage;

import android.view.View;

import support.FragmentHelper;
import app.about.ThemesFragment;
import activity.ActionBarHost;

public final class FragmentOpenListener3 implements View.OnClickListener {
	public final MainAdapter host;

	public FragmentOpenListener3(MainAdapter host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(((ActionBarHost) host.context).getSupportFragmentManager());
		transaction.replace(2131231072, new ThemesFragment());
		transaction.commit();
	}
}
