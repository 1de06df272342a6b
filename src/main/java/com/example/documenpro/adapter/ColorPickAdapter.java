/*
 * Shows a list of ColorModel entries as color swatches in a RecyclerView and keeps one selected
 * index. Each bound row sets its swatch background and shows the check mark only when its index
 * equals selectedPosition. A tap redraws the old and the new row, moves selectedPosition and
 * passes the tapped model's color code to the listener. The constructor stores the caller's list
 * reference and the adapter only reads it.
 */
package com.example.documenpro.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.documenpro.model.ColorModel;
import com.pelveno.editor.viewer.pdfreader.pdfviewer.R;

import java.util.ArrayList;

public class ColorPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose elements are cast to ColorModel in onBindViewHolder, so an element of any
     * other type fails there with ClassCastException.
     */
    public final ArrayList models;
    public final ColorChangedListener listener;
    /**
     * Index of the row that shows the check mark. The constructor does not check it against the
     * list size, so an out-of-range value leaves no row checked.
     */
    public int selectedPosition = 0;

    public ColorPickAdapter(ArrayList colorModels, int selectedPos, ColorChangedListener callback) {
        this.models = colorModels;
        this.listener = callback;
        this.selectedPosition = selectedPos;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.models;
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        viewHolder.colorView = inflate.findViewById(R.id.imgColor);
        viewHolder.checkView = inflate.findViewById(R.id.choose_color_iv1);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder colorHolder = (ViewHolder) viewHolder;
        final ColorModel model = (ColorModel) this.models.get(i);
        // White swatches use a separate check-mark drawable from all other colors.
        if (model.isWhite()) {
            colorHolder.checkView.setImageResource(R.drawable.ic_color_choosed_main);
        } else {
            colorHolder.checkView.setImageResource(R.drawable.ic_color_choosed);
        }
        colorHolder.colorView.setBackgroundResource(model.getIdSourceBg());
        if (this.selectedPosition == i) {
            colorHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            colorHolder.checkView.setVisibility(View.GONE);
        }
        colorHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The old index must be notified before selectedPosition is overwritten on the
                // next lines, so that the old row is rebound with its check hidden and the new row
                // with its check shown.
                ColorPickAdapter.this.notifyItemChanged(ColorPickAdapter.this.selectedPosition);
                // The holder's current adapter position is read at click time instead of the bound
                // index i, because rows can move after binding.
                ColorPickAdapter.this.notifyItemChanged(colorHolder.getAdapterPosition());
                ColorPickAdapter.this.selectedPosition = colorHolder.getAdapterPosition();
                if (ColorPickAdapter.this.listener != null) {
                    // The model passed here is the one captured when this row was bound.
                    ColorPickAdapter.this.listener.onColorChanged(model.getCodeColor());
                }
            }
        });
    }

    public interface ColorChangedListener {
        void onColorChanged(String str);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView checkView;
        public View colorView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
