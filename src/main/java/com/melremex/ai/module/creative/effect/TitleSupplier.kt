/*
 * Lambda returning the title captured at construction, possibly null.
 */
package com.melremex.ai.module.creative.effect

internal class TitleSupplier(private val title : String?): () -> String? {
    override fun invoke(): String? {
        return title
    }
}
