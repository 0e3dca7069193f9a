// Stand-in for the data binding compiler's generated android.databinding.DataBindingComponent (no binding adapters here).
package android.databinding;

/**
 * The component handed to bindings; this app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
