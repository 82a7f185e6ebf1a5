/*
 * Lets the user pick a group to post to. The activity hosts GroupNewsSendToFragment in
 * fragment_content and passes it the group id and the GroupVo. The fragment loads the user's
 * groups page by page; on page 1 it prepends an "open" entry with id 0 and, under some conditions,
 * the passed group. A tap returns the chosen id and name with RESULT_OK.
 */
package com.brarevio.sociality.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.adapter.GroupNewsSendAdapter;
import com.brarevio.sociality.group.models.GroupVo;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 选择一个群，然后转到该群进行发布
 */

public class GroupNewsSendToActivity extends BaseActivity {
    public GroupVo group;
    private int groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_fragment_default);
        initData();
        initLayout();
    }

    /**
     * 初始化传递讨来的参数
     */
    private void initData() {
        // A missing extra gives 0, the same id that the open entry uses.
        groupId = getIntent().getIntExtra("groupId", 0);
        group = getIntent().getParcelableExtra("GroupVo");
    }

    @Override
    public void initLayout() {
        setHeadTitleStr(StringResourceIds.group_send_to);
        Bundle mBundle = new Bundle();
        mBundle.putInt("id", groupId);
        mBundle.putParcelable("GroupVo", group);
        Fragment fragment = new GroupNewsSendToFragment();
        fragment.setArguments(mBundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // 实现fragment切换效果
        beginTransaction.replace(IdRes.fragment_content, fragment);
        beginTransaction.commit();
    }

    public static class GroupNewsSendToFragment extends LoadListFragment<GroupVo> implements BaseRecyclerAdapter.OnRecyclerViewListener {
        private int groupId;
        private GroupVo groupVo, openGroup;
        GroupNewsSendAdapter adapter;

        @Override
        public void onFirstCreate() {
            super.onFirstCreate();
            groupId = getArguments().getInt("id");
            groupVo = getArguments().getParcelable("GroupVo");
            // The synthetic open entry is built once with a localized name and reused on every
            // first-page load.
            openGroup = new GroupVo();
            openGroup.setId(0);
            openGroup.setGroupName(getString(StringResourceIds.send_to_group_open));
        }

        @Override
        protected void doAlways() {
            // The selected id is set on the adapter again each time the base class runs doAlways.
            super.doAlways();
            adapter.setGroupSelected(groupId);
        }

        @Override
        protected void loadData(final int currentPageNo) {
            Type type = new TypeToken<UWResultList<List<GroupVo>>>() {
            }.getType();
            getParentActivity().http(getHttpObserver(currentPageNo), type, new INewHttpResponse<UWResultList<List<GroupVo>>>() {
                @Override
                public void onResponse(UWResultList<List<GroupVo>> t) {
                    // Only page 1 is repackaged, so the extra entries appear once, at the top.
                    responseResult(currentPageNo == 1 ? repackage(t) : t);
                }

            });
        }

        /**
         * Order: the open entry, then the passed group if its type, visibility and apply fields
         * are 2, 3 and 2, then the server results. A null response becomes an empty result, so the
         * first page always has the open entry. Example: 3 server groups and a matching passed
         * group give 5 items.
         */
        private UWResultList<List<GroupVo>> repackage(UWResultList<List<GroupVo>> t) {
            if (t == null) {
                t = new UWResultList<>();
            }

            List<GroupVo> vos = new ArrayList<>();
            vos.add(openGroup);
            if (groupVo != null && groupVo.getGroupType() == 2 && groupVo.getIsVisible() == 3
                    && groupVo.getIsApply() == 2) {
                vos.add(groupVo);
            }

            if (t.getResult() != null) {
                vos.addAll(t.getResult());
            }
            t.setResult(vos);
            return t;
        }

        @Override
        protected View getNoDataView(LayoutInflater inflater) {
            return null;
        }

        @Override
        protected BaseListAdapter createAdapter() {
            adapter = new GroupNewsSendAdapter();
            // The selection is set when the adapter is created, so the first render already shows
            // it.
            adapter.setGroupSelected(groupId);
            adapter.setOnRecyclerViewListener(this);
            return adapter;
        }

        @Override
        protected Observable getHttpObserver(int currentPageNo) {
            return GroupRepository.getInstance().getMyGroupList(currentPageNo);
        }

        @Override
        public boolean onItemLongClick(int position) {
            return false;
        }

        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent();
            // For the open entry the returned groupId is 0.
            GroupVo vo = (((GroupNewsSendAdapter) getAdapter()).getItem(position));
            intent.putExtra("groupId", vo.getId());
            intent.putExtra("groupName", vo.getGroupName());
            Activity activity = getActivity();
            // Sets the result on the host activity and closes it, not just this fragment.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
