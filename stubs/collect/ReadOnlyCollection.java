// Stand-in for Guava's ImmutableCollection.
package collect;

import java.util.AbstractList;

public abstract class ReadOnlyCollection<E> extends AbstractList<E> {
}
