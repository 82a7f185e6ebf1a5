/*
 * Lets the user pick a day on a CalendarView and hands it back to the activity that opened this
 * screen. initLayout marks the day given in the "date" argument. onDateSelected puts the chosen
 * day back as a "date" extra with RESULT_OK, then finishes the activity. setOpenRule works only
 * after initLayout, because calendarView is null until then.
 */
package cn.lanlarex.meeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;

import com.draveza.calendarview.CalendarView;
import com.draveza.calendarview.MonthView;

import java.util.ArrayList;

//日期
public class CalendarViewFragment extends BaseFragment implements MonthView.OnDateSelectedListener {

    CalendarView calendarView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container, Layout2.fragment_calendar_view);
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        calendarView = (CalendarView) getView().findViewById(ResourceIds2.calendar_view);
        // The "date" argument (yyyy-MM-dd) is shown as the selected day.
        String date = getArguments() == null ? null : getArguments().getString("date");
        if (!TextUtils.isEmpty(date)) {
            // A value that is not three dash-separated numbers throws here, either from parseInt
            // or from the array index.
            String[] parts = date.split("-");
            calendarView.selectDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        }
        calendarView.setOnDateSelectedListener(this);
    }

    /**
     * The room's open rule: the days of the week (Calendar.DAY_OF_WEEK) it is closed on.
     */
    public void setOpenRule(ArrayList<Integer> disableDays) {
        // A call made before initLayout, or with a null list, is dropped, not kept for later.
        if (calendarView != null && disableDays != null) {
            calendarView.setDisableDays(disableDays);
        }
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // The month comes one-based from MonthView. The list screen reads "date" as yyyy-MM-dd.
        Intent intent = new Intent();
        // The %02d padding makes single-digit months and days two digits, e.g. month 3 and day 5
        // become "03" and "05".
        intent.putExtra("date", String.format("%d-%02d-%02d", year, month, day));
        // setResult comes before finish so that the caller receives the extra.
        getParentActivity().setResult(Activity.RESULT_OK, intent);
        getParentActivity().finish();
    }
}
