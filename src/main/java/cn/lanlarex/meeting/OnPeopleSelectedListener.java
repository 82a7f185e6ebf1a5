/*
 * Callback that receives the name and phone text entered in AddPeopleDialog when confirm is
 * tapped.
 */
package cn.lanlarex.meeting;

public interface OnPeopleSelectedListener {
    void onSelected(String name, String phone);
}
