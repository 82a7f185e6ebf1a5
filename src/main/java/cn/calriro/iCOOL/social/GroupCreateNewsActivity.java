/*
 * Composes and posts a group news item in one of two modes, chosen by whether the launching intent
 * carries a "url" extra. Share mode posts link data as JSON. Normal mode posts text with an
 * optional picked photo and @ mentions. onCreate reads the extras before building the layout, so
 * isShare is already set when initHeader and initLayout pick views and the send-button state.
 * Photo picks and image uploads report back through the handler by message code, and checkSend
 * derives the send button from textLength, imageUrl and imagePath. Picker screens return through
 * onActivityResult by request code and update the text, photo, target group or posting identity.
 */
package cn.calriro.iCOOL.social;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calriro.iCOOL.CMSKApp;
import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.lib.bitmap.BitmapDecoder;
import cn.calriro.iCOOL.utils.LoadingDialogUtil;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.http.HttpParamsBuilder;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.businessbase.span.TextSpan;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.widget.AtOrReplyEditText;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.urhttp.bean.UWResultList;
import cn.lanlarex.www.utils.BitmapUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.ui.login.hminterface.UserManager;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import com.brarevio.sociality.feed.FeedApi;
import com.brarevio.sociality.feed.model.FeedVo;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.activity.GroupIdentityActivity;
import com.brarevio.sociality.group.activity.GroupNewsSendToActivity;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupCreateNewsActivity extends BaseActivity implements
		View.OnClickListener {
	@Bind(R.id.activity_img)
	UWImageView activity_img;
	@Bind(R.id.tv_activity_title)
	TextView tv_activity_title;
	@Bind(R.id.tv_activity_detail)
	TextView tv_activity_detail;
	@Bind(R.id.activity_layout)
	LinearLayout activity_layout;
	@Bind(R.id.group_identity_name)
	TextView group_identity_name;
	@Bind(R.id.group_name_selected)
	TextView group_name_selected;
	TextView headTitle;
	/**
	 * Length of the trimmed text, kept only in normal mode; checkSend reads it, so text made only
	 * of spaces counts as empty.
	 */
	private int textLength = 0;
	private TextView sizeLimitText;
	private TextView headRightText;
	private View headRightLayout;
	private AtOrReplyEditText editText;
	private View plusLayout;
	private ImageView plusImage;
	/**
	 * Range of the "@" just typed, replaced by the picked user's text when request 1031 returns;
	 * for an "@" typed at index 5 this is [5, 6).
	 */
	private int atStart;
	private int atEnd;
	private View headBackView;
	private String shareUrl;
	private String shareTitle;
	private String shareDescription;
	private String shareThumbnail;
	@Bind(R.id.feed_create_size_limit_share)
	TextView feed_create_size_limit_share;

	/**
	 * Server address of the uploaded image, prefixed with HttpConstant.imgUrl. It stays null until
	 * an upload succeeds and is cleared again when the preview removes the photo.
	 */
	public String imageUrl;
	public String imagePath;
	public Bitmap thumbnailBitmap;
	/**
	 * Local copy of the default share thumbnail written by getImage; uploadIconFile sends this
	 * file in share mode.
	 */
	private File iconFile;
	/**
	 * Receives photo-pick and upload results on the main thread, keyed by msg.what.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Upload finished: the bundle's "imgUrl" path becomes imageUrl. In share mode the
			// value is only kept for the share JSON; in normal mode the pending send continues.
			case 526:
				Bundle bundle = (Bundle) msg.obj;
				imageUrl = HttpConstant.imgUrl + bundle.getString("imgUrl");
				if (!isShare) {
					sendNews();
				}
				break;
			// Upload failed: drops the loading dialog and re-enables sending so the user can
			// retry.
			case 527:
				LoadingDialogUtil.dismiss(GroupCreateNewsActivity.this);
				enableSendButton();
				ToastUtils.showToastResource(GroupCreateNewsActivity.this,
						R.string.upload_image_failed);
				break;
			// The picked photo path, delivered under the same code that selectPhoto passes to
			// pickPhoto. It is decoded down to 77dp square bounds and given 5dp rounded corners
			// for the plus button.
			case 536:
				String path = (String) msg.obj;
				imagePath = path;
				Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(path, DensityUtils.dip2px(CMSKApp
						.getInstance().getApplication(), 77), DensityUtils.dip2px(
						CMSKApp.getInstance().getApplication(), 77), true);
				if (null != bitmap) {
					thumbnailBitmap = BitmapUtils.toRoundCorner(bitmap,
							DensityUtils.dip2px(CMSKApp.getInstance()
									.getApplication(), 5));
					if (null != thumbnailBitmap) {
						plusImage.setImageBitmap(thumbnailBitmap);
					}
					// Only runs when decoding worked, so a photo that cannot be decoded leaves the
					// send state unchanged.
					checkSend();
				}
				break;

			default:
				break;
			}
		}
	};
	private Map<String, String> params = new HashMap<String, String>();
	private KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
			KeyEvent.KEYCODE_DEL);
	/**
	 * 0 with the default group name until the send-to picker returns another group.
	 */
	private int groupId = 0;
	private String groupName = "公开";
	private int identityPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_create_news);
		ButterKnife.bind(this);
		readIntentExtras();
		initLayout();
		initData();
	}

	/**
	 * Fixed once by readIntentExtras: true only when a non-empty "url" extra was passed.
	 */
	private boolean isShare = false;
	/**
	 * Identities the user can post as; identityPosition indexes into this list.
	 */
	private ArrayList<UserVo> userList = new ArrayList<UserVo>();

	private void readIntentExtras() {
		Intent intent = getIntent();
		shareUrl = intent.getStringExtra("url");
		shareTitle = intent.getStringExtra("title");
		shareDescription = intent.getStringExtra("description");
		shareThumbnail = intent.getStringExtra("thumbnailImage");
		if (TextUtils.isEmpty(shareUrl)) {
			isShare = false;
		} else {
			isShare = true;
		}
	}

	private void initData() {
		// Position 0 is the person; the official accounts they run follow.
		userList.add(UserVo.get(this));
		// The official accounts arrive asynchronously, so the identity picker offers only the
		// person's own entry until this request returns.
		http(FeedApi.getInstance().getOfficialList(), new TypeToken<ArrayList<UserVo>>() {
		}.getType(), false, new INewHttpResponse<ArrayList<UserVo>>() {
			@Override
			public void onResponse(ArrayList<UserVo> response) {
				if (response != null) {
					userList.addAll(response);
				}
			}
		});
	}

	@Override
	public void initLayout() {
		super.initLayout();

		initHeader();
		// A "from" of "camera" opens the photo picker at once instead of the keyboard; this
		// applies only in normal mode.
		String from = getIntent().getStringExtra("from");
		editText = (AtOrReplyEditText) findViewById(R.id.feed_create_edit);
		// Puts the cursor after any text the editor already holds.
		editText.setSelection(editText.getText().length());
		plusLayout = findViewById(R.id.feed_create_plus_layout);

		if (isShare) { // 分享的信息
			activity_layout.setVisibility(View.VISIBLE);
			activity_layout.setGravity(Gravity.CENTER_VERTICAL);
			activity_layout.setPadding(0, 0, DensityUtils.dip2px(this, 5), 0);
			plusLayout.setVisibility(View.GONE);
			editText.setHint(R.string.group_share_hint);
			tv_activity_title.setText(shareTitle);
			tv_activity_detail.setText(shareDescription);

			// With no thumbnail passed in, the default image is fetched and uploaded for the post,
			// while the card shows a resized server image.
			if (TextUtils.isEmpty(shareThumbnail)) {
				loadDefaultThumbnail();
				UWImageLoader.displayImageCompat(
						this,
						activity_img,
						UWImageLoader.getResizedUrl(HttpConstant.urlWithBase(HttpConstant.ACTIVITY_SHARE_IMG_DOWNLOAD), DensityUtils.dip2px(
								this, 55), DensityUtils.dip2px(this, 55)),
						R.drawable.uw_default_image_bg,
						R.drawable.uw_default_image_bg);
			} else {
				UWImageLoader.displayImageCompat(
						this,
						activity_img,
						UWImageLoader.getResizedUrl(shareThumbnail,
								DensityUtils.dip2px(this, 55),
								DensityUtils.dip2px(this, 55)),
						R.drawable.uw_default_image_bg,
						R.drawable.uw_default_image_bg);
			}
		} else {
			activity_layout.setVisibility(View.GONE);
			plusLayout.setVisibility(View.VISIBLE);
			editText.setHint(R.string.feed_list_header_hint);
			plusImage = (ImageView) findViewById(R.id.feed_create_plus_image);
			plusLayout.setOnClickListener(this);
			sizeLimitText = (TextView) findViewById(R.id.feed_create_size_limit);

			if (TextUtils.equals(from, "camera")) {
				selectPhoto();
			} else {
				EditTextUtils.showSoftInput(editText, this);
			}
		}

		// Handles mention upkeep on deletes, starts the user picker on "@", and refreshes the
		// length label and send state.
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Exactly one character was removed. If it was the last character of a mention
				// span, the rest of that span is deleted too, so no partial mention is left. If
				// the text still ends with the span's full source, or the span still holds it, the
				// removed character was outside the span and nothing more is deleted.
				if (before == 1 && count == 0) {
					TextSpan[] spans = editText
							.getText()
							.getSpans(0, editText.getText().length(),
									TextSpan.class);
					for (TextSpan span : spans) {
						if (editText.getText().getSpanEnd(span) == start) {
							if (!s.toString().endsWith(
									span.getTextSpanVo().getSrc())
									&& !editText.getText().subSequence(editText.getText().getSpanStart(span), start)
											.toString().equals(span.getTextSpanVo().getSrc())) {
								editText.getText().delete(
										editText.getText().getSpanStart(span),
										editText.getText().getSpanEnd(span));
								break;
							}
						}
					}
				}

				// A single typed "@" opens the mention picker; pasting "@" together with other
				// text does not, because count is then larger than 1.
				if (count == 1) {
					if (TextUtils.equals(
							s.subSequence(start, start + count), "@")) {
						atStart = start;
						atEnd = start + count;
						Intent intent = new Intent(
								GroupCreateNewsActivity.this,
								FindAtUserListActivity.class);
						startActivityForResult(intent, 1031);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The label shows the untrimmed length, while textLength uses the trimmed length,
				// so "  a " displays 4 but counts as 1.
				if (s.length() > 0) {
					String sizeStr = getString(R.string.feed_create_size_limit,
							String.valueOf(s.length()));
					if (isShare) {
						feed_create_size_limit_share.setVisibility(View.VISIBLE);
						feed_create_size_limit_share.setText(sizeStr);
					} else {
						sizeLimitText.setVisibility(View.VISIBLE);
						sizeLimitText.setText(sizeStr);
						textLength = s.toString().trim().length();
						checkSend();
					}

				} else {
					if (isShare) {
						feed_create_size_limit_share.setVisibility(View.GONE);
					} else {
						sizeLimitText.setVisibility(View.GONE);
						textLength = s.toString().trim().length();
						checkSend();
					}

				}
			}
		});
		// 点击
		editText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		headBackView = findViewById(R.id.head_view_back);
	}

	/**
	 * Fallback image address, used both for the fetch-and-upload in share mode and as imgUrl when
	 * that upload has not finished.
	 */
	private static final String DEFAULT_THUMBNAIL = "http://static.example/appCommon/ShareDefaultThumbnailImage.png";

	// 加载固定的图片
	private void loadDefaultThumbnail() {
		getImage(DEFAULT_THUMBNAIL);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The back arrow goes through the same exit check as the hardware back key.
		headBackView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showExitDialog();
			}
		});
	}

	/**
	 * Asks before discarding a draft. In share mode an empty note exits at once with a
	 * share-failed toast; in normal mode exit is immediate only when there is no text and no image
	 * path or URL.
	 */
	private void showExitDialog() {
		final UWDownDialog uwDownDialog = new UWDownDialog(this);
		uwDownDialog.getCancel().setText(R.string.cancel);
		uwDownDialog.setStrs(new String[] { getString(R.string.confirm) });
		uwDownDialog.setTitle(getString(R.string.feed_create_exit));
		uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the only entry, the confirm text; cancel and taps elsewhere just
				// close the dialog.
				if (position == 0) {
					if (isShare) {
						ToastUtils.showToast(GroupCreateNewsActivity.this,
								getString(R.string.copy_share_failed));
						GroupCreateNewsActivity.this.finish();
					} else {
						GroupCreateNewsActivity.this.finish();
					}
				}
				uwDownDialog.dismiss();
			}
		});
		if (isShare) { // 分享的新鲜事
			if (TextUtils.isEmpty(editText.getText().toString())) {
				ToastUtils.showToast(GroupCreateNewsActivity.this,
						getString(R.string.copy_share_failed));
				GroupCreateNewsActivity.this.finish();
			} else {
				EditTextUtils.hideSoftInput(editText, this);
				uwDownDialog.show();
			}
		} else {
			if (TextUtils.isEmpty(editText.getText().toString())
					&& TextUtils.isEmpty(imageUrl)
					&& TextUtils.isEmpty(imagePath)) {
				GroupCreateNewsActivity.this.finish();
			} else {
				EditTextUtils.hideSoftInput(editText, this);
				uwDownDialog.show();
			}
		}

	}

	/**
	 * Sending is allowed once there is non-blank text, an uploaded image or a picked image; share
	 * mode never calls this and keeps the button enabled from initHeader.
	 */
	private void checkSend() {
		if (textLength == 0 && TextUtils.isEmpty(imageUrl)
				&& TextUtils.isEmpty(imagePath)) {
			disableSendButton();
		} else {
			enableSendButton();
		}
	}

	private void enableSendButton() {
		headRightText.setTextColor(getResources().getColor(R.color.color_fff));
		headRightLayout.setEnabled(true);
	}

	private void disableSendButton() {
		headRightText.setTextColor(getResources().getColor(
				R.color.uw_text_color_blank));
		headRightLayout.setEnabled(false);
	}

	/**
	 * Must run after readIntentExtras, because isShare decides the title and whether the send
	 * button starts enabled.
	 */
	private void initHeader() {
		headRightText = (TextView) findViewById(R.id.head_right);
		headRightText.setText(getString(R.string.send));
		headRightLayout = findViewById(R.id.head_right_layout);
		headRightLayout.setOnClickListener(this);
		headTitle = (TextView) findViewById(R.id.head_title);
		if (isShare) {
			enableSendButton();
			headTitle.setText(R.string.feed_create_title_share);
		} else {
			disableSendButton();
			headTitle.setText(getString(R.string.feed_create_title));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feed_create_plus_layout:
			// With no photo yet the plus button picks one. Otherwise it opens the preview under
			// request 1, whose OK result means the photo was removed.
			if (TextUtils.isEmpty(imagePath)) {
				selectPhoto();
			} else {
				Intent intent = new Intent(this, PreviewActivity.class);
				PreviewActivity.initIntent(intent, plusLayout,
						"file://" + imagePath, "file://" + imagePath);
				intent.putExtra("from",
						GroupCreateNewsActivity.class.getName());
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.head_right_layout:
			if (isShare) {
				// Share posts send the link data as a JSON string in "content" with postType "2".
				// If no thumbnail was passed in, imgUrl comes from the uploaded default image, or,
				// while that upload has not finished, from the default image's own address.
				JSONObject shareInfo = new JSONObject();
				try {
					shareInfo.put("url", shareUrl);
					shareInfo.put("title", shareTitle);
					shareInfo.put("description", shareDescription);
					if (TextUtils.isEmpty(shareThumbnail)) {
						shareInfo.put("imgUrl", TextUtils.isEmpty(imageUrl) ? DEFAULT_THUMBNAIL : imageUrl);
					} else {
						shareInfo.put("imgUrl", shareThumbnail);
					}
					shareInfo.put("content", editText.getText().toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String shareContent = shareInfo.toString();
				// Share sends use fresh default params, not the params field that sendNews fills.
				Map<String, String> params = HttpParamsBuilder.defaultParams();
				params.put("content", shareContent);
				params.put("postType", "2");
				params.put("groupId", String.valueOf(groupId));
				params.put("groupName", String.valueOf(groupName));
				// Identity 0 is the person's own account, posted with isOfficePost "0". Any other
				// index posts as that official account's id with isOfficePost "1".
				if (userList.size() > 0 && userList != null
						&& identityPosition != 0) {
					params.put("userId",
							String.valueOf(userList.get(identityPosition)
									.getId()));
					params.put("isOfficePost", "1");
				} else {
					params.put("isOfficePost", "0");
				}
				// Unlike normal mode, no loading dialog is shown and the button stays enabled
				// while this request runs.
				http(GroupRepository.getInstance().postNews(params),
						Object.class, new INewHttpResponse() {

							@Override
							public void onResponse(Object response) {
								ToastUtils.showToast(GroupCreateNewsActivity.this,
										getString(R.string.copy_share_success));
								setResult(RESULT_OK);
								finish();
							}

							@Override
							public boolean onErrorr(ApiResult error) {
								ToastUtils.showToast(GroupCreateNewsActivity.this,
										getString(R.string.copy_share_failed));
								return super.onErrorr(error);
							}
						});
			} else {
				// Shows the loading dialog and disables sending for the whole upload-then-post
				// chain; the failure paths undo both.
				EditTextUtils.hideSoftInput(editText, this);
				LoadingDialogUtil.showLoading(this);
				disableSendButton();
				// A picked photo that has not been uploaded is uploaded first, and handler message
				// 526 then calls sendNews. An already uploaded photo, or no photo, posts at once.
				if (!TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(imageUrl)) {
					uploadIconFile();
				} else {
					sendNews();
				}

			}
			break;
		}
	}

	private void sendNews() {
		// Rebuilt from defaults on each send, so values from an earlier failed attempt do not
		// carry over.
		params = HttpParamsBuilder.defaultParams();

		String context = editText.getText().toString();
		if (!TextUtils.isEmpty(context))
			params.put("content", context);
		// The image is sent only while both values are set. Once the preview has removed the photo
		// (imagePath and imageUrl are null), imgUrl is left out.
		if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(imagePath)) {
			params.put("imgUrl", imageUrl);
			params.put("imgInfo", buildImageInfo());
		}
		params.put("groupId", String.valueOf(groupId));
		params.put("groupName", String.valueOf(groupName));
		// Same identity rule as the share post: a non-zero position posts as the chosen official
		// account.
		if (userList.size() > 0 && userList != null && identityPosition != 0) {
			params.put("userId",
					String.valueOf(userList.get(identityPosition).getId()));
			params.put("isOfficePost", "1");
		} else {
			params.put("isOfficePost", "0");
		}

		// Every mention span adds its user's id, joined by commas; mentions of ids 12 and 34 give
		// "12,34", and with none the key is omitted.
		TextSpan[] spans = editText.getText().getSpans(0, editText.length(),
				TextSpan.class);
		StringBuilder stringBuilder = new StringBuilder();
		if (spans != null) {
			for (int i = 0; i < spans.length; i++) {
				stringBuilder.append(spans[i].getTextSpanVo().getUserVo()
						.getId());
				if (i != spans.length - 1) {
					stringBuilder.append(",");
				}
			}
		}
		String userids = stringBuilder.toString();
		if (!TextUtils.isEmpty(userids)) {
			params.put("userids", userids);
		}

		// Also covers the path through handler message 526, which reaches here without going
		// through onClick.
		disableSendButton();

		http(GroupRepository.getInstance().postNews(params),
				new TypeToken<UWResultList<ArrayList<FeedVo>>>() {
				}.getType(), responseCallback);
	}

	/**
	 * A successful post returns RESULT_OK to the caller and closes the screen; a failure shows a
	 * toast and re-enables sending, and onErrorr returns true.
	 */
	INewHttpResponse<UWResultList<ArrayList<FeedVo>>> responseCallback = new INewHttpResponse<UWResultList<ArrayList<FeedVo>>>() {
		@Override
		public void onResponse(UWResultList<ArrayList<FeedVo>> response) {
			setResult(RESULT_OK);
			ToastUtils.showToast(GroupCreateNewsActivity.this,
					getString(R.string.send_success));
			finish();
		}

		@Override
		public boolean onErrorr(ApiResult uwError) {
			enableSendButton();
			onSendError(uwError);
			return true;
		}
	};

	/**
	 * Reports the full decoded size of the picked file, such as {"w":1080,"h":1920}. It returns
	 * null if the file cannot be decoded, and the bitmap is recycled once it has been measured.
	 */
	private String buildImageInfo() {
		Bitmap bm = BitmapUtils.decodeFile(imagePath);
		if (bm == null) {
			return null;
		}
		JSONObject obj = new JSONObject();
		try {
			obj.put("w", bm.getWidth());
			obj.put("h", bm.getHeight());
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			bm.recycle();
			bm = null;
		}
		return obj.toString();
	}

	/**
	 * Undoes what the send click set up (loading dialog, disabled button) and passes the error to
	 * checkError.
	 */
	public void onSendError(ApiResult uwError) {
		LoadingDialogUtil.dismiss(this);
		ToastUtils.showToast(this, getString(R.string.send_failed));
		checkError(uwError);
		enableSendButton();
	}

	/**
	 * The request code given to pickPhoto is the msg.what that the handler later receives with the
	 * chosen path.
	 */
	private void selectPhoto() {
		EditTextUtils.hideSoftInput(editText, this);
		SelectPhotoUtils.pickPhoto(this, 536, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is offered to SelectPhotoUtils first, which may post the picked path to the
		// handler; the request-code checks below then run as well.
		SelectPhotoUtils.onActivityResult(requestCode, resultCode, data, this, handler);
		// Request 1 is the preview screen. RESULT_OK there means the picked photo was removed, so
		// the path, uploaded URL and thumbnail are cleared and the send state is checked again.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			imagePath = null;
			imageUrl = null;
			plusImage.setImageBitmap(null);
			if (null != thumbnailBitmap) {
				thumbnailBitmap.recycle();
			}
			thumbnailBitmap = null;
			checkSend();
		}
		// Replaces the typed "@" with the picked user's text; an empty result leaves the "@" as it
		// is.
		if (requestCode == 1031 && resultCode == RESULT_OK && data != null) {
			String str = data.getStringExtra("user");
			if (!TextUtils.isEmpty(str)) {
				editText.getEditableText().replace(atStart, atEnd, str);
			}
		}
		// 发送到
		if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
			// Keeps the current group id if the picker returns none.
			groupId = data.getIntExtra("groupId", groupId);
			groupName = data.getStringExtra("groupName");
			group_name_selected.setText(groupName);
		}
		// 身份
		if (requestCode == 222 && resultCode == RESULT_OK) {
			// The returned position indexes userList, whose entry names the identity shown.
			identityPosition = data.getIntExtra("position", 0);
			group_identity_name.setText(userList.get(identityPosition)
					.getRealname());
		}
	}

	/**
	 * Hides the keyboard on every exit, including after a successful send and from the exit
	 * dialog.
	 */
	@Override
	public void finish() {
		EditTextUtils.hideSoftInput(editText, this);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The rounded thumbnail is owned here and recycled on destroy, the same as when the
		// preview removes the photo.
		if (null != thumbnailBitmap) {
			thumbnailBitmap.recycle();
			thumbnailBitmap = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back is consumed and routed to the exit check, so a draft is never dropped silently.
		case KeyEvent.KEYCODE_BACK:
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Two steps: fetch an upload token, then upload with it. The handler receives the result so
	 * case 526 or 527 can continue. A token failure posts 527 directly.
	 */
	private void uploadIconFile() {
		http(UserManager.getInstance().getImgToken(), String.class, false,
				new INewHttpResponse<String>() {
					@Override
					public void onResponse(String response) {
						// Share mode uploads the saved default thumbnail, and normal mode uploads
						// the picked photo file.
						if (isShare) {
							UserManager.getInstance().uploadImageWithOptions(
									iconFile, response, handler);
						} else {
							UserManager
									.getInstance()
									.uploadImageWithOptions(
											new File(imagePath), response,
											handler);
						}
					}

					@Override
					public boolean onErrorr(ApiResult error) {
						enableSendButton();
						Message message = new Message();
						message.what = 527;
						handler.sendMessage(message);
						return true;
					}
				});
	}

	/**
	 * ButterKnife click binding for the send-to and identity rows; the results return under 111
	 * and 222.
	 */
	@OnClick({ R.id.group_identity, R.id.group_send_to })
	public void onPostOptionClick(View view) {
		switch (view.getId()) {
		case R.id.group_send_to:
			Intent intentSendto = new Intent(this, GroupNewsSendToActivity.class);
			intentSendto.putExtra("groupId", groupId);
			startActivityForResult(intentSendto, 111);
			break;
		case R.id.group_identity:
			Intent intentIdentity = new Intent(this, GroupIdentityActivity.class);
			// Passes the current list and selection; the list holds only the person's own entry if
			// the official-account request has not returned.
			intentIdentity.putExtra("IdentityList", userList);
			intentIdentity.putExtra("identityListPosition", identityPosition);
			startActivityForResult(intentIdentity, 222);
			break;
		}

	}

	/**
	 * Used only for the default share thumbnail: fetches and decodes the image, saves it locally
	 * and then uploads it.
	 */
	public void getImage(String imageUrl) {
		if (TextUtils.isEmpty(imageUrl)) {
			return;
		}
		ImageRequest imageRequest = ImageRequestBuilder
				.newBuilderWithSource(Uri.parse(imageUrl))
				.setProgressiveRenderingEnabled(true).build();
		ImagePipeline imagePipeline = Fresco.getImagePipeline();
		DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline
				.fetchDecodedImage(imageRequest, this);
		dataSource.subscribe(new BaseBitmapDataSubscriber() {

			@Override
			public void onNewResultImpl(@Nullable Bitmap bitmap) {
				// A missing or recycled bitmap stops the chain, so no upload happens and imageUrl
				// stays unset.
				if (bitmap == null || bitmap.isRecycled()) {
					return;
				}
				Bitmap defaultBitmap = BitmapUtils.compressImage(bitmap, 100);
				// Overwrites the same file in the app's external files directory on each call; the
				// data is written as JPEG at quality 100.
				iconFile = new File(getExternalFilesDir(null) + File.separator
						+ "Icon" + ".png");
				try {
					FileOutputStream fos = new FileOutputStream(iconFile);
					defaultBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
							fos);
					fos.flush();
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// Called even if writing the file threw, since the exceptions are only printed.
				uploadIconFile();
			}

			@Override
			public void onFailureImpl(DataSource dataSource) {
			}
		}, CallerThreadExecutor.getInstance());
	}
}
