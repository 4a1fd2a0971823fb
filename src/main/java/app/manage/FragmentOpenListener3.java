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
		// host.context must be an ActionBarHost, or this cast throws ClassCastException.
		androidx.fragment.app.a_2 transaction = FragmentHelper.beginTransaction(((ActionBarHost) host.context).getSupportFragmentManager());
		// Opens a new ThemesFragment on every click.
		transaction.d(2131231072, new ThemesFragment());
		transaction.g();
	}
}
