// Stand-in for the item model that a shrunk library mapping lambda receives.
package items;

public final class ItemModel {
    public final Object value;

    public ItemModel(Object value) {
        this.value = value;
    }
}
