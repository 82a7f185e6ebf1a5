/*
 * Shows the notice list in a pull-to-refresh RecyclerView and offers a header action that clears
 * all notices. initData fetches the list through NoticeApi and the base class http helper,
 * replaces the contents of notices and tells the adapter to redraw. It runs on create, on every
 * resume, after a pull-to-refresh, after a successful clear-all and after a result with request
 * code 2050. The showLoading field is shared by these callers: it is passed to the helper and then
 * set to true.
 */
package cn.calriro.iCOOL.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.notice.beans.NoticeVo;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.recyclerview.refresh.OnRefreshListener;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NoticeListActivity extends BaseActivity {
    /**
     * Filled only by initData, which clears it before adding the new response, so repeated loads
     * never duplicate entries.
     */
    ArrayList<NoticeVo> notices = new ArrayList<>();
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.head_right)
    TextView head_right;
    @Bind(R.id.head_right_layout)
    View head_right_layout;
    @Bind(R.id.swipe_layout)
    MaterialRefreshLayout swipeLayout;
    @Bind(R.id.rv)
    RecyclerView rv;
    private NoticeListAdapter adapter;
    /**
     * Starts false, so the first load passes false. Every initData call leaves it true, and
     * pull-to-refresh sets it back to false just before reloading.
     */
    private boolean showLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ButterKnife.bind(this);
        initLayout();
        initData();
    }

    private void initData() {
        Map<String, String> noticesMap = new HashMap<>();
        // The anonymous TypeToken subclass keeps the generic ArrayList<NoticeVo> type, which a
        // plain class literal would lose to erasure.
        http(NoticeApi.getInstance().getNotices(noticesMap), new TypeToken<ArrayList<NoticeVo>>() {
        }.getType(), showLoading, new INewHttpResponse<ArrayList<NoticeVo>>() {
            @Override
            public void onResponse(ArrayList<NoticeVo> response) {
                notices.clear();
                notices.addAll(response);
                adapter.notifyDataSetChanged();
                swipeLayout.finishRefresh();
            }

            @Override
            public void onError(ApiResult error) {
                // The refresh animation is also ended on failure, so the spinner does not stay up
                // after an error.
                swipeLayout.finishRefresh();
                checkError(error);
            }
        });
        showLoading = true;
    }

    @Override
    public void initLayout() {
        headTitle.setText(getString(R.string.group_notice));
        head_right.setText(getString(R.string.group_read_all));
        // The read-all header starts unclickable and gray. The same two views are then handed to
        // the adapter below.
        head_right_layout.setClickable(false);
        head_right.setClickable(false);
        head_right.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
        swipeLayout.setRefreshStyle(new URLayout(this));
        swipeLayout.setMaterialRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                showLoading = false;
                initData();
            }

            @Override
            public void onfinish() {

            }
        });
        adapter = new NoticeListAdapter(this, notices, head_right, head_right_layout);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        head_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list no request is sent. After a successful clear, the list is
                // reloaded from the server.
                if(notices!=null && notices.size()>0){
                    Map<String, String> map = HttpParamsBuilder.defaultParams();
                    http(NoticeApi.getInstance().clearAll(map), Object.class, new INewHttpResponse() {
                        @Override
                        public void onResponse(Object response) {
                            initData();
                        }

                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 2050 triggers a reload, whatever the resultCode.
        if (requestCode == 2050) {
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
