/*
 * Replaces the content of the act_profile container with a new RefreshRateFragment on click.
 */
package app.manage;

import android.view.View;

import activity.ActionBarHost;
import app.about.RefreshRateFragment;
import util.FragmentHelper;

public final class PageTwoClickListener implements View.OnClickListener {
    public final ItemAdapter host;

    public PageTwoClickListener(ItemAdapter itemAdapter) {
        this.host = itemAdapter;
    }

    @Override
    public final void onClick(View view) {
        // host.context must be an ActionBarHost, or this cast fails.
        androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(((ActionBarHost) this.host.context).getSupportFragmentManager());
        RefreshRateFragment refreshRateFragment = new RefreshRateFragment();
        transaction.replace(R.id.act_profile, refreshRateFragment);
        transaction.commit();
    }
}
