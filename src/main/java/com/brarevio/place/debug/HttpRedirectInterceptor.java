/*
 * Routes a link string from the interceptor chain to an app screen or a web page.
 * customInterceptor first asks httpToApp for a native mapping, then sends the base site's index
 * page to the "homePage" route built from the interceptor's schema, and otherwise returns the
 * superclass result. afterInterceptor opens the link as a web page before returning the superclass
 * result.
 */
package com.brarevio.place.debug;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.webview.BrowseActivity;

import com.lanlarex.jbInterceptor.JBAbstractCustomInterceptor;
import com.lanlarex.jbInterceptor.JBInterceptor;

public class HttpRedirectInterceptor extends JBAbstractCustomInterceptor{
    @Override
    public boolean customInterceptor(Context context, String nativePage, boolean isPush) {
        if(httpToApp(context,nativePage,false)){
            return true;
        }

        // Only links under the base URL's "views/index.jsp" path are claimed here; any other link
        // falls through to the superclass.
        if(nativePage.startsWith(HttpConstant.UW_BASE_URL+"views/index.jsp")){
            JBInterceptor.getInstance().nativeImp(context, (String) TextUtils.concat(JBInterceptor.getInstance().getSchema(), "homePage"));
            return true;
        }

        return super.customInterceptor(context, nativePage, isPush);
    }

    @Override
    public boolean afterInterceptor(Context context, String nativePage, boolean isPush) {
        openWebPage(context,nativePage);
        return super.afterInterceptor(context, nativePage, isPush);
    }

    /**
     * Returns true only after it has started an activity from a mapped intent; false tells
     * customInterceptor to keep checking the link.
     */
    private boolean httpToApp(Context context, String url, boolean isPush){
        Intent mIntent = null;
        if(url.contains("/product/getProduct")){
            // no native page is mapped for product links, so the intent stays null
        }else {
            return false;
        }

        if(mIntent==null)
            return false;

        // A push may start the screen from a context outside an activity, which is why it gets a
        // new task and clears screens above it.
        if(isPush){
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }else{
            mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        context.startActivity(mIntent);
        return true;
    }

    private void openWebPage(Context context,String url){
        if(!url.startsWith("http://")&&!url.startsWith("https://")){
            url = "http://"+url;
        }

        // Because of the prefix above, a link that began with the schema text also matches the
        // second test and stays in the app's own web route.
        if(url.startsWith(HttpConstant.UW_BASE_URL)||url.startsWith("http://" + JBInterceptor.getInstance().getSchema())) {
            Intent intent_noncustom = new Intent();
            intent_noncustom.putExtra("url",url);
            JBInterceptor.getInstance().nativeImp(context,JBInterceptor.getInstance().getSchema()+"webPage", intent_noncustom);
        }else{
            // Every other host opens in BrowseActivity, with the link passed under the same "url"
            // extra key.
            Intent intentWeb = new Intent(context, BrowseActivity.class);
            intentWeb.putExtra("url",url);
            context.startActivity(intentWeb);
        }
    }
}
