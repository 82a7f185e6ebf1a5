/*
 * Shows the people attached to a meeting booking and lets the user select or edit them. The list
 * arrives in the "userVos" extra and is shared by reference with MeetingOrderPeopleListAdapter, so
 * in-place changes here show up once the adapter is notified. The adapter's mode decides what a
 * tap does: mode 2 opens MeetingOrderPeopleEditActivity, and any other mode toggles the person in
 * the adapter's selectedUsers and updates the payment bar. The edit screen's reply comes back in
 * onActivityResult under request code 1 and adds or replaces a person, refusing duplicate mobiles.
 * When started with source 0, finish returns the updated list as the result.
 */
package cn.lanlarex.meeting.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 描述：会议预定人员列表
 */

@Deprecated
public class MeetingOrderPeopleListActivity extends BaseActivity {
    LinearLayout backButtonLayout;
    TextView titleView;
    RelativeLayout headLayout;
    RecyclerView peopleRecycler;
    TextView addPeopleText;
    LinearLayout paymentLayout;
    private RecyclerView peopleRecyclerView;
    private MeetingOrderPeopleListAdapter adapter;
    private ViewSwitcher noDataSwitcher;
    private ImageView noDataImage;
    /**
     * Read from the "source" extra; 0 makes finish send the list back, and the default 1 just
     * closes.
     */
    private int source = 1;
    /**
     * 用户列表
     */
    private ArrayList<UserVo> userVos = new ArrayList<>();


    /**
     * Given to the adapter; its handleMessage adds nothing to the base Handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout2.activity_meeting_order_people_list);
        initLayout();
    }

    @Override
    public void initLayout() {
        backButtonLayout = (LinearLayout) findViewById(ResourceIds2.head_view_back);
        titleView = (TextView) findViewById(ResourceIds2.head_title);
        headLayout = (RelativeLayout) findViewById(ResourceIds2.head_layout);
        peopleRecycler = (RecyclerView) findViewById(ResourceIds2.rent_hour_people_list);
        addPeopleText = (TextView) findViewById(ResourceIds2.meet_people_add_tex);
        paymentLayout = (LinearLayout) findViewById(ResourceIds2.order_payment_Lay);

        // The extra may be absent, so an empty list is used instead; the adapter and the helpers
        // below index into userVos.
        userVos = getIntent().getParcelableArrayListExtra("userVos");
        if(userVos == null){
            userVos = new ArrayList<>();
        }
        getIntent().getIntExtra("orderid",0);
        source = getIntent().getIntExtra("source", 1);

        // Same view id as peopleRecycler above, so both fields point to one RecyclerView.
        peopleRecyclerView = (RecyclerView) findViewById(ResourceIds2.rent_hour_people_list);
        peopleRecyclerView.setHasFixedSize(true);
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(this);
        layoutManager.setOrientation(ABaseLinearLayoutManager.VERTICAL);
        // The adapter keeps this exact list object, so later add and set calls on userVos appear
        // after a notify call.
        adapter = new MeetingOrderPeopleListAdapter(handler, this, userVos);
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {

            @Override
            public void onItemClick(int position) {
                // Outside edit mode a tap toggles the person: a selected person is removed from
                // selectedUsers, an unselected one is added, and the payment bar then follows
                // whether anything is selected.
                if(adapter.mode != 2){
                    //选择预定人员

                    UserVo userVo = userVos.get(position);
                    if(adapter.selectedUsers.contains(userVo)) {
                        adapter.selectedUsers.remove(userVo);
                    }else{
                        adapter.selectedUsers.add(userVo);
                    }
                    updatePaymentVisibility();
                    adapter.notifyDataSetChanged();

                }else{
                    // Sends the tapped person and the whole list to the edit screen; its answer
                    // arrives in onActivityResult with request code 1.
                    Intent intent = new Intent(MeetingOrderPeopleListActivity.this, MeetingOrderPeopleEditActivity.class);
                    intent.putExtra("UserVo", (Parcelable) userVos.get(position));
                    intent.putExtra("UserVos", MeetingOrderPeopleListActivity.this.userVos);
                    startActivityForResult(intent, 1);
                }
                return;
            }

            @Override
            public boolean onItemLongClick(int position) {


                return false;
            }
        });
        peopleRecyclerView.setLayoutManager(layoutManager);
        peopleRecyclerView.setAdapter(adapter);
        noDataSwitcher = (ViewSwitcher) findViewById(ResourceIds2.uw_no_data_layout);

        // Must run after the adapter and noDataSwitcher exist, because it writes adapter.mode and
        // the switcher's visibility.
        refreshNoDataView();
        noDataImage = (ImageView) findViewById(ResourceIds2.uw_no_data_image);
        noDataImage.setBackgroundResource(ResourceIds.uw_no_people);
        TextView uw_no_data_text = (TextView) findViewById(ResourceIds2.uw_no_data_text);
        uw_no_data_text.setText(getString(StringIds.uw_no_people_data_text));
        TextView uw_no_data_text_sub = (TextView) findViewById(ResourceIds2.uw_no_data_text_sub);
        uw_no_data_text_sub.setText(getString(StringIds.uw_no_people_data_sub_text));


    }

    private void updatePaymentVisibility() {
        // The payment bar is visible exactly while at least one person is selected.
        if(adapter.selectedUsers.isEmpty()){
            paymentLayout.setVisibility(View.GONE);
        }else{
            paymentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        setHeadTitleStr(StringIds.rent_hour_meet_order_people);
    }

    @Override
    public void finish() {

        // The result is set just before closing, so a caller that passed source 0 receives the
        // list including any adds or replacements made here.
        if (source == 0) {

            Intent intent = new Intent();
            intent.putExtra("userVos", userVos);
            setResult(RESULT_OK, intent);
            super.finish();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            UserVo userVo = data.getParcelableExtra("UserVo");
            if (userVo != null && userVos != null) {
                // An index of -1 means the returned user is not equal to any entry. For a
                // replacement the entry at index is skipped, so keeping that entry's own mobile
                // is allowed.
                int index = indexOfPerson(userVo);
                // Example with three people: editing the second returns an equal object, index 1,
                // so only entries 0 and 2 are checked for its mobile; a new person gives -1 and
                // all three are checked.
                boolean contain = containsMobile(userVo, index);
                if (index == -1) {
                    if (contain) {
                        //已存在不能添加
                        ToastUtils.showToastResource(this, StringIds.rent_hour_meet_order_people_exist);
                    } else {
                        //添加列表人员数据
                        addPerson(userVo);
                    }
                } else {
                    if (contain) {
                        //已存在不能重新替换

                        ToastUtils.showToastResource(this, StringIds.rent_hour_meet_order_people_exist);

                    } else {
                        //替换列表人员数据
                        replacePerson(userVo,index);
                    }
                }
                // After a successful add the list is not empty, so the no-data view is hidden; the
                // mode set earlier stays at 2.
                refreshNoDataView();
            }
        }
    }

    private void replacePerson(UserVo userVo, int index) {
        userVos.set(index,userVo);
        // Only the replaced row is rebound, while addPerson redraws the whole list.
        adapter.notifyItemChanged(index);
    }

    private void addPerson(UserVo userVo) {
        userVos.add(userVo);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取userVo在列表中的index
     *
     * @param userVo 人员信息
     */
    private int indexOfPerson(UserVo userVo) {
        // List.indexOf compares with UserVo.equals and returns -1 when no entry is equal.
        return userVos.indexOf(userVo);
    }

    /**
     * 查找列表中是否存在相同的手机号码
     * The entry at skip, the person's own (or -1 for a new person), is not compared.
     */
    private boolean containsMobile(UserVo userVo, int skip) {
        // Stops at the first match; a person whose mobile is null never matches, so such a person
        // is never reported as a duplicate.
        boolean contain = false;
        for (int i = 0; i < userVos.size(); i++) {
            if (i != skip && userVo.getMobile() != null && userVo.getMobile().equals(userVos.get(i).getMobile())) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    /**
     * 刷新无数据视图
     * 列表为空时切换到编辑模式并显示无数据提示
     */

    private void refreshNoDataView() {
        // An empty list forces the adapter into mode 2, so the next tap opens the edit screen
        // rather than selecting.
        if (userVos == null || userVos.isEmpty()) {
            adapter.mode = 2;
            addPeopleText.setText(getString(StringIds.rent_hour_meet_order_people_add));
            noDataSwitcher.setVisibility(View.VISIBLE);
        } else {
            noDataSwitcher.setVisibility(View.GONE);
        }
    }


}
