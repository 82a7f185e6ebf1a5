/*
 * Feeds a flow layout with one cell per UserTag plus a trailing add cell, using three view types.
 * Type 0 is for tags whose type is 1 or 2, type 1 is for tags of any other type, and type 2 is the
 * add cell. getView dispatches on that type. Each view builder reuses a recycled view only when
 * its tag holds the matching holder class, and getViewType uses the same holder tag to classify
 * recycled views. Type-0 cells reflect membership in selectedTags and, like the add cell, report
 * clicks through the inherited itemClickListener. Type-1 cells always look selected and report
 * clicks to customListener.
 */
package com.brarevio.loginpersonal.ui.login.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserTag;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import cn.lanlarex.flowlayout.UWFlowLayout;

import java.util.ArrayList;

/**
 * 标签适配器
 */


public class UserTagAdapter extends UWFlowLayout.FlowAdapter {

    private LayoutInflater inflater;
    public UserTagCustomCallback customListener;
    /**
     * The constructor replaces this list with the caller's list by reference. Position indexes it
     * directly for every cell except the last.
     */
    public ArrayList<UserTag> userTags = new ArrayList<>();
    /**
     * Checked with indexOf, so membership depends on UserTag.equals. The adapter only reads this
     * list to decide highlighting.
     */
    public ArrayList<UserTag> selectedTags = new ArrayList<>();
    public ArrayList<UserTag> extraTags = new ArrayList<>();

    public UserTagAdapter(Context context, ArrayList<UserTag> userTags) {
        inflater = LayoutInflater.from(context);
        this.userTags = userTags;
    }

    public void setCustomListener(UserTagCustomCallback customListener) {
        this.customListener = customListener;
    }

    @Override
    public int getCount() {
        // One extra cell for the add button: three tags give a count of 4, and position 3 is the
        // add cell.
        return userTags.size() + 1;
    }

    @Override
    public UserTag getItem(int position) {
        // Valid only below userTags.size(), because the add cell's position has no backing tag.
        return userTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the end of userTags is the add cell.
        return userTags.size() <= position ? 2 : resolveViewType(position);
    }

    private int resolveViewType(int position) {
        UserTag tag = userTags.get(position);
        // Tag types 1 and 2 share the plain tag layout, and every other tag type gets the custom
        // item layout.
        return (tag.getType() == 2 || tag.getType() == 1) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getViewType(View view) {
        // Uses the same numbering as getItemViewType, judged from the holder stored in the view's
        // tag; -123 marks a view with no tag or an unrecognised one.
        if (view == null || view.getTag() == null)
            return -123;
        else if (view.getTag() instanceof UserTagHolder) {
            return 0;
        } else if (view.getTag() instanceof CustomItemHolder) {
            return 1;
        } else if (view.getTag() instanceof CustomAddHolder) {
            return 2;
        } else {
            return -123;
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0)
            convertView = getUserInfoTagView(convertView, position);
        else if (getItemViewType(position) == 1) {
            convertView = getCustomItemView(convertView, position);
        } else if (getItemViewType(position) == 2) {
            convertView = getCustomAddView(convertView, position);
        }
        return convertView;

    }

    private View getUserInfoTagView(View convertView, final int position) {
        UserTagHolder userInfoTagHolder;
        // A recycled view is reused only if it already carries a UserTagHolder. Otherwise a fresh
        // view is inflated and tagged, and getViewType depends on that tag.
        if (convertView != null && convertView.getTag() instanceof UserTagHolder) {
            userInfoTagHolder = (UserTagHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(LayoutResources.user_info_item, null);
            userInfoTagHolder = new UserTagHolder(convertView);
            convertView.setTag(userInfoTagHolder);
        }

        if (selectedTags.indexOf(userTags.get(position)) >= 0) {
            userInfoTagHolder.rootView.setSelected(true);
        } else {
            userInfoTagHolder.rootView.setSelected(false);
        }
        userInfoTagHolder.titleView.setText(userTags.get(position).getTagName());
        // The listener is replaced on every call because it captures position and the view may be
        // reused for another position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position, view);
            }
        });
        return convertView;
    }

    @NonNull
    private View getCustomAddView(View convertView, final int position) {
        // The add cell has no data to bind, so a matching recycled view is returned unchanged
        // apart from its new click listener.
        if (convertView == null || !(convertView.getTag() instanceof CustomAddHolder)) {
            convertView = inflater.inflate(LayoutResources.user_info_custom_add, null);
            CustomAddHolder customAddHolder = new CustomAddHolder(convertView);
            convertView.setTag(customAddHolder);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, v);
            }
        });
        return convertView;
    }

    @NonNull
    private View getCustomItemView(View convertView, final int position) {
        CustomItemHolder customItemHolder;
        if (convertView != null && convertView.getTag() instanceof CustomItemHolder) {
            customItemHolder = (CustomItemHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(LayoutResources.user_info_custom_item, null);
            customItemHolder = new CustomItemHolder(convertView);
            convertView.setTag(customItemHolder);
        }
        // Custom tags are always drawn selected, whatever selectedTags holds.
        customItemHolder.rootView.setSelected(true);
        customItemHolder.titleView.setText(userTags.get(position).getTagName());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCustomListener must have been called before a custom tag is clicked.
                customListener.onCustomTagClick(position);
            }
        });
        return convertView;
    }

    static class UserTagHolder {
        public TextView titleView;
        public View rootView;

        UserTagHolder(View view) {
            rootView = view.findViewById(IdRes.uw_root_layout);
            titleView = (TextView) view.findViewById(IdRes.title);
        }


    }

    static class CustomItemHolder {
        View rootView;
        TextView titleView;

        CustomItemHolder(View view) {
            rootView = view.findViewById(IdRes.uw_root_layout);
            titleView = (TextView) view.findViewById(IdRes.user_info_custom_title);
        }

    }

    static class CustomAddHolder {
        TextView addText;

        CustomAddHolder(View view) {
            addText = (TextView) view.findViewById(IdRes.user_info_custom_add_text);
        }
    }

    public interface UserTagCustomCallback {
        void onCustomTagClick(int position);
    }
}
