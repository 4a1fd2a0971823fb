/*
 * Click handler that creates a fresh WallpapersFragment on every click, puts it in a fixed
 * container via replace and commits; the adapter's context must be an ActionBarHost.
 */
package app.manage;

import android.view.View;

import support.FragmentHelper;
import app.about.WallpapersFragment;
import activity.ActionBarHost;

public final class FragmentOpenListener5 implements View.OnClickListener {
	public final MainAdapter host;

	public FragmentOpenListener5(MainAdapter host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(((ActionBarHost) host.context).getSupportFragmentManager());
		transaction.replace(2131231072, new WallpapersFragment());
		transaction.commit();
	}
}
