/*
 * Checks that the app's resources still match what the code expects. It covers numeric ids written
 * as literals, the views each layout must contain and their classes, and the items each menu must
 * contain. It also checks that every raw resource and a set of drawables parse as Lottie
 * animations. Each check works under the AppTheme context from context(), and each failure message
 * names the resource at fault. The tests are table driven, so a new expectation is a new row
 * rather than a new test.
 */
package com.calvomex.samhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.calvomex.samhelper.view.SignSeekBar.SignSeekBar;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Builds a new wrapper on each call, so the tests share no context state.
     */
    static Context context() {
        // AppTheme is applied because AppCompat and Material views read theme attributes while
        // they inflate, and the bare application context may not carry that theme.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void numericIdsKeepTheValuesTheCodeUses() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Each pair puts a literal next to the generated R constant. The first assert fails if the
        // build ever gives that resource a different id.
        int[][] ids = {{0x7f0b0046, R.layout.list_screen}, {0x7f110035, R.string.title_home},
                {0x7f100036, R.raw.lottie_screen_mode}, {0x7f120002, R.style.AlertDialogTheme},
                {0x7f0801f6, R.id.recyclerView}, {0x7f0d0002, R.menu.app_manager_menu}, {0x7f0e000a, R.mipmap.ic_files},
                {0x7f05002c, R.color.color_highlight}, {0x7f070116, R.drawable.ic_search_mag},
                {0x7f060208, R.dimen.item_touch_helper_swipe_escape_velocity}};
        // Must stay index-aligned with ids: entry i is the type and entry name that ids[i] must
        // resolve to, so the first literal must name layout/list_screen.
        String[] names = {"layout/list_screen", "string/title_home", "raw/lottie_screen_mode", "style/AlertDialogTheme",
                "id/recyclerView", "menu/app_manager_menu", "mipmap/ic_files", "color/color_highlight",
                "drawable/ic_search_mag", "dimen/item_touch_helper_swipe_escape_velocity"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i][0], ids[i][1]);
            // Type and name are looked up from the literal rather than the constant, showing the
            // number itself points at the intended resource.
            assertEquals(names[i], res.getResourceTypeName(ids[i][0]) + "/" + res.getResourceEntryName(ids[i][0]));
        }
    }

    /**
     * The table below is one row per layout. Adding a view the code finds by id means adding its
     * id and class to that layout's row.
     */
    @Test
    public void layoutsHoldTheViewsTheCodeLooksUp() {
        // Layout, then pairs of id and the class the code casts the view to (0: the root view).
        Object[][] layouts = {
                {R.layout.options_dialog, R.id.options_heading, TextView.class, R.id.options_message, TextView.class,
                        R.id.options_quick_button, Button.class, R.id.options_link_button, Button.class, R.id.options_footer, TextView.class},
                {R.layout.language_dialog, R.id.language_english_layout, LinearLayout.class, R.id.language_english_radio, RadioButton.class,
                        R.id.language_chinese_simplified_layout, LinearLayout.class, R.id.language_chinese_simplified_radio, RadioButton.class,
                        R.id.language_chinese_traditional_layout, LinearLayout.class, R.id.language_chinese_traditional_radio, RadioButton.class,
                        R.id.language_system_layout, LinearLayout.class, R.id.language_system_radio, RadioButton.class,
                        R.id.language_apply_button, Button.class, R.id.language_title, TextView.class, R.id.language_summary, TextView.class},
                {R.layout.help_screen},
                {R.layout.list_screen, R.id.recyclerView, RecyclerView.class},
                {R.layout.barometer_screen, R.id.pressure_chart, LineChart.class, R.id.pressure_max_text, TextView.class,
                        R.id.pressure_range_text, TextView.class, R.id.pressure_min_text, TextView.class},
                {R.layout.settings_screen, R.id.save_package_switch, SwitchMaterial.class, R.id.save_package_layout, LinearLayout.class,
                        R.id.theme_dark_layout, LinearLayout.class, R.id.theme_dark_radio, RadioButton.class, R.id.theme_dark_text, TextView.class,
                        R.id.theme_light_layout, LinearLayout.class, R.id.theme_light_radio, RadioButton.class, R.id.theme_light_text, TextView.class,
                        R.id.theme_system_layout, LinearLayout.class, R.id.theme_system_radio, RadioButton.class, R.id.theme_system_text, TextView.class,
                        R.id.help_layout, LinearLayout.class, R.id.about_layout, LinearLayout.class, R.id.options_layout, View.class,
                        R.id.language_layout, View.class},
                {R.layout.phone_info_row, R.id.phone_info_title, TextView.class, R.id.phone_info_value, TextView.class},
                {R.layout.phone_info_card, R.id.phone_info_card_text, TextView.class, R.id.phone_info_card, MaterialCardView.class},
                {R.layout.home_card_theme_helper, R.id.cardview_default, MaterialCardView.class, R.id.home_card_icon, ImageView.class},
                {R.layout.home_card_display, R.id.cardview_default, MaterialCardView.class},
                {R.layout.home_card_labs, R.id.cardview_default, MaterialCardView.class},
                {R.layout.home_card_app_manager, R.id.cardview_default, MaterialCardView.class},
                {R.layout.home_card_phone_info, R.id.cardview_default, MaterialCardView.class},
                {R.layout.home_card_spare, R.id.cardview_default, MaterialCardView.class},
                {R.layout.lab_row, R.id.card_view, CardView.class, R.id.animation_view, LottieAnimationView.class,
                        R.id.text_view_title, TextView.class, R.id.text_view_subtitle, TextView.class, R.id.text_view_details, TextView.class,
                        R.id.first_container, FrameLayout.class, R.id.second_container, FrameLayout.class,
                        R.id.third_container, FrameLayout.class, R.id.divider, View.class},
                {R.layout.terminal_input, R.id.package_list, RecyclerView.class, R.id.package_input, EditText.class,
                        R.id.package_status, TextView.class, R.id.package_button1, Button.class, R.id.package_button2, Button.class},
                {R.layout.app_row, R.id.card_view, CardView.class, R.id.icon, ImageView.class, R.id.card_view_one, CardView.class,
                        R.id.text_view_label, TextView.class, R.id.text_view_package, TextView.class,
                        R.id.first_container, FrameLayout.class, R.id.third_container, FrameLayout.class, R.id.divider, View.class},
                {R.layout.display_card, R.id.animated_layout_container, LinearLayout.class, R.id.animated_text1, TextView.class,
                        R.id.animated_text2, TextView.class, R.id.animation_view, LottieAnimationView.class},
                {R.layout.display_card_alternate, R.id.animated_layout_container, LinearLayout.class, R.id.animated_text1, TextView.class,
                        R.id.animated_text2, TextView.class, R.id.animation_view, LottieAnimationView.class},
                {R.layout.switch_row, R.id.switch_card, CardView.class, R.id.switch_title, TextView.class,
                        R.id.switch_subtitle, TextView.class, R.id.switch_toggle, SwitchCompat.class},
                {R.layout.adapter_menu_layout, R.id.menu_top, LinearLayout.class, R.id.menu_row1, LinearLayout.class,
                        R.id.menu_row2, LinearLayout.class, R.id.menu_row3, LinearLayout.class, R.id.menu_row4, LinearLayout.class},
                {R.layout.adapter_action_layout, R.id.action_title, TextView.class, R.id.action_button1, Button.class,
                        R.id.action_button4, Button.class, R.id.action_button5, Button.class, R.id.action_button2, Button.class},
                {R.layout.adapter_action_layout_second, R.id.action_card, MaterialCardView.class, R.id.action_title, TextView.class,
                        R.id.action_button1, Button.class, R.id.action_button2, Button.class},
                {R.layout.adapter_info_layout, R.id.info_card, MaterialCardView.class, R.id.info_desc, TextView.class},
                {R.layout.adapter_blank_layout, R.id.text_card, MaterialCardView.class, R.id.text_card_title, TextView.class},
                {R.layout.adapter_shell_layout, R.id.shell_title, TextView.class, R.id.shell_subtitle, TextView.class,
                        R.id.shell_card, MaterialCardView.class, R.id.shell_button1, Button.class, R.id.shell_button2, Button.class,
                        R.id.shell_button3, Button.class},
                {R.layout.item_option, R.id.text_view_option, TextView.class, R.id.item_radio_button, RadioButton.class,
                        R.id.list_item_view, LinearLayout.class},
                {R.layout.spinner_item, 0, TextView.class},
                {R.layout.fragment_card_set, R.id.layoutInfo, View.class, R.id.version_number, TextView.class,
                        R.id.version_name, TextView.class, R.id.card_view_default_update, TextView.class,
                        R.id.info_card_message, TextView.class, R.id.indeterminateBar, ProgressBar.class},
                {R.layout.fragment_lock_labs, R.id.app_list, RecyclerView.class},
                {R.layout.privacy_popup_dialog, R.id.image_clickable, MaterialCardView.class, R.id.accept_button, MaterialCardView.class,
                        R.id.reject_button, Button.class},
                {R.layout.sub_settings_popup_dialog, R.id.sub_settings_close_button, Button.class, R.id.sub_settings_item, RecyclerView.class},
                {R.layout.screen_mode_popup_dialog, R.id.auto_linear, LinearLayout.class, R.id.res_1080_linear, LinearLayout.class,
                        R.id.res_1080_plus_linear, LinearLayout.class, R.id.res_1440_linear, LinearLayout.class,
                        R.id.res_1440_plus_linear, LinearLayout.class, R.id.auto_radio_button, RadioButton.class,
                        R.id.res_1080_radio_button, RadioButton.class, R.id.res_1080_plus_radio_button, RadioButton.class,
                        R.id.res_1440_radio_button, RadioButton.class, R.id.res_1440_plus_radio_button, RadioButton.class,
                        R.id.close_button, Button.class},
                {R.layout.resolution_details_dialog, R.id.res_text, TextView.class, R.id.freq_text, TextView.class,
                        R.id.lottie_can_see, LottieAnimationView.class, R.id.lottie_can_not_see, LottieAnimationView.class,
                        R.id.recyclerViewText1, RecyclerView.class, R.id.recyclerViewText2, RecyclerView.class,
                        R.id.slow_fast_mode_linear, LinearLayout.class, R.id.fast_only_mode_linear, LinearLayout.class,
                        R.id.slow_only_mode_linear, LinearLayout.class, R.id.slow_fast_mode_radio_button, RadioButton.class,
                        R.id.fast_only_mode_radio_button, RadioButton.class, R.id.slow_only_mode_radio_button, RadioButton.class,
                        R.id.close_button, Button.class, R.id.open_developer, Button.class, R.id.more_detail, Button.class},
                {R.layout.daltonism_dialog, R.id.res_close_button, Button.class, R.id.reset_button, Button.class, R.id.ok_button, Button.class,
                        R.id.res_sync_switch, SwitchMaterial.class, R.id.res_method_switch, SwitchMaterial.class,
                        R.id.res_method_text, TextView.class, R.id.res_width_edit, EditText.class,
                        R.id.res_height_edit, EditText.class, R.id.res_density_edit, EditText.class},
                {R.layout.cct_dialog, R.id.seekbar_dec_button, Button.class, R.id.seekbar_inc_button, Button.class,
                        R.id.close_button, Button.class, R.id.seekBarValue, TextView.class, R.id.seekBarCCT, SignSeekBar.class},
                {R.layout.info_dialog, R.id.iemail, Button.class, R.id.sender, Button.class},
                {R.layout.promo_dialog, R.id.text1, TextView.class, R.id.super_su_button, Button.class,
                        R.id.google_play_button, Button.class, R.id.shell_button, Button.class},
                {R.layout.shell_edit_dialog, R.id.button_reject, Button.class, R.id.button_save, Button.class,
                        R.id.shell_name, EditText.class, R.id.shell_command, EditText.class, R.id.dialog_title, TextView.class},
                {R.layout.app_install_dialog, R.id.usersearch, TextView.class, R.id.selecteduser, TextView.class,
                        R.id.appicon, ImageView.class, R.id.spinner, AppCompatSpinner.class, R.id.grantswitch, SwitchMaterial.class,
                        R.id.grantlayout, LinearLayoutCompat.class, R.id.button_apply, Button.class, R.id.button_cancel, Button.class,
                        R.id.InstallProgressBar, ProgressBar.class, R.id.labelusersearch, View.class,
                        R.id.replacegrantlayout, LinearLayoutCompat.class, R.id.dialog_message, TextView.class},
        };
        // The same themed context as the menu and animation checks, so views that need theme
        // attributes inflate.
        Context context = context();
        Resources res = context.getResources();
        for (Object[] row : layouts) {
            // A null parent inflates each layout on its own, so root is the layout's top view.
            // help_screen, whose row has no pairs, is only checked to inflate without throwing.
            View root = LayoutInflater.from(context).inflate((int) row[0], null);
            // Stepping by two walks the id and class pairs, so every row after the layout must
            // hold whole pairs.
            for (int i = 1; i < row.length; i += 2) {
                int id = (int) row[i];
                // Id 0 selects the root itself, as in the spinner_item row, where the whole layout
                // must be a TextView.
                View view = id == 0 ? root : root.findViewById(id);
                // The message reads layout/id, for example "options_dialog/options_heading", or
                // "spinner_item/root" for the root case.
                String where = res.getResourceEntryName((int) row[0]) + "/" + (id == 0 ? "root" : res.getResourceEntryName(id));
                // isInstance is false for null, so a missing id fails just like a view of the
                // wrong class. Subclasses pass, so a View.class entry only checks that the id
                // exists.
                assertTrue(where, ((Class<?>) row[i + 1]).isInstance(view));
            }
        }
    }

    @Test
    public void menusHoldTheItemsTheCodeLooksUp() {
        // Each row is a menu followed by the item ids that must be found in it.
        int[][] menus = {{R.menu.app_options, R.id.uninstall_menu, R.id.export_menu, R.id.info_menu, R.id.details_menu},
                {R.menu.overlay_flyouts, R.id.uninstall_overlay, R.id.copy_overlay, R.id.close_overlay},
                {R.menu.menu_item, R.id.menu_edit, R.id.menu_rearrange}, {R.menu.menu_about_options, R.id.menu_app_permissions},
                {R.menu.phone_info_menu, R.id.barometer}, {R.menu.app_manager_menu, R.id.actionSearch},
                {R.menu.lab_popup_menu, R.id.lab_uninstall, R.id.lab_store, R.id.lab_shortcut},
                {R.menu.terminal_menu, R.id.add_shell_entry}};
        Context context = context();
        for (int[] row : menus) {
            // A fresh menu for each row stops items from an earlier menu satisfying a later
            // lookup.
            Menu menu = new MenuBuilder(context);
            // SupportMenuInflater reads the app-namespace attributes AppCompat menus use, such as
            // an action view class, which the framework inflater ignores.
            new SupportMenuInflater(context).inflate(row[0], menu);
            for (int i = 1; i < row.length; i++) {
                // The failure message is the item's entry name.
                assertNotNull(context.getResources().getResourceEntryName(row[i]), menu.findItem(row[i]));
            }
            if (row[0] == R.menu.app_manager_menu) {
                // app_manager_menu must also give its search item a SearchView as its action view.
                assertTrue(menu.findItem(R.id.actionSearch).getActionView() instanceof SearchView);
            }
        }
    }

    @Test
    public void everyAnimationIsLottieThatParses() throws Exception {
        Context context = context();
        // Reflection over R.raw visits every raw resource, so any raw file added later must also
        // be a parseable Lottie animation. getInt(null) reads each static field's id.
        for (Field field : R.raw.class.getFields()) {
            // fromRawResSync returns a result whose value is null when parsing fails, so the
            // assertion names the field that broke.
            assertNotNull(field.getName(), LottieCompositionFactory.fromRawResSync(context, field.getInt(null)).getValue());
        }
        // The dial-code cards hand these drawables to LottieAnimationView.setAnimation(int).
        for (int id : new int[]{R.drawable.dial_code_icon, R.drawable.ic_debug, R.drawable.dial_code_icon_accent,
                R.drawable.ic_developer, R.drawable.ic_data, R.drawable.ic_gps}) {
            // fromRawResSync opens a resource file by id whatever its type, so these drawable
            // files go through the same parser and each must yield a composition.
            assertNotNull(LottieCompositionFactory.fromRawResSync(context, id).getValue());
        }
    }
}
