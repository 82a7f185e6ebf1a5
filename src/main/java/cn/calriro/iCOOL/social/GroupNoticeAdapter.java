/*
 * RecyclerView adapter for the notice list. The list given to setData backs the rows. Each row's
 * view type is the notice's message channel, which NoticeHolderFactory turns into a holder. On
 * bind, each holder gets the shared click listener, its position and its notice. judgeNumNoRead
 * counts the unread notices and reports that count to the status listener.
 */
package cn.calriro.iCOOL.social;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.notice.NoticeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list: one NoticeHolder per notice, chosen by its message channel.
 */
public class GroupNoticeAdapter extends RecyclerView.Adapter<NoticeHolder> {

    public interface OnNoticeStatusChangedListener {
        void onUnreadCountChanged(int unreadCount);
    }

    private List<NoticeVo> data = new ArrayList<>();
    private OnNoticeStatusChangedListener statusListener;
    private NoticeHolder.NoticeActionListener noticeListener;

    public void setData(List<NoticeVo> list) {
        // Null becomes an empty list, so counting and the unread loop never meet null; the given
        // list itself is kept, so later changes to it show after the next refresh.
        data = list == null ? new ArrayList<NoticeVo>() : list;
        notifyDataSetChanged();
    }

    public List<NoticeVo> getData() {
        return data;
    }

    public int getContentItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnNoticeStatusChangedListener(OnNoticeStatusChangedListener listener) {
        statusListener = listener;
    }

    public void setOnNoticeClickListener(NoticeHolder.NoticeActionListener listener) {
        noticeListener = listener;
    }

    /** Counts the unread notices and tells the status listener. */
    public int judgeNumNoRead() {
        int count = 0;
        for (NoticeVo vo : data) {
            // An isRead of 0 means unread, and null entries are skipped: flags 0, 1, 0 give a
            // count of 2.
            if (vo != null && vo.getIsRead() == 0) count++;
        }
        if (statusListener != null) statusListener.onUnreadCountChanged(count);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getMessageChannel();
    }

    @Override
    public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return NoticeHolderFactory.getInstance().createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, int position) {
        holder.setListener(noticeListener);
        holder.bindData(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return getContentItemCount();
    }
}
