/*
 * Resolves this module's data binding layouts to binding classes and answers name lookups for
 * them, leaving everything else to the mappers listed by collectDependencies. A layout id is first
 * turned into a local index through INTERNAL_LAYOUT_ID_LOOKUP, and then the view's tag selects the
 * binding class. A result of null tells the caller that this mapper does not own the layout.
 */
package cn.lanlarex.businessbase;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import cn.lanlarex.businessbase.databinding.HeadAllLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 本模块的数据绑定映射：布局id与绑定类、BR id与名称的对应关系
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_HEADALLLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.lanlarex.businessbase.R.layout.head_all_layout, LAYOUT_HEADALLLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so the check below skips any layout not
    // registered in the static block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HEADALLLAYOUT: {
          // The tag must match exactly. Any other tag on this layout throws instead of returning
          // null.
          if ("layout/head_all_layout_0".equals(tag)) {
            return new HeadAllLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for head_all_layout is invalid. Received: " + tag);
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
    // Only the first view's tag is checked, and every path through this method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // The holder class is initialised on first use, so its map is built only when a tag lookup
    // happens. An unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, holding one mapper per dependent module. The capacity of 7
    // equals the number of mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new cn.calriro.iCOOL.pay.DataBinderMapperImpl());
    result.add(new cn.lanlarex.advert.DataBinderMapperImpl());
    result.add(new cn.lanlarex.urhttp.DataBinderMapperImpl());
    result.add(new cn.lanlarex.www.recyclerview.DataBinderMapperImpl());
    result.add(new cn.lanlarex.www.utils.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanlarex.jbInterceptor.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/head_all_layout_0", cn.lanlarex.businessbase.R.layout.head_all_layout);
    }
  }
}
