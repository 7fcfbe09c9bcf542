// Stand-in for androidx.databinding.DataBindingComponent (generated per app by data binding; not in this build): no adapters here.
package androidx.databinding;

public interface DataBindingComponent {
}
