// Stand-in for a Crashlytics part (not served): does nothing.
package d.b.a.d;

public class a {
}
