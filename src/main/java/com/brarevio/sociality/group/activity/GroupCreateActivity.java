/*
 * Collects a group name, a group type and a member list for group creation. GroupCreatePresenter
 * reads the name and the members back through this view's methods. Members arrive in another
 * screen's result under filterUser and are merged into the adapter's list so that none repeat; a
 * long press removes one after confirmation. The list view hides itself whenever the adapter has
 * no content items.
 */
package com.brarevio.sociality.group.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.EditTextUtils;

import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.group.adapter.GroupCreateAdapter;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.databinding.GroupCreateBinding;
import com.brarevio.sociality.viewMode.GroupCreatePresenter;

import java.util.ArrayList;
import java.util.List;

public class GroupCreateActivity extends BaseActivity implements BaseRecyclerAdapter.OnRecyclerViewListener, GroupCreatePresenter.GroupCreateView {

    private GroupCreatePresenter viewModel;
    private GroupCreateBinding binding;
    private GroupCreateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, LayoutRes2.activity_group_create);
        // The activity serves as both the context and the view for the presenter.
        viewModel = new GroupCreatePresenter(this, this);
        binding.setViewModel(viewModel);

        // initLayout creates the adapter, so it must run before anything calls getSelectedMembers.
        // setGroupType(1) then sets the starting type.
        initLayout();
        viewModel.setGroupType(1);
    }

    @Override
    public void initLayout() {
        adapter = new GroupCreateAdapter();
        adapter.setOnRecyclerViewListener(this);
        binding.groupCreateRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.groupCreateRv.setAdapter(adapter);
        binding.groupCreateRv.setNestedScrollingEnabled(false);
        // Names are capped at 20 characters. The watcher below enables completion only for
        // non-empty text and shows the current length through a formatted string.
        EditTextUtils.setMaxLength(binding.etGroupName, 20);
        binding.etGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    binding.groupCreateComplete.setEnabled(true);
                    binding.groupCreateSizeLimit.setText(getString(StringResourceIds.group_create_size_limit,
                            String.valueOf(s.length())));
                } else {
                    binding.groupCreateComplete.setEnabled(false);
                    binding.groupCreateSizeLimit.setText("");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and requestCode is not checked. The filterUser list is merged
        // with the members already shown, and the merged list replaces the adapter data.
        if (resultCode == RESULT_OK) {
            ArrayList<UserVo> tempList = data.getExtras().getParcelableArrayList("filterUser");
            adapter.setData(mergeUsers(tempList));
            adapter.notifyDataSetChanged();
            updateListVisibility();
        }
    }

    private void updateListVisibility() {
        // Hides the list when it has no content items, so an empty list takes no space.
        binding.groupCreateRv.setVisibility(adapter.getContentItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * merge duplicate people
     */
    private ArrayList<UserVo> mergeUsers(ArrayList<UserVo> tempList) {
        // Keeps the current members when nothing was picked. Otherwise current members come first and new picks
        // are appended unless contains finds them, so UserVo equality decides duplicates. Example:
        // current [A, B] and picked [B, C] give [A, B, C].
        if (tempList == null || tempList.isEmpty()) {
            tempList = new ArrayList<>();
        }
        ArrayList<UserVo> result = new ArrayList<>();
        if (getSelectedMembers() != null) {
            result.addAll(getSelectedMembers());
        }
        for (UserVo member : tempList) {
            if (result.contains(member)) { //skip members already in the list
                continue;
            }
            result.add(member);
        }
        return result;
    }

    @Override
    public void onItemClick(int i) {

    }

    @Override
    public boolean onItemLongClick(final int position) {
        // Asks before removing anything. position is the long-pressed row, and it is used only
        // when confirm is tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringResourceIds.prompt));
        builder.setMessage(getString(StringResourceIds.group_member_del));
        builder.setNegativeButton(getString(StringResourceIds.cancel), null);
        builder.setPositiveButton(getString(StringResourceIds.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes from the adapter's backing list, which is also what getSelectedMembers
                // returns.
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
                updateListVisibility();
            }
        });
        builder.show();
        // Consumes the long click.
        return true;
    }

    @Override
    public String getGroupName() {
        // Trimmed, so a name made only of spaces comes back empty.
        return binding.etGroupName.getText().toString().trim();
    }

    @Override
    public List<UserVo> getSelectedMembers() {
        return adapter.getData();
    }

    @Override
    public void showGroupType(int groupType) {
        // Type 1 marks the interest selector and labels the add button for members. Any other
        // value marks the public selector and labels it for managers.
        if (groupType == 1) {
            binding.groupCreatePublicSelector.setSelected(false);
            binding.groupCreateIntrestSelector.setSelected(true);
            binding.groupCreateAddMember.setText(StringResourceIds.group_create_add_member);
        } else {
            binding.groupCreatePublicSelector.setSelected(true);
            binding.groupCreateIntrestSelector.setSelected(false);
            binding.groupCreateAddMember.setText(StringResourceIds.group_create_add_manager);
        }
    }
}
