package app.adapters;

import android.view.View;

import activities.HostActivity;
import com.calvomex.samhelper.fragments.FragmentLockLabs;
import app.ui.AppManagerFragment;
import app.ui.DisplaySettingsFragment;
import app.ui.PhoneInfoFragment;
import app.ui.ThemeHelperFragment;

/**
 * Opens one screen per mode: 0 ThemeHelperFragment, 1 DisplaySettingsFragment, 2 FragmentLockLabs,
 * 3 AppManagerFragment, and any other value PhoneInfoFragment.
 */
public final class FragmentNavClickListener implements View.OnClickListener {

    // Selects which fragment this listener opens
    public final int mode;
    public final LabsAdapter host;

    public FragmentNavClickListener(LabsAdapter labsAdapter, int mode) {
        this.mode = mode;
        this.host = labsAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The adapter context must be a HostActivity, or this cast fails on click.
                androidx.fragment.app.l0_2 supportFragmentManager = ((HostActivity) this.host.context).getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = androidx.activity.result.d_2.g(supportFragmentManager, supportFragmentManager);
                // A new fragment instance is created on every click.
                transaction.j(new ThemeHelperFragment());
                transaction.d(false);
                break;
            case 1:
                androidx.fragment.app.l0_2 supportFragmentManager2 = ((HostActivity) this.host.context).getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction2 = androidx.activity.result.d_2.g(supportFragmentManager2, supportFragmentManager2);
                transaction2.j(new DisplaySettingsFragment());
                transaction2.d(false);
                break;
            case 2:
                androidx.fragment.app.l0_2 supportFragmentManager3 = ((HostActivity) this.host.context).getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction3 = androidx.activity.result.d_2.g(supportFragmentManager3, supportFragmentManager3);
                transaction3.j(new FragmentLockLabs());
                transaction3.d(false);
                break;
            case 3:
                androidx.fragment.app.l0_2 supportFragmentManager4 = ((HostActivity) this.host.context).getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction4 = androidx.activity.result.d_2.g(supportFragmentManager4, supportFragmentManager4);
                transaction4.j(new AppManagerFragment());
                transaction4.d(false);
                break;
            default:
                androidx.fragment.app.l0_2 supportFragmentManager5 = ((HostActivity) this.host.context).getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction5 = androidx.activity.result.d_2.g(supportFragmentManager5, supportFragmentManager5);
                transaction5.j(new PhoneInfoFragment());
                transaction5.d(false);
                break;
        }
    }
}
