/*
 * Offers two ways to create a PDF, from images or by scanning a document. Each button runs its
 * callback and then dismisses the dialog.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.DialogCreatePdfBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setOnClick

class DialogCreatePdf(context: Context,onImageToPdf:()->Unit,onDismiss:()->Unit,onScanDocument:()->Unit): Dialog(context){

    companion object{
        const val initialValue = 0
    }

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DialogCreatePdfBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnImageToPdf.setOnClick {
            onImageToPdf()
            dismiss()
        }

        binding.btnScanDocument.setOnClick {
            onScanDocument()
            dismiss()
        }

        binding.btnClose.setOnClick {
            dismiss() }

        // onDismiss runs on every close, including back press, the close button and after either
        // action, so it always follows onImageToPdf or onScanDocument.
        setOnDismissListener {
            onDismiss()
        }

    }
}
