/*
 * Shows a list of languages with flags, marks one row as selected, and reports a tapped language
 * through the callback. Each bind sets the row's background from selectedPosition, and a tap
 * rebinds the old and new rows. Until the first tap, a hand hint shows on the fourth row unless
 * compact is set.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.language

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemLanguageBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.hide
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setSafeClickListener
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.show
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.LanguageModel

class LanguageAdapter(
    val context: Context,
    val compact: Boolean,
    val onLanguageSelected: (LanguageModel) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    /**
     * Filled by the caller, who must also notify the adapter when it changes.
     */
    val languages = arrayListOf<LanguageModel>()
    /**
     * NO_POSITION means no row is marked until the first tap.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION
    /**
     * Holds only the most recently inflated binding; each ViewHolder keeps its own.
     */
    lateinit var binding: ItemLanguageBinding

    // Shows the hand hint on the fourth item until a language is picked
    private var pendingHighlight = true

    inner class ViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            val item = languages[position]
            // Position 3 is the fourth row, and compact mode hides the hint on every row.
            if (pendingHighlight && position == 3) lavHand.show() else lavHand.hide()
            if (compact) lavHand.hide()
            // A null image gives a null drawable, which clears any flag left on a recycled view.
            imgCountry.setImageDrawable(item.image?.let {
                ContextCompat.getDrawable(
                    context, it
                )
            })
            txtLanguage.text = item.languageName

            // Both branches set a background so recycled rows never keep a stale highlight.
            if (selectedPosition == position) {
                rootLayout.setBackgroundResource(R.drawable.bg_item_language_selected)
            } else {
                rootLayout.setBackgroundResource(R.drawable.bg_item_language)
            }
            // If the selection moves from row 1 to row 5, both rows are rebound so that only row 5
            // is highlighted.
            root.setSafeClickListener {
                onLanguageSelected(item)
                notifyItemChanged(selectedPosition)
                selectedPosition = position
                notifyItemChanged(selectedPosition)
                // The first tap turns the hint off for good and rebinds row 3 to hide the hand.
                if (pendingHighlight) {
                    pendingHighlight = false
                    notifyItemChanged(3)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ItemLanguageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

}
