/*
 * Builds the home screen: a vertical RecyclerView filled by an ItemAdapter bound to the host
 * activity. onCreateView also resets the shared activity chrome. It hides the up arrow, shows the
 * app name in the title labels, removes the title value label from layout, and hides the seek bar
 * strip at the bottom, collapsing it to zero height. It then records its tag in
 * BaseApplication.currentFragment and clears SamHelper.backToBarometer, static state shared
 * through those fields.
 */
package app.about;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import app.manage.ItemAdapter;

import app.util.AppHelper;

public class HomeFragment extends Fragment {
	public ItemAdapter adapter;
	public RecyclerView recyclerView;
	public View rootView;
	public LinearLayoutManager layoutManager;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.mArguments != null) {
			String argument1 = this.mArguments.getString("param1");
			String argument2 = this.mArguments.getString("param2");
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppHelper.verifyAppIntegrity();
		rootView = inflater.inflate(R.layout.fragment_list, container, false);
		recyclerView = rootView.findViewById(R.id.list);
		// setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
		// size, so it can skip a full relayout on them.
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ItemAdapter(this.getActivity());
		recyclerView.setAdapter(adapter);
		// The cast assumes the host is an AppCompatActivity; any other host throws
		// ClassCastException.
		androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) this.getActivity()).getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(false);
			TextView titleText = this.getActivity().findViewById(R.id.txt_pagetitle);
			TextView titleValueText = this.getActivity().findViewById(R.id.txt_pagetitlevalue);
			// GONE, unlike INVISIBLE, removes the value label from layout so it takes no space in
			// the title area.
			titleValueText.setVisibility(View.GONE);
			TextView titleTextCtl = this.getActivity().findViewById(R.id.txt_pagetitlectl);
			titleText.setText(R.string.appname);
			titleTextCtl.setText(R.string.appname);
			Animation textFadeInAnimation = AnimationUtils.loadAnimation(SamHelper.context, com.calvomex.samhelper.R.anim.fade);
			titleText.setAnimation(textFadeInAnimation);
			titleTextCtl.setAnimation(textFadeInAnimation);
		}
		BaseApplication.currentFragment = "FragmentHome";
		LinearLayout bottomLayout = getActivity().findViewById(R.id.seekBarLayout);
		// INVISIBLE alone would still reserve the strip's height, so the next lines also set its
		// height to 0.
		bottomLayout.setVisibility(View.INVISIBLE);
		// This cast requires the strip's parent to be a LinearLayout, since a view's layout params
		// are of its parent's type; any other parent throws ClassCastException.
		LinearLayout.LayoutParams bottomParam = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
		bottomParam.height = 0;
		bottomLayout.setLayoutParams(bottomParam);
		SamHelper.backToBarometer = false;
		return rootView;
	}
}
