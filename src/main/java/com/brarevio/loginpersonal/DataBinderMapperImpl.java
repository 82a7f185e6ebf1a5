/*
 * Data binding mapper for this module, which registers no binding layouts of its own. Both
 * getDataBinder overloads always return null after their tag checks, and getLayoutId returns 0 for
 * every tag. Its real content is a table of 11 binding variable names and the list of 15 mappers
 * from other modules that collectDependencies returns.
 */
package com.brarevio.loginpersonal;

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
   * Created empty and never filled, so get returns 0 for every layout id and the tag checks below
   * never run.
   */
  private static final SparseIntArray layoutIdTable = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdTable.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty view array returns null before the table lookup.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdTable.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // layoutIds is empty, so this yields 0 for any non-null tag, the same as for null.
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // Returns the variable name for ids 0 to 10 from the table below, and null for any other id,
    // since SparseArray.get returns null for an absent key.
    String tmpVal = BrIdHolder.brIds.get(localId);
    return tmpVal;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 15 matches the 15 mappers added, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    result.add(new cn.calriro.iCOOL.pay.DataBinderMapperImpl());
    result.add(new cn.lanlarex.advert.DataBinderMapperImpl());
    result.add(new cn.lanlarex.businessbase.DataBinderMapperImpl());
    result.add(new cn.lanlarex.flowlayout.DataBinderMapperImpl());
    result.add(new cn.lanlarex.opendoor.DataBinderMapperImpl());
    result.add(new cn.lanlarex.urhttp.DataBinderMapperImpl());
    result.add(new cn.lanlarex.www.recyclerview.DataBinderMapperImpl());
    result.add(new cn.lanlarex.www.utils.DataBinderMapperImpl());
    result.add(new com.brarevio.infoflow.DataBinderMapperImpl());
    result.add(new com.brarevio.sociality.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welrilix.uw.select_photo.DataBinderMapperImpl());
    result.add(new com.lanlarex.jbInterceptor.DataBinderMapperImpl());
    result.add(new com.lanlarex.tablayout.DataBinderMapperImpl());
    result.add(new com.yzq.zxinglibrary.DataBinderMapperImpl());
    return result;
  }
  /**
   * As a static holder class, its table is built on the first use of BrIdHolder, not when the
   * mapper class loads.
   */
  private static class BrIdHolder {
    private final static SparseArray<String> brIds = new SparseArray<String>(11);
    static {
      brIds.put(0, "_all");
      brIds.put(1, "adapter");
      brIds.put(2, "group");
      brIds.put(3, "groupCreateVM");
      brIds.put(4, "groupListVM");
      brIds.put(5, "groupMainViewMain");
      brIds.put(6, "groupMainViewModel");
      brIds.put(7, "groupVo");
      brIds.put(8, "name");
      brIds.put(9, "showDivider");
      brIds.put(10, "title");
    }
  }
  /**
   * Left empty; see getLayoutId.
   */
  private static class LayoutIdHolder {
    private final static HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
