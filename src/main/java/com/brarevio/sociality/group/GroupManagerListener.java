/*
 * Single-method callback that receives a user id and a group id.
 */
package com.brarevio.sociality.group;

public interface GroupManagerListener {

    void setManager(int managerUserId, int groupId);
}
