package android.databinding;

/**
 * The component the data-binding tool makes for an app: no instance binding adapters are used, so
 * it has no members.
 */
public interface DataBindingComponent {
}
