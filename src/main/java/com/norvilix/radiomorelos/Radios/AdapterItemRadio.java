/*
 * RecyclerView adapter that shows station entries in a caller-chosen row layout and forwards row
 * taps to a listener. Its list starts as the entries with verWeb set and can be replaced wholesale
 * through setFilter, which refreshes the whole view.
 */
package com.norvilix.radiomorelos.Radios;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvilix.radiomorelos.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterItemRadio extends RecyclerView.Adapter<AdapterItemRadio.ViewHolder> {
    private ArrayList<ItemRadio> radios = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private int layout;

    /**
     * Copies only entries whose verWeb is true into the adapter's own list, so the caller's list
     * is never mutated.
     */
    public AdapterItemRadio(List<ItemRadio> radios, int layout, OnItemClickListener listener) {
        for (ItemRadio item : radios) {
            if(item.isVerWeb()){
                this.radios.add(item);
            }

        }
        this.layout = layout;
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout must contain the four view ids the ViewHolder looks up, or those fields
        // end up null.
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(this.radios.get(position), itemClickListener);
    }

    @Override
    public int getItemCount() {
        return radios.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imagen;
        TextView txtEstacion, txtUbicacion, txtGenero;

        ViewHolder(View itemView) {
            super(itemView);
            imagen = itemView.findViewById(R.id.imagenRadio);
            txtEstacion = itemView.findViewById(R.id.estacion);
            txtUbicacion = itemView.findViewById(R.id.ubicacion);
            txtGenero = itemView.findViewById(R.id.genero);
        }

        /**
         * Sets a new click listener on every bind, so a recycled row always reports its current
         * item; the position comes from getAdapterPosition at tap time.
         */
        void bind(final ItemRadio itemRadio, final OnItemClickListener listener) {
            imagen.setImageResource(itemRadio.getPoster());
            txtEstacion.setText(itemRadio.getNombre());
            txtUbicacion.setText(itemRadio.getUbicacion());
            txtGenero.setText(itemRadio.getGenero());
            //Esperamos a hacer click
            itemView.setOnClickListener(view -> listener.onItemClick(itemRadio, getAdapterPosition()));
        }
    }

    // Nos permite copiar los items en nuestro arrayList y actualizar la vista
    public void setFilter(ArrayList<ItemRadio> listaFiltro) {
        // Replaces the list with a copy of the argument without the verWeb filter the constructor
        // applies, then redraws every row.
        radios = new ArrayList<>();
        radios.addAll(listaFiltro);
        notifyDataSetChanged(); //Notifica a la vista para que refresque sus datos
    }

    /**
     * Returns the adapter's live list, so changes to it bypass notifications.
     */
    public List<ItemRadio> getRadios() {
        return radios;
    }

    // Funciones para los eventos click
    public interface OnItemClickListener {
        void onItemClick(ItemRadio item, int posicion);
    }
}
