/*
 * Adds a PromptItem check for edits to its name or prompt.
 */
@file:JvmName("PromptEntityKt")

package com.melremex.ai.module.task.entity

/**
 * Returns true if either value differs by equals; strings with the same content count as
 * unchanged.
 */
fun PromptItem.hasChanges(newName: String, newPrompt: String): Boolean {
    return this.name != newName || this.prompt != newPrompt
}
