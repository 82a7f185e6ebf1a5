/*
 * When the framework asks whether this feed list is visible to the user and the parent activity
 * reports no login, it starts the login flow and moves the pager to position 0, then to position 2
 * once the login callback runs.
 */
package cn.calriro.iCOOL.social;

import cn.lanlarex.businessbase.base.LoginResultListener;

import com.brarevio.sociality.feed.FeedListFragment;

public class CsoFeedListFragment extends FeedListFragment {

    /**
     * This must be set before the fragment becomes visible while logged out, because the
     * visibility check calls it directly.
     */
    PositionListener pageSwitcher;

    public void setPageSwitcher(PositionListener pageSwitcher) {
        this.pageSwitcher = pageSwitcher;
    }

    @Override
    public boolean getUserVisibleHint() {
        boolean visibleHint = super.getUserVisibleHint();
        if (!visibleHint) {
            return visibleHint;
        }
        if (!getParentActivity().checkLogin()) {
            getParentActivity().checkLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                    pageSwitcher.onPositionSelected(2);
                }
            });
            pageSwitcher.onPositionSelected(0);
        }

        return visibleHint;
    }
}
