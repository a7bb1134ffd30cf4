/*
 * Lists radio stations, filters them as the user types, and plays the tapped one through a single
 * MediaPlayer. A row tap reaches reproducir through the adapter's callback, and the menu then acts
 * on the last chosen station kept in emisora. The source list switches between all stations and
 * the saved favourites, and every change of source or search text passes through filtrar. The
 * theme comes in the launch intent and is written back to it and to the database when toggled.
 */
package com.norvilix.radiomorelos;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvilix.radiomorelos.BD.BaseDeDatos;
import com.norvilix.radiomorelos.Radios.AdapterItemRadio;
import com.norvilix.radiomorelos.Radios.FacadeEmisoras;
import com.norvilix.radiomorelos.Radios.ItemRadio;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    int tema;
    BaseDeDatos base_de_datos;
    AdapterItemRadio adapter;
    /**
     * Source list before the search filter: either the full station list or the favourites, as
     * verFavoritos selects.
     */
    List<ItemRadio> listaMostrada;
    boolean verFavoritos;
    /**
     * Last station chosen; it stays set after detener, so favourite and web page still act on it.
     */
    ItemRadio emisora;
    MediaPlayer mediaPlayer;
    EditText buscar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tema = getIntent().getIntExtra("tema", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        base_de_datos = new BaseDeDatos(MainActivity.this);

        listaMostrada = new FacadeEmisoras().getRadios();
        adapter = new AdapterItemRadio(listaMostrada, R.layout.item_radio, (item, posicion) -> reproducir(item));
        RecyclerView listaRadios = findViewById(R.id.listaRadios);
        listaRadios.setLayoutManager(new LinearLayoutManager(this));
        listaRadios.setAdapter(adapter);

        buscar = findViewById(R.id.buscar);
        buscar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filtrar();
            }
        });
    }

    // Shows the stations of listaMostrada whose name, location or genre holds the search text.
    void filtrar() {
        // An empty search text is contained in every string, so it keeps all visible stations.
        String texto = buscar.getText().toString().toLowerCase();
        ArrayList<ItemRadio> listaFiltro = new ArrayList<>();
        for (ItemRadio item : listaMostrada) {
            // isVerWeb is checked here because setFilter shows whatever list it receives, hidden
            // stations included.
            if (item.isVerWeb() && (item.getNombre().toLowerCase().contains(texto)
                    || item.getUbicacion().toLowerCase().contains(texto)
                    || item.getGenero().toLowerCase().contains(texto))) {
                listaFiltro.add(item);
            }
        }
        adapter.setFilter(listaFiltro);
    }

    void mostrarLista() {
        // Calling filtrar keeps the current search text applied to the new source list.
        listaMostrada = verFavoritos ? base_de_datos.getListaFavoritos() : new FacadeEmisoras().getRadios();
        filtrar();
    }

    void reproducir(ItemRadio item) {
        // Releasing the old player first keeps one stream playing at a time.
        detener();
        emisora = item;
        setTitle(item.getNombre());
        mediaPlayer = new MediaPlayer();
        // prepareAsync returns at once; playback begins only when preparation ends and this
        // listener runs.
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            aviso(R.string.error_emisora);
            // Returning true marks the error as handled, so MediaPlayer does not go on to a
            // completion callback.
            return true;
        });
        try {
            mediaPlayer.setDataSource(item.getUrl());
            mediaPlayer.prepareAsync();
        } catch (Exception exp) {
            aviso(R.string.error_emisora);
        }
    }

    void detener() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    void aviso(int mensaje) {
        Toast.makeText(this, mensaje, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.verFavoritos) {
            verFavoritos = !verFavoritos;
            mostrarLista();
        } else if (id == R.id.tema) {
            // FOLLOW_SYSTEM or NO become YES, and YES becomes NO.
            tema = tema == AppCompatDelegate.MODE_NIGHT_YES ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES;
            // The recreated activity reads the new theme from its intent.
            getIntent().putExtra("tema", tema);
            base_de_datos.actualizarTema(tema);
            // This makes AppCompat recreate the activity, which then reads the value stored just
            // above.
            AppCompatDelegate.setDefaultNightMode(tema);
        } else if (emisora == null) {
            aviso(R.string.sin_emisora);
        } else if (id == R.id.detener) {
            detener();
        } else if (id == R.id.favorito) {
            // guardarFavorito returns false for a station already saved, so a second press removes
            // it instead.
            if (base_de_datos.guardarFavorito(emisora.getId())) {
                aviso(R.string.favorito_agregado);
            } else {
                base_de_datos.eliminarFavorito(emisora.getId());
                aviso(R.string.favorito_eliminado);
            }
            if (verFavoritos) {
                mostrarLista();
            }
        } else if (id == R.id.paginaWeb) {
            // getPagina falls back to the stream URL when a station has no page of its own.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(emisora.getPagina())));
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        detener();
        base_de_datos.cerrarBD();
        super.onDestroy();
    }
}
