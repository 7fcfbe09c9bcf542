// Stand-in for an unidentified shrunk class whose getter d() a value mapper reads.
package j7;

public final class f_2 {
    private final Object value;

    public f_2(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
