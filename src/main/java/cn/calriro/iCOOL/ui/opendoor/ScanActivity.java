/*
 * Hosts the door-opening screen and swaps three fragments in one container: a QR-scan fragment, a
 * BLE fragment and a HK QR code fragment. The "type" intent extra picks the title, the first
 * fragment and whether the QR/BLE toggle row is shown. The clicks, the activity result and the
 * permission result all end in switchFragment. switchFragment hides or shows fragments, copies the
 * intent extras into a fragment's arguments on first add and keeps the three selector views in
 * step with currentFragment. Failed permission requests are counted, so a repeated denial opens
 * the system app settings instead of asking again.
 */
package cn.calriro.iCOOL.ui.opendoor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.ScanBindingBase;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.opendoor.BleOpenFragment;
import cn.lanlarex.opendoor.PermissionManager2;
import cn.lanlarex.opendoor.QrOpenFragment;

public class ScanActivity extends BaseActivity implements View.OnClickListener {

    TextView headTitle;
    TextView qrButton;
    TextView bleButton;
    LinearLayout buttonLayout;

    protected QrOpenFragment qrFragment;
    protected BleOpenFragment bleFragment;
    protected HKQrcodeFragment hkQrcodeFragment;
    protected Fragment currentFragment;
    /**
     * This default never survives initLayout, which always reassigns type from the intent.
     */
    private int type = 2;
    private String typeParam;
    private ScanBindingBase binding;
    /**
     * Incremented once per non-empty permission result. The dialog button uses it to choose
     * between asking again and opening settings.
     */
    private int permissionRequestCount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ScanBindingBase) DataBindingUtil.setContentView(this, R.layout.jb_activity_open_door);
        initLayout();
    }

    @Override
    public void initLayout() {
        headTitle = (TextView) findViewById(R.id.head_title);
        qrButton = (TextView) findViewById(R.id.scan_open_qr);
        bleButton = (TextView) findViewById(R.id.scan_open_ble);
        buttonLayout = (LinearLayout) findViewById(R.id.scan_open_ll);
        findViewById(R.id.scan_open_qr_layout).setOnClickListener(this);
        findViewById(R.id.scan_open_ble_layout).setOnClickListener(this);
        initFragments();

        // A string extra takes priority over an int extra under the same key. For example, "16"
        // gives 16, "abc" gives 8, and a missing string falls back to the int extra, or 8 if that
        // is absent too.
        typeParam = getIntent().getStringExtra("type");
        if(typeParam == null){
            type = getIntent().getIntExtra("type", 8);
        }else{
            try{
                type = Integer.valueOf(typeParam);
            }catch(Exception ex){
                type = 8;
            }
        }
        // type 3 is handled as type 32
        if( type == 3){
            type =  32;
            // The intent is rewritten so fragments, which receive the intent extras as arguments
            // in switchFragment, also see 32 rather than 3.
            getIntent().putExtra("type",type);
        }
        showForType();
    }

    protected void initFragments() {
        qrFragment = new JBQrOpenFragment();
        bleFragment = new BleOpenFragment();
        hkQrcodeFragment = new HKQrcodeFragment();
    }

    /**
     * Only types 8 and 4 show the toggle row. Any value not listed leaves the title unchanged and
     * shows no fragment.
     */
    private void showForType() {
        switch (type) {
            case 8:
                headTitle.setText(R.string.scan_open_title_both);
                buttonLayout.setVisibility(View.VISIBLE);
                showFragment(bleFragment);
                break;
            case 4:
                headTitle.setText(R.string.scan_open_ble);
                buttonLayout.setVisibility(View.VISIBLE);
                showFragment(bleFragment);
                break;
            case 2:
                headTitle.setText(R.string.qrcode);
                buttonLayout.setVisibility(View.GONE);
                showFragment(qrFragment);
                break;
            case 16:
                headTitle.setText(R.string.activity_enter);
                buttonLayout.setVisibility(View.GONE);
                showFragment(qrFragment);
                break;
            case 32:
                headTitle.setText(R.string.scan_canon_title);
                buttonLayout.setVisibility(View.GONE);
                showFragment(qrFragment);
                break;
        }
    }


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_open_qr_layout:
                showQrFragment();
                break;
            case R.id.scan_open_ble_layout:
                showBleFragment();
                break;
        }
    }

    public void showQrFragment() {
        showFragment(qrFragment);

    }

    public void showBleFragment() {
        showFragment(bleFragment);
    }

    /**
     * Shows the HK QR code fragment. switchFragment's final else branch then marks
     * binding.scanHkQrcode as selected.
     */
    public void onBleCupboardClick(View view){
        showFragment(hkQrcodeFragment);
    }

    /**
     * Returns early when the fragment is already current, so not even the selector states are
     * touched.
     */
    private void showFragment(Fragment fragment) {
        if (currentFragment == fragment) {
            return;
        }
        switchFragment(fragment);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //授权返回处理
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Calls switchFragment directly rather than showFragment, so the selector states are
            // refreshed even if the BLE fragment is already showing.
            switchFragment(bleFragment);
        }
    }

    /**
     * Fragments are hidden, not removed, so each one keeps its view and state between switches. On
     * first add, any existing arguments get all intent extras merged in, and the intent overwrites
     * equal keys. With no existing arguments, the intent's extras bundle itself is used and may be
     * null.
     */
    public void switchFragment(Fragment to) {
        if (this.currentFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (this.currentFragment != null && this.currentFragment.isAdded()) {
                transaction.hide(this.currentFragment);
            }
            // The first switch after a recreation removes the fragments that the fragment manager restored.
            if (this.currentFragment == null) {
                for (Fragment restored : getSupportFragmentManager().getFragments()) {
                    if (restored.getId() == R.id.scan_content) transaction.remove(restored);
                }
            }
            if (!to.isAdded()) {
                Bundle data = to.getArguments();
                Bundle from = getIntent().getExtras();
                if(data == null) data = from;
                else if(from != null)data.putAll(from);
                to.setArguments(data);
                transaction.add(R.id.scan_content, to);
            } else {
                transaction.show(to);
            }
            // commitAllowingStateLoss lets the switch go through even after the activity state was
            // saved. The cost is that this transaction is lost if the activity is later recreated
            // from that state.
            transaction.commitAllowingStateLoss();
            this.currentFragment = to;
        }
        // Any current fragment other than the QR or BLE one selects the HK QR code view.
        if (this.currentFragment == qrFragment) {
            qrButton.setSelected(true);
            bleButton.setSelected(false);
            binding.scanHkQrcode.setSelected(false);
        }else if (this.currentFragment == bleFragment) {
            qrButton.setSelected(false);
            bleButton.setSelected(true);
            binding.scanHkQrcode.setSelected(false);
        }else{
            qrButton.setSelected(false);
            bleButton.setSelected(false);
            binding.scanHkQrcode.setSelected(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callback registered for requestCode runs only when every result is granted. An empty
        // grantResults means the request was interrupted and is not passed on. If all are granted
        // but no callback is registered, nothing happens.
        if (grantResults.length == 0) return;
        // Counts the granted entries. Every entry must be granted for the registered callback to
        // run.
        int i = 0;
        permissionRequestCount++;
        for (int j = 0; j < grantResults.length; j++) {
            if(grantResults[j]== PackageManager.PERMISSION_GRANTED){
                i++;
            }
        }
        if(i == grantResults.length &&  PermissionManager2.getInstance().getCallbacks() != null ) {
            if( PermissionManager2.getInstance().getCallbacks().get(requestCode) != null)
                ((PermissionManager2.PermissionListener) PermissionManager2.getInstance().getCallbacks().get(requestCode)).permissionResult(requestCode, permissions, grantResults);
        }else{
            // The dialog also appears when all entries are granted but PermissionManager2 has no
            // callback map at all.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setMessage(getString(R.string.ble_open_loaction_apply_permission));
            alertDialog.setButton(getString(R.string.apply_permission), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // After the first failed result the button asks again through the BLE
                    // fragment. From the second failed result on, it sends the user to the app's
                    // system settings.
                    if(permissionRequestCount > 1){
                        openAppSettings(ScanActivity.this);
                    }else {
                        bleFragment.requestLocationAndBind();
                    }
                }
            });
            alertDialog.show();
        }
    }


    /**
     * On API 9 and later this opens the app details screen for this package. Older releases target
     * the settings app's InstalledAppDetails activity by class name, passing the package name as
     * an extra. FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
     */
    private  void openAppSettings(Context context)
    {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9)
        {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        else if (Build.VERSION.SDK_INT <= 8)
        {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }


}
