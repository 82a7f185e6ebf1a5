/*
 * Handles door codes that pass the prefix filter registered under MjQrEvent. The text is either a
 * URL containing OPEN_DOOR_URL, whose doorInfo parameter holds JSON, or the JSON itself. Gson
 * reads the JSON into QRCodeVo: a door id leads to an openDoor request, a missing id shows a
 * not-a-door dialog, and unparseable text is declined. Success and most failures reuse
 * BaseQrEvent's dialogs. handle replaces MjQrEvent.handle without calling it, so the $$$MJ
 * handling there does not run for this class.
 */
package cn.lanlarex.opendoor.QrEvent;

import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.Map;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.opendoor.OpenDoorApi;
import cn.lanlarex.opendoor.StringIds;
import cn.lanlarex.opendoor.beans.QRCodeVo;
import cn.lanlarex.opendoor.filter.PrefixListRegistry;
import cn.lanlarex.opendoor.utils.OpenDoorUtils;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.GsonUtils;

import com.google.gson.JsonSyntaxException;
import com.yzq.zxinglibrary.android.CaptureActivityHandler;

public class DoorQrEvent extends MjQrEvent {
    public DoorQrEvent(BaseActivity context, CaptureActivityHandler handler) {
        super(context, handler);
    }

    @Override
    public boolean handle(String qrString) {
        if (TextUtils.isEmpty(qrString)) {
            return false;
        }
        // The lookup uses MjQrEvent.class rather than this class, so the prefixes registered for
        // MjQrEvent decide which texts reach this handler.
        if(!PrefixListRegistry.matches(MjQrEvent.class, qrString)) {
            return false;
        }

        if (qrString.contains(HttpConstant.OPEN_DOOR_URL)) {
            Map<String, String> params = OpenDoorUtils.parseParams(qrString);
            // If the URL carries no doorInfo parameter, qrString becomes null here. Gson then
            // returns null and handleDoorInfo declines the scan.
            qrString = params.get("doorInfo");
        }
        return handleDoorInfo(qrString);
    }

    private boolean handleDoorInfo(String result) {
        try {
            QRCodeVo qrCodeVo = GsonUtils.getGson().fromJson(result, QRCodeVo.class);
            // Gson returns null for null or empty input, so such text is passed on rather than
            // treated as a door.
            if(qrCodeVo == null) {
                return false;
            } else if (TextUtils.isEmpty(qrCodeVo.getDid())) {
                showNotDoorDialog();
            } else {
                // did, opr and pid map, in that order, onto requestOpenDoor's doorCodeId,
                // doorInOut and projectId.
                requestOpenDoor(qrCodeVo.getDid(), qrCodeVo.getOpr(), qrCodeVo.getPid());
            }
            return true;
        } catch (JsonSyntaxException e) {
            return false;
        }
    }

    private void requestOpenDoor(String doorCodeId, String doorInOut, String projectId) {
        getActivity().http(
                OpenDoorApi.getInstance().openDoor(doorCodeId, doorInOut, projectId),
                String.class, new INewHttpResponse() {

                    @Override
                    public void onResponse(Object result) {
                        showSuccessDialog();
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        // Code 257 goes to the activity's shared checkError instead of the failure
                        // dialog. Every other error shows the failure dialog, whose back button
                        // restarts scanning.
                        if(error.getCode() == 257){
                            getActivity().checkError(error);
                        }else{
                            showFailureDialog();
                        }
                        return true;
                    }
                });
    }

    /**
     * Shown for text that parsed but names no door. As with the base failure dialog, its back
     * button restarts preview and decoding only when a handler exists.
     */
    private void showNotDoorDialog() {
        android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(getActivity());
        mBuilder.setTitle(getActivity().getString(StringIds.dont_scan_title));
        mBuilder.setMessage(getActivity().getString(StringIds.dont_scan_message));
        mBuilder.setNegativeButton(getActivity().getString(StringIds.back),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getHandler() != null) {
                            getHandler().restartPreviewAndDecode();
                        }
                    }
                }).create().show();
    }
}
