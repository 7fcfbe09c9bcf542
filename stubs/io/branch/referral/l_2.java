// Stand-in for the Branch SDK's BranchError (obfuscated l_2).
package io.branch.referral;

public class l_2 {
    public final String message;

    public l_2(String message) {
        this.message = message;
    }
}
