/*
 * Shows a date picker in a centred dialog and reports the result through the caller's Handler.
 * Construction does all the setup: it sets the content view, sizes the window, bounds the picker
 * and optionally preselects a date. Confirm sends what 101 with the chosen date as epoch millis in
 * obj, and cancel sends an empty message 106. Both buttons then dismiss the dialog.
 */
package cn.lanlarex.meetinganddesk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StyleRes;

import java.util.Calendar;

public class DateDialog extends Dialog {

    private TextView confirmButton;
    private TextView cancelButton;
    private DatePicker datePicker;
    private Handler handler;
    private Window window;
    /**
     * Static because it is passed to the super constructor, where instance fields cannot yet be
     * read.
     */
    private static int dialogTheme = StyleRes.Dialog;

    /**
     * A value of 0 leaves the picker on its default date; any other value preselects that day.
     */
    public DateDialog(Context context, Handler handler, long timeInMillions) {
        super(context, dialogTheme);
        this.handler = handler;
        initViews(timeInMillions);
    }

    private void initViews(long timeInMillions) {
        setContentView(Layout2.uw_date_dialog_layout);
        configWindow();
        datePicker = (DatePicker) findViewById(ResourceIds2.uwTimePickerYear);
        Calendar calendar = Calendar.getInstance();
        // On API 20 and below the minimum is one day before now; otherwise it is the current
        // moment.
        if (Build.VERSION.SDK_INT <= 20) {
            calendar.add(Calendar.DATE, -1);
            datePicker.setMinDate(calendar.getTimeInMillis());
        } else {
            datePicker.setMinDate(System.currentTimeMillis());
        }
        // In the older branch the calendar still holds yesterday, so the maximum is three months
        // after that. For example, today Mar 10 gives Jun 9 there and Jun 10 otherwise.
        calendar.add(Calendar.MONTH, 3);
        datePicker.setMaxDate(calendar.getTimeInMillis());
        if (timeInMillions != 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(timeInMillions);
            // The null listener means no change callback is attached.
            datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        }

        confirmButton = (TextView) findViewById(ResourceIds2.confirm);
        cancelButton = (TextView) findViewById(ResourceIds2.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(106);
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message msg = handler.obtainMessage();
                Calendar c = Calendar.getInstance();
                // Only the date fields are set, so the time of day stays the current clock time;
                // months are zero-based in both the picker and Calendar.
                c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // Boxed to a Long, so receivers must cast obj to Long.
                msg.obj = c.getTimeInMillis();
                msg.what = 101;

                handler.sendMessage(msg);
                dismiss();
            }
        });
    }

    public void configWindow() {
        window = getWindow();
        // A transparent window background lets the layout's own drawable define the visible shape.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The final width is 80% of the screen, e.g. 1080 px gives 864; the height wraps the
        // content.
        wl.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }
}
