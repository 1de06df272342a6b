/*
 * Inflates every layout that the generated data-binding mapper knows, inside the app theme, and
 * checks each resulting binding. The mapper's count is pinned at 41, so adding or removing a bound
 * layout means updating that number. Each binding must be registered on its own root view. Every
 * non-static View field its binding class declares must be non-null after inflation. Two static
 * inflate methods are checked separately at the end.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.pelveno.editor.viewer.pdfreader.pdfviewer.DataBinderMapperImpl
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class BindingsInflateTest {

    @Test
    fun everyMappedLayoutInflatesThroughItsBindingWithItsViews() {
        // The theme wrapper gives the layouts the theme attributes they resolve during inflation.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_PDF)
        val inflater = LayoutInflater.from(context)
        val layouts = DataBinderMapperImpl.layoutIds
        assertEquals(41, layouts.size())
        for (i in 0 until layouts.size()) {
            val layoutId = layouts.keyAt(i)
            // home_activity hosts the tab fragments, which need their Hilt activity: StartTest
            // inflates it in HomeActivity.
            if (layoutId == R.layout.home_activity) continue
            val name = context.resources.getResourceEntryName(layoutId)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
            assertNotNull(name, binding)
            // getBinding on the root returns the same object only if inflation attached the
            // binding to that view.
            assertSame(name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
            // every view the binding class exposes was found, of the type its field declares
            for (field in binding.javaClass.superclass.declaredFields) {
                // Static fields and fields whose type is not a View, such as bound variables, are
                // skipped.
                if (Modifier.isStatic(field.modifiers) || !View::class.java.isAssignableFrom(field.type)) continue
                assertNotNull("$name.${field.name}", field.get(binding))
            }
        }
        // the static forms that the dialogs and list rows call
        assertNotNull(DialogOptionFileBinding.inflate(inflater).llRemoveRecent)
        assertNotNull(ItemDocumentBinding.inflate(inflater, null, false).imgLike)
    }
}
