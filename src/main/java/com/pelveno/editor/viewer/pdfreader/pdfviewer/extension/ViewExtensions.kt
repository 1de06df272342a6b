package com.pelveno.editor.viewer.pdfreader.pdfviewer.extension

import android.os.SystemClock
import android.view.View

/**
 * A click within this many milliseconds of the last one handled on the same view is ignored by the
 * safe / debounced click helpers, so a double tap does not open a screen twice.
 */
const val SAFE_CLICK_INTERVAL_MS = 500L

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

fun View.showView() = show()

fun View.hide() {
    visibility = View.GONE
}

fun View.hideView() = hide()

fun View.gone() = hide()

fun View.goneView() = hide()

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.makeInvisible() = invisible()

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

fun View.setOnClick(action: () -> Unit) = onClick(action)

fun View.setClickListener(action: () -> Unit) = onClick(action)

fun View.clickWithDebounce(debounceTime: Long = SAFE_CLICK_INTERVAL_MS, action: () -> Unit) {
    var lastClickTime: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last == null || now - last >= debounceTime) {
            lastClickTime = now
            action()
        }
    }
}

fun View.setSafeClick(action: () -> Unit) = clickWithDebounce(SAFE_CLICK_INTERVAL_MS, action)

fun View.setOnSafeClick(action: () -> Unit) = clickWithDebounce(SAFE_CLICK_INTERVAL_MS, action)

fun View.onSafeClick(action: () -> Unit) = clickWithDebounce(SAFE_CLICK_INTERVAL_MS, action)

fun View.setSafeClickListener(action: () -> Unit) = clickWithDebounce(SAFE_CLICK_INTERVAL_MS, action)
