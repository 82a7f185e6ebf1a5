/*
 * Pages through either the members or the fans of the group passed as "GroupVo", depending on the
 * "isFans" flag, and opens a profile on tap. A long press offers removal only on the member list,
 * only when isFansManager is unset, and only when the group reports isManager 1. The viewer's own
 * row never gets the removal dialog. Removal calls updateMemberStatus with identity 3, drops the
 * row locally and sets RESULT_OK. addMember lets the apply-review fragment append newly confirmed
 * users.
 */
package com.brarevio.sociality.group.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.adapter.GroupMemberListAdapter;
import com.brarevio.sociality.group.models.GroupVo;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GroupMemberListFragment extends LoadListFragment<UserVo> implements BaseRecyclerAdapter.OnRecyclerViewListener {

    private GroupVo mGroupVo;

    private UserVo myUser;
    private boolean isFans;
    private boolean isFansManager;


    @Override
    public void onFirstCreate() {
        super.onFirstCreate();
        // getHttpObserver and the removal request both read this object's id, so the argument must
        // be present.
        mGroupVo = getArguments().getParcelable("GroupVo");
        isFans = getArguments().getBoolean("isFans", false);
        isFansManager = getArguments().getBoolean("isFansManager", false);
    }


    @Override
    protected void loadData(final int currentPageNo) {
        getParentActivity().http(getHttpObserver(currentPageNo), new TypeToken<UWResultList<List<UserVo>>>() {
        }.getType(), false, new INewHttpResponse<UWResultList<List<UserVo>>>() {
            @Override
            public void onResponse(UWResultList<List<UserVo>> response) {
                responseResult(response);
            }
        });
    }

    @Override
    protected View getNoDataView(LayoutInflater layoutInflater) {
        return null;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        GroupMemberListAdapter adapter = new GroupMemberListAdapter();
        // Type 0 marks the plain member list, against type 1 in the apply review. No
        // GroupManagerListener is set here.
        adapter.setType(0);
        adapter.setOnRecyclerViewListener(this);
        return adapter;
    }

    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        if (isFans)
            return GroupRepository.getInstance().getGroupFans(currentPageNo, mGroupVo.getId());
        return GroupRepository.getInstance().getGroupMembers(currentPageNo, mGroupVo.getId());
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("uid", getItem(position).getId());
        JBInterceptor.getInstance().nativeImpWithSchema(getContext(), "profile", intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Every branch returns true, so the long press is consumed even when no dialog opens.
        if (isFansManager)
            return true;
        if (isFans)
            return true;
        // Only an isManager value of 1 opens the removal dialog.
        if (mGroupVo.getIsManager() == 1)
            showRemove(position);
        return true;
    }

    private UserVo getItem(int position) {
        return ((GroupMemberListAdapter) getAdapter()).getItem(position);
    }


    private void showRemove(final int index) {
        // The current user is loaded on first use and cached for later long presses.
        if (myUser == null)
            myUser = UserVo.get(getActivity());
        // Pressing the viewer's own row returns before any dialog is built.
        if (myUser.getId() == getItem(index).getId()) {
            return;
        }
        final UWDownDialog uwDownDialog = new UWDownDialog(getContext());
        String[] payString = new String[]{
                getString(StringResourceIds.remove_member1),
        };

        // The dialog title is formatted with the member's real name.
        uwDownDialog.setTitle(getString(StringResourceIds.group_remove_message, getItem(index).getRealname()));
        uwDownDialog.setStrs(payString);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                uwDownDialog.dismiss();
                updMemberByGroupMass(index);
            }
        });

        uwDownDialog.show();
    }

    /**
     * @param position
     */
    public void updMemberByGroupMass(final int position) {
        final UserVo member = getItem(position);
        int acceptUserId = member.getId();
        //identity 3 移除
        getParentActivity().http(GroupRepository.getInstance().updateMemberStatus(mGroupVo.getId(), acceptUserId, 3), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                ToastUtils.showToastResource(getParentActivity(), StringResourceIds.remove_member);
                // The member taken when the dialog was acted on is removed. The full
                // notify rebinds the remaining rows to their new positions.
                getAdapter().getData().remove(member);
                getAdapter().notifyDataSetChanged();
                // RESULT_OK tells the calling screen that the member set changed.
                getParentActivity().setResult(Activity.RESULT_OK);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                super.onErrorr(error);
                if (error.getCode() == -3) {
                    // Code -3 ends the screen with result -3 after the base error handling.
                    getActivity().setResult(-3);
                    getActivity().finish();
                }
                return true;
            }
        });

    }


    public void addMember(ArrayList<UserVo> addMember) {
        // Appends through the adapter's addData without checking for users already in the list.
        getAdapter().addData(addMember);

    }
}
