/*
 * Builds the jump to the company list screen. It sets the inherited login flag to true, then
 * returns a plain intent for that screen.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.company.activity.CompanyListActivity;

public class JumpTocompanyList extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        Intent intent = new Intent(context, CompanyListActivity.class);
        return intent;
    }
}
