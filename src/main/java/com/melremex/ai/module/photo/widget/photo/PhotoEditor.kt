package com.melremex.ai.module.photo.widget.photo

import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.SaveFileResult

/**
 * The brush editor of the redraw screen: the photoeditor library's editor, plus the undo/redo
 * state of the strokes, a preview of the brush size while it changes, and saving the drawn mask
 * at the image's own size.
 */
interface PhotoEditor : ja.burhanrashid52.photoeditor.PhotoEditor {
    fun setOnPhotoEditorListener(listener: OnPhotoEditorListener)
    fun isUndoAvailable(): Boolean
    fun isRedoAvailable(): Boolean
    /** Removes every stroke and forgets the undo and redo history. */
    fun clear()
    fun startChangeShapeSize(size: Float)
    fun stopChangeShapeSize(size: Float)
    /** Writes the strokes alone, scaled to [width] x [height], as a PNG to [imagePath]. */
    suspend fun saveAsFile(imagePath: String, width: Int, height: Int): SaveFileResult
}

/** Takes the picture out of the editor's image view. */
fun PhotoEditorView.clearAll() = source.setImageDrawable(null)
