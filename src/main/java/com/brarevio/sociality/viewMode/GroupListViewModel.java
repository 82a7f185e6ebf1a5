package com.brarevio.sociality.viewMode;

import android.app.Activity;
import android.content.Intent;

import com.brarevio.sociality.group.activity.GroupCreateActivity;
import com.brarevio.sociality.group.activity.GroupMainActivity;
import com.brarevio.sociality.group.models.GroupVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions of the group directory: the "+" tile opens group creation, a group tile opens the
 * group's page; their results update the list through the listener.
 */
public class GroupListViewModel {

    public static final int REQUEST_CREATE_GROUP = 0x191;
    public static final int REQUEST_GROUP_MAIN = 0x192;

    private final Activity mActivity;
    private final GroupListViewModelListener mListener;

    public GroupListViewModel(Activity activity, GroupListViewModelListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void onAddGroupClick() {
        mActivity.startActivityForResult(new Intent(mActivity, GroupCreateActivity.class), REQUEST_CREATE_GROUP);
    }

    public void onGroupClick(GroupVo group) {
        Intent intent = new Intent(mActivity, GroupMainActivity.class);
        intent.putExtra("id", group.getId());
        mActivity.startActivityForResult(intent, REQUEST_GROUP_MAIN);
    }

    /**
     * A created group reloads the list. From a group's page, type 2 (dismissed) and type 3 (left)
     * reload it too, and type 4 (edited) puts the returned "group" in its place among my groups.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CREATE_GROUP) {
            mListener.refresh();
        } else if (requestCode == REQUEST_GROUP_MAIN && data != null) {
            int type = data.getIntExtra("type", 0);
            List<GroupVo> current = mListener.getMyGroups();
            ArrayList<GroupVo> myGroups = current == null ? new ArrayList<GroupVo>() : new ArrayList<>(current);
            if (type == 2 || type == 3) {
                mListener.refresh();
            } else if (type == 4) {
                GroupVo group = data.getParcelableExtra("group");
                if (group == null) {
                    return;
                }
                for (int i = 0; i < myGroups.size(); i++) {
                    if (myGroups.get(i).getId() == group.getId()) {
                        myGroups.set(i, group);
                        mListener.myGroupsChange(myGroups);
                        return;
                    }
                }
            }
        }
    }

    public interface GroupListViewModelListener {
        List<GroupVo> getMyGroups();

        void myGroupsChange(ArrayList<GroupVo> myGroups);

        void refresh();
    }
}
