// Stand-in for a generated options message builder carrying one value.
package options;

public final class OptionsBuilder {
    public int value;

    public static OptionsBuilder newBuilder() {
        return new OptionsBuilder();
    }

    public OptionsBuilder setValue(int value) {
        this.value = value;
        return this;
    }

    public OptionsBuilder build() {
        OptionsBuilder built = new OptionsBuilder();
        built.value = value;
        return built;
    }
}
