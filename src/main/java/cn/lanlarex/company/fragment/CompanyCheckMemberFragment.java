/*
 * Shows a paged list of UserVo records from CompanyApi.getApplyList for one company and lets the
 * user confirm or remove each entry. Tapping a row opens that user's profile through
 * JBInterceptor, and a long press offers a single ignore option. The adapter gets this fragment as
 * its ManagerCallback, so setManager and the dialog both end in addMemberByMass, which posts
 * addCompanyUser and drops the row once the request succeeds. A confirm sets RESULT_OK and passes
 * the user to the optional OnMemberPassedListener. Error code -3 from either request ends the
 * hosting activity with that value as its result, and setCompanyId has to run before the first
 * load.
 */
package cn.lanlarex.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.ManagerCallback;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.adapter.CompanyMemberListAdapter;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CompanyCheckMemberFragment extends LoadListFragment<UserVo> implements ManagerCallback {
    /**
     * Both values are sent as the flag of addCompanyUser; only CMD_CONFIRM sets RESULT_OK and
     * notifies the listener, and any other flag takes the ignore branch.
     */
    private static final int CMD_CONFIRM = 1;
    private static final int CMD_REMOVE = 2;
    // error code returned when the company is no longer available
    private static final int ERROR_COMPANY_INVALID = -3;

     /**
      * Sent with both the list request and each action request; it stays 0 until setCompanyId is
      * called.
      */
     private int companyId;
     /**
      * Optional; it is checked for null before use, so a confirm with no listener only updates the
      * list.
      */
     private OnMemberPassedListener mOnMemberPassed;

    /**
     * Gets a list holding just the one user who was confirmed.
     */
    public interface OnMemberPassedListener {
        void onMembersPassed(List<UserVo> members);
    }

    /**
     * The layout resource is kept in the arguments under "layout_item"; companyId is not set here
     * and must be given through setCompanyId.
     */
    public static CompanyCheckMemberFragment getInstance(@LayoutRes int layoutRes) {
        Bundle data = new Bundle();
        data.putInt("layout_item", layoutRes);
        CompanyCheckMemberFragment fragment = new CompanyCheckMemberFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void loadData(int currentPageNo) {
        // The boolean argument is true only for page 1.
        getParentActivity().http(getHttpObserver(currentPageNo), new TypeToken<UWResultList<List<UserVo>>>() {
        }.getType(), currentPageNo == 1, new BaseListHttpResponse<UWResultList<List<UserVo>>>() {
            @Override
            public void onResponse(UWResultList<List<UserVo>> data) {
                responseResult(data);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                super.onErrorr(error);
                // Clears the adapter's waiting flag after the base error handling, so a failed
                // page does not leave it set.
                getAdapter().isWaiting = false;

                // For -3 the activity finishes with resultCode -3, which lets the caller tell a
                // company that is no longer available apart from a normal close.
                if (error.getCode() == ERROR_COMPANY_INVALID) {
                    getActivity().setResult(ERROR_COMPANY_INVALID);
                    getActivity().finish();
                }
                return true;
            }
        });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        // Reuses the default empty view, swaps in the group_no_apply text and clears the image
        // background.
        View view = getDefaultNoDataView(inflater);
        TextView tv = (TextView) view.findViewById(IdRes.uw_no_data_text);
        tv.setText(StringRes2.group_no_apply);
        ImageView iv = (ImageView) view.findViewById(IdRes.uw_no_data_image);
        iv.setBackgroundDrawable(null);
        return view;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // This fragment is passed as the adapter's ManagerCallback.
        final CompanyMemberListAdapter adapter = new CompanyMemberListAdapter(getActivity(),
                 this, 1, getItemRes(LayoutIds.group_member_item1));
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // Looks up the tapped row's id and sends it as the "uid" extra to the route made
                // of the interceptor schema plus "profile".
                intent.putExtra("uid",((CompanyMemberListAdapter) getAdapter()).getItem(position).getId());
                JBInterceptor.getInstance().nativeImp(getContext(), JBInterceptor
                        .getInstance().getSchema() + "profile", intent);

            }

            @Override
            public boolean onItemLongClick(int position) {
                // Returning true consumes the long press.
                showRemove(position);
                return true;
            }
        });
        return adapter;
    }

    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        // Each page is requested for the current companyId.
        return CompanyApi.getInstance().getApplyList(currentPageNo, companyId);
    }

    private void showRemove(final int mPosition) {
        final UWDownDialog uwDownDialog = new UWDownDialog(getContext());

        // The dialog has one entry, so whichever item is clicked means remove.
        final String[] payString = {getString(StringRes2.group_ignore1)};

        uwDownDialog.setTitle(getString(StringRes2.group_apply_message));
        uwDownDialog.setStrs(payString);

        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                uwDownDialog.dismiss();

                addMemberByMass(mPosition, CMD_REMOVE);

            }
        });
        uwDownDialog.show();
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    @Override
    public void setManager(int position, int flag) {
        // Passes the flag through unchanged, so a confirm and an ignore share one request path.
        addMemberByMass(position, flag);
    }

    /**
     * The position has to be valid in the adapter's data when this is called, because the row is
     * read at once.
     */
    public void addMemberByMass(final int position, final int flag  ) {
        final CompanyMemberListAdapter adapter = (CompanyMemberListAdapter) getAdapter();
        // The applicant is taken from the row at request time. The same applicant is used again in
        // the response to pick the row to drop.
        final UserVo member = adapter.getItem(position);
        final int memberId = member.getId();
        getParentActivity().http(CompanyApi.getInstance().
                addCompanyUser( companyId, memberId,  flag), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object data) {
                if (flag == CMD_CONFIRM) {
                    getParentActivity().setResult(Activity.RESULT_OK);
                    ToastUtils.showToastResource(getActivity(), StringRes2.group_confirm1);
                    if (mOnMemberPassed != null) {
                        ArrayList<UserVo> addMember = new ArrayList<>();
                        // The applicant captured when the request was made.
                        addMember.add(member);
                        mOnMemberPassed.onMembersPassed(addMember);
                    }
                } else
                    ToastUtils.showToastResource(getActivity(), StringRes2.group_ignore);
                adapter.getData().remove(member);
                // Redraws the whole list after the row has gone.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                super.onErrorr(error);

                // Besides finishing with resultCode -3, this shows the server's message as a
                // toast.
                if (error.getCode() == ERROR_COMPANY_INVALID) {
                    getActivity().setResult(ERROR_COMPANY_INVALID);
                    getActivity().finish();
                    ToastUtils.showToast(getActivity(), error.getMessage());
                }
                return true;
            }
        });
    }

    public void setOnMemberPassed(OnMemberPassedListener onMemberPassed) {
        this.mOnMemberPassed = onMemberPassed;
    }
}
