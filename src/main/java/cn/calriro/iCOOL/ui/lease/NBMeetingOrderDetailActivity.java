/*
 * Makes the meeting order detail screen's pay action call fetchPayInfo.
 */
package cn.calriro.iCOOL.ui.lease;

import cn.lanlarex.meeting.order.MeetingOrderDetailActivity;

public class NBMeetingOrderDetailActivity extends MeetingOrderDetailActivity{
    @Override
    protected void onPay() {
        fetchPayInfo();
    }
}
