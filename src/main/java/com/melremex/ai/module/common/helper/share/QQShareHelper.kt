/*
 * Declares a singleton object that has no members or state.
 */
package com.melremex.ai.module.common.helper.share

object QQShareHelper
