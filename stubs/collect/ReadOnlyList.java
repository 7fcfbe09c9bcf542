// Stand-in for Guava's ImmutableList and its builder.
package collect;

import java.util.ArrayList;
import java.util.List;

public final class ReadOnlyList<E> extends ReadOnlyCollection<E> {
    public static int flags;
    private final List<E> items;

    private ReadOnlyList(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public static final class Builder<E> {
        private final List<E> items = new ArrayList<>();

        public Builder<E> add(E item) {
            items.add(item);
            return this;
        }

        public ReadOnlyList<E> build() {
            return new ReadOnlyList<>(new ArrayList<>(items));
        }
    }
}
