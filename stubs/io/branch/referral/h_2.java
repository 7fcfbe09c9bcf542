// Stand-in for the Branch SDK (not in this build; obfuscated h_2 = Branch): c_2 is its session-init listener.
package io.branch.referral;

import org.json.JSONObject;

public class h_2 {
    public interface c_2 {
        void b(JSONObject params, l_2 error);
    }
}
