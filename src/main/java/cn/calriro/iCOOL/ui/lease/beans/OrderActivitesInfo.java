package cn.calriro.iCOOL.ui.lease.beans;

import android.os.Parcel;

import cn.lanlarex.meetinganddesk.beans.OrderInfo;

/**
 * A paid activity-ticket order: the order fields plus the name of the ticket bought. Its own
 * CREATOR keeps the class (and the name) when it travels as an intent extra.
 */
public class OrderActivitesInfo extends OrderInfo {

    private String ticketName;

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public OrderActivitesInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.ticketName);
    }

    protected OrderActivitesInfo(Parcel in) {
        super(in);
        this.ticketName = in.readString();
    }

    public static final Creator<OrderActivitesInfo> CREATOR = new Creator<OrderActivitesInfo>() {
        @Override
        public OrderActivitesInfo createFromParcel(Parcel source) {
            return new OrderActivitesInfo(source);
        }

        @Override
        public OrderActivitesInfo[] newArray(int size) {
            return new OrderActivitesInfo[size];
        }
    };
}
