package com.luck.pictureselector

import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.R
import com.luck.picture.lib.basic.IBridgeViewLifecycle
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectLimitType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnAddTopViewListener
import com.luck.picture.lib.interfaces.OnClickInterceptListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.service.OnPickCallbackListener
import com.luck.picture.lib.service.PictureSelectOptions
import com.luck.picture.lib.service.PictureSelectService
import com.luck.pictureselector.ui.assets.PictureAssetFragment
import com.melremex.ai.module.character.ui.CharacterFragment
import com.melremex.ai.module.common.service.CropService
import com.melremex.ai.module.res.R as ResR

/**
 * The media picker: PictureSelector's album grid, one item picked with a tap. With crop styles the
 * picked image goes through the [CropService] first, held to the first style's ratio. Tabs below the
 * grid offer the user's own content as well.
 */
@Route(path = "/picture_selector/picture_select")
class PictureSelectHelper : PictureSelectService {
    override fun init(context: Context?) {}

    /** Adds the demo picture to the device's pictures unless it is there already. */
    override fun copyDemoPictureToAlbum(context: Context) {
        val resolver = context.contentResolver
        val album = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val present = resolver.query(album, arrayOf(MediaStore.MediaColumns._ID), "${MediaStore.MediaColumns.DISPLAY_NAME}=?",
            arrayOf(DEMO_PICTURE), null)?.use { it.count > 0 } ?: return
        if (present) return
        val uri = resolver.insert(album, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, DEMO_PICTURE)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }) ?: return
        resolver.openOutputStream(uri)?.use { out -> context.resources.openRawResource(R.drawable.ps_demo_picture).use { it.copyTo(out) } }
    }

    override fun pictureSelect(
        activity: AppCompatActivity,
        cropStyles: List<Pair<Float, Float>>?,
        mediaType: Int,
        options: PictureSelectOptions,
        onInterceptClick: OnClickInterceptListener?,
        onAddTopViewListener: OnAddTopViewListener?,
        allowPermissionCallback: (() -> Unit)?,
        onPickCallback: OnPickCallbackListener,
    ) {
        // PictureSelector asks for the storage permission itself; allowPermissionCallback isn't needed.
        // The picker's own activity, known once its grid is shown; taps are checked on it.
        var album: FragmentActivity = activity
        val model = PictureSelector.create(activity)
            .openGallery(if (mediaType == 2) SelectMimeType.ofVideo() else SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .isPreviewImage(false)
            .isDisplayCamera(options.isDisplayCamera || options.forceInterceptFromCamera)
            .setSelectFilterListener { media -> onInterceptClick?.onIntercept(album, media) == true }
            // A tap the caller refused has had its tip from the caller.
            .setSelectLimitTipsListener { _, _, _, limit -> limit == SelectLimitType.SELECT_NOT_SUPPORT_SELECT_LIMIT }
            .setAttachViewLifecycle(object : IBridgeViewLifecycle {
                override fun onViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?) {
                    album = fragment.requireActivity()
                    addTopView(album, if (savedInstanceState == null) onAddTopViewListener?.onAddTopView(album) else null)
                    addTabs(album, mediaType, options.isSubject)
                }

                override fun onDestroy(fragment: Fragment) {}
            })
        val ratio = cropStyles?.firstOrNull()
        val crop = ratio?.let { ARouter.getInstance().navigation(CropService::class.java) }
        if (crop != null) {
            model.setCropEngine { fragment, source, destination, _, requestCode ->
                crop.startCrop(fragment, source, destination, ratio, requestCode)
            }
        }
        model.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                val media = result.firstOrNull() ?: return
                // A character of the picker's own tab is no file: its path is empty.
                onPickCallback.onResult((if (media.isCut) media.cutPath else media.realPath).orEmpty(), result, false)
            }

            override fun onCancel() {}
        })
    }

    private companion object {
        const val DEMO_PICTURE = "ps_demo_picture.png"
    }

    /** Shows [top] above the picker's grid, in a frame at the top of the album's content. */
    private fun addTopView(album: FragmentActivity, top: Fragment?) {
        val frame = FrameLayout(album).apply { id = android.R.id.widget_frame }
        album.findViewById<ViewGroup>(android.R.id.content)!!.addView(frame,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        top ?: return
        album.supportFragmentManager.beginTransaction().add(frame.id, top).commitAllowingStateLoss()
    }

    /**
     * The picker's tabs below its grid: the album, and the user's own content ([PictureAssetFragment]:
     * creations, saved ones and uploads, images or videos as the picker shows), whose items a tap picks
     * through the picture asset service; for a subject's picture the character library ([CharacterFragment]) too.
     */
    private fun addTabs(album: FragmentActivity, mediaType: Int, subject: Boolean) {
        val content = album.findViewById<ViewGroup>(android.R.id.content)!!
        val height = (48 * album.resources.displayMetrics.density).toInt()
        val page = FrameLayout(album).apply { id = android.R.id.tabcontent; visibility = View.GONE; setBackgroundColor(Color.BLACK) }
        content.addView(page, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply { bottomMargin = height })
        val pages = listOfNotNull<Pair<Int, () -> Fragment?>>(R.string.ps_camera_roll to { null },
            ResR.string.assets to { PictureAssetFragment.newInstance(if (mediaType == 2) 1 else 0) },
            if (subject) ResR.string.character_library to { CharacterFragment.newInstance() } else null)
        val tabs = TabLayout(album).apply { setBackgroundColor(Color.BLACK) }
        pages.forEach { tabs.addTab(tabs.newTab().setText(it.first)) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val fragment = pages[tab.position].second()
                page.visibility = if (fragment == null) View.GONE else View.VISIBLE
                fragment?.let { album.supportFragmentManager.beginTransaction().replace(page.id, it).commitAllowingStateLoss() }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        content.addView(tabs, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM))
    }

    /** The picker's thumbnails and previews, loaded with Glide. */
    private object GlideImageEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}
