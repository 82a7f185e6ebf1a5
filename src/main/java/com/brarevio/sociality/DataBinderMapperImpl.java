/*
 * Links this module's layouts to their generated binding classes. layoutIdMap turns a layout
 * resource id into a local constant; getDataBinder then checks the view's tag string and builds
 * the matching binding. LayoutTags maps tag strings back to resource ids for getLayoutId, and
 * BrIds maps binding ids to names. collectDependencies lists the mappers of other modules, so
 * lookups can reach their layouts too.
 */
package com.brarevio.sociality;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.sociality.databinding.GroupCreateBindingImpl;
import com.brarevio.sociality.databinding.GroupListAddBinding;
import com.brarevio.sociality.databinding.GroupListOneBinding;
import com.brarevio.sociality.databinding.GroupMainBinding2;
import com.brarevio.sociality.databinding.GroupMainBindingImpl;
import com.brarevio.sociality.databinding.GroupPreviewViewModelBindingImpl;
import com.brarevio.sociality.databinding.TitleDividerBinding;
import com.brarevio.sociality.databinding.TitleHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids are kept above zero because SparseIntArray.get returns 0 for an unknown key, which
   * getDataBinder treats as not this module's.
   */
  private static final int LAYOUT_ACTIVITYGROUPCREATE = 1;

  private static final int LAYOUT_ACTIVITYGROUPMAIN = 2;

  private static final int LAYOUT_GROUPMAINHEADER = 3;

  private static final int LAYOUT_ITEMGROUPLISTCREATE = 4;

  private static final int LAYOUT_ITEMGROUPLISTONE = 5;

  private static final int LAYOUT_ITEMGROUPLISTTITLE = 6;

  /**
   * No constant takes 7; the values only need to be distinct and positive.
   */
  private static final int LAYOUT_PREVIEWLAYOUTUPLOADSOCIAL = 8;

  private static final int LAYOUT_VIEWGROUPDELETED = 9;

  /**
   * Sized for the eight entries put below.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(8);

  static {
    layoutIdMap.put(LayoutRes2.activity_group_create, LAYOUT_ACTIVITYGROUPCREATE);
    layoutIdMap.put(LayoutRes2.activity_group_main, LAYOUT_ACTIVITYGROUPMAIN);
    layoutIdMap.put(LayoutRes2.group_main_header, LAYOUT_GROUPMAINHEADER);
    layoutIdMap.put(LayoutRes2.item_group_list_create, LAYOUT_ITEMGROUPLISTCREATE);
    layoutIdMap.put(LayoutRes2.item_group_list_one, LAYOUT_ITEMGROUPLISTONE);
    layoutIdMap.put(LayoutRes2.item_group_list_title, LAYOUT_ITEMGROUPLISTTITLE);
    layoutIdMap.put(LayoutRes2.preview_layout_upload_social, LAYOUT_PREVIEWLAYOUTUPLOADSOCIAL);
    layoutIdMap.put(LayoutRes2.view_group_deleted, LAYOUT_VIEWGROUPDELETED);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout of another module this gives 0, so the method skips the switch and returns
    // null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Tags identify the layout, so an untagged view is an error, not a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: item_group_list_one maps to 5, and with the tag "layout/item_group_list_one_0"
      // the view gets a GroupListOneBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGROUPCREATE: {
          // The tag must match this exact string; any other tag on a known layout throws instead
          // of returning null.
          if("layout/activity_group_create_0".equals(tag)) {
            return new GroupCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPMAIN: {
          if("layout/activity_group_main_0".equals(tag)) {
            return new GroupMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_main is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPMAINHEADER: {
          if("layout/group_main_header_0".equals(tag)) {
            // group_main_header is bound by GroupMainBinding2, not by a class named after the
            // layout.
            return new GroupMainBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for group_main_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPLISTCREATE: {
          if("layout/item_group_list_create_0".equals(tag)) {
            return new GroupListAddBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_list_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPLISTONE: {
          if("layout/item_group_list_one_0".equals(tag)) {
            return new GroupListOneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_list_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPLISTTITLE: {
          if("layout/item_group_list_title_0".equals(tag)) {
            return new TitleDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_list_title is invalid. Received: " + tag);
        }
        case  LAYOUT_PREVIEWLAYOUTUPLOADSOCIAL: {
          if("layout/preview_layout_upload_social_0".equals(tag)) {
            return new GroupPreviewViewModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preview_layout_upload_social is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGROUPDELETED: {
          if("layout/view_group_deleted_0".equals(tag)) {
            // view_group_deleted is bound by TitleHeaderBindingImpl.
            return new TitleHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_group_deleted is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Handles a list of root views; a null or empty array returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and it must be present even though no case follows.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so a known id with a tagged first view still returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0; for example "layout/group_main_header_0" gives
    // LayoutRes2.group_main_header.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutTagMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unknown ids give null from SparseArray; for example 4 gives "groupVo" and 9 gives null.
    String tmpVal = BrIds.brIdMap.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the twelve mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new cn.calriro.iCOOL.pay.DataBinderMapperImpl());
    result.add(new cn.lanlarex.advert.DataBinderMapperImpl());
    result.add(new cn.lanlarex.businessbase.DataBinderMapperImpl());
    result.add(new cn.lanlarex.flowlayout.DataBinderMapperImpl());
    result.add(new cn.lanlarex.urhttp.DataBinderMapperImpl());
    result.add(new cn.lanlarex.www.recyclerview.DataBinderMapperImpl());
    result.add(new cn.lanlarex.www.utils.DataBinderMapperImpl());
    result.add(new com.brarevio.infoflow.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welrilix.uw.select_photo.DataBinderMapperImpl());
    result.add(new com.lanlarex.jbInterceptor.DataBinderMapperImpl());
    result.add(new com.lanlarex.tablayout.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so the table is built only when first used; ids 0 to 8 run without gaps.
   */
  private static class BrIds {
    static final SparseArray<String> brIdMap = new SparseArray<String>(9);

    static {
      brIdMap.put(0, "_all");
      brIdMap.put(1, "adapter");
      brIdMap.put(2, "group");
      brIdMap.put(3, "groupMainViewModel");
      brIdMap.put(4, "groupVo");
      brIdMap.put(5, "isRecommend");
      brIdMap.put(6, "name");
      brIdMap.put(7, "title");
      brIdMap.put(8, "viewModel");
    }
  }

  private static class LayoutTags {
    /**
     * Keys match the tag strings getDataBinder tests, with one entry per mapped layout.
     */
    static final HashMap<String, Integer> layoutTagMap = new HashMap<String, Integer>(8);

    static {
      layoutTagMap.put("layout/activity_group_create_0", LayoutRes2.activity_group_create);
      layoutTagMap.put("layout/activity_group_main_0", LayoutRes2.activity_group_main);
      layoutTagMap.put("layout/group_main_header_0", LayoutRes2.group_main_header);
      layoutTagMap.put("layout/item_group_list_create_0", LayoutRes2.item_group_list_create);
      layoutTagMap.put("layout/item_group_list_one_0", LayoutRes2.item_group_list_one);
      layoutTagMap.put("layout/item_group_list_title_0", LayoutRes2.item_group_list_title);
      layoutTagMap.put("layout/preview_layout_upload_social_0", LayoutRes2.preview_layout_upload_social);
      layoutTagMap.put("layout/view_group_deleted_0", LayoutRes2.view_group_deleted);
    }
  }
}
