/*
 * Maps layout resource ids and root-view tags to the binding classes that this module builds, and
 * maps binding variable ids to their names. Given a layout id, getDataBinder first turns it into a
 * small local index through localIdByLayoutId. It then checks that the root view's tag is the one
 * string expected for that layout, and constructs the matching ViewDataBinding. getLayoutId works
 * the other way, from a tag back to a layout id, through LayoutIds; convertBrIdToString reads
 * BrIds. All three tables are static, filled once when their class is initialised and only read
 * afterwards, so calls need no order. collectDependencies returns new mapper instances for the
 * modules listed there.
 */
package cn.calriro.iCOOL;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import cn.calriro.iCOOL.databinding.AgreementBinding;
import cn.calriro.iCOOL.databinding.AgreementBindingImpl;
import cn.calriro.iCOOL.databinding.ApprovalContentBindingImpl;
import cn.calriro.iCOOL.databinding.ApprovalContentBindingImpl2;
import cn.calriro.iCOOL.databinding.ApprovalFlowDetailBindingImpl;
import cn.calriro.iCOOL.databinding.ApprovalFlowItemBindingImpl;
import cn.calriro.iCOOL.databinding.ApprovalItemBindingImpl;
import cn.calriro.iCOOL.databinding.ApprovalOrderBindingImpl;
import cn.calriro.iCOOL.databinding.ApprovalProjectBindingImpl;
import cn.calriro.iCOOL.databinding.ApprovalProjectBindingImpl2;
import cn.calriro.iCOOL.databinding.ApprovalProjectNameBindingImpl;
import cn.calriro.iCOOL.databinding.ButtonListBindingImpl;
import cn.calriro.iCOOL.databinding.CheckItemBindingImpl;
import cn.calriro.iCOOL.databinding.CheckItemBindingImpl2;
import cn.calriro.iCOOL.databinding.FeedPostBindingImpl;
import cn.calriro.iCOOL.databinding.FeedPostItemBindingImpl;
import cn.calriro.iCOOL.databinding.FlowItemBindingImpl;
import cn.calriro.iCOOL.databinding.FlowItemBindingImpl2;
import cn.calriro.iCOOL.databinding.FlowRecyclerBindingImpl;
import cn.calriro.iCOOL.databinding.HeadLayoutBindingImpl;
import cn.calriro.iCOOL.databinding.HkQrcodeBindingImpl;
import cn.calriro.iCOOL.databinding.HomeFragmentBindingImpl;
import cn.calriro.iCOOL.databinding.HomeTabBinding;
import cn.calriro.iCOOL.databinding.ImageSizeBindingImpl;
import cn.calriro.iCOOL.databinding.ListPageBindingImpl;
import cn.calriro.iCOOL.databinding.NoDataBindingImpl;
import cn.calriro.iCOOL.databinding.RefreshRecyclerBindingImpl;
import cn.calriro.iCOOL.databinding.ReportTransactionBinding2;
import cn.calriro.iCOOL.databinding.ReportWorkstagesBindingImpl;
import cn.calriro.iCOOL.databinding.ScanBinding;
import cn.calriro.iCOOL.databinding.WorkStageItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout resource id to local index from 1 to 31, sized for exactly those 31 entries.
   * SparseIntArray.get returns 0 for an absent key, so indices start at 1 and 0 can mean "not a
   * layout of this module".
   */
  private static final SparseIntArray localIdByLayoutId = new SparseIntArray(31);

  static {
    // R and cn.calriro.iCOOL.R name the same class here, because this file is in package
    // cn.calriro.iCOOL and imports no other R. Mixing both spellings therefore changes nothing.
    localIdByLayoutId.put(cn.calriro.iCOOL.R.layout.activity_create_approval, 1);
    localIdByLayoutId.put(cn.calriro.iCOOL.R.layout.activity_create_approval_attach, 2);
    localIdByLayoutId.put(cn.calriro.iCOOL.R.layout.activity_create_approval_flow, 3);
    localIdByLayoutId.put(cn.calriro.iCOOL.R.layout.activity_create_approval_header, 4);
    localIdByLayoutId.put(cn.calriro.iCOOL.R.layout.activity_create_approval_item, 5);
    localIdByLayoutId.put(cn.calriro.iCOOL.R.layout.activity_create_approval_item2, 6);
    localIdByLayoutId.put(R.layout.activity_customer_service, 7);
    localIdByLayoutId.put(cn.calriro.iCOOL.R.layout.activity_main, 8);
    localIdByLayoutId.put(cn.calriro.iCOOL.R.layout.activity_my_approval, 9);
    localIdByLayoutId.put(cn.calriro.iCOOL.R.layout.activity_transaction_report, 10);
    localIdByLayoutId.put(R.layout.agreement_activity_layout, 11);
    localIdByLayoutId.put(R.layout.agreement_layout, 12);
    localIdByLayoutId.put(R.layout.approval_check_item, 13);
    localIdByLayoutId.put(R.layout.approval_flow_item, 14);
    localIdByLayoutId.put(R.layout.approval_list_item, 15);
    localIdByLayoutId.put(R.layout.approval_my_list_item, 16);
    localIdByLayoutId.put(R.layout.approval_my_list_item2, 17);
    localIdByLayoutId.put(R.layout.approval_single_item, 18);
    localIdByLayoutId.put(R.layout.customer_service_item, 19);
    localIdByLayoutId.put(R.layout.head_all_layout, 20);
    localIdByLayoutId.put(R.layout.hk_qrcode_fragment, 21);
    localIdByLayoutId.put(R.layout.home_location_fragemnt, 22);
    localIdByLayoutId.put(R.layout.home_location_layout, 23);
    localIdByLayoutId.put(R.layout.jb_activity_open_door, 24);
    localIdByLayoutId.put(R.layout.location_flow_item, 25);
    localIdByLayoutId.put(R.layout.report_workstage_item_layout, 26);
    localIdByLayoutId.put(R.layout.report_workstages_layout, 27);
    localIdByLayoutId.put(R.layout.view_approval_photo_add, 28);
    localIdByLayoutId.put(R.layout.view_approval_photo_img, 29);
    localIdByLayoutId.put(R.layout.view_list_no_data, 30);
    localIdByLayoutId.put(R.layout.view_report_photo_add, 31);
  }

  /**
   * Builds the binding for a single-root layout. It returns null when layoutId is not in the
   * table, throws RuntimeException when the root view carries no tag, and throws
   * IllegalArgumentException when the tag is not the expected one for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId yields 0 here, which skips the whole block and falls through to the
    // final null.
    int localizedLayoutId = localIdByLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag decides the binding class together with the layout id, so it must be read before
      // the switch; a null tag fails early with one message for all layouts.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only one tag, "layout/<layout name>_0", and pairs it with one binding
      // class. The class names do not follow the layout names; for example,
      // activity_create_approval builds ButtonListBindingImpl.
      switch(localizedLayoutId) {
        case  1: {
          // String.equals is called on the literal, so a tag of a non-String type simply fails the
          // test instead of throwing ClassCastException.
          if ("layout/activity_create_approval_0".equals(tag)) {
            return new ButtonListBindingImpl(bindingComponent, view);
          }
          // Any tag other than the exact expected string reaches this throw. For example,
          // "layout/activity_create_approval_1" is rejected even though the layout id matched.
          throw new IllegalArgumentException("The tag for activity_create_approval is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_create_approval_attach_0".equals(tag)) {
            return new ApprovalProjectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_approval_attach is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_create_approval_flow_0".equals(tag)) {
            return new ApprovalContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_approval_flow is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_create_approval_header_0".equals(tag)) {
            return new ApprovalProjectNameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_approval_header is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_create_approval_item_0".equals(tag)) {
            return new ApprovalProjectBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_approval_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_create_approval_item2_0".equals(tag)) {
            return new ApprovalContentBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_approval_item2 is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_customer_service_0".equals(tag)) {
            return new ListPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_service is invalid. Received: " + tag);
        }
        // Worked case: layoutId R.layout.activity_main maps to 8. A root tag of
        // "layout/activity_main_0" then yields a new HomeFragmentBindingImpl bound to that view.
        case  8: {
          if ("layout/activity_main_0".equals(tag)) {
            return new HomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_my_approval_0".equals(tag)) {
            return new RefreshRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_approval is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_transaction_report_0".equals(tag)) {
            return new ReportTransactionBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaction_report is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/agreement_activity_layout_0".equals(tag)) {
            // Two different layouts, agreement_activity_layout and agreement_layout, build two
            // different classes: AgreementBinding here and AgreementBindingImpl in case 12.
            return new AgreementBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for agreement_activity_layout is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/agreement_layout_0".equals(tag)) {
            return new AgreementBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for agreement_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/approval_check_item_0".equals(tag)) {
            return new CheckItemBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for approval_check_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/approval_flow_item_0".equals(tag)) {
            return new FlowItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for approval_flow_item is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/approval_list_item_0".equals(tag)) {
            return new ApprovalOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for approval_list_item is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/approval_my_list_item_0".equals(tag)) {
            return new ApprovalFlowDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for approval_my_list_item is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/approval_my_list_item2_0".equals(tag)) {
            return new ApprovalFlowItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for approval_my_list_item2 is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/approval_single_item_0".equals(tag)) {
            return new CheckItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for approval_single_item is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/customer_service_item_0".equals(tag)) {
            return new ApprovalItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for customer_service_item is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/head_all_layout_0".equals(tag)) {
            return new HeadLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for head_all_layout is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/hk_qrcode_fragment_0".equals(tag)) {
            return new HkQrcodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hk_qrcode_fragment is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/home_location_fragemnt_0".equals(tag)) {
            return new FlowRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_location_fragemnt is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/home_location_layout_0".equals(tag)) {
            return new HomeTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_location_layout is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/jb_activity_open_door_0".equals(tag)) {
            return new ScanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for jb_activity_open_door is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/location_flow_item_0".equals(tag)) {
            return new FlowItemBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for location_flow_item is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/report_workstage_item_layout_0".equals(tag)) {
            return new WorkStageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for report_workstage_item_layout is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/report_workstages_layout_0".equals(tag)) {
            return new ReportWorkstagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for report_workstages_layout is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/view_approval_photo_add_0".equals(tag)) {
            return new FeedPostBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_approval_photo_add is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/view_approval_photo_img_0".equals(tag)) {
            return new FeedPostItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_approval_photo_img is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/view_list_no_data_0".equals(tag)) {
            return new NoDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_list_no_data is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/view_report_photo_add_0".equals(tag)) {
            return new ImageSizeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_report_photo_add is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from localIdByLayoutId, since every case inside the
    // switch either returns or throws.
    return null;
  }

  /**
   * Overload for layouts whose inflation gives several root views. A null or empty array returns
   * null at once.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for layouts this module knows. A known layout
    // whose first view has no tag throws; every other path returns null, so this overload creates
    // no binding.
    int localizedLayoutId = localIdByLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Converts a root tag back to its layout resource id, returning 0 both for a null tag and for a
   * tag not in the table.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get on an absent key returns null; the Integer is unboxed only after the null test,
    // which avoids a NullPointerException. For example, "layout/view_list_no_data_0" gives
    // R.layout.view_list_no_data, and "layout/unknown_0" gives 0.
    Integer tmpVal = LayoutIds.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id. An id outside 0 to 20 returns null, because
   * SparseArray.get returns null when no default is given; for example, 11 gives "item" and 21
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIds.brIdToName.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list with new instances of the 32 mappers below, in the order they are
   * listed; the initial capacity 32 matches that count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(32);
    result.add(new cn.calriro.iCOOL.pay.DataBinderMapperImpl());
    result.add(new cn.lanlarex.advert.DataBinderMapperImpl());
    result.add(new cn.lanlarex.businessbase.DataBinderMapperImpl());
    result.add(new cn.lanlarex.company.DataBinderMapperImpl());
    result.add(new cn.lanlarex.flowlayout.DataBinderMapperImpl());
    result.add(new cn.lanlarex.lease.DataBinderMapperImpl());
    result.add(new cn.lanlarex.map.DataBinderMapperImpl());
    result.add(new cn.lanlarex.meetinganddesk.DataBinderMapperImpl());
    result.add(new cn.lanlarex.opendoor.DataBinderMapperImpl());
    result.add(new cn.lanlarex.tabfragment.DataBinderMapperImpl());
    result.add(new cn.lanlarex.update.DataBinderMapperImpl());
    result.add(new cn.lanlarex.urhttp.DataBinderMapperImpl());
    result.add(new cn.lanlarex.visit.DataBinderMapperImpl());
    result.add(new cn.lanlarex.www.recyclerview.DataBinderMapperImpl());
    result.add(new cn.lanlarex.www.sdk.DataBinderMapperImpl());
    result.add(new cn.lanlarex.www.ui.utils.DataBinderMapperImpl());
    result.add(new cn.lanlarex.www.utils.DataBinderMapperImpl());
    result.add(new com.brarevio.active.DataBinderMapperImpl());
    result.add(new com.brarevio.coupon.DataBinderMapperImpl());
    result.add(new com.brarevio.infoflow.DataBinderMapperImpl());
    result.add(new com.brarevio.loginpersonal.DataBinderMapperImpl());
    result.add(new com.brarevio.orderbase.DataBinderMapperImpl());
    result.add(new com.brarevio.place.DataBinderMapperImpl());
    result.add(new com.brarevio.sociality.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welrilix.uw.select_photo.DataBinderMapperImpl());
    result.add(new com.cms.map.DataBinderMapperImpl());
    result.add(new com.draveza.calendarview.DataBinderMapperImpl());
    result.add(new com.megvii.bus.DataBinderMapperImpl());
    result.add(new com.lanlarex.jbInterceptor.DataBinderMapperImpl());
    result.add(new com.lanlarex.tablayout.DataBinderMapperImpl());
    result.add(new com.yzq.zxinglibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table fills only when the class is first used, which happens on the first
   * convertBrIdToString call.
   */
  private static class BrIds {
    /**
     * Binding variable id to name, for ids 0 to 20; capacity 21 matches the 21 entries.
     */
    static final SparseArray<String> brIdToName = new SparseArray<String>(21);

    static {
      // Id 0 is bound to "_all", ahead of the named variables that follow in alphabetical order.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "adapter");
      brIdToName.put(2, "data");
      brIdToName.put(3, "group");
      brIdToName.put(4, "groupCreateVM");
      brIdToName.put(5, "groupListVM");
      brIdToName.put(6, "groupMainViewMain");
      brIdToName.put(7, "groupMainViewModel");
      brIdToName.put(8, "groupVo");
      brIdToName.put(9, "hkQrcodeViewModel");
      brIdToName.put(10, "imageSize");
      brIdToName.put(11, "item");
      brIdToName.put(12, "mMeetingRoomVo");
      brIdToName.put(13, "max");
      brIdToName.put(14, "name");
      brIdToName.put(15, "orderVo");
      brIdToName.put(16, "reportViewModel");
      brIdToName.put(17, "select");
      brIdToName.put(18, "showDivider");
      brIdToName.put(19, "title");
      brIdToName.put(20, "workStageItemVo");
    }
  }

  /**
   * Holder class whose map is built only on the first getLayoutId call.
   */
  private static class LayoutIds {
    /**
     * Reverse of the tag checks in getDataBinder. Each key here must equal the tag accepted for
     * the same layout there, or getLayoutId and getDataBinder would disagree.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(31);

    static {
      // Each key has the form "layout/<layout name>_0", the same literal that getDataBinder
      // compares against for that layout.
      tagToLayoutId.put("layout/activity_create_approval_0", cn.calriro.iCOOL.R.layout.activity_create_approval);
      tagToLayoutId.put("layout/activity_create_approval_attach_0", cn.calriro.iCOOL.R.layout.activity_create_approval_attach);
      tagToLayoutId.put("layout/activity_create_approval_flow_0", cn.calriro.iCOOL.R.layout.activity_create_approval_flow);
      tagToLayoutId.put("layout/activity_create_approval_header_0", cn.calriro.iCOOL.R.layout.activity_create_approval_header);
      tagToLayoutId.put("layout/activity_create_approval_item_0", cn.calriro.iCOOL.R.layout.activity_create_approval_item);
      tagToLayoutId.put("layout/activity_create_approval_item2_0", cn.calriro.iCOOL.R.layout.activity_create_approval_item2);
      tagToLayoutId.put("layout/activity_customer_service_0", R.layout.activity_customer_service);
      tagToLayoutId.put("layout/activity_main_0", cn.calriro.iCOOL.R.layout.activity_main);
      tagToLayoutId.put("layout/activity_my_approval_0", cn.calriro.iCOOL.R.layout.activity_my_approval);
      tagToLayoutId.put("layout/activity_transaction_report_0", cn.calriro.iCOOL.R.layout.activity_transaction_report);
      tagToLayoutId.put("layout/agreement_activity_layout_0", R.layout.agreement_activity_layout);
      tagToLayoutId.put("layout/agreement_layout_0", R.layout.agreement_layout);
      tagToLayoutId.put("layout/approval_check_item_0", R.layout.approval_check_item);
      tagToLayoutId.put("layout/approval_flow_item_0", R.layout.approval_flow_item);
      tagToLayoutId.put("layout/approval_list_item_0", R.layout.approval_list_item);
      tagToLayoutId.put("layout/approval_my_list_item_0", R.layout.approval_my_list_item);
      tagToLayoutId.put("layout/approval_my_list_item2_0", R.layout.approval_my_list_item2);
      tagToLayoutId.put("layout/approval_single_item_0", R.layout.approval_single_item);
      tagToLayoutId.put("layout/customer_service_item_0", R.layout.customer_service_item);
      tagToLayoutId.put("layout/head_all_layout_0", R.layout.head_all_layout);
      tagToLayoutId.put("layout/hk_qrcode_fragment_0", R.layout.hk_qrcode_fragment);
      tagToLayoutId.put("layout/home_location_fragemnt_0", R.layout.home_location_fragemnt);
      tagToLayoutId.put("layout/home_location_layout_0", R.layout.home_location_layout);
      tagToLayoutId.put("layout/jb_activity_open_door_0", R.layout.jb_activity_open_door);
      tagToLayoutId.put("layout/location_flow_item_0", R.layout.location_flow_item);
      tagToLayoutId.put("layout/report_workstage_item_layout_0", R.layout.report_workstage_item_layout);
      tagToLayoutId.put("layout/report_workstages_layout_0", R.layout.report_workstages_layout);
      tagToLayoutId.put("layout/view_approval_photo_add_0", R.layout.view_approval_photo_add);
      tagToLayoutId.put("layout/view_approval_photo_img_0", R.layout.view_approval_photo_img);
      tagToLayoutId.put("layout/view_list_no_data_0", R.layout.view_list_no_data);
      tagToLayoutId.put("layout/view_report_photo_add_0", R.layout.view_report_photo_add);
    }
  }
}
