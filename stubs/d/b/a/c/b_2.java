// Stand-in for a Crashlytics part (not served): does nothing.
package d.b.a.c;

public class b_2 {
}
