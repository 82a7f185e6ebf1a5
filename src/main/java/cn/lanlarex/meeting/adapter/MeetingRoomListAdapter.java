/*
 * Binds meeting-room rows in a RecyclerView list. Each row shows a resized photo, equipment icons,
 * a price that depends on a weekday rule, a rating, a capacity, a name chosen by locale and a
 * UWTimePicker of time slots. Only one row at a time carries a selection: its position, start
 * index, length and scroll offset live in adapter fields. Each picker change stores them and calls
 * notifyDataSetChanged, so every row rebinds; the chosen row restores its selection and the others
 * fall back to none. The confirm button turns the picker's index and step into start and end times
 * for the host, while setUserd and setMeetingRoomTime fill the booked-by and time labels from the
 * picker's state.
 */
package cn.lanlarex.meeting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.businessbase.utils.TimeUtil;
import cn.lanlarex.meeting.beans.MeetingRoomVo;
import cn.lanlarex.meetinganddesk.ColorRes;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.ui.utils.UWTimePicker;
import cn.lanlarex.www.ui.utils.model.UWTimePickerVo;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MeetingRoomListAdapter extends LoadListFragment.BaseListAdapter<MeetingRoomVo> {
    protected RecyclerView recyclerView;

    /**
     * Callbacks to the host. onItemClicked fires on a photo tap and passes that row's picker.
     * onReserveConfirm gets start and end times in the same units as the slots' getTime values.
     */
    public interface MeetingRoomActionListener {
        void onItemClicked(int position, View view, UWTimePicker timePicker);

        void onReserveConfirm(int position, int startTime, int endTime);
    }

    protected Context myContext;
    public MeetingRoomActionListener meetRoomInterface;
    /**
     * Parsed with the pattern yyyy-MM-dd on every bind to find the weekday, so it must be set
     * before any row is bound.
     */
    private String selectDate;
    /**
     * Start slot index of the one active selection; it is applied only to the row at
     * uwTimePickerIndex.
     */
    public int index;
    /**
     * Length in slots of the active selection; rows without the selection get 2 instead.
     */
    protected int indexStep;
    /**
     * Position of the row that holds the selection; -1 means no row holds one.
     */
    public int uwTimePickerIndex = -1;
    /**
     * Horizontal offset of the selected row's picker, recorded on each selection change so that
     * the rebind can scroll that picker back to it.
     */
    public int scroll = -1;

    /**
     * The Context passed in must implement MeetingRoomActionListener, because it is cast and kept
     * as meetRoomInterface; any other Context makes the cast throw ClassCastException.
     */
    public MeetingRoomListAdapter(RecyclerView recyclerView, Context context) {
        super();
        this.myContext = context;
        this.meetRoomInterface = (MeetingRoomActionListener) context;
        this.recyclerView = recyclerView;
    }

    public String getSelectDate() {
        return this.selectDate;
    }

    public void setSelectDate(String dateStr) {
        this.selectDate = dateStr;
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {

        View view = parent.inflate(parent.getContext(), Layout2.layout_item_meeting_room, null);
        MeetingRoomItem holder = new MeetingRoomItem(view);
        return holder;
    }


    @Override
    public void onBindItemViewHolder(final BaseHolder baseholder, final int position) {
        final MeetingRoomItem meetingRoomItem = (MeetingRoomItem) baseholder;
        MeetingRoomVo bean = getItem(position);
        Context context = meetingRoomItem.roomImage.getContext();

        // Requests an image as wide as the screen minus 40dp and 218dp tall.
        String resizeUrl = UWImageLoader.getResizedUrl(getItem(position).getImg(),
                ScreenUtils.getScreenWidth() - DensityUtils.dip2px(myContext, 40.0F),
                DensityUtils.dip2px(myContext, 218.0F));
        UWImageLoader.loadImage(meetingRoomItem.roomImage, resizeUrl);

        meetingRoomItem.roomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (meetRoomInterface != null) {
                    meetRoomInterface.onItemClicked(position, v, meetingRoomItem.timePicker);
                }
            }
        });
        meetingRoomItem.phoneIcon.setVisibility(bean.getPhone() == 1 ? View.VISIBLE : View.GONE);
        meetingRoomItem.projectorIcon.setVisibility(bean.getProjector() == 1 ? View.VISIBLE : View.GONE);
        meetingRoomItem.stereoIcon.setVisibility(bean.getStereo() == 1 ? View.VISIBLE : View.GONE);
        meetingRoomItem.televisionIcon.setVisibility(bean.getTelevision() == 1 ? View.VISIBLE : View.GONE);
        // The combined icon shows when any of the four flags has its lowest bit set. With phone 1
        // and the rest 0, (1|0|0|0)&1 is 1, so it is visible; with all four at 0 it is gone.
        meetingRoomItem.devicesIcon.setVisibility(((bean.getPhone() | bean.getProjector() | bean.getStereo() | bean.getTelevision()) & 1) == 1 ? View.VISIBLE : View.GONE);

        // The slots go into the picker first, because setIndex, isAvailable, setUserd and
        // setMeetingRoomTime further down all read them.
        meetingRoomItem.timePicker.setUwTimePickerVos(bean.getUwTimePickerVos());
        //当前日期是周几
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(DateUtil.parseTime(selectDate, "yyyy-MM-dd"));
        int week = instance.get(instance.DAY_OF_WEEK);
        // Calendar counts Sunday as 1 through Saturday as 7. This remaps to Monday 1 through
        // Sunday 7, so Sunday's 1 becomes 7 and Wednesday's 4 becomes 3.
        week = week == 1 ? 7 : week - 1;
        boolean isInLimit = false;
        if (bean.isInLimit() && bean.getCompanyRule() != null)
        {
            // This is a substring match of the weekday digit against the rule text. For example, a
            // rule of "1,2,3,4,5" matches Wednesday's "3" but not Sunday's "7".
            if (bean.getCompanyRule().contains(String.valueOf(week))) {
                isInLimit = true;
            }
        }
        // The alternate price text, which takes no price argument, is used only when the weekday
        // rule matched and getIsCompanyInside is 1. Every other case formats getPrice.
        if (isInLimit && bean.getIsCompanyInside() == 1)
        {
            meetingRoomItem.priceText.setText(context.getString(StringIds.text_meeting_room_price2));
        } else {
            meetingRoomItem.priceText.setText(context.getString(StringIds.text_meeting_room_price, PriceUtils.formatPrice(bean.getPrice())));
        }
        meetingRoomItem.ratingBar.setRating(bean.getScore());
        meetingRoomItem.peopleText.setText(myContext.getString(StringIds.meeting_room_item_people, String.valueOf(bean.getPeopleCount())));

        // A Chinese default locale shows getName; any other language shows getNameEn.
        meetingRoomItem.nameText.setText("zh".equals(Locale.getDefault().getLanguage()) ? bean.getName() : bean.getNameEn());

        // Only the selected row gets the stored index and step and shows its confirm bar. Every
        // other row gets index -1 and step 2.
        boolean isVisibility = uwTimePickerIndex == position;
        meetingRoomItem.confirmLayout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        meetingRoomItem.timePicker.setIndex(isVisibility ? index : -1);
        meetingRoomItem.timePicker.setIndexStep(isVisibility ? indexStep : 2);
        // Enables confirm from the picker's availability, which is read after the index and step
        // have been applied.
        setConfirm(meetingRoomItem, meetingRoomItem.timePicker.isAvailable(), bean);
        meetingRoomItem.timePicker.setOnUWTimePickerListener(new UWTimePicker.OnUWTimePickerListener() {
            @Override
            public void onSelectionChanged(ArrayList<UWTimePickerVo> uwTimePickerVos, boolean isSelected) {
                // Picker changes can fire while the RecyclerView is computing a layout, for
                // instance during this bind. RecyclerView rejects data-change notifications at
                // that time, so such calls are dropped.
                if (recyclerView.isComputingLayout()) {
                    return;
                }
                // Claims the selection for this row and copies the picker's index and step into
                // the adapter. notifyDataSetChanged then rebinds every row: the other rows lose
                // any selection and this one gets it back from the fields.
                uwTimePickerIndex = position;
                setConfirm(meetingRoomItem, isSelected, bean);

                setMeetingRoomTime(position, meetingRoomItem, bean);
                index = meetingRoomItem.timePicker.getIndex();
                indexStep = meetingRoomItem.timePicker.getIndexStep();
                notifyDataSetChanged();
                scroll = meetingRoomItem.timePicker.getScrollX();
                recyclerView.smoothScrollToPosition(position);
            }
        });
        // The minus and plus buttons change the selection through the picker, which then reports
        // back through onSelectionChanged.
        meetingRoomItem.reserveSubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingRoomItem.timePicker.shrinkSelection();
            }
        });
        meetingRoomItem.reservePlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetingRoomItem.timePicker.expandSelection();
            }
        });


        // Restores the recorded offset only on the selected row; every other row scrolls to -1.
        if (uwTimePickerIndex == position) {
            meetingRoomItem.timePicker.scrollToPosition(scroll);
        } else {
            meetingRoomItem.timePicker.scrollToPosition(-1);
        }
        meetingRoomItem.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a first slot time of 16 with index 4 and step 2 gives start 20 and
                // end 22.
                int startTime = meetingRoomItem.timePicker.getUwTimePickerVos().get(0).getTime() + meetingRoomItem.timePicker.getIndex();
                int endTime = startTime + meetingRoomItem.timePicker.getIndexStep();
                meetRoomInterface.onReserveConfirm(position, startTime, endTime);

            }
        });

        // Both helpers read the picker's index and step, so they must run after those were set
        // above.
        setUserd(meetingRoomItem, bean);
        setMeetingRoomTime(position, meetingRoomItem, bean);
    }

    /**
     * Shows who holds the booked time when the selection overlaps booked slots. usedText hides
     * when the selection is available; otherwise the first booked slot in the selection is looked
     * up in the bean's comma-separated arrays.
     */
    private void setUserd(MeetingRoomItem meetingRoomItem, MeetingRoomVo bean) {
        int index = meetingRoomItem.timePicker.getIndex();
        meetingRoomItem.usedText.setVisibility(meetingRoomItem.timePicker.isAvailable() ? View.GONE : View.VISIBLE);
        // Returns when there is no selection (-1) or the selection is available, leaving usedText
        // as it was just set.
        if (index == -1 || meetingRoomItem.timePicker.isAvailable()) return;
        // first booked slot inside the current selection
        for (int i = meetingRoomItem.timePicker.getIndex(); i <= meetingRoomItem.timePicker.getIndex() + meetingRoomItem.timePicker.getIndexStep(); i++) {
            if (meetingRoomItem.timePicker.getUwTimePickerVos().get(i).isNoAvailable()) {
                index = i;
                break;
            }
        }
        String[] use = new String[0];
        if (bean.getUsedArrays() != null) {
            use = bean.getUsedArrays().split(",");
        }
        String uses;
        // Turns usedArrays into sorted keys. For example, "18,,20" gives keys 18 and 20, and the
        // empty entry is skipped.
        SparseArray<Integer> usedId = new SparseArray<>();
        for (int i = 0; i < use.length; i++) {
            if (!TextUtils.isEmpty(use[i])) {//预定的时间段集合
                int userIndex = Integer.valueOf(use[i]);
                usedId.put(userIndex, userIndex);
            }
        }
        // indexOfKey gives the key's rank among the sorted keys, which then indexes the parallel
        // name, company and theme arrays. For example, startTime 16 plus index 4 looks up 20,
        // which has rank 1, so the second entry of each array is used. An absent key gives a
        // negative rank and the method returns.
        int userTime = usedId.indexOfKey(bean.getStartTime() + index);
        if (userTime < 0) {
            return;
        }

        ArrayList<String> userds = new ArrayList<>();
        // Each of the three arrays adds its entry at that rank only when the array is long enough
        // and the entry is non-empty.
        if (!TextUtils.isEmpty(bean.getUserNameArrays())) {
            String[] userNames = bean.getUserNameArrays().split(",");
            if (userNames != null && userNames.length > userTime) {
                if (!TextUtils.isEmpty(userNames[userTime])) {
                    userds.add(userNames[userTime]);
                }
            }
        }
        if (!TextUtils.isEmpty(bean.getCompanyNameArrays())) {
            String[] comanyNames = bean.getCompanyNameArrays().split(",");
            if (comanyNames != null && comanyNames.length > userTime) {
                if (!TextUtils.isEmpty(comanyNames[userTime])) {
                    userds.add(comanyNames[userTime]);
                }
            }
        }

        if (!TextUtils.isEmpty(bean.getThemeArrays())) {
            String[] themes = bean.getThemeArrays().split(",");
            if (themes != null && themes.length > userTime) {
                if (!TextUtils.isEmpty(themes[userTime])) {
                    userds.add(themes[userTime]);
                }
            }
        }
        // Joins the parts found with "|", giving for example "name|company|theme".
        StringBuilder str = new StringBuilder();

        for (int i = 0; i < userds.size(); i++) {
            str.append(userds.get(i));
            if (i != userds.size() - 1) {
                str.append("|");
            }
        }
        // The visibility test strips the separators, so parts that are only spaces hide the label.
        // The text actually shown keeps the separators.
        uses = str.toString().replace("|", "").trim();
        meetingRoomItem.usedText.setVisibility(TextUtils.isEmpty(uses) ? View.GONE : View.VISIBLE);
        meetingRoomItem.usedText.setText(str);
    }

    /**
     * Builds the time label from the first slot's time plus the picker's index and step; an empty
     * slot list counts the first time as 0. The length is shown as step/2, so a step of 3 shows
     * "1.5".
     */
    private void setMeetingRoomTime(int position, MeetingRoomItem meetingRoomItem, MeetingRoomVo bean) {
        int hourTime = meetingRoomItem.timePicker.getUwTimePickerVos().isEmpty() ? 0 : meetingRoomItem.timePicker.getUwTimePickerVos().get(0).getTime();
        int startTime = hourTime + meetingRoomItem.timePicker.getIndex();
        int endTime = startTime + meetingRoomItem.timePicker.getIndexStep();
        String str = myContext.getString(StringIds.meet_room_item_time, TimeUtil.intToTime24(startTime), TimeUtil.intToTime24(endTime), String.valueOf((double) meetingRoomItem.timePicker.getIndexStep() / 2));
        // The text from the first '(' to the end is drawn in the light gray color.
        int strIndex = str.indexOf('(');
        CharSequence formatted = TextUtil.getHighLighText(str, strIndex, str.length(), myContext.getResources().getColor(ColorRes.base_text_color_gray_light));
        meetingRoomItem.timeCountText.setText(formatted);
    }

    /**
     * Enables confirm from isSelected. It is protected so a subclass can override it and also use
     * the bean.
     */
    protected void setConfirm(MeetingRoomItem holder, boolean isSelected, MeetingRoomVo bean) {
        holder.confirmButton.setEnabled(isSelected);
    }

    /**
     * Looks up each row view once, when the holder is created. The fields are protected so
     * subclasses of the adapter can reach them.
     */
    protected static class MeetingRoomItem extends BaseHolder {
        protected UWImageView roomImage;
        protected RatingBar ratingBar;
        protected TextView nameText;
        protected TextView peopleText;
        protected TextView priceText;
        protected ImageView devicesIcon;
        protected ImageView projectorIcon;
        protected ImageView phoneIcon;
        protected ImageView stereoIcon;
        protected ImageView televisionIcon;
        protected UWTimePicker timePicker;
        protected TextView usedText;
        protected ImageView reserveSubButton;
        protected ImageView reservePlusButton;
        protected TextView timeCountText;
        protected LinearLayout timeLayout;
        public View confirmButton;
        public View confirmLayout;

        MeetingRoomItem(View view) {
            super(view);
            roomImage = (UWImageView) view.findViewById(ResourceIds2.image_meeting_room);
            ratingBar = (RatingBar) view.findViewById(ResourceIds2.meeting_room_rating);
            projectorIcon = (ImageView) view.findViewById(ResourceIds2.image_meet_room_projector);
            stereoIcon = (ImageView) view.findViewById(ResourceIds2.image_meet_room_stereo);
            phoneIcon = (ImageView) view.findViewById(ResourceIds2.image_meet_room_phone);
            televisionIcon = (ImageView) view.findViewById(ResourceIds2.image_meet_room_television);
            timePicker = (UWTimePicker) view.findViewById(ResourceIds2.uwTimePicker);
            usedText = (TextView) view.findViewById(ResourceIds2.text_item_meeting_room_used);
            reserveSubButton = (ImageView) view.findViewById(ResourceIds2.meet_room_reser_item_sub);
            reservePlusButton = (ImageView) view.findViewById(ResourceIds2.meet_room_reser_item_plus);
            timeCountText = (TextView) view.findViewById(ResourceIds2.meet_room_reser_item_time_count);
            priceText = (TextView) view.findViewById(ResourceIds2.text_meeting_room_price);
            timeLayout = (LinearLayout) view.findViewById(ResourceIds2.meet_room_time_layout);
            confirmLayout = view.findViewById(ResourceIds2.layout_meeting_room_item_confirm);
            confirmButton = view.findViewById(ResourceIds2.button_meeting_room_item_confirm);
            peopleText = (TextView) view.findViewById(ResourceIds2.text_meeting_room_item_people);
            nameText = (TextView) view.findViewById(ResourceIds2.text_meeting_room_name);
            devicesIcon = (ImageView) view.findViewById(ResourceIds2.image_meet_room_devices);
        }
    }
}
