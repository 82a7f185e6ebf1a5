/*
 * Drives a create-group screen through GroupCreateView: the screen supplies the name and the
 * chosen members, and the presenter opens the member picker, checks the name and sends the create
 * request. groupType stays 0 until setGroupType is called. Its value is sent with the request and
 * also decides the isAddManager extra. On success the activity closes with RESULT_OK.
 */
package com.brarevio.sociality.viewMode;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.activity.GroupAddMemberActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupCreatePresenter {
    private BaseActivity activity;
    private GroupCreateView view;

    private int groupType;


    public GroupCreatePresenter(BaseActivity activity, GroupCreateView view) {
        this.activity = activity;
        this.view = view;
    }

    public void finishActivity() {
        activity.finish();
    }

    public void onCreateClick(View v) {
        createGroup(v);
    }

    public void openAddMember() {
        Intent intent = new Intent(activity, GroupAddMemberActivity.class);
        List<UserVo> data = view.getSelectedMembers();
        // The selection is attached under "selected" only when it is non-empty. It is copied into
        // an ArrayList because putParcelableArrayListExtra takes that type.
        if (data != null && data.size() > 0) {
            intent.putParcelableArrayListExtra("selected", new ArrayList<>(data));
        }
        intent.putExtra("searchAll", true);
        intent.putExtra("isCteate", true);
        // isAddManager is true only for group type 3.
        intent.putExtra("isAddManager", groupType == 3);
        activity.startActivityForResult(intent, 10086);
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
        view.showGroupType(groupType);
    }

    private void createGroup(final View v) {
        String groupName = view.getGroupName();
        // A null or empty name shows a toast and sends no request.
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showToastResource(activity, StringResourceIds.group_create_name_empty);
            return;
        }
        activity.http(GroupRepository.getInstance().createGroup(groupName, groupType,
                collectMemberIds()), Object.class, v, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                // On success a toast is shown, RESULT_OK is set and the screen closes.
                ToastUtils.showToastResource(activity, StringResourceIds.group_list_create_success);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }

    private ArrayList<String> collectMemberIds() {
        List<UserVo> data = view.getSelectedMembers();
        // With no members selected, null is sent instead of an empty list. Each member id goes out
        // as its decimal string.
        if (data == null || data.isEmpty()) return null;
        ArrayList<String> ids = new ArrayList<>();
        for (UserVo user : data) {
            ids.add(String.valueOf(user.getId()));
        }
        return ids;
    }


    public interface GroupCreateView {
        void showGroupType(int groupType);

        String getGroupName();

        List<UserVo> getSelectedMembers();
    }
}
