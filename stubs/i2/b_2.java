// Stand-in for an obfuscated library receiver (i2.b_2) that a library lambda hands its captured arguments to.
package i2;

public interface b_2 {
    void J(Object[] args);
}
