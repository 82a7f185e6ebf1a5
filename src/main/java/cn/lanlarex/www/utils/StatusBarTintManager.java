/*
 * In its constructor, adds a hidden, full-width View as tall as the system status bar to the top
 * of the activity's decor view; the setters then show, hide or colour that view. The height is
 * read once from the platform's status_bar_height dimension and kept in SystemBarConfig. Each new
 * manager adds another view, so two managers on one activity stack two tint views.
 */
package cn.lanlarex.www.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status bar: a view of the status bar's height laid on top
 * of the window's decor view.
 */
public class StatusBarTintManager {
    private final View statusBarTintView;
    private boolean statusBarTintEnabled;
    private final SystemBarConfig config;

    public StatusBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The height is read before the layout params are built, because they use it.
        config = new SystemBarConfig(getStatusBarHeight(activity.getResources()));
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        // TOP gravity pins the view to the top edge of the decor FrameLayout.
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // Starts hidden until setStatusBarTintEnabled(true) is called.
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public boolean isStatusBarTintEnabled() {
        return statusBarTintEnabled;
    }

    public void setTintColor(int color) {
        // Takes an ARGB colour int, not a colour resource id.
        statusBarTintView.setBackgroundColor(color);
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    /** The system bars' sizes, read once when the manager is made. */
    public static class SystemBarConfig {
        private final int statusBarHeight;

        SystemBarConfig(int statusBarHeight) {
            this.statusBarHeight = statusBarHeight;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }

    private static int getStatusBarHeight(Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension isn't found, and the height then falls back
        // to 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
