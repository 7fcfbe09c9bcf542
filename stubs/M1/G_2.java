// Stand-in for the navigation library's deep link, whose argument names (j) a shrunk lambda checks keys against.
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
