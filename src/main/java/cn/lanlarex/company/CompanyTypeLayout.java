/*
 * A vertical LinearLayout that inflates a title TextView and a flow layout of company type items
 * when it is constructed. Callers then set the title text and a FlowAdapter that fills the flow
 * layout. getAapter reads the adapter back as a CompanyTypeFilterAdapter. maxHeight is only stored
 * and returned by its getter and setter.
 */
package cn.lanlarex.company;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.company.adapter.CompanyTypeFilterAdapter;
import cn.lanlarex.flowlayout.UWFlowLayout;

public class CompanyTypeLayout  extends LinearLayout {
    TextView titleView;
    UWFlowLayout flowLayout;
    private int maxHeight;

    public CompanyTypeLayout(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 设置UI
     * @param context
     */
    public void initView(Context context) {

        // Inflated without a root, so the root's own layout_ attributes are dropped. The
        // LayoutParams on the next line set match_parent width and wrap_content height instead.
        View rootView = LinearLayout.inflate(context, LayoutIds.company_type_list, null);
        addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The views are looked up only after addView, because findViewById searches this layout's
        // children and the inflated tree was not attached before that.
        titleView = (TextView)findViewById(IdRes.shop_sku_title);
        flowLayout = (UWFlowLayout)findViewById(IdRes.sku_flow_layout);

    }

    /**
     * 设置适配器
     * @param adapter
     */
    public void setAdapter(UWFlowLayout.FlowAdapter adapter){

        flowLayout.setAdapter(adapter);
    }
    /**
     * 获取适配器
     */
    public CompanyTypeFilterAdapter getAapter(){
       // The cast assumes a CompanyTypeFilterAdapter was set; any other FlowAdapter type makes
       // this call throw ClassCastException.
       return (CompanyTypeFilterAdapter) flowLayout.getAdapter();
    }

    /**
     * 设置title
     * @param title
     */
    public void setTitle(String title){

        titleView.setText(title);

    }



    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public UWFlowLayout getUWFlowLayout() {
        return flowLayout;
    }

    /**
     * Only the field is replaced: the flow layout already in the view tree stays, and later
     * setAdapter calls go to the new reference.
     */
    public void setUWFlowLayout(UWFlowLayout mUWFlowLayout) {
        this.flowLayout = mUWFlowLayout;
    }
}
