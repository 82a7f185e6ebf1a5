/*
 * Lets the user edit a list of meeting attendees and returns it. The list arrives as the "userVos"
 * extra, and finish() hands it back together with a send-message flag. The hosted list fragment's
 * adapter data is the working list. People are added in three ways: by picking a phone contact
 * (request 4), through the two dialogs that get this activity as their OnPeopleSelectedListener
 * (onSelected), or as a single UserVo returned under request 1. The header button switches the
 * fragment between normal and edit state. In edit state, tapping a row toggles its selection and
 * the add button deletes the selected people after confirmation. updateEmptyState runs after each
 * change to the list.
 */
package cn.lanlarex.meeting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.base.StaticListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.businessbase.widget.UWPromptDialog;
import cn.lanlarex.meetinganddesk.ColorRes;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.SPUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeetingPeopleListActivity extends BaseActivity implements View.OnClickListener,OnPeopleSelectedListener {

    /**
     * Null when the intent has no "userVos" extra; the fragment and updateEmptyState both receive
     * it as is.
     */
    private ArrayList<UserVo> userVos;
    protected TextView headRightText;
    protected TextView addText;
    protected View addLayout;
    protected ImageView noDataImage;
    protected MeetingPeopleListFragment peopleFragment;
    protected ViewSwitcher noDataSwitcher;
    /**
     * Area code read back after request 1000; the next onSelected prefixes it to the number and
     * then resets this field to null, so it applies to one person only.
     */
    private String phoneCode = null;
    private boolean isSendMessage;
    /**
     * Stored so the request-1000 result can pass the chosen area code to the dialog; it stays null
     * until showPhoneCodeDialog has run.
     */
    AddPeopleDialog phoneCodeDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.activity_meeting_people_list);
        initLayout();
    }

    @Override
    public void initLayout() {

        setHeadTitleStr(StringIds.rent_hour_meet_order_people);
        userVos = getIntent().getParcelableArrayListExtra("userVos");
        // The send-message switch defaults to on when the caller passes no flag.
        isSendMessage = getIntent().getBooleanExtra("isSendMessage",true);
        peopleFragment = new MeetingPeopleListFragment();
        peopleFragment.setData(userVos);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(ResourceIds2.fragment_content, peopleFragment);
        // commit() only schedules the transaction, so the fragment has no views yet; the flag set
        // next is read later, when initFooter binds the footer switch.
        transaction.commit();
        peopleFragment.setSwitchCheaked(isSendMessage);
        headRightText = findViewById(ResourceIds2.head_right);
        headRightText.setText(StringIds.edit);
        addLayout = findViewById(ResourceIds2.fl_meeting_people_list_add);
        addText = findViewById(ResourceIds2.tv_meeting_people_list_add);
        int[] ids = {ResourceIds2.head_right_layout, ResourceIds2.fl_meeting_people_list_add};

        // Both the header button and the add/delete button are handled in onClick.
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        noDataSwitcher = (ViewSwitcher) findViewById(ResourceIds2.uw_no_data_layout);
        // Must stay after the findViewById calls above, because updateEmptyState uses
        // headRightText, addText and noDataSwitcher.
        updateEmptyState(userVos);
        noDataImage = (ImageView) findViewById(ResourceIds2.uw_no_data_image);
        noDataImage.setBackgroundResource(ResourceIds.uw_no_people);
        TextView textView = (TextView) findViewById(ResourceIds2.uw_no_data_text);
        textView.setText(getString(StringIds.uw_no_people_data_text));
        TextView textView2 = (TextView) findViewById(ResourceIds2.uw_no_data_text_sub);
        textView2.setText(getString(StringIds.uw_no_people_data_sub_text));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ResourceIds2.head_right_layout) {
            // The header button toggles edit mode; its text and colour change with the state.
            if (peopleFragment.getCurrentState() == MeetingPeopleListFragment.EDIT_STATE) {
                exitEditMode();
            } else {
                enterEditMode();

            }
        } else if (id == ResourceIds2.fl_meeting_people_list_add) {
            // In edit mode the add button acts as the delete button
            if (peopleFragment.getCurrentState() == MeetingPeopleListFragment.EDIT_STATE) {
                showDeleteConfirm();
            } else {
                // Permission is requested on every tap; if it is denied, nothing happens because
                // there is no else branch.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.READ_CONTACTS).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean permission) throws Exception {
                        if (permission) {
                            final UWDownDialog downDialog = new UWDownDialog(MeetingPeopleListActivity.this);
                            downDialog.setStrs(new String[]{getString(StringIds.add_contact_dialog_message1), getString(StringIds.add_contact_dialog_message2)});
                            downDialog.setListOnItem(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Item 0 opens the system contact picker, and any other item
                                    // opens the manual entry dialog.
                                    if (position == 0) {
                                        pickContact();
                                    } else {
                                        showPhoneCodeDialog();
                                    }
                                    downDialog.dismiss();
                                }
                            });
                            downDialog.show();
                        }
                    }
                });
            }
        }
    }


    private void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 4 selects the contact branch in onActivityResult.
        startActivityForResult(intent, 4);

    }

    private void showPhoneCodeDialog() {
        // A new dialog is created on each call, and this reference is replaced so that the
        // area-code result reaches the dialog currently shown.
        phoneCodeDialog = new AddPeopleDialog(this);
        phoneCodeDialog.setListener(this);
        phoneCodeDialog.show();
    }


    private void exitEditMode() {
        headRightText.setText(getString(StringIds.edit));
        headRightText.setTextColor(getResources().getColor(ColorRes.uw_text_color_blank));
        addText.setText(StringIds.meeting_people_add);
        // finishMode also clears the fragment's selection, so leaving edit mode forgets the rows
        // that were ticked.
        peopleFragment.finishMode();
    }

    /**
     * Switches the add button's label to delete; onClick checks the fragment state, not this
     * label, to decide what the button does.
     */
    private void enterEditMode() {
        headRightText.setText(getString(StringIds.finish));
        headRightText.setTextColor(getResources().getColor(ColorRes.uw_theme_color));
        addText.setText(getString(StringIds.delete));
        peopleFragment.editMode();
    }


    protected void showDeleteConfirm() {
        // Cancel leaves edit mode and drops the selection. Confirm removes the selected people but
        // stays in edit mode unless the list becomes empty, in which case updateEmptyState resets
        // it to normal.
        new AlertDialog.Builder(this)
                .setTitle(getString(StringIds.prompt))
                .setMessage(getString(StringIds.meet_order_people_delete))
                .setNegativeButton(getString(StringIds.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitEditMode();
                    }
                })
                .setPositiveButton(getString(StringIds.confirm), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        peopleFragment.delete();
                    }
                }).create().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the lower 16 bits carry the request code when forwarded through fragments
        int request = (requestCode & 0xffff);
        // Request 1 returns one new or edited person. indexOf (which relies on UserVo.equals)
        // finds the entry being edited, and containsMobile ignores that entry. Example: with list
        // [A 1380, B 1390], a returned B carrying 1380 gives index 1, matches A's mobile, shows
        // the toast and changes nothing. A new person with 1400 gives index -1, no match, and is
        // appended.
        if (request == 1 && resultCode == Activity.RESULT_OK) {
            UserVo userVo =  data.getParcelableExtra("UserVo");

            List<UserVo> userData = peopleFragment.getAdapter().getData();

            if (userVo != null && userData != null) {
                // indexOf returns -1 for a new person, so containsMobile then compares against
                // every entry.
                int index = userData.indexOf(userVo);
                boolean b = containsMobile(userData, userVo, index);
                if (index == -1) {
                    if(b) {
                        ToastUtils.showToastResource(this, StringIds.rent_hour_meet_order_people_exist);
                    }else {
                        peopleFragment.getAdapter().addData(userVo);

                    }
                } else {
                    if(b){
                        ToastUtils.showToastResource(this, StringIds.rent_hour_meet_order_people_exist);
                    }else{
                        userData.set(index, userVo);
                        peopleFragment.getAdapter().notifyItemChanged(index);
                    }
                }

                updateEmptyState(userData);
            }

        }else if (((requestCode & 0xffff) == 4) && (resultCode == Activity.RESULT_OK)) {
            ContentResolver contentResolver = getContentResolver();
            Uri contactData = data.getData();

            // Reads the picked contact's row only to get its _ID, which is then used to look up
            // its phone numbers.
            Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
            if (cursor.moveToFirst()) {
                String contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // The phone rows are filtered by CONTACT_ID, with the id bound to the ?
                // placeholder.
                Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactID}, null);
                // A contact with several numbers lets the user pick one
                if(phone.getCount()>1){
                    // Each number is normalised: "+86" is removed, then any "+", then every
                    // non-digit. For example, "+86 138-0013-8000" becomes "13800138000". Empty
                    // numbers are skipped, and contactName ends up as the name on the last row.
                    ArrayList<String> phoneList = new ArrayList<>();
                    String contactName = "";
                    while (phone.moveToNext()) {
                        contactName = phone.getString(phone.getColumnIndex(ContactsContract.Contacts.Photo.DISPLAY_NAME));
                        String userNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (!TextUtils.isEmpty(userNumber)) {
                            userNumber = userNumber.replace("+86", "");
                            userNumber = userNumber.replace("+", "");
                            userNumber = extractDigits(userNumber);
                            phoneList.add(userNumber);
                        }
                    }
                    // The dialog shows the collected numbers; this activity is its listener, and
                    // onSelected adds the chosen person.
                    MeetingPeopleDialog dialog = new MeetingPeopleDialog(this, phoneList,contactName);
                    dialog.setListener(this);
                    dialog.show();
                }else {
                    // Covers one or zero phone rows. With zero rows nothing is added. With one row
                    // the person is added even when the number is empty, and there is no
                    // mobile-duplicate check here as there is for request 1.
                    while (phone.moveToNext()) {
                        String contactName = phone.getString(phone.getColumnIndex(ContactsContract.Contacts.Photo.DISPLAY_NAME));
                        String userNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (!TextUtils.isEmpty(userNumber)) {
                            userNumber = userNumber.replace("+86", "");
                            userNumber = userNumber.replace("+", "");
                            userNumber = extractDigits(userNumber);
                        }

                        UserVo userVo = new UserVo();
                        userVo.setRealname(contactName);
                        userVo.setMobile(userNumber);
                        peopleFragment.getAdapter().getData().add(userVo);
                        peopleFragment.getAdapter().notifyDataSetChanged();
                        updateEmptyState(peopleFragment.getAdapter().getData());
                    }
                }
                phone.close();
            }else {
                // When the picked contact gives no row, showDialog offers to open this app's
                // system settings page.
                showDialog();
            }
            cursor.close();

        }else if(requestCode == 1000 && resultCode == Activity.RESULT_OK ){
            // The chosen area code is handed over through shared preferences
            phoneCode = (String) SPUtils.get(this, "USER_INFO", "USER_INFO_PHONE_CODE", "-1");
            // "-1" is the default returned when no area code was stored, and it is treated as no
            // code.
            if (TextUtils.equals(phoneCode, "-1")) {
                phoneCode = null;
            }
            phoneCodeDialog.setAreaCode(phoneCode);
            // The key is removed after reading, so a later result without a fresh choice reads the
            // default again.
            SPUtils.remove(this, "USER_INFO", "USER_INFO_PHONE_CODE");
        }
    }


    /**
     * A person whose mobile is null never counts as a match, and a null list contains nothing.
     * The entry at skip, the person's own (or -1 for a new person), is not compared.
     */
    private boolean containsMobile(List<UserVo> list,UserVo userVo,int skip){
        if(list ==null)return false;
        // Example: list [1380, 1390] with a person carrying 1390 and skip 1 returns false; with
        // skip -1 it returns true at i = 1.
        for(int i=0;i<list.size();i++){

            if(i!=skip && userVo.getMobile()!=null && userVo.getMobile().equals(list.get(i).getMobile()))
                return true;
        }
        return false;
    }

    @Override
    public void finish() {
        // The adapter data is copied into a new ArrayList to fill the extra. Every call to
        // finish(), including the default back handling, returns RESULT_OK with the current list
        // and switch state.
        ArrayList<UserVo> list = new ArrayList<>();
        list.addAll(peopleFragment.getAdapter().getData());
        Intent intent = new Intent();
        intent.putExtra("userVos", list);
        intent.putExtra("isSendMessage",peopleFragment.isSwitchCheaked());
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }


    protected void updateEmptyState(List<UserVo> userData) {
        if (userData == null || userData.isEmpty()) {
            // On an empty list, the state is forced to normal and the header and add texts are
            // reset, so the screen is not left showing edit-mode labels while the edit button is
            // hidden. The field is set directly and no refresh is requested.
            peopleFragment.currentState = MeetingPeopleListFragment.NORMAL_STATE;
            headRightText.setText(getString(StringIds.edit));
            headRightText.setTextColor(getResources().getColor(ColorRes.uw_text_color_blank));
            addText.setText(getString(StringIds.meeting_people_add));
            noDataSwitcher.setVisibility(View.VISIBLE);
            headRightText.setVisibility(View.GONE);
        } else {
            // On a non-empty list, the edit button is shown and the empty-state view is hidden.
            headRightText.setVisibility(View.VISIBLE);
            noDataSwitcher.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelected(String contactName, String userNumber) {
        UserVo userVo = new UserVo();
        userVo.setRealname(contactName);
        // The area code and the number are joined with no separator. For example, code "852" and
        // "12345678" give "85212345678".
        if (phoneCode != null) {
            String mobile;
            mobile = phoneCode + userNumber;
            userVo.setMobile(mobile);
            phoneCode = null;
        }else {
            userVo.setMobile(userNumber);
        }
        // The person is appended to the adapter's backing list with no duplicate check;
        // notifyDataSetChanged then redraws the rows.
        peopleFragment.getAdapter().getData().add(userVo);

        updateEmptyState(peopleFragment.getAdapter().getData());
        peopleFragment.getAdapter().notifyDataSetChanged();
    }


    /**
     * Holds the edit state, the selected people and the send-message flag. Its inner adapter reads
     * all three while binding rows and the footer.
     */
    public static class MeetingPeopleListFragment extends StaticListFragment<UserVo> implements BaseRecyclerAdapter.OnRecyclerViewListener {

        /**
         * The two values currentState takes; the activity compares against EDIT_STATE to decide
         * what its buttons do.
         */
        public static final int EDIT_STATE = 1;
        public static final int NORMAL_STATE = 2;

        /**
         * People ticked in edit state. contains, remove and removeAll on this list rely on
         * UserVo.equals.
         */
        private ArrayList<UserVo> selectUserVo = new ArrayList<>();
        private int currentState = NORMAL_STATE;
        private boolean isSwitchCheaked = true;

        public int getCurrentState() {
            return currentState;
        }

        class MeetingPeopleListAdapter extends LoadListFragment.BaseListAdapter<UserVo> implements CompoundButton.OnCheckedChangeListener {


            @Override
            public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.item_meeting_people_list, parent, false);

                return new PeopleItemHolder(view);
            }

            @Override
            public void onBindItemViewHolder(BaseHolder viewHolder, int pos) {
                PeopleItemHolder holder = (PeopleItemHolder) viewHolder;
                UserVo userVo = getItem(pos);
                // In edit state each row shows the selection marker instead of the icon, and the
                // marker is selected when the person is in selectUserVo.
                if (currentState == EDIT_STATE) {
                    holder.selectView.setVisibility(View.VISIBLE);
                    holder.rentIconView.setVisibility(View.GONE);
                } else {
                    holder.rentIconView.setVisibility(View.VISIBLE);
                    holder.selectView.setVisibility(View.GONE);
                }
                holder.selectView.setSelected(selectUserVo.contains(userVo));
                holder.dividerView.setVisibility(pos != getItemCount() - 1 ? View.VISIBLE : View.GONE);
                holder.phoneView.setText(userVo.getMobile());
                holder.nameView.setText(userVo.getRealname());
                // The position and listener are set on every bind, so a click reports the row's
                // current position to onItemClick.
                holder.setPosition(pos);
                holder.setOnRecyclerViewListener(onRecyclerViewListener);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder getFooterViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(Layout2.footer_meeting_people_list, parent, false);
                return new SwitchHolder(view);
            }

            @Override
            public void initFooter(Context context, RecyclerView.ViewHolder viewHolder) {
                SwitchHolder switchHolder = (SwitchHolder) viewHolder;
                // The footer switch starts from isSwitchCheaked, and its listener writes changes
                // back so that finish() reads the latest value.
                switchHolder.switchView.setChecked(isSwitchCheaked);
                switchHolder.switchView.setOnCheckedChangeListener(this);
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSwitchCheaked = isChecked;
            }

            class PeopleItemHolder extends BaseHolder {
                public TextView nameView;
                public TextView phoneView;
                public ImageView selectView;
                public View dividerView;
                public View rentIconView;

                PeopleItemHolder(View v) {
                    super(v);
                    nameView = v.findViewById(ResourceIds2.order_people_name);
                    phoneView = v.findViewById(ResourceIds2.order_people_dispose_phone);
                    selectView = v.findViewById(ResourceIds2.order_people_dispose_lay);
                    dividerView = v.findViewById(ResourceIds2.meet_order_people_image);
                    rentIconView = v.findViewById(ResourceIds2.rent_hour_meet_order_img);
                }
            }

            class SwitchHolder extends BaseHolder {
                public Switch switchView;

                SwitchHolder(View itemView) {
                    super(itemView);
                    switchView = itemView.findViewById(ResourceIds2.switch_meeting_people_list);
                }
            }
        }


        public MeetingPeopleListFragment() {
        }

        @Override
        protected LoadListFragment.BaseListAdapter createAdapter() {
            MeetingPeopleListAdapter adapter = new MeetingPeopleListAdapter();
            // Adds the footer, which holds the send-message switch, below the person rows.
            adapter.addFootView();
            // The fragment listens to row clicks so that onItemClick can toggle the selection.
            adapter.setOnRecyclerViewListener(this);
            return adapter;
        }

        public void finishMode() {
            currentState = NORMAL_STATE;
            // Clearing the selection here means a later delete only removes people ticked in the
            // new edit session.
            selectUserVo.clear();
            getAdapter().notifyDataSetChanged();

        }

        public void editMode() {
            currentState = EDIT_STATE;
            getAdapter().notifyDataSetChanged();
        }

        public void delete() {
            // removeAll drops every entry equal to a selected person, and then the selection is
            // emptied.
            getAdapter().getData().removeAll(selectUserVo);
            selectUserVo.clear();

            getAdapter().notifyDataSetChanged();
            // The cast assumes this fragment is hosted by MeetingPeopleListActivity, so that its
            // empty state can be updated after deleting.
            MeetingPeopleListActivity activity = (MeetingPeopleListActivity) getActivity();
            activity.updateEmptyState(getAdapter().getData());
        }

        public boolean isSwitchCheaked() {
            return isSwitchCheaked;
        }

        public void setSwitchCheaked(boolean switchCheaked) {
            isSwitchCheaked = switchCheaked;
        }

        @Override
        public MeetingPeopleListAdapter getAdapter() {
            return (MeetingPeopleListAdapter) super.getAdapter();
        }



        @Override
        public void onItemClick(int pos) {
            // Clicks do nothing in normal state. In edit state, each click toggles the person in
            // or out of the selection and redraws the rows.
            if (currentState != NORMAL_STATE) {
                UserVo userVo = getAdapter().getItem(pos);
                if (selectUserVo.contains(userVo)) {
                    selectUserVo.remove(userVo);
                } else {
                    selectUserVo.add(userVo);
                }
                getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        public boolean onItemLongClick(int pos) {
            // Returning false leaves long clicks unhandled.
            return false;
        }
    }




    /**
     * Keeps only the ASCII digits 0–9, in their original order. For example, "(010) 1234" becomes
     * "0101234", and input with no digits gives "".
     */
    protected String extractDigits(String userNumber){
        StringBuilder sb = new StringBuilder();
        Pattern pattern = Pattern.compile("[0-9]");
        Matcher matcher = pattern.matcher(userNumber);
        while (matcher.find()) {
            sb.append(matcher.group());
        }
        return sb.toString();
    }



    public void showDialog(){
        final UWPromptDialog uwPromptDialog = new UWPromptDialog(this);
        uwPromptDialog.setTitle(StringIds.prompt);
        uwPromptDialog.setContent(StringIds.add_contact_dialog_message);
        uwPromptDialog.setUwPromptPositiveText(StringIds.setting);
        uwPromptDialog.setUwPromptPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uwPromptDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opens this app's own details page in system settings, using the "package:"
                // scheme with the package name.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        uwPromptDialog.show();
    }

}
