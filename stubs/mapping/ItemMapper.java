// Stand-in for a shrunk library lambda that maps an item model to what shows it.
package mapping;

import items.ItemModel;
import java.util.function.Function;

public final class ItemMapper {
    private final Function<ItemModel, Object> mapping;

    public ItemMapper(Function<ItemModel, Object> mapping) {
        this.mapping = mapping;
    }

    public static Object map(ItemMapper mapper, ItemModel model) {
        return mapper.mapping.apply(model);
    }
}
