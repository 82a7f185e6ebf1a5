/*
 * Shows either the user agreement or the privacy policy, chosen by the integer "type" extra. Type
 * 0, which is also the default when the extra is absent, gets the agreement title. Type 1 gets the
 * privacy title and loads a server page into a web view. In every case the bundled agreement HTML
 * is read off the main thread and rendered into the text view.
 */
package cn.calriro.iCOOL.ui.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.AgreementBindingBase;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.www.utils.FileUtils;

import java.io.InputStream;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgreementActivity extends BaseActivity {
    private AgreementBindingBase binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.agreement_activity_layout);

        // Any value other than 0 gets the privacy title, but only 1 shows the web view.
        int type = getIntent().getIntExtra("type", 0);
        setHeadTitleStr(type == 0 ? R.string.user_agreement : R.string.privacy_policy);

        if (type == 1) {
            binding.webview.setVisibility(View.VISIBLE);
            binding.webview.loadUrl(HttpConstant.urlWithBase("views/hide.html"));
        }
        getContext();

    }

    public void getContext() {
        // The file is read from the classpath. If it is absent, the text view stays as laid out.
        InputStream scriptStream = getClass().getResourceAsStream("/assets/regAgreement.html");
        if (scriptStream == null) {
            return;
        }
        // The bytes are read on the IO scheduler and decoded with the platform default charset.
        // The text is set on the main thread, because views may only be touched there.
        Observable.create(FileUtils.readStream(scriptStream))
                .map(new Func1<byte[], String>() {
                    @Override
                    public String call(byte[] bytes) {
                        return new String(bytes);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        binding.agreementDesc.setText(Html.fromHtml(s));
                    }
                });

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after finish so the screen leaves with the slide-down animation.
        overridePendingTransition(R.anim.no_translate_in, R.anim.down_translate_out);
    }
}
