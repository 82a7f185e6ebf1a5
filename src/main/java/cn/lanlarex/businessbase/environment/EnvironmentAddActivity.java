/*
 * A form for adding a run environment. It collects a name and four URLs, then saves them as an
 * EnvironmentVo when the header's right button is tapped. Each URL is trimmed and checked in
 * order, and the first one that fails stops the save with a toast. A valid entry is stored through
 * EnvironmentUtils.add and returned to the caller under the "EnvironmentVo" extra with RESULT_OK,
 * and the screen then finishes.
 */
package cn.lanlarex.businessbase.environment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.locale.LocaleHelper;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.www.utils.ToastUtils;

public class EnvironmentAddActivity extends Activity implements View.OnClickListener {
    TextView mHeadTitle;
    TextView mHeadRight;
    EditText mEnvironmentName;
    EditText mEnvironmentBase;
    EditText mEnvironmentAuthBase;
    EditText mEnvironmentWebBase;
    EditText mEnvironmentImgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environment_add);
        initLayout();
    }

    public void initLayout() {
        mHeadTitle = findViewById(R.id.head_title);
        mHeadRight = findViewById(R.id.head_right);
        mEnvironmentName = findViewById(R.id.environment_name);
        mEnvironmentBase = findViewById(R.id.environment_base);
        mEnvironmentAuthBase = findViewById(R.id.environment_auth_base);
        mEnvironmentWebBase = findViewById(R.id.environment_web_base);
        mEnvironmentImgUrl = findViewById(R.id.environment_img_url);

        mHeadTitle.setText("运行环境设置");
        mHeadRight.setText("保存");
        mHeadRight.setOnClickListener(this);
    }

    public void onSaveClick() {
        // The URLs are trimmed, so surrounding spaces are neither counted in the length check nor
        // saved.
        String envBase = mEnvironmentBase.getText().toString().trim();
        String envAuthBase = mEnvironmentAuthBase.getText().toString().trim();
        String envWebBase = mEnvironmentWebBase.getText().toString().trim();
        String envImg = mEnvironmentImgUrl.getText().toString().trim();
        if (TextUtils.isEmpty(envBase) || envBase.length() < 8) {
            ToastUtils.showToast(this, "请输入BaseUrl");
            return;
        }
        if (TextUtils.isEmpty(envAuthBase) || envAuthBase.length() < 8) {
            ToastUtils.showToast(this, "请输入AuthBaseUrl");
            return;
        }
        if (TextUtils.isEmpty(envWebBase) || envWebBase.length() < 8) {
            ToastUtils.showToast(this, "请输入WebBaseUrl");
            return;
        }
        if (TextUtils.isEmpty(envImg) || envImg.length() < 8) {
            ToastUtils.showToast(this, "请输入ImgUrl");
            return;
        }
        EnvironmentVo environmentVo = new EnvironmentVo();
        // The name is neither trimmed nor required. An empty name makes the list show the base URL
        // instead.
        environmentVo.setName(mEnvironmentName.getText().toString());
        environmentVo.setUwBaseUrl(envBase);
        environmentVo.setUwAuthBaseUrl(envAuthBase);
        environmentVo.setUwWebBaseUrl(envWebBase);
        environmentVo.setImgUrl(envImg);
        // The entry is saved before returning, so the caller's reload from storage already
        // contains it.
        EnvironmentUtils.add(this, environmentVo);
        Intent intent = new Intent();
        // This key must match the one EnvironmentActivity reads in onActivityResult.
        intent.putExtra("EnvironmentVo", environmentVo);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onClick(View v) {
        // Only the header's right button triggers a save, even though this listener receives every
        // click.
        if (v.getId() == R.id.head_right) {
            onSaveClick();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity's base context is replaced by whatever LocaleHelper.wrapContext returns for
        // newBase.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }
}
