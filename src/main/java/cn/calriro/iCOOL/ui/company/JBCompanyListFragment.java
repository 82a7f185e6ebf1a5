/*
 * Makes the company list create this app's own item fragments, each carrying its company record in
 * its arguments.
 */
package cn.calriro.iCOOL.ui.company;

import android.os.Bundle;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.company.fragment.CompanyListFragment;
import cn.lanlarex.company.fragment.CompanyListItemFragment;

public class JBCompanyListFragment extends CompanyListFragment {

    @Override
    protected CompanyListItemFragment createItemFragment(CompanyVo vo) {
        Bundle bundle = new Bundle();
        // This key must match the one the item fragment reads back in its click handler.
        bundle.putParcelable("CompanyVo", vo);
        JBCompanyListItemFragment fragment = new JBCompanyListItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
