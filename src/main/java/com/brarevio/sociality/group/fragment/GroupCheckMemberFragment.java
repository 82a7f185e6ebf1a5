/*
 * Pages through users who applied to join the group whose id arrives in the "id" argument, and
 * lets the viewer confirm or ignore each one. Confirm arrives through the adapter's
 * GroupManagerListener callback, and ignore through a long-press dialog. Both go through
 * addMemberByMass, which posts the decision and, on success, removes the applicant from the local
 * list. A confirmed applicant is also pushed into the member fragment of the host
 * GroupMemberListActivity. An error with code -3 sets result -3 and closes the activity.
 */
package com.brarevio.sociality.group.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.SocialityDrawables;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.group.GroupManagerListener;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.activity.GroupMemberListActivity;
import com.brarevio.sociality.group.adapter.GroupMemberListAdapter;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GroupCheckMemberFragment extends LoadListFragment<UserVo> implements GroupManagerListener, BaseRecyclerAdapter.OnRecyclerViewListener {

    private int groupId;

    @Override
    public void onFirstCreate() {
        super.onFirstCreate();
        // getHttpObserver uses this id for every page request.
        groupId = getArguments().getInt("id");
    }


    @Override
    protected void loadData(final int currentPageNo) {
        // Each page's response goes to the base class through responseResult, which is what fills
        // the adapter.
        getParentActivity().http(getHttpObserver(currentPageNo), new TypeToken<UWResultList<List<UserVo>>>(){}.getType(), false, new INewHttpResponse<UWResultList<List<UserVo>>>() {
            @Override
            public void onResponse(UWResultList<List<UserVo>> response) {
                responseResult(response);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                // The base error handling runs first. Code -3 then ends the screen with result -3.
                super.onErrorr(error);
                if (error.getCode() == -3) {
                    getActivity().setResult(-3);
                    getActivity().finish();
                }
                return true;
            }
        });
    }

    @Override
    protected View getNoDataView(LayoutInflater layoutInflater) {
        // Reuses the shared no-data layout and swaps in the apply-specific text and image.
        LinearLayout view = (LinearLayout) layoutInflater.inflate(LayoutRes2.view_list_no_data, null);
        view.setVisibility(View.VISIBLE);
        TextView tv = (TextView) view.findViewById(IdRes.uw_no_data_text);
        tv.setText(StringResourceIds.group_no_apply);
        ImageView iv = (ImageView) view.findViewById(IdRes.uw_no_data_image);
        iv.setBackgroundResource(SocialityDrawables.base_list_no_order_default);
        return view;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        GroupMemberListAdapter adapter = new GroupMemberListAdapter();
        // Type 1 is used here and type 0 in the member list. Registering this fragment as the
        // listener routes the adapter's setManager calls into addMemberByMass.
        adapter.setType(1);
        adapter.setGroupSetManagerInterface(this);
        adapter.setOnRecyclerViewListener(this);
        return adapter;
    }

    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        return GroupRepository.getInstance().getGroupApplyMembers(currentPageNo, groupId);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("uid", getItem(position).getId());
        // Opens the profile screen through the "profile" schema, passing the member id as "uid".
        JBInterceptor.getInstance().nativeImpWithSchema(getContext(), "profile", intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        showRemove(position);
        // The long press is consumed in every case.
        return true;
    }

    private UserVo getItem(int position) {
        // Reads the adapter's current data, so the position must still be valid at the time of the
        // call.
        return ((GroupMemberListAdapter) getAdapter()).getItem(position);
    }


    private void showRemove(final int mPosition) {
        final UWDownDialog uwDownDialog = new UWDownDialog(getContext());
        // The dialog has a single option, and picking it ignores the applicant with flag 2.
        String[] payString = new String[]{
                getString(StringResourceIds.group_ignore1),
        };

        uwDownDialog.setTitle(getString(StringResourceIds.group_apply_message));
        uwDownDialog.setStrs(payString);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                uwDownDialog.dismiss();
                addMemberByMass(mPosition, 2);
            }
        });

        uwDownDialog.show();
    }

    @Override
    public void setManager(int prostion, int flag) {
        // Passes the adapter's flag through unchanged: 1 confirms and 2 ignores.
        addMemberByMass(prostion, flag);
    }

    /**
     * @param position
     * @param flag     1：确认,2 ：忽略
     */
    public void addMemberByMass(final int position, final int flag) {
        // The user is taken now, so the response copies and removes that user even if rows moved.
        final UserVo member = getItem(position);
        int memberId = member.getId();
        getParentActivity().http(GroupRepository.getInstance().addMembersByMass(groupId, memberId, flag), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                if (flag == 1) {
                    // RESULT_OK is set only on confirm, so the launching screen learns that
                    // membership changed.
                    getParentActivity().setResult(Activity.RESULT_OK);
                    ToastUtils.showToastResource(getActivity(), StringResourceIds.group_confirm1);
                    // The host activity must be a GroupMemberListActivity for this cast. When its
                    // memberFragment is null, the confirmed user is not added there.
                    GroupMemberListActivity groupMemberListActivity = (GroupMemberListActivity) getParentActivity();
                    ArrayList<UserVo> addMember = new ArrayList<>();
                    addMember.add(member);
                    if (groupMemberListActivity != null) {
                        GroupMemberListFragment memberFragment = groupMemberListActivity.memberFragment;
                        if (memberFragment != null) {
                            memberFragment.addMember(addMember);
                        }
                    }
                } else {
                    ToastUtils.showToastResource(getActivity(), StringResourceIds.group_ignore);
                }
                GroupMemberListAdapter adapter = (GroupMemberListAdapter) getAdapter();
                // Removal is by object and happens for both confirm and ignore, followed by a full
                // rebind.
                adapter.getData().remove(member);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                super.onErrorr(error);
                if (error.getCode() == -3) {
                    // Unlike the list-load error, this path also shows the server's message before
                    // closing.
                    ToastUtils.showToast(getContext(), error.getMessage());
                    getActivity().setResult(-3);
                    getActivity().finish();
                }
                return true;
            }
        });
    }
}
