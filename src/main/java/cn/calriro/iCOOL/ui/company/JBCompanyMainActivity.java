/*
 * The company main screen reached from a row tap; it adds nothing to the inherited behavior.
 */
package cn.calriro.iCOOL.ui.company;

import cn.lanlarex.company.activity.CompanyMainActivity;

public class JBCompanyMainActivity extends CompanyMainActivity {
}
