package com.example.documenpro

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.documenpro.activities.FakeActivity
import com.example.documenpro.activities.ViewOfficeActivity
import com.example.documenpro.utils.ConstAllFile
import com.example.documenpro.utils.PreferencesUtils
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class ViewOfficeActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var pdf: File

    @Before
    fun setUp() {
        // As App.onCreate does.
        PreferencesUtils.preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        ConstAllFile.fileCode = 0
        pdf = File(Environment.getExternalStorageDirectory(), "Documents/report.pdf")
        pdf.parentFile!!.mkdirs()
        pdf.writeText("%PDF-1.4\n1 0 obj <<>> endobj\ntrailer <<>>\n%%EOF\n")
    }

    // The intent as FileUtils.openFileInViewer builds it.
    private fun open(file: File) = Robolectric.buildActivity(ViewOfficeActivity::class.java,
        Intent(context, ViewOfficeActivity::class.java).setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(file))
            .putExtra("KEY_SELECTED_FILE_URI", file.absolutePath)
            .putExtra("KEY_SELECTED_FILE_NAME", file.name)
            .putExtra("KEY_START_HOME", true)
            .putExtra("STARTED_FROM_EXPLORER", true)
            .putExtra("START_PAGE", 0)).setup().get()

    @Test
    fun opensThePdfAndTheDefaultReaderPromptHandsItToTheChooser() {
        val activity = open(pdf)
        assertEquals("report.pdf", activity.findViewById<TextView>(R.id.nui_doc_name).text.toString())
        assertEquals("PDF", activity.findViewById<TextView>(R.id.nui_doc_type).text.toString())
        // First open while the app is not the default reader: the prompt shows.
        assertEquals(View.VISIBLE, activity.dialogLayout.visibility)

        activity.settingButton.performClick()
        assertEquals(View.GONE, activity.dialogLayout.visibility)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("content", started.data!!.scheme)
        assertEquals(context.packageName + ".provider", started.data!!.authority)
        assertEquals("application/pdf", started.type)
        assertTrue(started.getBooleanExtra("fromActionView", false))
        assertEquals(pdf.absolutePath, started.getStringExtra("filePath"))
        // FakeActivity is disabled again once the chooser is launched.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, context.packageManager
            .getComponentEnabledSetting(ComponentName(context, FakeActivity::class.java)))
    }

    @Test
    fun closeHidesThePromptAndTheSecondOpenShowsNone() {
        val first = open(pdf)
        first.closeButton.performClick()
        assertEquals(View.GONE, first.dialogLayout.visibility)
        assertEquals(View.GONE, open(pdf).dialogLayout.visibility)
    }
}
