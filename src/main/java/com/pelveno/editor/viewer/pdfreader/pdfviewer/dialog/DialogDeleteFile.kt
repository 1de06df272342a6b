/*
 * Asks the user to confirm a deletion. Delete runs onDelete and cancel runs onCancel, and each
 * then dismisses the dialog.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.DialogDeleteFileBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setOnClick

class DialogDeleteFile(context: Context,onDelete:()->Unit,onCancel:()->Unit): Dialog(context){
    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding: DialogDeleteFileBinding =
            DialogDeleteFileBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Unlike the cancel button, the close button dismisses without calling either callback,
        // and a back press likewise calls neither.
        binding.btnClose.setOnClick { dismiss() }
        binding.txtCancel.setOnClick {
            onCancel()
            dismiss()
        }
        binding.txtDelete.setOnClick {
            onDelete()
            dismiss()
        }

    }
}
