/*
 * Shows a vertical list whose rows come from LabsAdapter with mode 3, and sets the action bar
 * title to the terminal title. It also adds a menu item that opens the entry dialog from
 * ShapeDialogs. The menu is cleared and refilled from R.menu.terminal_menu each time it is
 * created, so only this screen's items appear.
 */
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

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.utils.ShapeDialogs;
import androidx.fragment.app.Fragment;
import com.calvomex.samhelper.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import app.util.AppHelper;

public class ShizukuTerminalFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            getArguments().getString("param2");
        }
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called on this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.terminal_menu, menu);
        // The item is made visible in code, whatever the menu XML declares.
        menu.findItem(R.id.add_shell_entry).setVisible(true);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if(menuItem.getItemId() ==  R.id.add_shell_entry){
            // The dialog is shown on the shared SamHelper.activity reference, not on this
            // fragment's getActivity().
            ShapeDialogs.showEntryDialog(SamHelper.activity, -1);
        }
        // False is returned even after the dialog opens, so other handlers still see the
        // selection.
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        AppHelper.verifySignature();
        rootView = layoutInflater.inflate(R.layout.list_screen, viewGroup, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Fixed size tells RecyclerView that adapter changes do not alter the list's own
        // dimensions, which saves layout passes.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        LabsAdapter adapter = new LabsAdapter(getActivity(), 3);
        recyclerView.setAdapter(adapter);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView title = getActivity().findViewById(R.id.titleText);
            TextView title2 = getActivity().findViewById(R.id.title);
            title.setText(R.string.title_terminal);
            title2.setText(R.string.title_terminal);
            Animation anim = AnimationUtils.loadAnimation(SamHelper.appContext, R.anim.fade_in);
            title.setAnimation(anim);
            title2.setAnimation(anim);
        }
        // Marks this screen as current in the static BaseApplication field.
        BaseApplication.currentFragment = "FragmentShizukuTerminal";
        return rootView;
    }
}
