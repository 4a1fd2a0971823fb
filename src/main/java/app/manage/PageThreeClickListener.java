/*
 * Replaces the content of the act_profile container with a new LockLabsFragment on click.
 */
package app.manage;

import android.view.View;

import activity.ActionBarHost;
import app.about.LockLabsFragment;
import util.FragmentHelper;

public final class PageThreeClickListener implements View.OnClickListener {
    public final ItemAdapter host;

    public PageThreeClickListener(ItemAdapter itemAdapter) {
        this.host = itemAdapter;
    }

    @Override
    public final void onClick(View view) {
        // host.context must be an ActionBarHost, or this cast fails.
        androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(((ActionBarHost) this.host.context).getSupportFragmentManager());
        LockLabsFragment lockLabsFragment = new LockLabsFragment();
        transaction.replace(R.id.act_profile, lockLabsFragment);
        transaction.commit();
    }
}
