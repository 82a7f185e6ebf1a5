/*
 * Handles a tap on a company row by opening this app's company main screen for that company's id.
 */
package cn.calriro.iCOOL.ui.company;

import android.content.Intent;
import android.view.View;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.company.fragment.CompanyListItemFragment;

public class JBCompanyListItemFragment extends CompanyListItemFragment {
    @Override
    public void onClick(View v) {
        // Reads back the record that the list fragment stored under this key when it built this
        // item.
        CompanyVo data = getArguments().getParcelable("CompanyVo");
        Intent intent = new Intent(getActivity(), JBCompanyMainActivity.class);
        intent.putExtra("id", data.getId());
        getActivity().startActivity(intent);
    }
}
