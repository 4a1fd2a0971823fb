/*
 * Drives a RecyclerView whose content is fixed by the mode given at construction, reading rows
 * straight from static lists held by PhoneInfoFragment and FragmentLockLabs instead of keeping its
 * own copy. For lab rows, getItemViewType and onBindViewHolder both refresh each entry's installed
 * flag. Bind then picks visibility, alpha and listeners from that flag and from
 * FragmentLockLabs.editMode. Listeners are built on each bind with the row's position baked in, so
 * after the lab list is reordered, the affected rows must be rebound to keep those positions
 * current. showPopupMenu builds the long-press menu whose items hand off to LabsMenuItemListener.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionLongClickListener;
import app.ui.EnterKeyListener;
import app.ui.ListUpdateHandler;
import app.ui.PhoneInfoFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.material.appbar.AppBarLayout;
import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.fragments.FragmentLockLabs;

import listeners.ClickListener;

import app.dialog.actions.PackageUtils;
import com.airbnb.lottie.RenderMode;
import app.items.InfoItem;
import com.calvomex.samhelper.R;

/**
 * One adapter serves four lists chosen by mode. 0 shows phone info rows, 1 a fixed set of cards, 2
 * lab entries plus a trailing spacer, and any other value one package input row. mode is final, so
 * getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder must stay in step for each mode.
 */
public final class LabsAdapter extends RecyclerView.Adapter {
    /**
     * Each bind in the package input mode replaces this with a newly built ShellListAdapter, so it
     * holds the most recent one; being static, it is shared by every LabsAdapter instance.
     */
    public static ShellListAdapter sharedAdapter = null;

    public final Context context;

    public final LayoutInflater inflater;

    public final int mode;

    /**
     * Mode-specific state. Mode 1 gets a five-slot String array and mode 3 a ListUpdateHandler;
     * the constructor leaves it null in every other mode.
     */
    public Object data;

    /**
     * Mode 0 has no case of its own and falls into default, which only stores the context and the
     * inflater.
     */
    public LabsAdapter(FragmentActivity context, int mode) {
        this.data = null;
        this.mode = mode;
        switch (mode) {

            case 1:

                this.context = context;
                inflater = LayoutInflater.from(context);
                // getItemCount reads this array's length, so the five slots give five cards. The
                // loop fills indices 0 to 3 with "item1" to "item4" and leaves index 4 null.
                this.data = new String[5];
                for (int i = 0; i < 4; i++) {

                    ((String[]) this.data)[i] = ("item" + (i + 1));
                }
                return;
            case 2:
                inflater = LayoutInflater.from(context);
                this.context = context;
                return;

            case 3:
                this.data = new ListUpdateHandler(0);
                this.inflater = LayoutInflater.from(context);
                this.context = context;
                return;

            default:
                this.context = context;
                inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public final int getItemCount() {

        switch (mode) {

            case 0:
                return PhoneInfoFragment.items.size();
            case 1:
                return ((String[]) data).length;
            case 2:
                return FragmentLockLabs.sortedLabs.size() + 1;
            default:
                return 1;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        String packageName;
        switch (mode) {

            case 0:
                // Only position 15 gets type 1, the tappable phone info card; every other position
                // is a text row of type 0.
                return (position == 15) ? 1 : 0;

            case 1:
                // Positions 3 and 4 swap type numbers: position 3 gets type 4, the
                // home_card_app_manager layout, and position 4 gets type 3, home_card_phone_info.
                // Position 5 and beyond would get type 5, the spare card, but getItemCount stops
                // at 5.
                switch (position) {

                    case 0:
                        return 0;

                    case 1:
                        return 1;

                    case 2:
                        return 2;

                    case 3:
                        return 4;

                    case 4:
                        return 3;

                    default:
                }

                return 5;

            case 2:
                // The last position is a zero-height spacer
                if (position + 1 != getItemCount()) {
                    packageName = (FragmentLockLabs.sortedLabs.get(position)).packageName;
                    PackageInfo info = null;
                    // Asking for the type also refreshes the installed flag. onBindViewHolder refreshes it
                    // again before binding.
                    try {
                        // A NameNotFoundException leaves info null, which marks the entry as not
                        // installed.
                        info = this.context.getPackageManager().getPackageInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        // not installed
                    }
                    (FragmentLockLabs.sortedLabs.get(position)).installed = info != null;
                    return 1;
                }
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater;
        layoutInflater = inflater;

        switch (mode) {

            case 0:

                // Type 0 inflates phone_info_row into a TitleHolder, and type 1 inflates
                // phone_info_card into a MaterialCardHolder.
                return viewType == 0 ? new TitleHolder(layoutInflater.inflate(
                        R.layout.phone_info_row, parent, false)) :
                        (viewType == 1 ? new MaterialCardHolder(
                                layoutInflater.inflate(R.layout.phone_info_card, parent, false)
                        ) : new BaseHolder(
                                layoutInflater.inflate(R.layout.phone_info_row, parent, false)
                        ));
            case 1:
                // Each view type picks its own card layout. Following the mapping in
                // getItemViewType, position 3 (type 4) inflates home_card_app_manager and position
                // 4 (type 3) inflates home_card_phone_info.
                return viewType == 0 ? new CardViewHolder(
                        layoutInflater.inflate(R.layout.home_card_theme_helper,
                                parent, false)) :
                        (viewType == 1 ? new CardViewHolder(
                                layoutInflater.inflate(R.layout.home_card_display, parent, false)
                        ) : (viewType == 2 ? new CardViewHolder(
                                layoutInflater.inflate(R.layout.home_card_labs, parent, false)
                        ) : (viewType == 3 ? new CardViewHolder(
                                layoutInflater.inflate(R.layout.home_card_phone_info, parent, false)
                        ) : (viewType == 4 ? new CardViewHolder(
                                layoutInflater.inflate(R.layout.home_card_app_manager, parent, false)
                        ) : new CardViewHolder(
                                layoutInflater.inflate(R.layout.home_card_spare, parent, false)
                        )))));
            case 2:
                // The spacer (type 0) and lab rows share this holder; onBindViewHolder flattens the spacer.
                return new AnimationViewHolder(
                        layoutInflater.inflate(R.layout.lab_row, parent, false));
            default:
                // Inflates terminal_input for the single row; its nested list and its listeners
                // are wired in onBindViewHolder, not here.
                return new PackageInputViewHolder(
                        layoutInflater.inflate(R.layout.terminal_input, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        Context context = this.context;
        switch (mode) {

            case 0:
                BaseHolder baseHolder = (BaseHolder) holder;
                // getItemViewType only yields 0 or 1 in mode 0, so these casts match the holders onCreateViewHolder made.
                if (baseHolder.getItemViewType() == 0) {
                    TitleHolder titleHolder = (TitleHolder) baseHolder;
                    // Entries of PhoneInfoFragment.items are cast to InfoItem, so that list must
                    // hold InfoItem objects at every text position.
                    String title = ((InfoItem) PhoneInfoFragment.items.get(position)).title;
                    titleHolder.title.setText(title);
                    String subtitle = ((InfoItem) PhoneInfoFragment.items.get(position)).subtitle;
                    titleHolder.subtitle.setText(subtitle);
                } else {
                    MaterialCardHolder cardHolder = (MaterialCardHolder) baseHolder;
                    // A new listener is attached on every bind, replacing any left on this card by
                    // an earlier binding of the holder.
                    View.OnClickListener clickListener = new ClickListener(5, this);
                    cardHolder.materialCard.setOnClickListener(clickListener);
                }
                return;

            case 1:
                CardViewHolder cardHolder = (CardViewHolder) holder;
                // Click targets follow the swapped types: type 4 navigates with index 3 and type 3
                // with index 4. Position 3 therefore still maps to index 3, and position 4 to
                // index 4.
                final int viewType = cardHolder.getItemViewType();
                View cardView = cardHolder.cardView;

                if (viewType == 0) {
                    cardView.setOnClickListener(
                            new FragmentNavClickListener(this, 0));
                    ImageView icon;
                    icon = cardHolder.itemView.findViewById(R.id.home_card_icon);
                    // The theme helper card's icon spins with the rotate animation at a constant
                    // speed because of the LinearInterpolator; the branch returns at once since
                    // its listener is already set.
                    LinearInterpolator interpolator = new LinearInterpolator();
                    Animation anim = AnimationUtils.
                            loadAnimation(context, R.anim.rotate);
                    anim.setInterpolator(interpolator);
                    icon.startAnimation(anim);
                    return;

                } else if (viewType == 1) {
                    cardView.setOnClickListener(
                            new FragmentNavClickListener(this, 1));
                } else if (viewType == 2) {
                    cardView.setOnClickListener(
                            new FragmentNavClickListener(this, 2));
                } else if (viewType == 4) {
                    cardView.setOnClickListener(
                            new FragmentNavClickListener(this, 3));
                } else if (viewType == 3) {
                    cardView.setOnClickListener(
                            new FragmentNavClickListener(this, 4));
                }
                return;

            case 2:
                AnimationViewHolder labHolder = (AnimationViewHolder) holder;
                int labViewType = labHolder.getItemViewType();
                View labCard = labHolder.cardView;

                // The spacer reuses lab_row but is collapsed by zeroing its height and bottom
                // margin. Returning here skips every lab field, because sortedLabs has no entry at
                // this position and reading one would throw.
                if (labViewType == 0) {
                    ViewGroup.MarginLayoutParams layoutParams =
                            (RecyclerView.LayoutParams) labCard.getLayoutParams();
                    layoutParams.height = 0;
                    layoutParams.bottomMargin = 0;
                    labCard.setLayoutParams(layoutParams);
                    return;
                }
                (FragmentLockLabs.sortedLabs.get(position)).installed
                        = PackageUtils.isPackageInstalled(context,
                        (FragmentLockLabs.sortedLabs.get(position)).packageName
                );

                // Title, summary and animation come from resource ids stored on the entry and are
                // passed straight to setText and setAnimation.
                int titleRes = FragmentLockLabs.sortedLabs.get(position).titleRes;
                labHolder.titleView.setText(titleRes);
                int summaryRes = FragmentLockLabs.sortedLabs.get(position).summaryRes;
                labHolder.subtitleView.setText(summaryRes);
                int animRes = FragmentLockLabs.sortedLabs.get(position).animationRes;
                LottieAnimationView animationView = labHolder.animationView;
                animationView.setAnimation(animRes);
                animationView.playAnimation();
                // The animation loops back and forth.
                animationView.setRepeatCount(LottieDrawable.INFINITE);
                animationView.setCacheComposition(true);
                animationView.setRepeatMode(LottieDrawable.REVERSE);
                RenderMode renderMode = RenderMode.HARDWARE;
                animationView.setRenderMode(renderMode);
                // Alpha and detail visibility are reset to full on each bind, because a recycled
                // holder may still be dimmed and hidden from a not-installed entry it showed
                // before.
                labHolder.titleView.setAlpha(1.0F);
                TextView detailView = labHolder.detailView;
                detailView.setVisibility(View.VISIBLE);
                animationView.setAlpha(1.0F);
                View leftContainer = labHolder.leftContainer;
                View middleContainer = labHolder.middleContainer;
                View rightContainer = labHolder.rightContainer;

                // Outside edit mode, or for a not-installed entry, the else branch shows both side
                // containers; a not-installed entry then hides the left one again further down.
                if (FragmentLockLabs.editMode && FragmentLockLabs.sortedLabs.get(position).installed) {

                    // In edit mode an installed row shows
                    // only the middle handle, hidden at position 0 since that entry is already
                    // first.
                    middleContainer.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
                    leftContainer.setVisibility(View.GONE);
                    rightContainer.setVisibility(View.GONE);
                } else {
                    middleContainer.setVisibility(View.GONE);
                    detailView.setVisibility(View.VISIBLE);
                    leftContainer.setVisibility(View.VISIBLE);
                    rightContainer.setVisibility(View.VISIBLE);
                }

                // In normal mode an installed row opens the package's settings on tap (action 0)
                // and the popup on long press. In edit mode the card is made non-clickable and
                // non-long-clickable. The left container calls DeviceUtils.launchApp (action 1),
                // and the middle one moves the entry to the top (action 2).
                if (FragmentLockLabs.sortedLabs.get(position).installed) {
                    if (!FragmentLockLabs.editMode) {
                        labCard.setOnClickListener(new LabsClickListener(this, position, 0));
                    } else {
                        labCard.setClickable(false);
                    }
                    leftContainer.setOnClickListener(new LabsClickListener(this, position, 1));
                    middleContainer.setOnClickListener(new LabsClickListener(this, position, 2));
                    middleContainer.setOnLongClickListener(new ActionLongClickListener(10, this));
                    if (!FragmentLockLabs.editMode) {
                        labCard.setOnLongClickListener(
                                new LabsLongClickListener(this, labHolder, position, 0));
                    } else {
                        labCard.setLongClickable(false);
                    }
                    detailView.setText(R.string.lab_installed);
                } else {
                    // Not-installed rows drop to half alpha and lose the detail text and the left
                    // container. A tap opens the store page (action 3) and a long press opens the
                    // popup (action 1).
                    labHolder.titleView.setAlpha(0.5F);
                    animationView.setAlpha(0.5F);
                    detailView.setVisibility(View.GONE);
                    leftContainer.setVisibility(View.GONE);
                    labCard.setOnClickListener(new LabsClickListener(this, position, 3));
                    labCard.setOnLongClickListener(
                            new LabsLongClickListener(this, labHolder, position, 1));
                }
                // The right container opens the store page for any entry, installed or not,
                // through action 4, the listener's default.
                rightContainer.setOnClickListener(new LabsClickListener(this, position, 4));
                // Compares against the lab count, not getItemCount, so the last real row hides its
                // divider and the spacer after it is not counted; with six labs, position 5 hides
                // it.
                if (position + 1 == FragmentLockLabs.sortedLabs.size()) {
                    labHolder.divider.setVisibility(View.GONE);
                } else {
                    labHolder.divider.setVisibility(View.VISIBLE);
                }
                // Tags the card with its entry's package name, replacing any tag left from an
                // earlier binding.
                labCard.setTag((FragmentLockLabs.sortedLabs.get(position)).packageName);
                return;

            default:
                PackageInputViewHolder packageHolder = (PackageInputViewHolder) holder;

                // Each bind creates a fresh ShellListAdapter and publishes it through
                // sharedAdapter, replacing the previous one. The nested list scrolls horizontally,
                // and its layout manager takes the app bar's context.
                RecyclerView list = packageHolder.list;
                list.setHasFixedSize(true);
                AppBarLayout appBarLayout = SamHelper.appBarLayout;
                LinearLayoutManager layoutManager = new LinearLayoutManager(appBarLayout.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                list.setLayoutManager(layoutManager);
                sharedAdapter = new ShellListAdapter(SamHelper.activity);
                list.setAdapter(sharedAdapter);
                View.OnKeyListener keyListener =
                        new EnterKeyListener(1, this);
                packageHolder.inputField.setOnKeyListener(keyListener);
                View.OnClickListener clearListener =
                        new ResetClickListener(packageHolder, 0);
                packageHolder.firstButton.setOnClickListener(clearListener);
                View.OnClickListener runListener =
                        new ResetClickListener(packageHolder, 1);
                packageHolder.secondButton.setOnClickListener(runListener);
        }
    }

    /**
     * Anchors a themed PopupMenu on the row's title and shows only the items that fit the
     * installed flag. Installed entries offer uninstall (listener action 2) and shortcut (action
     * 0); the others offer only the store (action 1). It uses the flag as last set by
     * getItemViewType or bind, without checking the package again.
     */
    public final void showPopupMenu(AnimationViewHolder holder, int position) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context,
                R.style.PopupMenuOverlapAnchor);
        PopupMenu popupMenu = new PopupMenu(wrapper, holder.titleView,
                0, 0, R.style.PopupMenuOverlapAnchor);
        popupMenu.getMenuInflater().inflate(R.menu.lab_popup_menu, popupMenu.getMenu());
        if (FragmentLockLabs.sortedLabs.get(position).installed) {
            popupMenu.getMenu().findItem(R.id.lab_uninstall).setVisible(true);
            popupMenu.getMenu().findItem(R.id.lab_store).setVisible(false);
            popupMenu.getMenu().findItem(R.id.lab_shortcut).setVisible(true);
            popupMenu.getMenu().findItem(R.id.lab_uninstall).
                    setOnMenuItemClickListener(new LabsMenuItemListener(this, position, 2));
            popupMenu.getMenu().findItem(R.id.lab_shortcut).
                    setOnMenuItemClickListener(new LabsMenuItemListener(this, position, 0));
        } else {
            popupMenu.getMenu().findItem(R.id.lab_uninstall).setVisible(false);
            popupMenu.getMenu().findItem(R.id.lab_store).setVisible(true);
            popupMenu.getMenu().findItem(R.id.lab_shortcut).setVisible(false);
            popupMenu.getMenu().findItem(R.id.lab_store).
                    setOnMenuItemClickListener(new LabsMenuItemListener(this, position, 1));
        }
        popupMenu.show();
    }
}
