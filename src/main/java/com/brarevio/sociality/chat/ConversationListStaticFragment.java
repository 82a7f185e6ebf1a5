/*
 * Fragment whose first-creation hook is left empty, adding nothing to BaseFragment.
 */
package com.brarevio.sociality.chat;

import cn.lanlarex.businessbase.base.BaseFragment;

public class ConversationListStaticFragment extends BaseFragment {
    @Override
    public void onFirstCreate() {
    }
}
