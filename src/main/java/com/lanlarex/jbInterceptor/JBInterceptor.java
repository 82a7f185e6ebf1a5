package com.lanlarex.jbInterceptor;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import cn.lanlarex.www.utils.ArrayUtils;
import cn.lanlarex.www.utils.Logger;

import com.google.i18n.phonenumbers.PhoneNumberMatch;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.lanlarex.jbInterceptor.beans.JumpVo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;

public class JBInterceptor {

    private String TAG = JBInterceptor.class.getSimpleName();
    /**
     * 自定义内部跳转链接协议头
     */
    private String schema = "lanlarex";

    private final String divider = "://";

    private JBInterceptor() {

    }

    /**
     * Double-checked locking; the volatile instance field ensures another thread never sees a
     * partly built object.
     */
    public static JBInterceptor getInstance() {
        if (instance == null) {
            synchronized (JBInterceptor.class) {
                if (instance == null) {
                    instance = new JBInterceptor();
                }
            }
        }
        return instance;
    }

    private static volatile JBInterceptor instance = null;

    /**
     * 链接拦截
     *
     * @param hitType 类型
     *                0 不支持
     *                2 电话
     *                7 自定义跳转，一般为内部跳转
     * @param isPush  true 远程推送，false 布局或者内部跳转
     * @return true 执行了url操作，false 没有执行需要外部其他的操作
     */

    public boolean interceptUri(Context context, String url, int hitType, boolean isPush) {
        // 自定义一些操作，建议谨慎用
        if (jbAbstractCustomInterceptor != null && jbAbstractCustomInterceptor.customInterceptor(context, url, isPush)) return true;
        // 本地跳转
        if (nativeImp(context, url, isPush, null, hitType)) return true;
        // 手机等部分系统跳转
        if (systemLink(context, url, isPush, hitType)) return true;
        // 协议头不是http、https、urwork或ftp的，则认为是其他App跳转
        if (isOtherApp(url)) {
            toOtherApp(context, url, hitType);
            return true;
        }
        // 类型为0时不处理
        if (redirect(url, hitType)) return false;
        // 交由自定义拦截器处理，没有则视为已处理
        if (jbAbstractCustomInterceptor != null) {
            // With a hook set, its afterInterceptor result is the final answer, so its default
            // false tells the caller the url was not acted on.
            return jbAbstractCustomInterceptor.afterInterceptor(context, url, isPush);
        }
        Logger.logWithTag("interceptUri(true)", url);
        return true;
    }

    public boolean interceptUri(Activity context, String url, int hitType) {
        // isPush is fixed to false, marking the call as a layout or in-app jump.
        return interceptUri(context, url, hitType, false);
    }

    public boolean interceptUri(Activity context, String url) {
        // hitType 7 is nonzero, so redirect never stops the chain for this overload.
        return interceptUri(context, url, 7, false);
    }

    /**
     * 判断是否是其他app链接
     */
    private boolean isOtherApp(String url) {
        boolean urlSchme = url.startsWith("http://")
                || url.startsWith("https://")
                || url.startsWith("lanlarex://")
                || url.startsWith("ftp://");
        return url.contains(divider) && !urlSchme ? true : false;
    }

    /**
     * 其他app跳转
     */
    private void toOtherApp(Context context, String url, int hitType) {
        try {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing any explicit component and selector leaves the system to resolve the intent
            // by action, category and data alone.
            it.setComponent(null);
            it.setSelector(null);
            // An ActivityNotFoundException when nothing handles the scheme is caught by the empty
            // catch below.
            context.startActivity(it);
        } catch (Exception e) {

        }
    }

    /**
     * 页面跳转
     *
     * @return true 不处理该url
     */
    private boolean redirect(String url, int hitType) {
        // hitType 0 marks an unsupported link; interceptUri turns this true into a false return.
        if (hitType == 0) {
            Logger.logWithTag("interceptUri(false) " + hitType, url);
            return true;
        }
        return false;
    }


    public boolean nativeImp(Context context, String url, Intent intent) {
        // A requestCode of -1 makes startActivityForResult in the fallback behave like
        // startActivity, with no result returned.
        return nativeImp(context, url, false, intent, -1);
    }

    public boolean nativeImp(Context context, String url, Intent intent, int requestCode) {
        return nativeImp(context, url, false, intent, requestCode);
    }

    public boolean nativeImp(Context context, String url) {
        return nativeImp(context, url, false, null, -1);
    }

    /**
     * 原生带参数跳转,协议
     *
     * @return 是否处理了url操作
     */
    public boolean nativeImpWithSchema(Context context, String url, Intent intent) {
        return nativeImp(context, TextUtils.concat(schema, divider, url).toString(), false, intent, -1);
    }

    public boolean nativeImpWithSchema(Context context, String url, Intent intent, int requestCode) {
        return nativeImp(context, TextUtils.concat(schema, divider, url).toString(), false, intent, requestCode);
    }

    public boolean nativeImpWithSchema(Context context, String url) {
        return nativeImp(context, TextUtils.concat(schema, divider, url).toString(), false, null, -1);
    }


    /**
     * 原生带参数跳转
     *
     * @param context     上下文
     * @param url         eg.xxx/xxx
     * @param isPush      true 远程推送，false 布局或者内部跳转
     * @param intent      传入intent
     * @param requestCode 请求码
     */
    public boolean nativeImp(Context context, String url, boolean isPush, Intent intent, int requestCode) {
        Logger.trace(url);
        // An empty url or one without the current schema prefix returns false, so interceptUri
        // moves on to its system and external-app checks.
        if (TextUtils.isEmpty(url)) return false;
        if (!url.startsWith(getSchema())) return false;
        // 去除参数
        int preLenth = url.length();
        // preLenth stops at the first '?', so the query never becomes part of the class name.
        if (url.indexOf("?") != -1 && url.indexOf("?") < url.length()) {
            preLenth = url.indexOf("?");
        }
        // 根据url路径和包名拼出跳转类名，开发版包名去掉 .dev 后缀
        String classSuffix = url.substring(getSchema().length(), preLenth).replace("/", "_");
        String pkgName = context.getApplicationContext().getPackageName();
        // A package such as "com.example.app.dev" becomes "com.example.app", so development builds
        // look up the same jump classes.
        if(pkgName.endsWith(".dev")){
            int endIndex = pkgName.length()-".dev".length();
            pkgName = pkgName.substring(0,endIndex);
        }
        // The example above resolves to "com.example.app.jumpBeans.JumpToorder_detail"; the suffix
        // is appended without changing its case.
        String clsName = TextUtils.concat(pkgName, ".jumpBeans", ".JumpTo", classSuffix).toString();
        try {
            Class<?> cls = Class.forName(clsName);
            // The class needs an accessible no-argument constructor and must extend JumpVo; any
            // other type throws a ClassCastException, which these catch clauses do not handle.
            JumpVo jumpVo = (JumpVo) cls.newInstance();
            jumpVo.setRequestCode(requestCode);
            jumpVo.setIntent(intent);

            // The JumpVo receives the full url, query included, and its result becomes this
            // method's result.
            return jumpVo.startActiviy(context, url, isPush);
        } catch (ClassNotFoundException e) {
            // Falls back to the given intent, and returns true only if that intent was started.
            exception(context, url, intent, requestCode);
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            exception(context, url, intent, requestCode);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            exception(context, url, intent, requestCode);
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions.
        return intent != null && intent.getComponent() != null;
    }

    /**
     * An intent with an explicit component is started, for result when the context is an Activity;
     * otherwise the missing jump is logged, plus a toast in debug builds.
     */
    private void exception(Context context, String url, Intent intent, int requestCode) {
        if (intent != null && intent.getComponent() != null) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            Logger.log("还未实现 " + url + " 跳转");
            if (Logger.isDebug()) {
                Toast.makeText(context, "还未实现 " + url + " 跳转", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 解析url传过来的参数
     *
     * @param url eg xxx?id=xx268csk&name=cs&pwd=ab
     */
    public HashMap<String, String> getUrlParameter(String url) {
        return getUrlParameter(url, null, null);
    }

    public HashMap<String, String> getUrlParameter(String url, String[] filter, String[] replace) {
        // Never returns null; a url that is empty, has no '?' or has an empty query yields an
        // empty map.
        HashMap<String, String> parameterMap = new HashMap<>();
        if (TextUtils.isEmpty(url)) return parameterMap;
        if (url.indexOf("?") != -1 && url.indexOf("?") < url.length()) {
            String temp = url.substring(url.indexOf("?") + 1);
            String[] parameter = null;
            if (!TextUtils.isEmpty(temp)) {
                parameter = temp.split("&");
            }
            if (parameter == null || parameter.length == 0) return parameterMap;
            for (int i = 0; i < parameter.length; i++) {
                // "a=1&b&c=" keeps only a, because "b" has no '=' and split drops the empty value
                // of "c=", leaving one element; "a=1=2" keeps "1", and a repeated key keeps its
                // last value.
                String[] parameters = parameter[i].split("=");

                if (parameters != null && parameters.length > 1) {
                    try {
                        // 非url编码字符串 xx%k 转码失败
                        String para = parameters[1].equals("%")?"%25":parameters[1];
                        String value = URLDecoder.decode(para, "UTF-8");
                        // With filter {"null"} and replace {""}, "name=null" stores an empty
                        // string; the swap happens only when both arrays are non-null and of equal
                        // length, using the matching index.
                        boolean isReplace = ArrayUtils.contains(filter, value) && filter != null && replace != null && filter.length == replace.length;

                        parameterMap.put(parameters[0], isReplace ? replace[ArrayUtils.indexOf(filter, value)] : value);
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return parameterMap;
    }

    /**
     * 把参数传给intent
     */
    public void putToIntent(HashMap<String, String> parameter, Intent intent) {
        // A null map adds nothing; each value is stored as a String extra under its key, so intent
        // must not be null.
        if (parameter == null) return;
        for (String key : parameter.keySet()) {
            intent.putExtra(key, parameter.get(key));
        }
    }

    /**
     * 电话拨打、邮件发送等系统跳转操作
     *
     * @return true 为系统跳转
     */
    private boolean systemLink(Context context, String url, boolean isPush, int hitType) {
        // 电话拨打
        if (hitType == 2 || url.startsWith("tel:")) {

            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // Searches the url for numbers using the default locale's country as region; the first
            // match's raw text gets a "tel:" prefix, and with no match the url is dialed as given.
            Iterable<PhoneNumberMatch> matches = phoneUtil.findNumbers(url, Locale.getDefault().getCountry(), PhoneNumberUtil.Leniency.POSSIBLE, Long.MAX_VALUE);

            String targetUrl;
            if (matches != null && matches.iterator().hasNext()) {
                PhoneNumberMatch first = matches.iterator().next();
                targetUrl = TextUtils.concat("tel:", first.rawString()).toString();
            } else {
                targetUrl = url;
            }
            PermissionManager.PermissionResult permissionResult = new PermissionManager.PermissionResult() {
                @Override
                public void permissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                    // Opens the dialer only when the first result is PERMISSION_GRANTED; an empty
                    // or denied result does nothing.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(targetUrl));
                        context.startActivity(intent);
                    }
                }
            };

            // A non-Activity context requests no permission and dials nothing, yet true is still
            // returned, so the chain stops here.
            if (context instanceof Activity) {
                PermissionManager.getInstance().applyPermission((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, permissionResult);
            }
            return true;
        } else if (url.startsWith("mailto:")) {
            // ActivityNotFoundException is logged when no mail handler exists.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            data.setData(Uri.parse(url));
            try {
                // No mail handler still returns true, so interceptUri never falls through to the
                // other checks.
                context.startActivity(data);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }


    public String getSchema() {
        return TextUtils.concat(schema, divider).toString();
    }

    /**
     * 主要用来换装定义 url地址
     *
     * @param schema 例如 somename
     */
    public void setSchema(String schema) {
        this.schema = schema;
    }

    private JBAbstractCustomInterceptor jbAbstractCustomInterceptor;

    public JBAbstractCustomInterceptor getJbAbstractCustomInterceptor() {
        return jbAbstractCustomInterceptor;
    }

    /**
     * 设置 自定义拦截器
     */
    public JBInterceptor setJbAbstractCustomInterceptor(JBAbstractCustomInterceptor jbAbstractCustomInterceptor) {
        // Returns this so calls can be chained after getInstance.
        this.jbAbstractCustomInterceptor = jbAbstractCustomInterceptor;
        return this;
    }


}
