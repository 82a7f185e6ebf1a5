// Stand-in for the vendor BLE door SDK's BleService, a bound service whose RfBleKey finds locks
// and sends them commands. Finding hands on to Android's own BLE scanner: a device whose first
// manufacturer-data entry holds at least 9 bytes is a lock with that id. The vendor's command
// protocol is not here: a command connects to the lock over GATT and answers 2 (link broken) when
// it can't, else 3 (timed out) when the time is up; it never answers "opened".
package cn.com.milevia.rfBleService;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Binding hands out a LocalBinder, whose getService gives this service and so its one RfBleKey;
 * destroying the service calls free, which cancels pending timeouts, stops the scan, closes the
 * open link and forgets the found locks. Found locks are kept once per id in a list guarded by its
 * own monitor, and callers only get copies of it. Each command closes any earlier link before it
 * connects, and its answer goes to the last listener set, if there is one.
 */
public class BleService extends Service {

    private final RfBleKey rfBleKey = new RfBleKey();
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        rfBleKey.free();
        super.onDestroy();
    }

    public RfBleKey getRfBleKey() {
        return rfBleKey;
    }

    public class RfBleKey {

        private static final int LINK_BROKEN = 2;
        private static final int TIMED_OUT = 3;

        private final ArrayList<BleDevContext> discovered = new ArrayList<BleDevContext>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private BluetoothAdapter adapter;
        private OnCompletedListener listener;
        private BluetoothGatt gatt;

        private final ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (result.getScanRecord() == null) {
                    return;
                }
                SparseArray<byte[]> data = result.getScanRecord().getManufacturerSpecificData();
                if (data == null || data.size() == 0 || data.valueAt(0).length < 9) {
                    return;
                }
                // Data longer than 9 bytes is cut to its first 9, so two locks compare equal by
                // those bytes alone.
                byte[] id = Arrays.copyOf(data.valueAt(0), 9);
                synchronized (discovered) {
                    if (find(id) == null) {
                        discovered.add(new BleDevContext(id, result.getDevice()));
                    }
                }
            }
        };

        /** Starts finding locks, on the given adapter or (null) the default one. */
        public boolean init(BluetoothAdapter bluetoothAdapter) {
            adapter = bluetoothAdapter != null ? bluetoothAdapter : BluetoothAdapter.getDefaultAdapter();
            BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
            if (scanner == null) {
                return false;
            }
            try {
                scanner.startScan(scanCallback);
            } catch (SecurityException e) {
                return false;
            }
            return true;
        }

        public void setOnCompletedListener(OnCompletedListener listener) {
            this.listener = listener;
        }

        public ArrayList<BleDevContext> getDiscoveredDevices() {
            synchronized (discovered) {
                return new ArrayList<BleDevContext>(discovered);
            }
        }

        public void openDoor(byte[] devId, int outTimeSeconds, String key) {
            command(devId, outTimeSeconds);
        }

        public void ctrlTK(byte[] devId, String user, String key, int floor) {
            command(devId, 60);
        }

        public void free() {
            handler.removeCallbacksAndMessages(null);
            if (adapter != null && adapter.getBluetoothLeScanner() != null) {
                try {
                    adapter.getBluetoothLeScanner().stopScan(scanCallback);
                } catch (SecurityException ignored) {
                    // no Bluetooth permission: nothing was scanning
                }
            }
            closeGatt();
            synchronized (discovered) {
                discovered.clear();
            }
        }

        private BleDevContext find(byte[] devId) {
            for (BleDevContext dev : discovered) {
                if (Arrays.equals(dev.mac, devId)) {
                    return dev;
                }
            }
            return null;
        }

        private void command(final byte[] devId, int outTimeSeconds) {
            BleDevContext dev;
            synchronized (discovered) {
                dev = find(devId);
            }
            closeGatt();
            if (dev == null) {
                complete(devId, LINK_BROKEN);
                return;
            }
            gatt = dev.device.connectGatt(BleService.this, false, new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                        handler.removeCallbacksAndMessages(null);
                        closeGatt();
                        complete(devId, LINK_BROKEN);
                    }
                }
            });
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeGatt();
                    complete(devId, TIMED_OUT);
                }
            }, outTimeSeconds * 1000L);
        }

        private void closeGatt() {
            if (gatt != null) {
                gatt.close();
                gatt = null;
            }
        }

        private void complete(byte[] devId, int result) {
            if (listener != null) {
                listener.OnCompleted(devId, result, null);
            }
        }
    }
}
