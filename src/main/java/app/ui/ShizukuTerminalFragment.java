package app.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.LabsAdapter;
import appbar.ActionBarHelper;
import compat.HostActivity;
import files.FileUtils;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ShapeDialogs;

/**
 * Screen listing LabsAdapter entries in mode 3, with one menu item that opens the entry dialog.
 */
public class ShizukuTerminalFragment extends androidx.fragment.app.r_2 {

    public View rootView;
    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    @Override
    public final void v(Bundle bundle) {
        super.v(bundle);
        BaseBundle arguments = this.f;
        if (arguments != null) {
            arguments.getString("param1");
            this.f.getString("param2");
        }
        S();
    }

    @Override
    public final void w(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        // The menu is cleared before inflating so repeated calls do not stack duplicate items.
        menuInflater.inflate(2131558406, menu);
        menu.findItem(2131231112).setVisible(true);

    }

    @Override
    public final boolean C(MenuItem menuItem) {
        // Only this item reacts, opening the dialog with -1. The method returns false in every
        // case.
        if(menuItem.getItemId() ==  2131231112){
            ShapeDialogs.showEntryDialog(SamHelper.activity, -1);
        }
        return false;
    }

    @Override
    public final View x(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        FileUtils.prepare();
        rootView = layoutInflater.inflate(2131427398, viewGroup, false);
        recyclerView = (RecyclerView) rootView.findViewById(2131231222);
        // Tells RecyclerView that adapter changes never alter its own size.
        recyclerView.setHasFixedSize(true);

        h();
        layoutManager = new LinearLayoutManager(1);
        layoutManager.d1(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        LabsAdapter adapter = new LabsAdapter(h(), 3);
        recyclerView.setAdapter(adapter);

        // The titles are only set when the host has an action bar; otherwise they are left as they
        // are.
        ActionBarHelper actionBar = ((HostActivity) (h())).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeShown(true);
            actionBar.refresh();
            TextView title = (TextView) h().findViewById(2131230964);
            TextView title2 = (TextView) h().findViewById(butterknife.R.id.title);
            title.setText(2131820788);
            title2.setText(2131820788);
            Animation anim = AnimationUtils.loadAnimation(SamHelper.appContext, 2130772019);
            title.setAnimation(anim);
            title2.setAnimation(anim);
        }
        // Records this screen as the current one in shared state.
        BaseApplication.currentFragment = "FragmentShizukuTerminal";
        return rootView;
    }
}
