/*
 * Shows an approval form as a RecyclerView. Row 0 is a header with the item name, and each later
 * row is one ApprovalContentVo whose type picks the layout and view holder. setDetail loads the
 * content list and also builds a filtered list of entries that already have a value. setEditable
 * switches which list backs the rows, so editable mode shows every field and read-only mode shows
 * only filled ones. Row edits are written into the shared ApprovalContentVo objects through the
 * nested adapters' listeners, and getDetail hands those same objects back inside the detail.
 */
package cn.calriro.iCOOL.ui.approval.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.databinding.ApprovalContentBinding;
import cn.calriro.iCOOL.databinding.ApprovalProjectBinding;
import cn.calriro.iCOOL.databinding.ApprovalProjectBinding2;
import cn.calriro.iCOOL.databinding.ApprovalProjectInputBinding;
import cn.calriro.iCOOL.databinding.ApprovalProjectNameBinding;
import cn.calriro.iCOOL.ui.approval.model.ApprovalContentVo;
import cn.calriro.iCOOL.ui.approval.model.ApprovalDetailVo;
import cn.calriro.iCOOL.ui.approval.model.ApprovalItemVo;
import cn.lanlarex.businessbase.base.BaseViewHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class ApprovalAdapter extends BaseRecyclerAdapter {


    /**
     * Source of the header row's text; taken from the detail in setDetail.
     */
    ApprovalItemVo headerItem;
    /**
     * The detail given to setDetail; getDetail returns it with the contents list written back.
     */
    private ApprovalDetailVo detail;
    /**
     * Decides which list backs the rows and whether text fields take input. It also decides
     * whether choice fields (types 2 and 3) show as selectable lists or as read-only type 12/13
     * lists.
     */
    private boolean enabled = true;
    /**
     * Every content entry in the detail's order; while editable, row n maps to index n - 1.
     */
    private ArrayList<ApprovalContentVo> contents = new ArrayList<>();
    /**
     * Entries of contents whose value is not empty, built only in setDetail. It holds the same
     * objects as contents, so a value set through either list shows in both.
     */
    private ArrayList<ApprovalContentVo> nonEmptyContents = new ArrayList<>();

    /**
     * Types -1, 0 and 1 wrap their binding in a plain BaseViewHolder. Types 2, 3 and 4 share one
     * layout, but each gets a holder with its own nested adapter (single choice, multi choice,
     * images). Types 12 and 13 share the flow layout and holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding t = null;
        if (viewType == -1) {
            t = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.activity_create_approval_header, parent, false);
        } else if (viewType == 0) {
            t = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.activity_create_approval_item, parent, false);
        } else if (viewType == 1) {
            t = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.activity_create_approval_item2, parent, false);
        } else if (viewType == 4) {
            ApprovalProjectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.activity_create_approval_attach, parent, false);
            return new ImageViewHolder(binding);
        } else if (viewType == 2) {
            ApprovalProjectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.activity_create_approval_attach, parent, false);
            return new SingleViewHolder(binding);
        } else if (viewType == 3) {
            ApprovalProjectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.activity_create_approval_attach, parent, false);
            return new CheckViewHolder(binding);
        } else if (viewType == 12 || viewType == 13) {
            ApprovalContentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.activity_create_approval_flow, parent, false);
            return new FlowViewHolder(binding);
        }
        return new BaseViewHolder<>(t);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        int mType = getItemViewType(position);
        switch (mType) {
            case -1:
                ApprovalProjectNameBinding binding1 = (ApprovalProjectNameBinding) viewHolder.getBinding();
                if (headerItem != null) {
                    binding1.approvalProjectName.setText(headerItem.getItemName());
                }
                break;
            case 0:
                ApprovalProjectBinding2 binding = (ApprovalProjectBinding2) viewHolder.getBinding();
                binding.projectName.setEnabled(enabled);
                // Editable text is single-line with the input hint; read-only text may wrap over
                // several lines and uses the second hint.
                if (enabled) {
                    binding.projectName.setHint(binding.projectName.getContext().getString(R.string.approval_input_hint));
                    binding.projectName.setSingleLine(true);
                } else {
                    binding.projectName.setSingleLine(false);
                    binding.projectName.setHint(binding.projectName.getContext().getString(R.string.approval_input_hint2));
                }
                binding.setVariable(2, getContentAt(position));
                break;
            case 1:
                ApprovalProjectInputBinding inputBinding = (ApprovalProjectInputBinding) viewHolder.getBinding();
                inputBinding.approvalProjectName.setEnabled(enabled);
                if (enabled) {
                    inputBinding.approvalProjectName.setHint(inputBinding.approvalProjectName.getContext().getString(R.string.approval_input_hint));
                } else {
                    inputBinding.approvalProjectName.setHint(inputBinding.approvalProjectName.getContext().getString(R.string.approval_input_hint2));
                }
                inputBinding.setVariable(2, getContentAt(position));
                break;
            case 4: {
                ImageViewHolder holder1 = (ImageViewHolder) holder;
                holder1.setEnable(enabled);
                holder1.getBinding().setVariable(2, getContentAt(position));
                // position - 1 is this entry's index in the content list, e.g. row 3 gives index
                // 2. The image adapter stores it and sends it with its pick-image request.
                holder1.adapter.setImages(getContentAt(position).getValue(), position - 1);
                // Deleting an image writes the remaining paths, joined with commas, back as this
                // entry's value.
                holder1.adapter.setDeleteListener(new OnTextSelectListener() {
                    @Override
                    public void onSelect(String images) {
                        getContentAt(position).setValue(images);
                    }
                });
                // The divider under this row shows only when the next row is a text field (type 0
                // or 1). On the last row it is hidden.
                updateDivider(position, holder1.getBinding().divide2);
                break;
            }
            case 2: {
                SingleViewHolder holder1 = (SingleViewHolder) holder;
                holder1.getBinding().setVariable(2, getContentAt(position));
                // The selection is set before setData, because setData triggers the nested list's
                // refresh that draws the checked state.
                holder1.adapter.setSelectedValue(getContentAt(position).getValue());
                holder1.adapter.setData(getContentAt(position).getTextList());
                // A tap stores the tapped option as this entry's value, or an empty string when
                // the selected option is tapped again.
                holder1.adapter.setSelectListener(new OnItemSelectListener() {
                    @Override
                    public void onSelect(String t, int mposition) {
                        getContentAt(position).setValue(t);
                    }
                });
                updateDivider(position, holder1.getBinding().divide2);
                break;
            }
            case 3: {
                CheckViewHolder holder1 = (CheckViewHolder) holder;
                holder1.getBinding().setVariable(2, getContentAt(position));
                // Checked options come from this entry's comma-separated value; the setData call
                // after it redraws them.
                holder1.adapter.setSelectedValues(getContentAt(position));
                holder1.adapter.setData(getContentAt(position).getTextList());
                // The check adapter reports all selected options joined with commas, and that
                // string replaces this entry's value.
                holder1.adapter.setSelectListener(new OnItemSelectListener() {
                    @Override
                    public void onSelect(String t, int mPosition) {
                        getContentAt(position).setValue(t);
                    }
                });
                updateDivider(position, holder1.getBinding().divide2);
                break;
            }
            // Read-only choice rows list the entry's comma-separated value, one item per row.
            case 12:
            case 13:
                FlowViewHolder holder1 = (FlowViewHolder) holder;
                holder1.getBinding().setVariable(2, getContentAt(position));
                holder1.adapter.setValues(getContentAt(position).getValue());
                updateDivider(position, holder1.getBinding().divider2);
                break;
        }
        // Applies the bound variables now, so the row shows its data before it is laid out rather
        // than on a later frame.
        viewHolder.getBinding().executePendingBindings();
    }

    /**
     * Looks one row ahead. getContentAt returns null past the end, so the last row hides the
     * divider.
     */
    private void updateDivider(int position, View view) {
        ApprovalContentVo vo = getContentAt(position + 1);
        view.setVisibility(vo != null && (vo.getType() == 0 || vo.getType() == 1) ? View.VISIBLE : View.GONE);
    }

    /**
     * Row 0 is always the header. Example: with editing off, an entry of type 3 gives 13, so its
     * choices show as a flow list; types 0, 1 and 4 keep their own type in both modes.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return -1;
        } else {
            int type = getContentAt(position).getType();
            if (!enabled && (type == 2 || type == 3)) {
                return type + 10;
            }
            return getContentAt(position).getType();
        }
    }

    /**
     * Maps an adapter position to a list index (position 1 gives index 0) in the list the current
     * mode uses. It returns null when position - 1 is at or past that list's end, which
     * updateDivider relies on.
     */
    public ApprovalContentVo getContentAt(int position) {
        if (enabled) {
            if (contents.size() <= position - 1) {
                return null;
            } else {
                return contents.get(position - 1);
            }
        } else {
            if (nonEmptyContents.size() <= position - 1) {
                return null;
            }

            return nonEmptyContents.get(position - 1);
        }
    }

    /**
     * One extra row for the header. Example: with four entries, one of them filled, this gives 5
     * rows while editable and 2 when read-only.
     */
    @Override
    public int getItemCount() {
        return enabled ? contents.size() + 1 : nonEmptyContents.size() + 1;
    }

    /**
     * A null detail is ignored: both lists and the header keep their old contents and no refresh
     * happens. Otherwise both lists are rebuilt from the detail's content, or left empty when it
     * has none, and all rows are redrawn.
     */
    public void setDetail(ApprovalDetailVo detailVo) {
        detail = detailVo;
        if (detail != null) {
            headerItem = detail.getItem();
            contents.clear();
            nonEmptyContents.clear();
            if (detail.getContent() != null) {
                contents.addAll(detail.getContent());
                for (ApprovalContentVo contentVo : contents) {
                    if (!TextUtils.isEmpty(contentVo.getValue())) {
                        nonEmptyContents.add(contentVo);
                    }
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Puts the contents list, whose entries carry the values set by the rows, back into the detail
     * before returning it. Returns null until setDetail gets a non-null detail.
     */
    public ApprovalDetailVo getDetail() {
        if (detail == null) {
            return null;
        } else {
            detail.setContent(contents);
            return detail;
        }
    }

    /**
     * Changing the mode changes the row count, the list behind each position and the view types,
     * so the whole list is redrawn.
     */
    public void setEditable(boolean editable) {
        enabled = editable;
        notifyDataSetChanged();
    }

}
