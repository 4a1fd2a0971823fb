/*
 * Shows five fixed rows, each with its own view type and layout. These are a row of four clickable
 * layouts, a header row filled from a saved package name with four buttons, a header row with two
 * buttons, a card with a hint, and a footer card. Binding attaches listeners that receive this
 * adapter. It also stores the bound header and card views in the adapter's public fields, so those
 * listeners and CollapseRunnable can reach them. These fields stay null until their row has been
 * bound.
 */
package app.manage;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.actions.PrefsHelper;

import com.google.android.material.card.MaterialCardView;

public final class MainAdapter extends RecyclerView.Adapter {
   public MaterialCardView secondCardView;
   /**
    * Holds "item1" to "item5", and only its length is used, which fixes the row count at 5.
    */
   public String[] items;
   public MaterialCardView cardView;
   public TextView headerView;
   public Boolean saveEnabled;
   public TextView hintView;
   public Animation fadeInAnimation;
   public Animation fadeOutAnimation;
   public TextView packageNameView;
   public Context context;
   public LayoutInflater inflater;

   public MainAdapter(Context context) {
      this.items = null;
      this.saveEnabled = false;
      this.context = context;
      this.inflater = LayoutInflater.from(context);
      this.items = new String[5];

      for(int index = 0; index < 5; ++index) {
         String[] itemArray = this.items;
         StringBuilder builder = new StringBuilder();
         builder.append("item");
         builder.append(index + 1);
         itemArray[index] = builder.toString();
      }

   }

   @Override
   public final int getItemCount() {
      return this.items.length;
   }

   @Override
   public final int getItemViewType(int position) {
      // Positions 0 to 3 map to types 0 to 3, and position 4 or higher maps to type 4, so each of
      // the five rows has its own type.
      return position != 0 ? (position != 1 ? (position != 2 ? (position != 3 ? 4 : 3) : 2) : 1) : 0;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      BaseHolder base = (BaseHolder) viewHolder;
      // getItemViewType() is the type the holder was created with, so each cast below matches what
      // onCreateViewHolder built.
      if (base.getItemViewType() == 0) {
         final LayoutHolder holder = (LayoutHolder) base;
         holder.firstLayout.setOnClickListener(new FragmentOpenListener3(MainAdapter.this));
         holder.secondLayout.setOnClickListener(new FragmentOpenListener4(MainAdapter.this));
         holder.thirdLayout.setOnClickListener(new FragmentOpenListener5(MainAdapter.this));
         holder.fourthLayout.setOnClickListener(new ReplaceFragmentClickListener(MainAdapter.this));
      } else if (base.getItemViewType() == 1) {
         FourButtonsHolder buttonsHolder = (FourButtonsHolder) base;
         // The header is kept on the adapter so the listeners created below, which hold the
         // adapter, can reach it.
         MainAdapter.this.packageNameView = buttonsHolder.header;
         // The saved name is written only when the "ifsave_package_name" flag is true; otherwise
         // the header keeps the text it already has.
         if ((Boolean) PrefsHelper.get(MainAdapter.this.context, "ifsave_package_name", false)) {
            MainAdapter.this.packageNameView.setText((CharSequence) PrefsHelper.get(MainAdapter.this.context, "save_package_name", ""));
         }

         buttonsHolder.uninstallButton.setOnClickListener(new UninstallClickListener(MainAdapter.this));
         buttonsHolder.infoButton.setOnClickListener(new ThemeInfoClickListener(MainAdapter.this));
         buttonsHolder.copyButton.setOnClickListener(new CopyPackageClickListener(MainAdapter.this));
         buttonsHolder.permissionButton.setOnClickListener(new PermissionClickListener(MainAdapter.this));
      } else if (base.getItemViewType() == 2) {
         TextButtonsHolder textHolder = (TextButtonsHolder) base;
         MainAdapter.this.headerView = textHolder.header;
         textHolder.leftButton.setOnClickListener(new UninstallAltClickListener(MainAdapter.this));
         textHolder.rightButton.setOnClickListener(new PermissionCheckListener(MainAdapter.this));
      } else if (base.getItemViewType() == 4) {
         FooterHolder footer = (FooterHolder) base;
         // Type 4 is the footer: its card is kept in secondCardView and its label is set from a
         // string resource.
         MainAdapter.this.secondCardView = footer.card;
         footer.label.setText(2131755349);
      } else {
         // Only type 3 reaches this branch from getItemViewType, and onCreateViewHolder also
         // builds a CardHolder for any unknown type, so the cast holds.
         CardHolder card = (CardHolder) base;
         // The card and hint are kept on the adapter. CollapseRunnable is posted 1 ms later on the
         // binding thread's looper, so it runs after the current bind pass instead of inside it.
         MainAdapter.this.cardView = card.card;
         MainAdapter.this.hintView = card.hint;
         (new Handler()).postDelayed(new CollapseRunnable(MainAdapter.this, card), 1L);
      }

   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Each type inflates its own layout, and any type outside 0 to 4 falls back to the card
      // layout used by type 3.
      return viewType == 0 ? new LayoutHolder(this.inflater.inflate(2131427412, parent, false)) : (viewType == 1 ? new FourButtonsHolder(this.inflater.inflate(2131427407, parent, false)) : (viewType == 2 ? new TextButtonsHolder(this.inflater.inflate(2131427405, parent, false)) : (viewType == 3 ? new CardHolder(this.inflater.inflate(2131427406, parent, false)) : (viewType == 4 ? new FooterHolder(this.inflater.inflate(2131427413, parent, false)) : new CardHolder(this.inflater.inflate(2131427406, parent, false))))));
   }

   /**
    * Returns the text unchanged unless it is null, empty or the literal "null", in which case it
    * returns "null": "" gives "null" and "abc" gives "abc".
    */
   public final String orNullText(String text) {
      return text != null && !text.isEmpty() && !text.equals("null") ? text : "null";
   }

   /**
    * True for null, an empty string or the literal "null". It uses the same test as orNullText, so
    * isEmptyText(x) is true exactly when orNullText(x) returns "null".
    */
   public final boolean isEmptyText(String text) {
      boolean empty;
      if (text != null && !text.isEmpty() && !text.equals("null")) {
         empty = false;
      } else {
         empty = true;
      }

      return empty;
   }

   /**
    * Common base, so onBindViewHolder can cast any holder before checking its type.
    */
   public static class BaseHolder extends RecyclerView.ViewHolder {
      public BaseHolder(View view) {
         super(view);
      }
   }

   /**
    * Used for type 3 and as the fallback for any unknown type.
    */
   public static final class CardHolder extends MainAdapter.BaseHolder {
      public MaterialCardView card;
      public TextView hint;

      public CardHolder(View view) {
         super(view);
         this.card = (MaterialCardView)view.findViewById(2131231034);
         this.hint = (TextView)view.findViewById(2131231346);
      }
   }

   /**
    * Footer row: its card and label.
    */
   public static final class FooterHolder extends MainAdapter.BaseHolder {
      public MaterialCardView card;
      public TextView label;

      public FooterHolder(View view) {
         super(view);
         this.card = (MaterialCardView)view.findViewById(2131231036);
         this.label = (TextView)view.findViewById(2131231037);
      }
   }

   /**
    * Row 1: a header, which packageNameView points to after binding, and four buttons.
    */
   public static final class FourButtonsHolder extends MainAdapter.BaseHolder {
      public Button copyButton;
      public TextView header;
      public Button infoButton;
      public Button permissionButton;
      public Button uninstallButton;

      public FourButtonsHolder(View view) {
         super(view);
         this.header = (TextView)view.findViewById(2131230942);
         this.uninstallButton = (Button)view.findViewById(2131230856);
         this.infoButton = (Button)view.findViewById(2131230851);
         this.copyButton = (Button)view.findViewById(2131230854);
         this.permissionButton = (Button)view.findViewById(2131230852);
      }
   }

   /**
    * Row 0: four clickable layouts, each given its own listener in onBindViewHolder.
    */
   public static final class LayoutHolder extends MainAdapter.BaseHolder {
      public LinearLayout firstLayout;
      public LinearLayout fourthLayout;
      public LinearLayout secondLayout;
      public LinearLayout thirdLayout;

      public LayoutHolder(View view) {
         super(view);
         this.firstLayout = (LinearLayout)view.findViewById(2131231377);
         this.secondLayout = (LinearLayout)view.findViewById(2131231365);
         this.thirdLayout = (LinearLayout)view.findViewById(2131231378);
         view.findViewById(2131231360);
         this.fourthLayout = (LinearLayout)view.findViewById(2131231364);
      }
   }

   /**
    * Row 2 uses the same header and button ids as FourButtonsHolder, looked up in its own layout,
    * and keeps only two of the buttons.
    */
   public static final class TextButtonsHolder extends MainAdapter.BaseHolder {
      public Button leftButton;
      public TextView header;
      public Button rightButton;

      public TextButtonsHolder(View view) {
         super(view);
         view.findViewById(2131231035);
         this.header = (TextView) view.findViewById(2131230942);
         this.leftButton = (Button) view.findViewById(2131230856);
         this.rightButton = (Button) view.findViewById(2131230852);
      }
   }
}
