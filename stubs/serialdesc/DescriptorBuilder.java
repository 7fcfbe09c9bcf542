// Stand-in for the serialization library's class descriptor builder: the element names added to it.
package serialdesc;

import java.util.ArrayList;
import java.util.List;

public final class DescriptorBuilder {
    public final List<String> elementNames = new ArrayList<>();

    public void element(String name) {
        elementNames.add(name);
    }
}
