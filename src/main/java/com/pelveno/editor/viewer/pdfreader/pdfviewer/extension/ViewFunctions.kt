package com.pelveno.editor.viewer.pdfreader.pdfviewer.extension

import android.view.View

// The same helpers as ViewExtensions.kt in the form some screens call them, with the view as the
// argument. They live in their own file so they don't clash with the extensions on the JVM.

fun showView(view: View) = view.showView()

fun hideView(view: View) = view.hideView()

fun hide(view: View) = view.hide()

fun goneView(view: View) = view.goneView()

fun setOnClick(view: View, action: () -> Unit) = view.setOnClick(action)

fun setSafeClick(view: View, action: () -> Unit) = view.setSafeClick(action)
