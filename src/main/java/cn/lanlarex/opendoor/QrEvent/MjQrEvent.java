/*
 * Handles scans whose text contains the marker $$$MJ. It extracts a door code and sends it,
 * together with the logged-in user's mobile number, in a scanOpenDoor request. Text that starts
 * with the marker is sent as is; any other text is treated as a URL, and the code is taken from
 * its last path segment. The request runs only after checkLogin calls back, and its outcome shows
 * BaseQrEvent's success or failure dialog.
 */
package cn.lanlarex.opendoor.QrEvent;

import android.text.TextUtils;
import android.util.Log;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.opendoor.OpenDoorApi;
import cn.lanlarex.urhttp.bean.ApiResult;

import com.yzq.zxinglibrary.android.CaptureActivityHandler;

public class MjQrEvent extends BaseQrEvent {
    public MjQrEvent(BaseActivity context, CaptureActivityHandler handler) {
        super( context, handler);
    }

    @Override
    public boolean handle(String qrString) {
        if (TextUtils.isEmpty(qrString)) {
            return false;
        }
        if (qrString.contains("$$$MJ")) {
            if(qrString.startsWith("$$$MJ")){
                openDoorWithCode(qrString);
            }else{
                int index = qrString.lastIndexOf("/");
                qrString = qrString.substring(index + 1);
                index = qrString.indexOf("?");
                if (index != -1) {
                    qrString = qrString.substring(0, index);
                }
                Log.e("二维码截取信息",qrString);
                openDoorWithCode(qrString);

            }
            // The scan counts as handled once the login check starts, whatever the server replies
            // later.
            return true;
        } else {
            return false;
        }
    }

    private void openDoorWithCode(final String code) {
        getActivity().checkLogin(new LoginResultListener() {

            @Override
            public void loginResultListener() {
                // Read inside the callback, that is, after checkLogin has reported its login
                // result.
                UserVo userVo = UserVo.get(getActivity());
                final String mobile = userVo.getMobile();
                getActivity().http(OpenDoorApi.getInstance().scanOpenDoor(mobile, code),
                        String.class, new INewHttpResponse() {

                            @Override
                            public void onResponse(Object result) {
                                showSuccessDialog();
                            }

                            @Override
                            public boolean onErrorr(ApiResult error) {
                                showFailureDialog();
                                return true;
                            }
                        });
            }
        });
    }
}
