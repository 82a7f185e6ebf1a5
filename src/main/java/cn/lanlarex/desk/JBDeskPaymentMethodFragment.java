/*
 * Gives the desk payment panel its own layout, jb_fragment_payment_method, and binds the identity
 * and payment-method views inside it, leaving all behaviour to DeskPaymentMethodFragment.
 */
package cn.lanlarex.desk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.payment.PaymentIdentityView;
import cn.lanlarex.meetinganddesk.payment.PaymentMethodView;

public class JBDeskPaymentMethodFragment extends DeskPaymentMethodFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inherited identity and coupon handlers call methods on identityView and methodView,
        // so both fields must be set when the view is created.
        View view = initView(inflater, container, Layout2.jb_fragment_payment_method);
        identityView = (PaymentIdentityView) view.findViewById(ResourceIds2.view_payment_identity);
        methodView = (PaymentMethodView) view.findViewById(ResourceIds2.view_payment_method);
        return view;
    }
}
