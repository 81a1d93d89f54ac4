package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name; Android's build would generate it. It hands every
 * layout to the app's own com.sellerex.DataBinderMapperImpl (and, through it, to the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.sellerex.DataBinderMapperImpl());
    }
}
