/*
 * Collects device details as labelled InfoItem rows in a fixed order. The data comes from system
 * settings, system properties read through DisplayHelper, hidden platform classes reached by
 * reflection, MediaDrm, sysfs battery files, /proc/meminfo, and StatFs on the data directory. The
 * no-argument constructor does all of this on the calling thread and appends each row to the list
 * itself. The other constructor only holds four layouts. Each row's label is a string resource,
 * and many lookups that come back empty show the text "null".
 */
package app.about;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.widget.LinearLayout;

import com.calvomex.samhelper.SamHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;

import app.dialog.actions.DisplayHelper;
import app.dialog.actions.FileUtils;
import common.InputMethodHelper;
import helpers.FragmentHelper;
import model.InfoItem;
import text.TextBuilder;

public final class DeviceInfoList extends ArrayList {

    /**
     * Keeps the four given layouts in the order passed and reads no device data.
     */
    public DeviceInfoList(LinearLayout l1, LinearLayout l2, LinearLayout l3, LinearLayout l4) {
        this.add(l1);
        this.add(l2);
        this.add(l3);
        this.add(l4);
    }

    public DeviceInfoList() {

        // name is reused as the label for every row, each read from a string resource just before
        // its value is built.
        String name = SamHelper.context.getString(2131755042);
        String devicename = Settings.Global.getString(SamHelper.context.getContentResolver(), "default_device_name");
        if (InputMethodHelper.isNullOrEmpty(devicename)) devicename = "null";
        String devicename2 = Settings.System.getString(SamHelper.context.getContentResolver(), "default_device_name");
        if (InputMethodHelper.isNullOrEmpty(devicename2))
            devicename2 = "null";
        String devicename3 = Settings.Secure.getString(SamHelper.context.getContentResolver(), "default_device_name");
        if (InputMethodHelper.isNullOrEmpty(devicename3))
            devicename3 = "null";
        // Global, System and Secure settings are checked in that order, and the first one set gets
        // the upper-cased model appended. For example, "Tablet" with model "abc" gives
        // "Tablet(ABC)". If none is set, the model is shown alone. A setting whose literal value
        // is "null" counts as unset.
        if (!devicename.equals("null")) devicename = TextBuilder.begin(devicename, "(").append(Build.MODEL.toUpperCase()).append(")").toString();
        else if (!devicename2.equals("null")) {devicename = FragmentHelper.newBuilder(devicename2).append("(").append(Build.MODEL.toUpperCase()).append(")").toString();}
        else if (devicename3.equals("null")) devicename = Build.MODEL.toUpperCase();
        else {devicename = FragmentHelper.newBuilder(devicename3).append("(").append(Build.MODEL.toUpperCase()).append(")").toString();}

        this.add(new InfoItem(name, devicename));
        name = SamHelper.context.getString(2131755040);
        // Product code and sales code are compared so that the region letters are read only when
        // the product code ends in one of the two sales codes.
        String pcode = DisplayHelper.getSystemProperty("ril.product_code");
        String scode = DisplayHelper.getSystemProperty("ril.sales_code");
        String cscscode = DisplayHelper.getSystemProperty("ro.csc.sales_code");
        String rscode;
        // the sixth- and fifth-last characters of the product code select the region names
        if (((!scode.equals("")) && pcode.endsWith(scode)) || ((!cscscode.equals("")) && pcode.endsWith(cscscode))) {
            if (InputMethodHelper.isNullOrEmpty(pcode)) {
                rscode = "Z";
                scode = "A";
            } else {
                // Example: product code "MODELXBDAXYZ" with sales code "XYZ" has length 12, so
                // index 6 gives scode "B" and index 7 gives rscode "D".
                scode = String.valueOf(pcode.charAt(pcode.length() - 6));
                rscode = String.valueOf(pcode.charAt(pcode.length() - 5));
            }
        } else {
            // A product code that ends in neither sales code leaves rscode empty, which later
            // turns the whole row into "null".
            rscode = "";
        }
        String region;
        // The position of rscode in this letter list picks one region string, and positions with
        // no case leave region empty. In the example, "D" is position 2.
        switch (DisplayHelper.indexOfValue(rscode, "A", "B", "D", "G", "I", "K", "N", "P", "R", "S", "V", "W", "Y")) {
            case 0:
                region = SamHelper.instance.getString(2131755086);
                break;
            case 1:
                region = SamHelper.instance.getString(2131755081);
                break;
            case 2:
                region = SamHelper.instance.getString(2131755085);
                break;
            case 3:
                region = SamHelper.instance.getString(2131755087);
                break;
            case 4:
                region = SamHelper.instance.getString(2131755089);
                break;
            case 5:
                region = SamHelper.instance.getString(2131755080);
                break;
            case 6:
                region = SamHelper.instance.getString(2131755083);
                break;
            case 7:
                region = SamHelper.instance.getString(2131755079);
                break;
            case 8:
                region = SamHelper.instance.getString(2131755090);
                break;
            case 9:
                region = SamHelper.instance.getString(2131755082);
                break;
            case 10:
                region = SamHelper.instance.getString(2131755078);
                break;
            case 11:
                region = SamHelper.instance.getString(2131755092);
                break;
            case 12:
                region = SamHelper.instance.getString(2131755093);
                break;
            default:
                region = "";
        }
        // scode is replaced by the string picked by its position in this list. Positions 4 and 9
        // have no case, so "H" and "Z" give an empty scode, as do letters outside the list. In the
        // example, "B" is position 0.
        switch (DisplayHelper.indexOfValue(scode, "B", "D", "E", "G", "H", "M", "N", "T", "W", "Z")) {
            case 0:
                scode = SamHelper.instance.getString(2131755080);
                break;
            case 1:
                scode = SamHelper.instance.getString(2131755084);
                break;
            case 2:
                scode = SamHelper.instance.getString(2131755089);
                break;
            case 3:
                scode = SamHelper.instance.getString(2131755085);
                break;
            case 5:
                scode = SamHelper.instance.getString(2131755088);
                break;
            case 6:
                scode = SamHelper.instance.getString(2131755083);
                break;
            case 7:
                scode = SamHelper.instance.getString(2131755091);
                break;
            case 8:
                scode = SamHelper.instance.getString(2131755092);
                break;
            default:
                scode = "";
        }
        // With rscode "D", the region comes first and scode follows. Any other letter puts scode
        // first. An empty region discards scode entirely.
        if (region.equals("")) rscode = "";
        else {
            if (rscode.equals("D")) rscode = region.concat(" " + scode);
            else rscode = scode.concat(" " + region);
        }
        // trim removes the joining space when scode is empty. For example, "" + " " + region
        // becomes just region.
        if (InputMethodHelper.isNullOrEmpty(rscode)) rscode = "null";
        else rscode = rscode.trim();
        this.add(new InfoItem(name, rscode));
        name = SamHelper.context.getString(2131755037);
        // Shows the release name followed by the API level, for example "13(API 33)".
        String andver = android.os.Build.VERSION.RELEASE + "(API " + Build.VERSION.SDK_INT + ")";
        this.add(new InfoItem(name, andver));
        name = SamHelper.context.getString(2131755047);
        try {
            // SEM_PLATFORM_INT is looked up by reflection on Build.VERSION. When the field is
            // absent, the row shows "null".
            Field field = android.os.Build.VERSION.class.getDeclaredField("SEM_PLATFORM_INT");
            // Example: 130500 minus 90000 is 40500, which gives major 4 and minor 5, so the value
            // shown is "4.5".
            int semPlatform = field.getInt(null) - 90000;
            int major = semPlatform / 10000;
            int minor = (semPlatform % 10000) / 100;
            andver = (major + "." + minor).trim();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            System.out.println("No Such Field \"SEM_PLATFORM_INT\"");
            andver = "";
        }
        if (InputMethodHelper.isNullOrEmpty(andver))
            andver = "null";
        this.add(new InfoItem(name, andver));
        name = SamHelper.context.getString(2131755043);
        // This row and the next are added exactly as the property returns them, with no "null"
        // fallback.
        String revision = DisplayHelper.getSystemProperty("ril.hw_ver");
        this.add(new InfoItem(name, revision));
        name = SamHelper.context.getString(2131755041);
        revision = DisplayHelper.getSystemProperty("ro.csc.sales_code");
        this.add(new InfoItem(name, revision));
        name = SamHelper.context.getString(2131755044);
        // The boot-time property is tried first and the plain one second. A value such as "0" is
        // shown as "0x0".
        revision = DisplayHelper.getSystemProperty("ro.boot.warranty_bit");
        if (InputMethodHelper.isNullOrEmpty(revision)) {
            revision = DisplayHelper.getSystemProperty("ro.warranty_bit");
        }
        if (InputMethodHelper.isNullOrEmpty(revision))
            revision = "null";
        else revision = FragmentHelper.concat("0x", revision);
        this.add(new InfoItem(name, revision));

        name = SamHelper.context.getString(2131755049);
        scode = "";
        try{
            // Opens a MediaDrm for the UUID named WIDEVINE_UUID and reads one property, then
            // releases it. Any exception, including failing to create the MediaDrm, is swallowed
            // and leaves the row as "null".
            UUID WIDEVINE_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);
            MediaDrm widevineDrm = new MediaDrm(WIDEVINE_UUID);
            scode = widevineDrm.getPropertyString("securityLevel");
            widevineDrm.release();
        } catch (Exception ignored) {}
        if (InputMethodHelper.isNullOrEmpty(scode))
            scode = "null";
        this.add(new InfoItem(name, scode));

        name = SamHelper.context.getString(2131755046);
        scode = "";
        try{
            UUID WIDEVINE_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);
            MediaDrm widevineDrm = new MediaDrm(WIDEVINE_UUID);
            // Uses the same UUID in a new, separate MediaDrm instance, this time to read
            // "maxHdcpLevel".
            scode = widevineDrm.getPropertyString("maxHdcpLevel");
            widevineDrm.release();
        } catch (Exception ignored) {}
        if (InputMethodHelper.isNullOrEmpty(scode))
            scode = "null";
        this.add(new InfoItem(name, scode));
        name = SamHelper.context.getString(2131755045);
        revision = DisplayHelper.getSystemProperty("ril.rfcal_date");
        this.add(new InfoItem(name, revision));
        name = SamHelper.context.getString(2131755050);
        revision = DisplayHelper.getSystemProperty("ro.vendor.multisim.simslotcount");
        this.add(new InfoItem(name, revision));
        name = SamHelper.context.getString(2131755038);
        revision = "";
        try {
            // Builds the hidden PowerProfile class with the app context through reflection and
            // calls getBatteryCapacity. Any reflection or call failure leaves revision empty.
            String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
            Class cls = Class.forName(POWER_PROFILE_CLASS);
            Object POWER_PROFILE_CLASS1;
            POWER_PROFILE_CLASS1 = cls.getConstructor(Context.class).newInstance(SamHelper.context);
            Class cls2 = Class.forName(POWER_PROFILE_CLASS);
            Method method_getBatteryCapacity = cls2.getDeclaredMethod("getBatteryCapacity");
            Double value = (Double) method_getBatteryCapacity.invoke(POWER_PROFILE_CLASS1);
            if (value != null) {
                revision = Double.toString((value));
            } else {
                revision = "";
            }
        } catch (Exception ignored) {}
        if (InputMethodHelper.isNullOrEmpty(revision))
            revision = "null";
        else
            revision = FragmentHelper.concat(revision.replace(".0",""), " mAh");
        this.add(new InfoItem(name, revision));
        name = SamHelper.context.getString(2131755039);
        // Newlines are stripped from both sysfs files, and the two values are joined with "/". For
        // example, "120/null" means fg_cycle was empty.
        scode = FileUtils.readTextFile("/sys/class/power_supply/battery/battery_cycle").replace("\n","");
        if (InputMethodHelper.isNullOrEmpty(scode))
            scode = "null";
        String fgCycle = FileUtils.readTextFile("/sys/class/power_supply/battery/fg_cycle").replace("\n","");
        if (InputMethodHelper.isNullOrEmpty(fgCycle))
            fgCycle = "null";
        revision = TextBuilder.begin(scode, "/").append(fgCycle).toString();
        this.add(new InfoItem(name, revision));
        name = SamHelper.context.getString(2131755048);
        revision = "";
        // -1 stays in place if /proc/meminfo cannot be read before MemAvailable is parsed, so the
        // row then starts with "-1.0/".
        float memorygb = -1;
        try (FileReader localFileReader = new FileReader("/proc/meminfo")) {
            BufferedReader localBufferedReader = new BufferedReader(localFileReader);
            String line = "";
            do {
                line = localBufferedReader.readLine();
            } while (!line.contains("MemAvailable:"));
            // 13 is the length of "MemAvailable:". The number lies between that label and "kB".
            line = line.substring(line.indexOf("MemAvailable:") + 13, line.indexOf("kB")).trim();
            // Kilobytes divided by 1024 twice give gibibytes. Free swap is added to this, so the
            // first figure covers available RAM plus free swap.
            memorygb = (float) ((Integer.parseInt(line) / 1024.0) / 1024.0);
            do {
                line = localBufferedReader.readLine();
            } while (!line.contains("SwapFree:"));
            line = line.substring(line.indexOf("SwapFree:") + 9, line.indexOf("kB")).trim();
            memorygb += (float) ((Integer.parseInt(line) / 1024.0) / 1024.0);
            localBufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rounds to one decimal. For example, 3145728 kB available plus 1048576 kB swap free gives
        // 3.0 + 1.0, shown as "4.0/".
        revision = revision.concat(Math.round(memorygb * 10.0F) / 10.0F + "/");
        // MemTotal comes before MemAvailable in /proc/meminfo, so the file is opened again and
        // scanned from the start.
        try (FileReader localFileReader = new FileReader("/proc/meminfo")) {
            BufferedReader localBufferedReader = new BufferedReader(localFileReader);
            String line;
            do {
                line = localBufferedReader.readLine();
            } while (!line.contains("MemTotal:"));
            line = line.substring(line.indexOf("MemTotal:") + 9, line.indexOf("kB")).trim();
            // Rounds up to whole gibibytes. For example, 7340032 kB becomes 7.0 and is shown as
            // "7G".
            memorygb = (float) (Math.ceil((Integer.parseInt(line) / 1024.0) / 1024.0));
            localBufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            memorygb = -1;
        }
        // A total read as 11G is shown as 12G, and 14G is shown as 16G. A " | " then separates RAM
        // from storage.
        revision = revision.concat((((int) memorygb) + "G").replace("11", "12").replace("14", "16") + " | ");
        long storageavail = -1;
        long storagetotal = -1;
        String path = Environment.getDataDirectory().getPath();
        StatFs stats = new StatFs(path);
        storageavail = stats.getFreeBlocksLong();
        // Free blocks times block size, in gibibytes, rounded to a whole number. For example, 40.4
        // gives "40/".
        revision = revision.concat((int) Math.round(storageavail * stats.getBlockSizeLong() / (Math.pow(1024,3))) + "/");
        path = Environment.getDataDirectory().getPath();
        stats = new StatFs(path);
        storagetotal = stats.getBlockCountLong();
        double storagegb = (storagetotal * stats.getBlockSizeLong()) / Math.pow(1024, 3);
        int gb = 0;
        // the total storage is shown as the power of 2 above the measured size
        while (storagegb > 0) {
            if (storagegb < Math.pow(2,gb+1) && storagegb >= Math.pow(2,gb)) {
                break;
            }
            gb++;
        }
        // Example: a measured 110 GiB lies between 2^6 and 2^7, so the loop stops at gb 6. The
        // increment makes it 7, and the row shows "128G". A size of exactly 128 GiB stops at 7 and
        // shows "256G".
        gb++;
        this.add(new InfoItem(name, revision + ((int) Math.pow(2, gb) + "G")));
        name = SamHelper.context.getString(2131755051);
        revision = "";
        try (FileReader localFileReader = new FileReader("/proc/meminfo")) {
            BufferedReader localBufferedReader = new BufferedReader(localFileReader);
            String line;
            do {
                line = localBufferedReader.readLine();
            } while (!line.contains("SwapTotal:"));
            // 10 is the length of "SwapTotal:". Any read or parse failure sets the row to "null".
            line = line.substring(line.indexOf("SwapTotal:") + 10, line.indexOf("kB")).trim();
            // With no swap configured, a string resource is shown. Otherwise DisplayHelper
            // supplies the free and total figures, joined with "/".
            if (line.trim().equals("0")) {
                revision = SamHelper.context.getString(2131755106);
            } else {
                revision = (DisplayHelper.getSwapFree() + "/" + DisplayHelper.getSwapTotal());
            }
        } catch (Exception e) {
            e.printStackTrace();
            revision = "null";
        }
        this.add(new InfoItem(name, revision));
    }

}
