// Stand-in for androidx.window's WindowLayoutInfo (obfuscated z_2): the display features of a window.
package androidx.window.layout;

import java.util.List;

public final class z_2 {
    public final List<Object> displayFeatures;

    public z_2(List<Object> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }
}
