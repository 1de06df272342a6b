/*
 * Shows a list of FileModel entries as RecyclerView rows, each with a type icon, name, date and
 * size, and a like toggle. Callers fill the list with setData, reorder it with the sort methods,
 * and change it with deleteItem and updateItem, and each of these notifies the adapter so the rows
 * rebind. Taps on a row, its like icon or its more icon go to the constructor callbacks, except
 * for example files, which only show a toast.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.fragments.document

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemDocumentBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setSafeClickListener
import com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileModel
import com.pelveno.editor.viewer.pdfreader.pdfviewer.utils.Config
import java.util.Locale

class FileAdapter(
    val context: Context,
    private val onItemClick: (FileModel) -> Unit,
    private val onMoreClick: (FileModel) -> Unit,
    private val onLikeClick: (FileModel) -> Unit
) :
    RecyclerView.Adapter<FileAdapter.ViewHolder>() {
    /**
     * Holds the binding inflated most recently; onBindViewHolder works through the holder's own
     * binding instead.
     */
    private lateinit var binding: ItemDocumentBinding
    val items = ArrayList<FileModel>()
    inner class ViewHolder(val binding: ItemDocumentBinding) : RecyclerView.ViewHolder(binding.root)
    @SuppressLint("NotifyDataSetChanged")
    fun deleteItem(item: FileModel) {
        // The index is read before removal so that notifyItemRemoved gets the position the row
        // had; indexOf matches by FileModel equality.
        val index = items.indexOf(item)
        items.remove(item)
        notifyItemRemoved(index)
    }
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val curItem = items[position]
        val fileType = curItem.typeFile
        val nameEx = Config.txtExtensions
        with(holder.binding) {
            // Only the four Config types set an icon; for any other type the row keeps the
            // drawable it already had.
            when (fileType) {
                Config.pdf -> {
                    imgFile.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_pdf
                        )
                    )
                }

                Config.word -> {
                    imgFile.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_word
                        )
                    )
                }

                Config.excel -> {
                    imgFile.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_excel
                        )
                    )
                }

                Config.powerPoint -> {
                    imgFile.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_ppt
                        )
                    )
                }
            }
            txtFileName.text = curItem.name
            // Gives text such as "dateFormatted | sizeFormatted", with the two preformatted model
            // strings joined by a bar.
            txtFileDesc.text = "${curItem.dateFormatted} | ${curItem.sizeFormatted}"
            imgLike.isActivated = curItem.isLiked
            root.setSafeClickListener {
                // Example files block all three actions, and each action shows the same
                // sample-file toast.
                if (curItem.isExampleFile){
                    val mText = context.getString(R.string.is_sample_file)
                    Toast.makeText(context, mText, Toast.LENGTH_SHORT).show()
                }else{
                    onItemClick.invoke(curItem)
                }

            }
            imgLike.setSafeClickListener {
                if (curItem.isExampleFile){
                    val mText = context.getString(R.string.is_sample_file)
                    Toast.makeText(context, mText, Toast.LENGTH_SHORT).show()
                }else{
                    // The flag is flipped before the callback, so onLikeClick receives the new
                    // state; the icon is then updated directly rather than through
                    // notifyItemChanged.
                    curItem.isLiked = !curItem.isLiked
                    onLikeClick.invoke(curItem)
                    holder.binding.imgLike.isActivated = curItem.isLiked
                }
            }
            imgMore.setSafeClickListener {
                if (curItem.isExampleFile){
                    val mText = context.getString(R.string.is_sample_file)
                    Toast.makeText(context, mText, Toast.LENGTH_SHORT).show()
                }else{
                    onMoreClick.invoke(curItem)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        binding =
            ItemDocumentBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(files: List<FileModel>) {
        items.clear()
        items.addAll(files)
        // Replaces the whole list and rebinds every row.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun sortByDate() {
        // Lists with zero or one item skip sorting but are still notified.
        if (items.size > 1) {
            // Newest first: a larger dateAdded comes earlier.
            items.sortByDescending {
                it.dateAdded
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun sortByName() {
        if (items.size > 1) {
            items.sortBy {
                // Compares names case-insensitively with Locale.ROOT; a null name sorts before all
                // others.
                it.name?.lowercase(Locale.ROOT)
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun sortBySize() {
        if (items.size > 1) {
            items.sortBy {
                // Ascending, so the smallest file comes first.
                it.size
            }
        }
        notifyDataSetChanged()
    }

    fun updateItem(model: FileModel, updateLiked: Boolean) {
        try {
            // indexOf returns -1 for a model that is not in the list, so the range check skips
            // both the update and the notification.
            val pos = items.indexOf(model)
            if (pos >= 0 && pos < items.size) {
                items[pos].isLiked = updateLiked
                notifyItemChanged(pos)
            }
        } catch (e: Exception) {

        }
    }
}
