// Stand-in for the data binding runtime (androidx.databinding), which the registry does not serve.
package androidx.databinding;

/** Holds binding adapters that need an instance; this app has none, so it is always null here. */
public interface DataBindingComponent {
}
