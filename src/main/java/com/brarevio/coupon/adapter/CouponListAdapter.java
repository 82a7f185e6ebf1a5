/*
 * Fills each row of a coupon list from a CouponVo, styling it by coupon status and expanding the
 * usage notes of one chosen row. onBindItemViewHolder writes the amount, name and end date, picks
 * colors and a corner badge by status, and then shows either the full notes (built by getRemark,
 * addString and addExplainItem) or the one-line hint. The "use now" button sends the coupon's type
 * code to judgeType, which opens a JBInterceptor route for the single codes "1", "4" and "3" and
 * hands any other code to showSelectDialog. The only state shared between binds is showItem;
 * setShowItem does not rebind any row, so a new value only shows up the next time a row is bound.
 */
package com.brarevio.coupon.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.businessbase.http.HttpConstant;
import cn.lanlarex.businessbase.widget.UWDownDialog;
import cn.lanlarex.www.recyclerview.BaseHolder;

import com.brarevio.coupon.ColorIds;
import com.brarevio.coupon.DrawableIds;
import com.brarevio.coupon.IdRes;
import com.brarevio.coupon.constant.CouponState;
import com.brarevio.coupon.ResourceIds;
import com.brarevio.coupon.StringIds;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Adapter for LoadListFragment lists of CouponVo. Rows are recycled, so every bind has to set each
 * view it changes.
 */
public class CouponListAdapter extends LoadListFragment.BaseListAdapter<CouponVo> {


    /**
     * Used for inflating rows, looking up strings and colors, and as the context for navigation
     * routes and the selection dialog.
     */
    private Context mContext;
    /**
     * Position of the one expanded row. The default of -1 matches no position, since positions
     * start at 0, so every row starts collapsed.
     */
    private int showItem = -1;

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so layout_ attributes on the row's root are not applied
        // against the list.
        return new ViewHolder(View.inflate(mContext, ResourceIds.coupon_activity_list, null));
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final CouponVo couponVo = getItem(position);
        // An empty money value falls back to "0" before it is put into the string resource.
        String money = mContext.getString(StringIds.coupon_activity_list_middle_money, TextUtils.isEmpty(couponVo.getCouponBatch().getMoney()) ? "0" : couponVo.getCouponBatch().getMoney());
        SpannableStringBuilder ssb = new SpannableStringBuilder(money);
        // Only the character at index 0 of the formatted amount is set to 14dp (true means the
        // size is in dip). The rest of the text keeps the TextView's own size.
        ssb.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.amountText.setText(ssb);
        viewHolder.typeText.setText(couponVo.getCouponBatch().getCouponName());
        // The end date is shown as yyyy.MM.dd through stringToDate.
        viewHolder.dateText.setText(mContext.getString(StringIds.time_valid_text, stringToDate(couponVo.getEndDate())));
        // Unused coupons show the use-now button, use their own colors and hide the badge. Each
        // branch sets all three text colors and the badge's visibility, so a recycled row keeps
        // nothing from its previous coupon.
        if (couponVo.getStatus() == CouponState.unused.getState()) {//未使用
            viewHolder.useNowText.setVisibility(View.VISIBLE);
            viewHolder.amountText.setTextColor(mContext.getResources().getColor(ColorIds.coupon_amount_text));
            viewHolder.dateText.setTextColor(mContext.getResources().getColor(ColorIds.uw_text_color_gray));
            viewHolder.typeText.setTextColor(mContext.getResources().getColor(ColorIds.uw_text_color_blank));
            viewHolder.triangleImage.setVisibility(View.GONE);
        } else if (couponVo.getStatus() == CouponState.overdue.getState()) {
            viewHolder.useNowText.setVisibility(View.GONE);
            viewHolder.typeText.setTextColor(mContext.getResources().getColor(ColorIds.color_999));//已经过期
            viewHolder.dateText.setTextColor(mContext.getResources().getColor(ColorIds.color_999));
            viewHolder.triangleImage.setVisibility(View.VISIBLE);
            viewHolder.amountText.setTextColor(mContext.getResources().getColor(ColorIds.color_999));
            viewHolder.triangleImage.setBackgroundResource(DrawableIds.out_of_date_list);
        } else if (couponVo.getStatus() == CouponState.timeout.getState()) {
            viewHolder.useNowText.setVisibility(View.GONE);
            viewHolder.typeText.setTextColor(mContext.getResources().getColor(ColorIds.color_999));//已经过期
            viewHolder.dateText.setTextColor(mContext.getResources().getColor(ColorIds.color_999));
            viewHolder.amountText.setTextColor(mContext.getResources().getColor(ColorIds.color_999));
            viewHolder.triangleImage.setVisibility(View.VISIBLE);
            viewHolder.triangleImage.setBackgroundResource(DrawableIds.out_of_date_list);
        } else {
            viewHolder.useNowText.setVisibility(View.GONE);
            viewHolder.typeText.setTextColor(mContext.getResources().getColor(ColorIds.color_999));
            viewHolder.dateText.setTextColor(mContext.getResources().getColor(ColorIds.color_999));
            viewHolder.amountText.setTextColor(mContext.getResources().getColor(ColorIds.color_999));
            viewHolder.triangleImage.setVisibility(View.VISIBLE);
            viewHolder.triangleImage.setBackgroundResource(DrawableIds.used_already_list);
        }
        if (showItem == position) {
            // A recycled holder may still hold note lines from an earlier bind. Clearing first
            // stops getRemark from stacking duplicate lines.
            viewHolder.explainLayout.removeAllViews();
            getRemark(couponVo, viewHolder.explainLayout);
            viewHolder.explainLayout.setVisibility(View.VISIBLE);
            // Expanded rows swap the short limit line for the detailed block. Collapsed rows do
            // the opposite in the else branch.
            viewHolder.useLimitLayout.setVisibility(View.GONE);
            viewHolder.limitDetailLayout.setVisibility(View.VISIBLE);

        } else {

            viewHolder.explainLayout.setVisibility(View.GONE);
            viewHolder.limitDetailLayout.setVisibility(View.GONE);
            viewHolder.useLimitLayout.setVisibility(View.VISIBLE);
        }

        // The hint is set on every bind, even while its layout is hidden, so it is already current
        // when the row collapses.
        viewHolder.limitText.setText(getRemarkHint(couponVo));
        // Type codes "2" and "5" hide the button whatever the status, which overrides the VISIBLE
        // set for unused coupons above.
        if ("2".equals(couponVo.getCouponBatch().getType()) || "5".equals(couponVo.getCouponBatch().getType())) {
            viewHolder.useNowText.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind so that it captures this row's coupon and not
        // one from an earlier bind of the holder.
        viewHolder.useNowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeType(couponVo.getCouponBatch().getType(), couponVo.getWorkstageId(), viewHolder.useNowText);


            }
        });


    }

    /**
     * Matches only exact single codes: "1" opens meetingRoom, "4" opens webPage with a lease-place
     * URL, and "3" opens workStageDetail. Any other string, including a comma-joined one such as
     * "1,4", goes to the dialog.
     */
    private void judgeType(String type, int workstageId, final TextView tv_use_now) {
        if ("1".equals(type)) {
            JBInterceptor.getInstance().nativeImp(mContext, JBInterceptor.getInstance().getSchema() + "meetingRoom");
        } else if ("4".equals(type)) {
            Intent intent = new Intent();
            // The URL is the base URL plus the leasePlace path, and sharing is turned off for that
            // page.
            intent.putExtra("url", HttpConstant.UW_BASE_URL + "leasePlace/getListPage");
            intent.putExtra("isShare", false);
            JBInterceptor.getInstance().nativeImp(mContext, JBInterceptor.getInstance().getSchema() + "webPage", intent);
        } else if ("3".equals(type)) {
            Intent intent = new Intent();
            // The workstage id is sent as a String extra, not an int.
            intent.putExtra("workStageId", String.valueOf(workstageId));
            JBInterceptor.getInstance().nativeImp(mContext, JBInterceptor.getInstance().getSchema() + "workStageDetail", intent);
        } else {
            showSelectDialog(workstageId, type, tv_use_now);
        }
    }


    /**
     * Returns the batch remark, or "" when it is empty, so setText is never given null from here.
     */
    private String getRemarkHint(CouponVo couponVo) {
        String strRemarkHint = "";
        if (!TextUtils.isEmpty(couponVo.getCouponBatch().getRemark())) {
            strRemarkHint = couponVo.getCouponBatch().getRemark();
        } else {
            strRemarkHint = "";
        }
        return strRemarkHint;
    }

    /**
     * Exposes the expanded position so callers can check or toggle it.
     */
    public int getShowItem() {
        return showItem;
    }

    /**
     * Only stores the position. A rebind is needed before the rows show it.
     */
    public void setShowItem(int showItem) {
        this.showItem = showItem;
    }

    /**
     * The given context is kept for the adapter's whole life.
     */
    public CouponListAdapter(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Looks up every row view once, when the row is inflated, so binds don't repeat findViewById.
     */
    class ViewHolder extends BaseHolder {
        TextView amountText;
        LinearLayout rentHourMoneyLayout;
        ImageView triangleImage;
        TextView typeText;
        TextView dateText;
        LinearLayout explainLayout;
        ImageView itemImage;
        RelativeLayout useLimitLayout;
        TextView limitText;
        TextView useNowText;
        RelativeLayout limitDetailLayout;

        ViewHolder(View view) {
            super(view);
            amountText = (TextView) view.findViewById(IdRes.coupon_activity_list_middle_money);
            rentHourMoneyLayout = (LinearLayout) view.findViewById(IdRes.rent_hour_coupon_money_rl);
            triangleImage = (ImageView) view.findViewById(IdRes.coupon_shape_triangle_type);
            typeText = (TextView) view.findViewById(IdRes.coupon_activity_list_middle_type);
            dateText = (TextView) view.findViewById(IdRes.coupon_activity_list_middle_date);
            explainLayout = (LinearLayout) view.findViewById(IdRes.coupon_activity_details_list_explain);
            itemImage = (ImageView) view.findViewById(IdRes.coupon_item_image);
            useLimitLayout = (RelativeLayout) view.findViewById(IdRes.use_limit_part);
            limitText = (TextView) view.findViewById(IdRes.tv_coupon_limit1);
            useNowText = (TextView) view.findViewById(IdRes.tv_use_now);
            limitDetailLayout = (RelativeLayout) view.findViewById(IdRes.rl_limit_detail);
        }
    }


    /**
     * With "%s", String.format returns its argument's text unchanged, for example "Weekdays only"
     * stays "Weekdays only".
     */
    String format = "%s";

    /**
     * Builds the note lines: a heading, then the remark through addString. When the remark is
     * empty, the list is cleared and holds only the no-explanation string. For example, remark
     * "Weekdays only" gives two lines: the heading and "Weekdays only". It appends to the given
     * layout without clearing it, so the caller must clear the layout first, as the bind code
     * does.
     */
    public void getRemark(CouponVo couponVo, LinearLayout couponActivityDetailsListExplain) {
        ArrayList<String> remarkList = new ArrayList<>();
        remarkList.add(mContext.getString(StringIds.coupon_use_limit_text_detail));
        if (!TextUtils.isEmpty(couponVo.getCouponBatch().getRemark())) {
            addString(remarkList,couponVo.getCouponBatch().getRemark());
        } else {
            remarkList.clear();
            remarkList.add(mContext.getString(StringIds.coupon_no_explain));
        }
         // Each entry becomes one line in list order.
         for (int i = 0; i < remarkList.size(); i++) {
            addExplainItem(couponActivityDetailsListExplain, remarkList.get(i), i, remarkList.size());
        }

    }

    private void addExplainItem(LinearLayout couponActivityDetailsListExplain, String str, int i, int size) {
        // Empty strings add no view, so blank lines never appear.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // The inflated layout's root must be a TextView, or this cast throws ClassCastException.
        TextView tv = (TextView) LayoutInflater.from(couponActivityDetailsListExplain.getContext()).inflate(ResourceIds.coupon_activity_details_explain, null);
        tv.setText(str);
        // The light gray color is set in code here, whatever color the inflated layout declares.
        tv.setTextColor(couponActivityDetailsListExplain.getResources().getColor(ColorIds.uw_text_color_gray_light));
        couponActivityDetailsListExplain.addView(tv);
    }

    /**
     * Splits the type on commas and checks for exact tokens, so " 4" with a space would not match
     * "4". Labels always come in the order meeting, place, long-rent, whatever the token order.
     * For example, "3,1" gives meeting then long-rent, and "3,1,4" gives all three.
     */
    private void showSelectDialog(final int workstageId, String type, final TextView tv_use_now) {
        final UWDownDialog uwDownDialog = new UWDownDialog(mContext);
        // The cancel button is hidden, so the dialog offers only the route choices.
        uwDownDialog.getCancel().setVisibility(View.GONE);

        // Arrays.asList wraps the split array in a fixed-size list, which is fine here because it
        // is only read with contains.
        final String[] types = type.split(",");
        List<String> typesList = Arrays.asList(types);
        // The three-way test comes first. Otherwise "1,4,3" would already match the two-way
        // branches below.
        if (typesList.contains("1") && typesList.contains("4") && typesList.contains("3")) {
            uwDownDialog.setStrs(new String[]{mContext.getString(StringIds.coupon_order_meeting_text), mContext.getString(StringIds.coupon_order_place_text), mContext.getString(StringIds.coupon_order_long_rent_text)});

            uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Click positions follow the order of the labels just set: 0 is meeting, 1 is
                    // place, 2 is long-rent.
                    if (position == 0) {
                        JBInterceptor.getInstance().nativeImp(mContext, JBInterceptor.getInstance().getSchema() + "meetingRoom");
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("url", HttpConstant.UW_BASE_URL + "leasePlace/getListPage");
                        intent.putExtra("isShare", false);
                        JBInterceptor.getInstance().nativeImp(mContext, JBInterceptor.getInstance().getSchema() + "webPage", intent);
                    } else if (position == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("workStageId", String.valueOf(workstageId));
                        JBInterceptor.getInstance().nativeImp(mContext, JBInterceptor.getInstance().getSchema() + "workStageDetail", intent);
                    }
                    // Dismisses after any click, including positions that match no branch.
                    uwDownDialog.dismiss();
                }
            });
        } else if (typesList.contains("1") && typesList.contains("4")) {
            uwDownDialog.setStrs(new String[]{mContext.getString(StringIds.coupon_order_meeting_text), mContext.getString(StringIds.coupon_order_place_text)});
            uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        JBInterceptor.getInstance().nativeImp(mContext, JBInterceptor.getInstance().getSchema() + "meetingRoom");
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("url", HttpConstant.UW_BASE_URL + "leasePlace/getListPage");
                        intent.putExtra("isShare", false);
                        JBInterceptor.getInstance().nativeImp(mContext, JBInterceptor.getInstance().getSchema() + "webPage", intent);
                    }
                    uwDownDialog.dismiss();
                }
            });
        } else if (typesList.contains("1") && typesList.contains("3")) {
            uwDownDialog.setStrs(new String[]{mContext.getString(StringIds.coupon_order_meeting_text), mContext.getString(StringIds.coupon_order_long_rent_text)});

            uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        JBInterceptor.getInstance().nativeImp(mContext, JBInterceptor.getInstance().getSchema() + "meetingRoom");
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("workStageId", String.valueOf(workstageId));
                        JBInterceptor.getInstance().nativeImp(mContext, JBInterceptor.getInstance().getSchema() + "workStageDetail", intent);
                    }
                    uwDownDialog.dismiss();
                }
            });
        } else if (typesList.contains("4") && typesList.contains("3")) {
            uwDownDialog.setStrs(new String[]{mContext.getString(StringIds.coupon_order_place_text), mContext.getString(StringIds.coupon_order_long_rent_text)});
            uwDownDialog.setListOnItem(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("url", HttpConstant.UW_BASE_URL + "leasePlace/getListPage");
                        intent.putExtra("isShare", false);
                        JBInterceptor.getInstance().nativeImp(mContext, JBInterceptor.getInstance().getSchema() + "webPage", intent);
                    } else if (position == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("workStageId", String.valueOf(workstageId));
                        JBInterceptor.getInstance().nativeImp(mContext, JBInterceptor.getInstance().getSchema() + "workStageDetail", intent);
                    }
                    uwDownDialog.dismiss();
                }
            });
        }
        // The title and show run after every branch, whichever one matched.
        uwDownDialog.setTitle(mContext.getString(StringIds.long_rent_desk_select));
        uwDownDialog.show();
    }

    /**
     * Adds the remark after passing it through the "%s" format, so it appears after the heading
     * line.
     */
    private void addString(List<String> list, String str) {
        list.add(String.format(format, str));
    }

    /**
     * Treats time as milliseconds since the epoch and formats it in the device's default time
     * zone. For example, 0 gives "1970.01.01" when that zone is UTC. A new SimpleDateFormat is
     * made on each call, so no formatter instance is shared between calls.
     */
    public static String stringToDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy.MM.dd");
        return sd.format(date);
    }
}
