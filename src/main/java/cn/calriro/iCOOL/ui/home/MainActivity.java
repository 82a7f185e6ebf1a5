package cn.calriro.iCOOL.ui.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.calriro.iCOOL.CMSKApp;
import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.config.PagePaths;
import cn.calriro.iCOOL.databinding.HomeFragmentBinding;
import cn.calriro.iCOOL.api.UpdateApi;
import cn.calriro.iCOOL.manager.jsinterface.WorkStageJsVo;
import cn.calriro.iCOOL.pay.PayFactoryManager;
import cn.calriro.iCOOL.pay.factory.UrPaymentFactory;
import cn.calriro.iCOOL.social.FeedFragment;
import cn.calriro.iCOOL.ui.opendoor.ScanActivity;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.NoticeServer;
import cn.lanlarex.businessbase.webview.WebBaseFragment;
import cn.lanlarex.opendoor.OpenDoorApi;
import cn.lanlarex.opendoor.beans.BluetoothVo;
import cn.lanlarex.opendoor.beans.OpenDoorLogVo;
import cn.lanlarex.opendoor.utils.OpenDoorUtils;
import cn.lanlarex.update.ApkUpdater;
import cn.lanlarex.update.Updater;
import cn.lanlarex.update.VersionInfo;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.SPUtils;

import com.brarevio.loginpersonal.ui.personal.PersonalFragment;
import com.brarevio.sociality.UserService;
import com.brarevio.sociality.feed.utils.FeedPoster;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the four bottom tabs (square, field, service, me) in one container and keeps each tab's
 * fragment alive by hiding and showing it. It also uploads door-open logs and checks for app
 * updates.
 */
public class MainActivity extends BaseActivity implements Observer {
    private HomeFragmentBinding binding;
    private BaseFragment mSquareFragment;
    private BaseFragment mServerFragment;
    private BaseFragment mFieldFragment;
    private PersonalFragment mMeFragment;
    private BaseFragment mCurrentFragment;
    private int page;
    private Updater updater;
    private String url;
    public TextView feed_notice_no_read;
    MainLocationViewModel homeLocationViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayFactoryManager.getInstance().setFactoryClass(UrPaymentFactory.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        feed_notice_no_read = (TextView) findViewById(R.id.feed_notice_no_read);
        homeLocationViewModel = new MainLocationViewModel(this);
        homeLocationViewModel.startLocation();
        FeedPoster.getInstance().init(this);

        // A non-empty "scheme" extra is handed to JBInterceptor before the tabs are built.
        url = getIntent().getStringExtra("scheme");
        if (!TextUtils.isEmpty(url)) {
            JBInterceptor.getInstance().nativeImp(this, url);
        }
        getOpenDoorList();
        addDeviceOpenLog();
        initFragments();
        // Must come after initFragments(), because mSquareFragment is null before it. Location
        // results are delivered to this fragment.
        homeLocationViewModel.setFragment((WebBaseFragment) mSquareFragment);

        // performClick runs the same click handling as a user tap, so the service tab still passes
        // the login check. Any value other than 2, including a missing extra, opens the square
        // tab.
        if (getIntent().getIntExtra("toChild", 0)==2) {
            binding.tvHomeService.performClick();
        }else{
            binding.tvHomeSquare.performClick();
        }

        checkVersion();
        NoticeServer.getInstance().addObserver(this);
        // These bus observers are tied to this activity's lifecycle. A "getLocation" event
        // requests the location again.
        LiveDataBus.get().with("getLocation", Integer.class)
                .observe(this, new android.arch.lifecycle.Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer integer) {
                        homeLocationViewModel.startLocation();
                    }
                });

        LiveDataBus.get().with("selectToWorkstage", WorkStageJsVo.class)
                .observe(this, new android.arch.lifecycle.Observer<WorkStageJsVo>() {
                    @Override
                    public void onChanged(@Nullable WorkStageJsVo workStageJsVo) {
                        Intent intent = new Intent(MainActivity.this, HomeLocationActivity.class);
                        intent.putExtra("stageId", workStageJsVo.getStageId());
                        // The request code comes from the web page's payload. onActivityResult
                        // only forwards code 5, to the square page.
                        startActivityForResult(intent, workStageJsVo.getRequestCode());
                    }
                });
        LiveDataBus.get().with("exit_app", Boolean.class)
                .observe(this, new android.arch.lifecycle.Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean aBoolean) {
                        finish();
                    }
                });
        //初始化弹窗
        boolean isShow = (boolean) SPUtils.get(this, "agreement", "agreement", false);
        if (!isShow) {
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.show();
        }

    }

    /* 未读消息 */
    private void unReadCount() {
        http(UserService.getInstance().getUnReadCount(), String.class, false, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int noticeCount = jsonObject.optInt("noticeUnReadCount");
                    int pushCount = (int) SPUtils.get(MainActivity.this, "USER_INFO", "USER_INFO_PUSH_COUNT", 0);
                    if (feed_notice_no_read != null) {
                        // The badge shows the server notice count plus the locally stored push
                        // count. For example, 3 + 2 shows "5". A total of 0 hides it.
                        feed_notice_no_read.setVisibility(noticeCount + pushCount > 0 ? View.VISIBLE : View.GONE);
                        feed_notice_no_read.setText(String.valueOf(pushCount + noticeCount));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                return true;
            }
        });
    }




    int num;

    private void initFragments() {
        mSquareFragment = getWebFragment(urlAddSourceApp(HttpConstant.UW_BASE_URL), getString(R.string.home_page));
        mServerFragment = new FeedFragment();
        mFieldFragment = getWebFragment(urlAddSourceApp(HttpConstant.urlWithBase(PagePaths.workstageListPath)), getString(R.string.home_cmsk));
        mMeFragment = new PersonalFragment();

    }

    private WebBaseFragment getWebFragment(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isHome", true);
        WebBaseFragment baseFragment = new WebBaseFragment();
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        // A missing "page" extra gives 0, which opens the square tab.
        page = intent.getIntExtra("page", 0);
        switchContent(page);
        // For the service tab, the feed is also moved to its page 1.
        if (page == 2) {
            ((FeedFragment) mServerFragment).setPage(1);
            ((FeedFragment) mServerFragment).switchToPage(1);
        }

    }

    /**
     * Each fragment is added once and then only hidden or shown, so web pages keep their state
     * between tab switches. A null fragment or the tab already shown is a no-op.
     */
    private void switchContent(BaseFragment fragment) {
        if (fragment == null || mCurrentFragment == fragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (mCurrentFragment != null && mCurrentFragment.isAdded()) {
            ft.hide(mCurrentFragment);
        }
        // The first switch after a recreation removes the tabs that the fragment manager restored.
        if (mCurrentFragment == null) {
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored.getId() == R.id.fragment_content) ft.remove(restored);
            }
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.fragment_content, fragment);
        }
        ft.commit();
        mCurrentFragment = fragment;

    }

    /**
     * 0 is square, 1 is field, 2 is service and 3 is me. Any other value changes nothing.
     */
    public void switchContent(int page) {
        switch (page) {
            case 1:
                switchField();
                break;

            case 2:
                switchServer();
                break;
            case 3:
                switchMe();
                break;
            case 0:
                switchSquare();
                break;


        }
    }

    /**
     * Scan, field and service run only after checkLogin succeeds. Me and square switch without a
     * login.
     */
    public void onMainClick(View view) {
        switch (view.getId()) {


            case R.id.fl_home_scan:
                checkLogin(new LoginResultListener() {
                    @Override
                    public void loginResultListener() {
                        scan();
                    }
                });

                break;
            case R.id.tv_home_cmsk:
                checkLogin(new LoginResultListener() {
                    @Override
                    public void loginResultListener() {
                        switchField();
                    }
                });

                break;

            case R.id.tv_home_me:
                switchMe();
                break;
            case R.id.tv_home_service:
                checkLogin(new LoginResultListener() {
                    @Override
                    public void loginResultListener() {
                        switchServer();
                    }
                });

                break;
            case R.id.tv_home_square:
                switchSquare();
                break;


        }
    }

    private void switchServer() {
        binding.tvHomeSquare.setSelected(false);
        binding.tvHomeMe.setSelected(false);
        binding.tvHomeCmsk.setSelected(false);
        binding.tvHomeService.setSelected(true);
        switchContent(mServerFragment);


    }

    private void switchField() {

        binding.tvHomeService.setSelected(false);
        binding.tvHomeSquare.setSelected(false);
        binding.tvHomeMe.setSelected(false);
        binding.tvHomeCmsk.setSelected(true);
        switchContent(mFieldFragment);

    }

    private void switchMe() {
        binding.tvHomeService.setSelected(false);
        binding.tvHomeSquare.setSelected(false);
        binding.tvHomeMe.setSelected(true);
        binding.tvHomeCmsk.setSelected(false);
        switchContent(mMeFragment);
    }


    private void switchSquare() {
        binding.tvHomeService.setSelected(false);
        binding.tvHomeSquare.setSelected(true);
        binding.tvHomeMe.setSelected(false);
        binding.tvHomeCmsk.setSelected(false);
        switchContent(mSquareFragment);
    }

    private void scan() {
        Intent intent = new Intent(this, ScanActivity.class);
        startActivity(intent);
    }


    private void checkVersion() {
        http(UpdateApi.getInstance().getLatestVersion(), VersionInfo.class, new INewHttpResponse<VersionInfo>() {
            @Override
            public void onResponse(VersionInfo response) {
                // The updater exists only after a successful version response. Until then it stays
                // null, so onResume skips it.
                updater = new Updater(MainActivity.this).withChannel(CMSKApp.getInstance().getChannel());
                updater.checkVersion(response);
                updater.setSchema("calriro_");
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (updater != null) {
            updater.isShowState();
        }
        unReadCount();
    }

    private void getOpenDoorList() {
        String mobile = (String) SPUtils.get(this, "USER_INFO", "USER_INFO_MOBILE", "");
        // Offline door permissions are fetched only when a mobile number is stored.
        if (TextUtils.isEmpty(mobile)) return;

        http(OpenDoorApi.getInstance().getOfflinePermissions(mobile, 0, Integer.MAX_VALUE), BluetoothVo.class, false, new INewHttpResponse<BluetoothVo>() {
            @Override
            public void onResponse(BluetoothVo data) {
                OpenDoorUtils.getSp().saveBluetoothVo(data);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                return true;
            }
        });
    }

    private void addDeviceOpenLog() {
        ArrayList<OpenDoorLogVo> openDoorlogVos = OpenDoorUtils.getSp().getOpenDoorLogs();
        if (openDoorlogVos == null || openDoorlogVos.isEmpty()) {
            return;
        }
        http(OpenDoorApi.getInstance().uploadOpenLogs(openDoorlogVos), Object.class, false, (INewHttpResponse) new INewHttpResponse() {
            @Override
            public void onResponse(Object data) {
                // Stored logs are cleared only after a successful upload. A failed upload keeps
                // them for the next launch.
                OpenDoorUtils.getSp().clearOpenDoorLogs();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                return true;
            }

        });
    }

    @Override
    public void update(Observable o, Object arg) {

        ((WebBaseFragment) mSquareFragment).getWebView().reload();
        if (o instanceof NoticeServer) {
            //刷新 未读消息
            unReadCount();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases FeedPoster, which was initialised in onCreate.
        FeedPoster.getInstance().clearAll();
        FeedPoster.getInstance().cancelAll();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 34 is the install-permission request. If granted, the downloaded APK is installed;
        // otherwise the unknown-sources settings are opened.
        if (34 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                updater.getDialog().installApkFile();
            } else {
                updater.getDialog().getApkUpdater().openUnknownAppSource();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 35 with RESULT_OK installs the already downloaded APK from its stored path.
            case 35:
                if (requestCode == 35 && resultCode == RESULT_OK) {
                    //   跳转到安装页面
                    ApkUpdater apkUpdater = updater.getDialog().getApkUpdater();
                    apkUpdater.installApkImmediatily(apkUpdater.getApkPath());
                }
                break;
            // 5 is the location-switch result. It is passed to the square page with the same code.
            case 5:
                //位置切换 返回的调用
                if (resultCode == RESULT_OK) {
                    if (mSquareFragment != null) {
                        ((WebBaseFragment) mSquareFragment).result(5, resultCode, data);
                    }
                }


                break;
        }

    }
}
