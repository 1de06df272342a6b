package com.pelveno.editor.viewer.pdfreader.pdfviewer

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import host.MediaStoreProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/**
 * Does the host's part of a phone for the start command and the tests: registers the stand-ins
 * (media store, the startup provider that initialises WorkManager), lays out its storage, grants the
 * notification permission as the user would, launches activities as the system does and follows each one the app
 * starts.
 */
class Phone(private val log: Boolean = false) {
    val app: Application = ApplicationProvider.getApplicationContext()
    var current: Activity? = null
        private set

    init {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A fresh install: all-files access is off until the user turns it on (grantAllFilesAccess).
        allFilesAccess(AppOpsManager.MODE_DEFAULT)
        // Storage as on a phone: the public folders (Download, Pictures, ...) lie inside the storage root, whose path
        // holds none of the words the file watchers skip ("tmp", "temp", "pending"); it is deleted when the run ends.
        val storage = File(System.getProperty("user.home"), ".phone-storage-" + System.nanoTime()).toPath()
        ShadowEnvironment.setExternalStorageDirectory(storage)
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        ShadowEnvironment.addExternalDir(storage.toString())
        Runtime.getRuntime().addShutdownHook(Thread { storage.toFile().deleteRecursively() })
        // A fresh process: FileProvider keeps the roots it resolved (an earlier test's storage folder) in a static cache.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The user grants all-files access on the system's settings screen. */
    fun grantAllFilesAccess() = allFilesAccess(AppOpsManager.MODE_ALLOWED)

    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode
    )

    /** Launches the launcher activity, or [intent] when given, and follows the screens it opens. */
    fun start(intent: Intent? = null): Activity {
        launch(intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return follow()
    }

    /** Lets the clock run, then launches each activity the app started, until none is started. */
    fun follow(): Activity {
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            val next = shadowOf(app).nextStartedActivity ?: return current!!
            if (next.component?.packageName != app.packageName) return current!!
            launch(next)
        }
    }

    private fun launch(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller: ActivityController<Activity> = Robolectric.buildActivity(type, intent).setup()
        current = controller.get()
        if (log) {
            println("screen: " + type.simpleName + texts(current!!.window.decorView).joinToString(" | ", " [", "]"))
        }
    }

    /** The texts a person sees on the screen. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** Lets the main thread run, for up to ten seconds, until [condition] holds (work the app hands to other threads). */
fun idleUntil(condition: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(50)
    }
}
