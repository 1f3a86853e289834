package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates, which a data-binding build generates. It hands each lookup on to the
 * app's mapper, kz.velreno.DataBinderMapperImpl, loaded by name on the first lookup (as for a feature module's
 * mapper), so this class builds while the app's mapper waits for its bindings. Until the app's mapper is in the
 * build, lookups find no binding and DataBindingUtil inflates plain views.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("kz.velreno");
    }
}
