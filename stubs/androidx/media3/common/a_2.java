// Stand-in for media3's (unserved) obfuscated Format: only the sample MIME type is read.
package androidx.media3.common;

public class a_2 {
    public String o;
}
