/*
 * Feeds a RecyclerView with tutorial pages, where each TutorialModel in the list supplies the
 * title, body text and drawable bound into one inflated ItemTutorialBinding row.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemTutorialBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.TutorialModel

class TutorialAdapter(private val context: Context, private val items: ArrayList<TutorialModel>) : RecyclerView.Adapter<TutorialAdapter.ViewHolder>() {
    /**
     * Overwritten on every onCreateViewHolder call, so it only ever refers to the most recently
     * inflated row; binding reads go through each holder's own binding instead.
     */
    private lateinit var binding: ItemTutorialBinding

    inner class ViewHolder(val binding: ItemTutorialBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder
        // Position runs from 0 to items.size minus one, matching the count reported by
        // getItemCount.
        val item = items[position]
        viewHolder.binding.txtTitle.text = item.title
        viewHolder.binding.txtContent.text = item.content
        viewHolder.binding.imgTutorial.setImageDrawable(item.drawable)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        binding = ItemTutorialBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
}
