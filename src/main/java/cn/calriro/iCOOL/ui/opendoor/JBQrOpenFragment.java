/*
 * Shows the QR door-opening screen from QrOpenFragment with its own layout, and adds a back button
 * that closes the hosting activity.
 */
package cn.calriro.iCOOL.ui.opendoor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.calriro.iCOOL.R;
import cn.lanlarex.opendoor.QrOpenFragment;

public class JBQrOpenFragment extends QrOpenFragment {

    ImageView backButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, getLayoutRes(R.layout.jb_fragment_qr_open));
        return view;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // The button is looked up only after the base layout setup. Clicks on any other view go to
        // the parent's handler.
        backButton = (ImageView) getView().findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_back){
            getActivity().finish();
        }else{
            super.onClick(v);
        }
    }
}
