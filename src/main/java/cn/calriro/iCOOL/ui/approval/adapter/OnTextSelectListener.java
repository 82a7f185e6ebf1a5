/*
 * Callback for a chosen option, giving only its text value.
 */
package cn.calriro.iCOOL.ui.approval.adapter;

public interface OnTextSelectListener {
    void onSelect(String value);
}
