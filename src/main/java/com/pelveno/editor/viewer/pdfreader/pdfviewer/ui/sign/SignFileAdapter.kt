/*
 * Shows FileModel entries as rows in a RecyclerView, each with a PDF icon, name, and a "date |
 * size" line, and passes taps on non-sample files to onItemClick. setData replaces the backing
 * list, and the sort methods reorder it in place before redrawing every row. deleteItem and
 * updateItem find an entry by equality and refresh only that row. setCurrentPosition records a
 * selected index and redraws both the old and new rows.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemDocumentBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.gone
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setOnSafeClick
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel

@SuppressLint("NotifyDataSetChanged")
class SignFileAdapter(
    val context: Context,
    val onItemClick: (FileModel) -> Unit,
) : RecyclerView.Adapter<SignFileAdapter.ViewHolder>() {

    private val listData: ArrayList<FileModel> = ArrayList()
    /**
     * -1 means nothing selected yet; setCurrentPosition copies this into prevPosition before
     * overwriting it.
     */
    private var currentPosition = -1
    private var prevPosition = -1

    override fun getItemCount(): Int = listData.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself; each
        // ViewHolder keeps its own binding reference.
        binding = ItemDocumentBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBind(listData[position], position)
    }

    private lateinit var binding: ItemDocumentBinding

    fun deleteItem(item: FileModel) {
        // The index must be read before remove, since afterwards the item can no longer be
        // located; indexOf returns -1 for an absent item.
        val pos = listData.indexOf(item)
        listData.remove(item)
        notifyItemRemoved(pos)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCurrentPosition(currentPosition: Int) {
        // The old row is refreshed before the new index is stored, so both rows redraw; on the
        // first call the old index is -1.
        prevPosition = this.currentPosition
        notifyItemChanged(prevPosition)
        this.currentPosition = currentPosition
        notifyItemChanged(currentPosition)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(files: List<FileModel>) {
        listData.clear()
        listData.addAll(files)
        notifyDataSetChanged()
    }

    fun sortByDate() {
        if (listData.size > 1) {
            // Newest first; the size check only skips sorting, so the full redraw still runs for
            // empty or single-item lists.
            listData.sortByDescending { it.dateAdded }
        }
        notifyDataSetChanged()
    }

    fun sortByName() {
        if (listData.size > 1) {
            listData.sortBy { it.name }
        }
        notifyDataSetChanged()
    }

    fun sortBySize() {
        if (listData.size > 1) {
            // Smallest file first.
            listData.sortBy { it.size }
        }
        notifyDataSetChanged()
    }

    fun updateItem(item: FileModel, liked: Boolean) {
        // An item not in the list gives index -1, so the next line throws
        // IndexOutOfBoundsException.
        val index = listData.indexOf(item)
        listData[index].isLiked = liked
        notifyItemChanged(index)
    }

    inner class ViewHolder(private val binding: ItemDocumentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(item: FileModel, position: Int) {
            // Every row gets the same PDF icon regardless of the file.
            binding.imgFile.setImageDrawable(
                ContextCompat.getDrawable(
                    context, R.drawable.ic_pdf
                )
            )
            binding.txtFileName.text = item.name
            binding.txtFileDesc.text = "${item.dateFormatted} | ${item.sizeFormatted}"
            binding.root.setOnSafeClick {
                // Sample files only show a hint instead of being passed on
                if (item.isExampleFile) {
                    Toast.makeText(context, context.getString(R.string.is_sample_file), Toast.LENGTH_SHORT).show()
                } else {
                    onItemClick.invoke(item)
                }
            }
            // The more and like icons are hidden on every row in this list.
            binding.imgMore.gone()
            binding.imgLike.gone()

        }
    }
}
