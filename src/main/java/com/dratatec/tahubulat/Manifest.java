/*
 * Declares an empty permission class, so it defines no permission constants.
 */
package com.dratatec.tahubulat;

public final class Manifest {
    public static final class permission {}
}
