package androidx.databinding;

/** The binding component the data-binding compiler would generate; the app's adapters are all static, so it has no members. */
public interface DataBindingComponent {
}
