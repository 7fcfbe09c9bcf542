// Stand-in for navigation's NavDeepLink, whose argument names (j) are internal there; a shrunk lambda checks keys against them.
package M1;

import java.util.Collection;
import java.util.List;

public final class G_2 {
    private final List<String> argumentNames;

    public G_2(List<String> argumentNames) {
        this.argumentNames = argumentNames;
    }

    public Collection<String> j() {
        return argumentNames;
    }
}
