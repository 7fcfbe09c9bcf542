// Stand-in for the Facebook SDK's FeatureManager: Callback learns whether a feature is enabled.
package features;

public final class FeatureToggles {
    public interface Callback {
        void onChecked(boolean enabled);
    }
}
