/*
 * Swaps the screen shown in the activity's fragment container when a LabsAdapter entry is clicked.
 * The mode fixed at construction picks the screen: 0 theme helper, 1 display settings, 2 lock
 * labs, 3 app manager, and any other value phone info. Each click builds a new fragment instance
 * and replaces whatever is in R.id.fragment_container through the support fragment manager of the
 * adapter's context.
 */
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
                FragmentManager themeHelperFragmentManager = ((AppCompatActivity) this.host.context).getSupportFragmentManager();
                FragmentTransaction themeHelperTransaction = themeHelperFragmentManager.beginTransaction();
                // replace removes any fragment currently in the container before adding the new
                // one; no back-stack entry is added, so Back does not return to the previous
                // screen.
                themeHelperTransaction.replace(R.id.fragment_container, new ThemeHelperFragment());
                // commit schedules the transaction to run later on the main thread; committing
                // after the activity has saved its state throws IllegalStateException.
                themeHelperTransaction.commit();
                break;
            case 1:
                // Cases 1 to 3 and the default repeat the same three steps, changing only the
                // fragment class.
                FragmentManager displayFragmentManager = ((AppCompatActivity) this.host.context).getSupportFragmentManager();
                FragmentTransaction displayTransaction = displayFragmentManager.beginTransaction();
                displayTransaction.replace(R.id.fragment_container, new DisplaySettingsFragment());
                displayTransaction.commit();
                break;
            case 2:
                FragmentManager labsFragmentManager = ((AppCompatActivity) this.host.context).getSupportFragmentManager();
                FragmentTransaction labsTransaction = labsFragmentManager.beginTransaction();
                labsTransaction.replace(R.id.fragment_container, new FragmentLockLabs());
                labsTransaction.commit();
                break;
            case 3:
                FragmentManager appManagerFragmentManager = ((AppCompatActivity) this.host.context).getSupportFragmentManager();
                FragmentTransaction appManagerTransaction = appManagerFragmentManager.beginTransaction();
                appManagerTransaction.replace(R.id.fragment_container, new AppManagerFragment());
                appManagerTransaction.commit();
                break;
            default:
                FragmentManager phoneInfoFragmentManager = ((AppCompatActivity) this.host.context).getSupportFragmentManager();
                FragmentTransaction phoneInfoTransaction = phoneInfoFragmentManager.beginTransaction();
                phoneInfoTransaction.replace(R.id.fragment_container, new PhoneInfoFragment());
                phoneInfoTransaction.commit();
                break;
        }
    }
}
