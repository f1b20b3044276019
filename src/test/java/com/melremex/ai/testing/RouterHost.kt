package com.melremex.ai.testing

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.ClassUtils
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static

/**
 * ARouter finds its route tables by scanning the APK's dex files, which this host doesn't have.
 * Here they are the table classes in the class path's folders: the app's (with the libraries'
 * classes, ARouter's own tables among them) and the tests'. Tables whose group name is listed in
 * the system property [SKIP] (comma-separated) are left out.
 */
@Implements(ClassUtils::class)
class ShadowClassUtils {
    companion object {
        const val SKIP = "app.routes.skip"

        @JvmStatic
        @Implementation
        fun getFileNameByPackageName(context: Context, packageName: String): Set<String> {
            val path = packageName.replace('.', '/')
            val files = ShadowClassUtils::class.java.classLoader!!.getResources(path).toList()
                .filter { it.protocol == "file" }.flatMap { File(it.toURI()).list().orEmpty().toList() }
            val skip = System.getProperty(SKIP).orEmpty().split(',').filter { it.isNotEmpty() }
            return files.filter { it.endsWith(".class") }
                .map { "$packageName.${it.removeSuffix(".class")}" }
                .filter { name -> skip.none { name.endsWith("$$$it") } }
                .toSet()
        }
    }
}

/**
 * Each test starts a new app, as a new process would: ARouter's process-wide state from the one
 * before is dropped, so the new app's start sets it up again with this app, and the navigations
 * recorded in it are forgotten.
 */
@Implements(ARouter::class)
class ShadowARouter {
    companion object {
        @JvmStatic
        @Implementation
        fun init(application: Application) {
            listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter")).forEach {
                it.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
            }
            Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear")
                .apply { isAccessible = true }.invoke(null)
            NavigationRecorder.postcards.clear()
            reflector(Original::class.java).init(application)
        }
    }

    @ForType(ARouter::class)
    interface Original {
        @Static
        @Direct
        fun init(application: Application)
    }
}
