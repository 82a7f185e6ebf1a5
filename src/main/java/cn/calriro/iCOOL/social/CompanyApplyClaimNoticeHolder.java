/*
 * Binds a list row for a notice about the result of a company claim review. The avatar shows the
 * company logo and opens the company's main page. Tapping the row first sends a mark-read request
 * and then shows one of three dialogs, chosen by messageType, none of which can be cancelled: 1
 * shows the approved validity period and links to the company auth info screen, 2 shows the audit
 * reason with a link back to the auth screen, and 4 shows the reason with only close actions. Any
 * other messageType just marks the notice read.
 */
package cn.calriro.iCOOL.social;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.utils.DateFormatUtil;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.notice.NoticeVo;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.activity.CompanyAuthActivity;
import cn.lanlarex.company.activity.CompanyAuthInfoActivity;
import cn.lanlarex.company.activity.CompanyMainActivity;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

/**
 * 企业认领审核结果的通知
 */

public class CompanyApplyClaimNoticeHolder extends NoticeHolder {
    /**
     * Uses the shared notice_list_item layout built by NoticeHolder.createItemView.
     */
    public CompanyApplyClaimNoticeHolder(ViewGroup parent) {
        super(NoticeHolder.createItemView(parent, R.layout.notice_list_item));
    }

    @Override
    protected void loadAvatar(int position,final NoticeVo noticeVo) {
        // When avatarImage is null, no logo is loaded and no click handler is bound.
        if (avatarImage == null) return;
        // 55dp is converted to pixels so that the logo URL requests an image at the displayed
        // size, for example about 165 px square on a screen with density 3.0.
        int avatarSize = DensityUtils.dip2px(context, 55.0F);
        // The same default company logo is passed for both fallback images.
        UWImageLoader.displayImageCompat(context, avatarImage
                , UWImageLoader.getResizedUrl(noticeVo.getLogo(), avatarSize, avatarSize)
                , R.drawable.company_logo_default, R.drawable.company_logo_default);
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The notice's postId is passed as the company id, and the notice id goes along with
              // it.
              openCompanyMain(noticeVo.getPostId(),noticeVo.getId());
            }
        });


    }

    /**
     * The id extra carries the company id and noticeId carries the notice id;
     * CompanyJoinNoticeHolder builds the same intent.
     */
    private void openCompanyMain(int id,int notice) {
            Intent intent = new Intent(context, CompanyMainActivity.class);
            intent.putExtra("noticeId",notice);
            intent.putExtra("id", id);
            context.startActivity(intent);


    }

    @Override
    protected void showUserName(int position,NoticeVo noticeVo) {
        if (userName == null) return;
        userName.setText(noticeVo.getUserName());
    }

    @Override
    protected void bindListeners(final int position, final NoticeVo noticeVo) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The read request is sent for every messageType and does not hold up the dialog;
                // notifyResult runs only after the server replies.
                markNoticeRead(position, noticeVo);
                // Types other than 1, 2 and 4 show no dialog.
                if (noticeVo.getMessageType() == 1) {//认领通过
                    // Start and end are long timestamps, which are formatted as slash dates for
                    // the validity message.
                    showClaimApprovedDialog(noticeVo.getAuthenticateStartTime(),noticeVo.getAuthenticateEndTime(),noticeVo.getPostId());

                }
                //认领不通过 - 认领信息错误
                else if (noticeVo.getMessageType() == 2) {
                  showApplyRejectDialog(noticeVo.getAuditReason(),noticeVo.getPostId());
                }

                //认领不通过
                else if (noticeVo.getMessageType() == 4) {

                    showClaimRejectDialog(noticeVo.getAuditReason());
                }

            }
        });
    }

    //标记消息为已读
    private void markNoticeRead(final int position, final NoticeVo noticeVo) {
        ((BaseActivity) context).http(CompanyApi.getInstance().markNoticeRead(noticeVo.getId()), Object.class, new INewHttpResponse<Object>() {
            // Only success is overridden, so a failed read request leaves the row unchanged and
            // falls back to the base error handling.
            @Override
            public void onResponse(Object infoVo) {
                notifyResult(position, noticeVo);
            }
        });
    }



    //认领通过 跳转去编辑租户信息
    private void showClaimApprovedDialog(long start, long end, final int id) {
        // Reuses the claim-reject layout and overwrites its tv title and sure button text to turn
        // it into a success dialog.
        View inflate = View.inflate(context, R.layout.activity_company_claim_reject, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(inflate);
        final AlertDialog dialogApplySuccess = builder.create();
        // Not cancelable, so the dialog closes only through the close icon or its action button;
        // the other two dialogs here work the same way.
        dialogApplySuccess.setCancelable(false);
        TextView tv = (TextView) inflate.findViewById(R.id.tv);
        tv.setText(context.getString(R.string.company_apply_success));
        TextView reason = (TextView) inflate.findViewById(R.id.reason);
        reason.setText(context.getString(R.string.company_apply_success_notice_time, DateFormatUtil.formatSlashDate(start), DateFormatUtil.formatSlashDate(end)));
        ImageView imageViewClose = (ImageView) inflate.findViewById(R.id.close);
        TextView sure = (TextView) inflate.findViewById(R.id.sure);
        sure.setText(context.getString(R.string.company_apply_success_notice));
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogApplySuccess.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id is the notice's post id, used here as the company id whose auth info is
                // opened.
                Intent intent = new Intent(context, CompanyAuthInfoActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
                dialogApplySuccess.dismiss();
            }
        });
        dialogApplySuccess.show();
    }

    /**
     * Shown for messageType 2; the again button returns the user to CompanyAuthActivity with the
     * same post id.
     */
    private void showApplyRejectDialog(String auditReason, final int id) {
        View inflate = View.inflate(context, R.layout.activity_company_apply_reject, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(inflate);
        final AlertDialog dialogApply = builder.create();
        dialogApply.setCancelable(false);
        TextView reason = (TextView) inflate.findViewById(R.id.reason);
        // The audit reason fills the company_reject_reason format string.
        reason.setText(context.getString(R.string.company_reject_reason, auditReason));
        ImageView imageViewClose = (ImageView) inflate.findViewById(R.id.close);
        TextView again = (TextView) inflate.findViewById(R.id.again);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogApply.dismiss();
            }
        });
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CompanyAuthActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
                dialogApply.dismiss();

            }
        });
        dialogApply.show();
    }

    /**
     * Shown for messageType 4; unlike the approved dialog, it keeps the layout's default title and
     * sure text, and both buttons only dismiss it.
     */
    private void showClaimRejectDialog(String auditReason) {
        View inflate = View.inflate(context, R.layout.activity_company_claim_reject, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(inflate);
        final AlertDialog dialogClaim = builder.create();
        dialogClaim.setCancelable(false);
        TextView reason = (TextView) inflate.findViewById(R.id.reason);
        reason.setText(context.getString(R.string.company_reject_reason, auditReason));
        ImageView imageViewClose = (ImageView) inflate.findViewById(R.id.close);
        TextView sure = (TextView) inflate.findViewById(R.id.sure);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogClaim.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogClaim.dismiss();
            }
        });
        dialogClaim.show();
    }
}
