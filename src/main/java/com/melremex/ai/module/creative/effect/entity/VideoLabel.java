/*
 * Contract for a selectable label: full text, short text and a VIP flag.
 */
package com.melremex.ai.module.creative.effect.entity;

import org.jetbrains.annotations.NotNull;

public interface VideoLabel {
  @NotNull
  public String getLabel();

  @NotNull
  public String getShortLabel();

  public boolean isNeedVip();
}
