/*
 * Shows a string as a horizontal row of one-character TextViews so that each character can be
 * rotated on its own. setText rebuilds the children using the stored colour, size and rotation.
 * setTextColor and setTextSize therefore take effect only at the next setText, while setRotation
 * affects only the children that already exist.
 */
package cn.calriro.iCOOL.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RotateTextView extends LinearLayout {
    /**
     * -99 means no rotation has been applied yet, so new children keep their default rotation.
     */
    private float rotation = -99;
    private String text;
    private int textColor;
    private int textSize;
    private Context context;

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        this.context = context;
    }

    public void setText(String text) {
        this.text = text;
        updateViews();
    }

    private void updateViews() {
        removeAllViews();
        if (text == null) return;
        char[] chara = text.toCharArray();
        for (int i = 0; i < chara.length; i++) {
            TextView oneText = new TextView(context);
            oneText.setTextColor(textColor);
            oneText.setText(text.substring(i, i + 1));
            // A size of 0, the default, leaves each TextView at its own text size.
            if (textSize > 0) {
                oneText.setTextSize(textSize);
            }
            if (rotation != -99) {
                oneText.setRotation(rotation);
            }
            addView(oneText);
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void setRotation(float rotation) {
        // With no children the call is ignored, and the rotation is not stored for later.
        if (getChildCount() == 0) return;
        // Brings any angle into [0, 360): -90 gives 270, and 450 gives 90.
        float realRotation = (rotation % 360 + 360) % 360;
        setVisibility(GONE);
        // For angles in (0, 180], the row itself is turned 180 degrees and each character gets 180
        // more. For example, 90 becomes row 180 and children 270, so the characters appear in
        // reverse order across the row.
        if (realRotation > 0 && realRotation <= 180) {
            super.setRotation(180);
            realRotation += 180;
        } else {
            super.setRotation(0);
        }
        setVisibility(VISIBLE);
        this.rotation = realRotation;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setRotation(realRotation);
        }
    }
}
