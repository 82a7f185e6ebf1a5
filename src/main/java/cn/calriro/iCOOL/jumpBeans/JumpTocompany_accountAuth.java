/*
 * Builds the jump to the company permission screen with the login flag set. It copies the
 * companyId parameter from the tag's URL query into an extra of the same name.
 */
package cn.calriro.iCOOL.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.company.activity.CompanyPermissionActivity;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.HashMap;

public class JumpTocompany_accountAuth extends JumpJellyBeanVo {
    @Override
    protected Intent jump(Context context, String tag, boolean isFromPush) {
        setLogin(true);
        HashMap<String, String> pmap = JBInterceptor.getInstance().getUrlParameter(tag);
        Intent intent = new Intent(context, CompanyPermissionActivity.class);
        // A tag without companyId yields a null companyId extra.
        intent.putExtra("companyId", pmap.get("companyId"));
        return intent;
    }
}
