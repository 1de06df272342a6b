package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.createpdf

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemPhotoBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setOnSafeClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.PhotoModel

class PhotoAdapter(
    private val context: Context,
    private val onSelectionChanged: (isEmpty: Boolean) -> Unit,
    private val existingPhotoCount: Int
) : RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {
    val photos = ArrayList<PhotoModel>()
    /**
     * Membership is tested with contains, so it follows PhotoModel's equals and hashCode. Kept in
     * tap order, which becomes the page order of the PDF.
     */
    val selectedPhotos = LinkedHashSet<PhotoModel>()
    private lateinit var binding: ItemPhotoBinding

    inner class ViewHolder(val binding: ItemPhotoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val curr = photos[position]
        Glide.with(context)
            .load(curr.path)
            .override(250, 250)
            .into(holder.binding.imgThumbnail)
        // Set on every bind because recycled holders keep the previous row's overlay.
        holder.binding.layoutSelected.isVisible = selectedPhotos.contains(curr)
        holder.binding.root.setOnSafeClick {
            if (selectedPhotos.contains(curr)) {
                selectedPhotos.remove(curr)
            } else {
                // New picks are capped at 10 - existingPhotoCount; for example, existingPhotoCount 3 allows 7. At
                // the cap, a toast is shown and nothing is added, and with existingPhotoCount of 10 or more
                // no photo can be picked.
                if (selectedPhotos.size < 10 - existingPhotoCount) selectedPhotos.add(curr) else Toast.makeText(context, context.getString(R.string.limit_photo), Toast.LENGTH_SHORT).show()
            }
            // Fires after every tap, even a refused add, reporting whether the selection is empty.
            onSelectionChanged(selectedPhotos.isEmpty())
            // Rebinds this row so its overlay matches the set.
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ItemPhotoBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }
}
