/*
 * Shows a company's members as a paged list, fetched through the parent activity's http helper for
 * the company held in userCompanyVo. setUserCompanyVo must be called before the first load,
 * because getHttpObserver and the long-press check both read that object. Tapping a row opens that
 * member's profile. An admin's long press on another member opens a bottom dialog whose one choice
 * sends flag 3, and success then drops the member from the adapter's list; addMember merges picked
 * users into the same list. Both changes set the host activity's result to RESULT_OK with the new
 * list size under "size", and error code -3 instead sets result -3 and finishes the activity.
 */
package cn.lanlarex.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.company.adapter.CompanyMemberListAdapter;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.ManagerCallback;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.models.UserCompanyVo;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CompanyMemberListFragment extends LoadListFragment<UserVo> implements ManagerCallback {

    private UserCompanyVo userCompanyVo;

    /**
     * The given row layout is stored in the arguments under "layout_item"; the fragment starts
     * without a company, so setUserCompanyVo is still needed.
     */
    public static CompanyMemberListFragment getInstance(@LayoutRes int layoutRes) {
        Bundle data = new Bundle();
        data.putInt("layout_item", layoutRes);
        CompanyMemberListFragment fragment = new CompanyMemberListFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void loadData(int currentPageNo) {
        // The third argument is true only for page 1, so later pages are requested with false.
        getParentActivity().http(getHttpObserver(currentPageNo), new TypeToken<UWResultList<List<UserVo>>>() {
                }.getType(), currentPageNo == 1,
                new BaseListHttpResponse<UWResultList<List<UserVo>>>() {
                    @Override
                    public void onResponse(UWResultList<List<UserVo>> response) {
                        responseResult(response);
                    }

                    @Override
                    public boolean onErrorr(ApiResult error) {
                        super.onErrorr(error);
                        getAdapter().isWaiting = false;
                        // Besides the base handling and clearing the adapter's isWaiting flag,
                        // code -3 hands -3 back as the activity result and closes the screen; true
                        // is returned for every error.
                        if (error.getCode() == -3) {
                            getActivity().setResult(-3);
                            getActivity().finish();
                        }
                        return true;
                    }
                });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        return getDefaultNoDataView(inflater);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        final CompanyMemberListAdapter adapter = new CompanyMemberListAdapter(getActivity(), this, 0, getItemRes(LayoutIds.group_member_item1));
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The tapped member's id travels as the "uid" extra, and the route is the
                // interceptor's schema followed by "profile".
                intent.putExtra("uid", ((CompanyMemberListAdapter) getAdapter()).getItem(position).getId());
                JBInterceptor.getInstance().nativeImp(getContext(), JBInterceptor.getInstance().getSchema() + "profile", intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Removal is offered only when the viewer's isAdmin is 1, and never for the row
                // equal to the current user returned by UserVo.get.
                if (userCompanyVo.getIsAdmin() == 1) {
                    if (position <= adapter.getItemCount()) {
                        if (!adapter.getItem(position).equals(UserVo.get(getActivity()))) {
                            showRemove(position);
                        }
                    }
                }
                // The long press is used up, so letting go does not also click the row (its profile).
                return true;
            }
        });
        return adapter;
    }

    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        return CompanyApi.getInstance().getCompanyUsers(currentPageNo, userCompanyVo.getCompany().getId());
    }

    /**
     * mPosition is captured when the dialog opens; the dialog holds a single entry, so its own
     * clicked index is ignored and any pick starts the removal.
     */
    private void showRemove(final int mPosition) {
        final UWDownDialog uwDownDialog = new UWDownDialog(getContext());
        CompanyMemberListAdapter adapter = (CompanyMemberListAdapter) getAdapter();
        String[] payString = new String[]{getString(StringRes2.remove_member1)};
        //底部弹出框
        uwDownDialog.setTitle(getString(StringRes2.company_remove_message, adapter.getItem(mPosition).getRealname()));
        uwDownDialog.setStrs(payString);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                uwDownDialog.dismiss();
                updateCompanyUser(mPosition);
            }
        });
        uwDownDialog.show();
    }

    /**
     * Sends flag 3 for this member. The list and member are captured now, and the callback later
     * removes that same member from the adapter's backing list.
     */
    public void updateCompanyUser(final int position) {
        final CompanyMemberListAdapter adapter = (CompanyMemberListAdapter) getAdapter();
        final List<UserVo> list = adapter.getData();
        // Looking the member up here, before the request, means the later remove works by equality
        // rather than by the position.
        final UserVo member = list.get(position);
        final int acceptUserId = member.getId();
        getParentActivity().http(CompanyApi.getInstance().updateCompanyUser(userCompanyVo.getCompany().getId(), acceptUserId, 3), Object.class, new INewHttpResponse() {

            @Override
            public void onResponse(Object response) {
                ToastUtils.showToastResource(getParentActivity(), StringRes2.remove_member);
                list.remove(member);
                Intent intent = new Intent();
                // The size is taken after the removal, so a list of 5 members reports 4.
                intent.putExtra("size", list.size());
                getParentActivity().setResult(Activity.RESULT_OK, intent);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                super.onErrorr(error);
                if (error.getCode() == -3) {
                    getActivity().setResult(-3);
                    getActivity().finish();
                }
                // checkError still runs after a -3 has already finished the activity.
                getParentActivity().checkError(error);
                return true;
            }
        });
    }

    public void setUserCompanyVo(UserCompanyVo userCompanyVo) {
        this.userCompanyVo = userCompanyVo;
    }

    @Override
    public void setManager(int prostion, int flag) {

    }

    /**
     * contains relies on UserVo equality to skip duplicates: a list of A, B merged with B, C
     * becomes A, B, C and reports size 3.
     */
    public void addMember(ArrayList<UserVo> addMember) {
        CompanyMemberListAdapter adapter = (CompanyMemberListAdapter) getAdapter();
        List<UserVo> list = adapter.getData();
        for (UserVo userVo : addMember) {
            if (!list.contains(userVo)) {
                list.add(userVo);
            }
        }
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("size", list.size());
        getParentActivity().setResult(Activity.RESULT_OK, intent);
    }
}
