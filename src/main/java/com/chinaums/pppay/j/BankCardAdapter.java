/*
 * Builds one list row per stored payment method for an Android list, choosing the icon, label,
 * amount text, colours and coupon note from each entry's paymentMedium code and card fields.
 * getView reuses recycled rows through ViewHolder, fills them by medium ("9", "7", "8", "6", or a
 * plain bank card), and then applies the selection highlight. Highlighting compares each row with
 * selectedMedium and selectedCardNum. The balance row's look also depends on payMode, which is
 * copied once from BasicActivity.payMode, on the caller's sourceName and amount, and on the static
 * WelcomeActivity.orderAmount, which is read on every bind.
 */
package com.chinaums.pppay.j;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.DialogPayActivity;
import com.chinaums.pppay.WelcomeActivity;
import com.chinaums.pppay.ColorRes;
import com.chinaums.pppay.DrawableRes;
import com.chinaums.pppay.Ids;
import com.chinaums.pppay.Layouts;
import com.chinaums.pppay.Strings;
import com.chinaums.pppay.model.DiscountInfo;
import com.chinaums.pppay.model.BankCard;
import com.chinaums.pppay.quickpay.DialogQuickPayActivity;
import com.chinaums.pppay.util.PayStringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public final class BankCardAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and to resolve string and colour resources, so it must stay valid for
     * as long as the adapter is attached.
     */
    private Context context;

    /**
     * The adapter keeps the reference it is given. A null or empty list makes getCount report no
     * rows, but getItem and getView index it directly.
     */
    private ArrayList<BankCard> cards;

    /**
     * Card number of the selected entry. It is compared only for rows whose medium matches
     * selectedMedium and is not "9".
     */
    private String selectedCardNum = "";

    /**
     * Medium code of the selected payment method. A row is highlighted only when its own medium
     * equals this value.
     */
    private String selectedMedium;

    /**
     * Read from the static BasicActivity.payMode when the adapter is constructed. A later change
     * to that static does not reach an adapter that already exists.
     */
    private String payMode = BasicActivity.payMode;

    /**
     * Decimal string parsed with BigDecimal in the balance-row branches, so there it must be
     * numeric when non-empty.
     */
    private String amount;

    /**
     * Simple class name of the screen that created the adapter. It is matched against
     * DialogQuickPayActivity and DialogPayActivity to choose how the balance row shows its amount.
     */
    private String sourceName = "";

    /**
     * Maps a card number to its DiscountInfo. When a row's cardNum is a key, that row shows the
     * discount amount.
     */
    private HashMap<String, DiscountInfo> couponMap;

    /**
     * Stores the caller's values as given, with no validation. payMode has already been captured
     * by its field initializer before this body runs.
     */
    public BankCardAdapter(Context context, ArrayList<BankCard> cards,
            String sourceName, String selectedCardNum, String amount,
            String selectedMedium) {
        super();
        this.context = context;
        this.cards = cards;
        this.sourceName = sourceName;
        this.selectedCardNum = selectedCardNum;
        this.amount = amount;
        this.selectedMedium = selectedMedium;
    }

    /**
     * A null list and an empty list both give 0, so an adapter built with no data renders nothing
     * instead of throwing here.
     */
    @Override
    public int getCount() {
        if (cards != null && cards.size() > 0) {
            return cards.size();
        } else {
            return 0;
        }
    }

    /**
     * No bounds or null check is made: the position must be within cards.
     */
    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    /**
     * Uses the position as the id, so ids follow list order and are not stable if the list is
     * reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View viewLay = convertView;
        // A fresh row is inflated with a null parent and its child views are cached in a
        // ViewHolder stored as the tag. A recycled row gets its holder back from the tag, so every
        // branch below must reset whatever it changes.
        if (convertView == null) {
            viewLay = LayoutInflater.from(context).inflate(
                    Layouts.adapter_bindcard_item, null);
            holder = new ViewHolder();
            holder.bankLogo = (ImageView) viewLay
                    .findViewById(Ids.bindCard_banklogo);
            holder.nameAndCardType = (TextView) viewLay
                    .findViewById(Ids.bindCard_name_and_cardtype_tv);
            holder.tailText = (TextView) viewLay
                    .findViewById(Ids.bindCard_tail_text);
            holder.balanceAbleLayout = (LinearLayout) viewLay
                    .findViewById(Ids.bindCard_balance_able_lay);
            holder.balanceAble = (TextView) viewLay
                    .findViewById(Ids.bindCard_balance_able);
            holder.arrowImage = (ImageView) viewLay
                    .findViewById(Ids.bindCard_item_arrow_img);
            holder.couponText = (TextView) viewLay
                    .findViewById(Ids.bindCard_coupon_tv);

            viewLay.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String medium = cards.get(position).paymentMedium;
        String cardType = cards.get(position).cardType;
        // Most branches label the row with this shortened form. The medium "6" branch formats the
        // name again with 6 instead of 4.
        String bankName = PayStringUtils.formatBankName(
                cards.get(position).bankName, 4);

        // medium "9": pay from the account balance
        if (!TextUtils.isEmpty(medium) && medium.equals("9")) {
            holder.bankLogo.setVisibility(View.VISIBLE);
            holder.bankLogo.setImageResource(DrawableRes.qmf_icon);
            holder.nameAndCardType.setText(context.getResources().getString(Strings.ppplugin_accountpay_prompt));
            // && binds tighter than ||, so this branch runs when payMode is neither "2" nor "5"
            // and the source is not the quick-pay dialog, or whenever amount is empty. For
            // example, payMode "5" with amount "10.00" falls to the else branch.
            if (!payMode.equals("2") && !payMode.equals("5") && !sourceName.equals(DialogQuickPayActivity.class.getSimpleName()) || PayStringUtils.isEmpty(amount)) {
                // With payMode "1" and an amount, the row shows the amount in brackets. An amount
                // above zero keeps the normal grey and hides the balance layout; zero or less
                // greys the text and shows that layout.
                if (!PayStringUtils.isEmpty(amount) && payMode.equals("1")) {
                    String showStr = "(" + "¥" + PayStringUtils.formatAmount(amount, 1)
                            + ")";
                    holder.tailText.setText(showStr);
                    if (new BigDecimal(amount).compareTo(new BigDecimal("0")) == 1) {
                        holder.nameAndCardType
                                .setTextColor(this.context.getResources()
                                        .getColor(ColorRes.public_color_textcolor_gray_one));
                        holder.tailText.setTextColor(this.context
                                .getResources().getColor(ColorRes.public_color_textcolor_gray_one));
                        holder.balanceAbleLayout.setVisibility(View.GONE);
                    } else {
                        holder.nameAndCardType.setTextColor(this.context
                                .getResources().getColor(ColorRes.gray));
                        holder.tailText.setTextColor(this.context
                                .getResources().getColor(ColorRes.gray));
                        holder.balanceAbleLayout.setVisibility(View.VISIBLE);
                    }
                } else if (sourceName.equals(DialogPayActivity.class.getSimpleName())) {
                    holder.tailText.setText("");
                } else if (!TextUtils.isEmpty(amount)) {
                    holder.tailText.setText("(" + "¥"
                            + PayStringUtils.formatAmount(amount, 1) + ")");
                } else {
                    holder.tailText.setText("");
                }
            } else {
                // Here amount is known to be non-empty, because an empty amount takes the branch
                // above. The row shows the amount in brackets and compares it with
                // WelcomeActivity.orderAmount, which must also parse.
                String showStr = "("
                        + "¥"
                        + PayStringUtils.formatAmount(amount,
                                1) + ")";
                holder.tailText.setText(showStr);
                // compareTo returns -1 only when amount is smaller. For example, amount "5.00"
                // against orderAmount "10.00" greys the row and shows the balance layout, while
                // "10.00" against "10.00" keeps normal colours.
                if (new BigDecimal(amount).compareTo(new BigDecimal(
                        WelcomeActivity.orderAmount)) == -1) {
                    holder.nameAndCardType.setTextColor(this.context
                            .getResources().getColor(ColorRes.gray));
                    holder.tailText.setTextColor(this.context.getResources()
                            .getColor(ColorRes.gray));
                    holder.balanceAbleLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.nameAndCardType.setTextColor(this.context
                            .getResources().getColor(ColorRes.public_color_textcolor_gray_one));
                    holder.tailText.setTextColor(this.context
                            .getResources().getColor(ColorRes.public_color_textcolor_gray_one));
                    holder.balanceAbleLayout.setVisibility(View.GONE);
                }

                // The note reads 优惠 followed by the formatted discount and 元. The view is hidden
                // when there is no entry, so a recycled row cannot keep another card's note.
                if (couponMap != null
                        && couponMap.containsKey(cards.get(position).cardNum)) {
                    String discountAmt = PayStringUtils.formatAmount(
                            couponMap
                                    .get(cards.get(position).cardNum).discountAmt,
                            1);
                    holder.couponText.setText("优惠" + discountAmt
                            + "元");
                    holder.couponText.setVisibility(View.VISIBLE);
                } else {
                    holder.couponText.setVisibility(View.GONE);
                }
            }
        } else {
            // Every non-balance row starts with the normal grey. The selection block below may
            // override it.
            holder.nameAndCardType.setTextColor(this.context.getResources()
                    .getColor(ColorRes.public_color_textcolor_gray_one));
            holder.tailText.setTextColor(this.context.getResources()
                    .getColor(ColorRes.public_color_textcolor_gray_one));
            // Medium "7" shows no logo and only the bank name. The card tail is appended in
            // brackets when getCardNoTail returns something non-empty.
            if (!TextUtils.isEmpty(medium) && "7".equals(medium)) {
                holder.bankLogo.setVisibility(View.GONE);
                holder.balanceAbleLayout.setVisibility(View.GONE);
                String cardNoTailStr = "";
                if (!PayStringUtils.isEmpty(PayStringUtils.getCardNoTail(cards
                        .get(position).cardNum))) {
                    cardNoTailStr = "("
                            + PayStringUtils.getCardNoTail(cards
                                    .get(position).cardNum) + ")";
                }
                holder.nameAndCardType.setText(bankName + cardNoTailStr);

            } else if (!TextUtils.isEmpty(medium) && "8".equals(medium)) {
                // For medium "8", a logo is shown only when the formatted name contains 全民花.
                // Otherwise the logo is hidden and the row shows just the name.
                if (bankName.indexOf("全民花") != -1) {
                    holder.bankLogo.setVisibility(View.VISIBLE);
                    holder.bankLogo.setImageResource(DrawableRes.bankimg_quanminhua);
                } else {
                    holder.bankLogo.setVisibility(View.GONE);
                }

                holder.balanceAbleLayout.setVisibility(View.GONE);
                holder.nameAndCardType.setText(bankName);
            } else if (!TextUtils.isEmpty(medium) && "6".equals(medium)) {
                holder.bankLogo.setVisibility(View.GONE);
                holder.balanceAbleLayout.setVisibility(View.GONE);
                String cardNoTailStr = "";
                String bankN = PayStringUtils
                        .formatBankName(cards.get(position).bankName,
                                6);
                if (!PayStringUtils.isEmpty(PayStringUtils.getCardNoTail(cards
                        .get(position).cardNum))) {
                    cardNoTailStr = "("
                            + PayStringUtils.getCardNoTail(cards
                                    .get(position).cardNum) + ")";
                }
                holder.nameAndCardType.setText(bankN
                        + cardNoTailStr);

            } else {
                // Ordinary bank cards always show a logo: the default one when the name is empty,
                // otherwise the one getBankLogoResId picks for that name.
                holder.bankLogo.setVisibility(View.VISIBLE);
                int resId = 0;
                if (TextUtils.isEmpty(bankName)) {
                    resId = DrawableRes.bank_logo_default;
                    holder.bankLogo.setImageResource(resId);
                } else {
                    resId = PayStringUtils
                            .getBankLogoResId(bankName);
                    holder.bankLogo.setImageResource(resId);
                }
                holder.balanceAbleLayout.setVisibility(View.GONE);
                String cardNoTailStr = "";
                if (!PayStringUtils.isEmpty(PayStringUtils.getCardNoTail(cards
                        .get(position).cardNum))) {
                    cardNoTailStr = "("
                            + PayStringUtils.getCardNoTail(cards
                                    .get(position).cardNum) + ")";
                }
                // cardType must be non-null here. "1" or "c"/"C" adds the credit label, "0" or
                // "d"/"D" adds the debit label, and "8" appends 全民花, each followed by the
                // bracketed tail. Any other type leaves the text unchanged.
                if (cardType.equals("1") || cardType.equalsIgnoreCase("c")) {
                    holder.nameAndCardType
                            .setText(bankName
                                    + context
                                            .getResources()
                                            .getString(
                                                    Strings.ppplugin_add_card_supportcard_credit)
                                    + cardNoTailStr);
                } else if (cardType.equals("0") || cardType.equalsIgnoreCase("d")) {
                    holder.nameAndCardType.setText(bankName
                            + context
                                    .getResources()
                                    .getString(
                                            Strings.ppplugin_add_card_supportcard_debit)
                            + cardNoTailStr);
                } else if (cardType.equals("8")) {
                    holder.nameAndCardType.setText(bankName + "全民花"
                            + cardNoTailStr);
                }

                if (couponMap != null
                        && couponMap.containsKey(cards.get(position).cardNum)) {
                    String discountAmt = PayStringUtils.formatAmount(
                            couponMap
                                    .get(cards.get(position).cardNum).discountAmt,
                            1);
                    holder.couponText.setText("优惠" + discountAmt
                            + "元");
                    holder.couponText.setVisibility(View.VISIBLE);
                } else {
                    holder.couponText.setVisibility(View.GONE);
                }
            }
            // Non-balance rows never show tail text. It is cleared here for every medium so that a
            // recycled balance row loses its amount.
            holder.tailText.setText("");
        }

        // highlight the currently selected payment method
        if (!TextUtils.isEmpty(medium) && medium.equals(selectedMedium)) {
            // The balance row is matched by medium alone, so every "9" row is highlighted when "9"
            // is selected, with no card-number check.
            if (medium.equals("9")) {
                holder.arrowImage
                        .setImageResource(DrawableRes.pos_zhifufangshi_choice);
                holder.arrowImage.setVisibility(View.VISIBLE);
                holder.nameAndCardType.setTextColor(this.context.getResources()
                        .getColor(ColorRes.btn_text_red));
                holder.tailText.setTextColor(this.context.getResources()
                        .getColor(ColorRes.btn_text_red));
            } else {
                // Other media also need a card-number match, and cardNum must be non-null. Only
                // the name turns red; the tail keeps the grey set earlier.
                if (cards.get(position).cardNum
                        .equals(selectedCardNum)) {
                    holder.arrowImage
                            .setImageResource(DrawableRes.pos_zhifufangshi_choice);
                    holder.arrowImage.setVisibility(View.VISIBLE);
                    holder.nameAndCardType.setTextColor(this.context
                            .getResources().getColor(ColorRes.btn_text_red));
                } else {
                    holder.arrowImage.setVisibility(View.GONE);
                    holder.nameAndCardType.setTextColor(this.context
                            .getResources().getColor(ColorRes.black_282626));
                }
            }
        } else {
            // Rows whose medium differs from the selection lose the check mark and use the dark
            // text colour on both labels.
            holder.arrowImage.setVisibility(View.GONE);
            holder.nameAndCardType.setTextColor(this.context.getResources()
                    .getColor(ColorRes.black_282626));
            holder.tailText.setTextColor(this.context.getResources().getColor(
                    ColorRes.black_282626));
        }
        return viewLay;
    }

    /**
     * Caches the row's child views once per inflated row, so rebinding a recycled row skips
     * repeated findViewById lookups.
     */
    final class ViewHolder {
        ImageView bankLogo;
        TextView nameAndCardType;
        TextView tailText;
        LinearLayout balanceAbleLayout;
        TextView balanceAble;
        ImageView arrowImage;
        TextView couponText;
    }
}
