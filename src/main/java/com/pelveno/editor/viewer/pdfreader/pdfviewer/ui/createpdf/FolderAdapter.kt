/*
 * Shows each photo folder as a list row with its name, photo count and a thumbnail, and passes a
 * tapped folder to onFolderClick. Callers fill the public folders list directly and it is read on
 * every bind; the adapter never notifies itself of changes, so callers must call a notify method
 * for rows to refresh.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemFolderBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setOnSafeClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FolderModel

class FolderAdapter(
    private val context: Context,
    private val onFolderClick: (FolderModel) -> Unit
) : RecyclerView.Adapter<FolderAdapter.ViewHolder>() {
    val folders = ArrayList<FolderModel>()
    private lateinit var binding: ItemFolderBinding

    inner class ViewHolder(val binding: ItemFolderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return folders.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val curr = folders[position]
        val binding = holder.binding
        binding.tvFolderName.text = curr.name
        // An empty folder shows 0 here, and getOrNull below then hands Glide null instead of
        // throwing.
        binding.tvTotal.text = curr.photos.size.toString()
        // The first photo of the folder serves as its thumbnail
        Glide.with(context)
            .load(curr.photos.getOrNull(0)?.path)
            .into(binding.imgThumbnail)

        // A new listener is set on every bind and captures curr, so a recycled row reports the
        // folder it currently shows.
        binding.root.setOnSafeClick {
            onFolderClick(curr)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ItemFolderBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }
}
