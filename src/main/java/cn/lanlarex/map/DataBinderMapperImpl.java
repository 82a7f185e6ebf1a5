/*
 * Data binding mapper for a module with no bound layouts of its own. It maps no layouts and
 * returns no bindings, and collectDependencies lists eight mappers of other modules for lookups to
 * fall through to. Its only BR name is _all, for id 0.
 */
package cn.lanlarex.map;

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
   * Empty, so get returns the default 0 for every tag id. The checks below therefore never pass,
   * and both getDataBinder methods return null.
   */
  private static final SparseIntArray localizedIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int localizationTagId) {
    int localizedLayoutId = localizedIds.get(localizationTagId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int localizationTagId) {
    // Returns before reading view[0], so a null or empty array never reaches the tag check.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = localizedIds.get(localizationTagId);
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
    if(tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdHolder.layoutIdMap.get(tag);
    // The map is empty, so any tag, like a null one, yields 0, meaning no layout.
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int id) {
    // Yields null for any id other than 0.
    final String tmpVal = BrIdHolder.brIdNames.get(id);
    return tmpVal;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);

    result.add(new cn.calriro.iCOOL.pay.DataBinderMapperImpl());
    result.add(new cn.lanlarex.advert.DataBinderMapperImpl());
    result.add(new cn.lanlarex.businessbase.DataBinderMapperImpl());
    result.add(new cn.lanlarex.urhttp.DataBinderMapperImpl());
    result.add(new cn.lanlarex.www.recyclerview.DataBinderMapperImpl());
    result.add(new cn.lanlarex.www.utils.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanlarex.jbInterceptor.DataBinderMapperImpl());

    return result;
  }
  /**
   * Nested holders are initialized on first use of their fields, not when the mapper class loads.
   */
  private static class BrIdHolder {
    public final static SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {
      brIdNames.put(0, "_all");
    }
  }
  private static class LayoutIdHolder {
    public final static HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
  }
}
