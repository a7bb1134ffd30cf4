/*
 * Drives MainActivity through Robolectric from a real splash launch: rows and their data, playback
 * through the shadow MediaPlayer, search, favourites, the theme toggle and the web page intent.
 * Expected values come from the same FacadeEmisoras list the activity shows, so positions in
 * radios match rows of the unfiltered list. Each test starts a fresh activity in abrir and tears
 * it down in cerrar.
 */
package com.norvilix.radiomorelos;

import static android.os.Looper.getMainLooper;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.norvilix.radiomorelos.BD.BaseDeDatos;
import com.norvilix.radiomorelos.Radios.FacadeEmisoras;
import com.norvilix.radiomorelos.Radios.ItemRadio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    final List<ItemRadio> radios = new FacadeEmisoras().getRadios();
    ActivityController<MainActivity> controlador;
    MainActivity main;

    // Starts the app from its splash, as the launcher does. Robolectric does not destroy the
    // finished splash by itself, and AppCompat keeps every live activity for its night mode.
    @Before
    public void abrir() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // One second covers the splash delay, so its start of MainActivity has been queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.pause().stop().destroy();
        // The started intent carries the theme the splash chose.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controlador = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controlador.get();
    }

    @After
    public void cerrar() {
        controlador.pause().stop().destroy();
        // The default night mode is static, so it is reset to keep a toggle from leaking into the
        // next test.
        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM);
    }

    RecyclerView lista() {
        return main.findViewById(R.id.listaRadios);
    }

    View fila(int posicion) {
        // Scrolling and idling binds the row; findViewHolderForAdapterPosition returns null for a
        // row not laid out.
        lista().scrollToPosition(posicion);
        shadowOf(getMainLooper()).idle();
        return lista().findViewHolderForAdapterPosition(posicion).itemView;
    }

    String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    void elegir(int posicion) {
        // Registering the URL gives the shadow player media to open, with a 60000 ms length and
        // zero preparation delay, so idling runs the prepared callback that starts playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(radios.get(posicion).getUrl()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        fila(posicion).performClick();
        shadowOf(getMainLooper()).idle();
    }

    void menu(int id) {
        shadowOf(main).clickMenuItem(id);
    }

    @Test
    public void muestraUnaFilaPorEmisoraConSusDatos() {
        assertEquals(radios.size(), lista().getAdapter().getItemCount());
        View fila = fila(5);
        ItemRadio radio = radios.get(5);
        assertEquals(radio.getNombre(), texto(fila, R.id.estacion));
        assertEquals(radio.getUbicacion(), texto(fila, R.id.ubicacion));
        assertEquals(radio.getGenero(), texto(fila, R.id.genero));
        ImageView imagen = fila.findViewById(R.id.imagenRadio);
        assertEquals(radio.getPoster(), shadowOf(imagen.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void clicReproduceLaEmisoraOtraLaCambiaYDetenerLaPara() {
        elegir(0);
        // The first player's shadow is kept so the next choice can be checked to have released it.
        ShadowMediaPlayer sombra = Shadow.extract(main.mediaPlayer);
        assertEquals(DataSource.toDataSource(radios.get(0).getUrl()), sombra.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, sombra.getState());
        assertEquals(radios.get(0).getNombre(), main.getTitle().toString());

        elegir(1);
        // Choosing a second station releases the first player, which its shadow reports as END.
        assertEquals(ShadowMediaPlayer.State.END, sombra.getState());
        sombra = Shadow.extract(main.mediaPlayer);
        assertEquals(DataSource.toDataSource(radios.get(1).getUrl()), sombra.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, sombra.getState());

        menu(R.id.detener);
        assertEquals(ShadowMediaPlayer.State.END, sombra.getState());
        // detener also clears the field, so no released player stays referenced.
        assertNull(main.mediaPlayer);
    }

    @Test
    public void emisoraQueNoAbreLoAvisa() {
        // The registered exception makes setDataSource throw, which reproducir catches and turns
        // into a toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(radios.get(2).getUrl()), new IOException());
        fila(2).performClick();
        assertEquals(main.getString(R.string.error_emisora), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void buscarFiltraPorNombreUbicacionOGeneroSinImportarMayusculas() {
        EditText buscar = main.findViewById(R.id.buscar);
        // Upper case still matches because filtrar lowercases both sides; the counts 3 and 1
        // follow from the station data.
        buscar.setText("CUAUTLA");
        assertEquals(3, lista().getAdapter().getItemCount());
        buscar.setText("jazz");
        assertEquals(1, lista().getAdapter().getItemCount());
        buscar.setText("Mundo");
        assertEquals("Mundo 96.5 FM", texto(fila(0), R.id.estacion));
        // An empty search restores every station.
        buscar.setText("");
        assertEquals(radios.size(), lista().getAdapter().getItemCount());
    }

    @Test
    public void favoritoAgregaLuegoQuitaYVerFavoritosLosLista() {
        elegir(3);
        menu(R.id.favorito);
        assertEquals(main.getString(R.string.favorito_agregado), ShadowToast.getTextOfLatestToast());
        menu(R.id.favorito);
        assertEquals(main.getString(R.string.favorito_eliminado), ShadowToast.getTextOfLatestToast());
        assertTrue(main.base_de_datos.getListaFavoritos().isEmpty());

        // A third press saves station 3 again, so two favourites exist once station 7 is added.
        menu(R.id.favorito);
        elegir(7);
        menu(R.id.favorito);
        menu(R.id.verFavoritos);
        assertEquals(2, lista().getAdapter().getItemCount());
        // Favourites are listed in the order saved, so station 7 is the second row.
        assertEquals(radios.get(7).getNombre(), texto(fila(1), R.id.estacion));
        ((EditText) main.findViewById(R.id.buscar)).setText("cuautla");
        assertEquals(radios.get(7).getNombre(), texto(fila(0), R.id.estacion));
        assertEquals(1, lista().getAdapter().getItemCount());
        menu(R.id.verFavoritos);
        // Leaving favourites reapplies the same search text to the full list, giving the three
        // stations that matched it in the search test.
        assertEquals(3, lista().getAdapter().getItemCount());
    }

    @Test
    public void temaCambiaAOscuroYVuelveAClaroTrasRecrearse() {
        // From FOLLOW_SYSTEM the first toggle goes to YES.
        menu(R.id.tema);
        shadowOf(getMainLooper()).idle();
        assertEquals(MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The -1 default is not returned here because the toggle stored a value.
        assertEquals(MODE_NIGHT_YES, new BaseDeDatos(RuntimeEnvironment.getApplication()).obtenerTema(-1));
        MainActivity primera = main;
        // After the recreation that follows the mode change, the controller holds the new activity
        // instance.
        main = controlador.get();
        assertNotSame(primera, main);
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // The recreated activity read YES from its intent, so this toggle goes back to NO.
        menu(R.id.tema);
        shadowOf(getMainLooper()).idle();
        assertEquals(MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(MODE_NIGHT_NO, new BaseDeDatos(RuntimeEnvironment.getApplication()).obtenerTema(-1));
    }

    @Test
    public void paginaWebAbreLaPaginaDeLaEmisora() {
        elegir(4);
        menu(R.id.paginaWeb);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(radios.get(4).getPagina()), intent.getData());
    }

    @Test
    public void sinEmisoraElegidaSoloAvisa() {
        // emisora is still null because no row was tapped.
        menu(R.id.favorito);
        assertEquals(main.getString(R.string.sin_emisora), ShadowToast.getTextOfLatestToast());
        assertTrue(main.base_de_datos.getListaFavoritos().isEmpty());
    }
}
