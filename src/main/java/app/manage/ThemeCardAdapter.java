/*
 * Shows each OverlayItem in themes as a card with a preview image read from its installed APK, its
 * title and its package name, using a single layout and view type. Binding attaches new listeners
 * for the card and its two action buttons, each holding this adapter and the bound position, and
 * they read themes again when clicked.
 */
package app.manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.actions.AppUtils;

import overlay.OverlayItem;

import java.util.ArrayList;

public final class ThemeCardAdapter extends RecyclerView.Adapter<ThemeCardAdapter.CardViewHolder> {

	/**
	 * Held by reference; getItemCount and every listener read it live, so a position captured at
	 * bind time points at whatever item sits there when clicked.
	 */
	public ArrayList<OverlayItem> themes;
	public Context context;
	public LayoutInflater inflater;

	public ThemeCardAdapter(Context context, ArrayList<OverlayItem> themes) {

		inflater = LayoutInflater.from(context);
		this.context = context;
		this.themes = themes;
	}

	@Override
	public final int getItemViewType(int position) {
		return 0;
	}

	@Override
	public final CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CardViewHolder(inflater.inflate(2131427411, parent, false));
	}

	@Override
	public final void onBindViewHolder(CardViewHolder holder, @SuppressLint("RecyclerView") int position) {

		// On any failure the error is only printed and the thumbnail is cleared, so a recycled card
		// does not keep the one from its previous binding.
		try {
			// The image comes from assets/preview/thumbnail.jpg inside the package's APK and is
			// read again on every bind.
			Bitmap bitmap = AppUtils.loadApkBitmap(AppUtils.getApkPath(context, themes.get(position).packageName), "assets/preview/thumbnail.jpg");
			holder.thumbnail.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			holder.thumbnail.setImageDrawable(null);
		}

		holder.title.setText(themes.get(position).title);
		holder.subtitle.setText(themes.get(position).packageName);
		holder.card.setOnClickListener(new ItemMenuClickListener(this, holder, position));
		holder.firstAction.setOnClickListener(new SelectItemClickListener(this, position));
		holder.secondAction.setOnClickListener(new ToggleItemClickListener(this, position));
		// The tag is rewritten on each bind, so a recycled card carries the package of its current
		// position.
		holder.card.setTag(themes.get(position).packageName);

	}

	@Override
	public final int getItemCount() {

		return themes.size();
	}

	/**
	 * The inflated layout must contain every view looked up here; a missing card, title, subtitle
	 * or action view leaves a null that onBindViewHolder then dereferences.
	 */
	public static final class CardViewHolder extends RecyclerView.ViewHolder {
		public CardView card;
		public ImageView thumbnail;
		public TextView title;
		public TextView subtitle;
		public FrameLayout firstAction;
		public FrameLayout secondAction;

		public CardViewHolder(View view) {
			super(view);

			this.card = (CardView) view.findViewById(2131231033);
			this.thumbnail = (ImageView) view.findViewById(2131231372);
			this.title = (TextView) view.findViewById(2131231370);
			this.subtitle = (TextView) view.findViewById(2131231371);
			this.firstAction = (FrameLayout) view.findViewById(2131231015);
			this.secondAction = (FrameLayout) view.findViewById(2131231016);
			view.findViewById(2131230927);
		}
	}
}
