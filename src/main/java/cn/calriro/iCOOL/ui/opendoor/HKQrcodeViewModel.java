/*
 * A view model that fetches the current QR code URL for one workstage and sends it to the fragment
 * over the LiveDataBus "refresh" channel. It also opens the location picker whose result updates
 * the stage. A request runs only once setWorkstageId has stored a usable id. Every outcome except
 * the skipped case publishes a value on "refresh": the URL on success, and "" when the response is
 * empty or cannot be parsed, or when the request fails. The fragment's image and spinner state
 * depend on that.
 */
package cn.calriro.iCOOL.ui.opendoor;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.calriro.iCOOL.ui.home.HomeLocationActivity;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

public class HKQrcodeViewModel {
    private BaseActivity activity;
    private String workstageId;

    public HKQrcodeViewModel(BaseActivity activity) {
        this.activity = activity;
    }


    public void openLocation(View view) {
        Intent intent = new Intent(activity, HomeLocationActivity.class);
        // The request is started from the host activity with code 10086, which the fragment's
        // onActivityResult checks for.
        activity.startActivityForResult(intent, 10086);
    }


    public void refreshQrCode(View view) {
        // An empty id or "0" skips the request and publishes nothing, so the spinner is not
        // started.
        if (TextUtils.isEmpty(workstageId) || TextUtils.equals(workstageId, "0")) return;

        // "refreshing" is published before the request so the fragment's spinner runs while it is
        // in flight.
        LiveDataBus.get().with("refreshing").setValue(true);

        activity.http(OpenDoorApi.getInstance().getQrCode(workstageId), String.class, false, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                if (TextUtils.isEmpty(response)) {
                    LiveDataBus.get().with("refresh", String.class).setValue("");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A response without qrCodeUrl gives "" from optString, which the fragment
                        // treats like a failure and shows the default image.
                        String qrCodeUrl = jsonObject.optString("qrCodeUrl");
                        LiveDataBus.get().with("refresh", String.class).setValue(qrCodeUrl);
                    } catch (JSONException e) {
                        // On a parse failure "" is published so the fragment shows its default image.
                        e.printStackTrace();
                        LiveDataBus.get().with("refresh", String.class).setValue("");
                    }
                }

            }

            @Override
            public boolean onErrorr(ApiResult error) {

                // "" is published before the error goes to the base handler, so the spinner stops
                // even when the request fails.
                LiveDataBus.get().with("refresh", String.class).setValue("");
                return super.onErrorr(error);
            }
        });
    }

    public void setWorkstageId(String workstageId) {
        this.workstageId = workstageId;
    }

}
