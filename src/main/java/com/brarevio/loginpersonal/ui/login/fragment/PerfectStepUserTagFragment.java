/*
 * Lets the user choose tags of one type on a profile-completion step and add or delete custom
 * tags, writing the results into the host PerfectInfoActivity's UserVo. Tags fetched through
 * UserManager fill userTags, which a UserTagAdapter shows in a flow layout. bindTagList points the
 * adapter's selectedTags at the user's tag list, while custom tags live in adapter.extraTags and
 * in the user's self tag list. onCreateView must find the views before initLayout uses them, and
 * initLayout must build the adapter before a tag response arrives. Custom tags are created on a
 * separate screen and come back through onActivityResult.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.activity.PerfectInfoActivity;
import com.brarevio.loginpersonal.ui.login.adapter.UserTagAdapter;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import cn.lanlarex.flowlayout.UWFlowLayout;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

public class PerfectStepUserTagFragment extends BaseFragment {

    UWFlowLayout flowLayout;
    RelativeLayout networkErrorLayout;
    LinearLayout loadLayout;
    public UserTagAdapter adapter;
    private UserVo userVo;
    /**
     * Tags shown by the adapter, passed to its constructor in initLayout; refilled on each
     * response and edited when custom tags are added or deleted.
     */
    private ArrayList<UserTag> userTags = new ArrayList<>();
    TextView tipView;
    /**
     * True while a retry started from the error layout is in flight, so further taps there are
     * ignored until onResponse resets it.
     */
    private boolean loading = false;
    /**
     * Custom tags with a positive id that the user deleted here; sent to the custom tag screen,
     * and taken off again if that screen returns one to restore.
     */
    public ArrayList<UserTag> removedTags = new ArrayList<>();


    /**
     * Builds the layout once the host activity exists, since initLayout casts getActivity() to
     * PerfectInfoActivity to read the user.
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLayout();
    }

    /**
     * Inflates through the inherited initView and looks up the views; initLayout and loadUserTags
     * depend on these fields being set here first.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, LayoutResources.perfect_step3_layout);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        flowLayout = (UWFlowLayout) view.findViewById(IdRes.perfect_step3_recycleView);
        networkErrorLayout = (RelativeLayout) view.findViewById(IdRes.perfect_network_error_layout);
        loadLayout = (LinearLayout) view.findViewById(IdRes.perfect_load_layout);
        tipView = (TextView) view.findViewById(IdRes.tv);
    }

    /**
     * Runs initLayout before loadUserTags so the adapter exists when the tag response is applied.
     */
    @Override
    public void onFirstCreate() {
        initLayout();
        loadUserTags();
    }

    private void loadUserTags() {
        loadLayout.setVisibility(View.VISIBLE);
        // Requests tags of the current type as a string, e.g. "2", and the TypeToken lets the
        // reply be parsed as an ArrayList of UserTag.
        getParentActivity().http(UserManager.getInstance().getUserTags(String.valueOf(getTagType())), new TypeToken<ArrayList<UserTag>>() {
                }.getType(),
                new INewHttpResponse<ArrayList<UserTag>>() {
                    @Override
                    public void onResponse(ArrayList<UserTag> userTags) {
                        loadLayout.setVisibility(View.GONE);
                        loading = false;
                        flowLayout.setVisibility(View.VISIBLE);
                        networkErrorLayout.setVisibility(View.GONE);
                        // Any exception while applying the response is printed and dropped,
                        // leaving the lists as far as they had been updated.
                        try {
                            if (userTags != null) {
                                PerfectStepUserTagFragment.this.userTags.clear();
                                // The user's self tag list for this type is emptied so it ends up
                                // holding only the custom tags from this response, re-added below
                                // through addUserTag.
                                if (userVo != null) {
                                    if (getTagType() == 2)
                                        userVo.getSelfSkillTags().clear();
                                    else
                                        userVo.getSelfInterestTags().clear();
                                }
                                for (UserTag userTag : userTags) {
                                    // Types 3 and 4 are the same values openCustomTagEditor sends
                                    // as tagType, so these tags are treated as custom and also put
                                    // in extraTags.
                                    if (userTag.getType() == 3 || userTag.getType() == 4) {
                                        adapter.extraTags.add(userTag);
                                        addUserTag(userTag);
                                    }
                                }
                                // Every fetched tag, custom or not, goes into the displayed list
                                // after the old entries were cleared above.
                                PerfectStepUserTagFragment.this.userTags.addAll(userTags);
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reached from both onActivityCreated and onFirstCreate; each call makes a new adapter over
     * the same userTags list and rewires the listeners.
     */
    @Override
    public void initLayout() {
        super.initLayout();
        tipView.setText(getTagType() == 2 ? StringResources.prefect_step4_pompetall : StringResources.prefect_step3_pompetall);
        // The host must be a PerfectInfoActivity, otherwise this cast throws ClassCastException.
        userVo = ((PerfectInfoActivity) getActivity()).user;
        adapter = new UserTagAdapter(getContext(), userTags);
        // Must follow adapter creation, because bindTagList returns early while adapter is null.
        bindTagList();
        flowLayout.setGravity(Gravity.LEFT);
        flowLayout.setItemExtra(1);
        flowLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new UWFlowLayout.FlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // View type 0 is an ordinary tag to toggle and type 2 opens the custom tag screen;
                // the Next button state is refreshed after every click.
                if (adapter.getViewType(view) == 0)
                    toggleTag(position);
                else if (adapter.getViewType(view) == 2)
                    openCustomTagEditor();
                ((PerfectInfoActivity) getActivity()).updateNextButton();
            }
        });

        UserTagAdapter.UserTagCustomCallback customTagCallback = new UserTagAdapter.UserTagCustomCallback() {
            @Override
            public void onCustomTagClick(int position) {
                confirmDeleteCustomTag(position);
            }
        };
        adapter.setCustomListener(customTagCallback);
        networkErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loading == false) {
                    loading = true;
                    loadUserTags();
                    networkErrorLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Points adapter.selectedTags at the user's skill list for type 2, or the interest list
     * otherwise, creating an empty list first if the user has none; does nothing until both userVo
     * and adapter are set.
     */
    private void bindTagList() {
        if (userVo == null) return;
        if (adapter == null) return;
        if (getTagType() == 2) {
            if (userVo.getSkillTags() == null) {
                userVo.setSkillTags(new ArrayList<UserTag>());
            }
            adapter.selectedTags = userVo.getSkillTags();
        } else {
            if (userVo.getInterestTags() == null) {
                userVo.setInterestTags(new ArrayList<UserTag>());
            }
            adapter.selectedTags = userVo.getInterestTags();
        }
    }

    private void openCustomTagEditor() {
        // Selected plus custom tags are capped at 10: with 6 selected and 4 custom the sum is 10,
        // so the tip shows and the screen does not open.
        if (adapter.selectedTags.size() + adapter.extraTags.size() < 10) {
            Intent intent = new Intent();
            // Skill type sends "4", any other type "3", the same values loadUserTags treats as
            // custom tags.
            intent.putExtra("tagType", isSkillType() ? String.valueOf(4) : String.valueOf(3));
            intent.putExtra("userTags", userTags);
            intent.putExtra("customUserTags", adapter.extraTags);
            intent.putExtra("removeCustom", removedTags);
            // Opens the UserTagCustom route with getRequestCode(); the result is handled in
            // onActivityResult.
            JBInterceptor.getInstance().nativeImp(getActivity(), JBInterceptor.getInstance().getSchema() + "UserTagCustom", intent, getRequestCode());
        } else {
            showTagLimitTip();
        }
    }

    /**
     * Removal of a selected tag is always allowed, while adding one needs selected plus custom
     * tags to stay under 10; indexOf and remove match through UserTag.equals.
     */
    private void toggleTag(int position) {
        int atViewPosition = adapter.selectedTags.indexOf(adapter.userTags.get(position));
        if (atViewPosition >= 0) {
            adapter.selectedTags.remove(adapter.userTags.get(position));
        } else {
            if (adapter.selectedTags.size() + adapter.extraTags.size() < 10) {
                adapter.selectedTags.add(adapter.userTags.get(position));
            } else {
                showTagLimitTip();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation, then deletes the custom tag at position in userTags from every list
     * it was added to; one listener serves both buttons.
     */
    private void confirmDeleteCustomTag(final int position) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(StringResources.prompt));
        builder.setMessage(getString(StringResources.user_info_delete_custom));
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    UserTag userTag = userTags.get(position);
                    // Tags added in onActivityResult get negative ids, so only tags with a
                    // positive id are kept in removedTags.
                    if (userTag.getId() > 0)
                        removedTags.add(userTag);
                    adapter.extraTags.remove(userTag);
                    removeUserTag(userTag);
                    // Removed by index last, after the object removals that used the tag read from
                    // this position.
                    userTags.remove(position);
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                    dialog.dismiss();
                }
            }
        };
        builder.setPositiveButton(getString(StringResources.delete), listener);
        builder.setNegativeButton(getString(StringResources.cancel), listener);
        builder.show();
    }

    /**
     * Type 1 uses the interest list; any other type, including the 2 returned by getTagType here,
     * uses the skill list.
     */
    private void removeUserTag(UserTag userTag) {
        if (getTagType() == 1)
            userVo.getSelfInterestTags().remove(userTag);
        else
            userVo.getSelfSkillTags().remove(userTag);
    }

    /**
     * Fixed at 2, which the rest of the class reads as the skill tag type; public and not final,
     * so a subclass can return another type.
     */
    @NonNull
    public int getTagType() {
        return 2;
    }

    public void showTagLimitTip() {
        ToastUtils.showToastResource(getParentActivity(), StringResources.user_info_interest_text_3);
    }

    private boolean isSkillType() {
        return getTagType() == 2;
    }

    /**
     * Only the low 16 bits of requestCode are compared: 0x10001 & 0xffff is 1, so that code still
     * matches the default request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((0xffff & requestCode) == getRequestCode() && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            UserTag userTag = new UserTag();
            // A returned removeCustom tag is restored: it is taken off removedTags and re-added
            // unchanged.
            UserTag removeTag = data.getParcelableExtra("removeCustom");
            if (removeTag != null) {
                userTag = removeTag;
                removedTags.remove(removeTag);
            } else {
                String customName = data.getStringExtra("customName");
                userTag.setTagName(customName);
                userTag.setCustom(1);
                // New custom tags get a negative id one past the list size, e.g. 5 tags give -6,
                // which confirmDeleteCustomTag uses to keep them out of removedTags.
                userTag.setId(-(adapter.userTags.size() + 1));
            }
            // Added to the same three lists that confirmDeleteCustomTag removes it from.
            userTags.add(userTag);
            adapter.extraTags.add(userTag);
            addUserTag(userTag);
            adapter.notifyDataSetChanged();
            EditTextUtils.hideSoftInput(tipView, getContext());
            ((PerfectInfoActivity) getActivity()).updateNextButton();
        }
    }

    /**
     * Mirror of removeUserTag: type 1 goes to the interest list, any other type to the skill list.
     */
    private void addUserTag(UserTag userTag) {
        if (getTagType() == 1)
            userVo.getSelfInterestTags().add(userTag);
        else
            userVo.getSelfSkillTags().add(userTag);
    }

    /**
     * Both openCustomTagEditor and onActivityResult call this, so the launched and matched codes
     * stay in step.
     */
    public int getRequestCode() {
        return 1;
    }

    /**
     * Replaces the user and relinks the adapter's selection; the relink is skipped until
     * initLayout has created the adapter.
     */
    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
        bindTagList();
    }
}
