/*
 * Shows a horizontal strip of user cards inside one feed row, each with an avatar, a name, the
 * first workstage name and a follow toggle. The outer holder inflates the row, gives its
 * RecyclerView a horizontal LinearLayoutManager and one FeedReportAdapter, and bindUsers hands
 * each new user list to that adapter. When a card is bound, its follow button calls follow
 * directly, or opens a confirm dialog that leads to cancelFollow if the user is already followed.
 * Both requests change the user's followed flag only in their success callback, then redraw that
 * one card.
 */
package com.brarevio.sociality.feed.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.sociality.SocialityDrawables;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.UserService;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

public class FeedReportHolder extends BaseHolder{

    /**
     * Inner list of user cards; it is created once per holder and keeps its layout manager and
     * adapter across rebinds.
     */
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Created once in the constructor and reused for every feed item this row is bound to.
     */
    private FeedReportAdapter adapter;

    public FeedReportHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_feed_report,parent,false));
        context = parent.getContext();
        recyclerView = (RecyclerView) itemView.findViewById(IdRes.rv_feed_item_report);
        // Horizontal and not reversed, so position 0 sits at the start of the strip.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,false));
        adapter = new FeedReportAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Puts the new users into the adapter this row already holds. No new adapter is created when
     * the row is recycled for another feed item.
     */
    public void bindUsers(ArrayList<UserVo> userVos) {
        adapter.setData(userVos);
    }


    /**
     * Inner, non-static adapter whose items are UserVo. It builds each card and also sends the
     * follow and cancel-follow requests for it.
     */
    public class FeedReportAdapter extends LoadListFragment.BaseListAdapter<UserVo>{

        @Override
        public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
            // Inflates one user card per view holder. The strip has a single card type, so
            // viewType is not read.
            final View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_feed_report_user, parent, false);
            return new FeedReportItemHolder(view);
        }


        @Override
        public void onBindItemViewHolder(BaseHolder holder, final int position) {
            // The cast holds because getItemViewHolder in this adapter only returns
            // FeedReportItemHolder.
            FeedReportItemHolder itemHolder = (FeedReportItemHolder)holder;
            final UserVo userVo = getItem(position);
            UWImageView userImage = itemHolder.userImage;
            final Context context = itemHolder.itemView.getContext();
            // Only the card at position 0 shows the spacer. Every other position sets it back to
            // GONE, because a recycled card may have been the first one before.
            itemHolder.spaceView.setVisibility(position==0?View.VISIBLE:View.GONE);
            // Asks for the avatar at 60dp square and rounds it with a 30dp radius, half the side,
            // so it draws as a circle. At density 2 this means 120×120 px with a 60 px radius. The
            // default head photo is passed for both drawable slots.
            UWImageLoader.displayRoundedImageCompat(context, userImage,
                    UWImageLoader.getResizedUrl(userVo.getHeadImageUrl(), DensityUtils.dp2px(context, 60.0F),
                            DensityUtils.dp2px(context, 60.0F)),
                    SocialityDrawables.head_photo_default, SocialityDrawables.head_photo_default,
                    DensityUtils.dp2px(context, 30.0F));

            itemHolder.nameText.setText(TextUtil.getUserName(userVo));
            ArrayList<String> workstages = userVo.getWorkstageNames();
            // A null or empty workstage list gets an explicit empty string, so a recycled card
            // does not keep the text of an earlier user.
            if(workstages!=null && !workstages.isEmpty()){
                itemHolder.workstageText.setText(workstages.get(0));
            } else {
                itemHolder.workstageText.setText("");
            }
            // The selected state follows the follow flag, so one view can draw both states.
            itemHolder.followText.setSelected(userVo.getBeFollowed());
            itemHolder.followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at click time, not at bind time. After a successful follow
                    // and rebind, the same button opens the cancel dialog.
                    if(userVo.getBeFollowed()) {
                        showCancelDialog(context, position);
                    } else {
                        follow(context,position);
                    }
                }
            });

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the detail address from HttpConstant.UW_BASE_URL plus
                    // "user/userDetail?userId=" and the id. For id 42 that is the base followed by
                    // "user/userDetail?userId=42". The context must be an Activity for this cast.
                    JBInterceptor.getInstance().interceptUri((Activity) context, HttpConstant.UW_BASE_URL+"user/userDetail?userId="+getItem(position).getId());
                }
            });

        }

        /**
         * The context must be a BaseActivity, because the request goes through its http method.
         * The user id is sent as a string. Only a success callback is given, so if the request
         * fails the flag and the card stay as they were.
         */
        private void follow(final Context context, final int position) {
            final BaseActivity activity = (BaseActivity) context;
            activity.http(UserService.getInstance().follow(String.valueOf(getItem(position).getId())), Object.class,
                    new INewHttpResponse<Object>() {
                        @Override
                        public void onResponse(Object response) {
                            // The toast comes first. The flag is then set to true, and
                            // notifyItemChanged rebinds just this position, which refreshes the
                            // selected state.
                            ToastUtils.showToastResource(activity, StringResourceIds.feed_follow_yes);
                            getItem(position).setBeFollowed(true);
                            notifyItemChanged(position);
                        }
                    });
        }

        /**
         * Mirrors follow: it sends the cancel request and, on success, clears the flag and rebinds
         * only this card.
         */
        public void cancelFollow(final Context context,final int position){
            final BaseActivity activity = (BaseActivity) context;
            activity.http(UserService.getInstance().cancelFollow(String.valueOf(getItem(position).getId())),
                    Object.class,new INewHttpResponse<Object>() {
                        @Override
                        public void onResponse(Object response) {
                            ToastUtils.showToastResource(activity, StringResourceIds.feed_follow_canceled);
                            getItem(position).setBeFollowed(false);
                            notifyItemChanged(position);
                        }
                    });
        }

        /**
         * Shows a bottom dialog with a single confirm entry and a back button. Here index is the
         * card position, not a row inside the dialog.
         */
        public void showCancelDialog(final Context context,final int index){
            final UWDownDialog uwDownDialog = new UWDownDialog(context);
            uwDownDialog.getCancel().setText(StringResourceIds.back);
            uwDownDialog.setStrs(new String[]{context.getString(StringResourceIds.confirm)});
            // Adds entry 0 to the dialog's getRed() list. That entry is the only confirm option.
            uwDownDialog.getRed().add(0);
            uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog has one entry, so any item click counts as confirmation. The
                    // dialog's own position argument is ignored, the card's index is used, and the
                    // dialog closes right after the request is sent.
                    cancelFollow(context,index);
                    uwDownDialog.dismiss();
                }
            });
            uwDownDialog.setTitle(context.getString(StringResourceIds.feed_follow_cancel));
            uwDownDialog.show();
        }

    }

    /**
     * Looks up the views of one user card once, so the adapter can fill them on each bind without
     * searching again.
     */
    public class FeedReportItemHolder extends BaseHolder{

        TextView followText,nameText,workstageText;
        UWImageView userImage;
        View spaceView;

        public FeedReportItemHolder(View itemView) {
            super(itemView);
            spaceView = itemView.findViewById(IdRes.view_feed_report_user_space);
            userImage = (UWImageView) itemView.findViewById(IdRes.iv_feed_report_user);
            nameText = (TextView) itemView.findViewById(IdRes.iv_feed_report_name);
            workstageText = (TextView) itemView.findViewById(IdRes.iv_feed_report_workstage);
            followText = (TextView) itemView.findViewById(IdRes.iv_feed_report_follow);
        }
    }


}
