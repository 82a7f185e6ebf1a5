/*
 * Resolves data-binding classes for four layouts of this module by layout resource id and root
 * view tag, and also supplies reverse lookups and the mappers of other modules. layoutIdMap turns
 * a layout id into a local number 1 to 4 that picks the binding class, while LayoutTagMap and
 * BrIdMap serve getLayoutId and convertBrIdToString. The inflated root's tag must match the
 * expected "layout/<name>_0" string before a binding is built.
 */
package cn.lanlarex.meetinganddesk;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps layout id to local case number; SparseIntArray.get yields 0 for an absent key, which is
   * why callers test for a value above zero.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(4);

  static {
    layoutIdMap.put(Layout2.activity_meeting_order_confirm, 1);
    layoutIdMap.put(Layout2.dialog_meetinng_add_people, 2);
    layoutIdMap.put(Layout2.layout_meeting_room_select_date, 3);
    layoutIdMap.put(Layout2.workstage_item_layout, 4);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Layouts outside the four fall through to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A tag that does not match the expected string for its case throws IllegalArgumentException
      // naming the received tag, instead of building the wrong binding class.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_meeting_order_confirm_0".equals(tag)) {
            return new cn.lanlarex.meetinganddesk.databinding.MeetingOrderConfirmBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_meeting_order_confirm is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/dialog_meetinng_add_people_0".equals(tag)) {
            return new cn.lanlarex.meetinganddesk.databinding.AddContactBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_meetinng_add_people is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/layout_meeting_room_select_date_0".equals(tag)) {
            return new cn.lanlarex.meetinganddesk.databinding.MeetingRoomSelectDateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_meeting_room_select_date is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/workstage_item_layout_0".equals(tag)) {
            return new cn.lanlarex.meetinganddesk.databinding.WorkstageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for workstage_item_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
    @Override
    public int getLayoutId(String tag) {
        // This is the reverse of the tag check: a null or unknown tag gives 0, and each of the
        // four tags gives its layout id.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0 and 1.
        String tmpVal = BrIdMap.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds fourteen mappers, matching the capacity hint, in the order added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
        result.add(new cn.calriro.iCOOL.pay.DataBinderMapperImpl());
        result.add(new cn.lanlarex.advert.DataBinderMapperImpl());
        result.add(new cn.lanlarex.businessbase.DataBinderMapperImpl());
        result.add(new cn.lanlarex.flowlayout.DataBinderMapperImpl());
        result.add(new cn.lanlarex.tabfragment.DataBinderMapperImpl());
        result.add(new cn.lanlarex.urhttp.DataBinderMapperImpl());
        result.add(new cn.lanlarex.www.recyclerview.DataBinderMapperImpl());
        result.add(new cn.lanlarex.www.ui.utils.DataBinderMapperImpl());
        result.add(new cn.lanlarex.www.utils.DataBinderMapperImpl());
        result.add(new com.brarevio.orderbase.DataBinderMapperImpl());
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.draveza.calendarview.DataBinderMapperImpl());
        result.add(new com.lanlarex.jbInterceptor.DataBinderMapperImpl());
        result.add(new com.lanlarex.tablayout.DataBinderMapperImpl());
        return result;
    }
    /**
     * Index 0 holds the catch-all name "_all"; index 1 names the single bound variable.
     */
    private static class BrIdMap {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);
        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "mMeetingRoomVo");
        }
    }

    /**
     * Keys are the same tag strings getDataBinder compares against, so the two must be edited
     * together.
     */
    private static class LayoutTagMap {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);
        static {
            sKeys.put("layout/activity_meeting_order_confirm_0", Layout2.activity_meeting_order_confirm);
            sKeys.put("layout/dialog_meetinng_add_people_0", Layout2.dialog_meetinng_add_people);
            sKeys.put("layout/layout_meeting_room_select_date_0", Layout2.layout_meeting_room_select_date);
            sKeys.put("layout/workstage_item_layout_0", Layout2.workstage_item_layout);
        }
    }
}
