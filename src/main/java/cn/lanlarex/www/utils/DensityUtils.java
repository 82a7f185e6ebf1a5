package cn.lanlarex.www.utils;

import android.content.Context;

/**
 * dp to pixel conversion. Callers know it under several names (dp2px, dip2px, dpToPx, dipToPx,
 * toPx); they all give the same result.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /** A progress factor: value times fraction. */
    public static float multiply(float value, float fraction) {
        return value * fraction;
    }

    public static float ratio(float value, float fraction) {
        return multiply(value, fraction);
    }
}
