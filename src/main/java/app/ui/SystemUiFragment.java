/*
 * Builds the status bar icon screen as a list of the SettingsList entries plus extra names found
 * in the stored "icon_blacklist" preference and the secure setting of the same name. Two static
 * lists hold the rows and are cleared and refilled on every onCreateView. The extras are merged
 * without duplicates, written back to the preference as one comma-joined string, and appended to
 * the list shown by AppListAdapter. The activity's toolbar is collapsed while this screen shows.
 */
package app.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppListAdapter;
import device.DeviceUtils;
import app.items.IconItem;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.SamHelper;

import java.util.ArrayList;
import java.util.Objects;
import androidx.fragment.app.Fragment;
import com.calvomex.samhelper.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import app.util.AppHelper;
import app.dialog.actions.PrefsHelper;

public class SystemUiFragment extends Fragment {

    public View rootView;
    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    /**
     * Being static, these lists outlive any one view and are visible to other code; onCreateView
     * clears both before refilling them.
     */
    public static final ArrayList allowedList = new ArrayList<>();
    public static final ArrayList blockedList = new ArrayList<>();

    /**
     * Scans the whole list comparing keys with Objects.equals, so a null key matches an entry
     * whose key is null.
     */
    public static boolean containsEntry(ArrayList list, String key) {
        for (IconItem entry : (ArrayList<IconItem>) list) {
            if (Objects.equals(entry.key, key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            getArguments().getString("param2");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
    }

    // Adds every listed name that is not shown yet as an extra entry.
    private void fillBlockedList(String joinedNames, String placeholder) {
        ArrayList names = DeviceUtils.split(joinedNames, ",");
        // Drops the placeholder string and an empty name before matching, for example the "test"
        // default returned when the preference is unset.
        names.remove(placeholder);
        names.remove("");
        for (String entry : (ArrayList<String>) names) {
            // Checking both lists means a name already shown, or already added from the other
            // source, is added once; "wifi" in both sources yields one entry.
            if (!containsEntry(allowedList, entry) && !containsEntry(blockedList, entry)) {
                blockedList.add(new IconItem(entry, ""));
            }
        }
    }

    private void rebuildBlacklistString() {
        StringBuilder sb = new StringBuilder();
        for (IconItem entry : (ArrayList<IconItem>) blockedList) {
            // Commas go only between keys, so keys "wifi" and "alarm" give "wifi,alarm", and an
            // empty list stores "".
            if (!String.valueOf(sb).isEmpty()) {
                sb.append(",");
            }
            sb.append(entry.key);
        }
        PrefsHelper.put(SamHelper.appContext, "icon_blacklist", sb.toString());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        AppHelper.verifySignature();
        rootView = layoutInflater.inflate(R.layout.list_screen, viewGroup, false);
        // Clearing first keeps repeated view creation from stacking duplicate rows in the static
        // lists.
        allowedList.clear();
        blockedList.clear();
        SettingsList settingsList = new SettingsList(this);
        allowedList.addAll(new ArrayList(settingsList));
        // The preference is read before the secure setting, so its names come first among the
        // extras.
        fillBlockedList((String) PrefsHelper.get(SamHelper.appContext, "icon_blacklist", "test"), "test");
        fillBlockedList(DeviceUtils.getSecureSetting("icon_blacklist"), "null");
        // Stores the merged extras, so names found only in the secure setting are kept in the
        // preference too.
        rebuildBlacklistString();
        // From here allowedList holds the SettingsList entries followed by the extras, while
        // blockedList still holds only the extras.
        allowedList.addAll(blockedList);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        AppListAdapter adapter = new AppListAdapter(getActivity(), allowedList, 4);
        recyclerView.setAdapter(adapter);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView title = getActivity().findViewById(R.id.titleText);
            TextView subtitle = getActivity().findViewById(R.id.deviceNameText);
            // The subtitle is hidden, yet it is still given the device name from the global
            // setting.
            subtitle.setVisibility(View.GONE);
            TextView title2 = getActivity().findViewById(R.id.title);
            title.setText(R.string.display_status_bar);
            subtitle.setText(DeviceUtils.getGlobalSetting("device_name"));
            title2.setText(R.string.display_status_bar);
            Animation anim = AnimationUtils.loadAnimation(SamHelper.appContext, R.anim.fade_in);
            title.setAnimation(anim);
            title2.setAnimation(anim);
        }
        LinearLayout toolbarLayout = getActivity().findViewById(R.id.toolbar_layout);
        // INVISIBLE alone still reserves space. Setting the height to 0 collapses the toolbar, and
        // setLayoutParams re-applies the changed params so the layout updates.
        toolbarLayout.setVisibility(View.INVISIBLE);
        ((LinearLayout.LayoutParams)toolbarLayout.getLayoutParams()).height = 0;

        toolbarLayout.setLayoutParams(toolbarLayout.getLayoutParams());
        SamHelper.barometerBackEnabled = false;
        BaseApplication.currentFragment = "FragmentSystemUI";

        DeviceUtils.setIconBlacklist(DeviceUtils.getIconBlacklist());
        return rootView;
    }
}
