package cn.calriro.iCOOL.ui.wifi;

import cn.calriro.iCOOL.config.PagePaths;
import cn.calriro.iCOOL.ui.wifi.api.WifiApiManager;
import cn.calriro.iCOOL.ui.wifi.api.WifiAuth;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.Gson;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

import rx.Subscriber;

class WifiAuthActivity$1 extends Subscriber<String>
{
	final WifiAuthActivity activity;

	WifiAuthActivity$1(WifiAuthActivity wifiauthactivity)
	{
		super();
		activity = wifiauthactivity;
	}

	public void onCompleted()
	{
	}

	public void onError(Throwable throwable)
	{
		activity.dismissLoadingDialog();
		JBInterceptor.getInstance().interceptUri(activity, HttpConstant.urlWithBase(PagePaths.wifiErrorPagePath), 5);
	}

	public void onNext(String ret)
	{
		WifiAuth wifiAuth = null;
		if(ret!=null && ret.startsWith("[")){
			ArrayList<WifiAuth> wifiAuths = (new Gson()).fromJson(ret, (new WifiAuthActivity$1$1(this)).getType());
			if(wifiAuths!=null && !wifiAuths.isEmpty())
				wifiAuth = wifiAuths.get(0);
		}else{
			wifiAuth = (new Gson()).fromJson(ret,WifiAuth.class);
		}
		activity.dismissLoadingDialog();
		if(wifiAuth.getState() == 0){
			activity.finishAuthorized();
		}else
        if(wifiAuth.getState() == 1){
            activity.subscribeLogin(WifiApiManager.getInstance().submitForm(wifiAuth.getLoginForm()));
        } else {
			ToastUtils.showToast(activity, wifiAuth.getMessage());
			JBInterceptor.getInstance().interceptUri(activity, HttpConstant.urlWithBase(PagePaths.wifiErrorPagePath), 5);
		}

	}
}
