/*
 * Maps company authentication status codes 1 to 4 to string resource ids through a static table
 * built at class load; any other code gets a fallback resource.
 */
package cn.lanlarex.company;

import java.util.HashMap;

/**
 * 企业认证状态对应的文案资源
 */
public class CompanyAuthStatus {

	private static HashMap<Integer,Integer> statusLabels = new HashMap<Integer,Integer>();
	static{
		statusLabels.put(1,StringRes2.company_auth_status_1);
		statusLabels.put(2, StringRes2.company_auth_status_2);
		statusLabels.put(3,StringRes2.company_auth_status_3);
		statusLabels.put(4,StringRes2.company_auth_status_4);
	}

	public static int getStatusLabel(int status){
		if(statusLabels.containsKey(status)){
			return statusLabels.get(status);
		}
		return StringRes2.company_auth_gogogo;
	}
}
