package cn.lanlarex.company.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.urhttp.bean.ApiResult;

import com.brarevio.sociality.UserService;
import com.lanlarex.jbInterceptor.JBInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry screen for the company section, with a notice row and its unread marker.
 */
public class CompanyListActivity extends BaseActivity implements View.OnClickListener {
    ImageView unreadNoticeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_company_list);
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        setHeadTitleStr(StringRes2.personal_company_title);
        unreadNoticeImage = findViewById(IdRes.feed_notice_no_read);
        findViewById(IdRes.feed_notice_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the notice row has this listener, so every click here opens the notice list.
        JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "noticeList");
    }

    @Override
    protected void onStart() {
        super.onStart();
        unReadCount();
    }

    private void unReadCount(){
        http(UserService.getInstance().getUnReadCount(), String.class, false, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    int noticeCount = new JSONObject(response).optInt("noticeUnReadCount");
                    unreadNoticeImage.setVisibility(noticeCount > 0 ? View.VISIBLE : View.GONE);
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
}
