/*
 * Holds a boxed Boolean false for shared use as a default flag value.
 */
package com.melremex.ai.module.effect;

public abstract class FlagDefaults {
  public static final Boolean defaultFalse = false;
}
