/*
 * Customises the base prompt dialog for a payment step: after the base setup it swaps in its own
 * content background and positive-button selector, sets the title, body and both button labels
 * from string ids, and shows centred white body text under a white title.
 */
package cn.lanlarex.meetinganddesk.payment;

import android.content.Context;
import android.view.Gravity;

import cn.lanlarex.businessbase.widget.UWPromptDialog;
import cn.lanlarex.meetinganddesk.ResourceIds;
import cn.lanlarex.meetinganddesk.StringIds;

public class ZhimaDialog extends UWPromptDialog {
    public ZhimaDialog(Context context) {
        super(context);
    }

    @Override
    public void init() {
        // Runs before the overrides below, so any defaults the base setup applies are replaced by
        // them.
        super.init();
        setUwPromptContentLayoutBackground(ResourceIds.zhima_dialog_bg);
        setUwPromptPositiveBackground(ResourceIds.uw_zhima_positive_selector);
        setTitle(StringIds.zhima_dialog_title);
        setContent(StringIds.zhima_dialog_content);
        this.mUwPromptContent.setGravity(Gravity.CENTER);
        this.mUwPromptContent.setTextColor(getContext().getResources().getColor(android.R.color.white));
        this.mUwPromptTitle.setTextColor(getContext().getResources().getColor(android.R.color.white));
        setUwPromptNegativeText(StringIds.zhima_dialog_negative);
        setUwPromptPositiveText(StringIds.zhima_dailog_positive);
    }
}
