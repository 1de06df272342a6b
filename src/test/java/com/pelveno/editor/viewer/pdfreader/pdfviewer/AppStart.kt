package com.pelveno.editor.viewer.pdfreader.pdfviewer

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.language.LanguageActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The start command (README): the app starts under Robolectric as on a phone, from the launcher
 * activity, and each screen it passes through is printed. On a first run it rests on the language
 * screen, which waits for the user.
 */
@RunWith(AndroidJUnit4::class)
class AppStart {
    @Test
    fun start() {
        val screen = Phone(log = true).start()
        println("rests on: " + screen.javaClass.simpleName)
        assertTrue(screen is LanguageActivity)
    }
}
