package android.databinding;

/**
 * The app-level mapper DataBindingUtil loads: the app's own mapper, which collects every module's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cn.calriro.iCOOL.DataBinderMapperImpl());
    }
}
