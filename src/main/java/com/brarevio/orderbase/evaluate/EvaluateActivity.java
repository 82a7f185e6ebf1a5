/*
 * Screen where a user rates an order, writes a comment and attaches photos, then submits the
 * review. Submission takes one of two paths: with no photos it posts at once; otherwise it fetches
 * an upload token, uploads the photos one at a time through ImageUploader, collects the returned
 * keys in a comma-separated string in uploadHandler, and posts after the last upload succeeds. The
 * photos list is shared with SelectPhotoAdapter, which removes entries and opens the picker, while
 * onActivityResult appends the picked paths. The type extra chooses the lease-place or the
 * meeting-room endpoint.
 */
package com.brarevio.orderbase.evaluate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.orderbase.IdRes;
import com.brarevio.orderbase.ResourceIds;
import com.brarevio.orderbase.StringRes2;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class EvaluateActivity extends BaseActivity {

    private TextView titleText;
    private TextView submitButton;
    private TextView tipText;
    private TextView wordCountText;
    private RatingBar ratingBar;
    private EditText commentEdit;
    private RecyclerView photoList;
    private SelectPhotoAdapter photoAdapter;
    /**
     * Same list object the adapter displays and edits, so a delete there changes what gets
     * uploaded here.
     */
    private ArrayList<String> photos = new ArrayList<>();
    private int orderId;
    /**
     * 0 posts to the lease-place endpoint and 1 to the meeting-room one; any other value,
     * including the -1 default, posts nothing.
     */
    private int type;
    private String uploadToken;
    /**
     * Upload keys joined by commas in upload order, so for three photos it ends as k1,k2,k3; it is
     * sent as the img parameter only when hasPhotos is set.
     */
    private String uploadedNames = "";
    private boolean hasPhotos = false;
    /**
     * Index into photos of the upload now in flight; uploads run strictly one after another.
     */
    private int photoIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_evaluate);
        orderId = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", -1);
        bindViews();
        initLayout();
    }

    @Override
    public void initLayout() {
        titleText.setText(getString(StringRes2.evaluate_send_text));
        submitButton.setText(getString(StringRes2.evaluate_release_text));
        // Starts disabled because the comment box is empty; the text watcher below turns it on
        // once there is text.
        submitButton.setEnabled(false);
        tipText.setText(getString(StringRes2.evaluate_tip_text));

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The colour for a chosen rating is set first so that case 0 can override it with
                // the lighter placeholder colour.
                tipText.setTextColor(Color.parseColor("#666666"));
                // The cast truncates half stars, so a rating of 3.5 shows the label for 3.
                switch ((int) rating){
                    case 0:
                        tipText.setText(getString(StringRes2.evaluate_tip_text));
                        tipText.setTextColor(Color.parseColor("#b2b2b2"));
                        break;
                    case 1:
                        tipText.setText(getString(StringRes2.very_bad));
                        break;
                    case 2:
                        tipText.setText(getString(StringRes2.bad));
                        break;
                    case 3:
                        tipText.setText(getString(StringRes2.just_soso));
                        break;
                    case 4:
                        tipText.setText(getString(StringRes2.good));
                        break;
                    case 5:
                        tipText.setText(getString(StringRes2.very_good));
                        break;
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the character count and keeps submit enabled only while the comment is
                // non-empty; the rating is not checked, so a score of 0 can be sent.
                wordCountText.setText(getString(StringRes2.evaluate_num,
                        String.valueOf(s.length())));
                if (s.length() > 0){
                    submitButton.setEnabled(true);
                }else{
                    submitButton.setEnabled(false);
                }
            }
        });

        photoAdapter = new SelectPhotoAdapter(this, photos);
        photoList.setHasFixedSize(true);
        // Four-column grid; the adapter adds an extra add-photo cell while fewer than six photos
        // are chosen.
        photoList.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        photoList.setAdapter(photoAdapter);
    }

    /**
     * Resets photoIndex and uploadedNames before uploading, so a second press after a failed
     * upload starts again from the first photo instead of appending to a partial list.
     */
    private void submit() {
        if (photos.size() == 0) {
            hasPhotos = false;
            postEvaluation();
        } else {
            hasPhotos = true;
            photoIndex = 0;
            uploadedNames = "";
            fetchUploadToken();
        }
    }

    private void postEvaluation() {
        Map<String, String> map = HttpParamsBuilder.defaultParams();
        // Score is the truncated rating, so 4.5 stars sends "4".
        map.put("score", String.valueOf((int) ratingBar.getRating()));
        map.put("orderId", String.valueOf(orderId));
        map.put("comment", commentEdit.getText().toString());
        if (hasPhotos) {
            map.put("img", uploadedNames);
        }
        switch (type) {
            case 0://点评租赁场地
                submitLeasePlaceEvaluation(map);
                break;
            case 1://点评会议室
                submitMeetingRoomEvaluation(map);
                break;
        }
    }

    /**
     * Posts to the meeting-room endpoint; a successful response shows a toast and finishes the
     * activity.
     */
    private void submitMeetingRoomEvaluation(Map<String, String> map) {
        http(CommentApi.getInstance().createMeetingRoomComment(map), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                Toast.makeText(EvaluateActivity.this, getString(StringRes2.evaluate_successful_text), Toast
                        .LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Same as the meeting-room variant but against the lease-place endpoint.
     */
    private void submitLeasePlaceEvaluation(Map<String, String> map) {
        http(CommentApi.getInstance().createLeasePlaceComment(map), Object.class, new INewHttpResponse() {
            @Override
            public void onResponse(Object response) {
                Toast.makeText(EvaluateActivity.this, getString(StringRes2.evaluate_successful_text), Toast
                        .LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void bindViews() {
        titleText = (TextView) findViewById(IdRes.head_title);
        submitButton = (TextView) findViewById(IdRes.head_right);
        tipText = (TextView) findViewById(IdRes.tv_evaluate);
        wordCountText = (TextView) findViewById(IdRes.tv_word_num);
        ratingBar = (RatingBar) findViewById(IdRes.rating_score);
        commentEdit = (EditText) findViewById(IdRes.et_evaluate);
        photoList = (RecyclerView) findViewById(IdRes.rv_photos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the TAKE_PHOTO code the adapter passes when it opens the picker.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //回调获取已选择图片
                case 1:
                    // The picker returns all chosen paths in one string separated by newlines;
                    // each is appended after the photos already in the list.
                    String[] tempArr = data.getStringExtra("data").split("\n");
                    for (int i = 0; i < tempArr.length; i++) {
                        photos.add(tempArr[i]);
                    }
                    photoAdapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so messages the uploader sends
     * to it are handled on that thread, where views and fields are touched.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ImageUploader.UPLOAD_SUCESSED:
                    String filename_ = ((Bundle) msg.obj).getString("filename");
                    if (TextUtils.isEmpty(uploadedNames)) {
                        uploadedNames = filename_;
                    } else {
                        uploadedNames = uploadedNames + "," + filename_;
                    }
                    // With three photos, indexes 0 and 1 move on to the next upload, and at index
                    // 2 (size - 1) the names string holds all three keys and the review is posted.
                    if (photoIndex >= photos.size() - 1) {//当前图片是最后一张
                        postEvaluation();
                    } else {
                        photoIndex++;
                        uploadNextPhoto();
                    }
                    break;
                // A failed token fetch and a failed upload both land here; the names gathered so
                // far stay until submit resets them.
                case ImageUploader.UPLOAD_FAILED:
                    dismissLoadingDialog();
                    ToastUtils.showToastResource(EvaluateActivity.this, StringRes2.upload_image_failed);
                    break;
            }
        }
    };

    private void uploadNextPhoto() {
        // Needs uploadToken to be set, so the first call comes only from the token response.
        ImageUploader.getInstance().upload(new File(photos.get(photoIndex)), uploadToken, uploadHandler);
    }

    private void fetchUploadToken() {
        // An error becomes an UPLOAD_FAILED message, so a token failure takes the same handler
        // path as an upload failure.
        http(ImageUploader.getInstance().fetchImgToken(), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                uploadToken = response;
                uploadNextPhoto();
            }

            @Override
            public boolean onErrorr(ApiResult error) {
                Message message = new Message();
                message.what = ImageUploader.UPLOAD_FAILED;
                uploadHandler.sendMessage(message);
                return true;
            }
        });
    }
}
