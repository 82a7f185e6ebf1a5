package cn.calriro.iCOOL.social;

import android.os.Bundle;

import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.base.BaseActivity;

/**
 * The message list screen (route group from a push, the service tab's notice icon): hosts
 * NoticeListFragment.
 */
public class GroupNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        setHeadTitleStr(R.string.group_message_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.group_notice_content, new NoticeListFragment())
                    .commit();
        }
    }
}
