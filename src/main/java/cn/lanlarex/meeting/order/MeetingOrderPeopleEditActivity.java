/*
 * Lets the user add or edit one meeting attendee's name and mobile, starting from an optional
 * "UserVo" extra and checking against a "UserVos" list of other attendees. The user can type the
 * details or pick a system contact, which fills both fields with the number reduced to digits.
 * Save checks the fields, updates or creates the user, and returns it as "UserVo" with RESULT_OK.
 * If nothing changed, save finishes without a result, and a mobile already used by another
 * attendee shows a toast and keeps the screen open. Back, whether from the key or the header, asks
 * for confirmation when the typed text differs from what came in.
 */
package cn.lanlarex.meeting.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.ToastUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity's own onClick serves only the add-contact row; saving uses the separate
 * saveListener.
 */
public class MeetingOrderPeopleEditActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText phoneEdit;

    /**
     * 原始用户数据
     */
    private UserVo originalUser;
    /**
     * Null when a new attendee is being added. The save step creates or updates it and returns it
     * to the caller.
     */
    private UserVo editingUser;
    /**
     * 其它用户数据,用于验证输入的数据是否被占用
     */
    private ArrayList<UserVo> otherUsers;
    /**
     * Built in the constructor, so it already exists when initLayout attaches it to the header
     * button.
     */
    private View.OnClickListener saveListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.activity_meeting_order_people_edit);
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();

        findViewById(ResourceIds2.add_contact_layout).setOnClickListener(this);
        ((TextView) findViewById(ResourceIds2.head_right)).setText(StringIds.save);
        findViewById(ResourceIds2.head_right_layout).setOnClickListener(saveListener);

        // The incoming user must be read before copyOriginalUser runs, because the snapshot is
        // taken from it.
        editingUser = getIntent().getParcelableExtra("UserVo");
        otherUsers = getIntent().getParcelableArrayListExtra("UserVos");
        nameEdit = (EditText) findViewById(ResourceIds2.rent_hour_order_people);
        phoneEdit = (EditText) findViewById(ResourceIds2.rent_hour_order_phone);
        if (editingUser != null) {
            nameEdit.setText(editingUser.getRealname());
            phoneEdit.setText(editingUser.getMobile());
        }
        copyOriginalUser();
    }

    private void copyOriginalUser() {
        // A separate UserVo is used so that save's later writes to editingUser do not also change
        // the snapshot used by isUnchanged. With no incoming user, the snapshot keeps whatever
        // values UserVo's constructor gives it.
        originalUser = new UserVo();
        if (editingUser != null) {
            originalUser.setId(editingUser.getId());
            originalUser.setRealname(editingUser.getRealname());
            originalUser.setMobile(editingUser.getMobile());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setHeadTitleStr(StringIds.rent_hour_meet_order_people);
        View head_view_back = findViewById(ResourceIds2.head_view_back);
        head_view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });
    }

    private void confirmExit() {
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // A new attendee with both fields empty closes at once. Otherwise the dialog appears when
        // there is no incoming user or the trimmed text differs from the stored name or mobile.
        // The positive button closes without saving, and the negative one keeps editing.
        if (editingUser != null || !TextUtils.isEmpty(name) || !TextUtils.isEmpty(phone)) {
            if (editingUser == null || !TextUtils.equals(editingUser.getRealname(), name) || !TextUtils.equals(editingUser.getMobile(), phone)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MeetingOrderPeopleEditActivity.this);
                builder.setTitle(getString(StringIds.prompt));
                builder.setMessage(getString(StringIds.meet_order_people_back));
                builder.setNegativeButton(getString(StringIds.meet_order_people_back1),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton(getString(StringIds.meet_order_people_back2),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                finish();
                            }
                        });
                builder.create().show();
                return;
            }
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that it goes through the same unsaved-changes check as the
        // header back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every RESULT_OK result is treated as a contact pick, whatever the request code. The
        // contact's _ID is read from the picked row and then used to query its phone rows.
        if (resultCode == RESULT_OK) {
            // 获得内容解析者
            ContentResolver contentResolver = getContentResolver();
            // 获得联系人的uri
            Uri contactData = data.getData();
            // 获得Cursor
            Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
            if (cursor.moveToFirst()) {
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // 再获得联系人的电话信息
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{contactId}, null);
                // Each phone row overwrites both fields, so when a contact has several numbers the
                // last row wins.
                while (phone.moveToNext()) {
                    String usernumber = phone.getString(phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String userName = phone.getString(phone
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    if (!TextUtils.isEmpty(usernumber)) {
                        // "+86" is removed wherever it occurs, then any remaining "+", and then
                        // everything but digits. For example, "+86 138-0000-0000" becomes
                        // "13800000000".
                        usernumber = usernumber.replace("+86", "");
                        usernumber = usernumber.replace("+", "");
                        usernumber = extractDigits(usernumber);
                    }
                    nameEdit.setText(userName);
                    phoneEdit.setText(usernumber);
                }
                phone.close();
            } else {
                // 没有查询到结果。
                showDialog();
            }
            cursor.close();
        }
    }

    /**
     * Keeps only the ASCII digits 0 to 9, in order. For example, "(010) 12-34" gives "0101234",
     * and an input with no digits gives "".
     */
    private String extractDigits(String userNumber) {
        StringBuilder stringBuilder = new StringBuilder();
        Pattern pattern = Pattern.compile("[0-9]");
        Matcher matcher = pattern.matcher(userNumber);
        while (matcher.find()) {//每次只进行一个字符的判断
            stringBuilder.append(matcher.group());
        }
        return stringBuilder.toString();
    }

    /**
     * Opens this app's page in system settings, so the user can change its permissions when the
     * contact lookup returns nothing.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringIds.prompt)
                .setMessage(StringIds.add_contact_dialog_message)
                .setPositiveButton(StringIds.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .create().show();
    }

    @Override
    public void onClick(View v) {
        EditTextUtils.hideSoftInput(nameEdit, this);
        // The keyboard is hidden before the contact picker starts, which uses request code 1.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    public MeetingOrderPeopleEditActivity() {
        // The listener is attached to the head's right button by initLayout
        saveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: empty name, empty phone, then a comma in the name.
                // Each one shows its own toast and leaves the screen open.
                String name = nameEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(MeetingOrderPeopleEditActivity.this, getString(StringIds.rent_hour_order_people_hint));
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(MeetingOrderPeopleEditActivity.this, getString(StringIds.rent_hour_order_phone_hint));
                    return;
                } else if (name.contains(",")) {
                    ToastUtils.showToast(MeetingOrderPeopleEditActivity.this, getString(StringIds.rent_hour_order_people_error));
                    return;
                }

                if (editingUser == null) {
                    editingUser = new UserVo();
                    // Casting to int keeps only the low 32 bits of the millisecond clock, so a new
                    // id can be negative.
                    editingUser.setId((int) System.currentTimeMillis());
                }
                editingUser.setRealname(name);
                editingUser.setMobile(phone);
                // Compares the edit with the snapshot taken at layout time. If they match, the
                // screen closes without setting a result.
                if (isUnchanged(editingUser)) {
                    finish();
                    return;
                }
                // A clash shows a toast and keeps the screen open, so no result is returned until
                // the mobile is changed.
                if (isMobileDuplicate(editingUser)) {
                    ToastUtils.showToastResource(MeetingOrderPeopleEditActivity.this, StringIds.rent_hour_meet_order_people_exist);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("UserVo", editingUser);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        };
    }

    /**
     * The user's name and mobile must be non-null. The save step sets both from trimmed text first.
     */
    private boolean isUnchanged(UserVo user) {
        return user.getId() == originalUser.getId() &&
                user.getRealname().equals(originalUser.getRealname()) &&
                user.getMobile().equals(originalUser.getMobile());
    }

    /**
     * Exact string match only, so the same number in another format is not caught. A null list
     * means nothing is checked. The edited person's own entry is skipped, so keeping their mobile
     * while changing the name is allowed.
     */
    private boolean isMobileDuplicate(UserVo user) {
        if (otherUsers == null) {
            return false;
        }
        for (int i = 0; i < otherUsers.size(); i++) {
            if (user.getMobile() != null && user.getMobile().equals(otherUsers.get(i).getMobile()) && !user.equals(otherUsers.get(i))) {
                return true;
            }
        }
        return false;
    }


}
