/*
 * Builds and submits a feed post from a form whose visible sections and validation rules depend on
 * the integer feed type in the launching intent. initLayout wires the views, text watchers and
 * photo grid, then loadCompanies fetches the company list asynchronously and takes the first entry
 * as the posting identity. Every edit, photo change or company load calls checkSend, which enables
 * the publish button only when the detail, company and unit checks all pass. Pickers for users,
 * companies, groups and photos are started with request codes, and onActivityResult writes their
 * results into the shared fields that submitPost later packs into a FeedVo.
 */
package com.brarevio.sociality.feed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.span.TextSpan;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.widget.AtOrReplyEditText;
import cn.lanlarex.flowlayout.UWFlowLayout;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.sociality.ColorRes;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.feed.model.FeedUnitVo;
import com.brarevio.sociality.feed.model.FeedVo;
import com.brarevio.sociality.feed.utils.FeedPoster;
import com.brarevio.sociality.LayoutRes;
import com.brarevio.sociality.group.activity.GroupNewsSendToActivity;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.StringResourceIds;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hosts the post form and also receives the photo grid's add, tap and delete callbacks through
 * FeedPostPhotoAdatper.PhotoItemClickListener.
 */
public class FeedPostActivity extends BaseActivity implements View.OnClickListener, FeedPostPhotoAdatper.PhotoItemClickListener {

    private TextView publishView;
    private EditText titleEdit;
    private TextView flagView;
    private UWFlowLayout flagLayout;
    private TextView recruitValueView;
    private View recruitMoneyLayout;
    private EditText serviceValueEdit;
    private TextView recruitUnitView;
    private TextView moneyNeceView;
    private LinearLayout serviceMoneyLayout;
    private AtOrReplyEditText detailEdit;
    private TextView detailLimitView;
    private TextView identityView;
    private LinearLayout identityLayout;
    private TextView identityFlagView;
    private RecyclerView photosRecycler;
    private View titleLayout;
    private View contentLayout;
    /**
     * Read from the "feed_type" extra with 4 as the default; the values 1, 3, 4, 5 and 8 select
     * different visibility, validation and payload branches below.
     */
    private int feedType;
    /**
     * Null until loadCompanies receives a non-empty list; whether it holds entries decides if the
     * identity row opens the company chooser or company creation.
     */
    private ArrayList<CompanyVo> companyList;
    /**
     * For type 4 publishing stays disabled while this is null, and submitPost sends its id as the
     * salary type for 4 or the budget unit for 5.
     */
    private FeedUnitVo feedUnit;
    /**
     * The company the post is made as, taken from the first loaded company, from the chooser
     * result, or for type 3 from intent extras.
     */
    private CompanyVo company;
    private FeedPostPhotoAdatper photoAdapter;
    /**
     * Start and end of the "@" just typed in the detail text, kept so the user string returned for
     * request 103 replaces exactly that one character.
     */
    private int atStart;
    private int atEnd;
    private LinearLayout groupLayout;
    private TextView groupView;

    /**
     * Target group; id 0 with the open-group label when none was passed in, and overwritten by the
     * group chooser result.
     */
    protected int groupId;
    protected String groupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_feed_post);
        // Must be read before initLayout, because applyFeedType and every validation check branch
        // on it.
        feedType = getIntent().getIntExtra("feed_type", 4);
        initLayout();
        // With empty fields checkDetailValid fails for every feed type, so the publish button
        // starts disabled here.
        checkSend();
    }

    @Override
    public void initLayout() {
        publishView = findViewById(IdRes.tv_feed_post_publish);

        titleEdit = findViewById(IdRes.et_feed_post_title);
        flagView = findViewById(IdRes.tv_feed_post_flag);
        flagLayout = findViewById(IdRes.flow_feed_post_flag);
        recruitValueView = findViewById(IdRes.tv_feed_post_recruit_value);
        recruitMoneyLayout = findViewById(IdRes.ll_feed_post_recruit_money);
        serviceValueEdit = findViewById(IdRes.et_feed_post_service_value);
        recruitUnitView = findViewById(IdRes.tv_feed_post_recruit_unit);
        moneyNeceView = findViewById(IdRes.tv_feed_post_money_nece);
        serviceMoneyLayout = findViewById(IdRes.ll_feed_post_service_money);
        detailEdit = findViewById(IdRes.et_feed_post_detail);
        detailLimitView = findViewById(IdRes.tv_feed_post_detail_limit);
        identityView = findViewById(IdRes.tv_feed_post_identity);
        identityLayout = findViewById(IdRes.ll_feed_post_identity);
        identityFlagView = findViewById(IdRes.tv_feed_post_identity_flag);
        groupView = findViewById(IdRes.tv_feed_post_group);
        groupLayout = findViewById(IdRes.ll_feed_post_group);
        photosRecycler = findViewById(IdRes.rv_feed_post_photos);

        titleLayout = findViewById(IdRes.layout_feed_post_title);
        contentLayout = findViewById(IdRes.layout_feed_post_content);

        initGroup();

        // Swaps the header's back arrow for a coloured text "cancel" label.
        findViewById(IdRes.head_view_back_image).setVisibility(View.GONE);
        TextView backTv = findViewById(IdRes.head_back_sign);
        backTv.setText(StringResourceIds.cancel);
        backTv.setTextColor(getResources().getColor(ColorRes.uw_text_color_blank));
        backTv.setVisibility(View.VISIBLE);
        // Puts the cursor after any text the detail field already holds.
        detailEdit.setSelection(detailEdit.getText().length());
        detailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing a single "@" opens the user picker; the result replaces that character
                if (count == 1 && TextUtils.equals(s.subSequence(start, count + start), "@")) {
                    // The check above covers single-character inserts only, so pasting text that
                    // merely contains "@" does not open the picker; typing "@" at index 5 stores 5
                    // and 6 here.
                    atStart = start;
                    atEnd = start + count;
                    // Request code 103 is matched in onActivityResult, which writes the picked
                    // user string over atStart..atEnd.
                    JBInterceptor.getInstance().nativeImpWithSchema(FeedPostActivity.this, "FindAtUser", null, 103);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Shows the count against the 2000-character limit, e.g. 150 characters reads
                // "150/2000"; this counts the untrimmed text while validation trims first.
                detailLimitView.setText(String.format("%d/2000", length));
                checkSend();
            }
        });
        photoAdapter = new FeedPostPhotoAdatper(this);
        photoAdapter.setOnPhotoItemClickListener(this);
        // Three-column vertical grid for up to six photo cells.
        photosRecycler.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        photosRecycler.setAdapter(photoAdapter);
        publishView.setOnClickListener(this);

        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSend();
            }
        });
        serviceValueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSend();
            }
        });
        EditTextUtils.hideSoftInput(titleEdit, this);
        // Order matters: applyFeedType hides sections for type 1, and loadCompanies starts the
        // async fetch whose callback refreshes the identity row and re-runs checkSend.
        applyFeedType();
        initDefaults();
        loadCompanies();
    }


    private void initGroup() {
        GroupVo groupVo = getIntent().getParcelableExtra("groupVo");
        if (groupVo != null) {
            this.groupId = groupVo.getId();
            this.groupName = groupVo.getGroupName();
        } else {
            // Without a group the post goes out with id 0 and the open-group string as its group
            // name.
            this.groupId = 0;
            this.groupName = getString(StringResourceIds.send_to_group_open);
        }
        groupView.setText(groupName);
        groupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedPostActivity.this, GroupNewsSendToActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("GroupVo", groupVo);
                // The chooser's answer returns through request code 105 with a new groupId and
                // groupName.
                startActivityForResult(intent, 105);
            }

        });
    }


    private void applyFeedType() {
        // Only type 1 changes the layout here; other types keep the visibility set in the layout
        // file.
        if (feedType == 1) {
            setHeadTitleStr(StringResourceIds.feed_list_post);
            detailEdit.setHint(StringResourceIds.feed_post_news_detail_hint);
            titleLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            recruitMoneyLayout.setVisibility(View.GONE);
            serviceMoneyLayout.setVisibility(View.GONE);
            moneyNeceView.setVisibility(View.GONE);
            identityLayout.setVisibility(View.VISIBLE);
            groupLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the flag's space, so the identity row does not
            // shift.
            identityFlagView.setVisibility(View.INVISIBLE);
        }
    }

    private void checkSend() {
        // Each check is recomputed on every call, so any change to text, photos, company or unit
        // must be followed by a call here.
        publishView.setEnabled(checkDetailValid() && checkCompany() && checkUnitValid());
    }

    private boolean checkCompany() {
        // Type 1 posts need no company.
        if (feedType == 1) {
            return true;
        }
        if (feedType == 3) {
            // For type 3 the company is rebuilt from the "companyId" and "companyName" extras on
            // every check; Integer.valueOf throws NumberFormatException if companyId's text is not
            // an integer.
            if (getIntent().hasExtra("companyId")) {
                String status = getIntent().getExtras().get("companyId").toString();
                company = new CompanyVo();
                company.setId(Integer.valueOf(status));
                company.setName(getIntent().getExtras().get("companyName").toString());
            }
        }
        // Other types wait for loadCompanies or the chooser to set company.
        return company != null;
    }

    private boolean checkDetailValid() {
        String detail = detailEdit.getText().toString().trim();
        if (feedType == 8 || feedType == 3) {
            // Types 8 and 3 require trimmed detail text of 1 to 2000 characters.
            return !TextUtils.isEmpty(detail) && detail.length() <= 2000;
        } else if (feedType == 1) {
            // Type 1 accepts either valid text or at least one photo, so empty text with one photo
            // passes.
            return (!TextUtils.isEmpty(detail) && detail.length() <= 2000)
                    || photoAdapter.hasPhoto();
        } else {
            // All remaining types need a non-empty title; the detail may be empty but not longer
            // than 2000 characters.
            String title = titleEdit.getText().toString().trim();
            return !TextUtils.isEmpty(title)
                    && (TextUtils.isEmpty(detail) || detail.length() <= 2000);
        }
    }

    private boolean checkUnitValid() {
        // Only type 4 requires a unit.
        if (feedType == 4) {
            return feedUnit != null;
        }
        return true;
    }

    private void refreshCompanyView() {
        if (companyList != null && companyList.size() > 0) {
            // company is set together with companyList in loadCompanies, so it is non-null
            // whenever this branch runs.
            identityView.setText(company.getName());
            identityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("companySelect", company);
                    intent.putExtra("listinfo", companyList);
                    // The chooser gets the current company and the whole list; its pick returns
                    // through request 101.
                    JBInterceptor.getInstance().nativeImpWithSchema(FeedPostActivity.this, "OrderCompany", intent, 101);
                }
            });
        } else {
            identityView.setText(StringResourceIds.company_create);
            identityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Creation returns through request 102, which reloads the company list.
                    JBInterceptor.getInstance().nativeImpWithSchema(FeedPostActivity.this, "company_create", null, 102);
                }
            });
        }
    }

    private void submitPost() {
        String content = detailEdit.getText().toString().trim();
        // Repeats the 2000-character limit at submit time, showing a toast instead of posting.
        if (content.length() > 2000) {
            ToastUtils.showToastResource(this, StringResourceIds.content_too_large);
            return;
        }
        // Disabled before posting so a second tap cannot submit again before finishWithResult
        // closes the screen.
        publishView.setEnabled(false);
        FeedVo feedVo = new FeedVo();
        feedVo.setPostType(1);
        feedVo.setInfoType(feedType);
        feedVo.setTitle(titleEdit.getText().toString().trim());
        feedVo.setGroupId(groupId);
        feedVo.setGroupName(groupName);
        feedVo.setContent(detailEdit.getText().toString().trim());
        // Null rather than an empty list when the text holds no mentions.
        feedVo.setUseIds(collectAtUsers());
        if (company != null) {
            feedVo.setPostCompanyId(getPostCompanyId());
            feedVo.setPostCompanyName(company.getName());
        }
        if (photoAdapter.hasPhoto()) {
            // Copies the paths so later changes to the adapter's list do not alter the posted one.
            feedVo.setImgUrlList(new ArrayList<>(photoAdapter.getData()));
        }
        // Type 5 sends budget unit and amount only when an amount was typed; Long.parseLong throws
        // on text such as "12.5".
        if (feedType == 4 && feedUnit != null) {
            feedVo.setSalaryType(feedUnit.getId());
        } else if (feedType == 5 && feedUnit != null) {
            String money = serviceValueEdit.getText().toString();
            if (!TextUtils.isEmpty(money)) {
                feedVo.setBudgetUnit(feedUnit.getId());
                feedVo.setBudget(Long.parseLong(money));
            }
        }
        FeedPoster.getInstance()
                .post(feedVo);
        // Runs as soon as post() returns; the activity does not handle the post's outcome itself.
        finishWithResult();
    }

    private ArrayList<UserVo> collectAtUsers() {
        Spannable spannable = detailEdit.getText();
        // Mentions live as TextSpan objects inside the editable text; each span adds its user in
        // the order getSpans returns them.
        TextSpan[] spans = spannable.getSpans(0, detailEdit.length(), TextSpan.class);
        if (spans == null || spans.length == 0) {
            return null;
        }
        ArrayList<UserVo> userList = new ArrayList<>();
        for (int i = 0; i < spans.length; i++) {
            userList.add(spans[i].getTextSpanVo().getUserVo());
        }
        return userList;
    }

    private int getPostCompanyId() {
        // Prefers companyId when it is positive, else id; e.g. companyId 0 and id 17 gives 17.
        return company.getCompanyId() > 0 ? company.getCompanyId() : company.getId();
    }


    private void finishWithResult() {
        int resultType = getIntent().getIntExtra("result_type",
                0);
        // A result_type of -2 opens the "enterpriseDemands" screen before this one finishes.
        if (resultType == -2) {
            JBInterceptor.getInstance().nativeImpWithSchema(this, "enterpriseDemands");
        }
        finish();
    }

    private void initDefaults() {
    }

    private void loadCompanies() {
        // Asynchronous; the TypeToken tells the http helper to parse the body as
        // ArrayList<CompanyVo>.
        http(FeedApi.getInstance().getCompanyList(), new TypeToken<ArrayList<CompanyVo>>() {
        }.getType(), new INewHttpResponse<ArrayList<CompanyVo>>() {
            @Override
            public void onResponse(ArrayList<CompanyVo> list) {
                // A null or empty list leaves company and companyList as they were, so with
                // nothing loaded earlier the row offers company creation.
                if (list != null && !list.isEmpty()) {
                    company = list.get(0);
                    companyList = list;
                }
                refreshCompanyView();
                checkSend();
            }
        });


    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The publish view is the only one registered with this listener.
        if (viewId == IdRes.tv_feed_post_publish) {
            submitPost();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // Keeps the previous company when the chooser returns none.
            if (data.getParcelableExtra("CompanyVo") != null) {
                this.company = (CompanyVo) data.getParcelableExtra("CompanyVo");
            }
            refreshCompanyView();
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            loadCompanies();
        } else if (requestCode == 547 && resultCode == RESULT_OK) {
            // The picker returns every selected path in one newline-separated string that replaces
            // the whole list, e.g. "a.jpg\nb.jpg" gives two photos.
            String dataStr = data.getStringExtra("data");
            String[] tempArr = dataStr.split("\n");
            photoAdapter.setData(Arrays.asList(tempArr));
            checkSend();
        } else if (requestCode == 546 && resultCode == RESULT_OK) {
            // Preview returns the paths deleted there; they are removed from the adapter's list in
            // place before the grid is redrawn.
            ArrayList<String> deleteList = data.getStringArrayListExtra("data");
            List<String> photos = photoAdapter.getData();
            photos.removeAll(deleteList);
            photoAdapter.notifyDataSetChanged();
            checkSend();
        } else if (requestCode == 103 && resultCode == RESULT_OK && data != null) {
            String str = data.getStringExtra("user");
            if (!TextUtils.isEmpty(str)) {
                detailEdit.getEditableText().replace(atStart, atEnd, str);
            }

        } else if (requestCode == 105 && resultCode == RESULT_OK && data != null) {
            // Falls back to the current id when the result carries none.
            groupId = data.getIntExtra("groupId", groupId);
            groupName = data.getStringExtra("groupName");
            groupView.setText(groupName);

        }
    }

    @Override
    public void onPhotoAddClick() {
        // Hides the keyboard before the picker or preview covers the form.
        EditTextUtils.hideSoftInput(titleEdit, this);
    }

    @Override
    public void onPhotoItemClick(View view, int position) {
        EditTextUtils.hideSoftInput(titleEdit, this);
    }

    @Override
    public void onPhotoItemDelete(int position) {

    }
}
