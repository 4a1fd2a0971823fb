/*
 * Shows installed applications in a list that a search view can filter. loadApps posts
 * RecyclerView setup to the UI thread, rebuilds the static allApps and filteredApps lists from the
 * package manager, sorts them by label, and then sends what 1 to handler, which refreshes the
 * adapter and stops the refresh spinner. The static lists and adapter are shared with
 * SearchClickListener and ListUpdateHandler. onCreateView starts a background AppTask and
 * registers a package-change receiver, and onDestroyView removes both the receiver and the refresh
 * listener.
 */
package app.ui;

import static android.content.Context.INPUT_METHOD_SERVICE;
import static com.calvomex.samhelper.SamHelper.activity;
import static com.calvomex.samhelper.SamHelper.appContext;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SearchTextWatcher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SearchViewListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.AppListAdapter;
import models.AppItem;
import app.main.PackageChangeReceiver;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;

import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import app.util.AppHelper;

public class AppManagerFragment extends Fragment {
    /**
     * Mode 0 makes this handler act on the list-ready message that loadApps sends.
     */
    public final ListUpdateHandler handler = new ListUpdateHandler(0);
    /**
     * Raw lists of AppItem; allApps holds every installed application in label order, and
     * filteredApps is the view the adapter shows.
     */
    public static final ArrayList allApps = new ArrayList<>();
    public static final ArrayList filteredApps = new ArrayList<>();
    public static RecyclerView recyclerView;
    public static AppListAdapter adapter;
    public View rootView;
    public SearchView searchView;
    public static SwipeRefreshLayout swipeRefresh;
    public LinearLayoutManager layoutManager;
    public final PackageChangeReceiver receiver = new PackageChangeReceiver(1, this);

    public AppManagerFragment() {
    }

    /**
     * The runOnUiThread block may run after the list rebuild below has started or finished, so the
     * adapter can be created before or after filteredApps is filled; the handler's notify brings
     * it up to date either way.
     */
    public static void loadApps(AppManagerFragment fragment) {
        // The views are touched on the main thread only: a reload runs while the list is shown.
        activity.runOnUiThread(() -> {
            recyclerView = fragment.rootView.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            fragment.layoutManager = new LinearLayoutManager(fragment.getActivity());
            fragment.layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(fragment.layoutManager);
            adapter = new AppListAdapter(activity, filteredApps, 0);
            recyclerView.setAdapter(adapter);
        });
        // Both lists are emptied first, so a repeated load replaces the contents instead of
        // appending duplicates.
        allApps.clear();
        filteredApps.clear();
        // Flag 0 asks for installed applications without extra metadata; each one yields exactly
        // one AppItem holding its resolved label and package name.
        List<ApplicationInfo> packages = appContext.getPackageManager().getInstalledApplications(0);
        for (ApplicationInfo packageInfo : new ArrayList<>(packages)) {
            String label = activity.getPackageManager().getApplicationLabel(packageInfo).toString();
            String packageName = packageInfo.packageName;
            allApps.add(new AppItem(label, packageName));
        }
        // Sorting happens once on allApps, and filteredApps is copied from the sorted list, so
        // labels such as Zoom and Alarm come out as Alarm then Zoom.
        allApps.sort(new AppLabelComparator());
        filteredApps.addAll(allApps);
        // tells the handler that the list is ready
        Message message = new Message();
        // ListUpdateHandler in mode 0 acts only on what 1, and only while currentFragment still
        // equals FragmentAppManager.
        message.what = 1;
        fragment.handler.sendMessage(message);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem){
        // No item id is matched, and returning false lets other handlers process the selection.
        switch (menuItem.getItemId()){
            default:
                break;
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // Needed so onCreateOptionsMenu is called and the search action reaches the toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater){
        // Clears items left by other screens before inflating this fragment's menu.
        menu.clear();
        menuInflater.inflate(R.menu.app_manager_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.actionSearch);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSubmitButtonEnabled(true);
        // The search view's icon views are found by id so their drawables can be replaced below.
        ImageView search_button = searchView.findViewById(R.id.search_button);
        ImageView clearbtn = searchView.findViewById(R.id.search_close_btn);
        ImageView magIcon = searchView.findViewById(R.id.search_mag_icon);
        magIcon.setImageResource(R.drawable.ic_search_mag);
        search_button.setImageResource(R.drawable.ic_search_open);
        clearbtn.setImageResource(R.drawable.ic_search_close);
        // Key 0 on the close icon hides the keyboard, collapses the search and restores the full
        // list; key 1 on the magnifier hides the keyboard; key 2, when search opens, hides the
        // title.
        searchView.findViewById(R.id.search_close_btn).setOnClickListener(new SearchClickListener(this, 0));
        searchView.findViewById(R.id.search_mag_icon).setOnClickListener(new SearchClickListener(this, 1));
        searchView.setOnCloseListener(new SearchViewListener());
        searchView.setOnSearchClickListener(new SearchClickListener(this, 2));
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.addTextChangedListener(new SearchTextWatcher(2, this));
        // Mode 0 returns true for Enter key-down events and Home key codes, which stops the
        // field's own handling of them.
        searchEditText.setOnKeyListener(new EnterKeyListener(0, this));
        searchView.setOnQueryTextListener(new SearchViewListener());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        AppHelper.verifySignature();
        this.rootView = inflater.inflate(R.layout.list_screen, container, false);
        // getActivity() is cast to AppCompatActivity, and the titles change only when a support
        // action bar exists.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            TextView toolbar_title = getActivity().findViewById(R.id.titleText);
            TextView title = getActivity().findViewById(R.id.title);
            toolbar_title.setText(R.string.title_app_manager);
            title.setText(R.string.title_app_manager);
            Animation anim = AnimationUtils.loadAnimation(appContext, R.anim.fade_in);
            toolbar_title.setAnimation(anim);
            title.setAnimation(anim);
        }
        // ListUpdateHandler compares against this exact string before touching the adapter, so a
        // late load message does nothing once another screen has replaced it.
        BaseApplication.currentFragment = "FragmentAppManager";
        // Looked up on the activity rather than on rootView. The handler and onDestroyView() use this
        // static reference.
        swipeRefresh = activity.findViewById(R.id.swipe_layout);
        // Pulling the list down reloads it, as a package change does.
        swipeRefresh.setOnRefreshListener(() -> new Thread(new androidx.activity.AppTask(13, this)).start());
        // These broadcasts carry package: URIs, so the filter needs the package data scheme to
        // match them.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        // The spinner is shown before the first load and is cleared by ListUpdateHandler when the
        // list-ready message arrives.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setColorSchemeResources(R.color.color_highlight);
        // The first load uses the same task and a fresh thread, just as the refresh listener does.
        new Thread(new androidx.activity.AppTask(13, this)).start();
        appContext.registerReceiver(receiver, filter);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Must match the single registration made in onCreateView().
        appContext.unregisterReceiver(receiver);
        // Clearing the listener keeps a pull on the activity's shared refresh layout from starting
        // a load for this destroyed view.
        swipeRefresh.setOnRefreshListener(null);
        swipeRefresh.setRefreshing(false);
        // getCurrentFocus() returns null when no view has focus; the empty catch absorbs the
        // resulting exception so teardown still finishes.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }
}
