/*
 * Loads the approval list into its adapter and reports the outcome on the "refreshFinish"
 * LiveDataBus channel instead of returning it.
 */
package cn.calriro.iCOOL.ui.approval;

import cn.calriro.iCOOL.ui.approval.adapter.MyApprovalAdapter;
import cn.calriro.iCOOL.ui.approval.model.ApprovalOrderVo;
import cn.lanlarex.businessbase.LiveDataBus;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.ApiResult;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class MyApprovalViewModel {
    MyApprovalAdapter adapter=new MyApprovalAdapter();
    private final BaseActivity activity;

    public MyApprovalAdapter getAdapter() {
        return adapter;
    }

    public MyApprovalViewModel(BaseActivity activity) {
        this.activity = activity;
        loadApprovals();
    }

    public void loadApprovals() {
        // The TypeToken gives activity.http the target type ArrayList<ApprovalOrderVo> for the
        // String response.
        activity.http(ApprovalApi.getInstance().getApprovalStatus(), new TypeToken<ArrayList<ApprovalOrderVo>>() {
        }.getType(), new INewHttpResponse<ArrayList<ApprovalOrderVo>>() {
            @Override
            public void onResponse(ArrayList<ApprovalOrderVo> o) {
                adapter.setData(o);
                // Posts true when there is nothing to show, so a null or empty result brings up
                // the empty state.
                LiveDataBus.get().with("refreshFinish").postValue(o==null||o.isEmpty());
            }

            @Override
            public boolean onErrorr(ApiResult result) {
                // Posts false so the refresh ends without the empty-state view, then keeps the
                // base class's error handling and return value.
                LiveDataBus.get().with("refreshFinish").postValue(false);
                return super.onErrorr(result);
            }
        });
    }
}
