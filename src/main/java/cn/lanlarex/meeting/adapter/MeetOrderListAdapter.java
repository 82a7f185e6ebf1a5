/*
 * Binds meeting-room order rows for a list built on LoadListFragment.BaseListAdapter. Each row
 * shows the time range, order id, room name with work stage name, address, prices, an image and a
 * status label. Rows also offer cancel, pay, evaluate, book-again, QR-code and whole-row taps. The
 * adapter does no work for those taps: every click goes, with the row's position, to the
 * OrderActionListener given to the constructor, and is ignored if that listener is null.
 * onBindItemViewHolder fills the text and image, then initPayGo sets which controls are visible
 * from the order status and the item's flags.
 */
package cn.lanlarex.meeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.meeting.MeetingTimeUtils;
import cn.lanlarex.meeting.beans.MeetOrderListVo;
import cn.lanlarex.meetinganddesk.Layout2;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.ResourceIds2;
import cn.lanlarex.meetinganddesk.StringIds;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DateUtil;
import cn.lanlarex.www.utils.PriceUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

public class MeetOrderListAdapter extends LoadListFragment.BaseListAdapter<MeetOrderListVo> {

    /**
     * Set only by the constructor and may be null, in which case every click handler does nothing.
     */
    private OrderActionListener mOrderPayListener;

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since the list adds
        // the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(Layout2.rent_hour_order_infos_list, parent, false);
        return new OrderViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(BaseHolder holder, final int position) {
        final OrderViewHolder holder1 = (OrderViewHolder) holder;
        MeetOrderListVo item = getItem(position);
        Context context = holder1.itemView.getContext();
        // Fills a string resource with two arguments. The first is a time range: the start
        // formatted as "yyyy-MM-dd HH:mm", a dash, then the end as "HH:mm" only, for example "…
        // 10:00-11:30". The second is the item's count as text.
        holder1.timeText.setText(context.getString(StringIds.rent_hour_time_meet, DateUtil.formatTime(item.getStartTime(), "yyyy-MM-dd HH:mm") + "-"
                + DateUtil.formatTime(item.getEndTime(), "HH:mm"),String.valueOf(item.getCount())));
        holder1.orderNumber.setText(String.valueOf(item.getId()));
        holder1.orderName.setText(item.getMeetingroomName() + " " + item.getWorkStageName());
        holder1.flowText.setText(item.getAddress());
        // A null price becomes Double 0 before formatting, so the resource always gets a number.
        holder1.priceText.setText(context.getString(cn.lanlarex.meetinganddesk.StringIds.rent_hour_order_price_text, item.getPrice() == null ? Double.valueOf(0) : item.getPrice()));
        // The same count shown in the time line is shown again through a second string resource.
        holder1.payMinText.setText(context.getString(cn.lanlarex.meetinganddesk.StringIds.rent_hour_order_pay_min, String.valueOf(item.getCount())));
        holder1.payPriceText.setText(PriceUtils.formatPrice(item.getPayAmount()));
        holder1.cancelText.setTag(item);
        // Each handler calls back with the position captured at bind time. Handlers are replaced
        // on every bind, so a recycled row reports the position of the item it now shows.
        holder1.cancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOrderPayListener != null) {
                            mOrderPayListener.onCancelClick(position);
                        }
                    }
                }
        );
        holder1.payGoText.setTag(item);
        holder1.payGoText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOrderPayListener != null) {
                            mOrderPayListener.onPayClick(position);
                        }
                    }
                }
        );
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOrderPayListener != null) {
                            mOrderPayListener.onItemClick(position);
                        }
                    }
                }
        );
        // A non-empty URL is resized to the loader's default width and height first. A null or
        // empty URL is passed as "", with the same default background for the placeholder and
        // error image.
        String url = item.getImg();
        if (!TextUtils.isEmpty(url)) {
            url = UWImageLoader.getResizedUrl(url, UWImageLoader.defaultWidth, UWImageLoader.defaultHeight);
            UWImageLoader.displayImageCompat(context, holder1.orderImage, url, ResourceIds.uw_default_image_bg, ResourceIds.uw_default_image_bg);
        } else {
            UWImageLoader.displayImageCompat(context, holder1.orderImage, "", ResourceIds.uw_default_image_bg, ResourceIds.uw_default_image_bg);
        }

        // The status label comes from MeetingTimeUtils; initPayGo then sets the controls for the
        // same item and status.
        holder1.payWait.setText(MeetingTimeUtils.getReserveStatusText(context, item.getOrderStatus()));
        initPayGo(holder1, item, position);
    }

    // shows or hides the action buttons according to the order status
    private void initPayGo(OrderViewHolder holder1, MeetOrderListVo item, final int position) {
        // Status 1 shows the pay area with its pay button, and statuses 2 and 3 show the pay area
        // without it; in all three, cancel appears only when getIsCancel() is 1. Status 4 hides
        // the pay area and shows the again/evaluate area, and evaluate appears only when
        // getIsComment() is 1. Statuses 5 through 8 hide both areas. Any other value leaves both
        // areas as a previous binding of this recycled row set them.
        int orderStatus = item.getOrderStatus();
        // Book-again is set visible on every bind, whatever the status.
        holder1.againText.setVisibility(View.VISIBLE);
        if (orderStatus == 1) {
            holder1.payLayout.setVisibility(View.VISIBLE);
            holder1.payGoText.setVisibility(View.VISIBLE);
            holder1.againAndEvaluateLayout.setVisibility(View.GONE);
            if (item.getIsCancel() == 1) {
                holder1.cancelText.setVisibility(View.VISIBLE);
            } else {
                holder1.cancelText.setVisibility(View.GONE);
            }
        } else if (orderStatus == 2) {
            holder1.payLayout.setVisibility(View.VISIBLE);
            holder1.payGoText.setVisibility(View.GONE);
            holder1.againAndEvaluateLayout.setVisibility(View.GONE);
            if (item.getIsCancel() == 1) {
                holder1.cancelText.setVisibility(View.VISIBLE);
            } else {
                holder1.cancelText.setVisibility(View.GONE);
            }
        } else if (orderStatus == 3) {
            holder1.payLayout.setVisibility(View.VISIBLE);
            holder1.payGoText.setVisibility(View.GONE);
            holder1.againAndEvaluateLayout.setVisibility(View.GONE);
            if (item.getIsCancel() == 1) {
                holder1.cancelText.setVisibility(View.VISIBLE);
            } else {
                holder1.cancelText.setVisibility(View.GONE);
            }
        } else if (orderStatus == 5) {
            holder1.payLayout.setVisibility(View.GONE);
            holder1.againAndEvaluateLayout.setVisibility(View.GONE);
        } else if (orderStatus == 4) {
            holder1.payLayout.setVisibility(View.GONE);
            holder1.againAndEvaluateLayout.setVisibility(View.VISIBLE);
            if (item.getIsComment() == 1) {
                holder1.evaluateText.setVisibility(View.VISIBLE);
            } else {
                holder1.evaluateText.setVisibility(View.GONE);
            }
        } else if (orderStatus == 6) {
            holder1.payLayout.setVisibility(View.GONE);
            holder1.againAndEvaluateLayout.setVisibility(View.GONE);
        } else if (orderStatus == 7) {
            holder1.payLayout.setVisibility(View.GONE);
            holder1.againAndEvaluateLayout.setVisibility(View.GONE);
        } else if (orderStatus == 8) {
            holder1.payLayout.setVisibility(View.GONE);
            holder1.againAndEvaluateLayout.setVisibility(View.GONE);
        }
        // The evaluate and again handlers are attached for every status, even when their layout is
        // hidden.
        holder1.evaluateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOrderPayListener != null) {
                            mOrderPayListener.onEvatuateClick(position);
                        }
                    }
                }
        );
        holder1.againText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOrderPayListener != null) {
                            mOrderPayListener.onAgainClick(position);
                        }
                    }
                }
        );
        // The QR-code action appears only when getIsHikvision() is 1 and the status is 2 or 3. For
        // example, such a row with status 4 hides it.
        if (item.getIsHikvision() == 1 && (item.getOrderStatus() == 2 || item.getOrderStatus() == 3)) {
            holder1.hkQrCodeText.setVisibility(View.VISIBLE);
        } else {
            holder1.hkQrCodeText.setVisibility(View.GONE);
        }
        holder1.hkQrCodeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOrderPayListener != null) {
                            mOrderPayListener.onHKQrCodeClick(position);
                        }
                    }
                }
        );
    }

    /**
     * Looks up each row view once, when the row is inflated, so binding does not search the view
     * tree again. The casts assume the layout's ids point at TextView, UWImageView and
     * RelativeLayout views.
     */
    static class OrderViewHolder extends BaseHolder {
        TextView timeText, orderNumber, orderName, flowText, priceText, payMinText, payPriceText,
                cancelText, payGoText, payWait, orderText, againText,evaluateText,hkQrCodeText;
        UWImageView orderImage;
        RelativeLayout payLayout,againAndEvaluateLayout;

        OrderViewHolder(View view) {
            super(view);
            orderText = (TextView) view.findViewById(ResourceIds2.rent_hour_order_text);
            orderNumber = (TextView) view.findViewById(ResourceIds2.order_number_text);
            payWait = (TextView) view.findViewById(ResourceIds2.order_pay_wait);
            orderImage = (UWImageView) view.findViewById(ResourceIds2.orderImage);
            orderName = (TextView) view.findViewById(ResourceIds2.order_name_text);
            priceText = (TextView) view.findViewById(ResourceIds2.rent_hour_order_price_text);
            flowText = (TextView) view.findViewById(ResourceIds2.rent_hour_flow);
            timeText = (TextView) view.findViewById(ResourceIds2.rent_hour_time);
            payMinText = (TextView) view.findViewById(ResourceIds2.rent_hour_order_pay_min);
            payPriceText = (TextView) view.findViewById(ResourceIds2.rent_hour_order_pay_price);
            cancelText = (TextView) view.findViewById(ResourceIds2.rent_hour_order_pay_cance);
            payGoText = (TextView) view.findViewById(ResourceIds2.rent_hour_order_pay_go);
            payLayout = (RelativeLayout) view.findViewById(ResourceIds2.rent_hour_order_pay_lay);
            againText = (TextView) view.findViewById(ResourceIds2.order_again);
            evaluateText = (TextView) view.findViewById(ResourceIds2.tv_evaluate);
            hkQrCodeText = (TextView) view.findViewById(ResourceIds2.rent_hour_order_hk_qrcode);
            againAndEvaluateLayout = (RelativeLayout) view.findViewById(ResourceIds2.again_and_evatuate);
        }
    }

    /**
     * Callbacks for the row actions. Each receives the adapter position the row had when it was
     * last bound.
     */
    public interface OrderActionListener {
        void onCancelClick(int position);

        void onPayClick(int position);

        void onEvatuateClick(int position);

        void onAgainClick(int position);

        void onHKQrCodeClick(int position);

        void onItemClick(int position);

    }

    /**
     * The listener is fixed at construction; passing null makes every row tap a no-op.
     */
    public MeetOrderListAdapter(OrderActionListener listener) {
        mOrderPayListener = listener;
    }


}
