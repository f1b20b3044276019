/*
 * Declares a final class that implements n_2 with no members of its own.
 */
package com.luck.pictureselector;

import c4.n_2;

public final class BindingMapperRegistrar implements n_2 {
}
