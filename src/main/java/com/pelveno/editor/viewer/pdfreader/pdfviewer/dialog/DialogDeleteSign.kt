/*
 * A confirmation dialog for deleting a signature. The close and cancel buttons only dismiss it.
 * Only the delete button calls the listener, and it dismisses afterwards.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.DialogDeleteSignBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.onClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.DeleteConfirmListener

class DialogDeleteSign(context: Context, listener: DeleteConfirmListener) : Dialog(context) {
    init {
        // The window background is made transparent so that only the inflated layout's own shape
        // shows around the content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DialogDeleteSignBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnClose.onClick {
            dismiss()
        }
        binding.txtCancel.onClick {
            dismiss()
        }
        binding.txtDelete.onClick {
            listener.invoke()
            dismiss()
        }
    }
}
