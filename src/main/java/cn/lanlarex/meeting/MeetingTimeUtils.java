/*
 * Converts between half-hour slot numbers and clock times for a meeting-room booking, and runs the
 * wheel dialogs that set a booking's start and length on a UWTimePicker. Slots count half hours
 * from midnight, so slot 19 is 9:30. The room's open start and end are slots; the picker's index
 * is a slot offset from the open start, and its index step is the booking length in slots. The end
 * dialog builds its list from the picker's current index, so the start should be chosen first. The
 * class also builds picker items from the used-slot list, shows who holds a taken slot, and
 * renders expandable text.
 */
package cn.lanlarex.meeting;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.widget.wheel.DepartWheelDialog;
import cn.lanlarex.meeting.beans.MeetingRoomReserveVo;
import cn.lanlarex.meetinganddesk.ColorRes;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.ui.utils.UWTimePicker;
import cn.lanlarex.www.ui.utils.model.UWTimePickerVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MeetingTimeUtils {

    public static int slotsPerHour = 2;

    /**
     * 会议室预订状态文字
     */
    public static String getReserveStatusText(Context context, int typeId) {
        // Codes 1 to 8 each map to a status label; any other code gives an empty string.
        switch (typeId) {
            case 1:
                return context.getString(StringIds.unpay);
            case 2:
                return context.getString(StringIds.unuse);
            case 3:
                return context.getString(StringIds.using);
            case 4:
                return context.getString(StringIds.finish_yet);
            case 5:
                return context.getString(StringIds.cancel_yet);
            case 6:
                return context.getString(StringIds.paying);
            case 7:
                return context.getString(StringIds.stop_yet);
            case 8:
                return context.getString(StringIds.check);
        }
        return "";
    }

    /**
     * Opens a two-wheel dialog of hours and their half hours between the room's open start and
     * end, preselected at the picker's current start. On confirm it moves the picker index to the
     * chosen slot and sets a default length of two slots, or one slot when the last hour is
     * chosen, so that a start at the last half hour does not run past the close.
     */
    public static void showStartTimeDialog(final UWTimePicker mTpMeetingOrderConfirm,
                                                 Context mContext,
                                                 final MeetingRoomReserveVo mMeetingRoomVo,
                                                 final UpdateListener meetingUpdate) {
        final DepartWheelDialog doubleWheelDialog = new DepartWheelDialog(mContext);
        final LinkedHashMap<String, ArrayList<String>> hashMap = new LinkedHashMap<>();
        doubleWheelDialog.setTitle(StringIds.meeting_order_confirm_time);
        // Hours are inserted in ascending order, so positions in firstList line up with the hour
        // wheel.
        fillHalfHourSlots(hashMap,mMeetingRoomVo.getOpenStartTime(),mMeetingRoomVo.getOpenEndTime());
        final ArrayList<String> firstList = new ArrayList<>(hashMap.keySet());
        doubleWheelDialog.setFirstData(firstList);
        doubleWheelDialog.setOnConfirmListener(new DepartWheelDialog.OnDepartSelectedListener() {
            @Override
            public void onFirstSelected(int i, String firstValue) {
                // Each hour change swaps in that hour's minute list and resets it to the first
                // entry, because hours at the edges of the opening time may hold a single entry.
                ArrayList<String> second = hashMap.get(firstValue);
                doubleWheelDialog.setSecondData(second);
                doubleWheelDialog.setSecondSelected(0);
            }

            @Override
            public void onSecondSelected(int i, String second) {

            }

            @Override
            public void onConfirm(int first, int second) {
                int hour = Integer.valueOf(firstList.get(first));
                int minute = getMinuteStep(second, doubleWheelDialog);
                // The absolute slot is hour * 2 plus the half-hour step, less the open start; for
                // open start 16 and a pick of 9:30 this is 9*2+1-16 = 3.
                mTpMeetingOrderConfirm.setIndex(hour * 2 - mMeetingRoomVo.getOpenStartTime() + minute);
                mTpMeetingOrderConfirm.setIndexStep(first != firstList.size() - 1 ? 2 : 1);
                if (meetingUpdate != null) {
                    meetingUpdate.update();
                }
                mTpMeetingOrderConfirm.notifySelectionChanged();
            }
        });
        //先选中小时
        final int viewIndex = Math.max(0, mTpMeetingOrderConfirm.getIndex());
        // Integer division of the absolute slot by 2 gives its hour; offset 3 from open start 16
        // is slot 19, which is hour 9.
        int index = (mMeetingRoomVo.getOpenStartTime() + viewIndex) / 2;
        doubleWheelDialog.setFirstSelected(firstList.indexOf(String.valueOf(index)));
        doubleWheelDialog.setSecondData(hashMap.get(String.valueOf(index)));
        //再选中分
        //后半小时
        int secondIndex = doubleWheelDialog.getSecondData().indexOf(Math.max(mMeetingRoomVo.getOpenStartTime() + viewIndex, 0) % 2 == 0 ? "00" : "30");
        doubleWheelDialog.setSecondSelected(secondIndex);
        doubleWheelDialog.show();
    }

    /**
     * Reads the minute label that the dialog shows at the confirmed position, using the first
     * entry when that position is past the end of the list. It turns "00" into slot offset 0 and
     * anything else into 1.
     */
    private static int getMinuteStep(int second, DepartWheelDialog doubleWheelDialog) {
        String s = doubleWheelDialog.getSecondData().get(second < doubleWheelDialog.getSecondData().size() ? second : 0);
        if("00".equals(s)){
            return 0;
        }
        return 1;
    }

    /**
     * Puts each slot from open up to, but not including, close under its hour key, adding "00" for
     * an even slot and "30" for an odd one. With open 17 and close 21, hour "8" gets only "30",
     * hour "9" gets both, and hour "10" gets only "00".
     */
    private static void fillHalfHourSlots(LinkedHashMap<String, ArrayList<String>> hashMap, int open, int close) {
        for(int i = open;i<close;i++){
            int ctime = i / 2;
            if(!hashMap.containsKey(String.valueOf(ctime))){
                ArrayList<String> minutes = new ArrayList<String>();
                minutes.add(i % 2 == 0 ? "00" : "30");
                hashMap.put(String.valueOf(ctime),minutes);
            }else{
                ArrayList<String> arrayList = hashMap.get(String.valueOf(ctime));
                arrayList.add(i % 2 == 0 ? "00" : "30");
            }
        }
    }

    /**
     * Opens the end-time dialog for a start already set on the picker. On confirm, the index step
     * becomes the number of slots from start to end, and the room's total amount becomes price
     * times that count.
     */
    public static void showEndTimeDialog(final UWTimePicker mTpMeetingOrderConfirm,
                                               Context mContext,
                                               final MeetingRoomReserveVo mMeetingRoomVo,
                                               final UpdateListener meetingUpdate) {
        final DepartWheelDialog doubleWheelDialog = new DepartWheelDialog(mContext);
        final LinkedHashMap<String, ArrayList<String>> hashMap = new LinkedHashMap<>();
        // The first end that can be chosen is one slot after the start, so a booking is at least
        // one slot long.
        int dstart = mMeetingRoomVo.getOpenStartTime() + mTpMeetingOrderConfirm.getIndex() + 1;
        if(mMeetingRoomVo.getOpenStartTime() + mTpMeetingOrderConfirm.getIndex() + 2 >= mMeetingRoomVo.getOpenEndTime()){
            dstart = mMeetingRoomVo.getOpenStartTime() + mTpMeetingOrderConfirm.getIndex() + 1;
        }
        // Close plus one lets the closing slot itself be chosen as the end; with open 16, close 40
        // and index 3, the list runs from slot 20 (10:00) to slot 40 (20:00).
        fillHalfHourSlots(hashMap, dstart,mMeetingRoomVo.getOpenEndTime() + 1);
        final ArrayList<String> firstList = new ArrayList<>(hashMap.keySet());
        doubleWheelDialog.setFirstData(firstList);
        doubleWheelDialog.setTitle(StringIds.meeting_order_confirm_time);
        doubleWheelDialog.setOnConfirmListener(new DepartWheelDialog.OnDepartSelectedListener() {
            @Override
            public void onFirstSelected(int i, String firstValue) {
                ArrayList<String> second = hashMap.get(firstValue);
                doubleWheelDialog.setSecondData(second);
            }

            @Override
            public void onSecondSelected(int i, String s) {

            }

            @Override
            public void onConfirm(int first, int second) {
                int hour = Integer.valueOf(firstList.get(first));
                int minute = getMinuteStep(second, doubleWheelDialog);
                // Length is the chosen absolute end slot minus the absolute start slot; ending at
                // 11:00 after a 9:30 start gives 22 - 19 = 3.
                mTpMeetingOrderConfirm.setIndexStep(hour * 2 + minute - (mMeetingRoomVo.getOpenStartTime() + mTpMeetingOrderConfirm.getIndex()));
                mMeetingRoomVo.setTotalAmount(mMeetingRoomVo.getPrice().multiply(new BigDecimal(mTpMeetingOrderConfirm.getIndexStep())));
                if (meetingUpdate != null) {
                    meetingUpdate.update();
                }
                mTpMeetingOrderConfirm.notifySelectionChanged();
            }
        });
        //先选中小时
        int index = (mTpMeetingOrderConfirm.getIndex() + mMeetingRoomVo.getOpenStartTime() + mTpMeetingOrderConfirm.getIndexStep()) / 2;
        doubleWheelDialog.setFirstSelected(firstList.indexOf(String.valueOf(index)));
        doubleWheelDialog.setSecondData(hashMap.get(String.valueOf(index)));
        //再选中分
        String second = (mTpMeetingOrderConfirm.getIndex() + mMeetingRoomVo.getOpenStartTime() + mTpMeetingOrderConfirm.getIndexStep()) % 2 == 0 ? "00" : "30";
        doubleWheelDialog.setSecondSelected(doubleWheelDialog.getSecondData().indexOf(second));
        doubleWheelDialog.show();
    }

    /**
     * Builds one item per slot from the open start up to, but not including, the open end, and
     * marks the slots in the comma-separated used list as not available. Empty entries are
     * skipped; a non-numeric entry makes Integer.valueOf throw NumberFormatException.
     */
    public static ArrayList<UWTimePickerVo> buildTimePickerItems(MeetingRoomReserveVo mMeetingRoomVo) {
        String[] reserveTime = new String[0];
        if (mMeetingRoomVo.getUsedArrays() != null) {
            reserveTime = mMeetingRoomVo.getUsedArrays().split(",");
        }
        SparseArray<Integer> sparseArray = new SparseArray<>();
        for (int i = 0; i < reserveTime.length; i++) {
            if (!TextUtils.isEmpty(reserveTime[i])) {
                int index = Integer.valueOf(reserveTime[i]);
                sparseArray.put(index, index);
            }
        }
        ArrayList<UWTimePickerVo> uwTimePickerVos = new ArrayList<>();

        for (int i = mMeetingRoomVo.getOpenStartTime(); i < mMeetingRoomVo.getOpenEndTime(); i++) {
            UWTimePickerVo uwTimePickerVo = new UWTimePickerVo();
            // Every item gets the same open start as its time, while its index holds its own
            // absolute slot.
            uwTimePickerVo.setTime(mMeetingRoomVo.getOpenStartTime());
            uwTimePickerVo.setIndex(i);
            if (sparseArray.indexOfKey(i) >= 0) {
                uwTimePickerVo.setIsNoAvailable(true);
            }
            uwTimePickerVos.add(uwTimePickerVo);
        }
        return uwTimePickerVos;
    }

    /**
     * 格式化展示时间
     */
    public static String formatSlotTime(int slot) {
        if (slot == -1) {
            return String.format("%s:%s", "--", "--");
        }
        // Slot -1 shows as "--:--". Slot 19 gives hour 9 and remainder 1, so "9:30"; hours are not
        // zero-padded.
        int hours = slot / 2;
        int min = slot % 2;
        return String.format("%d:%s", hours, min == 0 ? "00" : "30");
    }

    /**
     * Shows who holds a taken slot inside the current selection, or hides the label when the
     * selection is free.
     */
    public static void updateUserInfo(MeetingRoomReserveVo meetingRoomVo,
                                      UWTimePicker mTpMeetingOrderConfirm, TextView mTvMeetingOrderConfirmUser) {
        int i = mTpMeetingOrderConfirm.getIndex();
        mTvMeetingOrderConfirmUser.setVisibility(mTpMeetingOrderConfirm.isAvailable()?View.GONE:View.VISIBLE);
        if (i == -1 || mTpMeetingOrderConfirm.isAvailable()) {
            return;
        }
        // Scans the selected range, with both ends included, for the first taken item and moves i
        // to that list position; if no item is taken, i stays at the start index.
        for (int j = mTpMeetingOrderConfirm.getIndex(); j <= mTpMeetingOrderConfirm.getIndex() + mTpMeetingOrderConfirm.getIndexStep(); j++) {
            if (mTpMeetingOrderConfirm.getUwTimePickerVos().get(j).isNoAvailable()) {
                i = j;
                break;
            }
        }
        String[] reserveTime = new String[0];
        if (meetingRoomVo.getUsedArrays() != null) {
            reserveTime = meetingRoomVo.getUsedArrays().split(",");
        }
        SparseArray<Integer> sparseArray = new SparseArray<>();
        for (int z = 0; z < reserveTime.length; z++) {
            if (!TextUtils.isEmpty(reserveTime[z])) {
                int index = Integer.valueOf(reserveTime[z]);
                sparseArray.put(index, index);
            }
        }
        // indexOfKey gives the rank of the slot among all taken slots in ascending order, and that
        // rank picks the matching entry from the name, company and theme lists. With used slots
        // "18,19,24", open start 16 and i = 3, slot 19 has rank 1. If the slot is not taken,
        // nothing changes.
        int index = sparseArray.indexOfKey(meetingRoomVo.getOpenStartTime() + i);
        if (index < 0) {
            return;
        }
        ArrayList<String> useds = new ArrayList<>();
        // A list shorter than the rank, or an empty entry, is skipped, so the label joins only the
        // parts that are present, with "|" between them.
        if (!TextUtils.isEmpty(meetingRoomVo.getUserNameArrays())) {
            String[] userNameArrays = meetingRoomVo.getUserNameArrays().split(",");
            if (userNameArrays != null && userNameArrays.length > index) {
                if (!TextUtils.isEmpty(userNameArrays[index])) {
                    useds.add(userNameArrays[index]);
                }
            }
        }
        if (!TextUtils.isEmpty(meetingRoomVo.getCompanyNameArrays())) {
            String[] companyNameArrays = meetingRoomVo.getCompanyNameArrays().split(",");
            if (companyNameArrays != null && companyNameArrays.length > index) {
                if (!TextUtils.isEmpty(companyNameArrays[index])) {
                    useds.add(companyNameArrays[index]);
                }
            }
        }
        if (!TextUtils.isEmpty(meetingRoomVo.getThemeArrays())) {
            String[] themeArrays = meetingRoomVo.getThemeArrays().split(",");
            if (themeArrays != null && themeArrays.length > index) {
                if (!TextUtils.isEmpty(themeArrays[index])) {
                    useds.add(themeArrays[index]);
                }
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int k = 0; k < useds.size(); k++) {
            stringBuilder.append(useds.get(k));
            if (k != useds.size() - 1) {
                stringBuilder.append("|");
            }
        }
        // The label stays hidden when the joined text holds nothing but separators and spaces.
        mTvMeetingOrderConfirmUser.setVisibility(TextUtils.isEmpty(stringBuilder.toString().replace("|","").trim())?View.GONE:View.VISIBLE);
        mTvMeetingOrderConfirmUser.setText(stringBuilder);
    }

    /**
     * Measures content at the given width. Text that fits in maxLine lines is shown plainly.
     * Longer text gets either a shortened form with an expand link or the full text with a
     * collapse link, chosen by showAll.
     */
    public static void setExpandableText(final TextView textView, final String content, final int maxLine, final int width, final boolean showAll) {
        TextPaint textPaint = textView.getPaint();
        StaticLayout staticLayout = new StaticLayout(content, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        if (staticLayout.getLineCount() <= maxLine) {
            textView.setText(content);
        } else {
            textView.setMovementMethod(LinkMovementMethod.getInstance());  //开始响应点击事件
            String summerize;
            // The character just before the start of line maxLine is the last one on the visible
            // lines.
            int lineEndIndex = staticLayout.getLineStart(maxLine) - 1;
            char c = content.charAt(lineEndIndex);
            // At a line break the text is cut right there. Otherwise it is cut 12 characters
            // earlier, leaving room on that line for "...  " and the link label; Math.max keeps
            // the cut at 0 or more.
            summerize = content.substring(0, c=='\n'? lineEndIndex : Math.max(0, lineEndIndex-12)) + "...  ";
            String original = content + "  ";
            summerize = showAll ? original:summerize;
            String openOrClose = textView.getContext().getString(showAll ? StringIds.meeting_comment_close:StringIds.meeting_comment_open);
            final String all = summerize + openOrClose;
            SpannableString mSpan = new SpannableString(all);
            final int sourceLength = summerize.length();
            // The span covers only the appended label, so only the label is clickable and drawn in
            // the button colour without an underline.
            mSpan.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(textView.getResources().getColor(ColorRes.base_button_enabled));
                    textPaint.setAntiAlias(true);
                    textPaint.setUnderlineText(false);
                }

                @Override
                public void onClick(View v) {
                    // A click rebuilds the text with showAll flipped, which toggles between the
                    // two states.
                    setExpandableText(textView, content, maxLine, width,!showAll);
                    textView.setOnClickListener(null);
                }
            }, sourceLength, all.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(mSpan);
        }
    }

    /**
     * Called after a dialog confirm has changed the picker and before the picker is notified.
     */
    public interface UpdateListener {
        void update();
    }
}
