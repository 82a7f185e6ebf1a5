/*
 * Conversation list fragment that, whenever it reports itself visible while the user is logged
 * out, starts a login flow and switches chatManager to position 0, then moves it to position 2
 * when the login result listener is called.
 */
package cn.calriro.iCOOL.social;

import cn.lanlarex.businessbase.base.LoginResultListener;

import com.brarevio.sociality.chat.ConversationListStaticFragment;

public class CosChatListFragment extends ConversationListStaticFragment {
    PositionListener chatManager;


    @Override
    public boolean getUserVisibleHint() {
        boolean res = super.getUserVisibleHint();
        if (!res) return res;
        if (!getParentActivity().checkLogin()) {
            getParentActivity().checkLogin(new LoginResultListener() {
                @Override
                public void loginResultListener() {
                     chatManager.onPositionSelected(2);
                }
            });
            chatManager.onPositionSelected(0);
        }
        return res;
    }
}
