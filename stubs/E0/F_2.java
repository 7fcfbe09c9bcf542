// Stand-in for media3's VideoSize (obfuscated E0.F_2).
package E0;

public final class F_2 {
    public final int width;
    public final int height;

    public F_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
