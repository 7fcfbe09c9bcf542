// Stand-in for media3's NetworkTypeObserver (obfuscated H0.u_2); c_2 is its connectivity receiver.
package H0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class u_2 {
    public int changes;

    public final class c_2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            changes++;
        }
    }
}
