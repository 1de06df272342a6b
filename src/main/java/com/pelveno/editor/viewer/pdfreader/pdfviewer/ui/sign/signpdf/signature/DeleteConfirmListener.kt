package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature

/** Called by DialogDeleteSign when the user confirms the delete. */
fun interface DeleteConfirmListener {
    fun invoke()
}
