/*
 * Lists the desks of one workstage under a header for picking check-in and check-out dates, and
 * reports quantity taps and date changes to the hosting activity. initLayout registers that
 * activity as the listener, sets the range from today to about a month ahead and requests the
 * desks for that range. Picking a date in the header rewrites start and end, marks mDateChanged
 * and rebinds the header, which requests the list again and passes the new range to the listener.
 * Each desk row's minus and plus buttons compute a new count and hand it to the listener without
 * changing the row themselves.
 */
package cn.lanlarex.lease.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment.BaseListAdapter;
import cn.lanlarex.businessbase.base.StaticListFragment;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.lease.ArrayRes;
import cn.lanlarex.lease.ColorIds;
import cn.lanlarex.lease.DrawableIds;
import cn.lanlarex.lease.IdRes;
import cn.lanlarex.lease.LayoutRes2;
import cn.lanlarex.lease.LeaseStrings;
import cn.lanlarex.lease.StringResources;
import cn.lanlarex.lease.activity.LongRentWorkstageDetailActivity;
import cn.lanlarex.lease.net.RentApi;
import cn.lanlarex.lease.bean.LongRentWorkstageDeskVo;
import cn.lanlarex.lease.bean.LongRentWorkstageVo;
import cn.lanlarex.lease.widget.DateWheelDialog;
import cn.lanlarex.lease.widget.LongRentWorkstageDeskDivider;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class LongRentWorkstageDeskFragment extends StaticListFragment<LongRentWorkstageDeskVo> {

    /**
     * Check-in and check-out dates as "yyyy-MM-dd" strings. Every date calculation here parses
     * these two strings again, so both must stay in that format.
     */
    private String start, end;
    /**
     * Today as of initLayout. It is the earliest date the check-in dialog allows.
     */
    private String current;
    /**
     * Supplied by update, which must run before initLayout, or getDeskList sends no request.
     */
    private LongRentWorkstageVo mWorkstageInfo;
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * The last list parsed from the server. It is passed to the listener with each date-range
     * report.
     */
    private ArrayList<LongRentWorkstageDeskVo> mDeskList = new ArrayList<>();
    /**
     * Set when the user picks a date, so the next bindDateData requests the desks again. Cleared
     * at the end of bindDateData.
     */
    private boolean mDateChanged = false;

    @Override
    public void initLayout() {
        super.initLayout();
        // The cast requires the host to be LongRentWorkstageDetailActivity. Any other activity
        // throws ClassCastException here.
        LongRentWorkstageDetailActivity longRentWorkstageDetailActivity = (LongRentWorkstageDetailActivity) getActivity();
        longRentWorkstageDetailActivity.getDeskCallback();
        setOnDataChangedListener(longRentWorkstageDetailActivity);
        Calendar calendar = Calendar.getInstance();
        start = DateUtil.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
        current = start;
        // On the 1st of a month the range ends on that month's last day: add one month, then go
        // back one day. A 31-day month started on the 1st ends on the 31st.
        if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            long time = calendar.getTimeInMillis();
            end = DateUtil.formatTime(time, "yyyy-MM-dd");
        } else {
            // Otherwise the range spans as many days as the current month has, counting both ends.
            // Starting on the 15th of a 30-day month adds 29 days, ending on the 14th of the next
            // month.
            calendar.add(Calendar.DAY_OF_YEAR, getDaysByYearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)) - 1);
            long time = calendar.getTimeInMillis();
            end = DateUtil.formatTime(time, "yyyy-MM-dd");
        }
        getDeskList();
    }

    public void update(LongRentWorkstageVo workstage) {
        mWorkstageInfo = workstage;
    }

    private void getDeskList() {
        // Without a workstage there is no id to query, so the list is left as it is.
        if (mWorkstageInfo == null) {
            return;
        }
        getParentActivity().http(RentApi.getInstance().getWorkStageLeaseInfos(mWorkstageInfo.getId(), start, end), String.class, new INewHttpResponse<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The desks come from the "leaseInfo" member of the response, which is held as
                    // a JSON string and decoded by Gson into a list.
                    ArrayList<LongRentWorkstageDeskVo> deskList = GsonUtils.getGson().fromJson(jsonObject.optString("leaseInfo"), new TypeToken<ArrayList<LongRentWorkstageDeskVo>>() {
                    }.getType());
                    mDeskList = deskList;
                    setData(deskList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected BaseListAdapter createAdapter() {
        return new LongRentWorkstageDeskAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new LongRentWorkstageDeskDivider(getResources().getColor(ColorIds.divider));
    }

    class LongRentWorkstageDeskAdapter extends BaseListAdapter<LongRentWorkstageDeskVo> {

        public LongRentWorkstageDeskAdapter() {
            // Registers the header row that holds the date pickers, so the desk rows follow it.
            addHeaderView();
        }

        /**
         * Read from resources when the adapter is built, so the fragment must have a context by
         * then. onBindItemViewHolder indexes it by lease type.
         */
        private final String[] DESK_TYPE = LongRentWorkstageDeskFragment.this.getContext().getResources().getStringArray(ArrayRes.long_rent_station_type);

        class DeskItemHolder extends BaseHolder {

            protected UWImageView deskImage;
            protected TextView tagView;
            protected TextView limitView;
            protected TextView leftView;
            protected TextView nameView;
            protected TextView styleView;
            protected TextView pricePerView;
            protected TextView priceView;
            protected TextView areaView;
            protected ImageView numLessButton;
            protected TextView numView;
            protected ImageView numMoreButton;
            protected LinearLayout numLayout;
            protected TextView orderView;
            protected ImageView fullView;

            public DeskItemHolder(View itemView) {
                super(itemView);
                deskImage = (UWImageView) itemView.findViewById(IdRes.iv_workstage_desk);
                tagView = (TextView) itemView.findViewById(IdRes.tv_workstage_desk_tag);
                limitView = (TextView) itemView.findViewById(IdRes.tv_workstage_desk_limit);
                leftView = (TextView) itemView.findViewById(IdRes.tv_workstage_desk_left);
                nameView = (TextView) itemView.findViewById(IdRes.tv_workstage_desk_name);
                styleView = (TextView) itemView.findViewById(IdRes.tv_workstage_desk_style);
                pricePerView = (TextView) itemView.findViewById(IdRes.tv_workstage_desk_price_per);
                priceView = (TextView) itemView.findViewById(IdRes.tv_workstage_desk_price);
                areaView = (TextView) itemView.findViewById(IdRes.tv_workstage_desk_area);
                numLessButton = (ImageView) itemView.findViewById(IdRes.iv_workstage_desk_num_less);
                numView = (TextView) itemView.findViewById(IdRes.tv_workstage_desk_num);
                numMoreButton = (ImageView) itemView.findViewById(IdRes.iv_workstage_desk_num_more);
                numLayout = (LinearLayout) itemView.findViewById(IdRes.ll_workstage_desk_num);
                orderView = (TextView) itemView.findViewById(IdRes.tv_workstage_desk_order);
                fullView = (ImageView) itemView.findViewById(IdRes.iv_workstage_desk_full);
            }
        }

        class HeaderHolder extends BaseHolder {

            protected TextView checkInDateView;
            protected LinearLayout checkInLayout;
            protected TextView totalDateView;
            protected TextView checkOutDateView;
            protected LinearLayout checkOutLayout;


            public HeaderHolder(View itemView) {
                super(itemView);
                checkInDateView = (TextView) itemView.findViewById(IdRes.long_rent_desk_order_confirm_check_in_date);
                checkInLayout = (LinearLayout) itemView.findViewById(IdRes.layout_long_rent_check_in_date);
                totalDateView = (TextView) itemView.findViewById(IdRes.long_rent_desk_order_confirm_total_date);
                checkOutDateView = (TextView) itemView.findViewById(IdRes.long_rent_desk_order_confirm_check_out_date);
                checkOutLayout = (LinearLayout) itemView.findViewById(IdRes.layout_long_rent_check_out_date);

            }
        }

        @Override
        protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup container) {
            return new HeaderHolder(LayoutInflater.from(container.getContext()).inflate(LayoutRes2.layout_long_rent_desk_order_confirm, container, false));
        }

        @Override
        protected void initHeader(Context context, final RecyclerView.ViewHolder holder) {
            final HeaderHolder headerHolder = (HeaderHolder) holder;
            // The date text is filled before the click listeners are set. The dialogs read their
            // preselected date from this text.
            bindDateData(headerHolder);
            bindDateListener(headerHolder);
        }

        private void bindDateData(final HeaderHolder headerHolder) {
            long startTime = DateUtil.parseTime(start, "yyyy-MM-dd");
            long endTime = DateUtil.parseTime(end, "yyyy-MM-dd");
            // Counts days inclusively. Start and end on the 1st and 30th of the same month give 29
            // days' worth of milliseconds divided by one day's 86,400,000, plus 1, which is 30.
            // The int product fits without overflow.
            int totalDate = (int) ((endTime - startTime) / (60 * 60 * 24 * 1000) + 1);

            // An end before the start is replaced by start plus 29 days, a 30-day span. The
            // recursive call then sees a positive total and returns normally.
            if (totalDate <= 0) {
                end = DateUtil.formatTime(startTime + (60L * 60 * 24 * 1000 * 29), "yyyy-MM-dd");
                bindDateData(headerHolder);
                return;
            }

            headerHolder.checkInDateView.setText(start);
            headerHolder.checkOutDateView.setText(end);
            headerHolder.totalDateView.setText(getString(StringResources.long_rent_desk_order_confirm_total_date, String.valueOf(totalDate)));
            // Requests the desks for the new range only after a user pick, not on the first bind.
            // The list reported below is mDeskList as it stands at this moment, not necessarily
            // the result of this request.
            if(mDateChanged){
                getDeskList();
            }

            if(mOnDataChangedListener!=null){
                mOnDataChangedListener.onDateRangeChanged(start,end,totalDate,mDeskList);
            }

            mDateChanged = false;
        }

        private void bindDateListener(final HeaderHolder headerHolder) {
            headerHolder.checkInLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Check-in can be picked no earlier than today as recorded in current.
                    showDateDialog(headerHolder, headerHolder.checkInDateView,current, true);
                }
            });

            headerHolder.checkOutLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Check-out can be picked no earlier than the current check-in date. The parse
                    // and format round trip yields the same "yyyy-MM-dd" form that the dialog's
                    // start time is parsed from.
                    long startTime = DateUtil.parseTime(start, "yyyy-MM-dd");
                    String startDate = DateUtil.formatTime(startTime, "yyyy-MM-dd");
                    showDateDialog(headerHolder, headerHolder.checkOutDateView, startDate, false);
                }
            });
        }

        private void showDateDialog(final HeaderHolder headerHolder, final TextView textView, String  startTime, final boolean isStart) {
            DateWheelDialog datePicker = new DateWheelDialog(textView.getContext());
            datePicker.setStartTime(DateUtil.parseTime(startTime,"yyyy-MM-dd"));
            // Preselects the date currently shown in the tapped field.
            datePicker.selectDate(DateUtil.parseTime(textView.getText().toString(), "yyyy-MM-dd"));
            datePicker.setDateSelectListener(new DateWheelDialog.DateSelectListener() {
                @Override
                public void onDateSelected(int year, int month, int day) {
                    // Month arrives 1-based here, as the month - 1 passed to Calendar below shows.
                    // It is written zero-padded, e.g. year, 3 and 7 become the year followed by
                    // "-03-07".
                    textView.setText(String.format("%d-%02d-%02d", year, month, day));
                    // start is always re-read from the check-in field, so picking a check-out date
                    // leaves start unchanged.
                    start = headerHolder.checkInDateView.getText().toString();
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    // A new check-in moves the end with the same rule as initLayout, but uses the
                    // length of the picked month. Picking the 10th of a 31-day month adds 30 days.
                    if (isStart) {
                        if (day == 1){
                            calendar.add(Calendar.MONTH, 1);
                            calendar.add(Calendar.DAY_OF_YEAR, -1);
                            end = DateUtil.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
                        }else{
                            calendar.add(Calendar.DAY_OF_YEAR, getDaysByYearMonth(year, month - 1) - 1);
                            end = DateUtil.formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
                        }
                    } else {
                        // A new check-out is taken as shown. If it falls before start,
                        // bindDateData resets it to a 30-day span.
                        end = headerHolder.checkOutDateView.getText().toString();
                    }

                    mDateChanged = true;

                    // Rebinding the header redraws the dates and, because of the flag set just
                    // above, requests the list again and notifies the listener.
                    bindDateData(headerHolder);
                }
            });
            datePicker.show();
        }


        @Override
        public BaseHolder getItemViewHolder(ViewGroup container, int viewType) {
            return new DeskItemHolder(LayoutInflater.from(container.getContext()).inflate(LayoutRes2.item_long_rent_workstage_desk, container, false));
        }

        @Override
        public void onBindItemViewHolder(BaseHolder holder, int position) {
            final DeskItemHolder deskHolder = (DeskItemHolder) holder;
            final LongRentWorkstageDeskVo desk = getItem(position);
            Context context = deskHolder.itemView.getContext();
            // The image is requested at 84 by 80 dp in pixels, with the same default cover as
            // placeholder and as error image.
            UWImageLoader.displayImageCompat(context, deskHolder.deskImage, UWImageLoader.getResizedUrl(desk.getImg(), DensityUtils.dp2px(context, 84.0F), DensityUtils.dp2px(context, 80.0F)), DrawableIds.workstage_cover_default, DrawableIds.workstage_cover_default);
            deskHolder.nameView.setText(desk.getName());
            // Lease type ids are 1-based against DESK_TYPE. Ids of 0 or below fall back to index
            // 0, so ids 0 and 1 both show the first entry.
            deskHolder.styleView.setText(DESK_TYPE[desk.getLeaseTypeId() - 1 < 0 ? 0 : desk.getLeaseTypeId() - 1]);
            deskHolder.priceView.setText(PriceUtils.formatPrice(desk.getPrice()));
            // The minimum-count note appears only when the desk sets a minimum above zero.
            deskHolder.limitView.setVisibility(desk.getMinCount() > 0 ? View.VISIBLE : View.GONE);
            deskHolder.limitView.setText(context.getString(StringResources.long_rent_workstage_desk_limit, desk.getMinCount()));
            //活动标签显示
            deskHolder.tagView.setVisibility(desk.getIsActivity() == 1 ? View.VISIBLE : View.GONE);

            // Type 3 shows its total count in place of an area and hides the remaining count. Rows
            // are recycled, so each branch sets every view it touches.
            if (desk.getLeaseTypeId() == 3) {
                deskHolder.areaView.setText(context.getString(StringResources.station_long_area2, String.valueOf(desk.getTotalCount())));
                deskHolder.leftView.setText("");
                deskHolder.leftView.setVisibility(View.GONE);
                deskHolder.numLayout.setVisibility(View.VISIBLE);
                deskHolder.orderView.setVisibility(View.GONE);
            } else {
                deskHolder.areaView.setText(context.getString(StringResources.station_long_area, String.valueOf(desk.getArea())));
                deskHolder.leftView.setText(context.getString(StringResources.rent_limit_number, desk.getLeftCount()));
                deskHolder.numLayout.setVisibility(View.VISIBLE);
                deskHolder.orderView.setVisibility(View.GONE);
            }

            // Bound before the sold-out check below, which may then hide the number controls this
            // sets up.
            bindNumListener(deskHolder, desk);

            deskHolder.pricePerView.setText(LeaseStrings.getPriceUnitRes(desk.getPriceUnit()));
            // A desk with nothing left overrides the branches above. It shows the full mark, hides
            // the number and order controls and greys the price.
            if (desk.getLeftCount() == 0) {
                deskHolder.fullView.setVisibility(View.VISIBLE);
                deskHolder.numLayout.setVisibility(View.GONE);
                deskHolder.orderView.setVisibility(View.GONE);
                deskHolder.leftView.setVisibility(View.GONE);
                deskHolder.priceView.setTextColor(context.getResources().getColor(ColorIds.uw_text_color_gray_light));
                deskHolder.pricePerView.setTextColor(context.getResources().getColor(ColorIds.uw_text_color_gray_light));
            } else {
                deskHolder.fullView.setVisibility(View.GONE);
                // This makes leftView visible again for type 3 too, where its text was set to
                // empty above.
                deskHolder.leftView.setVisibility(View.VISIBLE);
                deskHolder.priceView.setTextColor(context.getResources().getColor(ColorIds.uw_text_color_blank));
                deskHolder.pricePerView.setTextColor(context.getResources().getColor(ColorIds.uw_text_color_blank));
            }

        }

        private void bindNumListener(final DeskItemHolder deskHolder, final LongRentWorkstageDeskVo desk) {
            long startTime = DateUtil.parseTime(start, "yyyy-MM-dd");
            long endTime = DateUtil.parseTime(end, "yyyy-MM-dd");
            // Same inclusive day count as bindDateData, taken from the current start and end.
            int totalDate = (int) ((endTime - startTime) / (60 * 60 * 24 * 1000) + 1);
            int limitDate = desk.getMinCount();
            // Plus is enabled when the desk has no minimum or the range is at least as long as it.
            // A minimum of 30 with a 29-day range disables it.
            deskHolder.numMoreButton.setEnabled(limitDate == 0 || totalDate >= limitDate);
            deskHolder.numView.setText(String.valueOf(desk.getSelectCount()));
            deskHolder.numLessButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is read back from the displayed text, not from the desk object, so
                    // it reflects whatever the listener last wrote into numView.
                    int count = Integer.valueOf(deskHolder.numView.getText().toString());
                    // Stops at zero. Otherwise the lowered count is only passed on; the listener
                    // is handed the views and decides what to show.
                    if (count <= 0) {
                        return;
                    }
                    --count;
                    if (mOnDataChangedListener != null) {
                        mOnDataChangedListener.onDecrease(desk, deskHolder.numLessButton, deskHolder.numView, count);
                    }
                }
            });
            deskHolder.numMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = Integer.valueOf(deskHolder.numView.getText().toString());
                    // Type 3 desks cap the count at 1; others cap it at the remaining stock. With
                    // 5 left and 5 shown, the tap is ignored.
                    int totalCount = desk.getLeaseTypeId() == 3 ? 1 : desk.getLeftCount();
                    if (count >= totalCount) {
                        return;
                    }
                    ++count;
                    if (mOnDataChangedListener != null) {
                        mOnDataChangedListener.onIncrease(desk, deskHolder.numMoreButton, deskHolder.numView, count);
                    }
                }
            });

        }
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Implemented by the hosting activity through initLayout. It receives the new count and the
     * views to update, and each new date range with its inclusive day total.
     */
    public interface OnDataChangedListener {
        void onIncrease(LongRentWorkstageDeskVo desk, ImageView imageView, TextView textView, int count);

        void onDecrease(LongRentWorkstageDeskVo desk, ImageView imageView, TextView textView, int count);

        void onDateRangeChanged(String start, String end, int totalDate,ArrayList<LongRentWorkstageDeskVo> deskList);
    }

    @Override
    protected View getNoDataView(LayoutInflater inflater) {
        // Inflated without a parent, then given its own text, image and a white background, and
        // made visible.
        View view = inflater.inflate(LayoutRes2.long_rent_workstage_no_data, null);
        TextView textView = (TextView) view.findViewById(IdRes.uw_no_data_text);
        textView.setText(getString(StringResources.workstage_no_desk));
        ImageView imageView = (ImageView) view.findViewById(IdRes.uw_no_data_image);
        imageView.setBackgroundResource(DrawableIds.workstage_no_date);
        view.setVisibility(View.VISIBLE);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    /**
     * month is 0-based as in Calendar. Setting day 1 and rolling DATE back by one wraps to the
     * month's last day without changing the month, so that day is the month's length. February of
     * a leap year returns 29.
     */
    public int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

}
