/*
 * Holds the name of one custom permission as a string constant for lookup elsewhere.
 */
package com.sollevia.guoxuetrain.client;

public final class Manifest {

    public final static class permission {
        public static final String JPUSH_MESSAGE = "com.sollevia.guoxuetrain.client.permission.JPUSH_MESSAGE";
    }
}
