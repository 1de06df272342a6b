/*
 * Checks for rename collisions among sibling files and opens a file path in ViewOfficeActivity.
 * openFileInViewer first records the path as the recent file in preferences. It then starts the
 * viewer with a file URI plus extras for the path, the name, the start flag and page 0, and copies
 * AdsConfig.lastAdShownTime into AdsUtils.lastAdTime.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.example.documenpro.activities.ViewOfficeActivity
import com.example.documenpro.utils.AdsUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import java.io.File

object FileUtils {

        /**
         * Keeps the original extension, so /docs/a.pdf with "b" checks /docs/b.pdf. A file without
         * an extension yields a path ending in a dot, and a file with no parent throws.
         */
        fun fileExistsWithName(file: File, newName: String): Boolean {
            val fileExtension = file.extension
            val parentPath = file.parent!!
            val newFilePath = "$parentPath/$newName.$fileExtension"
            return File(newFilePath).exists()
        }

        fun openFileInViewer(activity: Activity, pathFile: String, startHome: Boolean) {
            try {
                PreferencesHelper.preferences
                    .edit()
                    .putString("PATH_FILE_RECENT", pathFile)
                    .apply()
                val file = File(pathFile)
                val uri = Uri.fromFile(file)
                val intent = Intent(activity, ViewOfficeActivity::class.java)
                intent.action = Intent.ACTION_VIEW
                intent.data = uri
                intent.putExtra("KEY_SELECTED_FILE_URI", file.absolutePath)
                intent.putExtra("KEY_SELECTED_FILE_NAME", file.name)
                intent.putExtra("KEY_START_HOME", startHome)
                intent.putExtra("STARTED_FROM_EXPLORER", true)
                intent.putExtra("START_PAGE", 0)
                activity.startActivity(intent)
                AdsUtils.lastAdTime = AdsConfig.lastAdShownTime
                activity.overridePendingTransition(R.anim.slide_in_left, 0)
                Handler(Looper.getMainLooper()).postDelayed({ }, 1000)
            } catch (e: Exception) {
                // Any failure while saving or launching is only printed, so the caller cannot tell
                // whether the viewer opened.
                e.printStackTrace()
            }
        }
    }
