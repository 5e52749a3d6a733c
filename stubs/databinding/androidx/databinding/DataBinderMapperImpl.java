// What the data-binding compiler generates for the app (it can't run in this build): the app's
// mapper, merging the mapper of the one module with a data binding (watermelon main).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.braberio.watermelon.main.DataBinderMapperImpl());
  }
}
