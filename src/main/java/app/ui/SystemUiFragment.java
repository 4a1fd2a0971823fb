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
import appbar.ActionBarHelper;
import compat.HostActivity;
import device.DeviceUtils;
import files.FileUtils;
import model.AppEntry;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.SamHelper;

import java.util.ArrayList;
import java.util.Objects;

public class SystemUiFragment extends androidx.fragment.app.r_2 {

    public View rootView;
    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    /**
     * Static lists shared by every instance, cleared and refilled on each view creation.
     * allowedList ends up as the adapter's data.
     */
    public static final ArrayList allowedList = new ArrayList<>();
    public static final ArrayList blockedList = new ArrayList<>();

    /**
     * Linear scan by package name. Objects.equals makes a null name match an entry whose name is
     * null.
     */
    public static boolean containsEntry(ArrayList list, String str) {
        for (AppEntry entry : (ArrayList<AppEntry>) list) {
            if (Objects.equals(entry.packageName, str)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void s() {
        E = true;
    }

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
    }

    // Adds every listed name that is not shown yet as an extra entry.
    private void fillBlockedList(String str, String placeholder) {
        ArrayList names = DeviceUtils.split(str, ",");
        // ArrayList.remove drops only the first occurrence of each value.
        names.remove(placeholder);
        names.remove("");
        for (String entry : (ArrayList<String>) names) {
            // Names already known or already added are skipped, so a name found in both sources is
            // added once.
            if (!containsEntry(allowedList, entry) && !containsEntry(blockedList, entry)) {
                blockedList.add(new AppEntry(entry, ""));
            }
        }
    }

    private void rebuildBlacklistString() {
        StringBuilder sb = new StringBuilder();
        for (AppEntry entry : (ArrayList<AppEntry>) blockedList) {
            // A comma goes only between names: [b, c] is stored as "b,c", and an empty list as "".
            if (!String.valueOf(sb).isEmpty()) {
                sb.append(",");
            }
            sb.append(entry.packageName);
        }
        DeviceUtils.putPref(SamHelper.appContext, "icon_blacklist", sb.toString());
    }

    @Override
    public final View x(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        FileUtils.prepare();
        rootView = layoutInflater.inflate(2131427398, viewGroup, false);
        allowedList.clear();
        blockedList.clear();
        SettingsList settingsList = new SettingsList(this);
        allowedList.addAll(new ArrayList(settingsList));
        // With no preference, "test" comes back and is dropped as the placeholder, so nothing is
        // added. The "null" placeholder does the same for the system setting.
        fillBlockedList((String) DeviceUtils.getPref(SamHelper.appContext, "icon_blacklist", "test"), "test");
        fillBlockedList(DeviceUtils.readSetting("icon_blacklist"), "null");
        // This must run after both merges so the stored preference holds names from both sources.
        // Example: pref "a,b", setting "b,c", with "a" already known, is stored as "b,c".
        rebuildBlacklistString();
        // Appended last, so the extra entries follow the known ones.
        allowedList.addAll(blockedList);
        recyclerView = (RecyclerView) rootView.findViewById(2131231222);
        recyclerView.setHasFixedSize(true);

        h();
        layoutManager = new LinearLayoutManager(1);
        layoutManager.d1(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        AppListAdapter adapter = new AppListAdapter(h(), allowedList, 4);
        recyclerView.setAdapter(adapter);

        ActionBarHelper actionBar = ((HostActivity) (h())).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeShown(true);
            actionBar.refresh();
            TextView title = (TextView) h().findViewById(2131230964);
            TextView subtitle = (TextView) h().findViewById(2131230962);
            // The subtitle is hidden even though it gets text below.
            subtitle.setVisibility(View.GONE);
            TextView title2 = (TextView) h().findViewById(butterknife.R.id.title);
            title.setText(2131820918);
            subtitle.setText(DeviceUtils.readValue("device_name"));
            title2.setText(2131820918);
            Animation anim = AnimationUtils.loadAnimation(SamHelper.appContext, 2130772019);
            title.setAnimation(anim);
            title2.setAnimation(anim);
        }
        LinearLayout linearLayout = (LinearLayout) h().findViewById(2131230960);
        // INVISIBLE alone would keep its space. Zero height removes it, and setLayoutParams makes
        // the changed params take effect.
        linearLayout.setVisibility(View.INVISIBLE);
        ((LinearLayout.LayoutParams)linearLayout.getLayoutParams()).height = 0;

        linearLayout.setLayoutParams(linearLayout.getLayoutParams());
        SamHelper.barometerBackEnabled = false;
        BaseApplication.currentFragment = "FragmentSystemUI";

        DeviceUtils.applyState(DeviceUtils.getState());
        return rootView;
    }
}
