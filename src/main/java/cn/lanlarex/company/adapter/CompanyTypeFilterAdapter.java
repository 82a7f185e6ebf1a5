/*
 * Supplies tag views to a flow layout, one per category, and keeps a shared selection list in step
 * with taps. Each tap adds or removes the category in selectList and reports the whole list to the
 * SelectListener. It then calls notifyDataSetChanged so every tag redraws its selected state.
 */
package cn.lanlarex.company.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.activity.CompanyTypeActivity;
import cn.lanlarex.company.models.ChildCompayCategoryBean;
import cn.lanlarex.flowlayout.UWFlowLayout;

import java.util.List;

public class CompanyTypeFilterAdapter extends UWFlowLayout.FlowAdapter {
    private Context context;
    private CompanyTypeActivity.SelectListener selectListener;
    List<ChildCompayCategoryBean> filterItems;
    /**
     * Held by reference and changed in place, so the caller's list reflects every tap; membership
     * is decided by the beans' equals.
     */
    public List<ChildCompayCategoryBean> selectList;


    public CompanyTypeFilterAdapter(List<ChildCompayCategoryBean> selectList, List<ChildCompayCategoryBean> filterItemVos, Context context, CompanyTypeActivity.SelectListener onChange) {
        this.selectList = selectList;
        this.filterItems = filterItemVos;
        this.context = context;
        this.selectListener=onChange;
    }

    @Override
    public int getCount() {
        // A null filterItems counts as no tags.
        return filterItems != null ? filterItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view is reused, and only a missing one is inflated.
        if (view == null) {
            view = View.inflate(this.context, LayoutIds.find_people_fifter_item, null);
        }
        final TextView textView = ((TextView) view.findViewById(IdRes.textView));
        ChildCompayCategoryBean skuListVo = filterItems.get(position);
        textView.setText(skuListVo.getCategoryName());
        // The selected look is recomputed from selectList on every call, so a reused view shows
        // the right state.
        textView.setSelected(isSelected(position));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with selectList empty, a tap on position 2 adds that bean, and a
                // second tap removes it again.
                if (isSelected(position)) {
                    selectList.remove(filterItems.get(position));
                } else {
                    selectList.add(filterItems.get(position));
                }
                selectListener.onSelectChanged(position, selectList);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    private boolean isSelected(int position) {
        return selectList.contains(filterItems.get(position));
    }
}
