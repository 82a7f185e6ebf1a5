package cn.calriro.iCOOL.ui.lease.beans;

import cn.lanlarex.meetinganddesk.beans.OrderInfo;

/**
 * A paid activity-ticket order: the order fields plus the name of the ticket bought.
 */
public class OrderActivitesInfo extends OrderInfo {

    private String ticketName;

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }
}
