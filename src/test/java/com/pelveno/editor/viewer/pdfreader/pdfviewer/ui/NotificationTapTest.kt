package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui

import android.app.NotificationManager
import android.os.Environment
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.documenpro.activities.ViewOfficeActivity
import com.nlbn.ads.notification.NotificationHelper
import com.nlbn.ads.notification.NotificationHelperImpl
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AndroidJUnit4::class)
class NotificationTapTest {
    private val phone = Phone().apply {
        grantAllFilesAccess()
        app.getSharedPreferences("MyPref", 0).edit().putBoolean(PreferencesHelper.KEY_FIRST_OPEN, false).commit()
        shadowOf(Looper.getMainLooper()).idle() // App's remote config fetch completes and sets up the notifications
    }
    private val pdf = File(Environment.getExternalStorageDirectory(), "Documents/report.pdf").apply {
        parentFile!!.mkdirs()
        writeText("%PDF-1.4\n%%EOF\n")
    }

    /** Taps the notification posted under [id], as the system sends its PendingIntent, and follows the screens. */
    private fun tap(id: Int): ViewOfficeActivity {
        shadowOf(phone.app.getSystemService(NotificationManager::class.java)).getNotification(id).contentIntent.send()
        return phone.follow() as ViewOfficeActivity
    }

    /** Resume reading: the tap goes through the remote config and the consent step to the file last read. */
    @Test
    fun theRecentNotificationOpensTheFileLastReadInTheViewer() {
        // The viewer's opener (FileUtils.openFileInViewer) recorded the file last read.
        PreferencesHelper.preferences.edit().putString("PATH_FILE_RECENT", pdf.path).commit()
        NotificationHelper.getInstance().showRecentAppNotification(phone.app)
        assertEquals(pdf.path, tap(NotificationHelperImpl.RECENT_APP_ID).intent.getStringExtra("KEY_SELECTED_FILE_URI"))
    }

    /** Other kinds go to the splash with their data, which opens the new file. */
    @Test
    fun theNewFileNotificationOpensThatFileThroughTheSplash() {
        NotificationHelper.getInstance().showNewFileDownloadedNotification(phone.app, pdf.path)
        assertEquals(pdf.path, tap(NotificationHelperImpl.NEW_FILE_APP_ID).intent.getStringExtra("KEY_SELECTED_FILE_URI"))
    }
}
