/*
 * Fills the single header row of a company's home feed: background and logo images that open a
 * full-screen preview when tapped, the name, type labels, a claim or join button, admin shortcuts,
 * a stack of member avatars, the company summary and a count of feed entries. bindContentItem does
 * nothing until setUserCompany has supplied a UserCompanyVo with a company, then runs one bind
 * step per area in a fixed order. Taps go back to the activity through the CompanyMainListener
 * from setListener, through started activities, or through JBInterceptor URIs. The feed count is
 * read from the public feedCount field, and the feed items come from the inherited list.
 */
package cn.lanlarex.company.adapter;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.businessbase.widget.UWTextImageView;
import cn.lanlarex.company.CompanyViewUtils;
import cn.lanlarex.company.DrawableRes;
import cn.lanlarex.company.IdRes;
import cn.lanlarex.company.LayoutIds;
import cn.lanlarex.company.StringRes2;
import cn.lanlarex.company.activity.CompanyAddMemberActivity;
import cn.lanlarex.company.activity.CompanyDescActivity;
import cn.lanlarex.company.activity.CompanyMainActivity;
import cn.lanlarex.company.activity.CompanyMemberListActivity;
import cn.lanlarex.company.activity.CompanySingleMemberListActivity;
import cn.lanlarex.company.models.UserCompanyVo;
import cn.lanlarex.company.widget.MutiHeadView;
import cn.lanlarex.flowlayout.FlowLayout;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.List;

public class CompanyMainAdapter extends FeedAdapter {
    private UserCompanyVo    userCompany;
    private CompanyMainListener listener;

    CompanyMainActivity mainActivity;

    /**
     * Callbacks for taps the activity handles itself; the claim and apply callbacks receive the
     * enter button so the activity can change it directly.
     */
    public interface CompanyMainListener {
        void onClaimClick(TextView button);
        void onApplyClick(TextView button);
        void onUpdateClick();
    }

    /**
     * The activity also becomes the inherited refresh listener, so it has to implement that
     * listener type as well.
     */
    public CompanyMainAdapter(CompanyMainActivity activity, OnFeedItemClickListener onFeedItemClickListener) {
        super(activity, onFeedItemClickListener);
        mainActivity = activity;
        onRefreshListener = activity;
    }

    /**
     * Only stores the value; the header reflects it the next time the row is bound.
     */
    public void setUserCompany(UserCompanyVo userGroup) {
        this.userCompany = userGroup;
    }

    public void setListener(CompanyMainListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up every header view once so that each bind step can reuse them.
     */
    class CompanyMainHolder extends RecyclerView.ViewHolder {
        UWImageView backgroundView;
        UWTextImageView logoView;
        TextView titleView;
        ImageView updateView;
        FlowLayout labelLayout;
        TextView enterButton;

        LinearLayout handlerLayout;
        TextView waitingButton;
        TextView addMemberButton;
        TextView accountButton;
        TextView deskOrderButton;

        MutiHeadView membersView;

        TextView descTitleView;
        TextView descView;
        TextView descOpenView;
        View     dividerView;
        TextView descEditButton;
        RelativeLayout descLayout;

        TextView feedAllView;

        CompanyMainHolder(View view) {
            super(view);

            backgroundView = (UWImageView) view.findViewById(IdRes.group_main_header_background);
            updateView = (ImageView) view.findViewById(IdRes.group_main_header_update);
            logoView = (UWTextImageView) view.findViewById(IdRes.company_main_header_logo);
            titleView = (TextView) view.findViewById(IdRes.company_main_header_title);

            labelLayout = (FlowLayout) view.findViewById(IdRes.company_list_item_label_ll);

            enterButton = (TextView) view.findViewById(IdRes.company_main_header_enter);

            handlerLayout = (LinearLayout) view.findViewById(IdRes.company_main_header_handler);
            accountButton = (TextView) view.findViewById(IdRes.company_main_handler_account);
            waitingButton = (TextView) view.findViewById(IdRes.company_main_handler_waiting_applying);
            addMemberButton = (TextView) view.findViewById(IdRes.company_main_handler_add_member);
            deskOrderButton = (TextView) view.findViewById(IdRes.company_main_handler_desk_order);
            membersView = (MutiHeadView) view.findViewById(IdRes.company_main_header_member);

            descTitleView = (TextView) view.findViewById(IdRes.company_main_header_desc_title);
            descView = (TextView) view.findViewById(IdRes.company_main_header_desc);
            descOpenView = (TextView) view.findViewById(IdRes.company_main_header_desc_open);
            dividerView = view.findViewById(IdRes.company_main_header_divider);
            descEditButton = (TextView) view.findViewById(IdRes.company_main_header_desc_edit);
            descLayout = (RelativeLayout) view.findViewById(IdRes.company_main_header_desc_rl);

            feedAllView = (TextView) view.findViewById(IdRes.company_feed_list_all);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the root gets layout params suited
        // to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.view_company_main_header, parent, false);
        return new CompanyMainHolder(view);
    }

    @Override
    protected void bindContentItem(final RecyclerView.ViewHolder  holder, int position) {
        // Without both objects there is nothing to show, and every bind step below reads
        // userCompany.getCompany().
        if (userCompany == null || userCompany.getCompany() == null) {
            return;
        }

        CompanyMainHolder holder1 = (CompanyMainHolder) holder;
        final CompanyVo company = userCompany.getCompany();

        mainActivity.setHeaderImage(holder1.backgroundView);
        bindBackground(holder1, company);
        bindLogo(holder1, company);
        bindTitle(holder1, company);
        bindLabels(holder1, company);
        bindEnterButton(holder1);
        bindHandlerButtons(holder1);
        bindMembers(holder1);
        bindDescription(holder1);
        bindFeedList(holder1);
    }

    private void bindBackground(final CompanyMainHolder holder, final CompanyVo company) {
        // The request size is three quarters of the screen width by three quarters of 185dp,
        // multiplied before the integer division; e.g. a 1080px screen asks for an image 810px
        // wide.
        final String url = UWImageLoader.getResizedUrl(company.getBackgroundImage(),
                ScreenUtils.getScreenWidth() * 3 / 4, DensityUtils.dp2px(mainActivity, 185f) * 3 / 4);
        // Clears a tap handler left from an earlier bind, so a tap does nothing until the new
        // image has been set.
        holder.backgroundView.setOnClickListener(null);
        UWImageLoader.loadDraweeImageWithListener(holder.backgroundView, url,
                new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // The preview opens only after the final image is set, and it receives
                        // both the original URL and the resized one that was shown.
                        holder.backgroundView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mainActivity, PreviewActivity.class);
                                PreviewActivity.initIntent(intent, holder.backgroundView, company.getBackgroundImage(), url);
                                mainActivity.startActivity(intent);

                            }
                        });
                    }
                });
    }

    private void bindLogo(final CompanyMainHolder holder, final CompanyVo company) {
        holder.logoView.setText(company.getName());
        final String logoUrl = UWImageLoader.getResizedUrl(company.getLogo(), DensityUtils.dp2px(mainActivity, 90f), DensityUtils.dp2px(mainActivity, 90f));
        UWImageLoader.displayCornerImageCompat(mainActivity, holder.logoView, logoUrl,
                0, 0, DensityUtils.dp2px(mainActivity, 10f), DensityUtils.dp2px(mainActivity, 10f),
                DensityUtils.dp2px(mainActivity, 10f), DensityUtils.dp2px(mainActivity, 10f));

        // With no logo URL there is nothing to preview, so a listener from a previous bind is
        // removed.
        if (TextUtils.isEmpty(company.getLogo())) {
            holder.logoView.setOnClickListener(null);
        } else {
            holder.logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mainActivity, PreviewActivity.class);
                    PreviewActivity.initIntent(intent, holder.logoView, company.getLogo(), logoUrl);
                    mainActivity.startActivity(intent);
                }
            });
        }
    }

    private void bindTitle(CompanyMainHolder holder, CompanyVo company) {
        // 公司名称
        if (company.getAuthenticateStatus() == 3) {
            int maxLength = ScreenUtils.getScreenWidth() - 2 * DensityUtils.dp2px(mainActivity, 20f);
            SpannableStringBuilder ssBuilder = CompanyViewUtils.ellipsizeWithIcon(mainActivity,
                    holder.titleView.getPaint(), maxLength * 2,
                    company.getName(), DrawableRes.company_auth_icon);
            holder.titleView.setText(ssBuilder);
        } else {
            holder.titleView.setText(company.getName());
        }
    }

    private void bindLabels(CompanyMainHolder holder, CompanyVo company) {
        // Labels are rebuilt on each bind; removeAllViews drops those from the previous bind so
        // they are not doubled.
        holder.labelLayout.setGravity(Gravity.NO_GRAVITY);
        holder.labelLayout.removeAllViews();
        List<View> viewList = CompanyViewUtils.createLabelViews(mainActivity, company.getType(),
                LayoutIds.view_company_label_s);

        // The company type may yield no list at all, in which case the layout stays empty.
        if (viewList != null) {
            for (View view : viewList) {
                holder.labelLayout.addView(view);
            }
        }
    }

    private void bindEnterButton(final CompanyMainHolder holder) {
        // The checks run in order, so a claim state of 1 or 2 wins over any apply state; when
        // neither flag is 1 or 2 the button is hidden.
        if (userCompany.getCanClaim() == 1) {
            holder.enterButton.setVisibility(View.VISIBLE);
            holder.enterButton.setEnabled(true);
            holder.enterButton.setText(StringRes2.company_apply_claim);
            holder.enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // listener is read at tap time, so setListener must have been called before
                    // the user can tap.
                    listener.onClaimClick(holder.enterButton);
                }
            });
        } else if (userCompany.getCanClaim() == 2) {
            holder.enterButton.setVisibility(View.VISIBLE);
            // A disabled button keeps any click listener set by an earlier bind, but that listener
            // does not fire while it is disabled.
            holder.enterButton.setEnabled(false);
            holder.enterButton.setText(StringRes2.company_claim_status_2);
        } else if (userCompany.getCanApply() == 1) {
            holder.enterButton.setVisibility(View.VISIBLE);
            holder.enterButton.setEnabled(true);
            holder.enterButton.setText(StringRes2.group_list_enter);
            holder.enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onApplyClick(holder.enterButton);
                }
            });
        } else if (userCompany.getCanApply() == 2) {
            holder.enterButton.setVisibility(View.VISIBLE);
            holder.enterButton.setEnabled(false);
            holder.enterButton.setText(StringRes2.group_list_apply);
        } else {
            holder.enterButton.setVisibility(View.GONE);
        }
    }

    private void bindHandlerButtons(final CompanyMainHolder holder) {
        // Admin shortcuts show only when getIsAdmin() is 1, though their listeners are set either
        // way.
        holder.handlerLayout.setVisibility(userCompany.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
        holder.waitingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is built from the base URL, a fixed path and the company id at tap
                // time, so this and the listeners below follow whatever company setUserCompany
                // last stored.
                JBInterceptor.getInstance().interceptUri(
                        mainActivity,
                        HttpConstant.urlWithBase(HttpConstant.COMPANY_PORTRAIT) +
                                CompanyMainAdapter.this.userCompany.getCompany().getId());
            }
        });

        holder.addMemberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mainActivity, CompanyAddMemberActivity.class);
                // The id goes under the key companyId.
                intent.putExtra("companyId", userCompany.getCompany().getId());
                mainActivity.startActivity(intent);
            }
        });
        holder.accountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JBInterceptor.getInstance().interceptUri(mainActivity, HttpConstant.urlWithBase(HttpConstant.COMPANY_ACCOUNT) + userCompany.getCompany().getId());
            }
        });

        holder.deskOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("companyId", userCompany.getCompany().getId());
                // Routed by name through JBInterceptor's schema instead of an explicit activity
                // class, with the company id carried in the intent extras.
                JBInterceptor.getInstance().nativeImp(mainActivity, JBInterceptor.getInstance().getSchema() + "DeskLongOrderList", intent);
            }
        });
    }

    private void bindMembers(final CompanyMainHolder holder) {
        // Avatar size and offset are set on every bind, together with the member images.
        holder.membersView.setVisibility(View.VISIBLE);
        holder.membersView.setHeadSize(32f);
        holder.membersView.setOffset(6f);

        holder.membersView.setMembers(userCompany.getUserHeadImages());
        holder.membersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admins get the full member list and others the single-member list; both receive
                // the whole UserCompanyVo, which must be Serializable or Parcelable for putExtra
                // to accept it.
                Intent intent = new Intent(mainActivity, userCompany.getIsAdmin() == 1 ?
                        CompanyMemberListActivity.class : CompanySingleMemberListActivity.class);
                intent.putExtra("UserCompanyVo", userCompany);
                mainActivity.startActivityForResult(intent, 2562);
            }
        });
    }

    private void bindDescription(final CompanyMainHolder holder) {
        CompanyVo company = userCompany.getCompany();
        // These two flags drive all visibility below; e.g. an admin with an empty summary sees the
        // section with only the edit and update controls, while a non-admin with an empty summary
        // sees nothing of it.
        boolean isSummaryEmpty = TextUtils.isEmpty(company.getSummary());
        boolean isCompanyAdmin = userCompany.getIsAdmin() == 1;

        // 如果公司简介为空，并且不是公司管理员把layout隐藏掉
        holder.descLayout.setVisibility(isSummaryEmpty && !isCompanyAdmin ? View.GONE : View.VISIBLE);

        // 如果公司简介不为空，在View上显示公司简介
        holder.descTitleView.setVisibility(isSummaryEmpty ? View.GONE : View.VISIBLE);
        holder.descView.setVisibility(isSummaryEmpty ? View.GONE : View.VISIBLE);
        holder.descView.setText(company.getSummary());

        // 如果是公司管理员，显示编辑按钮和更新按钮
        holder.descEditButton.setVisibility(isCompanyAdmin ? View.VISIBLE : View.GONE);
        holder.updateView.setVisibility(isCompanyAdmin ? View.VISIBLE : View.GONE);

        // 如果公司简介为空，或者不是公司管理员，分割线隐藏掉
        holder.dividerView.setVisibility(isSummaryEmpty || !isCompanyAdmin ? View.GONE : View.VISIBLE);

        // Uses request code 2562, the same code as the member list launch, so a result cannot be
        // told apart by code alone.
        holder.descEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mainActivity, CompanyDescActivity.class);
                intent.putExtra("UserCompanyVo", userCompany);
                mainActivity.startActivityForResult(intent, 2562);
            }
        });

        holder.updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update tap is handed straight to the activity's listener with no arguments.
                listener.onUpdateClick();
            }
        });
    }

    private void bindFeedList(final CompanyMainHolder holder) {
        // Reads feedCount at bind time, so with a feedCount of 12 the label is followed by (12);
        // the field has to be set before the row is bound.
        holder.feedAllView.setText(TextUtils.concat(
                mainActivity.getString(StringRes2.company_feed_list_all), "(", String.valueOf(feedCount), ")"));
        // Hidden when the inherited items list is null or empty, whatever feedCount holds.
        holder.feedAllView.setVisibility(items == null || items.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Public and written from outside this class; left at its default it shows as (0).
     */
    public int feedCount;
}
