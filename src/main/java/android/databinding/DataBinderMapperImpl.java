package android.databinding;

/**
 * The app-level mapper DataBindingUtil loads: the core modules' mappers, and the app's own mapper
 * (which collects every module's) by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cn.lanlarex.businessbase.DataBinderMapperImpl());
        addMapper(new com.brarevio.orderbase.DataBinderMapperImpl());
        addMapper("cn.calriro.iCOOL.DataBinderMapperImpl");
    }
}
