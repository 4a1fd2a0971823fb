package app.manage;

import android.view.View;

import app.about.FontsFragment;
import app.base.ActionBarHost;
import app.helper.FragmentHelper;

public final class ReplaceFragmentClickListener implements View.OnClickListener {
    public final MainAdapter fragment;

    public ReplaceFragmentClickListener(MainAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The host fragment's context must be an ActionBarHost; any other context makes this cast
        // throw ClassCastException.
        androidx.fragment.app.a_2 t = FragmentHelper.beginTransaction(((ActionBarHost) fragment.context).getHostFragmentManager());
        t.d(2131231072, new FontsFragment());
        t.g();
    }
}
