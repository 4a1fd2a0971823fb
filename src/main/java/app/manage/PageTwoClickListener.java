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
        // Opens RefreshRateFragment in the act_profile container. host.context must be an
        // ActionBarHost, or the cast throws ClassCastException.
        androidx.fragment.app.a_2 transaction = FragmentHelper.beginTransaction(((ActionBarHost) this.host.context).getSupportFragmentManager());
        RefreshRateFragment settingActivity = new RefreshRateFragment();
        transaction.d(R.id.act_profile, settingActivity);
        transaction.g();
    }
}
