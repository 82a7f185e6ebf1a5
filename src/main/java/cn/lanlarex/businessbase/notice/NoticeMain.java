/*
 * Keeps one shared registry of notice handlers and uses it to build RecyclerView row holders:
 * dispatchHolder picks the first handler whose judgeType() equals the requested view type and has
 * it create the holder. Handlers must be added through registerDiffType before any dispatch can
 * find them.
 */
package cn.lanlarex.businessbase.notice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class NoticeMain {

    private static NoticeMain noticeMain = null;
    private ArrayList<NoticeAbstract> noticeTypes = new ArrayList<>();

    private NoticeMain() {
    }

    /**
     * Lazily creates the single instance, checking once outside and once inside the class lock.
     */
    public static NoticeMain getInstance() {
        if (noticeMain == null) {
            synchronized (NoticeMain.class) {
                if (noticeMain == null) {
                    noticeMain = new NoticeMain();
                }
            }
        }
        return noticeMain;
    }

    public RecyclerView.ViewHolder dispatchHolder(Context mContext, int viewType, ArrayList<NoticeVo> noticeVos, RecyclerView.Adapter adapter) {
        for (int i = 0; i < noticeTypes.size(); i++) {
            if (viewType == noticeTypes.get(i).judgeType()) {
               return noticeTypes.get(i).correspondingHolderCreate(mContext,noticeVos,adapter);
            }
        }
        // No handler matched the view type, which is also the result when none are registered.
        return null;
    }

    public void registerDiffType(NoticeAbstract noticeType) {
        noticeTypes.add(noticeType);
    }


}
