/*
 * Splits groups into two sections and lays them out as rows. The order is a "mine" title, the
 * groups with flag 1, a create row, then a recommended title and the remaining groups. setData and
 * addData copy items into mData and pass them to depareData, which sorts them into mMyGroups or
 * mReGroups and notifies. getContentItemCount, getItemViewType and getItem each derive row
 * positions from the two list sizes, so they must stay consistent. For example, with 2 mine and 3
 * recommended there are 8 rows: 0 title, 1–2 mine, 3 create, 4 title, 5–7 recommended.
 */
package com.brarevio.sociality.group.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.www.recyclerview.BaseHolder;

import com.brarevio.sociality.BR;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.viewMode.GroupListViewModel;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends LoadListFragment.BaseListAdapter<GroupVo> {
    public static final int TYPE_GROUP = 100;
    public static final int TYPE_CREATE = 101;
    public static final int TYPE_TITLE_MINE = 110;
    public static final int TYPE_TITLE_RECO = 111;
    /**
     * The two section lists hold the groups that getItem and getItemViewType map rows onto. They
     * are filled only by depareData.
     */
    private List<GroupVo> mMyGroups = new ArrayList<>();
    private List<GroupVo> mReGroups = new ArrayList<>();
    private final GroupListViewModel mGroupListViewModel;

    public GroupListAdapter(GroupListViewModel viewModel) {
        this.mGroupListViewModel = viewModel;
    }

    /**
     * The null checks cover setMyGroups being given null.
     */
    public boolean isEmpty() {
        return (mMyGroups == null || mMyGroups.isEmpty()) && (mReGroups == null || mReGroups.isEmpty());
    }

    public int getMyGroupSize() {
        return mMyGroups == null ? 0 : mMyGroups.size();
    }

    public int getReGroupSize() {
        return mReGroups == null ? 0 : mReGroups.size();
    }

    public List<GroupVo> getMyGroups() {
        return mMyGroups;
    }

    /**
     * Replaces the "mine" list by reference without touching mData or notifying.
     */
    public void setMyGroups(List<GroupVo> mMyGroups) {
        this.mMyGroups = mMyGroups;
    }

    @Override
    public void setData(List<GroupVo> mData) {
        // Passing the list already held returns early, so no re-sort or refresh happens.
        if (this.mData == mData) {
            return;
        }
        if (this.mData == null) {
            this.mData = new ArrayList<>();
        } else {
            this.mData.clear();
        }
        // The list is copied into the adapter's own list. A null argument leaves it empty.
        if (mData != null) {
            this.mData.addAll(mData);
        }
        // Both sections are rebuilt from scratch so earlier items are not duplicated.
        mMyGroups.clear();
        mReGroups.clear();
        depareData(mData);

    }

    @Override
    public void addData(List<GroupVo> list) {
        // A null or empty page returns before notifying.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (this.mData == null) {
            this.mData = new ArrayList<>();
        }
        mData.addAll(list);
        // Only the new items are sorted, appending to the existing sections.
        depareData(list);

    }

    /**
     * Flag 1 goes to mine and anything else goes to recommended. notifyDataSetChanged runs even
     * when the list is null or empty.
     */
    private void depareData(List<GroupVo> list) {
        if (list != null && list.size() > 0) {
            for (GroupVo vo : list) {
                if (vo.getFlag() == 1) {
                    mMyGroups.add(vo);
                } else {
                    mReGroups.add(vo);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        int count = getMyGroupSize() + getReGroupSize();
        // There are always two extra rows, the mine title and the create row. The recommended
        // title is added only when there are recommended groups, so with none the rows end at the
        // create row.
        return getReGroupSize() == 0 ? count + 2 : count + 3;
    }

    @Override
    public GroupVo getItem(int position) {
        // Skips the mine title. With 2 mine groups, position 5 becomes 4, then 4-2=2 for the mine
        // rows, then 2-2=0 for the create row and recommended title, giving mReGroups[0].
        position -= 1;
        if (position < getMyGroupSize()) {
            return mMyGroups.get(position);
        }
        position -= getMyGroupSize();
        position -= 2;
        return mReGroups.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A nonzero type from the base class is returned as is. Only type 0 is resolved into
        // section rows.
        int type = super.getItemViewType(position);
        if (type != 0) {
            return type;
        }
        // Walks the same layout as getItem. With 2 mine groups, index 3 reduces to 0 after the
        // mine rows, which is the create row, and index 4 becomes the recommended title.
        int index = position - mHeaderCount;
        if (index == 0) {
            return TYPE_TITLE_MINE;
        }
        index--;
        if (index < mMyGroups.size()) {
            return TYPE_GROUP;
        }
        index -= mMyGroups.size();
        if (index == 0) {
            return TYPE_CREATE;
        }
        index--;
        if (index == 0) {
            return TYPE_TITLE_RECO;
        }
        return TYPE_GROUP;
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type leaves the id at 0 when inflating.
        int resourceId = 0;
        switch (viewType) {
            case TYPE_GROUP:
                resourceId = LayoutRes2.item_group_list_one;
                break;
            case TYPE_TITLE_MINE:
            case TYPE_TITLE_RECO:
                resourceId = LayoutRes2.item_group_list_title;
                break;
            case TYPE_CREATE:
                resourceId = LayoutRes2.item_group_list_create;
                break;
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),resourceId, parent, false);
        return new GroupListHolder(binding);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        GroupListHolder groupListHolder = (GroupListHolder) holder;
        int viewType = getItemViewType(position);
        // Title rows get the section flag and a string id. Group rows get the group and the shared
        // view model. The create row gets only the view model.
        switch (viewType) {
            case TYPE_GROUP:
                groupListHolder.binding.setVariable(BR.group, getItem(position));
                groupListHolder.binding.setVariable(BR.viewModel, mGroupListViewModel);
                break;
            case TYPE_CREATE:
                groupListHolder.binding.setVariable(BR.viewModel, mGroupListViewModel);
                break;
            case TYPE_TITLE_MINE:
                groupListHolder.binding.setVariable(BR.isRecommend, false);
                groupListHolder.binding.setVariable(BR.title, StringResourceIds.group_list_my);
                break;
            case TYPE_TITLE_RECO:
                groupListHolder.binding.setVariable(BR.isRecommend, true);
                groupListHolder.binding.setVariable(BR.title, StringResourceIds.group_list_re);
                break;
        }
        // Applies the bound variables at once so the row is laid out with current values, not on
        // the next frame.
        groupListHolder.binding.executePendingBindings();
    }

    public class GroupListHolder extends BaseHolder {

        private ViewDataBinding binding;

        public GroupListHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            this.binding = viewDataBinding;
        }
    }


}
