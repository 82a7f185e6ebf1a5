/*
 * Shows a list of notices in a RecyclerView and lets the user accept, agree to, ignore or delete
 * company and group notices. The holder for each row is chosen from the notice's message channel.
 * The join, group and company-apply holders read their NoticeVo from the shared noticeVos list by
 * position and set buttons, labels and listeners from its message type and dealResult. Each
 * request goes through the host NoticeListActivity's http method, and its replies write dealResult
 * and isRead back into that same NoticeVo before asking RecyclerView to rebind. Each of those
 * binds ends with judgeNumNoRead, which turns the header's right-hand action on or off depending
 * on whether any notice is still unread.
 */
package cn.calriro.iCOOL.ui.notice;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.notice.beans.NoticeVo;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.company.activity.CompanyAuthActivity;
import cn.lanlarex.company.activity.CompanyAuthInfoActivity;
import cn.lanlarex.company.activity.CompanyMainActivity;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import com.brarevio.sociality.group.GroupRepository;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

/**
 * Every request path casts mContext to NoticeListActivity, so the adapter must be built with that
 * activity as its context or the first tap that sends a request throws ClassCastException.
 */
public class NoticeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows and dialogs, read strings and colours, start activities, and, once
     * cast, to send every HTTP request.
     */
    Context mContext;
    /**
     * Kept as the same list object the caller passed in. The delete paths remove from it, so the
     * caller's list shrinks as well.
     */
    private ArrayList<NoticeVo> noticeVos;

    /**
     * Each dialog field holds the dialog built by the most recent call to its show method. The
     * shared listeners dismiss whatever the field holds at click time, so a show method must
     * assign its field before any of its buttons can be pressed.
     */
    private AlertDialog dialogApply;
    private AlertDialog dialogApplySuccess;
    private AlertDialog dialogClaim;

    /**
     * Text colour is switched by judgeNumNoRead between order_company (some notice unread) and
     * uw_text_color_gray_light (none unread).
     */
    private TextView head_right;

    /**
     * Made clickable by judgeNumNoRead only while at least one notice has isRead 0.
     */
    private View head_right_layout;

    /**
     * Attached only to the close image of the rejection dialog from showApplyDialog. Any id other
     * than close is ignored here.
     */
    View.OnClickListener applyDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close:
                    dialogApply.dismiss();
                    break;
            }
        }
    };
    /**
     * Used for both the close image and the sure button of the dialog from showClaimDialog, so
     * either one just dismisses it without checking the id.
     */
    View.OnClickListener claimDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialogClaim.dismiss();
        }
    };

    /**
     * Only stores references. Nothing is copied or bound until RecyclerView asks for holders.
     */
    public NoticeListAdapter(Context mContext, ArrayList<NoticeVo> noticeVos, TextView head_right, View head_right_layout) {
        this.mContext = mContext;
        this.noticeVos = noticeVos;
        this.head_right_layout = head_right_layout;
        this.head_right = head_right;
    }

    /**
     * The viewType argument is the message channel returned by getItemViewType, so a channel
     * number doubles as a view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Channel 2 gets the group notice row, and channel 3 gets the company
        // authentication layout. Every other channel, including unknown values, falls through to
        // the join and invite row.
        switch (viewType) {
            case 2:
                // With no parent passed, the layout_ attributes on the inflated root are not
                // turned into layout params, so the row's size comes from the params RecyclerView
                // assigns.
                view = View.inflate(mContext, R.layout.group_notice_item, null);
                viewHolder = new GroupNoticeViewHolder(view);

                break;
            case 3:
                view = View.inflate(mContext, R.layout.company_apply_claim, null);
                viewHolder = new ViewHolderCompanyApplyClaim(view);
                break;
            default:
                // Uses the same row layout as channel 2 but with the company join holder and its
                // own bind logic.
                view = View.inflate(mContext, R.layout.group_notice_item, null);
                viewHolder = new ViewHolderCompanyJoin(view);
                break;
        }
        return viewHolder;
    }

    /**
     * GroupNoticeViewHolder extends ViewHolderCompanyJoin, so it has to be tested before the final
     * else to be named. Because it overrides bindItem, the subclass version would run through
     * either cast.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // 如果是占位类型
        if (holder instanceof PlaceholderViewHolder) {
            ((PlaceholderViewHolder) holder).bindItem(position);
        } else if (holder instanceof GroupNoticeViewHolder) {
            ((GroupNoticeViewHolder) holder).bindItem(position);
        } else if (holder instanceof ViewHolderCompanyApplyClaim) {
            ((ViewHolderCompanyApplyClaim) holder).bindItem(position);
        } else {
            ((ViewHolderCompanyJoin) holder).bindItem(position);
        }
    }

    /**
     * A null list counts as empty, which means RecyclerView never asks for types or binds and so
     * never touches the null list.
     */
    @Override
    public int getItemCount() {
        return noticeVos == null ? 0 : noticeVos.size();
    }

    /**
     * RecyclerView pools holders per returned value. Channels 1 and 5, for example, both get
     * ViewHolderCompanyJoin but are recycled in separate pools.
     */
    @Override
    public int getItemViewType(int position) {
        return noticeVos.get(position).getMessageChannel();
    }


    /**
     * Shown when a message type 1 company row is tapped. The dialog tells the user the application
     * passed and gives the authentication period. Its button leads to the company's authentication
     * info with the post id passed as id.
     */
    final void showApplySuccessDialog(final long start, final long end, final int id) {
        // Uses the same layout as the claim rejection dialog, with the title, reason line and
        // button text replaced.
        View view = View.inflate(mContext, R.layout.activity_company_claim_reject, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        dialogApplySuccess = builder.create();
        // Back presses and outside touches cannot close it. Only the close image or the sure
        // button can.
        dialogApplySuccess.setCancelable(false);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText(mContext.getString(R.string.company_apply_success));

        TextView reason = (TextView) view.findViewById(R.id.reason);
        // Both ends of the period go through getTimeForYYYYMMddHHmm. A start of 0 fills the first
        // slot of the format string with an empty string instead of a date.
        reason.setText(mContext.getString(R.string.company_apply_success_notice_time, getTimeForYYYYMMddHHmm(start), getTimeForYYYYMMddHHmm(end)));
        ImageView imageViewClose = (ImageView) view.findViewById(R.id.close);

        TextView sure = (TextView) view.findViewById(R.id.sure);
        sure.setText(mContext.getString(R.string.company_apply_success_notice));
        // The close image uses the shared applySuccessDialog listener, while the sure button gets
        // its own listener below that carries the id.
        imageViewClose.setOnClickListener(applySuccessDialog);
        // Opens CompanyAuthInfoActivity with the post id as the extra "id", then dismisses
        // dialogApplySuccess.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CompanyAuthInfoActivity.class);
                intent.putExtra("id", id);
                mContext.startActivity(intent);
                dialogApplySuccess.dismiss();
            }
        });

        dialogApplySuccess.show();
    }

    /**
     * Every path through this listener ends by dismissing dialogApplySuccess, which holds the
     * dialog built by the latest showApplySuccessDialog call.
     */
    View.OnClickListener applySuccessDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close:
                    dialogApplySuccess.dismiss();
                    break;
                case R.id.sure:
                    Intent intent = new Intent(mContext, CompanyAuthActivity.class);
                    mContext.startActivity(intent);
                    dialogApplySuccess.dismiss();
                    break;
            }
            dialogApplySuccess.dismiss();
        }
    };

        /*
        企业认证申请被驳回弹窗
         */

    final void showClaimDialog(String auditReason) {
        // Shown when a message type 4 company row is tapped. It reuses the layout of the success
        // dialog but keeps the layout's own title and button text.
        View view = View.inflate(mContext, R.layout.activity_company_claim_reject, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        dialogClaim = builder.create();
        dialogClaim.setCancelable(false);

        TextView reason = (TextView) view.findViewById(R.id.reason);
        // A null reason reads company_reject_reason without format arguments. Any other reason,
        // including an empty one, is passed as the format argument.
        if (auditReason == null) {
            reason.setText(mContext.getString(R.string.company_reject_reason));
        } else {
            reason.setText(mContext.getString(R.string.company_reject_reason, auditReason));
        }
        ImageView imageViewClose = (ImageView) view.findViewById(R.id.close);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        // Both controls go to claimDialog, so the dialog offers no action besides closing.
        imageViewClose.setOnClickListener(claimDialog);
        sure.setOnClickListener(claimDialog);

        dialogClaim.show();
    }

    /**
     * Shown when a message type 2 company row is tapped. The again button takes the user back to
     * the authentication form for that post id.
     */
    final void showApplyDialog(String auditReason, final int id) {
        View view = View.inflate(mContext, R.layout.activity_company_apply_reject, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        dialogApply = builder.create();
        dialogApply.setCancelable(false);

        // Same null handling as showClaimDialog: only a null reason skips the format argument.
        TextView reason = (TextView) view.findViewById(R.id.reason);
        if (auditReason == null) {
            reason.setText(mContext.getString(R.string.company_reject_reason));
        } else {
            reason.setText(mContext.getString(R.string.company_reject_reason, auditReason));
        }
        ImageView imageViewClose = (ImageView) view.findViewById(R.id.close);
        TextView again = (TextView) view.findViewById(R.id.again);
        imageViewClose.setOnClickListener(applyDialog);
        // Starts CompanyAuthActivity with the post id as "id" before dismissing, so the form opens
        // for the same company.
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CompanyAuthActivity.class);
                intent.putExtra("id", id);
                mContext.startActivity(intent);
                dialogApply.dismiss();
            }
        });

        dialogApply.show();
    }

    /**
     * Holder for channel 1 and all channels other than 2 and 3. It carries the accept
     * (noticeAeecpt) and agree (noticeAgree) buttons plus a label for notices already handled.
     * GroupNoticeViewHolder reuses these fields and helpers.
     */
    class ViewHolderCompanyJoin extends RecyclerView.ViewHolder {

        @Bind(R.id.head_img)
        UWImageView headImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_enterType)
        ImageView ivEnterType;
        @Bind(R.id.iv_member)
        ImageView ivMember;
        @Bind(R.id.tv_notice_message)
        TextView tvNoticeMessage;
        @Bind(R.id.notice_aeecpt)
        TextView noticeAeecpt;
        @Bind(R.id.notice_agree)
        TextView noticeAgree;
        /**
         * The whole row. It takes the open-company click, the long press that opens the delete or
         * ignore menu, and the unread background.
         */
        @Bind(R.id.group_relative)
        RelativeLayout group_relative;
        /**
         * Label that replaces both buttons once dealResult is 2, 3 or 4.
         */
        @Bind(R.id.notice_dispose_already)
        TextView noticeDisposeAlready;

        public ViewHolderCompanyJoin(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /** The sender's picture, name and badges. GroupNoticeViewHolder binds them too. */
        void bindSender(NoticeVo noticeVo) {
            if (noticeVo != null && noticeVo.getMessageUser() != null) {
                String urltemp = noticeVo.getMessageUser().getHeadImageUrl();
                if (!TextUtils.isEmpty(urltemp)) {
                    // The URL is resized to a defaultHeight by defaultHeight square, and
                    // head_photo_default is used both while loading and on failure.
                    UWImageLoader.displayImageCompat(mContext, headImg,
                            UWImageLoader.getResizedUrl(noticeVo.getMessageUser().getHeadImageUrl(), UWImageLoader.defaultHeight, UWImageLoader.defaultHeight), R.drawable.head_photo_default, R.drawable.head_photo_default);
                }
                if (!TextUtils.isEmpty(noticeVo.getMessageUser().getRealname())) {
                    tvName.setText(noticeVo.getMessageUser().getRealname());
                }
                // The first badge shows only for enterType 3, and the member badge follows
                // isMember. Both are hidden otherwise, so a recycled holder never keeps a stale
                // badge.
                ivEnterType.setVisibility(noticeVo.getMessageUser().getEnterType() == 3 ? View.VISIBLE : View.GONE);
                ivMember.setVisibility(noticeVo.getMessageUser().isMember() ? View.VISIBLE : View.GONE);
            }
        }

        /** Accepts the invitation with the request given: the row then shows 已接受, or 已失效 if it fails. */
        void accept(Observable<String> request, final NoticeVo noticeVo, final int position) {
            ((NoticeListActivity) mContext).http(request, Object.class, new INewHttpResponse() {
                // dealResult 2 is the accepted state. After notifyItemChanged the row is rebound,
                // and bindItem then shows the accepted label in place of the button.
                @Override
                public void onResponse(Object response) {
                    noticeVo.setDealResult(2);
                    noticeVo.setIsRead(1);
                    notifyItemChanged(position);
                    ToastUtils.showToast(mContext, mContext.getString(R.string.group_accept));
                }

                @Override
                public boolean onErrorr(ApiResult error) {
                    // Marks the notice read and invalid (4) and updates the label on this holder
                    // at once. The rebind that follows draws the same state from the NoticeVo.
                    noticeVo.setIsRead(1);
                    noticeVo.setDealResult(4);
                    noticeAeecpt.setVisibility(View.GONE);
                    noticeAgree.setVisibility(View.GONE);
                    noticeDisposeAlready.setVisibility(View.VISIBLE);
                    noticeDisposeAlready.setText(R.string.group_invalid);
                    notifyItemChanged(position);
                    // Returns whatever the base INewHttpResponse.onErrorr returns, so its default
                    // error handling still runs.
                    return super.onErrorr(error);
                }
            });
        }

        /**
         * A position past the end of the list skips the row setup, but judgeNumNoRead still runs.
         */
        public void bindItem(final int position) {
            if (position < noticeVos.size()) {
                final NoticeVo noticeVo = noticeVos.get(position);
                bindSender(noticeVo);


                // An empty listener still makes the picture clickable, so a tap on it is taken by
                // the picture and does not reach the row's open-company listener.
                headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                if (noticeVo != null) {
                    tvNoticeMessage.setText(noticeVo.getContent());
                    // Type 1 uses the accept button and addCompanyByUser(postId, …). Type 2 uses
                    // the agree button and addCompanyUser(postId, userId, …). Types 3 to 8 show
                    // neither.
                    switch (noticeVo.getMessageType()) {
                        case 1:
                            // Pending: only the accept button shows. A long press offers both
                            // delete and ignore through replyItemFeedCompany with flag 1.
                            if (noticeVo.getDealResult() == 1) {
                                noticeAeecpt.setVisibility(View.VISIBLE);
                                noticeAgree.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.GONE);
                                noticeAeecpt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The second argument 1 is the accept choice. The ignore
                                        // path in replyItemFeedCompany sends the same call with 2.
                                        accept(CompanyApi.getInstance().addCompanyByUser(noticeVo.getPostId(), 1), noticeVo, position);
                                    }
                                });
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        replyItemFeedCompany(noticeVo, ViewHolderCompanyJoin.this, position, 1);
                                        return true;
                                    }
                                });
                            } else if (noticeVo.getDealResult() == 2) {
                                // Once handled (2, 3 or 4), both buttons hide and the label reads
                                // group_accept, group_ignore or group_invalid. A long press then
                                // offers delete only.
                                noticeAgree.setVisibility(View.GONE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(mContext.getString(R.string.group_accept));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        replyItemFeed2(position);
                                        return true;
                                    }
                                });
                            } else if (noticeVo.getDealResult() == 3) {
                                noticeAgree.setVisibility(View.GONE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(mContext.getString(R.string.group_ignore));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        replyItemFeed2(position);
                                        return true;
                                    }
                                });
                            } else if (noticeVo.getDealResult() == 4) {
                                noticeAgree.setVisibility(View.GONE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(mContext.getString(R.string.group_invalid));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        replyItemFeed2(position);
                                        return true;
                                    }
                                });
                            }
                            break;
                        case 2:
                            // Pending type 2: only the agree button shows. Agreeing sends the
                            // notice's userId along with the post id.
                            if (noticeVo.getDealResult() == 1) {
                                noticeAgree.setVisibility(View.VISIBLE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.GONE);
                                noticeAgree.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((NoticeListActivity) mContext).http(CompanyApi.getInstance().addCompanyUser(noticeVo.getPostId(), noticeVo.getUserId(), 1), Object.class, new INewHttpResponse() {
                                            // Same state change as accept, but the toast and later
                                            // label use group_confirm1 instead of group_accept.
                                            @Override
                                            public void onResponse(Object response) {
                                                noticeVo.setDealResult(2);
                                                noticeVo.setIsRead(1);
                                                notifyItemChanged(position);
                                                ToastUtils.showToast(mContext, mContext.getString(R.string.group_confirm1));
                                            }

                                            @Override
                                            public boolean onErrorr(ApiResult error) {
                                                // On failure the row is treated as invalid
                                                // (dealResult 4) and read, the same as a failed
                                                // accept.
                                                noticeVo.setIsRead(1);
                                                noticeVo.setDealResult(4);
                                                noticeAgree.setVisibility(View.GONE);
                                                noticeAeecpt.setVisibility(View.GONE);
                                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                                noticeDisposeAlready.setText(R.string.group_invalid);
                                                notifyItemChanged(position);
                                                return super.onErrorr(error);
                                            }
                                        });
                                    }
                                });
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        // Flag 2 tells replyItemFeedCompany to ignore through
                                        // addCompanyUser rather than addCompanyByUser.
                                        replyItemFeedCompany(noticeVo, ViewHolderCompanyJoin.this, position, 2);
                                        return true;
                                    }
                                });
                            } else if (noticeVo.getDealResult() == 2) {
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeAgree.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(mContext.getString(R.string.group_confirm1));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        replyItemFeed2(position);
                                        return true;
                                    }
                                });
                            } else if (noticeVo.getDealResult() == 3) {
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeAgree.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(mContext.getString(R.string.group_ignore));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        replyItemFeed2(position);
                                        return true;
                                    }
                                });
                            } else if (noticeVo.getDealResult() == 4) {
                                noticeAgree.setVisibility(View.GONE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(mContext.getString(R.string.group_invalid));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        replyItemFeed2(position);
                                        return true;
                                    }
                                });
                            }
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            // Types 3 to 8 carry no decision: all three controls hide, and a long
                            // press only offers delete.
                            group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    replyItemFeed2(position);
                                    return true;
                                }
                            });
                            noticeAeecpt.setVisibility(View.GONE);
                            noticeDisposeAlready.setVisibility(View.GONE);
                            noticeAgree.setVisibility(View.GONE);
                            break;
                    }
                    // An unread row (isRead 0) gets notice_unread_bg. Every other value counts
                    // as read.
                    if (noticeVo.getIsRead() == 0) {
                        group_relative.setBackgroundColor(mContext.getResources().getColor(R.color.notice_unread_bg));
                    } else {
                        group_relative.setBackgroundColor(mContext.getResources().getColor(R.color.color_fff));
                    }
                }

                // Set for every bound row whatever its type, and opens the company page with the
                // post id as "id" and the notice id as "noticeId".
                group_relative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CompanyMainActivity.class);
                        intent.putExtra("id", noticeVo.getPostId());
                        intent.putExtra("noticeId", noticeVo.getId());
                        mContext.startActivity(intent);
                    }
                });
            }
            // Runs on every bind, so the header state is rechecked whenever any row is drawn or
            // rebound.
            judgeNumNoRead();
        }
    }


    /**
     * Long-press menu with one entry, so list position 0 is delete. positionListNo is the index
     * captured at bind time. It is read again when the request is built and again when the reply
     * removes the row, so the list must not shift in between.
     */
    public void replyItemFeed2(final int positionListNo) {

        final UWDownDialog uwDownDialog = new UWDownDialog(mContext);
        uwDownDialog.getCancel().setText(R.string.back);
        uwDownDialog.setStrs(new String[]{mContext.getString(R.string.reply_detail_delete_feed)});


        uwDownDialog.getRed().add(0);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {

                    // Starts from the default request parameters and adds the notice id under
                    // "id".
                    Map<String, String> map = HttpParamsBuilder.defaultParams();
                    map.put("id", String.valueOf(noticeVos.get(positionListNo).getId()));

                    ((NoticeListActivity) mContext).http(NoticeApi.getInstance().deleteNotice(map), Object.class, new INewHttpResponse() {
                        @Override
                        public void onResponse(Object response) {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.delete_success));
                            // notifyDataSetChanged rebinds every row, which also renews the
                            // positions captured in each row's listeners after the removal.
                            noticeVos.remove(positionListNo);
                            notifyDataSetChanged();
                        }
                    });
                }
                // The menu closes on any choice right away, without waiting for the delete reply.
                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.show();
    }

    /**
     * Long-press menu for pending company rows: entry 0 deletes, entry 1 ignores. flag comes from
     * the row's message type (1 or 2) and picks which company request does the ignoring.
     */
    public void replyItemFeedCompany(final NoticeVo noticeVo, final RecyclerView.ViewHolder holder, final int positionListNo, final int flag) {

        final UWDownDialog uwDownDialog = new UWDownDialog(mContext);
        uwDownDialog.getCancel().setText(R.string.back);
        uwDownDialog.setStrs(new String[]{mContext.getString(R.string.reply_detail_delete_feed), mContext.getString(R.string.group_ignore1)});


        // The index added here is 0, the delete entry. This is the same call replyItemFeed2 makes
        // for its one entry.
        uwDownDialog.getRed().add(0);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {

                    Map<String, String> map = HttpParamsBuilder.defaultParams();
                    map.put("id", String.valueOf(noticeVos.get(positionListNo).getId()));

                    ((NoticeListActivity) mContext).http(NoticeApi.getInstance().deleteNotice(map), Object.class, new INewHttpResponse() {
                        @Override
                        public void onResponse(Object response) {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.delete_success));
                            noticeVos.remove(positionListNo);
                            notifyDataSetChanged();
                        }

                        @Override
                        public boolean onErrorr(ApiResult error) {
                            // Unlike replyItemFeed2, a failed delete here keeps the row and marks
                            // it read and invalid (4), so its buttons give way to the invalid
                            // label on the rebind.
                            noticeVo.setIsRead(1);
                            noticeVo.setDealResult(4);
                            notifyDataSetChanged();
                            return super.onErrorr(error);
                        }
                    });
                } else if (position == 1) {
                    // Ignore is the accept request with 2 in place of 1. On success the row
                    // becomes read with dealResult 3 and shows group_ignore. On failure it becomes
                    // read with dealResult 4.
                    if (flag == 1) {
                        ((NoticeListActivity) mContext).http(CompanyApi.getInstance().addCompanyByUser(noticeVo.getPostId(), 2), Object.class, new INewHttpResponse() {
                            @Override
                            public void onResponse(Object response) {
                                noticeVo.setIsRead(1);
                                noticeVo.setDealResult(3);
                                notifyDataSetChanged();
                                ToastUtils.showToast(mContext, mContext.getString(R.string.group_ignore));
                            }

                            @Override
                            public boolean onErrorr(ApiResult error) {
                                noticeVo.setDealResult(4);
                                noticeVo.setIsRead(1);
                                notifyDataSetChanged();
                                return super.onErrorr(error);
                            }
                        });
                    } else if (flag == 2) {
                        ((NoticeListActivity) mContext).http(CompanyApi.getInstance().addCompanyUser(noticeVo.getPostId(), noticeVo.getUserId(), 2), Object.class, new INewHttpResponse() {
                            @Override
                            public void onResponse(Object response) {
                                noticeVo.setIsRead(1);
                                noticeVo.setDealResult(3);
                                notifyDataSetChanged();
                                ToastUtils.showToast(mContext, mContext.getString(R.string.group_ignore));
                            }

                            @Override
                            public boolean onErrorr(ApiResult error) {
                                noticeVo.setDealResult(4);
                                noticeVo.setIsRead(1);
                                notifyDataSetChanged();
                                return super.onErrorr(error);
                            }
                        });
                    }
                }
                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.show();
    }


    /**
     * Holder for channel 2 rows, the group notices, on the join row's layout and fields. An
     * invitation (message type 1) shows its state from dealResult, as the message list's
     * GroupNoticeHolder does, and a pending one is accepted into the group. A long press offers
     * only delete.
     */
    class GroupNoticeViewHolder extends ViewHolderCompanyJoin {
        public GroupNoticeViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * For example, type 1 with dealResult 3 hides the accept button and shows group_ignore.
         * Any other type, say 5 with dealResult 2, is treated as dealResult 0 and shows neither
         * button nor label.
         */
        @Override
        public void bindItem(final int position) {
            if (position < noticeVos.size()) {
                final NoticeVo noticeVo = noticeVos.get(position);
                bindSender(noticeVo);
                tvNoticeMessage.setText(noticeVo.getContent());
                // dealResult 1 means pending, 2 accepted, 3 ignored and 4 invalid.
                int dealResult = noticeVo.getMessageType() == 1 ? noticeVo.getDealResult() : 0;
                // This holder never uses the agree button, so it hides it on every bind.
                noticeAgree.setVisibility(View.GONE);
                noticeAeecpt.setVisibility(dealResult == 1 ? View.VISIBLE : View.GONE);
                noticeDisposeAlready.setVisibility(dealResult >= 2 && dealResult <= 4 ? View.VISIBLE : View.GONE);
                // The text is set even when the label is hidden. For 0 and 1 it becomes
                // group_invalid but stays invisible.
                noticeDisposeAlready.setText(dealResult == 2 ? R.string.group_accept : dealResult == 3 ? R.string.group_ignore : R.string.group_invalid);
                noticeAeecpt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepting goes through GroupRepository instead of CompanyApi, and the
                        // reply is handled by the same accept method as company invitations.
                        accept(GroupRepository.getInstance().addMemberByUser(noticeVo.getPostId(), 1), noticeVo, position);
                    }
                });
                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        replyItemFeed2(position);
                        return true;
                    }
                });
                // Same rule as the join holder: only isRead 0 gets the unread tint.
                group_relative.setBackgroundColor(mContext.getResources().getColor(noticeVo.getIsRead() == 0 ? R.color.notice_unread_bg : R.color.color_fff));
            }
            judgeNumNoRead();
        }
    }

    /**
     * Holder for channel 3, the company authentication notices. The logo area (mFrameLayout) and
     * the row (mGroupRelative) get separate click listeners that depend on the message type.
     */
    class ViewHolderCompanyApplyClaim extends RecyclerView.ViewHolder {

        @Bind(R.id.head_img)
        UWImageView mHeadImg;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_notice_message)
        TextView mTvNoticeMessage;
        @Bind(R.id.group_relative)
        RelativeLayout mGroupRelative;
        @Bind(R.id.frameLayout)
        FrameLayout mFrameLayout;

        public ViewHolderCompanyApplyClaim(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(final int position) {
            if (position < noticeVos.size()) {
                final NoticeVo noticeVo = noticeVos.get(position);
                if (noticeVo != null) {
                    // The logo is requested whatever getLogo returns, with company_logo_default
                    // used while loading and on failure.
                    UWImageLoader.displayImageCompat(mContext, mHeadImg,
                            UWImageLoader.getResizedUrl(noticeVo.getLogo(), UWImageLoader.defaultHeight, UWImageLoader.defaultHeight), R.drawable.company_logo_default, R.drawable.company_logo_default);
                    if (!TextUtils.isEmpty(noticeVo.getUserName())) {
                        mTvName.setText(noticeVo.getUserName());
                    }
                }

                if (noticeVo != null) {
                    mTvNoticeMessage.setText(noticeVo.getContent());
                    // Types 1, 2 and 4 open a result dialog from the row and the company page from
                    // the logo area. Type 3 opens the company page from both. Other types set no
                    // listeners.
                    switch (noticeVo.getMessageType()) {
                        case 4:
                            mFrameLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, CompanyMainActivity.class);
                                    intent.putExtra("id", noticeVo.getPostId());
                                    intent.putExtra("noticeId", noticeVo.getId());
                                    mContext.startActivity(intent);
                                }
                            });
                            // The mark-read request and the dialog start together. The row turns
                            // white only after the request succeeds and notifyItemChanged rebinds
                            // it.
                            mGroupRelative.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((NoticeListActivity) mContext).http(CompanyApi.getInstance().markNoticeRead(noticeVo.getId()), Object.class, new INewHttpResponse() {
                                        @Override
                                        public void onResponse(Object response) {
                                            noticeVo.setIsRead(1);
                                            notifyItemChanged(position);
                                        }
                                    });
                                    // Type 4 is the claim rejection. The audit reason is shown,
                                    // and the dialog can only be closed.
                                    showClaimDialog(noticeVo.getAuditReason());
                                }
                            });
                            break;
                        case 1:
                            mFrameLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, CompanyMainActivity.class);
                                    intent.putExtra("id", noticeVo.getPostId());
                                    intent.putExtra("noticeId", noticeVo.getId());
                                    mContext.startActivity(intent);
                                }
                            });
                            mGroupRelative.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((NoticeListActivity) mContext).http(CompanyApi.getInstance().markNoticeRead(noticeVo.getId()), Object.class, new INewHttpResponse() {
                                        @Override
                                        public void onResponse(Object response) {
                                            noticeVo.setIsRead(1);
                                            notifyItemChanged(position);
                                        }
                                    });
                                    // Type 1 passes the authentication start and end times and the
                                    // post id to the success dialog.
                                    showApplySuccessDialog(noticeVo.getAuthenticateStartTime(), noticeVo.getAuthenticateEndTime(), noticeVo.getPostId());
                                }
                            });
                            break;
                        // Type 3 opens the company page from the logo area and the row alike, so
                        // a recycled holder does not keep the previous row's logo-area listener.
                        case 3:
                            View.OnClickListener openCompany = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, CompanyMainActivity.class);
                                    intent.putExtra("id", noticeVo.getPostId());
                                    intent.putExtra("noticeId", noticeVo.getId());
                                    mContext.startActivity(intent);
                                }
                            };
                            mFrameLayout.setOnClickListener(openCompany);
                            mGroupRelative.setOnClickListener(openCompany);
                            break;
                        case 2:
                            mFrameLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, CompanyMainActivity.class);
                                    intent.putExtra("id", noticeVo.getPostId());
                                    intent.putExtra("noticeId", noticeVo.getId());
                                    mContext.startActivity(intent);
                                }
                            });
                            mGroupRelative.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((NoticeListActivity) mContext).http(CompanyApi.getInstance().markNoticeRead(noticeVo.getId()), Object.class, new INewHttpResponse() {
                                        @Override
                                        public void onResponse(Object response) {
                                            noticeVo.setIsRead(1);
                                            notifyItemChanged(position);
                                        }
                                    });
                                    // Type 2 is the application rejection. The dialog shows the
                                    // reason and offers to open the form again for this post id.
                                    showApplyDialog(noticeVo.getAuditReason(), noticeVo.getPostId());
                                }
                            });
                            break;
                    }


                    // Same unread tint rule as the other holders, applied only when the notice is
                    // not null.
                    if (noticeVo.getIsRead() == 0) {
                        mGroupRelative.setBackgroundColor(mContext.getResources().getColor(R.color.notice_unread_bg));
                    } else {
                        mGroupRelative.setBackgroundColor(mContext.getResources().getColor(R.color.color_fff));
                    }
                }
            }
            judgeNumNoRead();
        }
    }

    /*
     * 占位类型
     * */
    class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        protected PlaceholderViewHolder() {
            super(null);
        }

        public void bindItem(int position) {

        }
    }

    /**
     * Scans the list from the start. For example, isRead values [1, 0, 1] stop at index 1 and make
     * the header action clickable. [1, 1] or an empty list reach the end and disable it.
     */
    public void judgeNumNoRead() {
        for (int i = 0; i < noticeVos.size(); i++) {
            if (noticeVos.get(i).getIsRead() == 0) {
                head_right_layout.setClickable(true);
                head_right.setTextColor(mContext.getResources().getColor(R.color.order_company));
                return;
            } else {
                continue;
            }
        }
        // Reached only when no notice has isRead 0, and that includes an empty list.
        head_right_layout.setClickable(false);
        head_right.setTextColor(mContext.getResources().getColor(R.color.uw_text_color_gray_light));
    }

    /**
     * A time of 0 gives an empty string. Any other value is taken as milliseconds since the epoch
     * and printed as year/month/day. The pattern holds no hours or minutes.
     */
    public static String getTimeForYYYYMMddHHmm(long time) {
        if (time == 0) {
            return "";
        }
        // A new formatter is built on each call, using the default locale and time zone.
        DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        return formatter.format(time);
    }
}
