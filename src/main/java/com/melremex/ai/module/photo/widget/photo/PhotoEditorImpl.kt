/*
 * Wraps the library's editor by delegation, so every library call not overridden here goes
 * straight to base. The init block blocks touches on the view's DrawingView while the view is
 * disabled, and forwards library events, without their ViewType, to the listener set later. Undo
 * and redo availability are read from that DrawingView's two stroke lists, and saveAsFile
 * snapshots its strokes and writes them scaled.
 */
package com.melremex.ai.module.photo.widget.photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import ja.burhanrashid52.photoeditor.DrawingView
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.SaveFileResult
import ja.burhanrashid52.photoeditor.ViewType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileOutputStream
import java.io.IOException
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener as LibraryListener
import ja.burhanrashid52.photoeditor.PhotoEditor as LibraryEditor

/**
 * [PhotoEditor] over the library's editor of [view]. The undo and redo state is the library's
 * drawing: each finished stroke (brush, shape or eraser) is one step, and a new stroke drops what
 * could be redone.
 */
class PhotoEditorImpl private constructor(
    context: Context,
    private val view: PhotoEditorView,
    private val base: LibraryEditor
) : PhotoEditor, LibraryEditor by base {
    constructor(context: Context, view: PhotoEditorView) :
        this(context, view, LibraryEditor.Builder(context, view).build())

    /**
     * Null until setOnPhotoEditorListener is called; events that arrive before then are dropped.
     */
    private var listener: OnPhotoEditorListener? = null
    /**
     * Searched anew on every access; first() throws NoSuchElementException if the view has no
     * DrawingView child.
     */
    private val drawing get() = (0 until view.childCount).map(view::getChildAt).filterIsInstance<DrawingView>().first()
    /**
     * A white oval about 60% opaque (alpha 0x99 of 0xFF) that previews the brush size.
     */
    private val sizePreview = View(context).apply {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF))
        }
    }

    /**
     * Returning true from the touch listener consumes the event before DrawingView's own touch
     * handling sees it.
     */
    init {
        // a disabled editor view (text redraw) takes no strokes
        drawing.setOnTouchListener { _, _ -> !view.isEnabled }
        base.setOnPhotoEditorListener(object : LibraryListener {
            override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int) {}

            override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) {
                listener?.onAddViewListener(numberOfAddedViews)
            }

            override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) {
                listener?.onRemoveViewListener(numberOfAddedViews)
            }

            override fun onStartViewChangeListener(viewType: ViewType) {
                listener?.onStartViewChangeListener()
            }

            override fun onStopViewChangeListener(viewType: ViewType) {
                listener?.onStopViewChangeListener()
            }

            override fun onTouchSourceImage(event: MotionEvent) {
                listener?.onTouchSourceImage(event)
            }
        })
    }

    override fun setOnPhotoEditorListener(listener: OnPhotoEditorListener) {
        this.listener = listener
    }

    /**
     * drawingPath.first holds the strokes that can be undone, and second holds those that can be
     * redone.
     */
    override fun isUndoAvailable() = drawing.drawingPath.first.isNotEmpty()

    override fun isRedoAvailable() = drawing.drawingPath.second.isNotEmpty()

    /** Takes back the last stroke; answers whether another one can still be taken back. */
    override fun undo(): Boolean {
        // The library's own return value is ignored; the answer is read back from the stroke
        // lists.
        base.undo()
        return isUndoAvailable()
    }

    /** Puts back the last stroke taken back; answers whether another one can still be put back. */
    override fun redo(): Boolean {
        base.redo()
        return isRedoAvailable()
    }

    override fun clear() {
        clearAllViews()
    }

    override fun startChangeShapeSize(size: Float) {
        // The preview is added once, and later calls only resize it. The size is truncated, so
        // 48.7 gives a 48 by 48 pixel circle centred in the view.
        if (sizePreview.parent == null) view.addView(sizePreview)
        sizePreview.layoutParams = RelativeLayout.LayoutParams(size.toInt(), size.toInt())
            .apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
    }

    override fun stopChangeShapeSize(size: Float) {
        view.removeView(sizePreview)
    }

    override suspend fun saveAsFile(imagePath: String, width: Int, height: Int): SaveFileResult {
        val drawing = drawing
        // The strokes are drawn on the calling thread at the view's size. coerceAtLeast(1) keeps
        // createBitmap from rejecting a zero width or height before the view is laid out.
        val strokes = Bitmap.createBitmap(drawing.width.coerceAtLeast(1), drawing.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        drawing.draw(Canvas(strokes))
        // Scaling and compressing run on the IO dispatcher, so a 1080 by 1440 view saved at 768 by
        // 1024 is resampled with filtering. Only IOException becomes Failure.
        return withContext(Dispatchers.IO) {
            try {
                FileOutputStream(imagePath).use {
                    Bitmap.createScaledBitmap(strokes, width, height, true).compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                SaveFileResult.Success
            } catch (e: IOException) {
                SaveFileResult.Failure(e)
            }
        }
    }
}
