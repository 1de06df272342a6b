/*
 * Follows the launcher's uninstall shortcut through the survey and reason screens to the system
 * uninstall request. The shortcut intent is rebuilt from the first intent tag in the shortcuts
 * resource, using its android action, targetPackage and targetClass, so the test starts exactly
 * what the resource declares.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.uninstall

import android.content.ComponentName
import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.Phone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser

@RunWith(AndroidJUnit4::class)
class UninstallSurveyTest {
    /** The launcher's uninstall shortcut -> survey -> "still uninstall" -> reason screen -> the system's uninstall request. */
    @Test
    fun theLauncherShortcutLeadsThroughTheSurveyToTheSystemsUninstallRequest() {
        val phone = Phone()
        val xml = phone.app.resources.getXml(R.xml.shortcuts)
        // Advances the parser to the first intent start tag; its attributes are read from there.
        while (!(xml.eventType == XmlPullParser.START_TAG && xml.name == "intent")) xml.next()
        // The Android resource namespace, under which the intent tag's attributes are stored.
        val ns = "http://schemas.android.com/apk/res/android"
        val shortcut = Intent(xml.getAttributeValue(ns, "action")).setComponent(
            ComponentName(xml.getAttributeValue(ns, "targetPackage"), xml.getAttributeValue(ns, "targetClass"))
        )
        val survey = phone.start(shortcut) as UninstallActivity
        // Option 5 is the "still uninstall" choice that moves on to the reason screen.
        survey.binding.btnOption5.performClick()

        val reasons = phone.follow() as UninstallReasonActivity
        reasons.binding.uninstallButton.performClick()
        val request = shadowOf(phone.app).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, request.action)
        // The delete request targets this app's own package through a package: URI.
        assertEquals("package:" + phone.app.packageName, request.dataString)
    }
}
