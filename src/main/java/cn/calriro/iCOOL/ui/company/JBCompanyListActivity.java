/*
 * Reuses the library's company list screen and swaps in this app's own layout resource.
 */
package cn.calriro.iCOOL.ui.company;

import cn.calriro.iCOOL.R;
import cn.lanlarex.company.activity.CompanyListActivity;

public class JBCompanyListActivity extends CompanyListActivity {
    @Override
    protected int getLayoutResID() {
        return R.layout.jb_activity_company_list;
    }
}
