package cn.lanlarex.lease.activity;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.lease.fragment.RentLongPayFragment;

/**
 * The hooks do nothing here, so a subclass only needs to override the ones it uses.
 */
public class LongRentBaseActivity extends BaseActivity  {

    public void onRentBaseReady(){

    }

    public void setPayFragment(RentLongPayFragment payFragment){

    }

    public void hideDialog(){

    }
}
