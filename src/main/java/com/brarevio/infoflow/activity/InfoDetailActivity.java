/*
 * Runs a detail screen for a single post, with a comment box and a header menu. Its content
 * fragment is built by the subclass and receives the intent extras; the fragment reports the
 * loaded post through onInfoReady, which decides whether the menu is shown. It also reports reply
 * taps through onShouldReply, which either offers to delete the user's own comment or points the
 * input at that reply. Typing "@" opens a user picker, and the picked user replaces that
 * character. Sending, pinning and deleting each pass a subclass-built Observable to the inherited
 * http helper, and finish returns an editType result telling the caller whether the post was
 * deleted or changed.
 */
package com.brarevio.infoflow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.span.TextSpan;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.businessbase.widget.AtOrReplyEditText;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.infoflow.ColorRes;
import com.brarevio.infoflow.DrawableIds;
import com.brarevio.infoflow.IdRes;
import com.brarevio.infoflow.LayoutResources;
import com.brarevio.infoflow.StringIds;
import com.brarevio.infoflow.fragment.InfoDetailFragment;
import com.brarevio.infoflow.holder.OnInfoShouldReplyListener;
import com.brarevio.infoflow.models.InfoReplyVo;
import com.brarevio.infoflow.models.InfoVo;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.Map;

import rx.Observable;

/**
 * F is the content fragment, Info is the post model and Reply is the comment model; subclasses
 * supply the fragment and the four request Observables.
 */
public abstract class InfoDetailActivity<F extends InfoDetailFragment<Info, Reply>, Info extends InfoVo<Reply>, Reply extends InfoReplyVo> extends BaseActivity implements View.OnClickListener, InfoDetailFragment.OnInfoReadyListener<Info>, OnInfoShouldReplyListener<Reply> {

    /**
     * Post id used by the send, pin and delete requests.
     */
    protected int mId;
    /**
     * Stays null until the fragment calls onInfoReady, so the admin and author checks fail before
     * then.
     */
    protected Info mInfoVo;

    F mContentFragment;
    AtOrReplyEditText mEtDetailInput;
    TextView mEtDetailSend;
    ImageView mHeadRightImage;

    /**
     * Comment being answered; null means the next send comments on the post itself. It is read by
     * addReplyParams and buildContentString and cleared after a successful send.
     */
    protected Reply mReplyInfo;//回复谁
    /**
     * Range of the single "@" character that was just typed, which onActivityResult replaces with
     * the picked user.
     */
    private int mAtEnd;
    private int mAtStart;
    private static final int REQUEST_FIND_AT_USER = 100;
    /**
     * Set after a successful send, pin toggle or comment delete, so finish returns the updated
     * post.
     */
    protected boolean isEditFeed;
    /**
     * Set only after the post is deleted; finish gives it precedence over isEditFeed.
     */
    protected boolean isDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_info_detail);
        // If the int extra is absent (default -1), the id is parsed from a string extra under the
        // same key.
        mId = getIntent().getIntExtra("id", -1);
        if (mId == -1)
            mId = Integer.parseInt(getIntent().getStringExtra("id"));
        initLayout();
        // The input starts empty, so checkSend disables the button; checkMenu hides the menu
        // because mInfoVo is still null.
        checkSend();
        checkMenu();
        setFilterViewByIds(new View[]{findViewById(IdRes.feed_detail_edit_layout)});
    }


    @Override
    public void initLayout() {
        setHeadTitleStr(StringIds.info_detail_title);
        mHeadRightImage = (ImageView) findViewById(IdRes.head_right_image);

        mHeadRightImage.setImageResource(DrawableIds.icon_detail_menu);
        mContentFragment = createInfoDetailFragment();
        // The fragment gets the same extras as the activity, so it can load the same post.
        mContentFragment.setArguments(getIntent().getExtras());

        // Listeners are attached before the commit, so the fragment's callbacks reach this
        // activity.
        mContentFragment.setOnInfoReadyListener(this);
        mContentFragment.setOnInfoShouldReplyListener(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(IdRes.fragment_context, mContentFragment);
        transaction.commit();


        mEtDetailInput = (AtOrReplyEditText) findViewById(IdRes.et_info_detail_input);
        mEtDetailSend = (TextView) findViewById(IdRes.tv_info_detail_send);

        for (int i : new int[]{IdRes.tv_info_detail_send, IdRes.head_right_image}) {
            findViewById(i).setOnClickListener(this);
        }

        mEtDetailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only single-character insertions are checked, so pasting text that contains "@"
                // does not open the picker. For example, typing "@" at index 5 gives start=5,
                // count=1, and stores mAtStart=5, mAtEnd=6.
                if (count != 1)//只有输入一个字符时才进行操作）
                    return;
                if (!TextUtils.equals(s.subSequence(start, start + count), "@")) {
                    return;
                }
                mAtStart = start;
                mAtEnd = start + count;
                // The picker's answer arrives in onActivityResult under REQUEST_FIND_AT_USER.
                JBInterceptor.getInstance().nativeImpWithSchema(InfoDetailActivity.this, "FindAtUser", null, REQUEST_FIND_AT_USER);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the picker's replacement and the clear after
                // sending.
                checkSend();
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.tv_info_detail_send) {
            send();
        } else if (id == IdRes.head_right_image) {
            // An admin who also wrote the post gets the admin menu, which adds the pin option.
            if (isAdmin()) {
                showAdminDialog();
            } else {
                showMyDialog();
            }
        }
    }

    private void showAdminDialog() {
        final UWDownDialog uwDownDialog = new UWDownDialog(this);
        uwDownDialog.getCancel().setText(StringIds.back);
        uwDownDialog.setStrs(new String[]{
                getString(mInfoVo.getTop() == 0 ? StringIds.info_top : StringIds.info_top_cancel),
                getString(StringIds.info_detail_delete)});
        uwDownDialog.getRed().add(0);
        uwDownDialog.getRed().add(1);

        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the label order in setStrs: 0 toggles the pin, 1 deletes the
                // post.
                if (position == 0) {
                    topFeed();
                } else if (position == 1) {
                    deleteSnsNews();
                }
                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.show();
    }

    private void showMyDialog() {
        final UWDownDialog uwDownDialog = new UWDownDialog(this);
        uwDownDialog.getCancel().setText(StringIds.back);
        uwDownDialog.setStrs(new String[]{getString(StringIds.info_detail_delete)});
        uwDownDialog.getRed().add(0);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    deleteSnsNews();
                }
                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.show();
    }

    private void showDeleteComment(final Reply reply) {
        final UWDownDialog uwDownDialog = new UWDownDialog(this);
        uwDownDialog.getCancel().setText(StringIds.back);
        uwDownDialog.setStrs(new String[]{getString(StringIds.info_detail_delete)});
        uwDownDialog.getRed().add(0);
        uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position == 0) {
                    // Delete is the only item, so position 0 is the only action; any click closes
                    // the dialog.
                    deleteSnsComment(reply);
                }
                uwDownDialog.dismiss();
            }
        });
        uwDownDialog.show();
    }

    private void checkMenu() {
        // The menu is shown only to an admin or to the post's author. Both checks need mInfoVo, so
        // the menu is re-checked in onInfoReady.
        int visibility = isAdmin() || isMyDemand() ? View.VISIBLE : View.GONE;
        findViewById(IdRes.head_right_image).setVisibility(visibility);
    }

    private boolean isAdmin() {
        UserVo userVo = UserVo.get(this);
        // Admin status means the current user's manager field equals "sns"; the post itself is
        // only checked for null.
        return mInfoVo != null && userVo != null && TextUtils.equals(userVo.getManager(), "sns");
    }

    private boolean isMyDemand() {
        UserVo userVo = UserVo.get(this);
        // Author status compares the post user's id with the logged-in user's id.
        return mInfoVo != null && mInfoVo.getPostUser() != null && userVo != null && mInfoVo.getPostUser().getId() == userVo.getId();
    }

    @Override
    public void onInfoReady(Info demand) {
        mInfoVo = demand;
        checkMenu();
    }

    @Override
    public void onShouldReply(final Reply reply) {
        UserVo userVo = UserVo.get(this);
        // Tapping one's own comment offers to delete it instead of replying; a null reply means a
        // reply to the post itself.
        if (reply != null && userVo != null && reply.getReplyUser().getId() == userVo.getId()) {
            showDeleteComment(reply);
            return;
        }

        mReplyInfo = reply;
        mEtDetailInput.setHint(reply == null ? getString(StringIds.info_reply_write) : getString(StringIds.info_detail_reply_sb, reply.getReplyUser().getRealname()));

        mEtDetailInput.requestFocus();
        EditTextUtils.showSoftKeyboard(mEtDetailInput, this);
        // Lifting a finger on the fragment hides the keyboard. Returning false lets the fragment's
        // views still handle the touch. Each reply tap installs a new listener, replacing the old
        // one.
        mContentFragment.getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    EditTextUtils.hideSoftKeyboard(mEtDetailInput, InfoDetailActivity.this);
                }
                return false;
            }
        });
    }

    private void checkSend() {
        // Send is enabled only for 1 to 500 characters. The length is counted before trimming, so
        // text of only spaces enables the button even though buildContentString then returns null.
        if (mEtDetailInput.getText().length() == 0 || mEtDetailInput.getText().length() > 500) {
            mEtDetailSend.setTextColor(getResources().getColor(ColorRes.uw_text_color_gray_light));
            mEtDetailSend.setEnabled(false);
        } else {
            mEtDetailSend.setTextColor(getResources().getColor(ColorRes.uw_new_theme_color));
            mEtDetailSend.setEnabled(true);
        }
    }

    private void send() {
        http(getSendSnsCommentApi(buildParams()), String.class, mEtDetailSend, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                EditTextUtils.hideSoftKeyboard(mEtDetailInput, InfoDetailActivity.this);
                ToastUtils.showToastResource(InfoDetailActivity.this, StringIds.info_detail_reply_success);
                // Resets the reply target and hint and clears the text. checkSend then disables the button again.
                mReplyInfo = null;
                mEtDetailInput.setHint(StringIds.info_reply_write);
                mEtDetailInput.setText("");
                checkSend();
                // Marks the post as changed so that finish returns the fragment's current data.
                isEditFeed = true;
                mContentFragment.onReplySuccess();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                ToastUtils.showToastResource(InfoDetailActivity.this, StringIds.info_detail_reply_fail);
                return true;
            }
        });
    }

    private void topFeed() {
        // 1 - top requests the opposite state: 0 asks for 1 and 1 asks for 0. Local state flips
        // only after the server succeeds.
        http(getTopSnsNewsApi(mId, 1 - mInfoVo.getTop()), Object.class, new INewHttpResponse<Object>() {

            @Override
            public void onResponse(Object response) {
                mInfoVo.setTop(1 - mInfoVo.getTop());
                mContentFragment.setInfoData(mInfoVo);
                isEditFeed = true;
                // The message is chosen after the flip, so it describes the new state.
                ToastUtils.showToast(InfoDetailActivity.this, mInfoVo.getTop() == 1 ? "已置顶" : "已取消置顶");
            }
        });
    }

    private void deleteSnsNews() {
        http(getDeleteSnsNewsApi(mId), Object.class, new INewHttpResponse<Object>() {

            @Override
            public void onResponse(Object response) {
                // Finishing here returns editType 101 to the caller.
                isDelete = true;
                finish();
            }
        });
    }

    private void deleteSnsComment(final Reply reply) {
        Map<String, String> params = HttpParamsBuilder.defaultParams();
        params.put("id", String.valueOf(reply.getId()));
        params.put("postId", String.valueOf(reply.getPostId()));
        params.put("userId", String.valueOf(reply.getReplyUser().getId()));
        // The replyId key is sent only when the comment's replyId is nonzero.
        if (reply.getReplyId() != 0) {
            params.put("replyId", String.valueOf(reply.getReplyId()));
        }
        http(getDeleteSnsCommentApi(params), Object.class, new INewHttpResponse<Object>() {

            @Override
            public void onResponse(Object response) {
                isEditFeed = true;
                mContentFragment.onReplyDelete();
            }
        });
    }

    private Map<String, String> buildParams() {
        // Request body: post id, the formatted content, reply-target fields when replying, and the
        // ids of mentioned users.
        Map<String, String> parametersPost = HttpParamsBuilder.defaultParams();
        parametersPost.put("postId", String.valueOf(mId));
        parametersPost.put("content", buildContentString());
        addReplyParams(parametersPost);
        addUserIdParams(parametersPost);
        return parametersPost;
    }

    private void addUserIdParams(Map<String, String> parametersPost) {
        // Each mention in the input is a TextSpan holding a user. Their ids are joined with
        // commas, so ids 12 and 34 give "12,34", and no key is added when there are no mentions.
        TextSpan[] textSpans = mEtDetailInput.getText().getSpans(0, mEtDetailInput.length(), TextSpan.class);
        if (textSpans == null || textSpans.length == 0) {
            return;
        }
        StringBuilder userIds = new StringBuilder();
        for (int i = 0; i < textSpans.length; i++) {
            userIds.append(textSpans[i].getTextSpanVo().getUserVo().getId());

            if (i != textSpans.length - 1) {
                userIds.append(",");
            }
        }
        parametersPost.put("userids", userIds.toString());
    }

    private void addReplyParams(Map<String, String> parametersPost) {
        if (mReplyInfo == null) {
            return;
        }
        // Sent only when mReplyInfo is set, together with the reply marker that buildContentString
        // adds to the text.
        parametersPost.put("replyId", String.valueOf(mReplyInfo.getId()));
        parametersPost.put("replyToUserId", String.valueOf(mReplyInfo.getReplyUser().getId()));
        parametersPost.put("replyToUserName", TextUtil.getUserName(mReplyInfo.getReplyUser()));
    }

    private String buildContentString() {
        // Trimmed text; if nothing remains, null is put under "content".
        String content = mEtDetailInput.getText().toString().trim();
        if (TextUtils.isEmpty(content))
            return null;
        if (mReplyInfo == null) {
            return content;
        }
        // A reply is prefixed with a "|||"-delimited link holding the schema, the target's id and
        // name. Replying "hi" to user 7 gives "|||" + schema + "replyUser?userId=7&userName=" +
        // name + "|||hi".
        return "|||" + JBInterceptor.getInstance().getSchema() + "replyUser?userId=" + mReplyInfo.getReplyUser().getId() + "&userName=" + TextUtil.getUserName(mReplyInfo.getReplyUser()) + "|||" + content;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result that carries data is used; a cancel leaves the typed "@"
        // in place.
        if (requestCode == REQUEST_FIND_AT_USER && resultCode == RESULT_OK && data != null) {
            String user = data.getStringExtra("user");
            if (!TextUtils.isEmpty(user)) {
                // Replaces exactly the one "@" character recorded in onTextChanged with the
                // returned user text.
                mEtDetailInput.getEditableText().replace(mAtStart, mAtEnd, user);
            }
        }
    }

    @Override
    public void finish() {
        // Deletion wins: 101 returns no post data, while 102 returns the fragment's current post.
        // If neither flag is set, no result is set.
        if (isDelete) {
            Intent intent = new Intent();
            intent.putExtra("editType", 101);
            setResult(RESULT_OK, intent);
        } else if (isEditFeed && mContentFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("editType", 102);
            intent.putExtra("Info_detail_value", mContentFragment.getInfoData());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Called once from initLayout; the fragment must support the reply and info-ready listeners
     * used there.
     */
    protected abstract F createInfoDetailFragment();

    protected abstract Observable getSendSnsCommentApi(Map<String, String> params);

    protected abstract Observable getDeleteSnsCommentApi(Map<String, String> params);

    protected abstract Observable getDeleteSnsNewsApi(int id);

    /**
     * top is the requested state, 1 - the current value, as passed by topFeed.
     */
    protected abstract Observable getTopSnsNewsApi(int id, int top);
}
