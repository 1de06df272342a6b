/*
 * Shows a list of signature files, one per row, each drawn by NCCSignatureUtils.showFreeHandView,
 * whose result is cast to SignatureView. setData replaces the whole list and redraws every row. A
 * tap on the row container or on the signature view calls onItemClick, and the remove icon calls
 * onItemRemove, each with the signature view, the file and the position it was bound at.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.databinding.ItemSignBinding
import com.pelveno.editor.viewer.pdfreader.pdfviewer.extension.setSafeClickListener
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.signature.SignatureView
import com.pelveno.editor.viewer.pdfreader.pdfviewer.ui.sign.signpdf.utils.NCCSignatureUtils
import java.io.File

class SignAdapter(
    private val context: Context,
    val onItemClick: (view: View, file: File, position: Int) -> Unit,
    val onItemRemove: (view: View, file: File, position: Int) -> Unit
) : RecyclerView.Adapter<SignAdapter.ViewHolder>() {

    private val listData = ArrayList<File>()
    /**
     * Holds the binding inflated most recently; each ViewHolder keeps its own binding for binding
     * rows.
     */
    private var binding: ItemSignBinding? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        binding = ItemSignBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    inner class ViewHolder(private val binding: ItemSignBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBind(file: File, position: Int) {
            // Rows are recycled, so the view of the previously bound file is removed before the
            // new one is added.
            binding.llContainer.removeAllViews()
            val signatureView: View = NCCSignatureUtils.showFreeHandView(context, file)
            binding.llContainer.addView(signatureView)
            binding.llContainer.setSafeClickListener {
                // The position is captured at bind time, so it is the row's index in listData as
                // of the last bind.
                onItemClick.invoke(signatureView, file, position)
            }

            (signatureView as SignatureView).setSafeClickListener {
                onItemClick.invoke(signatureView, file, position)
            }

            binding.imgRemoveSign.setSafeClickListener {
                onItemRemove.invoke(signatureView, file, position)
            }
        }
    }

    fun setData(newData: List<File>) {
        listData.clear()
        listData.addAll(newData)
        // Every row is rebound, because the whole list is replaced at once.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.onBind(listData[position], position)
    }
}
