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

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import app.manage.MainAdapter;
import app.util.AppHelper;

/**
 * Screen that shows MainAdapter's entries in a vertical RecyclerView and sets the toolbar title.
 */
public class ThemeHelperFragment extends m_2 {
  public View rootView;

  public RecyclerView recyclerView;
  public LinearLayoutManager layoutManager;
  public MainAdapter adapter;
  
  @Override
  public final void C(Bundle savedInstanceState) {
    super.C(savedInstanceState);

    if (g != null) {
      g.getString("param1");
      g.getString("param2");
    }
    
    f0();
  }

  @Override
  public final void D(Menu menu, MenuInflater inflater) {
    menu.clear();
  }

  @Override
  public final View E(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    AppHelper.verifyAppIntegrity();

    rootView = inflater.inflate(R.layout.selector_overlay, container, false);

    // RecyclerView
    recyclerView = rootView.findViewById(R.id.recyclerView);
    // The list's own size does not change with adapter content, so item changes skip a full
    // relayout.
    recyclerView.setHasFixedSize(true);

    h();
    layoutManager = new LinearLayoutManager(1);
    ((LinearLayoutManager) layoutManager).l1(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

    adapter = new MainAdapter(h());

    recyclerView.setAdapter(adapter);

    // Set up the Toolbar
    d.e_2 activity = (d.e_2) h();
    d.a_2 actionBar = activity.s();
    if (actionBar != null) {
      actionBar.m(true);
      actionBar.o();

      // Both toolbar texts get the same string and share one Animation. This is skipped when there
      // is no action bar.
      TextView title = h().findViewById(R.id.tvTitle);
      TextView summary = h().findViewById(R.id.tvSummary);
      title.setText(R.string.title_theme_helper);
      summary.setText(R.string.title_theme_helper);

      Animation and = AnimationUtils.loadAnimation(SamHelper.context, R.anim.flip_right);
      title.setAnimation(and);
      summary.setAnimation(and);

    }

    // Overwritten on each view creation, so it names the screen built most recently.
    BaseApplication.current_fragment = "FragmentThemeHelper";

    return rootView;
  }

  @Override
  public final void z() {
    F = true;
  }
}
