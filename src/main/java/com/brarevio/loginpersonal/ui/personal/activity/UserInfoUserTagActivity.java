/*
 * Lets the user pick up to ten tags for a profile and save them. On create it lays out a flow of
 * tags and seeds the adapter's selected set from the "userTag" intent extra. It then requests the
 * tag list for edit type 2, copying the response into originalTags and also sending type 3 and 4
 * entries to the adapter's extraTags. Tapping a plain tag toggles it in selectedTags, while
 * tapping the add item opens the custom-tag screen with request code 1, whose result comes back
 * through onActivityResult. The header save button posts selected ids and extra tag names, then
 * finishes with RESULT_OK.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.adapter.UserTagAdapter;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import cn.lanlarex.flowlayout.UWFlowLayout;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.Map;

public class UserInfoUserTagActivity extends BaseActivity implements View.OnClickListener {

    UWFlowLayout        flowLayout;

    private UserTagAdapter tagAdapter;
    /**
     * Full tag list handed to the adapter; the delete dialog indexes into it by position, and
     * onActivityResult appends restored or new custom tags to it.
     */
    private ArrayList<UserTag> originalTags = new ArrayList<>();

    private View rightLayout;
    private TextView rightText;

    /**
     * Custom tags deleted here that have a positive id; they are passed to the custom-tag screen
     * as "removeCustom", and a tag restored from that screen is taken back out.
     */
    public ArrayList<UserTag> removedTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.user_info_user_tag_layout);
        flowLayout = (UWFlowLayout) findViewById(IdRes.uw_flow_layout);
        initLayout();

        http(UserManager.getInstance().getUserTags(String.valueOf(getEditType())),new TypeToken<ArrayList<UserTag>>() {
        }.getType() ,new INewHttpResponse<ArrayList<UserTag>>(){
            @Override
            public void onResponse(ArrayList<UserTag> response) {
                // A null response skips the copy but still refreshes the adapter.
                if (response != null) {
                    originalTags.clear();
                    originalTags.addAll(response);
                    for (UserTag userTag : response) {
                        // Types 3 and 4 go to extraTags as well as originalTags, so they count
                        // toward the ten-tag limit and are saved by name, not id.
                        if (userTag.getType() == 3 || userTag.getType()==4) {
                            tagAdapter.extraTags.add(userTag);
                        }
                    }

                }
                tagAdapter.notifyDataSetChanged();
            }
        });
    }

    @NonNull
    public int getEditType() {
        // Fixed at 2 here; isSkillEdit compares against 2, and the tag request sends this value as
        // a string.
        return 2;
    }

    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringResources.prompt));
        builder.setMessage(getString(StringResources.user_info_delete_custom));
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    // position must be a valid index into originalTags; the tag is fetched before
                    // removal so the same object can also be dropped from extraTags.
                    UserTag userTag = originalTags.get(position);
                    // Only tags with positive ids are recorded; tags made here get negative ids in
                    // onActivityResult and are just discarded.
                    if (userTag.getId() > 0 ) {
                        removedTags.add(userTag);
                    }
                    tagAdapter.extraTags.remove(userTag);
                    originalTags.remove(position);
                    tagAdapter.notifyDataSetChanged();
                    updateSaveButton();
                    dialog.dismiss();
                } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                    dialog.dismiss();
                }
            }
        };
        builder.setPositiveButton(getString(StringResources.delete), onClick);
        builder.setNegativeButton(getString(StringResources.cancel), onClick);
        builder.show();
    }


    @Override
    public void initLayout() {
        super.initLayout();
        // Tags preselected by the caller; they are copied into selectedTags, then the extra's list
        // is cleared.
        ArrayList<UserTag> temp = getIntent().getParcelableArrayListExtra("userTag");
        tagAdapter = new UserTagAdapter(this, originalTags);
        if (temp != null){
            tagAdapter.selectedTags.addAll(temp);
            temp.clear();
        }
        // Must follow adapter creation, because initHeader calls updateSaveButton, which reads
        // tagAdapter.
        initHeader();
        flowLayout.setGravity(Gravity.LEFT);
        flowLayout.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new UWFlowLayout.FlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // View type 0 is a selectable tag and type 2 the add-custom item; any other type
                // does nothing.
                if (tagAdapter.getViewType(view) == 0) {
                    if (tagAdapter.selectedTags.indexOf(tagAdapter.userTags.get(position)) >= 0) {
                        tagAdapter.selectedTags.remove(tagAdapter.userTags.get(position));
                    } else {
                        // Selected plus extra tags must stay under ten: with 6 selected and 3
                        // extra a tag can be added, with 6 and 4 the limit toast shows instead.
                        if (tagAdapter.selectedTags.size() + tagAdapter.extraTags.size() < 10) {
                            tagAdapter.selectedTags.add(tagAdapter.userTags.get(position));
                        } else {
                            showLimitToast();
                        }
                    }
                    tagAdapter.notifyDataSetChanged();
                    updateSaveButton();
                } else if (tagAdapter.getViewType(view) == 2) {
                    if (tagAdapter.selectedTags.size() + tagAdapter.extraTags.size() < 10) {
                        Intent intent = new Intent();
                        // With edit type 2 this sends "4"; "3" is sent only when isSkillEdit is
                        // false.
                        intent.putExtra("tagType", isSkillEdit() ? String.valueOf(4) : String.valueOf(3));
                        intent.putExtra("mUserTags", originalTags);
                        intent.putExtra("customUserTags", tagAdapter.extraTags);
                        intent.putExtra("removeCustom", removedTags);
                        // Request code 1 is the one onActivityResult checks.
                        JBInterceptor.getInstance().nativeImp(UserInfoUserTagActivity.this,
                                JBInterceptor.getInstance().getSchema() + "UserTagCustom",
                                intent,
                                1);
                    } else {
                        showLimitToast();
                    }
                }
            }
        });

        // Clicks on custom tags go to the delete dialog with their position.
        UserTagAdapter.UserTagCustomCallback iUserTagCustom = new UserTagAdapter.UserTagCustomCallback() {
            @Override
            public void onCustomTagClick(int position) {
                showDeleteDialog(position);
            }
        };

        tagAdapter.setCustomListener(iUserTagCustom);
    }



    private boolean isSkillEdit() {
        return getEditType() == 2;
    }

    public void showLimitToast() {
        ToastUtils.showToastResource(this, StringResources.user_info_skill_text_3);
    }


    private void initHeader() {
        rightLayout = findViewById(IdRes.head_right_layout);
        rightText = (TextView)findViewById(IdRes.head_right);
        rightText.setText(getString(StringResources.save));
        rightLayout.setOnClickListener(this);
        updateSaveButton();
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == IdRes.head_right_layout) {
            Map<String, String> paramsBuilder = HttpParamsBuilder.defaultParams();
            // Each selected tag becomes an indexed form key, e.g. two tags give skillTags[0].id
            // and skillTags[1].id.
            for (int i = 0; i < tagAdapter.selectedTags.size(); i++) {
                paramsBuilder.put(skillTagKey(i), String.valueOf(tagAdapter.selectedTags.get(i).getId()));
            }
            // Extra tags are posted by name under selfSkillTags or selfInterestTags, indexed the
            // same way.
            if (isSkillEdit()) {
                for (int i = 0; i < tagAdapter.extraTags.size(); i++) {
                    paramsBuilder.put("selfSkillTags[" + i + "].tagName", String.valueOf(tagAdapter.extraTags.get(i).getTagName()));
                }
            } else {
                for (int i = 0; i < tagAdapter.extraTags.size(); i++) {
                    paramsBuilder.put("selfInterestTags[" + i + "].tagName", String.valueOf(tagAdapter.extraTags.get(i).getTagName()));
                }
            }
            //editTagType:值为2表示编辑技能，值为1表示编辑兴趣
            paramsBuilder.put("editTagType", isSkillEdit()?"2":"1");
            // Follows editTagType: "2" for skill edits, "1" otherwise.
            paramsBuilder.put("editSystemTagType", !isSkillEdit()?"1":"2");

            // Only a response callback is given; on it the activity returns RESULT_OK to its
            // caller and closes.
            http(UserManager.getInstance().postUserInfo(paramsBuilder),Object.class,new INewHttpResponse(){
                @Override
                public void onResponse(Object response) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    @NonNull
    public String skillTagKey(int i) {
        return "skillTags[" + i + "].id";
    }

    /**
     * Save stays disabled while both the selected and extra tag lists are empty.
     */
    private void updateSaveButton() {
        if (tagAdapter.selectedTags.size() > 0 || tagAdapter.extraTags.size() > 0) {
            rightLayout.setEnabled(true);
            rightText.setEnabled(true);
        } else {
            rightLayout.setEnabled(false);
            rightText.setEnabled(false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for request code 1 are handled; a null intent is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            UserTag userTag = new UserTag();
            // A "removeCustom" tag means a deleted tag was restored, so it is re-added and no
            // longer counts as removed.
            UserTag removeTag = data.getParcelableExtra("removeCustom");
            if (removeTag != null){
                userTag = removeTag;
                removedTags.remove(removeTag);
            } else {
                String customName = data.getStringExtra("customName");
                userTag.setTagName(customName);
                userTag.setCustom(1);
                // New custom tags get a negative id from the adapter's tag count, e.g. 5 tags
                // gives -6, which keeps them out of removedTags if deleted later.
                userTag.setId(-(tagAdapter.userTags.size()+1));
            }

            // Both branches add the tag to originalTags and extraTags, so it shows and counts
            // toward the limit.
            originalTags.add(userTag);
            tagAdapter.extraTags.add(userTag);
            tagAdapter.notifyDataSetChanged();
            updateSaveButton();
        }

    }
}
