/*
 * Sets the inherited login flag to true and returns a plain intent for the transaction report
 * screen; the tag is unused.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.calriro.iCOOL.ui.report.TransactionReportActivity;

public class JumpToreport extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        Intent intent = new Intent(context, TransactionReportActivity.class);
        return intent;
    }
}
