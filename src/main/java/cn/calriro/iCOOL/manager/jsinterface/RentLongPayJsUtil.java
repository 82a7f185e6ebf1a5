/*
 * Shows a RentLongPayFragment in the activity's container view for a web-page order and acts as
 * that fragment's PayDialogCallback. When the fragment calls toPay, an order-payment request goes
 * through the activity's http helper, and the "paymentStr" it returns is handed to Payer. When the
 * fragment calls closeDialog, a failure dialog appears. One button hides the container, removes
 * the fragment and reports false to the AndroidJsInterface, and the other only dismisses the
 * dialog.
 */
package cn.calriro.iCOOL.manager.jsinterface;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.WebView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.pay.Payer;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.lease.RentLongPayFragment;
import cn.lanlarex.lease.net.RentApi;
import cn.lanlarex.lease.bean.DeskLongDetailVo;
import cn.lanlarex.lease.widget.PayDialogCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RentLongPayJsUtil implements PayDialogCallback {
    private WebView view;
    private AndroidJsInterface androidJsInterface;
    private RentLongPayFragment payFragment;
    private FragmentManager fragmentManager;
    private Payer payer;

    public RentLongPayJsUtil(WebView view, AndroidJsInterface androidJsInterface, Payer mPayer) {
        this.view = view;
        this.payer = mPayer;
        this.androidJsInterface = androidJsInterface;
        // The constructor requires a FragmentActivity context, while the later methods check with
        // instanceof before casting.
        fragmentManager = ((FragmentActivity) view.getContext()).getSupportFragmentManager();
        // The field always holds the last added instance, so removeFragment always removes the
        // one that was added.
        payFragment = new RentLongPayFragment();
    }


    public void longRentDeskPay(OrderJsInterface isRefreshJsVo) {
        DeskLongDetailVo rentLongOrderInfoVO = new DeskLongDetailVo();
        // orderId must be a decimal integer string, such as "1024" → 1024; anything else throws
        // NumberFormatException here.
        rentLongOrderInfoVO.setId(Integer.parseInt(isRefreshJsVo.getOrderId()));
        if (view.getContext() instanceof FragmentActivity) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", rentLongOrderInfoVO);
            // The previous fragment is removed before the new one is added, so repeated calls
            // don't pile fragments into the container.
            fragmentManager.beginTransaction().remove(payFragment).commitAllowingStateLoss();
            payFragment = new RentLongPayFragment();
            payFragment.setArguments(bundle);
            payFragment.setPayListener(this);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.contioner, payFragment, RentLongPayFragment.class.getSimpleName());
            // commitAllowingStateLoss lets the transaction run even after the activity saved its
            // state, at the cost of the change not surviving a restore.
            transaction.commitAllowingStateLoss();
            ((FragmentActivity) view.getContext()).findViewById(R.id.contioner).setVisibility(View.VISIBLE);
        }
    }

    public void showErrorDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getContext());
        alertDialog.setTitle(view.getContext().getString(R.string.order_pay_failure));
        alertDialog.setMessage(view.getContext().getString(R.string.order_pay_failure_message));
        alertDialog.setNegativeButton(view.getContext().getString(R.string.order_pay_failure_order_list), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                removeFragment();
                androidJsInterface.resultBoolean(false);
            }
        });
        alertDialog.setPositiveButton(view.getContext().getString(R.string.order_pay_failure_repay), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This leaves the container and pay fragment in place, so the user can try paying
                // again.
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    @Override
    public void closeDialog() {
        // Closing the pay dialog is always treated as a failure and offers the choice above.
        showErrorDialog();
    }

    public void removeFragment() {
        if (view.getContext() instanceof FragmentActivity) {
            ((FragmentActivity) view.getContext()).findViewById(R.id.contioner).setVisibility(View.GONE);
        }
        fragmentManager.beginTransaction().remove(payFragment).commitAllowingStateLoss();
    }

    @Override
    public void toPay(final DeskLongDetailVo rentLongOrderInfoVO) {
        // With any other context no request is made and nothing is reported.
        if (view.getContext() instanceof BaseActivity) {
            ((BaseActivity) view.getContext()).http(RentApi.getInstance().payOrder(rentLongOrderInfoVO.getId(), rentLongOrderInfoVO.getPayWay(),
                    rentLongOrderInfoVO.getCurrentCycleId(), rentLongOrderInfoVO.getToPayAmount()), String.class,
                    new INewHttpResponse<String>() {
                        @Override
                        public void onResponse(String paymentStr) {
                            try {
                                JSONObject jsonObject = new JSONObject(paymentStr);
                                // A missing "paymentStr" key does not stop pay. Only malformed
                                // JSON does, and it is logged and dropped.
                                String payInfo = jsonObject.optString("paymentStr");
                                payer.pay(rentLongOrderInfoVO.getPayWay(), payInfo);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

}
