/*
 * Shows one group's details and lets the current user act on them by role: name, cover,
 * description, admin count, member or fan count, and buttons to dismiss or leave the group. The
 * group arrives as a parcelable extra, and initLayout renders it; onClick either opens child
 * screens under request codes 1, 5, 6 and 7 or shows confirmation dialogs that call the
 * repository. Child results patch the local group or re-fetch it, redraw, and call
 * notifyGroupChanged so the caller receives a type 4 result. Cover changes run through
 * uploadHandler: a picked-file message starts uploadImage, and an upload-success message saves the
 * filename on the group. An error code or result code of -3 lowers the local role to 2 and
 * redraws.
 */
package com.brarevio.sociality.group.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.req.UploadReq;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.models.GroupVo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import java.io.File;

public class GroupInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null when the caller passed no "groupVo" extra, in which case initLayout stops after setting
     * the title; refreshGroup replaces the whole object.
     */
    private GroupVo group;

    TextView groupNameView;
    LinearLayout groupNameLayout;
    UWImageView groupCoversImage;
    LinearLayout groupCoversLayout;
    TextView groupDescView;
    LinearLayout groupDescLayout;
    TextView groupAdminView;
    LinearLayout groupAdminLayout;
    TextView groupMemberView;
    LinearLayout groupMemberLayout;
    UWImageView groupQrcodeImage;
    LinearLayout groupQrcodeLayout;
    LinearLayout groupFansLayout;
    TextView groupDismissView;
    TextView groupExitView;
    TextView groupFansView;
    TextView managerView;
    View bottomLineView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.group_info_layout);
        group = getIntent().getParcelableExtra("groupVo");
        initLayout();
    }

    @Override
    public void initLayout() {
        groupNameView = (TextView) findViewById(IdRes.group_name);
        groupNameLayout = (LinearLayout) findViewById(IdRes.group_name_layout);
        groupCoversImage = (UWImageView) findViewById(IdRes.group_covers_image);
        groupCoversLayout = (LinearLayout) findViewById(IdRes.group_covers_layout);
        groupDescView = (TextView) findViewById(IdRes.group_desc);
        groupDescLayout = (LinearLayout) findViewById(IdRes.group_desc_layout);
        groupAdminView = (TextView) findViewById(IdRes.group_admin);
        groupAdminLayout = (LinearLayout) findViewById(IdRes.group_admin_layout);
        groupMemberView = (TextView) findViewById(IdRes.group_member);
        groupMemberLayout = (LinearLayout) findViewById(IdRes.group_member_layout);
        groupQrcodeImage = (UWImageView) findViewById(IdRes.group_qrcode_right);
        groupQrcodeLayout = (LinearLayout) findViewById(IdRes.group_qrcode_layout);
        groupDismissView = (TextView) findViewById(IdRes.group_dismiss);
        groupExitView = (TextView) findViewById(IdRes.group_exit);
        groupFansLayout = (LinearLayout) findViewById(IdRes.group_fans_layout);
        groupFansView = (TextView) findViewById(IdRes.group_fans);
        bottomLineView = findViewById(IdRes.line_bottom);
        managerView = (TextView)findViewById(IdRes.tv_manager);

        setHeadTitleStr(StringResourceIds.group_info);
        if(group == null){
            return;
        }
        // group type 2 with visibility 3: members are shown as fans
        if(group.getGroupType() == 2 && group.getIsVisible() == 3){
            groupMemberLayout.setVisibility(View.GONE);
            // The group_control block appears only for role 1, while the label above it switches
            // between two strings on the same test.
            findViewById(IdRes.group_control).setVisibility(group.getIsManager() == 1?View.VISIBLE:View.GONE);
            managerView.setText(getString(group.getIsManager() == 1?StringResourceIds.group_admin_label:StringResourceIds.group_manager));
            groupNameView.setText(group.getGroupName());
            groupDescView.setText(TextUtils.isEmpty(group.getGroupSummary())?getString(StringResourceIds.group_desc_edit):group.getGroupSummary());
            groupFansView.setText(String.valueOf(group.getMemberCount()));
            // Both requested dimensions are derived from 25dp, so the server-resized image matches
            // the small cover thumbnail in the row.
            UWImageLoader.displayRoundedImageCompat(this,
                    groupCoversImage,
                    UWImageLoader.getResizedUrl(group.getGroupImage(), DensityUtils.dp2px(this,25.0F),DensityUtils.dp2px(this,25.0F)),
                    0,0,8);
            groupAdminView.setText(String.valueOf(group.getMassCount()));
            groupCoversLayout.setVisibility(group.getIsManager() == 1?View.VISIBLE:View.GONE);
            groupDescLayout.setVisibility(group.getIsManager() == 1?View.VISIBLE:View.GONE);
        }else{
            groupFansLayout.setVisibility(View.GONE);
            managerView.setText(getString(group.getIsManager() == 1?StringResourceIds.group_admin_label:StringResourceIds.group_manager));
            groupNameView.setText(group.getGroupName());
            groupDescView.setText(TextUtils.isEmpty(group.getGroupSummary())?getString(StringResourceIds.group_desc_edit):group.getGroupSummary());
            groupMemberView.setText(String.valueOf(group.getMemberCount()));
            UWImageLoader.displayRoundedImageCompat(this,
                    groupCoversImage,
                    UWImageLoader.getResizedUrl(group.getGroupImage(), DensityUtils.dp2px(this,25.0F),DensityUtils.dp2px(this,25.0F)),
                    0,0,8);
            groupAdminView.setText(String.valueOf(group.getMassCount()));
            // Leave is hidden for role 3 and for group type 1; for example, role 2 in a type 2
            // group sees it, while role 3 in any group does not.
            groupExitView.setVisibility(group.getIsManager() != 3 && group.getGroupType() != 1?View.VISIBLE:View.GONE);
            groupDismissView.setVisibility(group.getIsManager() == 1?View.VISIBLE:View.GONE);
            groupAdminLayout.setVisibility(group.getIsManager() == 1?View.VISIBLE:View.GONE);
            groupAdminView.setText(String.valueOf(group.getMassCount()));
            groupCoversLayout.setVisibility(group.getIsManager() == 1?View.VISIBLE:View.GONE);
            groupDescLayout.setVisibility(group.getIsManager() == 1?View.VISIBLE:View.GONE);
        }
        // Every row gets this activity as its click listener even when it is hidden, so onClick
        // repeats the role checks for the name and cover rows.
        int[] ids = new int[]{IdRes.group_name_layout,IdRes.group_covers_layout,
                IdRes.group_admin_layout, IdRes.group_member_layout,
                IdRes.group_qrcode_layout, IdRes.group_dismiss, IdRes.group_exit,
                IdRes.group_desc_layout, IdRes.group_fans_layout};
        for (int id : ids) findViewById(id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Renaming is limited to role 1; the new name comes back under request code 1 and is
        // applied in onActivityResult.
        if(v.getId() == IdRes.group_name_layout){
            if(group.getIsManager() != 1){
                return;
            }
            Intent intent = new Intent(this, GroupNameEditActivity.class);
            intent.putExtra("groupVo",group);
            startActivityForResult(intent,1);
        } else if(v.getId() == IdRes.group_covers_layout) {
            if(group.getIsManager() != 1){
                return;
            }
            // The crop size is the full screen width by 0.785 of it; for example, a 1080px-wide
            // screen asks for 1080 by 847, since 847.8 is truncated by the int cast.
            SelectPhotoUtils.pickFromGallery(this, getString(StringResourceIds.set_group_bg), ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth() * 0.785));
        } else if(v.getId() == IdRes.group_admin_layout) {
            // The open-group flag repeats the same type 2 and visibility 3 test that initLayout
            // uses to choose its layout.
            Intent intent = new Intent(this, GroupSetManagerActivity.class);
            intent.putExtra("groupId",group.getId());
            intent.putExtra("setManagerEnable",group.getIsManager() == 1);
            intent.putExtra("isOpenGroup",group.getGroupType() == 2 && group.getIsVisible() == 3);
            startActivityForResult(intent,5);
        } else if(v.getId() == IdRes.group_member_layout) {
            // Role 1 gets the editable member list and every other role the read-only one; both
            // receive the whole GroupVo under the "groupId" key and report back under request code
            // 6.
            if(group.getIsManager() == 1) {
                Intent intent = new Intent(this, GroupMemberListActivity.class);
                intent.putExtra("groupId", group);
                startActivityForResult(intent, 6);
            }else{
                Intent intent = new Intent(this, GroupSingleMemberListActivity.class);
                intent.putExtra("groupId", group);
                intent.putExtra("title", getString(StringResourceIds.group_member_label));
                intent.putExtra("isFans", false);
                startActivityForResult(intent, 6);
            }
        } else if(v.getId() == IdRes.group_fans_layout) {
            Intent intent = new Intent(this, GroupSingleMemberListActivity.class);
            intent.putExtra("groupId", group);
            intent.putExtra("title", getString(StringResourceIds.group_fans_label));
            intent.putExtra("isFans", true);
            startActivityForResult(intent, 6);
        } else if(v.getId() == IdRes.group_qrcode_layout) {

        } else if(v.getId() == IdRes.group_dismiss){
            // The button is disabled before the dialog opens to block repeated taps; each cancel
            // path of the dialog and each request callback enables it again.
            groupDismissView.setEnabled(false);
            showDismissDialog();
        } else if(v.getId() == IdRes.group_exit){
            groupExitView.setEnabled(false);
            // A user who is both the only member and the only admin dismisses the group instead of
            // leaving it. A role 1 user who is the only admin of a larger group, for example with
            // 5 members and 1 admin, only gets a notice, and everyone else gets the normal exit
            // dialog.
            if(group.getMemberCount() == 1 && group.getMassCount() == 1) {
                showDismissDialog();
            } else if(group.getMassCount() == 1 && group.getIsManager() == 1) {
                showLastManagerExitDialog();
            } else {
                showExitDialog();
            }
        } else if(v.getId() == IdRes.group_desc_layout){
            Intent intent = new Intent(this,GroupDescActivity.class);
            intent.putExtra("group",group);
            startActivityForResult(intent,7);
        }
    }

    /**
     * Confirming calls dismissGroup without enabling the buttons again, so they stay disabled
     * until the request answers; the cancel button and a back-press or outside-tap cancel both
     * enable them again.
     */
    private void showDismissDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringResourceIds.group_dismiss_title));
        builder.setMessage(getString(StringResourceIds.group_dismiss_message));
        builder.setPositiveButton(StringResourceIds.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dismissGroup();
            }
        });
        AlertDialog.Builder alert =  builder.setNegativeButton(StringResourceIds.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                groupDismissView.setEnabled(true);
                groupExitView.setEnabled(true);
                dialog.dismiss();
            }
        });
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                groupExitView.setEnabled(true);
                groupDismissView.setEnabled(true);
            }
        });
        alert.create().show();
    }

    /**
     * Works like showDismissDialog, but confirming calls exitGroup.
     */
    private void showExitDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(StringResourceIds.group_exit_title));
        builder.setMessage(getString(StringResourceIds.group_exit_message));
        builder.setPositiveButton(StringResourceIds.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                exitGroup();
            }
        });
        AlertDialog.Builder alert =  builder.setNegativeButton(StringResourceIds.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                groupExitView.setEnabled(true);
                groupDismissView.setEnabled(true);
                dialog.dismiss();
            }
        });
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                groupDismissView.setEnabled(true);
                groupExitView.setEnabled(true);
            }
        });
        alert.create().show();
    }

    /**
     * Shows a one-item list whose only entry closes the sheet; no path here calls exitGroup, so
     * the last admin stays in the group.
     */
    private void showLastManagerExitDialog(){
        final UWDownDialog uwDownDialog = new UWDownDialog(this);
        String[] payString = { getString(StringResourceIds.confirm) };
        uwDownDialog.setTitle(getString(StringResourceIds.group_exit_title1));
        uwDownDialog.setStrs(payString);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing through the item click does not run the cancel listener below, so
                // the buttons are enabled again here.
                groupDismissView.setEnabled(true);
                groupExitView.setEnabled(true);
                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                groupDismissView.setEnabled(true);
                groupExitView.setEnabled(true);
            }
        });
        uwDownDialog.show();
    }

    /**
     * On success it shows a toast, returns result type 2 and finishes. On error it enables both
     * buttons again, lowers the role on code -3, and then passes the result on to the base error
     * handling.
     */
    private void dismissGroup(){
        http(GroupRepository.getInstance().deleteGroup(group.getId()), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String s) {
                groupDismissView.setEnabled(true);
                ToastUtils.showToastResource(GroupInfoActivity.this,StringResourceIds.group_dismiss_toast);
                Intent intent = new Intent();
                intent.putExtra("type",2);
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public boolean onErrorr(ApiResult apiResult) {
                groupDismissView.setEnabled(true);
                groupExitView.setEnabled(true);
                if(apiResult.getCode() == -3){
                    revokeManagerRole();
                }
                return super.onErrorr(apiResult);
            }
        });
    }

    /**
     * Setting the role to 2 and redrawing hides every row that initLayout shows only for role 1;
     * the null check covers a screen opened without a group.
     */
    private void revokeManagerRole(){
        if(group == null) return;
        group.setIsManager(2);
        initLayout();
    }

    /**
     * On success it returns result type 3 and finishes. On error the exit button is enabled again
     * and the result goes to checkError; true is returned instead of calling the base handler.
     */
    private void exitGroup(){
        http(GroupRepository.getInstance().quitGroup(group.getId()), String.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object o) {
                groupExitView.setEnabled(true);
                ToastUtils.showToastResource(GroupInfoActivity.this,StringResourceIds.group_exit_toast);
                Intent intent = new Intent();
                intent.putExtra("type",3);
                setResult(RESULT_OK,intent);
                finish();
            }
            @Override
            public boolean onErrorr(ApiResult apiResult) {
                groupExitView.setEnabled(true);
                checkError(apiResult);
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A -3 result from any child screen lowers the role first and skips all other handling,
        // including the photo result.
        if(resultCode == -3){
            revokeManagerRole();
            return;
        }
        // Every result is offered to SelectPhotoUtils along with uploadHandler before the request
        // codes of this class are checked.
        SelectPhotoUtils.onActivityResult(requestCode, resultCode, data, GroupInfoActivity.this, uploadHandler);
        if(requestCode == 1 && resultCode == RESULT_OK){
            if(data == null) return;
            // The new name is patched onto the local copy instead of re-fetched, then redrawn and
            // reported to the caller.
            group.setGroupName(data.getStringExtra("name"));
            notifyGroupChanged();
            initLayout();
        } else if(requestCode == 5 && resultCode == RESULT_OK) {
            // Admin changes re-fetch the group without notifying the caller, while member changes
            // under code 6 do both.
            refreshGroup();
        } else if(requestCode == 6 && resultCode == RESULT_OK){
            refreshGroup();
            notifyGroupChanged();
        } else if(requestCode == 7 && resultCode == RESULT_OK){
            // An empty description shows the placeholder text but is stored on the group as
            // returned.
            String desc = data.getStringExtra("desc");
            groupDescView.setText(TextUtils.isEmpty(desc)?getString(StringResourceIds.group_desc_edit):desc);
            group.setGroupSummary(desc);
            notifyGroupChanged();
        }
    }

    /**
     * Sets a type 4 result without finishing, so the caller sees it when the user leaves; a later
     * dismiss or exit result replaces it, because setResult keeps only the last call.
     */
    private void notifyGroupChanged(){
        Intent intent = new Intent();
        intent.putExtra("type",4);
        setResult(RESULT_OK,intent);
    }

    /**
     * State shared across the upload steps: message 534 sets it, uploadImage reads the file at
     * this path, and the success branch evicts and redisplays it.
     */
    public String imagePath;
    /**
     * Created during construction, so it runs its messages on the looper of the thread that builds
     * the activity.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UploadReq.UPLOAD_SUCCESS://云端保存成功
                    String filename = ((Bundle)msg.obj).getString("filename");
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    // Evicting the file URI from both caches makes the redisplay below decode the
                    // new file instead of a cached bitmap stored under the same path.
                    imagePipeline.evictFromMemoryCache(Uri.parse("file:///" + imagePath));
                    imagePipeline.evictFromDiskCache(Uri.parse("file:///" + imagePath));
                    // Only the uploaded filename is sent, as the cover; the other fields are
                    // passed as null.
                    http(GroupRepository.getInstance().updateGroupInfo(group.getId(),null,filename,null), Object.class, new INewHttpResponse() {
                        @Override
                        public void onResponse(Object o) {
                            notifyGroupChanged();
                            ToastUtils.showToastResource(GroupInfoActivity.this, StringResourceIds.upload_image_success);
                            UWImageLoader.loadImageCompat(GroupInfoActivity.this, groupCoversImage, "file:///" + imagePath);
                        }

                        @Override
                        public boolean onErrorr(ApiResult apiResult) {
                            super.onErrorr(apiResult);
                            // The base handler runs first; -3 then lowers the role, and true is
                            // returned either way.
                            if(apiResult.getCode() == -3){
                                revokeManagerRole();
                            }
                            return true;
                        }
                    });
                    break;
                // Also sent by uploadImage when its first request fails.
                case 527:
                    ToastUtils.showToastResource(GroupInfoActivity.this, StringResourceIds.upload_image_failed);
                    break;
                case 534:
                    // The message object carries the local file path, which must be stored before
                    // uploadImage reads it.
                    imagePath = (String) msg.obj;
                    uploadImage();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Uploads in two steps: the first request returns a string, which is passed with the file and
     * uploadHandler to the second upload call; that call's messages, including UPLOAD_SUCCESS with
     * a "filename" bundle, then arrive at uploadHandler.
     */
    private void uploadImage(){
        http(UploadReq.getInstance().upload(), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String s) {
                UploadReq.getInstance().upload(new File(imagePath), s, uploadHandler);
            }

            @Override
            public boolean onErrorr(ApiResult apiResult) {
                Message message = new Message();
                message.what = 527;
                uploadHandler.sendMessage(message);
                return true;
            }
        });
    }

    /**
     * Replaces the whole group with the server copy and redraws; errors are left to the default
     * handling of INewHttpResponse.
     */
    private void refreshGroup(){
        http(GroupRepository.getInstance().getGroupDetail(group.getId()), GroupVo.class, new INewHttpResponse<GroupVo>() {
            @Override
            public void onResponse(GroupVo groupVo) {
                group = groupVo;
                initLayout();
            }
        });
    }
}
