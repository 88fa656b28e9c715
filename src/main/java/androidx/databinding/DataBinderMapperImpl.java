package androidx.databinding;

/** The app's merged mapper, which DataBindingUtil creates by name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.com.cynovo.henanmeteor.DataBinderMapperImpl());
  }
}
