/*
 * Export outcome, sent as the result value by eventDownloadResult.
 */
package com.melremex.ai.module.inspiration.util

enum class RESULT(val value: String) {SUCCESS("success"), FAIL("fail"), CANCEL("cancel");}
