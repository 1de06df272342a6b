package com.pelveno.editor.viewer.pdfreader.pdfviewer.customnotification.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ShortcutNotificationTest {
    @Test
    fun theOngoingNotificationIsPostedOnItsChannelAndItsWordButtonOpensHomeOnThatTab() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // HomeActivity starts the service as it opens.
        Robolectric.buildService(NotificationUpdateService::class.java, Intent(context, NotificationUpdateService::class.java))
            .create().startCommand(0, 1)

        val manager = context.getSystemService(NotificationManager::class.java)!!
        val posted = shadowOf(manager).getNotification(1)
        assertNotNull(manager.getNotificationChannel(posted.channelId))
        val view = posted.contentView.apply(context, FrameLayout(context))
        view.findViewById<android.view.View>(R.id.tv_word).performClick()
        val opened = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, opened.component!!.className)
        assertEquals("word", opened.getStringExtra("function"))
    }
}
