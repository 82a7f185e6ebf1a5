/*
 * Lists a company's members for granting or withdrawing manager rights, showing either the whole
 * company or, when a search string is set, the filtered matches. setUserCompanyVo takes the
 * company id and loads page 1 at once, while loadData does nothing as long as companyId is 0. The
 * adapter reports a row's manager action through setManager with a position and a flag, which
 * opens a confirmation dialog. Confirming sends that flag and, on success, changes the member's
 * accountAuth in place and redraws. Cancelling, dismissing or a failed request also redraws, so
 * rows show the data as stored.
 */
package cn.lanlarex.company.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.company.adapter.CompanyPermissionAdapter;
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

import java.util.List;

import rx.Observable;

public class CompanyPermissionListFragment extends LoadListFragment<UserVo> implements BaseRecyclerAdapter.OnRecyclerViewListener, ManagerCallback {


    /**
     * Zero means no company has been set yet, and loadData uses it as its guard.
     */
    private int companyId;
    private String search;
    private UserCompanyVo userCompanyVo;

    public static CompanyPermissionListFragment getInstance(@LayoutRes int layoutRes) {
        Bundle data = new Bundle();
        data.putInt("layout_item", layoutRes);
        CompanyPermissionListFragment fragment = new CompanyPermissionListFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void loadData(int currentPageNo) {
        if (companyId == 0) {
            return;
        }
        getParentActivity().http(getHttpObserver(currentPageNo), new TypeToken<UWResultList<List<UserVo>>>() {
                }.getType(), currentPageNo == 1,
                new BaseListHttpResponse<UWResultList<List<UserVo>>>() {
                    @Override
                    public void onResponse(UWResultList<List<UserVo>> response) {
                        responseResult(response);
                    }
                });
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        return View.inflate(getContext(), LayoutIds.view_no_serach, null);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        CompanyPermissionAdapter adapter = new CompanyPermissionAdapter(getItemRes());
        adapter.setOnRecyclerViewListener(this);
        adapter.setGroupSetManagerInterface(this);
        return adapter;
    }

    @Override
    protected Observable getHttpObserver(int currentPageNo) {
        // An empty or null search asks for the plain member list; otherwise filterUserInCompany
        // gets a one-element company array, the query, the page and a trailing 1.
        if (TextUtils.isEmpty(search)) {
            return CompanyApi.getInstance().getCompanyUsers(currentPageNo, companyId);
        } else {
            return CompanyApi.getInstance().filterUserInCompany(new int[]{companyId}, search, currentPageNo, 1);
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    /**
     * Setting the search does not reload; the next loadData call picks it up.
     */
    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public void setManager(int prostion, int flag) {
        showSetManagerDialog(prostion, flag);
    }

    private void showSetManagerDialog(final int prostion, final int flag) {
        // The member object is captured when the dialog opens, and a confirmed request later
        // updates that same object.
        final UserVo userVos = (UserVo) getAdapter().getItem(prostion);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(StringRes2.prompt));
        // Flag 4 chooses the grant message and the confirm button; any other flag chooses the
        // dismiss message and the close button.
        builder.setMessage(getString(flag == 4 ? StringRes2.company_permission_message : StringRes2.company_permission_dismess_message, ((UserVo) getAdapter().getItem(prostion)).getRealname()));
        builder.setPositiveButton(flag == 4 ? StringRes2.confirm : StringRes2.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                updateCompanyUser(userVos, flag);
            }
        });
        builder.setNegativeButton(StringRes2.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getAdapter().notifyDataSetChanged();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                getAdapter().notifyDataSetChanged();
            }
        }).create().show();
    }

    public void updateCompanyUser(final UserVo acceptUserId, final int flag) {
        getParentActivity().http(CompanyApi.getInstance().updateCompanyUser(companyId, acceptUserId.getId(), flag), Object.class, new INewHttpResponse() {

            @Override
            public void onResponse(Object response) {
                // On success, flag 4 sets accountAuth to 0 and flag 5 sets it to 1; any other flag
                // leaves it unchanged but still redraws.
                if (flag == 4) {
                    acceptUserId.setAccountAuth(0);
                } else if (flag == 5) {
                    acceptUserId.setAccountAuth(1);
                }
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                super.onErrorr(error);
                if (error.getCode() == -3) {
                    // This branch reads userCompanyVo, so it must have been set. The toast names
                    // the company when its name is non-empty and otherwise uses the generic text,
                    // before result -3 closes the screen.
                    if (!TextUtils.isEmpty(userCompanyVo.getCompany().getName()))
                        ToastUtils.showToast(getContext(), getString(StringRes2.company_no_permission, userCompanyVo.getCompany().getName()));
                    else
                        ToastUtils.showToastResource(getContext(), StringRes2.company_no_permission2);
                    getActivity().setResult(-3);
                    getActivity().finish();
                }
                // Redrawing on every error puts rows back to their stored accountAuth after a
                // failed change.
                getAdapter().notifyDataSetChanged();
                return true;
            }
        });
    }

    /**
     * A null object or company leaves companyId as it was, and loadData(1) then returns early if
     * the id is still 0.
     */
    public void setUserCompanyVo(UserCompanyVo userCompanyVo) {
        this.userCompanyVo = userCompanyVo;
        if (userCompanyVo != null && userCompanyVo.getCompany() != null)
            companyId = userCompanyVo.getCompany().getId();
        loadData(1);
    }
}
