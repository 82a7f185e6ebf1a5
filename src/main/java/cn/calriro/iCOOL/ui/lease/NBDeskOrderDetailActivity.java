/*
 * Makes the desk order detail screen's pay action call requestPayment.
 */
package cn.calriro.iCOOL.ui.lease;

import cn.lanlarex.desk.order.DeskOrderDetailActivity;

public class NBDeskOrderDetailActivity extends DeskOrderDetailActivity{
    @Override
    protected void onPay() {
        requestPayment();
    }

}
