/*
 * Lets a reserve fragment report its reserve object, picker index and confirm state to the host.
 */
package cn.lanlarex.meeting.detail;

import cn.lanlarex.meeting.beans.MeetingRoomReserveVo;

public interface RoomReserveCallback {
    void onReserveVoUpdated(MeetingRoomReserveVo reserveVo);

    void onIndexChanged(int index);

    void onConfirmChanged(boolean isConfirm);
}
