/*
 * Data-binding mapper that maps nothing: each getDataBinder call and convertBrIdToString return
 * null, and getLayoutId answers 0 for every tag, so any lookup that ends here yields no binding
 * object.
 */
package cn.lanlarex.www.ui.utils;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/*
 * 本模块的数据绑定映射：本模块没有绑定布局
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
