/*
 * Shows group members through InfoUserView with each member's first duty as the job line. The type
 * field switches the row between two modes. In type 0 a manager badge appears for members whose
 * identity is not 3. In type 1 a confirm button appears that calls setManager(position, 1) on the
 * GroupManagerListener.
 */
package com.brarevio.sociality.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;

import com.brarevio.infoflow.widget.InfoUserView;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.group.GroupManagerListener;

public class GroupMemberListAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

    private GroupManagerListener mGroupSetManagerInterface;
    /**
     * Defaults to 0, the badge mode, until setType is called. Changing it takes effect only on
     * rows bound afterwards.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }
    public void setGroupSetManagerInterface(GroupManagerListener GroupSetManagerInterface) {
        mGroupSetManagerInterface = GroupSetManagerInterface;
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.group_member_item, parent, false);
        GroupMemberHolder holder = new GroupMemberHolder(view);
        return holder;
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        UserVo vo = getItem(position);
        GroupMemberHolder memberHolder = (GroupMemberHolder) holder;
        // An empty string is passed as the job when the member has no duties.
        String job = "";
        if (vo.getCorpDuties() != null && !vo.getCorpDuties().isEmpty()) {
            job = vo.getCorpDuties().get(0);
        }
        memberHolder.userView.bindUser(vo, job);
        // The badge needs both an identity other than 3 and type 0. In type 1 it is always hidden.
        boolean isManager = vo.getGroupIdentity() != 3 && type == 0;
        memberHolder.managerView.setVisibility(isManager ? View.VISIBLE : View.GONE);
        memberHolder.confirmView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // The listener field is read when clicked, so one set after binding is still used. The
        // position is fixed at bind time and stays current only until the row is rebound.
        memberHolder.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGroupSetManagerInterface!=null){
                    mGroupSetManagerInterface.setManager(position,1);
                }
            }
        });
    }

    /**
     * Finds the user view, badge and confirm button once per inflated row.
     */
    class GroupMemberHolder extends BaseHolder {
        InfoUserView userView;
        TextView managerView;
        TextView confirmView;

        GroupMemberHolder(View view) {
            super(view);
            userView = (InfoUserView) view.findViewById(IdRes.group_user);
            managerView = view.findViewById(IdRes.group_manager);
            confirmView = view.findViewById(IdRes.group_confirm);
        }
    }

}
