package app.ui;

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
    public final Object owner;

    public SettingsList(ShellListAdapter shellListAdapter) {
        this.listType = 5;
        this.owner = shellListAdapter;

        // Add Items
        add(new ShellItem(shellListAdapter.context.getString(2131820575), "cat /sys/class/power_supply/battery/battery_cycle\n cat /sys/class/power_supply/battery/fg_cycle"));
    }

    public SettingsList(RadioListAdapter radioListAdapter) {
        this.listType = 4;
        this.owner = radioListAdapter;

        // Add Items
        add(48f);
        add(60f);
        add(96f);
        add(120f);
    }

    public SettingsList(SystemUiFragment progressDialog) {
        this.listType = 3;
        this.owner = progressDialog;

        // Add Items
        add(new IconItem("slimindicator_show_seconds", appContext.getString(2131820949)));
        add(new IconItem("left_clock_position", appContext.getString(2131820938)));
        add(new IconItem("mobile", appContext.getString(2131820940)));
        add(new IconItem("ims_volte", appContext.getString(2131820950)));
        add(new IconItem("ims_volte2", appContext.getString(2131820951)));
        add(new IconItem("alarm_clock", appContext.getString(2131820925)));
        add(new IconItem("volume", appContext.getString(2131820952)));
        add(new IconItem("mute", appContext.getString(2131820942)));
        add(new IconItem("airplane", appContext.getString(2131820924)));
        add(new IconItem("wifi", appContext.getString(2131820954)));
        add(new IconItem("hotspot", appContext.getString(2131820936)));
        add(new IconItem("power_saver", appContext.getString(2131820945)));
        add(new IconItem("nfc_on", appContext.getString(2131820944)));
        add(new IconItem("nfc", appContext.getString(2131820943)));
        add(new IconItem("bluetooth", appContext.getString(2131820927)));
        add(new IconItem("bluetooth_connected", appContext.getString(2131820928)));
        add(new IconItem("data_saver", appContext.getString(2131820933)));
        // The manufacturer match ignores case. Both branches use the same label and differ only in
        // the icon key.
        if (getManufacturer().toUpperCase().equals("SAMSUNG")) add(new IconItem("battery_icon", appContext.getString(2131820926)));
        else add(new IconItem("battery", appContext.getString(2131820926)));
        add(new IconItem("location", appContext.getString(2131820939)));
        add(new IconItem("vpn", appContext.getString(2131820953)));
        add(new IconItem("mode", appContext.getString(2131820941)));
        add(new IconItem("rotate", appContext.getString(2131820947)));
        add(new IconItem("headset", appContext.getString(2131820935)));
        add(new IconItem("fuseboxon", appContext.getString(2131820934)));
        add(new IconItem("com.samsung.rcs", appContext.getString(2131820946)));
        add(new IconItem("cast", appContext.getString(2131820932)));
        add(new IconItem("ime", appContext.getString(2131820937)));
        add(new IconItem("sensors_off", appContext.getString(2131820948)));
        add(new IconItem("slimindicator_home_carrier", appContext.getString(2131820929)));
        add(new IconItem("slimindicator_lock_carrier", appContext.getString(2131820930)));
        add(new IconItem("slimindicator_panel_carrier", appContext.getString(2131820931)));
    }

    public SettingsList(DisplaySettingsFragment tuneViewModel) {
        this.listType = 0;
        this.owner = tuneViewModel;

        // Add Items
        add(new DisplayItem(2131820876, 2131820876, 2131755062, new SettingsClickListener(this, 5), new ActionLongClickListener(6, this), true, 1.03f));
        add(new DisplayItem(2131820865, 2131820865, 2131755054, new SettingsClickListener(this, 6), new ActionLongClickListener(7, this), true, 0.6f));
        add(new DisplayItem(2131820976, 2131820976, 2131755040, new SettingsClickListener(this, 7), new ActionLongClickListener(8, this), true, 0.9f));
        add(new DisplayItem(2131820594, 2131820594, 2131755060, new SettingsClickListener(this, 8), new ActionLongClickListener(9, this), true, 0.5f));
        add(new DisplayItem(2131820672, 2131820671, 2131755019, new SettingsClickListener(this, 9), new ActionLongClickListener(0, this), false, 1.2f));
        add(new DisplayItem(2131820918, 2131820919, 2131755058, new SettingsClickListener(this, 0), new ActionLongClickListener(1, this), 1.0f, 2131034880));
        add(new DisplayItem(2131820914, 2131820915, 2131755056, new SettingsClickListener(this, 1), new ActionLongClickListener(2, this), 0.8f, 2131034880));
        add(new DisplayItem(2131820669, 2131820670, 2131755049, new SettingsClickListener(this, 2), new ActionLongClickListener(3, this), 1.0f, 2131034880));
        add(new DisplayItem(2131820916, 2131820917, 2131755043, new SettingsClickListener(this, 3), new ActionLongClickListener(4, this), 1.0f, 2131034880));
        add(new DisplayItem(2131820888, 2131820890, 2131755026, new SettingsClickListener(this, 4), new ActionLongClickListener(5, this), false, 0.6f));
    }

    public SettingsList(PhoneInfoFragment phoneInfoFragment) {
        this.listType = 2;
        this.owner = phoneInfoFragment;

        // Add Items -------> Device Name
        String deviceName_Combinated;
        String DeviceName_EMUI = getGlobalSetting("default_device_name");
        String DeviceName_ODM = getSystemSetting("default_device_name");
        String DeviceName_MIUI = getSecureSetting("default_device_name");

        // The first non-empty name wins, checked in the order global, system, secure. The
        // upper-cased model is appended without a space, e.g. "Phone" and "ab1" give "Phone(AB1)".
        // With no name at all, only the model is shown.
        if (!isNullOrEmpty(DeviceName_EMUI))
            deviceName_Combinated = DeviceName_EMUI + "(" + Build.MODEL.toUpperCase() + ")";
        else if (!isNullOrEmpty(DeviceName_ODM))
            deviceName_Combinated = DeviceName_ODM + "(" + Build.MODEL.toUpperCase() + ")";
        else if (!isNullOrEmpty(DeviceName_MIUI))
            deviceName_Combinated = DeviceName_MIUI + "(" + Build.MODEL.toUpperCase() + ")";
        else
            deviceName_Combinated = Build.MODEL.toUpperCase();
        add(new InfoItem(appContext.getString(2131820578), deviceName_Combinated));

        // Add Items -------> Sales Code
        String countrysales = "";
        String province = "";

        String ro_product_code = getSystemProperty("ril.product_code");
        String ril_sales_code = getSystemProperty("ril.sales_code");
        String ro_sales_code = getSystemProperty("ro.csc.sales_code");

        // Region letters are only taken from the product code when it ends with one of the sales
        // codes. They are the 6th and 5th characters from the end, e.g. "ABCDEFGHIJ" gives
        // countrysales "E" and province "F".
        if ((!ril_sales_code.equals("") && ro_product_code.endsWith(ril_sales_code)) ||
                (!ro_sales_code.equals("") && ro_product_code.endsWith(ro_sales_code))
        ) {
            if (isNullOrEmpty(ro_product_code)) {
                countrysales = "A";
                province = "Z";
            } else {
                countrysales = String.valueOf(ro_product_code.charAt(ro_product_code.length() - 6));
                province = String.valueOf(ro_product_code.charAt(ro_product_code.length() - 5));
            }
        } else {
            // The raw sales code is matched against the region letters below
            countrysales = ril_sales_code;
        }

        // 국가코드 Start
        String countryname1 = "";
        // The case numbers follow the order of the letters passed in, so inserting a letter shifts
        // every later case.
        switch (indexOfValue(province, "A", "B", "D", "G", "I", "K", "N", "P", "R", "S", "V", "W", "Y")) {
            case 0:
                countryname1 = SamHelper.appContext.getString(2131820632);
                break;
            case 1:
                countryname1 = SamHelper.appContext.getString(2131820627);
                break;
            case 2:
                countryname1 = SamHelper.appContext.getString(2131820631);
                break;
            case 3:
                countryname1 = SamHelper.appContext.getString(2131820633);
                break;
            case 4:
                countryname1 = SamHelper.appContext.getString(2131820635);
                break;
            case 5:
                countryname1 = SamHelper.appContext.getString(2131820626);
                break;
            case 6:
                countryname1 = SamHelper.appContext.getString(2131820629);
                break;
            case 7:
                countryname1 = SamHelper.appContext.getString(2131820625);
                break;
            case 8:
                countryname1 = SamHelper.appContext.getString(2131820636);
                break;
            case 9:
                countryname1 = SamHelper.appContext.getString(2131820628);
                break;
            case 10:
                countryname1 = SamHelper.appContext.getString(2131820624);
                break;
            case 11:
                countryname1 = SamHelper.appContext.getString(2131820638);
                break;
            case 12:
                countryname1 = SamHelper.appContext.getString(2131820639);
                break;
        }

        // Region code
        String provincename;
        // "H" (index 4) has no case and falls to the default, giving an empty provincename.
        switch (indexOfValue(countrysales, "B", "D", "E", "G", "H", "M", "N", "T", "W", "Z")) {
            case 0:
                provincename = SamHelper.appContext.getString(2131820626);
                break;
            case 1:
                provincename = SamHelper.appContext.getString(2131820630);
                break;
            case 2:
                provincename = SamHelper.appContext.getString(2131820635);
                break;
            case 3:
                provincename = SamHelper.appContext.getString(2131820631);
                break;
            case 5:
                provincename = SamHelper.appContext.getString(2131820634);
                break;
            case 6:
                provincename = SamHelper.appContext.getString(2131820629);
                break;
            case 7:
                provincename = SamHelper.appContext.getString(2131820637);
                break;
            case 8:
                provincename = SamHelper.appContext.getString(2131820638);
                break;
            default:
                provincename = "";
        }

        // Processing
        if (countryname1.equals("")) {
            countrysales = "";
        } else {
            if (province.equals("D")) {
                countrysales = countryname1 + " " + provincename;
            } else {
                countrysales = provincename + " " + countryname1;
            }
        }

        if (isNullOrEmpty(countrysales)) {
            String final_result = "null";
            add(new InfoItem(appContext.getString(2131820576), final_result));
        } else {
            // trim drops the joining space when one half is empty, e.g. "" + " " + name becomes
            // just the name.
            add(new InfoItem(appContext.getString(2131820576), countrysales.trim()));
        }

        // Add Items -------> OS Version
        String osVer = Build.VERSION.RELEASE + "(API " + Build.VERSION.SDK_INT + ")";
        add(new InfoItem(appContext.getString(2131820573), osVer));

        // Add Items -------> Platform Version
        String platformVersion = "";
        try {
            Class<?> c = Build.VERSION.class;
            // The value has 90000 subtracted and is split into major and minor. For example,
            // 110500 - 90000 = 20500 gives major 2, minor 5, i.e. "2.5". If the field is missing,
            // the entry is shown as "null".
            int semInt = c.getDeclaredField("SEM_PLATFORM_INT").getInt(null) - 90000;
            int major = semInt / 10000;
            int minor = (semInt % 10000) / 100;
            platformVersion = (major + "." + minor).trim();
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            System.out.println("No Such Field \"SEM_PLATFORM_INT\"");
        }
        if (isNullOrEmpty(platformVersion)) {
            String final_result = "null";
            add(new InfoItem(appContext.getString(2131820583), final_result));
        } else {
            add(new InfoItem(appContext.getString(2131820583), platformVersion));
        }

        // Add Items -------> Hardware Version
        String hardwareversion = getSystemProperty("ril.hw_ver");
        add(new InfoItem(appContext.getString(2131820579), hardwareversion));

        // Add Items -------> CSC Version
        String csc = getSystemProperty("ro.csc.sales_code");
        add(new InfoItem(appContext.getString(2131820577), csc));

        // Add Items -------> warranty bit
        String warranty_bit = getSystemProperty("ro.boot.warranty_bit");
        // The boot property takes precedence; the plain property is only read when the boot one is
        // empty.
        if (isNullOrEmpty(warranty_bit)) {
            warranty_bit = getSystemProperty("ro.warranty_bit");
        }
        if (isNullOrEmpty(warranty_bit)) {
            String final_result = "null";
            add(new InfoItem(appContext.getString(2131820580), final_result));
        } else {
            // The raw value gets a "0x" prefix, e.g. "1" is shown as "0x1".
            add(new InfoItem(appContext.getString(2131820580), "0x" + warranty_bit));
        }

        // Add Items -------> Widevine security level ==== DRM
        String security = "";
        try {
            // The DRM scheme is picked by this UUID. If the device cannot create it, or the
            // property read throws, the entry is shown as "null".
            final UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
            MediaDrm mediaDrm = new MediaDrm(WIDEVINE_UUID);
            security = mediaDrm.getPropertyString("securityLevel");
            mediaDrm.release();
        } catch (Exception ex) {
            security = "";
        }
        if (isNullOrEmpty(security)) {
            String final_result = "null";
            add(new InfoItem(appContext.getString(2131820585), final_result));
        } else {
            add(new InfoItem(appContext.getString(2131820585), security));
        }

        // Add Items -------> HDCP level ==== HDCP
        String hdcp = "";
        try {
            // This is a second, separate MediaDrm instance for the same scheme, so a failure here
            // affects only the HDCP entry.
            final UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
            MediaDrm mediaDrm = new MediaDrm(WIDEVINE_UUID);
            hdcp = mediaDrm.getPropertyString("maxHdcpLevel");
            mediaDrm.release();
        } catch (Exception ex) {
            hdcp = "";
        }
        if (isNullOrEmpty(hdcp)) {
            String final_result = "null";
            add(new InfoItem(appContext.getString(2131820582), final_result));
        } else {
            add(new InfoItem(appContext.getString(2131820582), hdcp));
        }

        // Add Items -------> RF 보정일
        String RFCD = getSystemProperty("ril.rfcal_date");
        add(new InfoItem(appContext.getString(2131820581), RFCD));

        // Add Items -------> 심슬롯
        String simslotnum = getSystemProperty("ro.vendor.multisim.simslotcount");
        add(new InfoItem(appContext.getString(2131820586), simslotnum));

        // 항목 추가 ----> 배터리 용량
        String totalcapacity = "";
        try {
            // PowerProfile is an internal platform class reached through reflection. Any failure,
            // or a null capacity, leaves the entry as "null".
            Object powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(appContext);
            Double d = (Double) Class.forName("com.android.internal.os.PowerProfile").getDeclaredMethod("getBatteryCapacity").invoke(powerProfile);
            if (d != null) {
                // Strips the ".0" of a whole number, e.g. 4000.0 becomes "4000" before " mAh" is
                // added.
                totalcapacity = Double.toString(d).replace(".0", "");
            } else {
                totalcapacity = "";
            }
        } catch (Exception e) {
            totalcapacity = "";
        }
        if (isNullOrEmpty(totalcapacity)) {
            String final_result = "null";
            add(new InfoItem(appContext.getString(2131820574), final_result));
        } else {
            add(new InfoItem(appContext.getString(2131820574), totalcapacity + " mAh"));
        }

        // 항목 추가 ----> 배터리 / FG 충전 횟수
        String BatteryCycle = FileUtils.readTextFile("/sys/class/power_supply/battery/battery_cycle");
        String BatteryCycle2 = "";
        String final_result = "null";
        // Newlines are stripped first so the emptiness check and the "/" join see bare values.
        // Each missing half shows as "null", e.g. "500/null".
        BatteryCycle = BatteryCycle.replace("\n", "");
        if (isNullOrEmpty(BatteryCycle)) {
            BatteryCycle = final_result;
        }
        BatteryCycle2 = FileUtils.readTextFile("/sys/class/power_supply/battery/fg_cycle");
        BatteryCycle2 = BatteryCycle2.replace("\n", "");
        if (isNullOrEmpty(BatteryCycle2)) {
            BatteryCycle2 = final_result;
        }
        BatteryCycle = BatteryCycle + "/" + BatteryCycle2;
        add(new InfoItem(appContext.getString(2131820575), BatteryCycle));

        // 항목 추가 ----> 메모리 RAM / 내부 저장장치
        StringBuilder scriptmgr = new StringBuilder();

        // RAM 가용 크기 ( g 단위 )
        String my_readedLine = "";
        // -1 stays as the result if /proc/meminfo cannot be read or parsed, and is then shown as
        // "-1.0".
        float f_availsize = -1;
        try (FileReader myReader_memory = new FileReader("/proc/meminfo")) {
            BufferedReader myBufferReader = new BufferedReader(myReader_memory);
            my_readedLine = myBufferReader.readLine();
            String my_readedLine_final = "";
            while (true) {
                // The search goes on from the current reader position, so it relies on
                // MemAvailable appearing in /proc/meminfo before SwapFree further below.
                if (my_readedLine.contains("MemAvailable:")) {
                    // The offset added to indexOf must equal the label's length: 13 for
                    // "MemAvailable:", 9 for "SwapFree:" and "MemTotal:", 10 for "SwapTotal:". The
                    // number runs from there up to "kB".
                    my_readedLine_final = my_readedLine.substring(my_readedLine.indexOf("MemAvailable:") + 13, my_readedLine.indexOf("kB") + 0).trim();
                    break;
                }
                my_readedLine = myBufferReader.readLine();
            }
            int mem = Integer.parseInt(my_readedLine_final);
            // kB to GiB: 3145728 kB / 1024 / 1024 = 3.0. The SwapFree amount found below is added
            // to this, so the available figure counts swap too.
            float tempSize = (float) ((mem / 1024.0) / 1024.0);
            f_availsize = tempSize;
            while (true) {
                if (my_readedLine.contains("SwapFree:")) {
                    my_readedLine_final = my_readedLine.substring(my_readedLine.indexOf("SwapFree:") + 9, my_readedLine.indexOf("kB") + 0).trim();
                    break;
                }
                my_readedLine = myBufferReader.readLine();
            }
            mem = Integer.parseInt(my_readedLine_final);
            tempSize = f_availsize + (float) ((mem / 1024.0) / 1024.0);
            f_availsize = tempSize;
            myBufferReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rounds to one decimal, e.g. 2.46 becomes 2.5.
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
            // Rounds total RAM up to whole GiB, e.g. 7.6 becomes 8.
            f_totalsize = (int) Math.ceil((mem / 1024.0) / 1024.0);
            myBufferReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is a plain text replacement, so a computed 11G is shown as 12G and 14G as 16G.
        String sample = (f_totalsize + "G").replace("11", "12").replace("14", "16");
        scriptmgr.append(sample).append(" | ");

        // 내부저장장치 가용 크기 ( g 단위 )
        String path = Environment.getDataDirectory().getPath();
        StatFs data = new StatFs(path);
        long blockSize_data = data.getBlockSizeLong();
        long availableBlocks_data = data.getFreeBlocksLong();
        // getFreeBlocksLong counts every free block, not only those open to the app. The result is
        // rounded to whole GiB.
        scriptmgr.append((int) Math.round((availableBlocks_data * blockSize_data) / Math.pow(1024, 3))).append("/");

        // 내부저장장치 총 크기 ( g 단위 ), rounded up to the next power of two
        String path0 = Environment.getDataDirectory().getPath();
        StatFs data0 = new StatFs(path0);
        // The names are swapped: blockSize0 holds the block count and availableBlocks0 holds the
        // block size. Their product is still the total size of the data partition in bytes.
        long blockSize0 = data0.getBlockCountLong();
        long availableBlocks0 = data0.getBlockSizeLong();
        double datanum = (blockSize0 * availableBlocks0) / (Math.pow(1024, 3));
        int oneStep = 0;
        // This finds k with 2^k <= datanum < 2^(k+1), and the line after it reports 2^(k+1). For
        // example, 100 GiB gives k = 6 (64 <= 100 < 128), so 128G is shown.
        while (datanum > 0) {
            if (datanum < Math.pow(2, oneStep + 1) && datanum >= Math.pow(2, oneStep))
                break;
            oneStep++;
        }
        datanum = Math.pow(2, oneStep + 1);
        scriptmgr.append((int) datanum).append("G");
        // The finished entry reads "availRAM/totalRAMG | freeData/totalDataG", e.g. "5.2/8G |
        // 40/128G".
        add(new InfoItem(appContext.getString(2131820584), scriptmgr.toString()));

        // 항목 추가 ----> 스왑 크기
        String line_buffer = "";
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

            // A SwapTotal of exactly "0" shows a fixed string instead of free/total. Any read or
            // parse failure shows "null".
            if (final_memory.trim().equals("0")) {
                line_buffer = SamHelper.appContext.getString(2131820655);
            } else {
                line_buffer = getSwapFree() + "/" + getSwapTotal();
            }
        } catch (Exception e) {
            e.printStackTrace();
            line_buffer = "null";
        }
        add(new InfoItem(appContext.getString(2131820587), line_buffer));
    }

    public SettingsList(FragmentLockLabs labs) {
        this.listType = 1;
        this.owner = labs;

        // Add Items
        add(new LabsItem(2131820719, 2131820720, 2131755037, "com.samsung.systemui.lockstar"));
        add(new LabsItem(2131820735, 2131820736, 2131755050, "com.samsung.android.qstuner"));
        add(new LabsItem(2131820743, 2131820744, 2131755065, "com.samsung.android.pluginrecents"));
        add(new LabsItem(2131820709, 2131820710, 2131755015, "com.samsung.android.app.clockface"));
        add(new LabsItem(2131820721, 2131820722, 2131755041, "com.samsung.android.multistar"));
        add(new LabsItem(2131820723, 2131820724, 2131755042, "com.samsung.systemui.navillera"));
        add(new LabsItem(2131820727, 2131820728, 2131755045, "com.samsung.android.app.captureplugin"));
        add(new LabsItem(2131820715, 2131820716, 2131755030, "com.samsung.android.app.homestar"));
        add(new LabsItem(2131820739, 2131820740, 2131755053, "com.samsung.android.app.routineplus"));
        add(new LabsItem(2131820729, 2131820730, 2131755046, "com.samsung.systemui.notilus"));
        add(new LabsItem(2131820733, 2131820734, 2131755048, "com.samsung.android.pentastic"));
        add(new LabsItem(2131820747, 2131820748, 2131755070, "com.samsung.android.wonderland.wallpaper"));
        add(new LabsItem(2131820745, 2131820746, 2131755066, "com.samsung.android.themedesigner"));
        add(new LabsItem(2131820725, 2131820726, 2131755044, "com.samsung.android.app.goodcatch"));
        add(new LabsItem(2131820731, 2131820732, 2131755047, "com.samsung.android.sidegesturepad"));
        add(new LabsItem(2131820711, 2131820712, 2131755021, "com.samsung.android.edgelightingeffectunit"));
        add(new LabsItem(2131820713, 2131820714, 2131755022, "com.samsung.android.app.edgetouch"));
        add(new LabsItem(2131820741, 2131820742, 2131755057, "com.samsung.android.soundassistant"));
        add(new LabsItem(2131820707, 2131820708, 2131755014, "com.samsung.android.app.cameraassistant"));
        add(new LabsItem(2131820737, 2131820738, 2131755051, "com.samsung.android.app.galaxyregistry"));
        add(new LabsItem(2131820717, 2131820718, 2131755034, "com.samsung.android.keyscafe"));
        add(new LabsItem(2131820693, 2131820694, 2131755023, "com.android.samsung.icebox"));
        add(new LabsItem(2131820691, 2131820692, 2131755011, "com.android.samsung.batteryusage"));
        add(new LabsItem(2131820689, 2131820690, 2131755010, "com.samsung.android.statsd"));
        add(new LabsItem(2131820695, 2131820696, 2131755029, "com.samsung.android.appbooster"));
        add(new LabsItem(2131820701, 2131820702, 2131755067, "com.samsung.android.thermalguardian"));
        add(new LabsItem(2131820699, 2131820700, 2131755039, "com.samsung.android.memoryguardian"));
        add(new LabsItem(2131820697, 2131820698, 2131755038, "com.samsung.android.mediaguardian"));
    }

}
