/*
 * Runs the settings screen: initViews looks up the views, bindClickListeners points them all at
 * onClick, and onClick routes each tap by view id to navigation, dialogs or logout. The
 * cached-data size is shown once at creation and can be wiped by a background task. Title taps are
 * counted in clickCount and timer, which both the UI thread and a Timer thread write. A successful
 * password change returns under request code 100, and that result opens LoginActivity with request
 * code 519.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.www.utils.SPUtils;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.request.AccountApi;
import com.brarevio.loginpersonal.ui.login.activity.LoginActivity;
import com.brarevio.loginpersonal.ui.login.activity.ModifyPwdActivity;
import com.brarevio.loginpersonal.ui.personal.CacheUtils;
import com.brarevio.loginpersonal.ui.personal.action.ActionDispatcher;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    TextView headTitle;
    TextView logoutView;
    TextView cacheNum;
    LinearLayout personalInfo;
    LinearLayout editPassword;
    LinearLayout clearCache;
    LinearLayout aboutUr;
    LinearLayout language;
    private LinearLayout logEntry;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; if it runs
     * earlier, every field stays null and bindClickListeners throws a NullPointerException.
     */
    private void initViews() {
        headTitle = (TextView) findViewById(IdRes.head_title);
        cacheNum = (TextView) findViewById(IdRes.setting_cache_num);
        logoutView = (TextView) findViewById(IdRes.setting_logout);
        personalInfo = (LinearLayout) findViewById(IdRes.setting_presonal_info);
        editPassword = (LinearLayout) findViewById(IdRes.setting_edit_password);
        clearCache = (LinearLayout) findViewById(IdRes.setting_clear_cache);
        aboutUr = (LinearLayout) findViewById(IdRes.setting_about_ur);
        language = (LinearLayout) findViewById(IdRes.setting_language);
        logEntry = (LinearLayout) findViewById(IdRes.setting_log);
    }

    public void openLanguageList() {
        Intent intent = new Intent(this, LanguageListActivity.class);
        startActivity(intent);
    }

    /**
     * Every view registered in bindClickListeners lands here, and ids that match no branch are
     * ignored. A new clickable row needs both a branch here and a setOnClickListener call there.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.head_title) {
            onTitleTap();
        } else if (id == IdRes.setting_presonal_info) {
            openUserInfo();
        } else if (id == IdRes.setting_edit_password) {
            openModifyPassword();
        } else if (id == IdRes.setting_clear_cache) {
            onClearCacheClick();
        } else if (id == IdRes.setting_about_ur) {
            openAbout();
        } else if (id == IdRes.setting_logout) {
            onLogoutClick();
        } else if (id == IdRes.setting_language) {
            openLanguageList();
        } else if (id == IdRes.setting_log) {
            onLogClick();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_setting);
        initViews();

        // These three calls read fields that initViews has just filled, so they must stay after
        // it.
        bindClickListeners();
        initLayout();
        initData();
    }

    private void bindClickListeners() {
        headTitle.setOnClickListener(this);
        personalInfo.setOnClickListener(this);
        editPassword.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        aboutUr.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        language.setOnClickListener(this);
        logEntry.setOnClickListener(this);
    }

    @Override
    public void initLayout() {
        headTitle.setText(StringResources.setting);
        // Logout is shown only when checkLogin() returns true. It is checked once per creation,
        // and GONE removes the row from the layout entirely.
        logoutView.setVisibility(checkLogin() ? View.VISIBLE :View.GONE);
    }

    private void initData() {
        // A failure while measuring the cache is only printed, so the label keeps whatever text
        // the layout gave it.
        try {
            cacheNum.setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clickCount counts title taps in the current window, and timer is non-null while a reset is
     * pending; ResetTapTask writes both on the Timer's thread.
     */
    private int clickCount;
    private Timer timer;

    // Twenty title taps within 30 seconds open a hidden input dialog
    public void onTitleTap() {
        // The count is checked before the timer. The first tap makes the count 1 and creates the
        // timer, taps 2 to 19 return at the timer check, and the 20th hits the limit.
        if (++clickCount >= 20) {
            onTapLimitReached();
            return;
        }
        if (timer != null) {
            return;
        }

        timer = new Timer();
        // 30 * 1000 = 30000 ms measured from the first tap of the window, so later taps do not
        // extend it.
        timer.schedule(new ResetTapTask(), 30 * 1000);
    }

    private void onTapLimitReached() {
        // Cancelling discards the pending ResetTapTask before the dialog appears.
        if (timer != null) {
            timer.cancel();
        }
        showDevDialog();
    }

    private void showDevDialog() {
        // On confirm, the typed text goes unchanged to ActionDispatcher.dispatch along with this
        // activity; cancel has a null listener, so it only closes the dialog.
        final EditText et = new EditText(this);
        new AlertDialog.Builder(this).setTitle("MM").setIcon(
                android.R.drawable.ic_dialog_info).setView(
                et).setPositiveButton(getString(StringResources.confirm),
                new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {

                ActionDispatcher.dispatch(SettingActivity.this, et.getText().toString());
            }
        }).setNegativeButton(getString(StringResources.cancel), null).show();
    }

    private class ResetTapTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's background thread. It clears the count and the timer so that the
            // next title tap opens a fresh window.
            clickCount = 0;
            timer = null;
            cancel();
        }
    }

    public void openUserInfo() {
        // The intent starts only inside the callback, so the screen opens only if checkLogin
        // invokes loginResultListener.
        checkLogin(new LoginResultListener() {
            @Override
            public void loginResultListener() {
                Intent intent = new Intent(SettingActivity.this, UserInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    public void openModifyPassword() {
        checkLogin(new LoginResultListener() {
            @Override
            public void loginResultListener() {
                Intent intent = new Intent(SettingActivity.this, ModifyPwdActivity.class);
                // Reads USER_INFO_MOBILE from the USER_INFO preferences, defaulting to an empty
                // string, and passes it as the phone extra. Request code 100 is the one
                // onActivityResult checks.
                String mobile = (String) SPUtils.get(SettingActivity.this, "USER_INFO", "USER_INFO_MOBILE", "");
                intent.putExtra("phone", mobile);
                startActivityForResult(intent,100);
            }
        });
    }

    public void onClearCacheClick() {
        showClearCacheDialog();
    }

    public void openAbout() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    public void onLogClick() {
    }

    public void onLogoutClick() {
        showLogoutDialog();
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(getString(StringResources.personal_logout_confirm_title));
        builder.setPositiveButton(getString(StringResources.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The order is dismiss, then send the logout, then finish to close this screen.
                performLogout();
                finish();
            }
        });
        builder.setNegativeButton(getString(StringResources.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }





    public void performLogout() {
        // The logout request's response handler is empty, and logout() runs right away without
        // waiting for the server.
        http(AccountApi.getInstance().logout(), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
            }
        });
        logout();
    }

    private void showClearCacheDialog() {
        UWDownDialog uwDownDialog = new UWDownDialog(this);

        // The list has a single entry, so only position 0 can be chosen and trigger the clean.
        String[] payString = {getString(StringResources.confirm)};
        uwDownDialog.setTitle(getString(StringResources.setting_clear_cache_confirm));

        uwDownDialog.setStrs(payString);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                uwDownDialog.dismiss();
                if (0 == position) {
                    startCleanCache();
                }
            }
        });
        uwDownDialog.show();
    }

    // 执行清除缓存
    class CleanCacheTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the UI thread, so the loading dialog appears before any background work starts.
         */
        @Override
        protected void onPreExecute() {
            showLoadingDialog();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Runs on a worker thread. It deletes the cached data through CacheUtils and empties
            // the EnvironmentFile and agreement preference files, touching no views.
            CacheUtils.clearAllCache(SettingActivity.this);
            SPUtils.clear(SettingActivity.this, "EnvironmentFile");
            SPUtils.clear(SettingActivity.this, "agreement");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Back on the UI thread; the label is set to the literal 0M rather than measured
            // again.
            dismissLoadingDialog();
            cacheNum.setText("0M");
            super.onPostExecute(result);
        }

    }

    private void startCleanCache() {
        CleanCacheTask cacheTask = new CleanCacheTask();
        // Each clean gets a new cached thread pool instead of AsyncTask's default executor.
        cacheTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the password screen (request 100) opens LoginActivity with code
        // 519; every result is still passed to super.
        if (requestCode == 100&&resultCode == RESULT_OK) {
            Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
            startActivityForResult(intent, 519);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
