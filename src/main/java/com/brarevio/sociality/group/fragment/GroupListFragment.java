/*
 * Shows groups in a two-column grid, loaded page by page from GroupRepository.getGroupList. A
 * GroupListViewModel holds the user's own groups and receives activity results. The adapter gets
 * list data through the base paging flow and its own-groups list through the myGroupsChange
 * callback. The span lookup and the item decoration both read the adapter's view types to lay out
 * group cards. The stored cookie user name is captured on first creation, and each start reloads
 * the list when that stored value differs.
 */
package com.brarevio.sociality.group.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.cookie.UWCookieManager;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.refresh.OnRefreshListener;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.SPUtils;

import com.brarevio.sociality.ColorRes;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.RefreshGridLayoutManager;
import com.brarevio.sociality.group.adapter.GroupListAdapter;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.viewMode.GroupListViewModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GroupListFragment extends LoadListFragment<GroupVo> implements
        OnRefreshListener, GroupListViewModel.GroupListViewModelListener {
    private static final String TAG = GroupListFragment.class.getSimpleName();
    private GroupListAdapter mAdapter;
    private GroupListViewModel mGroupListViewModel;
    /**
     * Cookie user name seen at the last check, or "" when none is stored.
     */
    private String mLocalCookie;

    @Override
    public void onFirstCreate() {
        // Both fields are set before super.onFirstCreate(). createAdapter hands
        // mGroupListViewModel to the adapter, so the view model must exist before the adapter is
        // built.
        mLocalCookie = (String) SPUtils.get(getActivity(),
                "CookieFile",
                UWCookieManager.COOKIE_USERNAME,
                "");
        mGroupListViewModel = new GroupListViewModel(getActivity(), this);
        super.onFirstCreate();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        RefreshGridLayoutManager layoutManager = new RefreshGridLayoutManager(getContext(), 2);
        // Links scrolling of mListView to this fragment as its refresh listener.
        layoutManager.attachScrollHelper(mListView, this);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                int itemViewType = mAdapter.getItemViewType(i);
                // group cards (types 100 and 101) take one column, everything else spans both
                if (itemViewType == 100 || itemViewType == 101) {
                    return 1;
                }
                return 2;
            }
        });
        mListView.setBackgroundColor(getResources().getColor(ColorRes.base_content_white));
        mListView.setLayoutManager(layoutManager);
        mListView.addItemDecoration(new SpacingItemDecoration(getContext()));
    }

    @Override
    protected void loadData(final int currentPageNo) {
        getParentActivity().http(getHttpObserver(currentPageNo), new TypeToken<UWResultList<List<GroupVo>>>() {
                }.getType(), currentPageNo == 1, new INewHttpResponse<UWResultList<List<GroupVo>>>() {
            @Override
            public void onResponse(UWResultList<List<GroupVo>> response) {
                responseResult(response);
            }
        });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        // Returns null, so this fragment supplies no custom empty view to the base class.
        return null;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        mAdapter = new GroupListAdapter(mGroupListViewModel);
        return mAdapter;
    }

    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        return GroupRepository.getInstance().getGroupList(currentPageNo);
    }

    @Override
    public void onStart() {
        super.onStart();
        final String cookie = (String) SPUtils.get(getActivity(),
                "CookieFile",
                UWCookieManager.COOKIE_USERNAME,
                "");
        // TextUtils.equals treats two nulls as equal, so only a real change in the stored user
        // name updates mLocalCookie and calls onRefresh(null).
        if (!TextUtils.equals(cookie, mLocalCookie)) {
            mLocalCookie = cookie;
            onRefresh(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base call so the view model sees every result this fragment
        // receives.
        mGroupListViewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public List<GroupVo> getMyGroups() {
        return mAdapter.getMyGroups();
    }

    @Override
    public void myGroupsChange(ArrayList<GroupVo> myGroups) {
        // Replaces the adapter's own-groups list and rebinds everything, because the decoration's
        // index math depends on that list's size.
        mAdapter.setMyGroups(myGroups);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        // Reuses onRefresh with a null argument, the same call onStart makes.
        onRefresh(null);
    }

    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int edgeSpacing;
        private final int innerSpacing;//2列时中间的间距
        private final int bottomSpacing;

        SpacingItemDecoration(Context context) {
            // The dp values are converted to pixels once: 20 at the outer edges, 5 between the
            // columns and 10 under each card.
            edgeSpacing = DensityUtils.dip2px(context, 20.0F);
            innerSpacing = DensityUtils.dip2px(context, 5.0F);
            bottomSpacing = DensityUtils.dip2px(context, 10.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            GroupListAdapter adapter = (GroupListAdapter) parent.getAdapter();
            int position = parent.getChildAdapterPosition(view);
            int itemViewType = adapter.getItemViewType(position);
            if (itemViewType == 100 || itemViewType == 101) {
                // index within the grid section, skipping the headers and one extra item
                position = position - adapter.mHeaderCount - 1;
                // myCount is one more than the number of own groups, or 1 when that list is null.
                final int myCount = adapter.getMyGroups() == null ? 1 : adapter.getMyGroups().size() + 1;
                // Example: with mHeaderCount 1 and 3 own groups, myCount is 4. Adapter position 2
                // becomes index 0 (left card) and position 5 becomes 3 (right card). Position 7
                // becomes 5, which is at least 4, so 5 - 4 - 1 = 0 restarts the left/right
                // alternation for the later section.
                applyOffsets(outRect, position >= myCount ? (position - myCount - 1) : position);
            }
        }

        private void applyOffsets(Rect outRect, int position) {
            // Even indexes are the left column, with the wide edge on the left and the narrow gap
            // on the right. Odd indexes mirror this, so the two columns sit twice innerSpacing
            // apart.
            if (position % 2 == 0) {
                outRect.left = edgeSpacing;
                outRect.right = innerSpacing;
            } else {
                outRect.left = innerSpacing;
                outRect.right = edgeSpacing;
            }
            outRect.bottom = bottomSpacing;
        }
    }
}
