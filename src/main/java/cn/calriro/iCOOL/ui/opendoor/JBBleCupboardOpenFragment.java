/*
 * Lists the cupboard doors a user may open over Bluetooth and sends the open command for a tapped
 * row. On start it fetches the user's permitted doors over HTTP, falling back to a locally cached
 * JSON copy. If the adapter is on, it narrows them to doors whose device code matches a discovered
 * device and whose validity window covers the current time. Tapping a row sends an open command
 * through the key object from the bound BleService, and the result arrives asynchronously in
 * OnCompleted. mRfBleKey and permissions stay null until the service connects and the fetch
 * returns, so the filtering paths check both.
 */
package cn.calriro.iCOOL.ui.opendoor;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.calriro.iCOOL.CMSKApp;
import cn.calriro.iCOOL.R;
import cn.com.milevia.rfBleService.BleDevContext;
import cn.com.milevia.rfBleService.BleService;
import cn.com.milevia.rfBleService.OnCompletedListener;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.opendoor.DoorKeys;
import cn.lanlarex.opendoor.beans.OpenDoorLogVo;
import cn.lanlarex.opendoor.utils.DoorUtils;
import cn.lanlarex.opendoor.anim.WaveAnimator;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class JBBleCupboardOpenFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, OnCompletedListener {

    WaveAnimator searchHelper;
    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.ble_open_click_door)
    TextView mBleOpenClickDoor;
    @Bind(R.id.ble_open_continue)
    TextView mBleOpenContinue;
    @Bind(R.id.ble_open_rv)
    RecyclerView mBleOpenRv;

    /**
     * Door permissions from the last fetch or the cache fallback; null until either completes, and
     * the source for both the unfiltered list and MAC matching.
     */
    private List<BluetoothCupboardPermissionsVo> permissions;
    private BleOpenCupboardListAdapter cupboardAdapter;

    private UserVo user;
    /**
     * Device code of the door most recently sent an open command; saveOpenLog reads it when the
     * result comes back.
     */
    private String currentMac;

    private ScanTimeoutTask scanTask;
    private int scanCount;
    private BleService mBleService;

    /**
     * The fragment can only open doors after this connects, because mRfBleKey is set here and
     * openDoor dereferences it without a check.
     */
    private final ServiceConnection mBleServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            mBleService = ((BleService.LocalBinder) rawBinder).getService();

            mRfBleKey = mBleService.getRfBleKey();
            // init must run before any other call on the key; registering this fragment as
            // listener routes every open result to OnCompleted.
            mRfBleKey.init(null);//必须的初始化
            mRfBleKey.setOnCompletedListener(JBBleCupboardOpenFragment.this);//设置返回结果的回调
        }

        @Override
        public void onServiceDisconnected(ComponentName classname) {
            mBleService = null;
        }
    };

    public JBBleCupboardOpenFragment() {
        new ArrayList<>();
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ArrayList<BleDevContext> lst = mRfBleKey.getDiscoveredDevices();
                if (mRfBleKey != null && permissions != null && !permissions.isEmpty() && !lst.isEmpty()) {
                    //取消搜索
                    stopSearch();
                    for (BleDevContext dev : lst) {
                        findDoorsByMac(dev.mac);
                    }

                    mBleOpenClickDoor.setText(cupboardAdapter.getItemCount() == 0 ? R.string.scan_ble_no_door : R.string.scan_ble_click_door);
                    scanTask.cancel();
                } else {
                    if (scanCount >= 10) {
                        stopSearch();
                        mBleOpenClickDoor.setText(R.string.scan_ble_no_door);
                        scanTask.cancel();
                    }
                }
            }
        };
        new Timer();
    }

    private class ScanTimeoutTask extends TimerTask {

        @Override
        public void run() {
            scanCount++;
        }
    }

    private BleService.RfBleKey mRfBleKey = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent gattServiceIntent = new Intent(getParentActivity().getApplicationContext(), BleService.class);
        getParentActivity().getApplicationContext().bindService(gattServiceIntent, mBleServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before the WaveAnimator is built, since initLayout later wires
        // the animator and bound views together.
        View view = initView(inflater, container, R.layout.jb_fragment_ble_open_cupboard);
        ButterKnife.bind(this, view);
        searchHelper = new WaveAnimator(view.findViewById(R.id.ble_open_search));
        return view;
    }


    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ensureBluetoothEnabled();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so adapter state changes are handled only
        // while the fragment is started.
        getParentActivity().registerReceiver(mStateReceiver, createStateFilter());
        user = UserManager.getInstance().getUserInfo(getParentActivity());
        if (user == null) {
            String mobile = (String) SPUtils.get(getActivity(), "USER_INFO", "USER_INFO_MOBILE", "");
            user = new UserVo();
            user.setMobile(mobile);
        }
        refreshPermissions();
    }

    @Override
    public void onStop() {
        super.onStop();
        getParentActivity().unregisterReceiver(mStateReceiver);
        stopSearch();
    }

    @Override
    public void initLayout() {
        cupboardAdapter = new BleOpenCupboardListAdapter();
        cupboardAdapter.setOnItemClickListener(this);
        mBleOpenRv.setLayoutManager(new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false));
        mBleOpenRv.setAdapter(cupboardAdapter);

        searchHelper.setWaveClickListener(this);
        iv_back.setOnClickListener(this);
    }

    private void refreshPermissions() {
        fetchPermissions();
    }

    private void fetchPermissions() {

        // The request uses the stored mobile directly, not the user resolved in onStart.
        String mobile = (String) SPUtils.get(getActivity(), "USER_INFO", "USER_INFO_MOBILE", "");
        getParentActivity().http(OpenDoorApi.getInstance().checkCabinetAuth(mobile), new TypeToken<List<BluetoothCupboardPermissionsVo>>() {
        }.getType(), false, new INewHttpResponse<ArrayList<BluetoothCupboardPermissionsVo>>() {

            @Override
            public void onResponse(ArrayList<BluetoothCupboardPermissionsVo> response) {
                // The cache is written before the field is replaced, so later failed fetches can
                // fall back to this response.
                cachePermissions(response);
                permissions = response == null ? null : response;
                ensureBluetoothEnabled();

            }

            @Override
            public boolean onErrorr(ApiResult error) {
                // Error code -1 clears the cached permissions and leaves the list as it is; any
                // other error reloads the cached JSON into permissions and refreshes. Both
                // branches return true.
                if (error.getCode() == -1) {
                    SPUtils.put(getActivity(), "USER_BLUETOOTH", "USER_BLUETOOTH", "");//清除蓝牙门禁数据缓存
                } else {
                    //获取缓存的门禁梳理
                    String localStr = (String) SPUtils.get(getActivity(), "USER_BLUETOOTH", "USER_BLUETOOTH", "");
                    permissions = GsonUtils.getGson().fromJson(localStr, new TypeToken<List<BluetoothCupboardPermissionsVo>>() {
                    }.getType());
                    ensureBluetoothEnabled();
                }
                return true;
            }
        });

    }

    /**
     * 缓存门禁权限
     */
    public void cachePermissions(ArrayList<BluetoothCupboardPermissionsVo> bluetoothVo) {
        if (bluetoothVo == null)
            return;
        ArrayList<BluetoothCupboardPermissionsVo> localBluetoothVo = loadCachedPermissions();
        // Writes only when no cache can be read or the cached list is not equal to the new one by
        // List.equals, which avoids rewriting unchanged data.
        if ((localBluetoothVo != null && !localBluetoothVo.equals(bluetoothVo)) || localBluetoothVo == null) {
            try {
                SPUtils.put(CMSKApp.getInstance().getApplication(), "USER_BLUETOOTH", "USER_BLUETOOTH", GsonUtils.getGson().toJson(bluetoothVo));
            } catch (Exception e) {
            }
        }
    }

    /**
     * 读取缓存内的门禁权限
     */
    public ArrayList<BluetoothCupboardPermissionsVo> loadCachedPermissions() {
        // Any exception while reading or parsing the cached JSON gives null, which
        // cachePermissions treats as having no cache.
        try {
            String json = (String) SPUtils.get(CMSKApp.getInstance().getApplication(), "USER_BLUETOOTH", "USER_BLUETOOTH", "");
            return GsonUtils.getGson().fromJson(json, new TypeToken<List<BluetoothCupboardPermissionsVo>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    private void ensureBluetoothEnabled() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter, or with it off, the full permission list is shown unfiltered, since
        // nothing can be matched against discovered devices.
        if (mBluetoothAdapter == null) {
            refreshAdapterData();
            return;
        }
        if (mBluetoothAdapter.isEnabled() == false) {
            refreshAdapterData();
            // This only asks the user to turn Bluetooth on; once it turns on, mStateReceiver calls
            // refreshDoorList.
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivity(intent);
        } else {
            refreshDoorList();
        }
    }

    private void refreshDoorList() {
        // Both the service key and a non-empty permission list are required. This guard also keeps
        // findDoorsByMac from returning null into showMatchedDoors.
        if (mRfBleKey != null && permissions != null && !permissions.isEmpty()) {
            // The discovered devices are copied into a new list before iterating.
            ArrayList<BleDevContext> lst = new ArrayList<BleDevContext>(mRfBleKey.getDiscoveredDevices());
            showMatchedDoors(lst);
        } else {
            mBleOpenClickDoor.setText(R.string.scan_ble_no_door_cupboard);
        }
    }

    /**
     * 显示全部门禁权限
     */
    private void refreshAdapterData() {
        // Passes permissions as they stand, which may be null before any fetch has finished.
        cupboardAdapter.setData(permissions);
        cupboardAdapter.notifyDataSetChanged();
    }

    /**
     * 拿到当前搜索到的门禁
     */
    private void showMatchedDoors(ArrayList<BleDevContext> lst) {
        // A door appears once for each discovered device whose code matches it, and once more for
        // each extra permission entry carrying the same code.
        List<BluetoothCupboardPermissionsVo> result = new ArrayList<>();
        for (BleDevContext dev : lst) {
            result.addAll(findDoorsByMac(dev.mac));
        }
        cupboardAdapter.setData(result);
        cupboardAdapter.notifyDataSetChanged();
        if (result.isEmpty()) {
            mBleOpenClickDoor.setText(R.string.scan_ble_no_door);
        } else {
            // The prompt is cleared when there are rows to tap; otherwise it shows the no-door
            // message.
            mBleOpenClickDoor.setText("");
        }
    }

    private void stopSearch() {
        searchHelper.stop();
        mBleOpenContinue.setText(R.string.scan_ble_continue);
    }

    /**
     * 获取当前能搜索到的门禁
     */
    private List<BluetoothCupboardPermissionsVo> findDoorsByMac(byte[] mac) {
        // Returns null rather than an empty list when there are no permissions; callers must check
        // permissions first.
        if (permissions == null || permissions.isEmpty()) {
            return null;
        }
        List<BluetoothCupboardPermissionsVo> result = new ArrayList<>();
        String macStr = macToHex(mac);
        for (BluetoothCupboardPermissionsVo door : permissions) {
            // A door matches when its device code equals the uppercase hex of the scanned address.
            // For example, bytes 0x0A and -1 become "0A" and "FF".
            if (macStr.equals(door.getDeviceCode2())) {
                // A date that neither parses as text nor as a number becomes 0. An end of 0
                // excludes the door, and a start of 0 never does.
                long start = parseTimeMillis(String.valueOf(door.getStartDate()));
                long end = parseTimeMillis(String.valueOf(door.getStopDate()));
                long cur = System.currentTimeMillis();
                // Both bounds are inclusive, so a door whose stop time equals the current
                // millisecond is still listed.
                if (cur <= end && cur >= start) {
                    result.add(door);
                }
            }
        }
        return result;
    }

    /**
     * 将蓝牙搜索到的mac地址格式化成大写字符串
     */
    private String macToHex(byte[] mac) {
        StringBuffer stringBuffer = new StringBuffer();
        // Each byte widens to an int, so a negative byte such as -128 gives "ffffff80" and padHex
        // keeps only "80"; nine bytes give an 18-character string, the same length hexToBytes
        // accepts.
        stringBuffer.append(padHex(Integer.toHexString(mac[0]), 2));
        stringBuffer.append(padHex(Integer.toHexString(mac[1]), 2));
        stringBuffer.append(padHex(Integer.toHexString(mac[2]), 2));
        stringBuffer.append(padHex(Integer.toHexString(mac[3]), 2));
        stringBuffer.append(padHex(Integer.toHexString(mac[4]), 2));
        stringBuffer.append(padHex(Integer.toHexString(mac[5]), 2));
        stringBuffer.append(padHex(Integer.toHexString(mac[6]), 2));
        stringBuffer.append(padHex(Integer.toHexString(mac[7]), 2));
        stringBuffer.append(padHex(Integer.toHexString(mac[8]), 2));
        return stringBuffer.toString().toUpperCase();
    }

    /**
     * 开门
     */
    private void openDoor(String mac, String floor) {
        // Stored before sending so that the result callback can log which door was opened.
        currentMac = mac;
        // hexToBytes returns null for any code not 18 characters long, and Integer.valueOf throws
        // NumberFormatException if floor is not numeric.
        mRfBleKey.ctrlTK(hexToBytes(currentMac), user.getMobile(), DoorUtils.encrypt(DoorKeys.getOpenDoorKey()), Integer.valueOf(floor));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the list refresh, this path turns the adapter on directly rather than asking the
        // user, and then sends the command without waiting for it to come on.
        if (!ensureBluetoothSupported()) {
            return;
        }
        ToastUtils.showToastResource(getParentActivity(), R.string.result_opening);
        openDoor(cupboardAdapter.getItem(position).getDeviceCode2(), cupboardAdapter.getItem(position).getFloor());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            getParentActivity().finish();
        } else {
            // Any view other than back that clicks here, such as the wave search view, re-runs the
            // Bluetooth check and list refresh.
            ensureBluetoothEnabled();
        }
    }

    /**
     * 开门前确认连接蓝牙成功
     */
    private boolean ensureBluetoothSupported() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            ToastUtils.showToastResource(getParentActivity(), R.string.result_not_support);
            return false;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            // enable() only starts turning the adapter on and returns before it is ready; this
            // method still reports true.
            mBluetoothAdapter.enable();
        }
        return true;
    }

    /**
     * 取最后两位十六进制字符，左侧补0到指定长度
     */
    public static String padHex(String str, int len) {
        // Keeps the last two characters of input such as "ffffff80", then left-pads with zeros up
        // to len. For example "a" with len 2 gives "0a". A len above 16 or not longer than str
        // returns str unchanged.
        if (str.length() > 2) {
            str = str.substring(str.length() - 2);
        }
        String pad = "0000000000000000";
        return len > str.length() && len <= 16 && len >= 0 ? pad.substring(0, len - str.length()) + str : str;
    }

    /**
     * 获取结果的弹出框
     */
    public void showResultDialog(String message, int result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setTitle(getString(R.string.prompt));
        AlertDialog.Builder dialog = builder.setMessage(message);

        DialogInterface.OnClickListener positiveListener = null;
        // Only result 0 gets a confirm action, which opens the home page via the interceptor
        // schema; for other results the confirm button just closes the dialog.
        switch (result) {
            case 0:
                positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JBInterceptor.getInstance().nativeImp(getParentActivity(), JBInterceptor.getInstance().getSchema() + "homePage");
                    }
                };
                break;
        }
        dialog.setPositiveButton(getString(R.string.confirm), positiveListener);
        dialog.show();
    }

    /**
     * hex to byte (mac address)
     */
    public static byte[] hexToBytes(String hex) {
        // Any code whose length is not 18 characters returns null, so callers get nine bytes or
        // nothing.
        if (hex.length() != 18)
            return null;

        int len = hex.length() / 2;

        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {  //将每个char的值 - 255存入到byte数组中，这样就变成了负值
            String hexPair = hex.substring(i * 2, (i * 2) + 2);
            // Pairs above 127 are mapped into the signed byte range, since Byte.valueOf rejects
            // them. For example "80" gives 128 - 255 - 1 = -128 and "FF" gives -1.
            if (Integer.valueOf(hexPair, 16) > 127) {
                bytes[i] = (byte) (Integer.valueOf(hexPair, 16) - 0xFF - 1);
            } else {
                bytes[i] = Byte.valueOf(hexPair, 16);
            }
        }
        return bytes;
    }

    @Override
    public void OnCompleted(byte[] result, int ret, Integer param) {
        // Copied to a final local so that the Runnable can read it. The UI work is posted to the
        // main thread because the dialog and getString need it.
        final int RESULT = ret;
        getParentActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                switch (RESULT) {
                    // 0 means opened and is logged with status 0; 1 to 3 map to wrong password,
                    // Bluetooth broken and timeout, each logged with status 1. Any other code is
                    // ignored. Every log uses open type 4.
                    case 0:
                        showResultDialog(getString(R.string.open_the_door_message), 0);
                        // 记录日志
                        saveOpenLog(user.getMobile(), 4, 0,
                                appendCode(getString(R.string.open_the_door_message), RESULT));
                        break;
                    case 1:
                        saveOpenLog(user.getMobile(), 4, 1,
                                appendCode(getString(R.string.result_password_error), RESULT));
                        showResultDialog(getString(R.string.result_password_error), 1);
                        break;
                    case 2:
                        saveOpenLog(user.getMobile(), 4, 1,
                                appendCode(getString(R.string.result_bluetooth_break), RESULT));
                        showResultDialog(getString(R.string.result_bluetooth_break), 2);
                        break;
                    case 3:
                        saveOpenLog(user.getMobile(), 4, 1,
                                appendCode(getString(R.string.result_timeout), RESULT));
                        showResultDialog(getString(R.string.result_timeout), 3);
                        break;
                }
            }
        });
    }

    private String appendCode(String result, int code) {
        // Appends the code in brackets, giving for example "message(3)" for a timeout.
        return TextUtils.concat(result, "(", String.valueOf(code), ")").toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The key is freed only if the service ever connected; the unbind must use the same
        // application context that onCreate bound with.
        if (mRfBleKey != null) {
            mRfBleKey.free();
        }
        getParentActivity().getApplicationContext().unbindService(mBleServiceConnection);
    }

    private void saveOpenLog(String mobile, int openType, int openStatus, String message) {
        // Collects mobile, current device code, time, type, status and message into one log
        // record.
        OpenDoorLogVo openDoorLogVo = new OpenDoorLogVo();
        openDoorLogVo.setMobile(mobile);
        openDoorLogVo.setDeviceCode(currentMac);
        openDoorLogVo.setOpenTimeLong(System.currentTimeMillis());
        openDoorLogVo.setOpenStatus(openStatus);
        openDoorLogVo.setOpenType(openType);
        openDoorLogVo.setOpenResult(message);
    }

    private IntentFilter createStateFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    private BroadcastReceiver mStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:

                    // A missing extra defaults to 0, which falls to the default branch and changes
                    // nothing.
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            // When Bluetooth comes on, the list is filtered against discovered
                            // devices; when it goes off, the full permission list is shown again.
                            refreshDoorList();
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            refreshAdapterData();
                            break;
                        default:
                            break;
                    }
            }
        }
    };

    public static long parseTimeMillis(String dateStr) {
        // Parsing uses the device's default time zone. If the text does not match the pattern, it
        // is tried as epoch milliseconds, and anything else gives 0.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return df.parse(dateStr).getTime();
        } catch (ParseException e) {
            try {
                return Long.valueOf(dateStr);
            } catch (Exception ex) {
                return 0;
            }
        }
    }
}
