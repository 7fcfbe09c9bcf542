// Stand-in for an activity-library internal (obfuscated o_2): a is its posted report runnable.
package androidx.activity;

public class o_2 {
    public final Runnable report;

    public o_2(Runnable report) {
        this.report = report;
    }

    public static void a(o_2 reporter) {
        reporter.report.run();
    }
}
