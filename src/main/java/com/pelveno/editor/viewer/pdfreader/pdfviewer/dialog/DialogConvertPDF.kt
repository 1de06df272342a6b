/*
 * Shows a dialog, not dismissed by outside touches, that asks for a name and hands the trimmed
 * text to onSave. It closes only once a non-blank name is given, and the close button dismisses it
 * without saving.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Toast
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.DialogConvertPdfBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setOnClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf.CropAndSortActivity

class DialogConvertPDF(context: CropAndSortActivity,onSave :(String)-> Unit): Dialog(context) {
    val binding: DialogConvertPdfBinding

    init {
        setCanceledOnTouchOutside(false)
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogConvertPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnClose.setOnClick {
            dismiss()
        }

        binding.txtSave.setOnClick {
            // Input is trimmed before the check, so whitespace-only input counts as blank. For
            // example, "  " shows the toast and keeps the dialog open, while " doc " is saved as
            // "doc".
            if (binding.nameInput.text.trim().isBlank()){
                Toast.makeText(context,context.getString(R.string.name_is_blank),Toast.LENGTH_SHORT).show()
            }else{
                onSave(binding.nameInput.text.trim().toString())
                dismiss()
            }
        }

    }
}
