/*
 * Final class with no fields or methods, only a public no-argument constructor.
 */
package com.jalrilio.duanju.other;

public final class EmptyTypeGolf {

    public EmptyTypeGolf() {
    }
}
