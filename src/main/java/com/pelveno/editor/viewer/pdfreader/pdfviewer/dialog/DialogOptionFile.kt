/*
 * Shows a per-file options menu and reports the user's choice through one callback per action.
 * showFile stores the file, resets actionTaken and shows the dialog, then fills in the icon, the
 * name and whether the remove-from-recent row is visible. Each option tap passes the stored file
 * to its callback, sets actionTaken and dismisses. The dismiss listener calls onClose only when no
 * option set that flag. All option taps share one lastActionTime, so a tap on any row blocks taps
 * on every row for a second.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.DialogOptionFileBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.gone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.onClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.visible
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config

class DialogOptionFile(
    context: Context,
    private val onOpen: (FileModel?) -> Unit,
    private val onEmail: (FileModel?) -> Unit,
    private val onShareCopy: (FileModel?) -> Unit,
    private val onDelete: (FileModel?) -> Unit,
    private val removeFromRecent: (FileModel?) -> Unit,
    private val onRename: (FileModel?) -> Unit,
    private val onClose: (FileModel?) -> Unit
) : Dialog(context) {

    /**
     * Builds the dialog without a remove-from-recent callback. An empty lambda fills that slot, so
     * tapping that row only dismisses the dialog.
     */
    constructor(
        context: Context,
        onOpen: (FileModel?) -> Unit,
        onEmail: (FileModel?) -> Unit,
        onShareCopy: (FileModel?) -> Unit,
        onDelete: (FileModel?) -> Unit,
        onRename: (FileModel?) -> Unit,
        onClose: (FileModel?) -> Unit
    ) : this(context, onOpen, onEmail, onShareCopy, onDelete, {}, onRename, onClose)

    /**
     * Stays null until the first showFile call, and every callback takes a nullable file.
     */
    private var selectedFile: FileModel? = null
    private lateinit var binding: DialogOptionFileBinding
    /**
     * Shared by all six option rows and never reset, so reopening the dialog with showFile within
     * a second of the last action still ignores taps. For example, Open tapped at 5000 ms and
     * Delete at 5600 ms gives 600 < 1000, so Delete is dropped.
     */
    private var lastActionTime = 0L
    /**
     * Set by every option tap so the dismiss listener skips onClose. It is cleared at
     * construction and on each showFile.
     */
    private var actionTaken: Boolean = false

    init {
        binding = DialogOptionFileBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setCancelable(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        actionTaken = false

        // Taps within a second of the previous action are ignored
        binding.llOpenFile.onClick {
            val now = SystemClock.elapsedRealtime()
            if (now - lastActionTime < 1000L) {
                return@onClick
            }

            lastActionTime = SystemClock.elapsedRealtime()
            onOpen(selectedFile)
            // The flag is set before dismiss() so that the dismiss listener sees it and does not
            // also fire onClose.
            actionTaken = true
            dismiss()
        }

        binding.llEmail.onClick {
            val now = SystemClock.elapsedRealtime()
            if (now - lastActionTime < 1000L) {
                return@onClick
            }
            lastActionTime = SystemClock.elapsedRealtime()
            onEmail(selectedFile)
            actionTaken = true
            dismiss()
        }
        binding.llShareCopy.onClick {
            val now = SystemClock.elapsedRealtime()
            if (now - lastActionTime < 1000L) {
                return@onClick
            }
            lastActionTime = SystemClock.elapsedRealtime()
            onShareCopy(selectedFile)
            actionTaken = true
            dismiss()
        }
        binding.llDelete.onClick {
            val now = SystemClock.elapsedRealtime()
            if (now - lastActionTime < 1000L) {
                return@onClick
            }
            lastActionTime = SystemClock.elapsedRealtime()
            onDelete(selectedFile)
            actionTaken = true
            dismiss()
        }
        binding.llRemoveRecent.onClick {
            val now = SystemClock.elapsedRealtime()
            if (now - lastActionTime < 1000L) {
                return@onClick
            }
            lastActionTime = SystemClock.elapsedRealtime()
            // With the secondary constructor, this callback is the empty lambda.
            removeFromRecent(selectedFile)
            actionTaken = true
            dismiss()
        }
        binding.llRename.onClick {
            val now = SystemClock.elapsedRealtime()
            if (now - lastActionTime < 1000L) {
                return@onClick
            }
            lastActionTime = SystemClock.elapsedRealtime()
            onRename(selectedFile)
            actionTaken = true
            dismiss()
        }
        // Dismissed without choosing an option
        setOnDismissListener {
            // Cancelling by back press or by touching outside (allowed by setCancelable(true))
            // also arrives here with the flag unset.
            if (!actionTaken) {
                onClose(selectedFile)
            }
        }
    }

    fun showFile(file: FileModel, show: Boolean) {
        this.selectedFile = file
        actionTaken = false
        show()
        // The show argument only controls whether the remove-from-recent row is visible, not
        // whether the dialog opens.
        if (show) {
            binding.llRemoveRecent.visible()
        } else {
            binding.llRemoveRecent.gone()
        }
        // Each file type gets its icon. A value that matches no branch leaves the previous icon in
        // place.
        val resId = when (file.typeFile) {
            Config.pdf -> R.drawable.ic_pdf
            Config.word -> R.drawable.ic_word
            Config.excel -> R.drawable.ic_excel
            Config.powerPoint -> R.drawable.ic_ppt
            else -> null
        }
        if (resId != null) {
            binding.fileImage.setImageDrawable(ContextCompat.getDrawable(context, resId))
        }
        binding.fileNameText.text = file.name
    }
}
