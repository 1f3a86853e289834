package androidx.databinding;

/**
 * The component that data binding hands to every binding, written here because no annotation processor runs in
 * this build. It gives the instance binding adapters of the app's layouts; the app's layouts use static adapters
 * only, so it declares none.
 */
public interface DataBindingComponent {
}
