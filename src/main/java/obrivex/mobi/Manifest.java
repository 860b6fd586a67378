/*
 * Holds one string constant naming this package's C2D_MESSAGE permission.
 */
package obrivex.mobi;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="obrivex.mobi.permission.C2D_MESSAGE";
    }
}
