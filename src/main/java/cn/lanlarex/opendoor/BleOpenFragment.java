/*
 * Shows the doors a user may open over Bluetooth and opens one when its row is tapped. Permissions
 * come from a server request; on errors other than code -1 they are loaded from a cached copy
 * instead. A device is listed only when a permission has the same MAC and its start and stop dates
 * include the current time. When Bluetooth is on, the list starts with doors opened before, and
 * each tick of a repeating timer replaces it with the devices that the bound BleService's RfBleKey
 * has discovered. An open request needs the service to be connected, and its result arrives in
 * OnCompleted, which logs the attempt, shows a dialog and, on success, remembers the door.
 */
package cn.lanlarex.opendoor;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.milevia.rfBleService.BleDevContext;
import cn.com.milevia.rfBleService.BleService;
import cn.com.milevia.rfBleService.OnCompletedListener;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.TimerThreads;
import cn.lanlarex.opendoor.beans.BluetoothPermissionsVo;
import cn.lanlarex.opendoor.beans.BluetoothVo;
import cn.lanlarex.opendoor.beans.OpenDoorLogVo;
import cn.lanlarex.opendoor.binding.BleOpenDoorBinding;
import cn.lanlarex.opendoor.utils.OpenDoorUtils;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.Logger;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanlarex.jbInterceptor.JBInterceptor;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BleOpenFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnCompletedListener {

    private BleOpenListAdapter listAdapter;
    private BluetoothAdapter bluetoothAdapter;
    BleOpenDoorBinding binding;
    /**
     * MAC of the door last sent to openDoor. saveOpenDoorLog writes it as the device code of every
     * result log.
     */
    private String currentMac;
    /**
     * Permissions from the last server response or from the cache. While this is null,
     * findValidPermission matches nothing.
     */
    private List<BluetoothPermissionsVo> permissions;
    private TimerThreads timer;
    /**
     * Set only in onServiceConnected. Until then refreshDiscoveredDevices does nothing.
     */
    private BleService.RfBleKey rfBleKey = null;
    /**
     * The row tapped last. OnCompleted adds it to the opened doors when the open succeeds.
     */
    private BluetoothPermissionsVo selectedPermission;
    private BleService bleService;
    /**
     * bound tracks the bind made after location permission is granted, and boundOnCreate tracks
     * the bind made in onCreate. onStop unbinds on the first, onDestroy on the second.
     */
    private boolean bound;
    private boolean boundOnCreate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定RfBleKey服务
        Intent bindIntent = new Intent(getParentActivity().getApplicationContext(), BleService.class);
        // Bound through the application context because the unbind calls in onStop and onDestroy
        // use that same context.
        boundOnCreate = getParentActivity().getApplicationContext().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = (BleOpenDoorBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_ble_open, container, false);
        return binding.getRoot();
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void initLayout() {
        // If getItemRes returns 0, the adapter falls back to its default row layout.
        listAdapter = new BleOpenListAdapter(getItemRes());
        listAdapter.setOnItemClickListener(this);
        binding.bleOpenRv.setAdapter(listAdapter);
        binding.bleOpenRv.setLayoutManager(new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        binding.bleOpenSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search runs the Bluetooth check and rebuilds the list again.
                checkBluetoothAndScan();
            }
        });
    }

    private void loadPermissions() {
        fetchPermissions();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (timer != null) {
            // Passes the hidden state to the timer's stop flag. Unlike onStop, this keeps the same
            // timer object across hide and show.
            timer.setStop(hidden);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so Bluetooth on/off broadcasts are handled
        // only while the fragment is started.
        getParentActivity().registerReceiver(stateReceiver, createStateFilter());
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A new timer is created on every start, with 300 as its interval; onStop ends the
        // previous timer's loop. Each tick refreshes the discovered list.
        timer = new TimerThreads(300L, timerListener);
        timer.start();
        loadPermissions();
        // With location off, binding waits. The dialog only opens the settings screen; the bind
        // happens on a later onStart or on a Bluetooth STATE_ON broadcast.
        if (!isLocationEnabled()) {
            showLocationDialog(getContext());
        } else {
            requestLocationAndBind();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared here so that checkBluetoothAndScan fetches the default adapter again.
        bluetoothAdapter = null;
        if (timer != null) {
            timer.setLoop(false);
        }
        getParentActivity().unregisterReceiver(stateReceiver);
        if (bound) {
            getParentActivity().getApplicationContext().unbindService(serviceConnection);
            bound = false;
            // boundOnCreate is cleared as well, so onDestroy skips its own unbind once this unbind
            // has run.
            boundOnCreate = false;
        }
    }

    /**
     * Sends the user's mobile number with 0 and Integer.MAX_VALUE. Both success and error end in
     * checkBluetoothAndScan, so the list is rebuilt with whatever permissions are held.
     */
    private void fetchPermissions() {
        String mobile = UserVo.get(getActivity()).getMobile();
        getParentActivity().http(OpenDoorApi.getInstance().getOfflinePermissions(mobile, 0, Integer.MAX_VALUE),
                BluetoothVo.class, false, new INewHttpResponse<BluetoothVo>() {
                    @Override
                    public void onResponse(BluetoothVo response) {
                        // Cached before use so that the error path below has something to fall
                        // back to.
                        OpenDoorUtils.getSp().saveBluetoothVo(response);
                        permissions = response == null ? null : response.getPermissions();
                        checkBluetoothAndScan();
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        // Code -1 clears the stored USER_BLUETOOTH value and leaves the current
                        // permissions as they are. Any other error loads the cached response.
                        if (error.getCode() == -1) {
                            SPUtils.put(getActivity(), "USER_BLUETOOTH", "USER_BLUETOOTH", "");
                        } else {
                            BluetoothVo btVo = OpenDoorUtils.getSp().getBluetoothVo();
                            permissions = btVo == null ? null : btVo.getPermissions();
                        }
                        checkBluetoothAndScan();
                        return true;
                    }
                });
    }

    /**
     * Starts the scan view. If Bluetooth is enabled it shows the opened doors; otherwise it asks
     * the user to turn Bluetooth on and shows the discovered devices in the meantime.
     */
    private void checkBluetoothAndScan() {
        binding.scanBleView.startScan();
        // Fetched again because onStop clears it. It stays null only when getDefaultAdapter finds
        // no adapter.
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (checkBluetoothEnabled()) {
            loadOpenedDevices();
        } else {
            // Also sent when there is no adapter at all, because checkBluetoothEnabled returns
            // false in both cases.
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivity(intent);
            refreshDiscoveredDevices();
        }
    }

    /**
     * Replaces the adapter data only when the contents change, so the repeating timer refresh does
     * not redraw an unchanged list.
     */
    private void showDevices(ArrayList<BluetoothPermissionsVo> list) {

        boolean isRefresh = false;
        // Same size, with every shown item found in the new list by equals, counts as no change.
        // For example, if [A,B] is shown and [B,A] arrives, the old order stays on screen.
        if (list != null && list.size() == listAdapter.getItemCount()) {
            for (BluetoothPermissionsVo b : listAdapter.getData()) {
                if (list.indexOf(b) == -1) {
                    isRefresh = true;
                    break;
                }
            }
        } else {
            isRefresh = true;
        }

        if (isRefresh) {
            if (list != null) {
                Logger.log("loopListener" + list.size());
            }
            listAdapter.setData(list);
            listAdapter.notifyDataSetChanged();
        }
        // Runs on every call: the prompt is cleared when there are doors and set to the no-door
        // message otherwise.
        if (list != null && !list.isEmpty()) {
            binding.bleOpenClickDoor.setText("");
        } else {
            binding.bleOpenClickDoor.setText(R.string.scan_ble_no_door);
        }
    }

    /**
     * Builds the list from doors opened successfully before, in their stored order, keeping only
     * those whose MAC still has a permission valid now.
     */
    private void loadOpenedDevices() {
        ArrayList<BluetoothPermissionsVo> result = new ArrayList<>();
        ArrayList<BluetoothPermissionsVo> opened = OpenDoorUtils.getSp().getOpenedDoors();
        if (opened != null) {
            for (BluetoothPermissionsVo dev : opened) {
                BluetoothPermissionsVo temp = findValidPermission(dev.getMac());
                if (temp != null) {
                    result.add(temp);
                }
            }
        }
        showDevices(result);
    }

    private void refreshDiscoveredDevices() {
        if (rfBleKey == null) {
            return;
        }
        ArrayList<BluetoothPermissionsVo> result = new ArrayList<>();
        // Copies the discovered devices into a new list so the loop works on a snapshot. Devices
        // without a valid permission are dropped.
        ArrayList<BleDevContext> lst = new ArrayList<BleDevContext>(rfBleKey.getDiscoveredDevices());
        for (BleDevContext dev : lst) {
            BluetoothPermissionsVo temp = findPermissionByMac(dev.mac);
            if (temp != null) {
                result.add(temp);
            }
        }
        showDevices(result);
    }

    /**
     * Returns the first permission with this MAC whose parsed start and stop times include now,
     * with both ends inclusive. Returns null for an empty MAC, for missing permissions or when
     * nothing matches. A MAC listed twice, once expired and once current, still matches through
     * the current entry.
     */
    private BluetoothPermissionsVo findValidPermission(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return null;
        }
        if (permissions == null || permissions.isEmpty()) {
            return null;
        }
        for (BluetoothPermissionsVo b : permissions) {
            if (mac.equals(b.getMac())) {
                long start = OpenDoorUtils.parseTime(b.getStartDate());
                long end = OpenDoorUtils.parseTime(b.getStopDate());
                long cur = System.currentTimeMillis();
                if (cur <= end && cur >= start) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Matching uses equals, so a permission's MAC must be in the same uppercase 18-character hex
     * form that bytesToMacString produces.
     */
    private BluetoothPermissionsVo findPermissionByMac(byte[] mac) {
        return findValidPermission(bytesToMacString(mac));
    }

    /**
     * Turns the first nine bytes into 18 uppercase hex characters, the reverse of
     * macStringToBytes. For example, bytes 10 and -102 become 0A and 9A. The array must hold at
     * least nine bytes.
     */
    private String bytesToMacString(byte[] mac) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(padLeft(Integer.toHexString(mac[0]), 2));
        stringBuffer.append(padLeft(Integer.toHexString(mac[1]), 2));
        stringBuffer.append(padLeft(Integer.toHexString(mac[2]), 2));
        stringBuffer.append(padLeft(Integer.toHexString(mac[3]), 2));
        stringBuffer.append(padLeft(Integer.toHexString(mac[4]), 2));
        stringBuffer.append(padLeft(Integer.toHexString(mac[5]), 2));
        stringBuffer.append(padLeft(Integer.toHexString(mac[6]), 2));
        stringBuffer.append(padLeft(Integer.toHexString(mac[7]), 2));
        stringBuffer.append(padLeft(Integer.toHexString(mac[8]), 2));
        return stringBuffer.toString().toUpperCase();
    }

    /**
     * Passes 60 as the timeout argument. This needs the service to be connected, because rfBleKey
     * is set only in onServiceConnected. A MAC that is not 18 characters long becomes null through
     * macStringToBytes.
     */
    private void openDoorWithKey(String mac, int key) {
        currentMac = mac;
        int outTime = 60;
        rfBleKey.openDoor(macStringToBytes(mac), outTime, DoorKeys.getKeyPart(key));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap does nothing when Bluetooth is off or missing.
        if (!checkBluetoothEnabled()) {
            return;
        }
        ToastUtils.showToastResource(getParentActivity(), R.string.result_opening);
        selectedPermission = listAdapter.getItem(position);
        openDoorWithKey(selectedPermission.getMac(), selectedPermission.getMileviaKey());
    }

    /**
     * True only when an adapter exists and is enabled. A missing adapter also shows a toast; a
     * disabled adapter returns false with no message.
     */
    private boolean checkBluetoothEnabled() {
        if (bluetoothAdapter == null) {
            ToastUtils.showToastResource(getParentActivity(), R.string.result_not_support);
            return false;
        } else if (bluetoothAdapter.isEnabled()) {
            Logger.log("isBleEnable");
            bluetoothAdapter.enable();
            return true;
        }
        return false;
    }


    /**
     * Keeps the last two characters, then left-pads with zeros up to len, returning the text
     * unchanged when len is not longer than it, above 16 or negative. Integer.toHexString gives
     * eight digits for a negative byte, so -102 becomes ffffff9a and is trimmed to 9a, while 10
     * becomes a and is padded to 0a.
     */
    public static String padLeft(String str, int len) {
        if (str.length() > 2) {
            str = str.substring(str.length() - 2);
        }
        String pad = "0000000000000000";
        if (len <= str.length() || len > 16 || len < 0)
            return str;
        else
            return (pad.substring(0, len - str.length()) + str);
    }

    /**
     * Only a success result gets a confirm action, which navigates to the homePage schema through
     * JBInterceptor. For any other result the button only closes the dialog.
     */
    public void showResultDialog(String message, final int result) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getParentActivity());
        builder.setTitle(getString(R.string.prompt)).setMessage(message).setPositiveButton
                (getString(R.string.confirm), result == 0 ? new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JBInterceptor.getInstance().nativeImp(getParentActivity(), JBInterceptor.getInstance().getSchema() + "homePage");
                    }
                } : null).show();
    }

    // 将mac地址转化成字节数组。
    public static byte[] macStringToBytes(String outStr) {
        // Accepts exactly 18 characters and reads them as nine hex pairs; any other length returns
        // null. A non-hex pair throws NumberFormatException.
        if (outStr.length() != 18) {
            return null;
        }
        int len = outStr.length() / 2;
        byte[] mac = new byte[len];
        for (int i = 0; i < len; i++) {
            String part = outStr.substring(i * 2, i * 2 + 2);
            // Byte.valueOf rejects values above 127, so larger pairs are moved into the signed
            // range. For example, 9A is 154, and 154 - 255 - 1 gives -102, the byte with the same
            // bits.
            if (Integer.valueOf(part, 16) > 0x7f) {
                mac[i] = (byte) (Integer.valueOf(part, 16) - 0xFF - 1);
            } else {
                mac[i] = Byte.valueOf(part, 16);
            }
        }
        return mac;
    }

    /**
     * Called by RfBleKey after an open attempt, and posted to the UI thread because it shows
     * dialogs. Results 1 to 3 are logged as failures with the code appended. Result 0 is logged as
     * a success and stores the tapped door. Any other value does nothing.
     */
    @Override
    public void OnCompleted(byte[] bytes, int result, Integer extra) {

        getParentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String mobile = UserVo.get(getActivity()).getMobile();
                switch (result) {
                    case 1:
                        saveOpenDoorLog(mobile, 4, 1, appendResultCode(getString(R.string.result_password_error), 1));
                        showResultDialog(getString(R.string.result_password_error), 1);
                        break;
                    case 2:
                        saveOpenDoorLog(mobile, 4, 1, appendResultCode(getString(R.string.result_bluetooth_break), 2));
                        showResultDialog(getString(R.string.result_bluetooth_break), 2);
                        break;
                    case 3:
                        saveOpenDoorLog(mobile, 4, 1, appendResultCode(getString(R.string.result_timeout), 3));
                        showResultDialog(getString(R.string.result_timeout), 3);
                        break;
                    case 0:
                        showResultDialog(getString(R.string.open_the_door_message), 0);
                        saveOpenDoorLog(mobile, 4, 0, appendResultCode(getString(R.string.open_the_door_message), 0));
                        // This is the only place that adds to the opened doors that
                        // loadOpenedDevices lists.
                        OpenDoorUtils.getSp().addOpenedDoor(selectedPermission);
                        break;
                }
            }
        });
    }

    private String appendResultCode(String result, int code) {
        // For example, message X with code 3 gives X(3).
        return TextUtils.concat(result, "(", String.valueOf(code), ")").toString();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The key is freed before the service that supplied it is unbound.
        if (rfBleKey != null) {
            rfBleKey.free();
        }
        // Releases the onCreate bind, unless onStop has already unbound and cleared this flag.
        if (boundOnCreate) {
            getParentActivity().getApplicationContext().unbindService(serviceConnection);
            boundOnCreate = false;
        }
        if (timer != null) {
            timer.setLoop(false);
        }
    }

    /**
     * Callers pass 4 as the open type, with status 0 for success and 1 for failure. The device
     * code comes from currentMac, set by the last open request.
     */
    private void saveOpenDoorLog(String mobile, int openType, int openStatus, String message) {
        OpenDoorLogVo openDoorLogVo = new OpenDoorLogVo();
        openDoorLogVo.setMobile(mobile);
        openDoorLogVo.setDeviceCode(currentMac);
        openDoorLogVo.setOpenTimeLong(System.currentTimeMillis());
        openDoorLogVo.setOpenStatus(openStatus);
        openDoorLogVo.setOpenType(openType);
        openDoorLogVo.setOpenResult(message);
        OpenDoorUtils.getSp().addLog(openDoorLogVo);
    }

    /**
     * Called on every timer tick. It returns early if the activity is gone or finishing, then
     * refreshes on the UI thread. isAdded is checked again inside the runnable because the
     * fragment may be detached before it runs.
     */
    private TimerThreads.LoopListener timerListener = new TimerThreads.LoopListener() {
        @Override
        public void loopListener(TimerThreads timerThreads) {
            if (getParentActivity() == null || getParentActivity().isFinishing()) {
                return;
            }
            getParentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        refreshDiscoveredDevices();
                    }
                }
            });
        }
    };

    /**
     * 绑定RfBleKey服务
     **/
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            // The cast expects BleService's local binder. The key is initialised and this fragment
            // is registered as its listener before any open request can use it.
            bleService = ((BleService.LocalBinder) rawBinder).getService();
            rfBleKey = bleService.getRfBleKey();
            rfBleKey.init(null);
            rfBleKey.setOnCompletedListener(BleOpenFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName classname) {
            // Only the service reference is cleared; rfBleKey keeps its last value.
            bleService = null;
        }
    };

    /**
     * When Bluetooth turns on, it drops the current bind, binds again after the location
     * permission check and rebuilds the list. When Bluetooth turns off, it shows the stored opened
     * doors.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        case BluetoothAdapter.STATE_ON:
                            // bound is not reset here. It changes only when requestLocationAndBind
                            // gets a grant and makes a new bind.
                            if (bound) {
                                getParentActivity().getApplicationContext().unbindService(serviceConnection);
                            }
                            requestLocationAndBind();
                            checkBluetoothAndScan();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            loadOpenedDevices();
                            break;
                    }
                    break;
            }
        }

    };

    private IntentFilter createStateFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    /**
     * Created once by showLocationDialog and reused after that.
     */
    AlertDialog locationDialog = null;

    /**
     * On KitKat and later it reads LOCATION_MODE and treats a missing setting as off. On older
     * versions location counts as on when any provider is allowed.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Built once, with no cancel and a single button that opens the location settings. It is shown
     * only if it is not already on screen.
     */
    private void showLocationDialog(final Context context) {
        if (locationDialog == null) {
            AlertDialog.Builder alertDialogBuild = new AlertDialog.Builder(context).setTitle(context.getString(R.string.prompt)).setMessage(context.getString(R.string.wifi_location_not_open)).setCancelable(false).
                    setPositiveButton(context.getString(R.string.setting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                        }
                    });
            locationDialog = alertDialogBuild.create();
        }
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    /**
     * Binds the service only after ACCESS_FINE_LOCATION is granted, storing the bind result in
     * bound. A denial leaves the binding state unchanged.
     */
    public void requestLocationAndBind() {
        RxPermissions rxPermissions = new RxPermissions(getParentActivity());
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {

                        if (permission.granted) {
                            Logger.log("ACCESS_FINE_LOCATION");
                            Intent bindIntent = new Intent(getParentActivity().getApplicationContext(), BleService.class);
                            bound = getParentActivity().getApplicationContext().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                        }
                    }
                });
    }
}
