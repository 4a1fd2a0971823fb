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

import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import app.manage.ItemAdapter;

import app.util.AppHelper;

public class HomeFragment extends m_2 {
	public ItemAdapter adapter;
	public RecyclerView recyclerView;
	public View rootView;
	public LinearLayoutManager layoutManager;

	@Override
	public final void C(final Bundle savedInstanceState) {
		super.C(savedInstanceState);
		if (this.g != null) {
			String argument1 = this.g.getString("param1");
			String argument2 = this.g.getString("param2");
		}
	}

	@Override
	public final void B(Context context) {
		super.B(context);
	}

	@Override
	public final View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppHelper.verifyAppIntegrity();
		rootView = inflater.inflate(R.layout.fragment_list, container, false);
		recyclerView = rootView.findViewById(R.id.list);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
		layoutManager.l1(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		// Unlike the other lists, this adapter is given no item list.
		adapter = new ItemAdapter(this.h());
		recyclerView.setAdapter(adapter);
		d.a_2 tb = ((d.e_2) this.h()).s();
		if (tb != null) {
			tb.m(false);
			TextView titleText = this.h().findViewById(R.id.txt_pagetitle);
			TextView titleValueText = this.h().findViewById(R.id.txt_pagetitlevalue);
			// The value line next to the title is hidden only on this page.
			titleValueText.setVisibility(View.GONE);
			TextView titleTextCtl = this.h().findViewById(R.id.txt_pagetitlectl);
			titleText.setText(R.string.appname);
			titleTextCtl.setText(R.string.appname);
			Animation textFadeInAnimation = AnimationUtils.loadAnimation(SamHelper.context, com.calvomex.samhelper.R.anim.fade);
			titleText.setAnimation(textFadeInAnimation);
			titleTextCtl.setAnimation(textFadeInAnimation);
		}
		BaseApplication.currentFragment = "FragmentHome";
		// The bottom bar is made invisible and its height is set to 0. INVISIBLE alone would still
		// reserve its space in the parent LinearLayout.
		LinearLayout bottomLayout = h().findViewById(R.id.seekBarLayout);
		bottomLayout.setVisibility(View.INVISIBLE);
		// The cast requires the bar's parent to be a LinearLayout, or it throws
		// ClassCastException.
		LinearLayout.LayoutParams bottomParam = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
		bottomParam.height = 0;
		bottomLayout.setLayoutParams(bottomParam);
		// This flag is cleared every time the home list is built.
		SamHelper.backToBarometer = false;
		return rootView;
	}
}
