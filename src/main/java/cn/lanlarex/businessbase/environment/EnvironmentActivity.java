/*
 * A settings screen that lists run environments and switches the app to the one the user taps. The
 * list comes from EnvironmentUtils, and the row whose base URL matches the stored ENVIRONMENT_CURR
 * value is shown as checked. Tapping a row saves the choice and ends the process. The header's
 * right button opens EnvironmentAddActivity with request code 100, and an OK result reloads the
 * list from storage.
 */
package cn.lanlarex.businessbase.environment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.locale.LocaleHelper;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtils;

import java.util.List;

public class EnvironmentActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    protected TextView mHeadTitle;
    protected TextView mHeadRight;
    protected RecyclerView mEnvironmentRv;
    protected EnvironmentAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environment);
        // initLayout must run first, because initData uses the mAdapter that initLayout creates.
        initLayout();
        initData();
    }

    public void initLayout() {
        mHeadTitle = findViewById(R.id.head_title);
        mHeadRight = findViewById(R.id.head_right);
        mEnvironmentRv = findViewById(R.id.environment_rv);
        mHeadTitle.setText("运行环境设置");
        mHeadRight.setText("添加");
        mAdapter = new EnvironmentAdapter();
        mAdapter.setOnItemClickListener(this);
        mEnvironmentRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mEnvironmentRv.setAdapter(mAdapter);
        mHeadRight.setOnClickListener(this);
    }

    protected void initData() {
        List<EnvironmentVo> result = EnvironmentUtils.getAllEnvironment(this);
        // When nothing is stored, or no entry matches, the index is -1 and no row is checked.
        int index = getIndex(result, (String) SPUtils.get(this, "EnvironmentFile", "ENVIRONMENT_CURR", ""));
        mAdapter.setData(result);
        mAdapter.setChecked(index);
        mAdapter.notifyDataSetChanged();
    }

    protected int getIndex(List<EnvironmentVo> src, String des) {
        if (src == null || TextUtils.isEmpty(des)) {
            return -1;
        }
        for (int i = 0; i < src.size(); i++) {
            if (des.equalsIgnoreCase(src.get(i).getUwBaseUrl())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 进行地址切换
     */
    protected void jumpWithUrl(EnvironmentVo environmentVo) {
        // Refuses a null entry or an empty base URL with a toast, leaving the current environment
        // unchanged.
        if (environmentVo == null || TextUtils.isEmpty(environmentVo.getUwBaseUrl())) {
            ToastUtils.showToast(this, "切换环境失败，目标为null");
            return;
        }
        // change updates the in-memory URLs and saves the choice before the process is ended.
        EnvironmentUtils.change(this, environmentVo);
        restartApp();
    }

    protected void restartApp() {
        ToastUtils.showToast(this, "App将关闭，请手动重启");
        // Ends the whole process with status 0. Only what change wrote to persistent storage
        // outlives it.
        System.exit(0);
    }

    public void onAddClick() {
        Intent intent = new Intent(this, EnvironmentAddActivity.class);
        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the adapter's row click wrapper, which passes a null AdapterView.
        jumpWithUrl(mAdapter.getItem(position));
    }

    @Override
    public void onClick(View v) {
        // Only the header's right button registers this listener, so no view id check is done.
        onAddClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            EnvironmentVo environmentVo = data.getParcelableExtra("EnvironmentVo");
            // EnvironmentAddActivity has already saved the entry, so the list shown here is read
            // again from storage, where an entry with the same base URL replaces the old one.
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's base context is replaced by whatever LocaleHelper.wrapContext returns for
        // newBase.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }
}
