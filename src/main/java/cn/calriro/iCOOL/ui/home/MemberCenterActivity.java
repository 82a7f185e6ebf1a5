/*
 * Shows the member center as a web page and receives payment results. On success it marks the
 * cached user as a member and saves it, opens a new copy of itself on the member-success page,
 * closes itself and reports the payment number to the server. On failure it shows a dialog
 * offering to go back or to retry. Registered payment callbacks are cleared when the page is
 * destroyed.
 */
package cn.calriro.iCOOL.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.config.PagePaths;
import cn.calriro.iCOOL.pay.PayCallbackManager;
import cn.calriro.iCOOL.ui.WebActivity;
import cn.calriro.iCOOL.urpay.PaySuccessListener;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.lease.net.RentApi;
import cn.lanlarex.www.utils.Logger;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;

import java.util.Map;

public class MemberCenterActivity extends WebActivity implements PaySuccessListener {
    private static final String TAG = MemberCenterActivity.class.getName();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The payment route registers the page for each payment: nothing is heard once it is closed.
        PayCallbackManager.getInstance().clearCallbacks();
    }

    @Override
    public void paySuccess(String webBackUrl, String payNumber) {
        //用户支付成功,更新用户的信息,更新用户的身份与权限
        UserVo userVo = UserManager.getInstance().getUserInfo(this);
        // Saving the member flag lets membership checks that re-read the user, such as
        // MediaShareActivity's on resume, pass without a new login.
        userVo.setMember(true);
        UserManager.getInstance().saveUserInfo(userVo,this);

        // The success page opens in a new copy of this activity with sharing off, and the current
        // one closes.
        Intent successMember = new Intent(this,MemberCenterActivity.class);
        successMember.putExtra("url", HttpConstant.urlWithBase(PagePaths.memberSuccessPath));
        successMember.putExtra("isShare",false);
        startActivity(successMember);
        finish();

        // finish() only schedules closing, so the report and toast below still run.
        rentPaying(payNumber);

        ToastUtils.showToast(this, getString(R.string.pay_success));
        Logger.debug(TAG,"paySuccess MemberCenterActivity");
    }

    /**
     * 用户支付成功提交订单编号
     * @param payNumber
     */
    private void rentPaying(String payNumber){
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("payNumber",payNumber );
        // The server's reply is not used.
        http(RentApi.getInstance().payingRent(params), Object.class, new INewHttpResponse<Object>() {
            @Override
            public void onResponse(Object o) {
                //只是回调接口
            }
        });
    }

    @Override
    public void payFailure() {
        showDialog();
    }


    public void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.order_pay_failure));
        alertDialog.setMessage(getString(R.string.order_pay_failure_message));
        alertDialog.setNegativeButton(getString(R.string.order_pay_failure_order_list),// 取消按钮
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        // The order-list button steps back in the web view's history; the repay
                        // button only dismisses, leaving the payment page open to try again.
                        webFragment.getWebView().goBack();
                    }
                });
        alertDialog.setPositiveButton(getString(R.string.order_pay_failure_repay),
                // 确定按钮
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
        alertDialog.setCancelable(true);
        alertDialog.create().show();
    }
}
