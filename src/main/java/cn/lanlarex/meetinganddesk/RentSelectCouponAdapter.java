/*
 * A RecyclerView adapter that lists coupons. Each row shows the price, name, expiry date and a
 * selection mark, plus a usage-limit section that can be expanded. coupons backs the rows.
 * selectedCoupons is public and filled by outside code; binding checks it only to choose the
 * selection drawable. Each bind resets the recycled row to its collapsed state. A shared click
 * listener then swaps between the collapsed limit summary and the expanded explanation lines,
 * which getRemark builds on demand.
 */
package cn.lanlarex.meetinganddesk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.beans.CouponVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class RentSelectCouponAdapter extends BaseRecyclerAdapter {

    /**
     * The constructor replaces this list with the caller's list, which may be null; getItemCount
     * treats null as empty.
     */
    public ArrayList<CouponVo> coupons = new ArrayList<>();
    /**
     * Membership is tested with contains, so selection depends on CouponVo equality. After
     * changing this list, a row's mark updates only when that row is bound again.
     */
    public ArrayList<CouponVo> selectedCoupons = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * addString passes each remark through this pattern, so "%s" leaves the text unchanged.
     */
    String explainFormat = "%s";
    public RentSelectCouponAdapter(Context context, ArrayList<CouponVo> couponVos) {
        this.context=context;
        this.coupons=couponVos;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(Layout2.rent_hour_coupon_item,null);

        return new RentHourCoupon(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final RentHourCoupon holder=(RentHourCoupon)viewHolder;
        final CouponVo couponVo=coupons.get(i);
        // A null entry is skipped, and nothing on the holder is rebound.
        if(couponVo==null){
            return;
        }

        String month=context.getString(StringIds.coupon_activity_list_middle_money,couponVo.getPrice());

        SpannableStringBuilder ssb = new SpannableStringBuilder(month);

        // Sizes the first character of the formatted price at 14dp; the true flag makes the size
        // dip rather than pixels.
        ssb.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.moneyView.setText(ssb);
        holder.nameView.setText(couponVo.getCouponName());
        holder.selectView.setBackgroundResource(selectedCoupons.contains(couponVo)?DrawableIds.coupon_select_confirm_page:DrawableIds.coupon_no_select_confirm_page);

        String starTime = DateUtil.formatTime(couponVo.getStartDate(), "yyyy-MM-dd");
        String endTime = DateUtil.formatTime(couponVo.getEndDate(), "yyyy-MM-dd");

        holder.limitDateView.setText(context.getString(StringIds.time_valid_text,endTime));
        holder.limitText.setText(getRemarkHint(couponVo));
        // Holders are recycled, so every bind restores the collapsed layout and clears explanation
        // views left by a previous coupon.
        holder.useLimitLayout.setVisibility(View.VISIBLE);
        holder.explainLayout.setVisibility(View.GONE);
        holder.limitDetailLayout.setVisibility(View.GONE);
        holder.explainLayout.removeAllViews();
        // One listener serves both layouts and dispatches on the clicked view's id. Expanding
        // clears the explanation container before rebuilding it, so repeated expands do not stack
        // duplicate lines.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int vId=v.getId();
                if(vId==ResourceIds2.use_limit_part){
                    holder.useLimitLayout.setVisibility(View.GONE);
                    holder.explainLayout.setVisibility(View.VISIBLE);
                    holder.limitDetailLayout.setVisibility(View.VISIBLE);
                    holder.explainLayout.removeAllViews();
                    getRemark(couponVo,holder.explainLayout);
                }else if(vId==ResourceIds2.coupon_activity_details_list_explain){
                    holder.useLimitLayout.setVisibility(View.VISIBLE);
                    holder.explainLayout.setVisibility(View.GONE);
                    holder.limitDetailLayout.setVisibility(View.GONE);
                }
            }
        };
        holder.useLimitLayout.setOnClickListener(onClickListener);
        holder.explainLayout.setOnClickListener(onClickListener);
        // The holder receives its position and the adapter's onRecyclerViewListener, which lets
        // BaseHolder report item clicks.
        holder.setPosition(i);
        holder.setOnRecyclerViewListener(onRecyclerViewListener);
    }
    private void addString(List<String> list, String value) {
        list.add(String.format(explainFormat, value));
    }
    /**
     * Gives "" in place of a null or empty remark, so the TextView never receives null.
     */
    private String getRemarkHint(CouponVo couponVo){
        if(!TextUtils.isEmpty(couponVo.getRemark())){
            return couponVo.getRemark();
        }
        return "";
    }
    /**
     * The list starts with a heading line followed by the remark. With no remark, the list is
     * cleared and holds only the "no explanation" string. Each entry then becomes a TextView
     * appended to the given container.
     */
    public void getRemark(CouponVo couponVo, LinearLayout couponActivityDetailsListExplain) {
        ArrayList<String> remarkList = new ArrayList<>();
        remarkList.add(context.getString(StringIds.coupon_use_limit_text_detail));
        if(!TextUtils.isEmpty(couponVo.getRemark())){
            addString(remarkList,couponVo.getRemark());
        }else{
            remarkList.clear();
            remarkList.add(context.getString(StringIds.coupon_no_explain));
        }
        for (int index = 0; index < remarkList.size(); index++) {
            addExplainItem(couponActivityDetailsListExplain, remarkList.get(index), index, remarkList.size());
        }
    }
    /**
     * Empty strings add no view. Each other line is inflated from its own layout and tinted with
     * the light gray text color.
     */
    private void addExplainItem(LinearLayout couponActivityDetailsListExplain, String text, int index, int size) {
        if(TextUtils.isEmpty(text)){
            return;
        }
        TextView textView = (TextView) LayoutInflater.from(couponActivityDetailsListExplain.getContext()).inflate(Layout2.coupon_activity_details_explain, null);
        textView.setText(text);
        textView.setTextColor(couponActivityDetailsListExplain.getResources().getColor(ColorIds.uw_text_color_gray_light));

        couponActivityDetailsListExplain.addView(textView);
    }
    @Override
    public int getItemCount() {
        return coupons==null?0:coupons.size();
    }

    /**
     * Looks up every row view once, when the holder is created, so binding only sets content and
     * visibility.
     */
    protected class RentHourCoupon extends BaseHolder{
       public TextView moneyView;
        public TextView nameView;
        public TextView limitDateView;
        public View selectView;
        private LinearLayout explainLayout;
        private RelativeLayout useLimitLayout ;
        private TextView limitText;
        RelativeLayout limitDetailLayout;
        public RentHourCoupon(View itemView) {
            super(itemView);
            moneyView=(TextView)itemView.findViewById(ResourceIds2.rent_hour_coupon_money);
            nameView=(TextView)itemView.findViewById(ResourceIds2.rent_hour_coupon_name);
            limitDateView=(TextView)itemView.findViewById(ResourceIds2.rent_hour_coupon_limit_date);
            selectView=itemView.findViewById(ResourceIds2.rent_hour_coupon_select);
            useLimitLayout=(RelativeLayout) itemView.findViewById(ResourceIds2.use_limit_part);
            explainLayout=(LinearLayout)itemView.findViewById(ResourceIds2.coupon_activity_details_list_explain);
            limitText=(TextView)itemView.findViewById(ResourceIds2.tv_coupon_limit1);
            limitDetailLayout=(RelativeLayout)itemView.findViewById(ResourceIds2.rl_limit_detail);
        }
    }
}
