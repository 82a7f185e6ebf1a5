/*
 * Lets a group's members be listed, searched and promoted to or demoted from manager, with the
 * loading done by a nested list fragment. The activity reads the group id and two flags from its
 * intent and builds the fragment with the id and the manager flag. It then forwards every
 * search-box edit to the fragment, which restarts loading through either the plain member query or
 * the filtered query. Confirming a row's dialog sends a status update and reloads the list. A
 * result code of -3 from a child screen or from any request finishes this screen with the same
 * code, passing it upward.
 */
package com.brarevio.sociality.group.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.SocialityDrawables;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.group.GroupManagerListener;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.adapter.GroupSetManagerAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;

/**
 * Holds only the search box and the header button; list state lives in the nested fragment, which
 * initLayout must create before initListeners wires callbacks that call into it.
 */
public class GroupSetManagerActivity extends BaseActivity {

    private LinearLayout headRightLayout;
    private TextView headRightText;
    private EditText searchEditText;
    private Button searchDeleteButton;
    /**
     * Stays 0 when the extra is absent; it is passed both to the fragment and to the add-manager
     * screen.
     */
    private int groupId;
    private GroupSetManagerFragment managerFragment;
    /**
     * onCreate always overwrites this initializer with the intent extra, which falls back to
     * false, so the add button stays hidden unless the caller passes true.
     */
    private boolean setManagerEnable = true;//默认为创建者可以设置添加管理员
    /**
     * Used only to decide whether the sent toast appears after a manager is added.
     */
    private boolean isOpenGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_group_set_member);

        groupId = getIntent().getIntExtra("groupId", 0);
        setManagerEnable = getIntent().getBooleanExtra("setManagerEnable", false);
        isOpenGroup = getIntent().getBooleanExtra("isOpenGroup", false);
        // The order matters: initLayout assigns managerFragment and the views, and the listeners
        // below dereference them.
        initLayout();
        initListeners();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        searchDeleteButton = (Button) findViewById(IdRes.et_search_delete);
        searchEditText = (EditText) findViewById(IdRes.et_search_name);
        headRightLayout = (LinearLayout) findViewById(IdRes.head_right_layout);
        headRightText = (TextView) findViewById(IdRes.head_right);
        headRightText.setText(getString(StringResourceIds.group_add_manager));
        // With the flag set, the admin title and the add button are shown; otherwise the button is
        // gone, so the add-manager flow cannot be started from this screen.
        if (setManagerEnable) {
            setHeadTitleStr(StringResourceIds.group_admin_label);
            headRightLayout.setVisibility(View.VISIBLE);
        } else {
            headRightLayout.setVisibility(View.GONE);
            setHeadTitleStr(StringResourceIds.group_manager);
        }


        // The keys "id" and "setManagerEnable" must match what the fragment reads in
        // onFirstCreate.
        Bundle bundle = new Bundle();
        bundle.putInt("id", groupId);
        bundle.putBoolean("setManagerEnable", setManagerEnable);
        managerFragment = new GroupSetManagerFragment();
        managerFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment already sits in the container, so only the fragment
        // held in managerFragment is shown there.
        transaction.replace(IdRes.fragment_content, managerFragment);
        transaction.commit();
    }

    private void initListeners() {
        // Only a hardware Enter key event is consumed; soft-keyboard actions return false and get
        // default handling, since searching happens on each text change instead.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘的动作键触发时 event 为 null
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while text is present.
                searchDeleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Every edit restarts the query, and deleting back to empty switches the fragment
                // to the unfiltered member list.
                managerFragment.setFilterString(s.toString());
            }
        });
        searchDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also runs afterTextChanged, which hides this button.
                searchEditText.setText("");
                managerFragment.setFilterString("");
            }
        });
        headRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the member picker in add-manager mode for this group; request code 1 is
                // what onActivityResult matches before refreshing.
                Intent intent = new Intent(GroupSetManagerActivity.this, GroupAddMemberActivity.class);
                intent.putExtra("searchAll", false);
                intent.putExtra("isCteate", false);
                intent.putExtra("isAddManager", true);
                intent.putExtra("groupId", groupId);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -3 is tested before the request code, so from any child screen it closes this one and
        // hands the same code to its caller.
        if (resultCode == -3) {
            setResult(-3);
            finish();
            return;
        }

        // Clearing the filter reloads the full member list so the new manager shows up.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The sent toast is shown only for groups not flagged open.
            if (!isOpenGroup) {
                ToastUtils.showToastResource(this, StringResourceIds.group_add_member_sended);
            }
            managerFragment.setFilterString("");
        }

    }

    /**
     * Paged member list whose adapter calls setManager for a row's manager action; mFilterString
     * decides which query each page load uses.
     */
    public static class GroupSetManagerFragment extends LoadListFragment<UserVo> implements GroupManagerListener {

        private GroupSetManagerAdapter mAdapter;
        private int groupId;
        private String mFilterString;
        private boolean setManagerEnable = true;


        /**
         * Stores the filter and reloads through onRefresh; the activity calls this from the text
         * watcher, the clear button and after a manager is added.
         */
        public void setFilterString(String filterString) {
            mFilterString = filterString;
            onRefresh(null);
        }


        @Override
        public void onFirstCreate() {
            // Both arguments are read before super.onFirstCreate, so they are already set when the
            // base class continues its setup.
            groupId = getArguments().getInt("id");
            setManagerEnable = getArguments().getBoolean("setManagerEnable");
            super.onFirstCreate();
        }

        @Override
        protected void loadData(int currentPageNo) {

            Observable ovservable = getHttpObserver(currentPageNo);
            // A null observable becomes an empty result list, so loading still completes through
            // responseResult instead of leaving the page unanswered.
            if (null == ovservable) {
                UWResultList<List<UserVo>> memberUWResultList = new UWResultList<>();
                responseResult(memberUWResultList);
                return;
            }

            // The TypeToken carries the generic type UWResultList<List<UserVo>>, which a class
            // literal cannot express, so Gson can parse the page into users.
            getParentActivity().http(ovservable, new TypeToken<UWResultList<List<UserVo>>>() {
                    }.getType(), new INewHttpResponse<UWResultList<List<UserVo>>
                    >() {
                @Override
                public void onResponse(UWResultList<List<UserVo>> response) {
                    responseResult(response);
                }

                @Override
                public boolean onErrorr(ApiResult error) {
                    super.onErrorr(error);
                    // Error code -3 closes the host activity with result -3, matching how the
                    // activity itself reacts to -3 from a child screen.
                    if (error.getCode() == -3) {
                        getActivity().setResult(-3);
                        getActivity().finish();
                    }
                    return true;
                }
            });

        }

        @Override
        protected View getNoDataView(LayoutInflater layoutInflater) {
            // Inflated with no parent; its text and image are set to the member-search empty
            // state.
            LinearLayout view = (LinearLayout) layoutInflater.inflate(LayoutRes2.view_list_no_data, null);
            view.setVisibility(View.VISIBLE);
            TextView textView = (TextView) view.findViewById(IdRes.uw_no_data_text);
            textView.setText(StringResourceIds.no_find_atuser2);
            ImageView imageView = (ImageView) view.findViewById(IdRes.uw_no_data_image);
            imageView.setBackgroundResource(SocialityDrawables.uw_hunt_no_data_image);
            return view;
        }

        @Override
        protected BaseListAdapter createAdapter() {
            // setManagerEnable must already hold the argument here; the adapter receives it along
            // with this fragment as its listener.
            mAdapter = new GroupSetManagerAdapter(setManagerEnable);
            mAdapter.setGroupSetManagerInterface(this);
            return mAdapter;
        }

        @Override
        protected Observable getHttpObserver(int currentPageNo) {
            // Example: with a null or empty filter, page 2 calls getGroupMembers(2, groupId); with
            // filter "li", it calls filterGroupUsers(groupId, 1, "li", 2), where the second
            // argument is always 1.
            if (TextUtils.isEmpty(mFilterString)) {
                return GroupRepository.getInstance().getGroupMembers(currentPageNo, groupId);
            }
            return GroupRepository.getInstance().filterGroupUsers(groupId, 1, mFilterString, currentPageNo);
        }


        @Override
        public void setManager(int prostion, int flag) {
            // flag uses the codes listed on updMemberByGroupMass.
            showSetManagerDialog(prostion, flag);
        }

        /**
         * position indexes the adapter's current data, so it refers to a different member once a
         * reload replaces the list.
         */
        private UserVo getItem(int position) {
            return mAdapter.getItem(position);
        }

        private void showSetManagerDialog(final int position, final int flag) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(StringResourceIds.prompt));
            // Flag 1 selects the set-manager message and any other flag the cancel-manager
            // message; both are formatted with the member's real name.
            builder.setMessage(getString(flag == 1 ? StringResourceIds.set_manager_message : StringResourceIds.set_cloes_manager_message, getItem(position).getRealname()));
            // The label is confirm for flag 1 and close otherwise; the member is looked up again
            // by position when the button is pressed.
            builder.setPositiveButton((flag == 1 ? StringResourceIds.confirm : StringResourceIds.close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    updMemberByGroupMass(getItem(position), flag);
                }
            });
            // The cancel button and a back or outside dismissal both re-bind the rows from
            // unchanged data.
            builder.setNegativeButton(StringResourceIds.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mAdapter.notifyDataSetChanged();
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mAdapter.notifyDataSetChanged();
                }
            }).create().show();
        }

        /**
         * 设置或取消管理员
         *
         * @param acceptUserId 选中的用户
         * @param flag         1:设为管理员 2:取消管理员 3:移除成员
         */
        private void updMemberByGroupMass(final UserVo acceptUserId, final int flag) {
            // The member's id and the flag go to the server; local identity changes only after a
            // success response.
            getParentActivity().http(GroupRepository.getInstance().updateMemberStatus(groupId, acceptUserId.getId(), flag), Object.class, new INewHttpResponse<Object>() {
                @Override
                public void onResponse(Object response) {
                    if (flag == 1) {
                        // Flag 1 sets identity 2 and flag 2 sets identity 3, and both mark the
                        // result RESULT_OK; flag 3 only shows a toast.
                        acceptUserId.setGroupIdentity(2);
                        getActivity().setResult(Activity.RESULT_OK);
                        ToastUtils.showToastResource(getActivity(), StringResourceIds.set_manager_success);
                    } else if (flag == 2) {
                        getActivity().setResult(Activity.RESULT_OK);
                        acceptUserId.setGroupIdentity(3);
                        ToastUtils.showToastResource(getActivity(), StringResourceIds.remove_manager_success);
                    } else if (flag == 3) {
                        ToastUtils.showToastResource(getActivity(), StringResourceIds.remove_member);
                    }
                    // Every success, flag 3 included, reloads the list from the server.
                    onRefresh(null);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onErrorr(ApiResult error) {
                    super.onErrorr(error);
                    if (error.getCode() == -3) {
                        getActivity().setResult(-3);
                        getActivity().finish();
                    }
                    // On failure the rows are re-bound from the unchanged data.
                    mAdapter.notifyDataSetChanged();
                    return true;
                }
            });


        }
    }




}
