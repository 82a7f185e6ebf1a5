package cn.lanlarex.businessbase.notice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One kind of notice row: the view type it answers for and the holder it builds.
 * Registered with NoticeMain.registerDiffType.
 */
public abstract class NoticeAbstract {

    public abstract int judgeType();

    public abstract RecyclerView.ViewHolder correspondingHolderCreate(Context context, ArrayList<NoticeVo> noticeVos,
                                                                      RecyclerView.Adapter adapter);
}
