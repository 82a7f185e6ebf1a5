/*
 * Asks for fine-location permission, requests a fix from LocationHelper when it is granted, and
 * reports the outcome to the web fragment as a JSON string in an Intent extra named "result". A
 * denied permission is reported the same way as a failed fix, through onLocationSuccess(null).
 * setFragment must be called before any result arrives, because both branches call home.result
 * without a null check.
 */
package cn.calriro.iCOOL.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.webview.WebBaseFragment;

import com.baidu.location.BDLocation;
import com.cms.map.LocationHelper;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class MainLocationViewModel implements LocationHelper.LocationCallback {
    public WebBaseFragment home;
    public final BaseActivity context;


    public MainLocationViewModel(BaseActivity context) {
        this.context = context;
    }

    public void startLocation() {
        final RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // requestEach emits one Permission per requested permission, so this runs
                        // once for the single permission asked for.
                        if (permission.granted) {
                            LocationHelper.getInstance().requestLocation(MainLocationViewModel.this);
                        } else {
                            onLocationSuccess(null);
                        }
                    }
                });
    }

    public void setFragment(WebBaseFragment fragment) {
        this.home = fragment;
    }

    @Override
    public void onLocationSuccess(BDLocation aMapLocation) {
        // A null location, or one at exactly latitude 0 and longitude 0, counts as no fix.
        if (aMapLocation != null && (aMapLocation.getLatitude() != 0 || aMapLocation.getLongitude() != 0)) {
            //定位成功回调信息，设置相关消息
            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject coordinate =new JSONObject();
                coordinate.put("latitude",aMapLocation.getLatitude());
                coordinate.put("longitude",aMapLocation.getLongitude());
                jsonObject.put("enableLocation",true);
                // Gives, e.g.,
                // {"enableLocation":true,"coordinate":{"latitude":31.2,"longitude":121.5}}; a put
                // failure is only logged, so a partial object may still be sent.
                jsonObject.put("coordinate",coordinate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            intent.putExtra("result",jsonObject.toString());
            home.result(4,Activity.RESULT_OK,intent);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                // Same request code 4 and RESULT_OK as success, so the fragment must read
                // enableLocation to tell the cases apart.
                jsonObject.put("enableLocation",false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            intent.putExtra("result",jsonObject.toString());
            home.result(4,Activity.RESULT_OK,intent);
        }
    }
}
