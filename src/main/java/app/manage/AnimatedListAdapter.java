/*
 * Shows the entries of the static LockLabsFragment.orderedItems list as animated cards, followed
 * by one empty footer row after the last entry. Each item's installed flag is refreshed from the
 * package manager while the row is typed and again while it is bound. That flag, together with the
 * static LockLabsFragment.editMode, decides which buttons appear, how opaque the card is and which
 * click and long-click listeners are attached. Each listener receives this adapter and the
 * bind-time position, and reads orderedItems at that index when it fires, so the list and its
 * order are shared between the fragment, this adapter and the listeners.
 */
package app.manage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

import app.about.LockLabsFragment;
import app.dialog.actions.PackageUtils;
import model.AppFeature;

public final class AnimatedListAdapter extends RecyclerView.Adapter {

   /**
    * Listeners reach the context through this field for package lookups, toasts, themed menus and
    * starting activities.
    */
   public Context context;
   public LayoutInflater inflater;

   public AnimatedListAdapter(Context context) {
      this.inflater = LayoutInflater.from(context);
      this.context = context;
   }

   @Override
   public final int getItemCount() {
      // One row per ordered item plus a trailing footer: with 3 items the count is 4 and position
      // 3 is the footer.
      return LockLabsFragment.orderedItems.size() + 1;
   }

   @Override
   public final int getItemViewType(int position) {
      // Type 0 is the footer and type 1 is an item. For items, computing the type also stores the
      // installed flag on the AppFeature as a side effect, and RecyclerView asks for the type
      // before it binds the row.
      boolean installed = true;
      // the extra last position is an empty footer
      if (position + 1 == this.getItemCount()) {
         return 0;
      } else {
         AppFeature feature = LockLabsFragment.orderedItems.get(position);
         Context context = this.context;
         PackageInfo info = null;
         String packageName = LockLabsFragment.orderedItems.get(position).packageName;

         // getPackageInfo throws NameNotFoundException for a package that is not installed. The
         // exception is swallowed and info stays null, which marks the item as not installed.
         try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
         } catch (PackageManager.NameNotFoundException e) {
            ;
         }

         if (info == null) {
            installed = false;
         }

         feature.installed = installed;
         return 1;
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      AnimatedViewHolder holder = (AnimatedViewHolder)viewHolder;
      // Footer rows get zero height and zero bottom margin, so the extra position takes no visible
      // space.
      if (holder.getItemViewType() == 0) {
         RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)holder.card.getLayoutParams();
         params.height = 0;
         params.bottomMargin = 0;
         holder.card.setLayoutParams(params);
      } else {
         // The installed flag is checked again through PackageUtils so it reflects the package
         // state at bind time, and every branch below reads it.
         LockLabsFragment.orderedItems.get(position).installed = PackageUtils.isPackageInstalled(this.context, LockLabsFragment.orderedItems.get(position).packageName);
         holder.titleView.setText(LockLabsFragment.orderedItems.get(position).title);
         holder.summaryView.setText(LockLabsFragment.orderedItems.get(position).summary);
         holder.animationView.setAnimation(LockLabsFragment.orderedItems.get(position).animation);
         holder.animationView.playAnimation();
         // The animation loops without end with repeat count -1, and repeat mode 2 plays it
         // forward then backward. The composition is cached for reuse across rows and drawn with
         // hardware rendering.
         holder.animationView.setRepeatCount(-1);
         holder.animationView.setCacheComposition(true);
         holder.animationView.setRepeatMode(2);
         holder.animationView.setRenderMode(RenderMode.HARDWARE);
         // Full opacity and a visible status are restored on every bind because holders are
         // recycled, and the not-installed branch below dims the title and animation and hides the
         // status.
         holder.titleView.setAlpha(1.0F);
         holder.statusView.setVisibility(View.VISIBLE);
         holder.animationView.setAlpha(1.0F);
         // In edit mode an installed item shows only the move-to-top button, except at position 0
         // where the item is already first, and the action and secondary buttons are hidden. In
         // every other case the three normal controls are visible and move-to-top is hidden.
         if (LockLabsFragment.editMode && LockLabsFragment.orderedItems.get(position).installed) {
            if (position == 0) {
               holder.moveToTopButton.setVisibility(View.GONE);
            } else {
               holder.moveToTopButton.setVisibility(View.VISIBLE);
            }

            holder.actionButton.setVisibility(View.GONE);
            holder.secondaryButton.setVisibility(View.GONE);
         } else {
            holder.moveToTopButton.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.secondaryButton.setVisibility(View.VISIBLE);
         }

         // For installed items, a tap opens the item outside edit mode, and in edit mode the card
         // is made non-clickable. The action and move-to-top buttons get their listeners in both
         // modes.
         if (LockLabsFragment.orderedItems.get(position).installed) {
            if (!LockLabsFragment.editMode) {
               holder.card.setOnClickListener(new OpenAppClickListener(this, position));
            } else {
               holder.card.setClickable(false);
            }

            holder.actionButton.setOnClickListener(new PackageActionClickListener(this, position));
            holder.moveToTopButton.setOnClickListener(new MoveToTopClickListener(this, position));
            // A long press on move-to-top shows a hint toast.
            holder.moveToTopButton.setOnLongClickListener(new HintLongClickListener(this));
            if (!LockLabsFragment.editMode) {
               holder.card.setOnLongClickListener(new ItemLongClickListener(this, holder, position));
            } else {
               holder.card.setLongClickable(false);
            }

            // setText with an int treats the value as a string resource id.
            holder.statusView.setText(2131755131);
         } else {
            // Items that are not installed are dimmed to half alpha and lose the status and the
            // action button. A tap on the card goes to DetailsClickListener and a long press opens
            // the popup menu.
            holder.titleView.setAlpha(0.5F);
            holder.animationView.setAlpha(0.5F);
            holder.statusView.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.GONE);
            holder.card.setOnClickListener(new DetailsClickListener(this, position));
            holder.card.setOnLongClickListener(new ItemLongPressListener(this, holder, position));
         }

         // The secondary button is wired for every item, installed or not.
         holder.secondaryButton.setOnClickListener(new SecondaryClickListener(this, position));
         // The divider is hidden under the last real item: with 3 items it disappears at position
         // 2, the row just above the footer.
         if (position + 1 == LockLabsFragment.orderedItems.size()) {
            holder.divider.setVisibility(View.GONE);
         } else {
            holder.divider.setVisibility(View.VISIBLE);
         }

         // The package name is kept as the card's tag, so code that holds only the view can tell
         // which item it shows.
         holder.card.setTag(LockLabsFragment.orderedItems.get(position).packageName);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Both view types inflate the same layout, and the footer is hidden by shrinking it in
      // onBindViewHolder.
      return new AnimatedViewHolder(this.inflater.inflate(2131427404, parent, false));
   }

   /**
    * Builds a themed PopupMenu anchored to the title. Installed items show two entries wired to
    * RemoveMenuListener and OpenPackageMenuListener, with a third entry hidden. Items that are not
    * installed show only that third entry, wired to ApplyMenuListener. The menu is created anew on
    * each call.
    */
   public final void showAppMenu(AnimatedViewHolder holder, int position) {
      // The same style resource serves as the wrapper's theme and as the popup's style resource.
      ContextThemeWrapper wrapper = new ContextThemeWrapper(this.context, 2131820871);
      PopupMenu menu = new PopupMenu(wrapper, holder.titleView, 0, 0, 2131820871);
      menu.getMenuInflater().inflate(2131492870, menu.getMenu());
      if (LockLabsFragment.orderedItems.get(position).installed) {
         menu.getMenu().findItem(2131231107).setVisible(true);
         menu.getMenu().findItem(2131231102).setVisible(false);
         menu.getMenu().findItem(2131231097).setVisible(true);
         menu.getMenu().findItem(2131231107).setOnMenuItemClickListener(new RemoveMenuListener(this, position));
         menu.getMenu().findItem(2131231097).setOnMenuItemClickListener(new OpenPackageMenuListener(this, position));
      } else {
         menu.getMenu().findItem(2131231107).setVisible(false);
         menu.getMenu().findItem(2131231102).setVisible(true);
         menu.getMenu().findItem(2131231097).setVisible(false);
         menu.getMenu().findItem(2131231102).setOnMenuItemClickListener(new ApplyMenuListener(this, position));
      }

      menu.show();
   }

   /**
    * Resolves each child view once when the holder is created, so binding only sets content,
    * visibility and listeners.
    */
   public static final class AnimatedViewHolder extends RecyclerView.ViewHolder {

      public CardView card;
      public LottieAnimationView animationView;
      public TextView titleView;
      public TextView summaryView;
      public TextView statusView;
      public FrameLayout actionButton;
      public FrameLayout moveToTopButton;
      public FrameLayout secondaryButton;
      public View divider;


      public AnimatedViewHolder(View view) {
         super(view);
         this.card = (CardView)view.findViewById(2131231033);
         this.animationView = (LottieAnimationView)view.findViewById(2131231180);
         this.titleView = (TextView)view.findViewById(2131231182);
         this.summaryView = (TextView)view.findViewById(2131231181);
         this.statusView = (TextView)view.findViewById(2131231183);
         this.actionButton = (FrameLayout)view.findViewById(2131231015);
         this.moveToTopButton = (FrameLayout)view.findViewById(2131231017);
         this.secondaryButton = (FrameLayout)view.findViewById(2131231016);
         this.divider = view.findViewById(2131230927);
      }
   }
}
