package androidx.databinding;

/**
 * The binding component passed to the generated bindings. No binding adapter of the app is an
 * instance method, so it declares no getters.
 */
public interface DataBindingComponent {
}
