/*
 * Base view holder for one notice row. Binding runs the avatar, name, unread badge, content, time
 * and listener steps in that order; each is an overridable hook that skips when its view is
 * absent. Subclasses attach gestures in bindListeners and reuse the shared delete and ignore
 * dialogs. Their network calls report back through a NoticeActionListener: a successful delete
 * removes the row, and any other outcome records a deal result (3 on success, 4 on failure) and
 * marks the notice read. Static parsers turn |||<schema>replyUser…||| and |||<schema>atUser…|||
 * markers into user spans.
 */
package cn.calriro.iCOOL.social;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.utils.DateFormatUtil;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.notice.NoticeVo;
import cn.lanlarex.businessbase.span.TextSpanVo;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.infoflow.widget.UserTextView;
import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.sociality.group.GroupRepository;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class NoticeHolder extends BaseHolder {
    /**
     * Implemented by the list owner; position is the adapter index captured when the row was
     * bound.
     */
    public interface NoticeActionListener {
        void onNoticeChanged(int position, NoticeVo notice);
        void onNoticeRemoved(int position, NoticeVo notice);
    }

    /**
     * Any of these views may be null when the inflated layout lacks its id; each show step then
     * returns early.
     */
    protected UWImageView avatarImage;
    protected UserTextView userName;
    protected TextView unreadNum;
    protected TextView content;
    protected TextView time;
    /**
     * Taken from the item view. The network methods cast it to BaseActivity, so holders must live
     * inside one.
     */
    protected Context context;

    /**
     * Null until setListener is called; without it results are not reported and the notice is not
     * marked read.
     */
    protected NoticeActionListener listener;

    public NoticeHolder(View itemView) {
        super(itemView);
        avatarImage = (UWImageView) itemView.findViewById(R.id.notice_user_img);
        userName = (UserTextView) itemView.findViewById(R.id.notice_user_name);
        unreadNum = (TextView) itemView.findViewById(R.id.notice_unread_num);
        content = (TextView) itemView.findViewById(R.id.notice_content);
        time = (TextView) itemView.findViewById(R.id.notice_time);

        context = itemView.getContext();
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView attaches the row itself, while layout
     * params still come from parent.
     */
    public static View createItemView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * 加载消息
     * @param pos
     * @param notice
     */
    public void bindData(int pos, NoticeVo notice) {
        // Steps are independent, so subclasses override single steps. bindListeners is empty here,
        // so the base holder has no gestures.
        loadAvatar(pos, notice);
        showUserName(pos, notice);
        showUnreadState(pos, notice);
        showContent(pos, notice);
        showTime(pos, notice);
        bindListeners(pos, notice);
    }

    /**
     * 加载头像
     * @param pos
     * @param notice
     */
    protected void loadAvatar(int pos, NoticeVo notice) {
        if (avatarImage == null) {
            return;
        }
        // Without a sender the default head photo is set directly and no image is requested.
        if (notice.getMessageUser() == null) {
            avatarImage.setImageResource(R.drawable.head_photo_default);
            return;
        }
        // Requests a square image 55dp wide in pixels, e.g. 165px at density 3, so the loader
        // fetches a resized copy.
        int avatarWidth = DensityUtils.dpToPx(context, 55.0F);

        UWImageLoader.displayImageCompat(context, avatarImage,
                UWImageLoader.getResizedUrl(notice.getMessageUser().getHeadImageUrl(), avatarWidth, avatarWidth), R.drawable
                        .head_photo_default, R.drawable.head_photo_default);
    }

    /**
     * 显示姓名
     * @param pos
     * @param notice
     */
    protected void showUserName(int pos, NoticeVo notice) {
        // Returns without touching the view when there is no sender.
        if (userName == null || notice.getMessageUser() == null) {
            return;
        }
        NoticeVo.MessageUserBean messageUser = notice.getMessageUser();
        SpannableString sb = new SpannableString(TextUtil.getUserName(notice.getMessageUser()));
        userName.setText(sb);
        userName.setMember(messageUser.isMember());
        // Enter type 3 sets the VIP flag; any other value clears it.
        userName.setVip(messageUser.getEnterType() == 3);
    }

    /**
     * 是否已读
     * @param pos
     * @param notice
     */
    protected void showUnreadState(int pos, NoticeVo notice) {
        if (unreadNum == null) {
            return;
        }
        // Only isRead 1 hides the badge; 0 or any other value shows it.
        unreadNum.setVisibility(notice.getIsRead() == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示消息内容
     * @param pos
     * @param notice
     */
    protected void showContent(int pos, NoticeVo notice) {
        if (content == null) {
            return;
        }

        String msg = notice.getContent();
        // Both checks look at the raw content while the replacements apply to msg. Only the first
        // reply span is rewritten, formatted with that user's realname.
        if (notice.getContent().contains("replyUser")) {
            ArrayList<TextSpanVo> replyUsers = parseReplyUsers(msg);
            if (replyUsers != null && !replyUsers.isEmpty()) {
                msg = msg.replace(replyUsers.get(0).getSrc(), context.getString(R.string.feed_detail_reply,
                        replyUsers.get(0).getUserVo().getRealname()));
            }
        }

        // Every at-user span is replaced, e.g. a |||<schema>atUser?…||| marker whose userName
        // parameter is Li becomes the info_detail_at string formatted with Li.
        if (notice.getContent().contains("atUser")) {
            ArrayList<TextSpanVo> atUsers = parseAtUsers(msg);
            if (atUsers != null && !atUsers.isEmpty()) {
                for (TextSpanVo x : atUsers) {
                    msg = msg.replace(x.getSrc(), context.getString(R.string.info_detail_at,
                            x.getUserVo().getRealname()));
                }
            }
        }
        content.setText(msg);
    }

    /**
     * 显示消息时间
     * @param pos
     * @param notice
     */
    protected void showTime(int pos, NoticeVo notice) {
        if (time == null) {
            return;
        }
        String timeText;
        // A zero timestamp shows an empty string; any other value is read as epoch milliseconds.
        if (notice.getCreateAt() == 0 ) {
            timeText = "";
        } else {
            timeText = DateFormatUtil.formatRelativeTime(new Date(notice.getCreateAt()));
        }
        time.setText(timeText);
    }

    /**
     * 绑定事件
     * @param pos
     * @param notice
     */
    protected void bindListeners(int pos, NoticeVo notice) {
        // 子类实现
    }

    public void setListener(NoticeActionListener listener) {
        this.listener = listener;
    }

    /**
     * 操作方式
     * @param pos
     * @param notice
     */
    protected void showOperateDialog(final int pos, final NoticeVo notice, final int key) {
        UWDownDialog uwDownDialog = new UWDownDialog(context);
        uwDownDialog.getCancel().setText(R.string.back);
        uwDownDialog.setStrs(new String[]{context.getString(R.string.reply_detail_delete_feed),
                context.getString(R.string.group_ignore1)});
        // Index 0, the delete entry, is added to the dialog's red list.
        uwDownDialog.getRed().add(0);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    deleteNotice(pos, notice);
                } else if (position == 1){
                    if (key == 1){
                        ignoreNotice(pos, notice);
                    }else if (key == 2){
                        ignoreUserNotice(pos, notice);
                    }
                }
                // Dismissed after any item, including an item that starts a request.
                uwDownDialog.dismiss();
            }

        });
        uwDownDialog.show();
    }

    /**
     * 删除消息
     * @param pos
     * @param notice
     */
    protected void showDeleteDialog(final int pos, final NoticeVo notice) {
        UWDownDialog uwDownDialog = new UWDownDialog(context);
        uwDownDialog.getCancel().setText(R.string.back);
        uwDownDialog.setStrs(new String[]{context.getString(R.string.reply_detail_delete_feed)});
        uwDownDialog.getRed().add(0);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    deleteNotice(pos, notice);
                }
                uwDownDialog.dismiss();
            }

        });
        uwDownDialog.show();
    }

    /**
     * 忽略特定消息
     * @param pos
     * @param notice
     */
    protected void ignoreNotice(final int pos, final NoticeVo notice) {
        ((BaseActivity) context).http(GroupRepository.getInstance().addMemberByUser(notice.getPostId(), 2), Object.class, new INewHttpResponse<Object>() {
            @Override
            public void onResponse(Object response) {
                // Success records deal result 3 and failure records 4. Both paths end in
                // notifyResult, which also marks the notice read.
                finishDeal(pos, notice, 3);
                ToastUtils.showToastResource(context,R.string.group_ignore);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                finishDeal(pos, notice, 4);
                return super.onErrorr(error);
            }
        });
    }

    /**
     * 忽略个人消息
     * @param pos
     * @param notice
     */
    protected void ignoreUserNotice(final int pos, final NoticeVo notice) {
        ((BaseActivity) context).http(GroupRepository.getInstance().addMembersByMass(notice.getPostId(), notice.getUserId(), 2), Object.class, new INewHttpResponse<Object>() {
            @Override
            public void onResponse(Object response) {
                // Passes the notice's user id alongside the post id; results are handled as in
                // ignoreNotice.
                finishDeal(pos, notice, 3);
                ToastUtils.showToastResource(context,R.string.group_ignore);
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                finishDeal(pos, notice, 4);
                return super.onErrorr(error);
            }
        });
    }

    /**
     * 删除消息
     * @param pos
     * @param notice
     */
    protected void deleteNotice(final int pos, final NoticeVo notice) {
        // Default params plus the notice id. Success removes the row through the listener; failure
        // only records deal result 4 and keeps the row.
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        map.put("id", String.valueOf(notice.getId()));
        ((BaseActivity) context).http(UserManager.getInstance().requestRegister(map), Object.class, new INewHttpResponse<Object>() {
            @Override
            public void onResponse(Object response) {
                ToastUtils.showToastResource(context,R.string.delete_success);
                if (listener != null) {
                    listener.onNoticeRemoved(pos, notice);
                }
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                finishDeal(pos, notice, 4);
                return super.onErrorr(error);
            }
        });
    }

    protected void finishDeal(int pos, NoticeVo notice, int dealResult) {
        // The result is stored on the notice object itself, so the adapter sees it when the row
        // rebinds.
        notice.setDealResult(dealResult);
        notifyResult(pos, notice);
    }

    protected void notifyResult(int pos, NoticeVo notice) {
        if (listener == null) {
            return;
        }
        // Set before notifying so the rebind hides the unread badge and the unread count drops.
        notice.setIsRead(1);
        listener.onNoticeChanged(pos, notice);
    }

    /**
     * 解析回复用户列表
     *
     * @param CharSequence
     * @return
     */
    public static ArrayList<TextSpanVo> parseReplyUsers(CharSequence CharSequence) {
        // Returns an empty list, never null, when nothing matches.
        ArrayList<TextSpanVo> array = new ArrayList<>();
        // 匹配 |||<schema>replyUser?...||| 形式的回复用户片段
        String regex = String.format("\\|\\|\\|%s(replyUser)(.*?)\\|\\|\\|", JBInterceptor.getInstance().getSchema());

        // The schema is inserted unquoted, so any regex metacharacters in it act as pattern
        // syntax. The lazy group ends each match at the first closing |||.
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(CharSequence);
        while (matcher.find()) {

            TextSpanVo vo = new TextSpanVo();
            // src holds the whole marker and start/end its offsets in the input, so callers can
            // replace it or span it.
            vo.setSrc(matcher.group());
            vo.setStart(matcher.start());
            vo.setEnd(matcher.end());

            // Strips the three leading and three trailing pipes, leaving <schema>replyUser?… for
            // the URL parameter parser.
            String replyStr = matcher.group().substring(3);
            replyStr = replyStr.substring(0, replyStr.length() - 3);
            HashMap<String, String> urlParamMap = JBInterceptor.getInstance().getUrlParameter(replyStr);
            UserVo userVo = new UserVo();
            if (urlParamMap.containsKey("userId")) {
                // Integer.valueOf throws NumberFormatException for a non-numeric userId, which
                // aborts the whole parse.
                userVo.setId(Integer.valueOf(urlParamMap.get("userId")));
            }
            if (urlParamMap.containsKey("mobile")) {
                userVo.setMobile(urlParamMap.get("mobile"));
            }
            if (urlParamMap.containsKey("userName")) {
                userVo.setRealname(urlParamMap.get("userName"));
            }
            vo.setUserVo(userVo);

            array.add(vo);
        }
        return array;
    }

    /**
     * 解析所有@用户列表
     *
     * @param CharSequence
     * @return
     */
    public static ArrayList<TextSpanVo> parseAtUsers(CharSequence CharSequence) {
        // Same parsing as parseReplyUsers but for atUser markers; returns an empty list when none
        // match.
        ArrayList<TextSpanVo> array = new ArrayList<>();
        // 匹配 |||<schema>atUser?...||| 形式的@用户片段
        String regex = String.format("\\|\\|\\|%s(atUser)(.*?)\\|\\|\\|", JBInterceptor.getInstance().getSchema());

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(CharSequence);
        while (matcher.find()) {

            TextSpanVo vo = new TextSpanVo();
            vo.setSrc(matcher.group());
            vo.setStart(matcher.start());
            vo.setEnd(matcher.end());

            String replyStr = matcher.group().substring(3);
            replyStr = replyStr.substring(0, replyStr.length() - 3);
            HashMap<String, String> urlParamMap = JBInterceptor.getInstance().getUrlParameter(replyStr);
            UserVo userVo = new UserVo();
            if (urlParamMap.containsKey("userId")) {
                userVo.setId(Integer.valueOf(urlParamMap.get("userId")));
            }
            if (urlParamMap.containsKey("mobile")) {
                userVo.setMobile(urlParamMap.get("mobile"));
            }
            if (urlParamMap.containsKey("userName")) {
                userVo.setRealname(urlParamMap.get("userName"));
            }
            vo.setUserVo(userVo);

            array.add(vo);
        }
        return array;
    }
}
