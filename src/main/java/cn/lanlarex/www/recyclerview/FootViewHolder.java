/*
 * Footer holder that finds the load-state switcher and the load-more button read by initFooter.
 */
package cn.lanlarex.www.recyclerview;

import android.view.View;
import android.widget.Button;
import android.widget.ViewSwitcher;

/**
 * @Package cn.lanlarex.www.recyclerview
 */
public class FootViewHolder extends BaseHolder {
    public ViewSwitcher switcher;
    public Button loadMoreButton;

    public FootViewHolder(View itemView) {
        super(itemView);
        // Both views are looked up once; if the layout lacks these ids they stay null.
        switcher = (ViewSwitcher) itemView.findViewById(ViewId.product_more_switch);
        loadMoreButton = (Button) itemView.findViewById(ViewId.load_more_button);
    }
}
