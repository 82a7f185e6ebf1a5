/*
 * Lets the user enter or edit a meeting order contact's name and phone number, and returns the
 * result to the caller as a "UserVo" extra. The phone can be typed, taken from a device contact,
 * or paired with a country code chosen on another screen. initLayout fills the inputs from the
 * incoming user and then snapshots it into originalUser, so that saving can tell whether anything
 * changed. onActivityResult routes by request code: 2 means a country was chosen, and any other
 * code means a contact was picked. A picked contact with several numbers goes through a
 * MeetingPeopleDialog, which calls onSelected. Leaving through back or the header arrow runs
 * through confirmExit.
 */
package cn.lanlarex.meeting;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.widget.UWPromptDialog;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.EditTextUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RentHourMeetOrderPeopleEditActivity extends BaseActivity implements OnPeopleSelectedListener {
    protected LinearLayout addContactLayout;
    /**
     * Snapshot of the incoming user. It is kept apart from editedUser because save overwrites
     * editedUser's name and phone before comparing the two.
     */
    protected UserVo originalUser;

    /**
     * Compares id, name and mobile with the snapshot; the national code is not part of the
     * comparison, so an edit limited to the country code takes the finish-without-result branch of
     * save.
     */
    protected boolean isSameUser(UserVo user) {
        return user.getId() == originalUser.getId()
                && user.getRealname().equals(originalUser.getRealname())
                && user.getMobile().equals(originalUser.getMobile());
    }

    protected EditText peopleInput;
    protected EditText phoneInput;
    protected UserVo editedUser;
    protected View rentHourMeetOrderLay;
    protected TextView rentHourMeetOrderLayText;
    protected TextView phoneText;
    protected ArrayList<UserVo> userVos;

    @Override
    public void initLayout() {
        super.initLayout();
        // Null when adding a new person; save and confirmExit both treat a null editedUser as the
        // add case.
        editedUser = getIntent().getParcelableExtra("UserVo");
        addContactLayout = findViewById(ResourceIds2.add_contact_layout);
        userVos = getIntent().getParcelableArrayListExtra("UserVos");
        rentHourMeetOrderLay = findViewById(ResourceIds2.rent_hour_meet_order_lay);
        peopleInput = findViewById(ResourceIds2.rent_hour_order_people);
        phoneInput = findViewById(ResourceIds2.rent_hour_order_phone);
        rentHourMeetOrderLayText = findViewById(ResourceIds2.rent_hour_meet_order_lay_text);
        phoneText = findViewById(ResourceIds2.rent_hour_order_phone_text);
        rentHourMeetOrderLayText.setText(getString(StringIds.save));
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 2 matches the request code that onActivityResult treats as a returned
                // country choice.
                JBInterceptor.getInstance().nativeImpWithSchema(RentHourMeetOrderPeopleEditActivity.this, "ChooseCountry", null, 2);
            }
        });

        rentHourMeetOrderLay.setOnClickListener(saveClickListener);
        addContactLayout.setOnClickListener(pickContactListener);
        if (editedUser != null) {
            peopleInput.setText(editedUser.getRealname());
            phoneInput.setText(editedUser.getMobile());
            phoneText.setText(editedUser.getNationalCode());
            if (!TextUtils.isEmpty(editedUser.getNationalCode())) {
                countryCode = editedUser.getNationalCode();
            }
        }

        // Must run after the fields are filled and before any save, since isSameUser reads
        // originalUser's fields.
        copyToOriginalUser();
    }

    protected void copyToOriginalUser() {
        // A fresh UserVo is created even with no incoming user, so isSameUser always has an object
        // to compare against.
        originalUser = new UserVo();
        if(editedUser != null){
            originalUser.setId(editedUser.getId());
            originalUser.setRealname(editedUser.getRealname());
            originalUser.setMobile(editedUser.getMobile());
            originalUser.setNationalCode(editedUser.getNationalCode());
        }
    }

    protected View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks run in order (empty name, empty phone, comma in name), and each failure shows
            // a toast and keeps the screen open; for example, "Li, Wei" is rejected by the third
            // check.
            String people = peopleInput.getText().toString().trim();
            String phone = phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(people)) {
                ToastUtils.showToast(RentHourMeetOrderPeopleEditActivity.this, getString(StringIds.rent_hour_order_people_hint));
                return;
            } else if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(RentHourMeetOrderPeopleEditActivity.this, getString(StringIds.rent_hour_order_phone_hint));
                return;
            } else if (people.contains(",")) {
                ToastUtils.showToast(RentHourMeetOrderPeopleEditActivity.this, getString(StringIds.rent_hour_order_people_error));
                return;
            }
            if (editedUser == null) {
                editedUser = new UserVo();
                // The cast keeps only the low 32 bits of the millisecond clock, so the new id can
                // be negative.
                editedUser.setId((int) System.currentTimeMillis());
            }

            editedUser.setRealname(people);
            editedUser.setMobile(phone);
            // An unchanged edit finishes without setResult, so the caller receives the default
            // RESULT_CANCELED and no extra.
            if (isSameUser(editedUser)) {
                finish();
                return;
            }

            Intent intent = new Intent();
            // countryCode is the incoming user's national code (or "86") unless a country was
            // chosen on this screen.
            editedUser.setNationalCode(countryCode);
            intent.putExtra("UserVo", editedUser);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };
    private View.OnClickListener pickContactListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EditTextUtils.hideSoftInput(peopleInput, RentHourMeetOrderPeopleEditActivity.this);
            Intent intent = new Intent(
                    Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // Request code 1 falls into the non-2 branch of onActivityResult, which reads the
            // picked contact.
            startActivityForResult(intent, 1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.rent_hour_meet_order_people_edit_activity);
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setHeadTitleStr(StringIds.rent_hour_meet_order_people);
        View head_view_back = findViewById(ResourceIds2.head_view_back);
        head_view_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    /**
     * Finishes at once when a new person has both fields empty, or when the fields still match
     * editedUser. Otherwise it asks first: the negative button only closes the dialog, and the
     * positive one discards the input and finishes.
     */
    protected void confirmExit() {
        String people = peopleInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        if (editedUser != null || !TextUtils.isEmpty(people) || !TextUtils.isEmpty(phone)) {
            //如果新输入的用户信息和之前一样的话就不提示
            if (editedUser != null && TextUtils.equals(editedUser.getRealname(), people) && TextUtils.equals(editedUser.getMobile(), phone)) {
                finish();
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(getString(StringIds.prompt));
                alertDialog.setMessage(getString(StringIds.meet_order_people_back));
                alertDialog.setNegativeButton(getString(StringIds.meet_order_people_back1), new DialogInterface.OnClickListener() {
                    //添加取消
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.setPositiveButton(getString(StringIds.meet_order_people_back2), new DialogInterface.OnClickListener() {
                    //添加确定
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                alertDialog.create().show();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops the system from finishing the activity before confirmExit
        // decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void onViewClicked(View view) {
        EditTextUtils.hideSoftInput(peopleInput, this);
        Intent intent = new Intent(
                Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    /**
     * Sent as the national code on save. It starts from the incoming user's national code when
     * there is one, and is replaced after a country is chosen.
     */
    private String countryCode = "86";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen code is not read from the result intent; it comes from shared preferences
        // ("USER_INFO" / "USER_INFO_PHONE_CODE"), falling back to "86".
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                countryCode = (String) SPUtils.get(this, "USER_INFO", "USER_INFO_PHONE_CODE", "86");
                if (!TextUtils.isEmpty(countryCode)) {
                    phoneText.setText("+" + countryCode);
                }
            }
        } else {
            // Resolves the picked contact URI to its _ID, then queries that contact's phone rows
            // by CONTACT_ID.
            if (resultCode == Activity.RESULT_OK) {
                ContentResolver contentResolver = getContentResolver();
                Uri contactData = data.getData();
                Cursor cursor = this.getContentResolver().query(contactData, null, null, null, null);
                String userName;
                String usernumber;
                if (cursor.moveToFirst()) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
                    // With several phone rows, each non-empty number is normalized and collected,
                    // and the user picks one in the dialog; with one row or none, the fields are
                    // filled directly.
                    if (phone.getCount() > 1) {
                        userName = "";
                        ArrayList<String> phoneList = new ArrayList<>();
                        String userNumber = "";
                        while (phone.moveToNext()) {
                            userName = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            userNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (!TextUtils.isEmpty(userNumber)) {
                                // Example: "+86 138-0000-0000" loses "+86", then any "+", then
                                // extractDigits leaves "13800000000"; "+1 555-0100" becomes
                                // "15550100", because other country prefixes keep their digits.
                                userNumber = userNumber.replace("+86", "");
                                userNumber = userNumber.replace("+", "");
                                usernumber = extractDigits(userNumber);
                                phoneList.add(usernumber);
                                peopleInput.setText(userName);
                            }
                        }
                        // userName holds the display name from the last row read; the name field
                        // was already set inside the loop.
                        MeetingPeopleDialog dialog = new MeetingPeopleDialog(this, phoneList, userName);
                        dialog.setListener(this);
                        dialog.show();
                    } else {
                        // At most one row here; if the contact has no phone rows, the inputs keep
                        // their current text.
                        while (phone.moveToNext()) {
                            userName = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            if (!TextUtils.isEmpty(usernumber)) {
                                usernumber = usernumber.replace("+86", "");
                                usernumber = usernumber.replace("+", "");
                                usernumber = extractDigits(usernumber);
                            }
                            peopleInput.setText(userName);
                            phoneInput.setText(usernumber);
                        }
                    }
                    phone.close();
                } else {
                    // Reached when the contact cursor has no row; the dialog offers this app's
                    // settings page.
                    showDialog();
                }
                cursor.close();

            }
        }
    }

    /**
     * Keeps ASCII digits 0 to 9 in their original order and drops everything else; "(010)
     * 8888-1234" gives "01088881234", and input with no digits gives "".
     */
    protected String extractDigits(String userNumber) {
        StringBuilder builder = new StringBuilder();
        Pattern p = Pattern.compile("[0-9]");
        Matcher m = p.matcher(userNumber);
        while (m.find()) {

            builder.append(m.group());

        }

        return builder.toString();
    }

    public void showDialog() {
        final UWPromptDialog uwPromptDialog = new UWPromptDialog(this);
        uwPromptDialog.setTitle(StringIds.prompt);
        uwPromptDialog.setContent(StringIds.add_contact_dialog_message);
        uwPromptDialog.setUwPromptPositiveText(StringIds.setting);
        uwPromptDialog.setUwPromptPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uwPromptDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI makes the settings intent open this app's own details page.
                intent.setData(Uri.parse("package:" + RentHourMeetOrderPeopleEditActivity.this.getPackageName()));
                startActivity(intent);
            }
        });
        uwPromptDialog.show();
    }

    @Override
    public void onSelected(String name, String phone) {
        phoneInput.setText(phone);
    }
}
