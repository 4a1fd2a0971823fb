/*
 * Shows a vertical RecyclerView backed by MainAdapter under a retitled host toolbar. onCreate
 * enables the options menu only so that onCreateOptionsMenu can clear it. onCreateView builds the
 * list and the title, then records the screen name in BaseApplication.current_fragment.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import app.manage.MainAdapter;
import app.util.AppHelper;

public class ThemeHelperFragment extends Fragment {
  public View rootView;

  public RecyclerView recyclerView;
  public LinearLayoutManager layoutManager;
  public MainAdapter adapter;
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (mArguments != null) {
      mArguments.getString("param1");
      mArguments.getString("param2");
    }
    
    setHasOptionsMenu(true);
  }

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing the menu hides every host menu entry while this screen is shown.
    menu.clear();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    AppHelper.verifyAppIntegrity();

    rootView = inflater.inflate(R.layout.selector_overlay, container, false);

    // RecyclerView
    recyclerView = rootView.findViewById(R.id.recyclerView);
    // With a fixed size, RecyclerView can skip re-measuring itself when the adapter contents
    // change.
    recyclerView.setHasFixedSize(true);

    getActivity();
    layoutManager = new LinearLayoutManager(1);
    ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
    // The layout manager must be set before the adapter's rows can be laid out.
    recyclerView.setLayoutManager(layoutManager);

    // The adapter is built from the host activity alone; no list is passed in.
    adapter = new MainAdapter(getActivity());

    recyclerView.setAdapter(adapter);

    // Set up the Toolbar
    androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
    // The cast throws if the host is not an AppCompatActivity. When there is no action bar, the
    // activity's title views stay unchanged.
    androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.show();

      TextView title = getActivity().findViewById(R.id.tvTitle);
      TextView summary = getActivity().findViewById(R.id.tvSummary);
      title.setText(R.string.title_theme_helper);
      summary.setText(R.string.title_theme_helper);

      Animation animation = AnimationUtils.loadAnimation(SamHelper.context, R.anim.flip_right);
      title.setAnimation(animation);
      summary.setAnimation(animation);

    }

    BaseApplication.current_fragment = "FragmentThemeHelper";

    return rootView;
  }

  @Override
  public final void onDestroy() {
    // Setting mCalled satisfies the fragment manager's check after onDestroy, which throws
    // SuperNotCalledException when the flag is false.
    mCalled = true;
  }
}
