/*
 * Replaces the content of the act_profile container with a new ThemeHelperFragment on click.
 */
package app.manage;

import android.view.View;

import activity.ActionBarHost;
import app.about.ThemeHelperFragment;
import util.FragmentHelper;

public final class PageOneClickListener implements View.OnClickListener {
    public final ItemAdapter host;

    public PageOneClickListener(ItemAdapter itemAdapter) {
        this.host = itemAdapter;
    }

    @Override
    public final void onClick(View view) {
        // host.context must be an ActionBarHost, or this cast fails.
        androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(((ActionBarHost) this.host.context).getSupportFragmentManager());
        ThemeHelperFragment themeHelperFragment = new ThemeHelperFragment();
        transaction.replace(R.id.act_profile, themeHelperFragment);
        transaction.commit();
    }
}
