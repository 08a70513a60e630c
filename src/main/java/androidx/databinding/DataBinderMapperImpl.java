/*
 * Adds exactly one mapper at construction. Lookups by layout id then go through the merged mapper
 * to the app's generated bindings.
 */
package androidx.databinding;

/**
 * The Android Gradle plugin generates this class in every app that uses data binding;
 * DataBindingUtil instantiates it by this exact name. It hands the app's own mapper to the runtime.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorrilio.stickercreator.DataBinderMapperImpl());
    }
}
