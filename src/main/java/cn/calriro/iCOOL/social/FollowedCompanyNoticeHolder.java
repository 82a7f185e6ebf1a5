/*
 * Notice row for company notices, built on notice_list_item. The avatar shows the company logo and
 * opens the company page, the name shows the company with an auth icon, and a tap on the row
 * reports the notice and then opens the related feed post. A long press shows the delete dialog.
 */
package cn.calriro.iCOOL.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.notice.NoticeVo;
import cn.lanlarex.company.activity.CompanyMainActivity;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import com.brarevio.sociality.feed.FeedDetailActivity;

public class FollowedCompanyNoticeHolder extends NoticeHolder {

    public FollowedCompanyNoticeHolder(ViewGroup parent) {
        super(createItemView(parent, R.layout.notice_list_item));
    }

    private void openCompanyPage(int id, int noticeId) {
        Intent intent = new Intent(context, CompanyMainActivity.class);
        intent.putExtra("noticeId", noticeId);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void loadAvatar(int position, final NoticeVo noticeVo) {
        // Layouts without an avatar skip both loading and the click binding.
        if (avatarImage == null) return;
        // The logo is requested at 55dp square, converted to pixels, with the company default logo
        // as both placeholder and error image.
        int size = DensityUtils.dp2px(context,55.0F);
        UWImageLoader.displayImageCompat(context,avatarImage, UWImageLoader.getResizedUrl(noticeVo.getLogo(),size, size),R.drawable.company_logo_default,R.drawable.company_logo_default);
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The notice's user id is passed as the company id.
                openCompanyPage(noticeVo.getUserId(), noticeVo.getId());
            }
        });
    }

    @Override
    protected void showUserName(int position, NoticeVo noticeVo) {
        if (userName == null) return;
        userName.setText(noticeVo.getCompanyName());
        // The icon is added only for authenticate status 3 and removed otherwise, because the
        // holder is reused across notices.
        if(noticeVo.getAuthenticateStatus()==3) {
            userName.addIcon(R.drawable.company_auth_icon, R.drawable.company_auth_icon);
        }else{
            userName.removeIcon(R.drawable.company_auth_icon);
        }
    }

    @Override
    protected void bindListeners(final int position, final NoticeVo noticeVo) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDeleteDialog(position, noticeVo);
                return true;
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyResult(position, noticeVo);

                // The context must be an Activity, or the cast below throws. The result comes back
                // under request code 2050.
                Intent intent = new Intent(context, FeedDetailActivity.class);
                intent.putExtra("id",noticeVo.getPostId());
                ((Activity)context).startActivityForResult(intent, 2050);
            }
        });
    }
}
