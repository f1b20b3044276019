// Stands in for androidx.databinding.DataBindingComponent, the interface the data-binding compiler
// generates into an app (it is in no served artifact). This app declares no binding adapters that
// need a component, so it has no methods.
package androidx.databinding;

public interface DataBindingComponent {
}
