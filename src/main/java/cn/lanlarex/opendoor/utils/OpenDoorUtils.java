/*
 * Helpers for the door-opening feature: URL query parsing with optional value substitution, time
 * parsing, and OpenDoorSp. OpenDoorSp stores the door data, opened doors and door-open logs as
 * Gson JSON under three keys of the "USER_BLUETOOTH" preference file through SPUtils. getSp builds
 * a new OpenDoorSp on the application context each time, so instances share no state beyond what
 * is stored.
 */
package cn.lanlarex.opendoor.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlarex.businessbase.base.ApplicationConfig;
import cn.lanlarex.opendoor.beans.BluetoothPermissionsVo;
import cn.lanlarex.opendoor.beans.BluetoothVo;
import cn.lanlarex.opendoor.beans.OpenDoorLogVo;
import cn.lanlarex.www.utils.ArrayUtils;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.SPUtils;

import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class OpenDoorUtils {

    /**
     * 解析url里的参数
     *
     * @param url url参数串
     */
    public static HashMap<String, String> parseParams(String url) {
        return parseParamsWithReplace(url, null, null);
    }

    /**
     * 解析url里的参数并替换参数值
     *
     * @param url     url参数串
     * @param filter  替换过滤串
     * @param replace 替换串
     */
    public static HashMap<String, String> parseParamsWithReplace(String url,
                                                                 String[] filter, String[] replace) {
        // Example: "a?x=1&y=b%20c" gives {x=1, y=b c}; with filter {"1"} and replace {"one"} it
        // gives {x=one, y=b c}.
        HashMap<String, String> parameterMap = new HashMap<String, String>();
        if (TextUtils.isEmpty(url)) {
            return parameterMap;
        }
        if ((url.indexOf("?") == -1) || (url.indexOf("?") >= url.length())) {
            return parameterMap;
        }
        // A trailing "?" leaves an empty string, which yields no key/value pairs.
        String[] parameter = url.substring(url.indexOf("?") + 1).split("&");
        if (parameter == null || parameter.length == 0) {
            return parameterMap;
        }
        for (int i = 0; i < parameter.length; i++) {
            // Only the part after the first "=" is kept, so "k=a=b" stores "a", while "k=" and "k"
            // split into one element and are skipped.
            String[] parameters = parameter[i].split("=");
            if (parameters != null && parameters.length > 1) {
                try {
                    String value = URLDecoder.decode(parameters[1],
                            "UTF-8");
                    // A value is substituted only when both arrays are non-null, have equal length
                    // and filter contains the value; the replacement comes from the same index in
                    // replace.
                    boolean isReplace = ArrayUtils.contains(filter, value)
                            && filter != null
                            && replace != null
                            && filter.length == replace.length;
                    // Duplicate keys keep the value from the last pair.
                    parameterMap.put(parameters[0], isReplace ? replace[ArrayUtils
                            .indexOf(filter, value)] : value);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return parameterMap;
    }

    public static OpenDoorSp getSp() {
        return new OpenDoorSp(ApplicationConfig.getInstance().getContext());
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone to epoch milliseconds; failing that,
     * reads the text as a number (e.g. "1500" gives 1500), and returns 0 if neither works.
     */
    public static long parseTime(String defaultTime) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(defaultTime).getTime();
        } catch (ParseException e) {
            try {
                return Long.valueOf(defaultTime);
            } catch (Exception e1) {
                return 0;
            }
        }
    }

    static public class OpenDoorSp {
        private final Context context;

        OpenDoorSp(Context context) {
            this.context = context;
        }

        /**
         * Returns null when nothing is stored or when reading or parsing throws, since exceptions
         * are swallowed.
         */
        public BluetoothVo getBluetoothVo() {
            BluetoothVo bluetoothVo = null;
            try {
                String json = (String) SPUtils.get(context, "USER_BLUETOOTH", "USER_BLUETOOTH", "");
                bluetoothVo = GsonUtils.getGson().fromJson(json, BluetoothVo.class);
            } catch (Exception e) {
            }
            return bluetoothVo;
        }

        public void saveDoorList(BluetoothVo bluetoothVo) {
            saveBluetoothVo(bluetoothVo);
        }

        public void saveBluetoothVo(BluetoothVo bluetoothVo) {
            if (bluetoothVo == null) {
                return;
            }
            BluetoothVo localBluetoothVo = getBluetoothVo();
            // Writes only when nothing is stored yet or the stored object is not equal to the new
            // one by BluetoothVo.equals.
            if ((localBluetoothVo != null && !localBluetoothVo.equals(bluetoothVo)) || localBluetoothVo == null) {
                try {
                    SPUtils.put(context, "USER_BLUETOOTH", "USER_BLUETOOTH", GsonUtils.getGson().toJson(bluetoothVo));
                } catch (Exception e) {
                }
            }
        }

        /**
         * Two entries count as the same door when their MAC strings are equal.
         */
        private boolean containsMac(ArrayList<BluetoothPermissionsVo> list, BluetoothPermissionsVo openedDoor) {
            if (list == null || list.isEmpty()) {
                return false;
            }
            for (BluetoothPermissionsVo compare : list) {
                if (compare.getMac().equals(openedDoor.getMac())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Reads the stored list, appends the door unless one with the same MAC is already there,
         * and rewrites the whole list.
         */
        public void addOpenedDoor(BluetoothPermissionsVo openedDoor) {
            if (openedDoor == null) {
                return;
            }
            ArrayList<BluetoothPermissionsVo> list = getOpenedDoors();
            if (list == null) {
                list = new ArrayList<>();
            }
            if (containsMac(list, openedDoor)) {
                return;
            }
            list.add(openedDoor);
            SPUtils.put(context, "USER_BLUETOOTH",
                    "USER_BLUETOOTH_OPENED",
                    GsonUtils.getGson().toJson(list)
            );
        }

        /**
         * Unlike getLogs, this can return null when nothing has been stored.
         */
        public ArrayList<BluetoothPermissionsVo> getOpenedDoors() {
            ArrayList<BluetoothPermissionsVo> openedDoors;
            String json = (String) SPUtils.get(context, "USER_BLUETOOTH",
                    "USER_BLUETOOTH_OPENED", "");
            openedDoors = GsonUtils.getGson().fromJson(json,
                    new TypeToken<ArrayList<BluetoothPermissionsVo>>() {
                    }.getType());
            return openedDoors;
        }


        public void saveLogs(ArrayList<OpenDoorLogVo> openDoorLogVos) {
            try {
                SPUtils.put(context, "USER_BLUETOOTH", "USER_BLUETOOTH_LOG", GsonUtils.getGson().toJson(openDoorLogVos));
            } catch (Exception e) {
            }
        }

        /**
         * Read-append-write of the whole stored list; getLogs never returns null, so the add
         * cannot fail on a missing list.
         */
        public void addLog(OpenDoorLogVo openDoorLogVo) {
            ArrayList<OpenDoorLogVo> openDoorLogVos = getLogs();
            openDoorLogVos.add(openDoorLogVo);
            saveLogs(openDoorLogVos);
        }

        public ArrayList<OpenDoorLogVo> getOpenDoorLogs() {
            return getLogs();
        }

        public void clearOpenDoorLogs() {
            clearLogs();
        }

        /**
         * Removes the key, so the next getLogs returns an empty list.
         */
        public void clearLogs() {
            SPUtils.remove(context, "USER_BLUETOOTH", "USER_BLUETOOTH_LOG");
        }

        /**
         * Always returns a non-null list: a missing value, a parse failure or a null result falls
         * through to the finally block, which substitutes an empty list.
         */
        public ArrayList<OpenDoorLogVo> getLogs() {
            ArrayList<OpenDoorLogVo> openDoorLogVos = null;
            try {
                String json = (String) SPUtils.get(context, "USER_BLUETOOTH", "USER_BLUETOOTH_LOG", "");
                openDoorLogVos = GsonUtils.getGson().fromJson(json,
                        new TypeToken<ArrayList<OpenDoorLogVo>>() {
                        }.getType());
                if (openDoorLogVos != null) {
                    return openDoorLogVos;
                }
            } catch (Exception e) {
            } finally {
                if (openDoorLogVos == null) {
                    openDoorLogVos = new ArrayList<>();
                }
            }
            return openDoorLogVos;
        }
    }

}
