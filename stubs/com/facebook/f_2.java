// Stand-in for a facebook-core internal (obfuscated f_2): a_2 is a posted callback, b_2 its runnable form.
package com.facebook;

public final class f_2 {
    public interface a_2 {
    }

    public interface b_2 {
        void a();
    }
}
