// Stand-in for androidx.databinding.DataBindingComponent (generated per app by data binding; not served): no adapters here.
package androidx.databinding;

public interface DataBindingComponent {
}
