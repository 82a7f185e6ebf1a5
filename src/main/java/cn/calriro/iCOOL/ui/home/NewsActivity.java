/*
 * Screen that sets its layout and title, then places one NewsFragment in the news_content
 * container when it is first created.
 */
package cn.calriro.iCOOL.ui.home;

import android.os.Bundle;

import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.base.BaseActivity;

/**
 * The news list screen (route newsList): hosts NewsFragment under a head bar.
 */
public class NewsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_layout);
        setHeadTitleStr(R.string.news_title);
        // After a recreation the fragment manager restores the existing fragment by itself, so
        // adding one here again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.news_content, new NewsFragment())
                    .commit();
        }
    }
}
