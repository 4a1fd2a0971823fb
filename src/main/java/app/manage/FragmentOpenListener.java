/*
 * Click handler that replaces the fragment in a fixed container with a new PhoneInfoFragment and
 * commits; the host adapter's context must be an ActionBarHost, or the cast throws.
 */
package app.manage;

import android.view.View;

import support.FragmentHelper;
import app.about.PhoneInfoFragment;
import activity.ActionBarHost;

public final class FragmentOpenListener implements View.OnClickListener {
	public final ItemAdapter host;

	public FragmentOpenListener(ItemAdapter host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(((ActionBarHost) host.context).getSupportFragmentManager());
		transaction.replace(2131231072, new PhoneInfoFragment());
		transaction.commit();

	}
}
