// Stand-in for the Baidu map SDK's BaiduMapRoutePlan. There is no Baidu Map app: the route's end
// point is handed to whatever map app Android has, through a geo: link (an ActivityNotFoundException
// reaches the caller when there is none).
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {

    public static void setSupportWebRoute(boolean supportWebRoute) {
    }

    public static void openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        String point = option.endPoint.latitude + "," + option.endPoint.longitude;
        String label = option.endName == null ? "" : "(" + Uri.encode(option.endName) + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + label));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void finish(Context context) {
    }
}
