/*
 * Binds a demand-style feed row on top of FeedHolder. After the base binding it shows a combined
 * title-and-content text, the group section, an optional type strip and a price or salary label
 * that depends on the info type. setSeparator and setShowType only affect rows bound after they
 * are called.
 */
package com.brarevio.sociality.feed.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevio.infoflow.models.InfoVo;
import com.brarevio.infoflow.widget.InfoTextView;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.feed.model.FeedVo;

public class DemandFeedHolder extends FeedHolder {

    /**
     * Left null by default, so the content text shows the title only until a separator is set.
     */
    private String separator;
    private InfoTextView contentView;
    private boolean showType = true;

    private View typeLayout;
    private TextView typeView;
    private TextView flagView;    //暂不使用

    private TextView moneyView;


    public DemandFeedHolder(ViewGroup parent) {
        // Inflates item_feed_demand into the parent without attaching it, as RecyclerView expects;
        // FeedHolder then looks up its shared views in this layout.
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_feed_demand, parent, false));
        contentView = (InfoTextView) itemView.findViewById(IdRes.tv_feed_content);
        moneyView = (TextView) itemView.findViewById(IdRes.tv_feed_money);

        typeLayout = itemView.findViewById(IdRes.feed_item_demand_type_layout);
        typeView = (TextView) itemView.findViewById(IdRes.feed_item_demand_type);
        flagView = (TextView) itemView.findViewById(IdRes.feed_item_demand_flag);

    }

    public void setSeparator(String spare) {
        separator = spare;
    }

    public void setShowType(boolean show) {
        showType = show;
    }

    @Override
    public void bindInfo(FeedVo info) {
        // The base binding runs first, and the demand-specific views are bound after it.
        super.bindInfo(info);
        bindContentData(contentView, info);
        setGroupInfo(info);
        updateTypeLayout(info);
        updateMoneyView(info);
    }

    @Override
    protected void bindContentData(InfoTextView view, InfoVo info) {
        view.setContentLinesLimit(isContentLinesLimit);
        // Falls back to the bare title when there is no separator or no content. For example,
        // title "Need driver", separator " - " and content "Weekend" give "Need driver - Weekend".
        if (TextUtils.isEmpty(separator) || TextUtils.isEmpty(info.getContent())) {
            view.setTextContent(info.getTitle());
        } else {
            view.setTextContent(info.getTitle() + separator + info.getContent());
        }
        // Forwards taps on the text to the row, so tapping the content acts like tapping the item
        // itself.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.performClick();
            }
        });
    }

    private void updateTypeLayout(FeedVo info) {
        // The info argument is not consulted; visibility depends only on the showType flag.
        if (!showType) {
            typeLayout.setVisibility(View.GONE);
            return;
        }
        typeLayout.setVisibility(View.VISIBLE);
    }

    private void updateMoneyView(FeedVo info) {
        // Info type 4 shows its salary text as given, if any. Info type 5 builds a price instead:
        // budget 300 with unit "day" gives the currency sign followed by "300/day".
        if (info.getInfoType() == 4  && !TextUtils.isEmpty(info.getSalaryTypeStr()) ) {
            moneyView.setVisibility(View.VISIBLE);
            moneyView.setText(info.getSalaryTypeStr());
        } else if (info.getInfoType() == 5 && info.getBudget() > 0) {
            moneyView.setVisibility(View.VISIBLE);
            moneyView.setText("\u00a5" + info.getBudget() + "/" + info.getBudgetUnitStr());
        } else {
            // Hiding explicitly matters because holders are recycled, and a label from an earlier
            // row would otherwise stay visible.
            moneyView.setVisibility(View.GONE);
        }
    }
}
