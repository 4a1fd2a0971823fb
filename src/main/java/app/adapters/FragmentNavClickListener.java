package app.adapters;

import android.view.View;

import com.calvomex.samhelper.fragments.FragmentLockLabs;
import app.ui.AppManagerFragment;
import app.ui.DisplaySettingsFragment;
import app.ui.PhoneInfoFragment;
import app.ui.ThemeHelperFragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.calvomex.samhelper.R;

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
                // The adapter context must be an AppCompatActivity, or this cast fails on click.
                FragmentManager supportFragmentManager = ((AppCompatActivity) this.host.context).getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // A new fragment instance is created on every click.
                transaction.replace(R.id.fragment_container, new ThemeHelperFragment());
                transaction.commit();
                break;
            case 1:
                FragmentManager supportFragmentManager2 = ((AppCompatActivity) this.host.context).getSupportFragmentManager();
                FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                transaction2.replace(R.id.fragment_container, new DisplaySettingsFragment());
                transaction2.commit();
                break;
            case 2:
                FragmentManager supportFragmentManager3 = ((AppCompatActivity) this.host.context).getSupportFragmentManager();
                FragmentTransaction transaction3 = supportFragmentManager3.beginTransaction();
                transaction3.replace(R.id.fragment_container, new FragmentLockLabs());
                transaction3.commit();
                break;
            case 3:
                FragmentManager supportFragmentManager4 = ((AppCompatActivity) this.host.context).getSupportFragmentManager();
                FragmentTransaction transaction4 = supportFragmentManager4.beginTransaction();
                transaction4.replace(R.id.fragment_container, new AppManagerFragment());
                transaction4.commit();
                break;
            default:
                FragmentManager supportFragmentManager5 = ((AppCompatActivity) this.host.context).getSupportFragmentManager();
                FragmentTransaction transaction5 = supportFragmentManager5.beginTransaction();
                transaction5.replace(R.id.fragment_container, new PhoneInfoFragment());
                transaction5.commit();
                break;
        }
    }
}
