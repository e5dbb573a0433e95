// Stand-in for the data binding runtime (androidx.databinding), which the registry does not serve.
package androidx.databinding;

/** Told when a two-way bound view changes its value. */
public interface InverseBindingListener {
    void onChange();
}
