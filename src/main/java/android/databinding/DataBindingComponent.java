package android.databinding;

/**
 * Data binding's generated component: the app's binding adapters are all static, so it has no
 * getters.
 */
public interface DataBindingComponent {
}
