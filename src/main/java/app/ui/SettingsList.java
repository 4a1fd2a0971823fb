/*
 * Builds the item lists that different screens and adapters display, choosing the contents by
 * which constructor is called. Each constructor records its caller in owner and a matching number
 * in listType, then appends items in a fixed order, so an item's position depends on that order.
 * Most constructors add fixed entries built from string, animation and color resources. The
 * device-info constructor instead reads settings tables, system properties, sysfs and /proc files,
 * the platform's DRM and storage APIs, and a reflected internal class. Each failed or empty read
 * becomes the text "null" or a fallback rather than an exception.
 */
package app.ui;

import com.calvomex.samhelper.R;
import static app.dialog.actions.DisplayHelper.indexOfValue;
import static device.DeviceUtils.getGlobalSetting;
import static device.DeviceUtils.getManufacturer;
import static device.DeviceUtils.getSecureSetting;
import static app.dialog.actions.DisplayHelper.getSwapFree;
import static app.dialog.actions.DisplayHelper.getSwapTotal;
import static app.dialog.actions.DisplayHelper.getSystemProperty;
import static device.DeviceUtils.getSystemSetting;
import static device.DeviceUtils.isNullOrEmpty;
import static com.calvomex.samhelper.SamHelper.appContext;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.calvomex.samhelper.SamHelper;
import com.calvomex.samhelper.fragments.FragmentLockLabs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.UUID;

import app.adapters.RadioListAdapter;
import app.adapters.ShellListAdapter;
import app.dialog.actions.FileUtils;
import app.items.DisplayItem;
import app.items.IconItem;
import app.items.InfoItem;
import app.items.LabsItem;
import app.items.ShellItem;

/**
 * Every constructor fills the list for one owner and sets listType to match.
 */
public final class SettingsList extends ArrayList {

    // Selects which owner this list belongs to
    public final int listType;
    /**
     * Holds the object passed to the constructor, typed as Object. listType, set in the same
     * constructor to a value from 0 to 5, is the only field here that tells which of the six
     * constructor argument types it is.
     */
    public final Object owner;

    /**
     * Holds one shell entry whose command text is two cat commands joined by a newline, reading
     * the battery_cycle and fg_cycle sysfs files. These are the same two files the device-info
     * constructor reads directly for its battery cycles entry.
     */
    public SettingsList(ShellListAdapter shellListAdapter) {
        this.listType = 5;
        this.owner = shellListAdapter;

        // Add Items
        add(new ShellItem(shellListAdapter.context.getString(R.string.label_battery_cycles), "cat /sys/class/power_supply/battery/battery_cycle\n cat /sys/class/power_supply/battery/fg_cycle"));
    }

    /**
     * Unlike the other constructors, this list holds boxed Float values rather than item objects,
     * since the raw ArrayList accepts any element type.
     */
    public SettingsList(RadioListAdapter radioListAdapter) {
        this.listType = 4;
        this.owner = radioListAdapter;

        // Add Items
        add(48f);
        add(60f);
        add(96f);
        add(120f);
    }

    /**
     * Each IconItem pairs a key string with its localized label, and the list order is the display
     * order.
     */
    public SettingsList(SystemUiFragment systemUiFragment) {
        this.listType = 3;
        this.owner = systemUiFragment;

        // Add Items
        add(new IconItem("slimindicator_show_seconds", appContext.getString(R.string.icon_clock_seconds)));
        add(new IconItem("left_clock_position", appContext.getString(R.string.icon_left_clock)));
        add(new IconItem("mobile", appContext.getString(R.string.icon_mobile)));
        add(new IconItem("ims_volte", appContext.getString(R.string.icon_volte)));
        add(new IconItem("ims_volte2", appContext.getString(R.string.icon_volte2)));
        add(new IconItem("alarm_clock", appContext.getString(R.string.icon_alarm_clock)));
        add(new IconItem("volume", appContext.getString(R.string.icon_volume)));
        add(new IconItem("mute", appContext.getString(R.string.icon_mute)));
        add(new IconItem("airplane", appContext.getString(R.string.icon_airplane)));
        add(new IconItem("wifi", appContext.getString(R.string.icon_wifi)));
        add(new IconItem("hotspot", appContext.getString(R.string.icon_hotspot)));
        add(new IconItem("power_saver", appContext.getString(R.string.icon_power_saver)));
        add(new IconItem("nfc_on", appContext.getString(R.string.icon_nfc_on)));
        add(new IconItem("nfc", appContext.getString(R.string.icon_nfc)));
        add(new IconItem("bluetooth", appContext.getString(R.string.icon_bluetooth)));
        add(new IconItem("bluetooth_connected", appContext.getString(R.string.icon_bluetooth_connected)));
        add(new IconItem("data_saver", appContext.getString(R.string.icon_data_saver)));
        // Only the battery entry depends on the device: when the upper-cased manufacturer string
        // matches the literal, the key becomes battery_icon, otherwise battery. The label is the
        // same in both cases.
        if (getManufacturer().toUpperCase().equals("SAMSUNG")) add(new IconItem("battery_icon", appContext.getString(R.string.icon_battery)));
        else add(new IconItem("battery", appContext.getString(R.string.icon_battery)));
        add(new IconItem("location", appContext.getString(R.string.icon_location)));
        add(new IconItem("vpn", appContext.getString(R.string.icon_vpn)));
        add(new IconItem("mode", appContext.getString(R.string.icon_mode)));
        add(new IconItem("rotate", appContext.getString(R.string.icon_rotate)));
        add(new IconItem("headset", appContext.getString(R.string.icon_headset)));
        add(new IconItem("fuseboxon", appContext.getString(R.string.icon_fusebox)));
        add(new IconItem("com.samsung.rcs", appContext.getString(R.string.icon_rcs)));
        add(new IconItem("cast", appContext.getString(R.string.icon_cast)));
        add(new IconItem("ime", appContext.getString(R.string.icon_ime)));
        add(new IconItem("sensors_off", appContext.getString(R.string.icon_sensors_off)));
        add(new IconItem("slimindicator_home_carrier", appContext.getString(R.string.icon_home_carrier)));
        add(new IconItem("slimindicator_lock_carrier", appContext.getString(R.string.icon_lock_carrier)));
        add(new IconItem("slimindicator_panel_carrier", appContext.getString(R.string.icon_panel_carrier)));
    }

    /**
     * Each item's click listener gets an index, and its long-click listener gets that index plus
     * one, wrapping from 9 to 0. Click 5 pairs with long-click 6, and the files item's click 9
     * pairs with long-click 0. Both listeners take this list, so they can reach owner and
     * listType.
     */
    public SettingsList(DisplaySettingsFragment displaySettingsFragment) {
        this.listType = 0;
        this.owner = displaySettingsFragment;

        // Add Items
        add(new DisplayItem(R.string.display_screen_mode, R.string.display_screen_mode, R.raw.lottie_screen_mode, new SettingsClickListener(this, 5), new ActionLongClickListener(6, this), true, 1.03f));
        add(new DisplayItem(R.string.display_refresh_rate, R.string.display_refresh_rate, R.raw.lottie_refresh_rate, new SettingsClickListener(this, 6), new ActionLongClickListener(7, this), true, 0.6f));
        add(new DisplayItem(R.string.display_resolution, R.string.display_resolution, R.raw.lottie_resolution, new SettingsClickListener(this, 7), new ActionLongClickListener(8, this), true, 0.9f));
        add(new DisplayItem(R.string.display_animation_speed, R.string.display_animation_speed, R.raw.lottie_animation_speed, new SettingsClickListener(this, 8), new ActionLongClickListener(9, this), true, 0.5f));
        add(new DisplayItem(R.string.display_files, R.string.display_files_summary, R.raw.lottie_files, new SettingsClickListener(this, 9), new ActionLongClickListener(0, this), false, 1.2f));
        // Items from here on use the constructor form that ends with a float and a color resource,
        // not with a boolean and a float.
        add(new DisplayItem(R.string.display_status_bar, R.string.display_status_bar_summary, R.raw.lottie_status_bar, new SettingsClickListener(this, 0), new ActionLongClickListener(1, this), 1.0f, R.color.color_tint));
        add(new DisplayItem(R.string.display_mobile_networks, R.string.display_mobile_networks_summary, R.raw.lottie_mobile_networks, new SettingsClickListener(this, 1), new ActionLongClickListener(2, this), 0.8f, R.color.color_tint));
        add(new DisplayItem(R.string.display_radio_info, R.string.display_radio_info_summary, R.raw.lottie_radio_info, new SettingsClickListener(this, 2), new ActionLongClickListener(3, this), 1.0f, R.color.color_tint));
        add(new DisplayItem(R.string.display_hidden_network, R.string.display_hidden_network_summary, R.raw.lottie_hidden_network, new SettingsClickListener(this, 3), new ActionLongClickListener(4, this), 1.0f, R.color.color_tint));
        add(new DisplayItem(R.string.display_dial_codes, R.string.display_dial_codes_summary, R.raw.lottie_dial_codes, new SettingsClickListener(this, 4), new ActionLongClickListener(5, this), false, 0.6f));
    }

    /**
     * Appends device-info rows in a fixed order: device name, sales region, Android version,
     * platform version, hardware version, CSC, warranty bit, DRM security level, HDCP level, RF
     * calibration date, SIM slots, battery capacity, battery cycles, memory and storage, and swap.
     */
    public SettingsList(PhoneInfoFragment phoneInfoFragment) {
        this.listType = 2;
        this.owner = phoneInfoFragment;

        // Add Items -------> Device Name
        String deviceName_Combinated;
        // The same setting key is looked up in the global, system and secure tables. They are
        // tried in that order, and the first one that is not null or empty wins.
        String DeviceName_EMUI = getGlobalSetting("default_device_name");
        String DeviceName_ODM = getSystemSetting("default_device_name");
        String DeviceName_MIUI = getSecureSetting("default_device_name");

        // A found name gets the upper-cased model appended in parentheses. For example, name
        // "MyPhone" with model "abc1" gives "MyPhone(ABC1)". With no name in any table, the row
        // shows only "ABC1".
        if (!isNullOrEmpty(DeviceName_EMUI))
            deviceName_Combinated = DeviceName_EMUI + "(" + Build.MODEL.toUpperCase() + ")";
        else if (!isNullOrEmpty(DeviceName_ODM))
            deviceName_Combinated = DeviceName_ODM + "(" + Build.MODEL.toUpperCase() + ")";
        else if (!isNullOrEmpty(DeviceName_MIUI))
            deviceName_Combinated = DeviceName_MIUI + "(" + Build.MODEL.toUpperCase() + ")";
        else
            deviceName_Combinated = Build.MODEL.toUpperCase();
        add(new InfoItem(appContext.getString(R.string.label_device_name), deviceName_Combinated));

        // Add Items -------> Sales Code
        String countrysales = "";
        String province = "";

        // All three properties are compared with equals and endsWith below, so this code relies on
        // getSystemProperty returning non-null strings.
        String ro_product_code = getSystemProperty("ril.product_code");
        String ril_sales_code = getSystemProperty("ril.sales_code");
        String ro_sales_code = getSystemProperty("ro.csc.sales_code");

        // This branch runs when either sales code is non-empty and the product code ends with it.
        // Otherwise the else branch copies the raw ril sales code into countrysales and province
        // stays empty.
        if ((!ril_sales_code.equals("") && ro_product_code.endsWith(ril_sales_code)) ||
                (!ro_sales_code.equals("") && ro_product_code.endsWith(ro_sales_code))
        ) {
            if (isNullOrEmpty(ro_product_code)) {
                countrysales = "A";
                province = "Z";
            } else {
                // Takes the sixth and fifth characters from the end of the product code. For a
                // 12-character code these are the characters at indexes 6 and 7. A code shorter
                // than six characters would throw here.
                countrysales = String.valueOf(ro_product_code.charAt(ro_product_code.length() - 6));
                province = String.valueOf(ro_product_code.charAt(ro_product_code.length() - 5));
            }
        } else {
            // The raw sales code is matched against the region letters below
            countrysales = ril_sales_code;
        }

        // 국가코드 Start
        String countryname1 = "";
        // Each case number pairs with the letter at the same position in the list passed to
        // indexOfValue, so case 0 is A and case 12 is Y. No default exists, so an unmatched
        // province leaves countryname1 empty.
        switch (indexOfValue(province, "A", "B", "D", "G", "I", "K", "N", "P", "R", "S", "V", "W", "Y")) {
            case 0:
                countryname1 = SamHelper.appContext.getString(R.string.region_a);
                break;
            case 1:
                countryname1 = SamHelper.appContext.getString(R.string.region_b);
                break;
            case 2:
                countryname1 = SamHelper.appContext.getString(R.string.region_d);
                break;
            case 3:
                countryname1 = SamHelper.appContext.getString(R.string.region_g);
                break;
            case 4:
                countryname1 = SamHelper.appContext.getString(R.string.region_i);
                break;
            case 5:
                countryname1 = SamHelper.appContext.getString(R.string.region_k);
                break;
            case 6:
                countryname1 = SamHelper.appContext.getString(R.string.region_n);
                break;
            case 7:
                countryname1 = SamHelper.appContext.getString(R.string.region_p);
                break;
            case 8:
                countryname1 = SamHelper.appContext.getString(R.string.region_r);
                break;
            case 9:
                countryname1 = SamHelper.appContext.getString(R.string.region_s);
                break;
            case 10:
                countryname1 = SamHelper.appContext.getString(R.string.region_v);
                break;
            case 11:
                countryname1 = SamHelper.appContext.getString(R.string.region_w);
                break;
            case 12:
                countryname1 = SamHelper.appContext.getString(R.string.region_y);
                break;
        }

        // Region code
        String provincename;
        // Uses the same position pairing against a second letter list, keyed by countrysales. Case
        // 4 has no branch of its own, so it and any unmatched value reach the default, which
        // leaves provincename empty.
        switch (indexOfValue(countrysales, "B", "D", "E", "G", "H", "M", "N", "T", "W", "Z")) {
            case 0:
                provincename = SamHelper.appContext.getString(R.string.region_k);
                break;
            case 1:
                provincename = SamHelper.appContext.getString(R.string.region_sub_d);
                break;
            case 2:
                provincename = SamHelper.appContext.getString(R.string.region_i);
                break;
            case 3:
                provincename = SamHelper.appContext.getString(R.string.region_d);
                break;
            case 5:
                provincename = SamHelper.appContext.getString(R.string.region_sub_m);
                break;
            case 6:
                provincename = SamHelper.appContext.getString(R.string.region_n);
                break;
            case 7:
                provincename = SamHelper.appContext.getString(R.string.region_sub_t);
                break;
            case 8:
                provincename = SamHelper.appContext.getString(R.string.region_w);
                break;
            default:
                provincename = "";
        }

        // Processing
        if (countryname1.equals("")) {
            // With no region name from the first switch, the whole result is cleared, and the row
            // below shows "null" even if provincename was found.
            countrysales = "";
        } else {
            // Province D puts the region name first and the sub-name second. Every other province
            // reverses the order. Either way a missing part leaves a stray space, which trim()
            // removes below.
            if (province.equals("D")) {
                countrysales = countryname1 + " " + provincename;
            } else {
                countrysales = provincename + " " + countryname1;
            }
        }

        if (isNullOrEmpty(countrysales)) {
            String final_result = "null";
            add(new InfoItem(appContext.getString(R.string.label_sales_region), final_result));
        } else {
            add(new InfoItem(appContext.getString(R.string.label_sales_region), countrysales.trim()));
        }

        // Add Items -------> OS Version
        String osVer = Build.VERSION.RELEASE + "(API " + Build.VERSION.SDK_INT + ")";
        // Shows the release string followed by the SDK level, such as "13(API 33)".
        add(new InfoItem(appContext.getString(R.string.label_android_version), osVer));

        // Add Items -------> Platform Version
        String platformVersion = "";
        try {
            Class<?> c = Build.VERSION.class;
            // Reads the static field by reflection because it is absent from the standard
            // Build.VERSION. After subtracting 90000, major comes from the ten-thousands and minor
            // from the hundreds. A value of 130500 gives 40500, then major 4 and minor 5, shown as
            // "4.5".
            int semInt = c.getDeclaredField("SEM_PLATFORM_INT").getInt(null) - 90000;
            int major = semInt / 10000;
            int minor = (semInt % 10000) / 100;
            platformVersion = (major + "." + minor).trim();
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            System.out.println("No Such Field \"SEM_PLATFORM_INT\"");
        }
        // A missing field leaves platformVersion empty, so the row shows "null". The catch only
        // prints to standard output.
        if (isNullOrEmpty(platformVersion)) {
            String final_result = "null";
            add(new InfoItem(appContext.getString(R.string.label_platform_version), final_result));
        } else {
            add(new InfoItem(appContext.getString(R.string.label_platform_version), platformVersion));
        }

        // Add Items -------> Hardware Version
        String hardwareversion = getSystemProperty("ril.hw_ver");
        // Hardware version, CSC and the calibration and SIM rows below add the property text as
        // is, with no "null" substitution.
        add(new InfoItem(appContext.getString(R.string.label_hardware_version), hardwareversion));

        // Add Items -------> CSC Version
        String csc = getSystemProperty("ro.csc.sales_code");
        add(new InfoItem(appContext.getString(R.string.label_csc), csc));

        // Add Items -------> warranty bit
        String warranty_bit = getSystemProperty("ro.boot.warranty_bit");
        // Checks the boot-time property first and falls back to a second property name only when
        // the first is null or empty.
        if (isNullOrEmpty(warranty_bit)) {
            warranty_bit = getSystemProperty("ro.warranty_bit");
        }
        if (isNullOrEmpty(warranty_bit)) {
            String final_result = "null";
            add(new InfoItem(appContext.getString(R.string.label_warranty_bit), final_result));
        } else {
            // The value is shown with a hex-style "0x" prefix. It is not parsed or validated.
            add(new InfoItem(appContext.getString(R.string.label_warranty_bit), "0x" + warranty_bit));
        }

        // Add Items -------> Widevine security level ==== DRM
        String security = "";
        try {
            // Builds the DRM scheme UUID from two fixed 64-bit halves: the most significant bits
            // first, then the least significant bits.
            final UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
            MediaDrm mediaDrm = new MediaDrm(WIDEVINE_UUID);
            // Any exception, whether from an unsupported scheme or from the property query, is
            // caught below and turned into an empty string, so the row shows "null".
            security = mediaDrm.getPropertyString("securityLevel");
            // Each MediaDrm session is released right after its single property read. The HDCP
            // block below opens its own session rather than reusing this one.
            mediaDrm.release();
        } catch (Exception ex) {
            security = "";
        }
        if (isNullOrEmpty(security)) {
            String final_result = "null";
            add(new InfoItem(appContext.getString(R.string.label_security_level), final_result));
        } else {
            add(new InfoItem(appContext.getString(R.string.label_security_level), security));
        }

        // Add Items -------> HDCP level ==== HDCP
        String hdcp = "";
        try {
            final UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
            MediaDrm mediaDrm = new MediaDrm(WIDEVINE_UUID);
            // Uses the same scheme UUID and the same open-read-release pattern as the security
            // level block, but queries the maximum HDCP level instead.
            hdcp = mediaDrm.getPropertyString("maxHdcpLevel");
            mediaDrm.release();
        } catch (Exception ex) {
            hdcp = "";
        }
        if (isNullOrEmpty(hdcp)) {
            String final_result = "null";
            add(new InfoItem(appContext.getString(R.string.label_hdcp_level), final_result));
        } else {
            add(new InfoItem(appContext.getString(R.string.label_hdcp_level), hdcp));
        }

        // Add Items -------> RF 보정일
        String RFCD = getSystemProperty("ril.rfcal_date");
        add(new InfoItem(appContext.getString(R.string.label_rf_cal_date), RFCD));

        // Add Items -------> 심슬롯
        String simslotnum = getSystemProperty("ro.vendor.multisim.simslotcount");
        add(new InfoItem(appContext.getString(R.string.label_sim_slots), simslotnum));

        // 항목 추가 ----> 배터리 용량
        String totalcapacity = "";
        try {
            // Instantiates an internal platform class by reflection with the app context, then
            // calls its capacity getter. Any reflection failure, or a null result, leaves
            // totalcapacity empty.
            Object powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(appContext);
            Double d = (Double) Class.forName("com.android.internal.os.PowerProfile").getDeclaredMethod("getBatteryCapacity").invoke(powerProfile);
            if (d != null) {
                // Removes ".0" so that a capacity of 4000.0 is shown as "4000", which then gets "
                // mAh" appended.
                totalcapacity = Double.toString(d).replace(".0", "");
            } else {
                totalcapacity = "";
            }
        } catch (Exception e) {
            totalcapacity = "";
        }
        if (isNullOrEmpty(totalcapacity)) {
            String final_result = "null";
            add(new InfoItem(appContext.getString(R.string.label_battery_capacity), final_result));
        } else {
            add(new InfoItem(appContext.getString(R.string.label_battery_capacity), totalcapacity + " mAh"));
        }

        // 항목 추가 ----> 배터리 / FG 충전 횟수
        String BatteryCycle = FileUtils.readTextFile("/sys/class/power_supply/battery/battery_cycle");
        // Both sysfs reads have their newlines removed, and each falls back to "null" on its own,
        // so one missing file gives a result like "350/null".
        String BatteryCycle2 = "";
        String final_result = "null";
        BatteryCycle = BatteryCycle.replace("\n", "");
        if (isNullOrEmpty(BatteryCycle)) {
            BatteryCycle = final_result;
        }
        BatteryCycle2 = FileUtils.readTextFile("/sys/class/power_supply/battery/fg_cycle");
        BatteryCycle2 = BatteryCycle2.replace("\n", "");
        if (isNullOrEmpty(BatteryCycle2)) {
            BatteryCycle2 = final_result;
        }
        // Joins the two counts as battery/fg, for example "350/120".
        BatteryCycle = BatteryCycle + "/" + BatteryCycle2;
        add(new InfoItem(appContext.getString(R.string.label_battery_cycles), BatteryCycle));

        // 항목 추가 ----> 메모리 RAM / 내부 저장장치
        StringBuilder scriptmgr = new StringBuilder();

        // RAM 가용 크기 ( g 단위 )
        String my_readedLine = "";
        // Starts at -1, so if /proc/meminfo cannot be read or parsed, the row shows "-1.0" for
        // available RAM.
        float f_availsize = -1;
        // Reads lines until one contains MemAvailable:. A stream that ends first makes readLine
        // return null, and the resulting exception is caught below.
        try (FileReader myReader_memory = new FileReader("/proc/meminfo")) {
            BufferedReader myBufferReader = new BufferedReader(myReader_memory);
            my_readedLine = myBufferReader.readLine();
            String my_readedLine_final = "";
            while (true) {
                if (my_readedLine.contains("MemAvailable:")) {
                    // The offset 13 is the length of "MemAvailable:". The number is taken from
                    // there up to "kB" and trimmed.
                    my_readedLine_final = my_readedLine.substring(my_readedLine.indexOf("MemAvailable:") + 13, my_readedLine.indexOf("kB") + 0).trim();
                    break;
                }
                my_readedLine = myBufferReader.readLine();
            }
            int mem = Integer.parseInt(my_readedLine_final);
            // Converts kB to GiB by dividing by 1024 twice. For example, 3145728 kB gives 3.0.
            float tempSize = (float) ((mem / 1024.0) / 1024.0);
            f_availsize = tempSize;
            // The search for SwapFree: continues from the line already reached, so it must come
            // after MemAvailable: in the file.
            while (true) {
                if (my_readedLine.contains("SwapFree:")) {
                    my_readedLine_final = my_readedLine.substring(my_readedLine.indexOf("SwapFree:") + 9, my_readedLine.indexOf("kB") + 0).trim();
                    break;
                }
                my_readedLine = myBufferReader.readLine();
            }
            mem = Integer.parseInt(my_readedLine_final);
            // Adds free swap to available RAM. For example, 3.0 GiB plus 1048576 kB of swap gives
            // 4.0.
            tempSize = f_availsize + (float) ((mem / 1024.0) / 1024.0);
            f_availsize = tempSize;
            myBufferReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rounds to one decimal place. 3.46 becomes 34.6, rounds to 35, and divided by 10 gives
        // 3.5.
        f_availsize = Math.round(f_availsize * 10) / 10f;
        scriptmgr.append(f_availsize).append("/");

        // RAM 총 크기 ( g 단위 )
        int f_totalsize = -1;
        try (FileReader myReader_memory = new FileReader("/proc/meminfo")) {
            BufferedReader myBufferReader = new BufferedReader(myReader_memory);
            my_readedLine = myBufferReader.readLine();
            String my_readedLine_final = "";
            while (true) {
                if (my_readedLine.contains("MemTotal:")) {
                    my_readedLine_final = my_readedLine.substring(my_readedLine.indexOf("MemTotal:") + 9, my_readedLine.indexOf("kB") + 0).trim();
                    break;
                }
                my_readedLine = myBufferReader.readLine();
            }
            int mem = Integer.parseInt(my_readedLine_final);
            // Reopens the file and rounds MemTotal up to a whole GiB. For example, 7864320 kB is
            // 7.5 GiB, shown as 8.
            f_totalsize = (int) Math.ceil((mem / 1024.0) / 1024.0);
            myBufferReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Swaps the digit pairs in the text, so a computed "11G" is shown as "12G" and "14G" as
        // "16G".
        String sample = (f_totalsize + "G").replace("11", "12").replace("14", "16");
        scriptmgr.append(sample).append(" | ");

        // 내부저장장치 가용 크기 ( g 단위 )
        String path = Environment.getDataDirectory().getPath();
        StatFs data = new StatFs(path);
        long blockSize_data = data.getBlockSizeLong();
        // Free space uses getFreeBlocksLong times the block size, rounded to the nearest whole
        // GiB.
        long availableBlocks_data = data.getFreeBlocksLong();
        scriptmgr.append((int) Math.round((availableBlocks_data * blockSize_data) / Math.pow(1024, 3))).append("/");

        // 내부저장장치 총 크기 ( g 단위 ), rounded up to the next power of two
        String path0 = Environment.getDataDirectory().getPath();
        StatFs data0 = new StatFs(path0);
        // Block count times block size is the total size of the data partition in bytes.
        long blockCount0 = data0.getBlockCountLong();
        long blockSize0 = data0.getBlockSizeLong();
        // Converts bytes to GiB. For example, 100 GiB of blocks gives datanum 100.0.
        double datanum = (blockCount0 * blockSize0) / (Math.pow(1024, 3));
        int oneStep = 0;
        // Finds the power of two at or below datanum. For 100, the loop stops at oneStep 6,
        // because 64 <= 100 < 128.
        while (datanum > 0) {
            if (datanum < Math.pow(2, oneStep + 1) && datanum >= Math.pow(2, oneStep))
                break;
            oneStep++;
        }
        // Shows the next power of two above that one. For 100 this is 2^7, so "128G". An exact 128
        // would land on oneStep 7 and show 256.
        datanum = Math.pow(2, oneStep + 1);
        scriptmgr.append((int) datanum).append("G");
        // The combined row reads available RAM/total RAM | free storage/total storage, for example
        // "4.0/8G | 40/128G".
        add(new InfoItem(appContext.getString(R.string.label_memory), scriptmgr.toString()));

        // 항목 추가 ----> 스왑 크기
        String line_buffer = "";
        // Scans only for SwapTotal: to decide whether swap exists. The 10-character offset skips
        // "SwapTotal:".
        try (FileReader myReader_memory = new FileReader("/proc/meminfo")) {
            BufferedReader myBufferReader = new BufferedReader(myReader_memory);

            line_buffer = myBufferReader.readLine();
            String final_memory = "";

            while (true) {
                if (line_buffer.contains("SwapTotal:")) {
                    final_memory = line_buffer.substring(line_buffer.indexOf("SwapTotal:") + 10, line_buffer.indexOf("kB") + 0).trim();
                    final_memory = final_memory.trim();
                    break;
                }
                line_buffer = myBufferReader.readLine();
            }

            // A total of exactly "0" shows the no-swap string instead of figures.
            if (final_memory.trim().equals("0")) {
                line_buffer = SamHelper.appContext.getString(R.string.swap_none);
            } else {
                // The free and total figures come from the DisplayHelper getters, not from the
                // value parsed here.
                line_buffer = getSwapFree() + "/" + getSwapTotal();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including reaching the end of the file without a SwapTotal: line, shows
            // "null".
            line_buffer = "null";
        }
        add(new InfoItem(appContext.getString(R.string.label_swap), line_buffer));
    }

    /**
     * Each LabsItem pairs a title, summary and animation resource with a package name, and the
     * list keeps this fixed order.
     */
    public SettingsList(FragmentLockLabs labs) {
        this.listType = 1;
        this.owner = labs;

        // Add Items
        add(new LabsItem(R.string.lab_lockstar_title, R.string.lab_lockstar_summary, R.raw.lottie_lockstar, "com.samsung.systemui.lockstar"));
        add(new LabsItem(R.string.lab_qstuner_title, R.string.lab_qstuner_summary, R.raw.lottie_qstuner, "com.samsung.android.qstuner"));
        add(new LabsItem(R.string.lab_pluginrecents_title, R.string.lab_pluginrecents_summary, R.raw.lottie_pluginrecents, "com.samsung.android.pluginrecents"));
        add(new LabsItem(R.string.lab_clockface_title, R.string.lab_clockface_summary, R.raw.lottie_clockface, "com.samsung.android.app.clockface"));
        add(new LabsItem(R.string.lab_multistar_title, R.string.lab_multistar_summary, R.raw.lottie_multistar, "com.samsung.android.multistar"));
        add(new LabsItem(R.string.lab_navillera_title, R.string.lab_navillera_summary, R.raw.lottie_navillera, "com.samsung.systemui.navillera"));
        add(new LabsItem(R.string.lab_captureplugin_title, R.string.lab_captureplugin_summary, R.raw.lottie_captureplugin, "com.samsung.android.app.captureplugin"));
        add(new LabsItem(R.string.lab_homestar_title, R.string.lab_homestar_summary, R.raw.lottie_homestar, "com.samsung.android.app.homestar"));
        add(new LabsItem(R.string.lab_routineplus_title, R.string.lab_routineplus_summary, R.raw.lottie_routineplus, "com.samsung.android.app.routineplus"));
        add(new LabsItem(R.string.lab_notilus_title, R.string.lab_notilus_summary, R.raw.lottie_notilus, "com.samsung.systemui.notilus"));
        add(new LabsItem(R.string.lab_pentastic_title, R.string.lab_pentastic_summary, R.raw.lottie_pentastic, "com.samsung.android.pentastic"));
        add(new LabsItem(R.string.lab_wonderland_title, R.string.lab_wonderland_summary, R.raw.lottie_wonderland, "com.samsung.android.wonderland.wallpaper"));
        add(new LabsItem(R.string.lab_themedesigner_title, R.string.lab_themedesigner_summary, R.raw.lottie_themedesigner, "com.samsung.android.themedesigner"));
        add(new LabsItem(R.string.lab_goodcatch_title, R.string.lab_goodcatch_summary, R.raw.lottie_goodcatch, "com.samsung.android.app.goodcatch"));
        add(new LabsItem(R.string.lab_sidegesturepad_title, R.string.lab_sidegesturepad_summary, R.raw.lottie_sidegesturepad, "com.samsung.android.sidegesturepad"));
        add(new LabsItem(R.string.lab_edgelighting_title, R.string.lab_edgelighting_summary, R.raw.lottie_edgelighting, "com.samsung.android.edgelightingeffectunit"));
        add(new LabsItem(R.string.lab_edgetouch_title, R.string.lab_edgetouch_summary, R.raw.lottie_edgetouch, "com.samsung.android.app.edgetouch"));
        add(new LabsItem(R.string.lab_soundassistant_title, R.string.lab_soundassistant_summary, R.raw.lottie_soundassistant, "com.samsung.android.soundassistant"));
        add(new LabsItem(R.string.lab_cameraassistant_title, R.string.lab_cameraassistant_summary, R.raw.lottie_cameraassistant, "com.samsung.android.app.cameraassistant"));
        add(new LabsItem(R.string.lab_galaxyregistry_title, R.string.lab_galaxyregistry_summary, R.raw.lottie_galaxyregistry, "com.samsung.android.app.galaxyregistry"));
        add(new LabsItem(R.string.lab_keyscafe_title, R.string.lab_keyscafe_summary, R.raw.lottie_keyscafe, "com.samsung.android.keyscafe"));
        add(new LabsItem(R.string.lab_icebox_title, R.string.lab_icebox_summary, R.raw.lottie_icebox, "com.android.samsung.icebox"));
        add(new LabsItem(R.string.lab_batteryusage_title, R.string.lab_batteryusage_summary, R.raw.lottie_batteryusage, "com.android.samsung.batteryusage"));
        add(new LabsItem(R.string.lab_statsd_title, R.string.lab_statsd_summary, R.raw.lottie_statsd, "com.samsung.android.statsd"));
        add(new LabsItem(R.string.lab_appbooster_title, R.string.lab_appbooster_summary, R.raw.lottie_appbooster, "com.samsung.android.appbooster"));
        add(new LabsItem(R.string.lab_thermalguardian_title, R.string.lab_thermalguardian_summary, R.raw.lottie_thermalguardian, "com.samsung.android.thermalguardian"));
        add(new LabsItem(R.string.lab_memoryguardian_title, R.string.lab_memoryguardian_summary, R.raw.lottie_memoryguardian, "com.samsung.android.memoryguardian"));
        add(new LabsItem(R.string.lab_mediaguardian_title, R.string.lab_mediaguardian_summary, R.raw.lottie_mediaguardian, "com.samsung.android.mediaguardian"));
    }

}
