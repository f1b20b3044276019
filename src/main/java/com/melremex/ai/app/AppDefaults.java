/*
 * Holds one shared default flag constant, which starts false.
 */
package com.melremex.ai.app;

public abstract class AppDefaults {
    /**
     * A boxed Boolean, read statically.
     */
    public static final Boolean defaultFlag = false;
}
