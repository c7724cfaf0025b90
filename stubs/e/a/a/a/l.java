// Stand-in for a crash-reporting kit (Fabric is not served): a plain kit that does nothing.
package e.a.a.a;

/**
 * Declares nothing here, unlike the real kit, which requires an identifier, a version and
 * background work.
 */
public abstract class l {
}
