package app.manage;

import android.view.View;

import app.about.FontsFragment;
import app.base.ActionBarHost;
import app.helper.FragmentHelper;

public final class ReplaceFragmentClickListener implements View.OnClickListener {
    public final MainAdapter adapter;

    public ReplaceFragmentClickListener(MainAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's context must be an ActionBarHost; any other context makes this cast
        // throw ClassCastException.
        androidx.fragment.app.FragmentTransaction transaction = FragmentHelper.beginTransaction(((ActionBarHost) adapter.context).getHostFragmentManager());
        transaction.replace(2131231072, new FontsFragment());
        transaction.commit();
    }
}
