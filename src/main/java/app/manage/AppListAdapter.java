/*
 * Lists the ApplicationInfo entries handed in by the caller, one card per app showing its icon,
 * label and package name. The list is kept by reference, and the row listeners read it again when
 * they fire, using this adapter and the bind-time position. A card tap opens a popup menu, the
 * left button calls AppUtils.openAppSettings and the right button calls AppUtils.openSamsungStore
 * for that package.
 */
package app.manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.samhelper.SamHelper;

import java.util.ArrayList;

public final class AppListAdapter extends RecyclerView.Adapter {

   public Context context;
   public LayoutInflater inflater;
   /**
    * Rows follow this list's order and listener positions index into it, so changes to it must be
    * reported to the adapter before the positions can be trusted again.
    */
   public java.util.ArrayList<ApplicationInfo> apps;

   public AppListAdapter(Context context, java.util.ArrayList<ApplicationInfo> apps) {
      this.inflater = LayoutInflater.from(context);
      this.context = context;
      this.apps = apps;
   }

   @Override
   public final int getItemCount() {
      return this.apps.size();
   }

   @Override
   public final int getItemViewType(int position) {
      // All rows share one layout, so the type is always 0.
      return 0;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
      AppViewHolder appHolder = (AppViewHolder)holder;
      ImageView iconView = appHolder.icon;
      Context context = this.context;
      ApplicationInfo info = this.apps.get(position);
      // The icon comes from the context's package manager, while the label below uses SamHelper's
      // package manager.
      Drawable drawable = context.getPackageManager().getApplicationIcon(info);
      Bitmap bitmap;
      // A BitmapDrawable already holds a bitmap, and that bitmap is reused as is.
      if (drawable instanceof BitmapDrawable) {
         bitmap = ((BitmapDrawable)drawable).getBitmap();
      } else {
         // render non-bitmap icons into a fresh bitmap
         bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         // The bounds must cover the whole canvas before drawing. A drawable's default bounds are
         // empty, so without this call the icon would be drawn at zero size into the bitmap.
         drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
         drawable.draw(canvas);
      }

      iconView.setImageBitmap(bitmap);
      TextView label = appHolder.labelView;
      ApplicationInfo labelInfo = this.apps.get(position);
      // The label is resolved through SamHelper's package manager, which falls back to the package
      // name, and trimmed of surrounding whitespace.
      label.setText(SamHelper.instance.getPackageManager().getApplicationLabel(labelInfo).toString().trim());
      appHolder.packageNameView.setText(this.apps.get(position).packageName);
      // A card tap shows the popup menu anchored to this holder's label view, and the card's tag
      // keeps the package name.
      appHolder.card.setOnClickListener(new PopupMenuClickListener(this, appHolder, position));
      appHolder.leftButton.setOnClickListener(new LaunchAppClickListener(this, position));
      appHolder.rightButton.setOnClickListener(new AppClickListener(this, position));
      appHolder.card.setTag(this.apps.get(position).packageName);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new AppViewHolder(this.inflater.inflate(2131427411, parent, false));
   }

   /**
    * Resolves the row's child views once per holder.
    */
   public static final class AppViewHolder extends RecyclerView.ViewHolder {

      public CardView card;
      public ImageView icon;
      public TextView labelView;
      public TextView packageNameView;
      public FrameLayout leftButton;
      public FrameLayout rightButton;


      public AppViewHolder(View view) {
         super(view);
         this.card = (CardView)view.findViewById(2131231033);
         this.icon = (ImageView)view.findViewById(2131231372);
         this.labelView = (TextView)view.findViewById(2131231370);
         this.packageNameView = (TextView)view.findViewById(2131231371);
         this.leftButton = (FrameLayout)view.findViewById(2131231015);
         this.rightButton = (FrameLayout)view.findViewById(2131231016);
         view.findViewById(2131230927);
      }
   }
}
