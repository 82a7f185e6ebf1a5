/*
 * Lazily created singleton that maps a notice type code to the matching NoticeHolder subclass.
 * Codes 2 to 6, 9 and 100 have dedicated holders, and any other code gets DefaultNoticeHolder.
 */
package cn.calriro.iCOOL.social;

import android.view.ViewGroup;

public class NoticeHolderFactory {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static NoticeHolderFactory instance = null;

    private NoticeHolderFactory() {
    }

    public static NoticeHolderFactory getInstance() {
        if (instance == null) {
            synchronized (NoticeHolderFactory.class) {
                if (instance == null) {
                    instance = new NoticeHolderFactory();
                }
            }
        }
        return instance;
    }

    /**
     * The holder inflates its own row from parent, so the caller only supplies the type code
     * returned by the adapter.
     */
    public NoticeHolder createHolder(ViewGroup parent, int noticeType) {
        switch (noticeType) {
            case 2:
                return new GroupNoticeHolder(parent);
            case 3:
                return new CompanyApplyClaimNoticeHolder(parent);
            case 4:
                return new CompanyJoinNoticeHolder(parent);
            case 5: //关注通知
                return new FollowNoticeHolder(parent);
            case 6: //关注动态消息通知
                return new FollowedCompanyNoticeHolder(parent);
            case 9:
                return new SubjectNoticeHolder(parent);
            case 100:
                return new UXJNoticeHolder(parent);
            default:
                return new DefaultNoticeHolder(parent);
        }
    }
}
