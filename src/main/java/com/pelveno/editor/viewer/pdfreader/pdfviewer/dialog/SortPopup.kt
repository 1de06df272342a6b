/*
 * Shows a non-focusable drop-down of sort options next to an anchor view and reports the user's
 * pick back through the constructor's callback. The three option rows each pass a sort code to the
 * callback, then dismiss the popup. showWithSort opens the popup and then shows the check mark for
 * the current code.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hideView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setOnClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.showView

/**
 * The callback receives 1 for the time row, 2 for the name row and 3 for the size row; this
 * matches the codes showWithSort accepts.
 */
class SortPopup(context: Context, callback: (Int) -> Unit) : PopupWindow(context) {
    val popupView: View?

    init {
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_sort, null)
        setContentView(popupView)
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Non-focusable, so the popup does not take key focus from the window below it. Outside
        // touches may close it.
        isFocusable = false
        isOutsideTouchable = true
        elevation = 10f
        setBackgroundDrawable(null)
        // Each row invokes the callback before dismiss(), so the caller sees the choice before the
        // popup closes.
        popupView?.findViewById<TextView>(R.id.txtSortName)?.setOnClick {
            callback.invoke(2)
            dismiss()
        }

        popupView?.findViewById<TextView>(R.id.txtSortSize)?.setOnClick {
            callback.invoke(3)
            dismiss()
        }
        popupView?.findViewById<TextView>(R.id.txtSortTime)?.setOnClick {
            callback.invoke(1)
            dismiss()
        }

        // A tap on the root outside the clickable rows closes the popup without invoking the
        // callback.
        popupView?.setOnClick {
            dismiss()
        }
    }

    // Sort codes: 1 = date, 2 = name, 3 = size
    fun showWithSort(sort: Int, view: ImageView) {
        showAsDropDown(view)
        // A code other than 1–3 leaves the marks as they were from the last call, or as the layout
        // sets them.
        when (sort) {
            1 -> {
                showDateMarkOnly(popupView)
            }
            2 -> {
                popupView?.findViewById<ImageView>(R.id.imgSortName)?.showView()
                popupView?.findViewById<ImageView>(R.id.imgSortDate)?.hideView()
                popupView?.findViewById<ImageView>(R.id.imgSortSize)?.hideView()
            }
            3 -> {
                popupView?.findViewById<ImageView>(R.id.imgSortName)?.hideView()
                popupView?.findViewById<ImageView>(R.id.imgSortDate)?.hideView()
                popupView?.findViewById<ImageView>(R.id.imgSortSize)?.showView()
            }
        }
    }

    /**
     * Takes the same view the field holds. Example: showWithSort(1, anchor) shows only
     * imgSortDate.
     */
    private fun showDateMarkOnly(popupView: View?) {
        popupView?.findViewById<ImageView>(R.id.imgSortName)?.hideView()
        popupView?.findViewById<ImageView>(R.id.imgSortDate)?.showView()
        popupView?.findViewById<ImageView>(R.id.imgSortSize)?.hideView()
    }
}
