// Stand-in for a Lottie internal (obfuscated K_2): e notifies its listeners of a composition result.
package com.airbnb.lottie;

import java.util.ArrayList;
import java.util.List;

public class K_2 {
    public final List<Runnable> listeners = new ArrayList<>();

    public void e() {
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }
}
