/*
 * A rename dialog whose field starts with the name minus its last extension. Save passes the
 * trimmed text to onSave without closing the dialog. Every dismissal, including the close button,
 * calls onDismiss.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Toast
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.DialogRenameFileBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.onClick

class DialogRenamePDF(
    context: Context,
    onSave: (String) -> Unit,
    onDismiss: () -> Unit,
) : Dialog(context) {
    private val binding: DialogRenameFileBinding = DialogRenameFileBinding.inflate(layoutInflater)
    init {
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(binding.root)
        binding.btnClose.onClick { dismiss() }
        binding.txtSave.onClick {
            // A blank or whitespace-only entry shows a toast and leaves the dialog open.
            if (binding.nameInput.text.toString().trim().isBlank()) {
                Toast.makeText(context, context.getString(R.string.name_is_blank), Toast.LENGTH_SHORT).show()
                return@onClick
            }
            onSave(binding.nameInput.text.toString().trim())
        }
        setOnDismissListener {
            onDismiss()
        }
    }
    fun showWithName(name: String) {
        show()
        // Only the part after the last dot is removed, so report.v2.pdf becomes report.v2, and a
        // name with no dot is kept whole.
        binding.nameInput.setText(name.substringBeforeLast("."))
    }
}
