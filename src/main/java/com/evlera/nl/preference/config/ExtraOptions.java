/*
 * Offers one static provide method, whose body performs no work.
 */
package com.evlera.nl.preference.config;

public class ExtraOptions {

    public static void provide() {

    }
}
