package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.uninstall

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityUninstallBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ActivityUninstallReasonBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class UninstallSurveyTest {
    @Test
    fun stillUninstallLeadsToTheReasonScreenWhichAsksTheSystemToUninstall() {
        val survey = Robolectric.buildActivity(UninstallActivity::class.java).setup().get()
        (survey.binding as ActivityUninstallBinding).btnOption5.performClick()
        val reason = shadowOf(survey).nextStartedActivity
        assertEquals(UninstallReasonActivity::class.java.name, reason.component!!.className)

        val reasons = Robolectric.buildActivity(UninstallReasonActivity::class.java, reason).setup().get()
        (reasons.binding as ActivityUninstallReasonBinding).uninstallButton.performClick()
        val request = shadowOf(reasons).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, request.action)
        assertEquals("package:" + reasons.packageName, request.dataString)
    }
}
