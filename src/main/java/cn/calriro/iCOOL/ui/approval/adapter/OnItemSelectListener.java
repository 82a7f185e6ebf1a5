/*
 * Callback for a chosen option, giving its text value and numeric id.
 */
package cn.calriro.iCOOL.ui.approval.adapter;

public interface OnItemSelectListener {
    void onSelect(String value, int id);
}
