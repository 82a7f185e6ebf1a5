/*
 * Binds a list row for a notice about joining a company, where noticeBtn shows the deal state.
 * messageType 1 is an invitation to the user, accepted through AcceptClickListener or ignored
 * through rejectInvite; messageType 2 is a join request, confirmed through ConfirmClickListener or
 * ignored through rejectJoinRequest. For both types, dealResult 1 means pending: the button is
 * enabled and a long press opens a delete-or-ignore menu. Results 2, 3 and 4 show a disabled
 * label, and any other value hides the button; these rows open a delete dialog on long press.
 * Replies call finishDeal with 2 after an accept or confirm, 3 after an ignore, and 4 after any
 * failure.
 */
package cn.calriro.iCOOL.social;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.notice.NoticeVo;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.activity.CompanyMainActivity;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import com.brarevio.loginpersonal.ui.personal.activity.ProfileActivity;

/**
 * 加入企业的通知
 */

public class CompanyJoinNoticeHolder extends NoticeHolder {
    /**
     * Action label set according to messageType and dealResult; every branch sets its visibility,
     * so a recycled row never keeps an earlier row's visibility.
     */
    TextView noticeBtn;

    public CompanyJoinNoticeHolder(ViewGroup parent) {
        super(NoticeHolder.createItemView(parent, R.layout.notice_list_item));
        // Looked up once per holder, so the layout must contain notice_btn.
        noticeBtn = (TextView) itemView.findViewById(R.id.notice_btn);
    }

    @Override
    protected void loadAvatar(int position, final NoticeVo noticeVo) {
        // Without a message user there is no avatar URL or profile id, so the default avatar is shown without a click action.
        if (avatarImage == null) return;
        if (noticeVo.getMessageUser() == null) {
            avatarImage.setImageResource(R.drawable.head_photo_default);
            avatarImage.setOnClickListener(null);
            return;
        }
        int avatarSize = DensityUtils.dip2px(context, 55.0F);
        UWImageLoader.displayImageCompat(context, avatarImage, UWImageLoader.getResizedUrl(noticeVo.getMessageUser().getHeadImageUrl(), avatarSize, avatarSize)
                , R.drawable.head_photo_default, R.drawable.head_photo_default);
        // The profile page receives the user id as a String, while the notice id stays an int.
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.putExtra("userId", String.valueOf(noticeVo.getMessageUser().getId()));
                intent.putExtra("noticeId", noticeVo.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds the same intent as CompanyApplyClaimNoticeHolder: the post id as id, plus the notice
     * id.
     */
    private void openCompanyMain(int id,int notice) {
        Intent intent = new Intent(context, CompanyMainActivity.class);
        intent.putExtra("noticeId",notice);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void bindListeners(final int position, final NoticeVo noticeVo) {
        // The default branch below replaces this handler with one that also calls notifyResult, so
        // for types 1 and 2 a tap only opens the company page.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转租户
                openCompanyMain(noticeVo.getPostId(), noticeVo.getId());
            }
        });
        //邀请加入公司
        int messageType = noticeVo.getMessageType();
        // Types 1 and 2 install their long-press handlers inside their helpers; other types get a
        // hidden button, delete on long press, and a click that calls notifyResult before opening
        // the company.
        switch (messageType) {
            case 1:
                //同意公司邀请(被邀请人)
                bindAcceptActions(position, noticeVo);
                break;
            case 2: //公司确认加入请求

                bindJoinDealButton(position, noticeVo);

                break;
            default:
                noticeBtn.setVisibility(View.GONE);
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDeleteDialog(position, noticeVo);
                        return true;
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        notifyResult(position, noticeVo);
                        openCompanyMain(noticeVo.getPostId(),noticeVo.getId());
                    }
                });
        }


    }


    /**
     * Company side of a join request: dealResult 1 is pending, 2 confirmed, 3 ignored and 4
     * failed, and ConfirmResponse and rejectJoinRequest call finishDeal with exactly those values.
     */
    private void bindJoinDealButton(final int position, final NoticeVo noticeVo) {
        //是否处理
        if (noticeVo.getDealResult() == 1) {
            //显示按钮
            noticeBtn.setVisibility(View.VISIBLE);
            noticeBtn.setText(R.string.group_confirm);
            //按钮可点击
            noticeBtn.setEnabled(true);
            // A new listener on each bind captures this row's notice and position for
            // ConfirmResponse.
            noticeBtn.setOnClickListener(new ConfirmClickListener(this, noticeVo, position));
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Flag 2 makes the menu's ignore entry call rejectJoinRequest.
                    showDealDialog(position, noticeVo, 2);
                    return true;
                }
            });
        } else if (noticeVo.getDealResult() == 2) {
            //显示按钮
            noticeBtn.setVisibility(View.VISIBLE);
            // group_confirm1 is also the text that ConfirmResponse shows as a toast on success.
            noticeBtn.setText(R.string.group_confirm1);
            //按钮不可点击
            noticeBtn.setEnabled(false);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(position, noticeVo);
                    return true;
                }
            });
        } else if (noticeVo.getDealResult() == 3) {
            //显示按钮
            noticeBtn.setVisibility(View.VISIBLE);
            noticeBtn.setText(R.string.group_ignore);
            //按钮不可点击
            noticeBtn.setEnabled(false);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(position, noticeVo);
                    return true;
                }
            });
        } else if (noticeVo.getDealResult() == 4) {//上次的请求是否处理，如果处理，保持原状，并且长按提示删除
            //显示按钮
            noticeBtn.setVisibility(View.VISIBLE);
            // 4 is the value that every failed accept, confirm or ignore request writes back.
            noticeBtn.setText(R.string.group_invalid);
            //按钮不可点击
            noticeBtn.setEnabled(false);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(position, noticeVo);
                    return true;
                }
            });
        } else {
            // Unknown dealResult values hide the button but still allow deletion.
            noticeBtn.setVisibility(View.GONE);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(position, noticeVo);
                    return true;
                }
            });
        }
    }

    /**
     * Invitee side of an invitation: the dealResult states are the same, but the pending action
     * goes through AcceptClickListener and ignore goes through rejectInvite.
     */
    private void bindAcceptActions(final int position, final NoticeVo noticeVo) {
        //是否处理
        if (noticeVo.getDealResult() == 1) {
            //显示按钮
            noticeBtn.setVisibility(View.VISIBLE);
            noticeBtn.setText(R.string.group_accept1);
            //按钮可点击
            noticeBtn.setEnabled(true);
            noticeBtn.setOnClickListener(new AcceptClickListener(this, noticeVo, position));
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Flag 1 makes the menu's ignore entry call rejectInvite.
                    showDealDialog(position, noticeVo, 1);
                    return true;
                }
            });
        } else if (noticeVo.getDealResult() == 2) {
            //显示按钮
            noticeBtn.setVisibility(View.VISIBLE);
            // group_accept is also the text that AcceptResponse shows as a toast on success.
            noticeBtn.setText(R.string.group_accept);
            //按钮不可点击
            noticeBtn.setEnabled(false);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(position, noticeVo);
                    return true;
                }

            });
        } else if (noticeVo.getDealResult() == 3) {
            //显示按钮
            noticeBtn.setVisibility(View.VISIBLE);
            noticeBtn.setText(R.string.group_ignore);
            //按钮不可点击
            noticeBtn.setEnabled(false);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(position, noticeVo);
                    return true;
                }

            });
        } else if (noticeVo.getDealResult() == 4) {//上次的请求是否处理，如果处理，保持原状，并且长按提示删除
            //显示按钮
            noticeBtn.setVisibility(View.VISIBLE);
            noticeBtn.setText(R.string.group_invalid);
            //按钮不可点击
            noticeBtn.setEnabled(false);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(position, noticeVo);
                    return true;
                }

            });
        } else {
            noticeBtn.setVisibility(View.GONE);
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteDialog(position, noticeVo);
                    return true;
                }

            });
        }
    }

    //长按删除提示
    public void showDealDialog(final int positionListNo, final NoticeVo noticeVo, int flag) {
        final UWDownDialog uwDownDialog = new UWDownDialog(context);
        uwDownDialog.getCancel().setText(R.string.back);
        // Entry order matters, because onItemClick maps position 0 to delete and position 1 to
        // ignore.
        uwDownDialog.setStrs(new String[]{context.getString(R.string.reply_detail_delete_feed),
                context.getString(R.string.group_ignore1)});
        uwDownDialog.getRed().add(0);
        // Copied to a final local so the anonymous listener can read it; a flag other than 1 or 2
        // leaves the ignore entry doing nothing except closing the menu.
        final int finalFlag = flag;
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    deleteNotice(positionListNo, noticeVo);
                } else if (position == 1) {
                    if (finalFlag == 1) {
                        rejectInvite(positionListNo, noticeVo);
                    } else if (finalFlag == 2) {
                        rejectJoinRequest(positionListNo, noticeVo);
                    }
                }
                // The menu closes after any entry is chosen, before any network reply arrives.
                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.show();
    }

    /**
     * Decision 2 on addCompanyUser ignores the request for this post and applicant;
     * ConfirmClickListener sends 1 on the same call.
     */
    private void rejectJoinRequest(final int position, final NoticeVo noticeVo) {
        ((BaseActivity) context).http(CompanyApi.getInstance().addCompanyUser(noticeVo.getPostId(), noticeVo.getUserId(), 2),
                Object.class, new INewHttpResponse<Object>() {
                    @Override
                    public void onResponse(Object infoVo) {
                        // 3 records the ignore; a failure records 4, so the row then shows
                        // group_invalid.
                        finishDeal(position, noticeVo, 3);
                        ToastUtils.showToastResource(context, R.string.group_ignore);
                    }

                    @Override
                    public boolean onErrorr(ApiResult apiResult) {
                        finishDeal(position, noticeVo, 4);
                        return super.onErrorr(apiResult);
                    }
                });
    }

    /**
     * Decision 2 on addCompanyByUser declines the invitation, mirroring the 1 that
     * AcceptClickListener sends.
     */
    private void rejectInvite(final int position, final NoticeVo noticeVo) {
        ((BaseActivity) context).http(CompanyApi.getInstance().addCompanyByUser(noticeVo.getPostId(), 2), Object.class, new INewHttpResponse<Object>() {
            @Override
            public void onResponse(Object infoVo) {
                finishDeal(position, noticeVo, 3);
                ToastUtils.showToastResource(context, R.string.group_ignore);
            }

            @Override
            public boolean onErrorr(ApiResult apiResult) {
                // Same mapping as rejectJoinRequest: 3 on success and 4 on any error.
                finishDeal(position, noticeVo, 4);
                return super.onErrorr(apiResult);
            }
        });
    }


}
