/*
 * Fragment whose first-creation hook does nothing and adds no content.
 */
package cn.calriro.iCOOL.ui.home;

import cn.lanlarex.businessbase.base.BaseFragment;

public class SquareFragment extends BaseFragment {


    @Override
    public void onFirstCreate() {

    }
}
