/*
 * Classifies the device's system build by loading build.prop from the system root directory into a
 * Properties object and mapping it to one of the SYS_* strings. Two groups of three vendor keys
 * are checked first, by presence alone. If none is present, the lower-cased manufacturer value is
 * compared with six fixed names, and anything else gives SYS_OTHERS. The answer is kept in a
 * static field, so only the first call reads the file.
 */
package cn.com.milevia.rfBleService.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class RomUtils {

    private static final String TAG = "RomUtil";
    /**
     * Possible return values of getSystem; callers compare the result against these strings.
     */
    public static final String SYS_OTHERS = "sys_other";
    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_FLYME = "sys_flyme";
    public static final String SYS_SAMSUNG = "sys_samsung";
    public static final String SYS_OPPO = "sys_oppo";
    public static final String SYS_VIVO = "sys_vivo";
    public static final String SYS_ONEPLUS = "sys_oneplus";
    public static final String SYS_LENOVO = "sys_lenovo";

    private static final String KEY_PRODUCT_MANUFACTURER = "ro.product.manufacturer";

    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";

    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    private static final String KEY_BUILD_VERSION_EMUI = "ro.build.version.emui";
    private static final String KEY_BUILD_DISPLAY_ID = "ro.build.display.id";

    private static final String KEY_BUILD_VERSION_INCREMENTAL = "ro.build.version.incremental";
    private static final String KEY_BUILD_DISPLAY_ID_VIVO = "ro.vivo.os.build.display.id";

    private static final String KEY_BUILD_VERSION_RELEASE = "ro.build.version.release";
    private static final String KEY_BUILD_VERSION_OPPOROM = "ro.build.version.opporom";
    private static final String KEY_ROM_VERSION_ONEPLUS = "ro.rom.version";

    private static final String UNKNOWN = "unknown";

    /**
     * Null means the build has not been classified yet; once set, later calls return it unchanged.
     */
    private static String result = null;

    /**
     * Detects the vendor ROM from build.prop; the result is cached.
     *
     * @return one of the SYS_* constants
     */
    public static String getSystem() {
        if (result != null) {
            return result;
        }
        // Set before the read, so a failed read also leaves SYS_OTHERS cached and the file is not
        // read again on later calls.
        result = SYS_OTHERS;

        try {
            Properties prop = new Properties();
            FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            // The finally block closes the stream whether or not load throws, and a load failure
            // still reaches the IOException handler below.
            try {
                prop.load(in);
            } finally {
                in.close();
            }

            // A missing key gives the empty string, which matches none of the names and falls
            // through to SYS_OTHERS; lower-casing lets "ABC" and "abc" compare equal.
            String manufacturer = prop.getProperty(
                KEY_PRODUCT_MANUFACTURER, "").toLowerCase();

            // A key counts when present with any value, even an empty one, since getProperty with
            // a null default returns null only for an absent key; this group wins over every
            // manufacturer check.
            if (prop.getProperty(KEY_EMUI_API_LEVEL, null) != null ||
                prop.getProperty(KEY_EMUI_VERSION, null) != null ||
                prop.getProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, null) != null) {
                    result = SYS_EMUI;
            } else if (prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null ||
                        prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null ||
                        prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null) {
                            result = SYS_MIUI;
            } else if (manufacturer.equals("meizu")){
                    result = SYS_FLYME;
            } else if (manufacturer.equals("samsung")){
                result = SYS_SAMSUNG;
            } else if (manufacturer.equals("oppo")) {
                result = SYS_OPPO;
            } else if (manufacturer.equals("vivo")) {
                result = SYS_VIVO;
            } else if (manufacturer.equals("oneplus")) {
                result = SYS_ONEPLUS;
            } else if (manufacturer.equals("lenovo")) {
                result = SYS_LENOVO;
            }

        } catch (IOException e) {
            // Only logs; result keeps the SYS_OTHERS set before the read.
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }

        Log.e(TAG, "sys==>"+result);
        return result;
    }
}
