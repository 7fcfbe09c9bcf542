// Stand-in for facebook-common's WebDialog (obfuscated b_2); d_2 is its completion listener.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import com.facebook.FacebookException;

public class b_2 extends Dialog {
    public b_2(Context context) {
        super(context);
    }

    public interface d_2 {
        void b(Bundle values, FacebookException error);
    }
}
