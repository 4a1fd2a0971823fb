/*
 * Positions 0 to 4 each map to their own view type: menu, theme package actions, shell package
 * actions, info card and blank card. Binding also captures the package fields, the info card and
 * the blank card into public fields, and wires each button to a ThemeActionListener with a fixed
 * action number. Those fields stay null until their row is bound, and binding the row again
 * overwrites them with the newest holder.
 */
package app.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.calvomex.samhelper.R;

import app.dialog.actions.PrefsHelper;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;

/**
 * RecyclerView.Adapter for the theme screen with five fixed rows. Several views and animations are public so
 * ThemeActionListener and LayoutResetRunnable can change them.
 */
final public class ThemeAdapter extends RecyclerView.Adapter {
    /**
     * Set true when action 6 or 7 shows the info card. Cleared by action 7 after it animates the
     * blank card.
     */
    public Boolean animating = false;
    public final Context context;
    public TextView descView;
    public Animation hideAnimation;
    public final LayoutInflater inflater;
    /**
     * Only the array length is read in this adapter, which fixes the row count at 5.
     */
    public String[] items = null;
    public TextView packageNameView;
    public TextView shellNameView;


    public MaterialCardView cardView;
    public MaterialCardView secondCardView;

    public Animation showAnimation;

    public ThemeAdapter(FragmentActivity activity) {
        this.context = activity;
        this.inflater = LayoutInflater.from(this.context);
        this.items = new String[5];
        for (int i = 0; i < 5; i++) {
            String label = "item" + (i + 1);
            this.items[i] = label;
        }
    }

    /**
     * Maps null, "" and "null" to "null" and returns any other value unchanged; for example ""
     * gives "null" and "abc" stays "abc".
     */
    public static String normalizeValue(String value) {
        if (value == null || value.isEmpty() || value.equals("null"))
            return "null";

        return value;
    }

    /**
     * True for exactly the three inputs normalizeValue maps to "null", so a typed "null" counts as
     * empty.
     */
    public static boolean isEmptyValue(String value) {
        return value == null || value.isEmpty() || value.equals("null");
    }

    @Override
    public final int getItemCount() {
        return this.items.length;
    }

    @Override
    public final int getItemViewType(int position) {
        // Positions 0 to 3 return their own number and any other position returns 4; for example,
        // position 2 gives 2 and position 4 gives 4.
        return position != 0 ? position != 1 ? position != 2 ? position != 3 ? 4 : 3 : 2 : 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder from onCreateViewHolder extends BaseViewHolder, so this cast holds.
        // Dispatch uses the holder's view type, which here equals its position.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        switch (viewHolder.getItemViewType()) {

            case 0 : {
                MenuViewHolder menuViewHolder = (MenuViewHolder) viewHolder;
                // The four menu rows open the content fragments through actions 1 to 4.
                ThemeActionListener row1Listener = new ThemeActionListener(this, 1);
                menuViewHolder.rowOne.setOnClickListener(row1Listener);
                ThemeActionListener row2Listener = new ThemeActionListener(this, 2);
                menuViewHolder.rowTwo.setOnClickListener(row2Listener);
                ThemeActionListener row3Listener = new ThemeActionListener(this, 3);
                menuViewHolder.rowThree.setOnClickListener(row3Listener);
                ThemeActionListener row4Listener = new ThemeActionListener(this, 4);
                menuViewHolder.rowFour.setOnClickListener(row4Listener);
                break;
            }

            case 1 : {
                ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
                // Keeps the theme row's title view, because actions 5 and 7 read the typed package
                // name from it.
                packageNameView = themeViewHolder.titleText;

                // When saving is enabled, the name action 7 stored under save_package_name is
                // restored on every bind, replacing whatever was typed.
                Boolean ifSavePkg = (Boolean) PrefsHelper.get(this.context, "ifsave_package_name", false);
                if(ifSavePkg)
                {
                    String savedPkgName = (String) PrefsHelper.get(context, "save_package_name", "");
                    packageNameView.setText(savedPkgName);
                }

                // Actions 5, 6, 7 and 8 (uninstall, show current theme, check status, Theme Center
                // install) go to ThemeViewHolder fields that map to action_button1, 4, 5 and 2.
                ThemeActionListener button1Listener = new ThemeActionListener(this, 5);
                themeViewHolder.firstButton.setOnClickListener(button1Listener);

                ThemeActionListener button2Listener = new ThemeActionListener(this, 6);
                themeViewHolder.secondButton.setOnClickListener(button2Listener);

                ThemeActionListener button3Listener = new ThemeActionListener(this, 7);
                themeViewHolder.thirdButton.setOnClickListener(button3Listener);

                ThemeActionListener button4Listener = new ThemeActionListener(this, 8);
                themeViewHolder.fourthButton.setOnClickListener(button4Listener);

                break;
            }

            case 2 : {
                ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
                // Keeps this row's title, because the listener's default case, action 9,
                // uninstalls the package typed there.
                shellNameView = actionViewHolder.titleText;

                ThemeActionListener button1Listener = new ThemeActionListener(this, 9);
                actionViewHolder.firstButton.setOnClickListener(button1Listener);

                // Action 0 starts the file picker with useThemeCenterInstaller set to false.
                ThemeActionListener button2Listener = new ThemeActionListener(this, 0);
                actionViewHolder.secondButton.setOnClickListener(button2Listener);


                break;
            }

            case 4 : {
                TextCardViewHolder textCardViewHolder = (TextCardViewHolder) viewHolder;
                // secondCardView is set only once this row is bound, and action 7's failure path
                // reads it.
                secondCardView = textCardViewHolder.cardView;
                textCardViewHolder.titleText.setText(R.string.ablank);
                break;

            }

            default : {
                // The default case covers view type 3, the info card. Its card and text are stored
                // for actions 6 and 7 and for LayoutResetRunnable.
                InfoViewHolder infoViewHolder = (InfoViewHolder) viewHolder;
                cardView = infoViewHolder.cardView;
                descView = infoViewHolder.descText;
                // Posted with a 1 ms delay so the info card is collapsed after binding finishes; the
                // theme actions show it.
                new Handler().postDelayed(() -> {
                    // The cast needs the card's layout params to be RecyclerView.LayoutParams, the
                    // same assumption LayoutResetRunnable makes.
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) infoViewHolder.cardView.getLayoutParams();
                    params.height = 0;
                    params.bottomMargin = 0;
                    infoViewHolder.cardView.setLayoutParams(params);
                }, 1L);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = this.inflater;
        // View type 3 and any unknown type both get an InfoViewHolder. Types 1 and 2 inflate
        // different action layouts, yet both holders look up action_title and action_button1.
        RecyclerView.ViewHolder holder = viewType == 0 ? new MenuViewHolder(layoutInflater.inflate(R.layout.adapter_menu_layout, parent, false)) : viewType == 1 ? new ThemeViewHolder(layoutInflater.inflate(R.layout.adapter_action_layout, parent, false)) : viewType == 2 ? new ActionViewHolder(layoutInflater.inflate(R.layout.adapter_action_layout_second, parent, false)) : viewType == 3 ? new InfoViewHolder(layoutInflater.inflate(R.layout.adapter_info_layout, parent, false)) : viewType == 4 ? new TextCardViewHolder(layoutInflater.inflate(R.layout.adapter_blank_layout, parent, false)) : new InfoViewHolder(layoutInflater.inflate(R.layout.adapter_info_layout, parent, false));
        return holder;
    }
}
