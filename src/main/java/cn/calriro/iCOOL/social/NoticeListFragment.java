/*
 * Shows the user's notices in a pull-to-refresh list. loadNotices fetches the list, toggles the
 * empty placeholder and hands the data to GroupNoticeAdapter. It reruns on refresh, after clearing
 * all notices, and on a matching activity result. The adapter gets this fragment as its notice
 * listener, and the change and remove callbacks rebind or drop a row and then recount unread
 * notices.
 */
package cn.calriro.iCOOL.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.notice.NoticeVo;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.OnRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;

import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoticeListFragment extends BaseFragment implements OnRefreshListener, NoticeHolder.NoticeActionListener {

    @Bind(R.id.notice_list_no_data_layout)
    LinearLayout notice_list_no_data_layout;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.swipe_layout)
    MaterialRefreshLayout swipeLayout;

    private GroupNoticeAdapter adapter;
    private GroupNoticeAdapter.OnNoticeStatusChangedListener statusListener;
    /**
     * Passed to each request: false on the first load and on pull-to-refresh, true for every later
     * call until the next refresh.
     */
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fragment_notice_list);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFirstCreate() {
        initLayout();
        loadNotices();
    }

    private void loadNotices() {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        getParentActivity().http(UserManager.getInstance().requestEdit(map), new TypeToken<ArrayList<NoticeVo>>() {}.getType(), loading, new INewHttpResponse<ArrayList<NoticeVo>>() {
            @Override
            public void onResponse(ArrayList<NoticeVo> response) {
                // A null or empty response shows the placeholder, yet it is still passed to
                // setData.
                if (response != null && response.size() > 0) {
                    notice_list_no_data_layout.setVisibility(View.GONE);
                } else {
                    notice_list_no_data_layout.setVisibility(View.VISIBLE);
                }
                adapter.setData(response);
                // Recounted after setting data so the unread total matches the new list.
                adapter.judgeNumNoRead();
                swipeLayout.finishRefresh();
            }

            @Override
            public void onError(ApiResult error) {
                // Stops the spinner before error handling so a failed refresh does not leave it
                // running.
                swipeLayout.finishRefresh();
                getParentActivity().checkError(error);
            }
        });
        // Set after the request starts, so only the very first call sees false unless onRefresh
        // resets it.
        loading = true;
    }

    @Override
    public void initLayout() {
        swipeLayout.setRefreshStyle(new URLayout(getActivity()));
        swipeLayout.setMaterialRefreshListener(this);

        adapter = new GroupNoticeAdapter();
        // statusListener may have been stored by setStatusListener before the view existed; it is
        // applied here.
        adapter.setOnNoticeStatusChangedListener(statusListener);
        adapter.setOnNoticeClickListener(this);

        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
    }

    public void clearAllNotices() {
        // Skips the request when there is nothing to clear. On success it reloads instead of
        // emptying the list locally, so the list matches the server.
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        getParentActivity().http(UserManager.getInstance().requestUpdate(map), Object.class, new INewHttpResponse<Object>() {
            @Override
            public void onResponse(Object response) {
                loadNotices();
            }
        });
    }

    public void setStatusListener(GroupNoticeAdapter.OnNoticeStatusChangedListener statusListener) {
        this.statusListener = statusListener;
        // The adapter is null before initLayout; in that case only the stored copy is kept.
        if (adapter != null) {
            adapter.setOnNoticeStatusChangedListener(statusListener);
        }
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Resets the flag so the refresh request runs with false, like the first load.
        loading = false;
        loadNotices();
    }

    @Override
    public void onfinish() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2050 with RESULT_OK reloads; cancelled results keep the current list.
        if (requestCode == 2050 && resultCode == Activity.RESULT_OK) {
            loadNotices();
        }
    }

    @Override
    public void onNoticeChanged(int position, NoticeVo notice) {
        // Ignores positions past the content items, e.g. a callback from a row bound before the
        // list shrank.
        if (adapter.getContentItemCount() <= position) {
            return;
        }
        List<NoticeVo> array = adapter.getData();
        adapter.notifyItemChanged(position);
        adapter.judgeNumNoRead();
    }

    @Override
    public void onNoticeRemoved(int position, NoticeVo notice) {
        if (adapter.getContentItemCount() <= position) {
            return;
        }
        List<NoticeVo> array = adapter.getData();
        // Removes the item from the adapter's own list, then a full refresh rebinds every row so
        // each holder captures its shifted position.
        array.remove(position);
        adapter.notifyDataSetChanged();
        adapter.judgeNumNoRead();
    }
}
