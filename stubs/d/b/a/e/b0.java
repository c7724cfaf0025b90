// Stand-in for the Crashlytics core (not served): takes its settings and reports nothing.
package d.b.a.e;

public class b0 {
    public b0(float delay, Object listener, boolean disabled) {
    }
}
