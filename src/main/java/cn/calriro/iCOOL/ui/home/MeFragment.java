/*
 * Declares a fragment whose first-create hook, onFirstCreate, does no work.
 */
package cn.calriro.iCOOL.ui.home;

import cn.lanlarex.businessbase.base.BaseFragment;

public class MeFragment extends BaseFragment{
    @Override
    public void onFirstCreate() {

    }
}
