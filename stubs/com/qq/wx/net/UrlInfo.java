// Stand-in for the WeChat voice SDK's UrlInfo: where the voice service is. No such service is
// reachable here, so the address is empty until the app sets one.
package com.qq.wx.net;

public class UrlInfo {

    public static String Domain = "";
    public static String Host = "";
    public static int Port = 80;
    public static String Uri = "";
    public static boolean IsPureRes = false;
}
