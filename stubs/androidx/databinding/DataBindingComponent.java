// Stand-in for the data-binding compiler's output: the app's binding component. The app declares no
// binding adapters that need an instance, so it has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
