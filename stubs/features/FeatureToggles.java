// Stand-in name for the Facebook SDK's FeatureManager: its Callback is the real one, answered through onChecked.
package features;

import com.facebook.internal.FeatureManager;

public final class FeatureToggles {
    public interface Callback extends FeatureManager.Callback {
        void onChecked(boolean enabled);

        @Override
        default void onCompleted(boolean enabled) {
            onChecked(enabled);
        }
    }
}
