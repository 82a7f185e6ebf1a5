/*
 * Lets the user pick a people range on a RangeSeekbar and returns it to the hosting activity.
 * initLayout reads "min" and "max" unit indexes from the arguments (defaults 0 and 5), places both
 * cursors, and the cursor callbacks keep the indexes, their labels and the subtitle in step. The
 * confirm button sets RESULT_OK with the two indexes and finishes the activity.
 */
package cn.lanlarex.meeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.meeting.widget.RangeSeekbar;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;

//人数
public class RangeSeekbarFragment extends BaseFragment implements View.OnClickListener {

    RangeSeekbar seekbar;
    //最小的范围，以5为一个单位
    public int minIndex;
    //显示的标题
    public String minText;
    //最大范围，以5为一个单位
    public int maxIndex;
    //显示的标题
    public String maxText;

    private TextView subTitleText;
    private TextView confirmButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, Layout2.fragment_range_seekbar);
        return view;
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }


    @Override
    public void initLayout() {
        super.initLayout();
        seekbar = (RangeSeekbar) getView().findViewById(ResourceIds2.seekbar);
        subTitleText = (TextView) getView().findViewById(ResourceIds2.range_seekbar_sub_title);
        confirmButton = (TextView) getView().findViewById(ResourceIds2.button_range_seekbar);


        // Arguments must be present; initial labels are index times 5, later replaced by the
        // seekbar's own text marks.
        minIndex = getArguments().getInt("min", 0);
        minText = String.valueOf(minIndex * 5);

        maxIndex = getArguments().getInt("max", 5);
        maxText = String.valueOf(maxIndex * 5);


        // The cursors are placed before the listener is attached, and updateSubTitle runs once by
        // hand for the initial text.
        seekbar.setLeftSelection(minIndex);
        seekbar.setRightSelection(maxIndex);
        updateSubTitle();
        seekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onLeftCursorChanged(int location, String textMark) {
                minIndex = location;
                minText = textMark;
                updateSubTitle();
            }

            @Override
            public void onRightCursorChanged(int location, String textMark) {
                maxIndex = location;
                maxText = textMark;
                updateSubTitle();
            }
        });
        confirmButton.setOnClickListener(this);
    }

    private void updateSubTitle() {
        // A right index of 5 means no upper limit, so only the minimum is shown; 0 and 5 together
        // mean no filter.
        if (maxIndex == 5 && minIndex == 0) {
            subTitleText.setText(getString(StringIds.meeting_room_header_item_people));
        } else {
            if (maxIndex == 5) {
                subTitleText.setText(getString(StringIds.rang_seekbar_sub_title_max, minText));
            } else {
                subTitleText.setText(getString(StringIds.rang_seekbar_sub_title, minText, maxText));
            }
        }

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ResourceIds2.button_range_seekbar) {
            //确定人数
            Intent intent = new Intent();
            // Unit indexes, not people counts; MeetingRoomListActivity reads these keys and
            // multiplies by 5.
            intent.putExtra("min", minIndex);
            intent.putExtra("max", maxIndex);


            getParentActivity().setResult(Activity.RESULT_OK, intent);
            getParentActivity().finish();
        }
    }
}
