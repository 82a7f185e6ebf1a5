/*
 * A titled panel of tappable filter tags in a UWFlowLayout, whose height an arrow folds to 93dp or
 * opens to maxHeight. init inflates the content, keeps the title, arrow and flow layout, and
 * builds two arrow rotations; a tap on the arrow runs toggle, which starts one rotation, and when
 * it ends an ExpandListener or CollapseListener resizes the flow layout. maxHeight is not measured
 * here, so callers must set it before collapse or toggle give useful results. FilterAdapter builds
 * one text view per FilterItemVo, keeps at most one selected position and reports each tap to an
 * OnItemSelectListener.
 */
package com.brarevio.sociality.find.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.flowlayout.UWFlowLayout;
import cn.lanlarex.www.utils.DensityUtils;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes;
import com.brarevio.sociality.find.beans.FilterItemVo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

public class FindPeopleLayout extends LinearLayout {

  private ImageView expandArrow;
  private UWFlowLayout flowLayout;
  private TextView titleView;
  private ObjectAnimator expandAnimator;
  private ObjectAnimator collapseAnimator;
  /**
   * Height the flow layout gets on expand and the value collapse weighs against 93dp; 0 until
   * setMaxHeight is called.
   */
  private int maxHeight;

  public FindPeopleLayout(Context context) {
    super(context);
    init(context);
  }

  public void init(Context context) {
    // Inflated with no parent, so it is added below with full width and wrapped height.
    View view = LinearLayout.inflate(context, LayoutRes.find_people_layout, null);
    titleView = (TextView) view.findViewById(IdRes.shop_sku_title);
    expandArrow = (ImageView) view.findViewById(IdRes.find_people_image);
    flowLayout = (UWFlowLayout) view.findViewById(IdRes.sku_flow_layout);
    this.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT));
    // Expand turns the arrow from 0 to 180 degrees and collapse from 180 to 360, so after both the
    // arrow is back where it began.
    expandAnimator = ObjectAnimator.ofFloat(expandArrow, "rotation", 0f, 180f);
    collapseAnimator = ObjectAnimator.ofFloat(expandArrow, "rotation", 180f, 360f);
    expandArrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggle();
      }
    });
  }

  public void setAdapter(UWFlowLayout.FlowAdapter skuFlowAdapter) {
    flowLayout.setAdapter(skuFlowAdapter);
  }

  /**
   * Assumes setAdapter was given a FilterAdapter; any other FlowAdapter makes this cast throw.
   */
  public FilterAdapter getAapter() {
    return (FilterAdapter) flowLayout.getAdapter();
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  public int getMaxHeight() {
    return maxHeight;
  }

  public void setMaxHeight(int maxHeight) {
    this.maxHeight = maxHeight;
  }

  /**
   * Limits the flow layout to 93dp and shows the arrow when the content is taller than that.
   */
  public void collapse() {
    // If 93dp comes to 186px, a maxHeight of 300 clamps the flow layout to 186px and shows the
    // arrow, while 150 hides the arrow and leaves the height as it was.
    ViewGroup.LayoutParams layoutParams = flowLayout.getLayoutParams();
    if (maxHeight > DensityUtils.dp2px(getContext(), 93.0F)) {
      layoutParams.height = DensityUtils.dp2px(getContext(), 93.0F);
      flowLayout.setLayoutParams(layoutParams);
      expandArrow.setVisibility(VISIBLE);
    } else {
      expandArrow.setVisibility(GONE);
    }
  }

  /**
   * Unlike collapse, this leaves the arrow's visibility unchanged.
   */
  public void expand() {
    ViewGroup.LayoutParams layoutParams = flowLayout.getLayoutParams();
    layoutParams.height = maxHeight;
    flowLayout.setLayoutParams(layoutParams);
  }

  public UWFlowLayout getUWFlowLayout() {
    return flowLayout;
  }

  /**
   * Only swaps the reference the other methods use; the given view is not added to this layout.
   */
  public void setUWFlowLayout(UWFlowLayout skuFlowLayout) {
    flowLayout = skuFlowLayout;
  }

  public void toggle() {
    // Taps during either rotation are ignored, so a second rotation never starts over a running
    // one.
    if (expandAnimator.isRunning() || collapseAnimator.isRunning()) {
      return;
    }
    // A flow layout shorter than maxHeight counts as folded: at height 186 with maxHeight 300 the
    // expand rotation runs, at 300 the collapse one.
    if (flowLayout.getHeight() < maxHeight) {
      expandAnimator.start();
      expandAnimator.addListener(new ExpandListener(this));
    } else {
      collapseAnimator.start();
      collapseAnimator.addListener(new CollapseListener(this));
    }
  }

  /**
   * Inner, not static, so each subclass passes its FindPeopleLayout to layout.super(); the empty
   * start, cancel and repeat handlers leave only onAnimationEnd to write.
   */
  abstract class BaseAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
  }

  public static class FilterAdapter extends UWFlowLayout.FlowAdapter {
    private OnItemSelectListener listener;
    private ArrayList<FilterItemVo> items = new ArrayList<FilterItemVo>();
    private int selectedPosition = -1;
    private Context context;

    public FilterAdapter(Context context) {
      this.context = context;
    }

    public void setData(ArrayList<FilterItemVo> list) {
      // Keeps the given list itself; a null list gives a count of 0.
      items = list;
    }

    public void setItemSelectListener(OnItemSelectListener listener) {
      this.listener = listener;
    }

    /**
     * Doesn't redraw; the new selection shows when the views are next bound.
     */
    public void setSelectedPosition(int selected) {
      selectedPosition = selected;
    }

    /**
     * One kind of view: each child is a filter item's text view.
     */
    @Override
    public int getViewType(View v) {
      return 0;
    }

    @Override
    public int getCount() {
      return items == null ? 0 : items.size();
    }

    @Override
    public FilterItemVo getItem(int position) {
      return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView = View.inflate(context, LayoutRes.find_people_filter_item, null);
      }
      TextView textView = (TextView) convertView.findViewById(IdRes.textView);
      FilterItemVo skuListVo = getItem(position);
      textView.setText(skuListVo.getFilterName());
      // Only the view at selectedPosition is marked selected, which drives its selected look.
      textView.setSelected(selectedPosition == position);
      // Set on every bind, so a reused view reports the position it now shows.
      textView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // tapping the selected item again clears the selection
          if (selectedPosition == position) {
            selectedPosition = -1;
          } else {
            selectedPosition = position;
          }
          // With item 2 selected, tapping 2 reports (2, -1) and tapping 4 reports (4, 4); listener
          // is called with no null check, so setItemSelectListener must come before any tap.
          listener.onItemSelected(position, selectedPosition);
          // Rebinding clears the selected look of the item that lost the selection.
          notifyDataSetChanged();
        }
      });
      return convertView;
    }

    public interface OnItemSelectListener {

      /**
       * position is the tapped item; selectedPosition is the new selection, or -1 when the tap
       * cleared it.
       */
      void onItemSelected(int position, int selectedPosition);
    }

  }

}
