/*
 * Checks ItemRadio's page fallback and which stations AdapterItemRadio shows.
 */
package com.norvilix.radiomorelos.Radios;

import static org.junit.Assert.assertEquals;

import com.norvilix.radiomorelos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RadiosTest {

    /**
     * The first station has an empty page and is visible; the second has a page but is hidden.
     */
    final ItemRadio visible = new ItemRadio(true, 1, "Visible", "Cuautla", "Rock", "https://uno", "", R.drawable.img_emisora_morelos1);
    final ItemRadio oculta = new ItemRadio(false, 2, "Oculta", "Cuautla", "Rock", "https://dos", "https://pagina", R.drawable.img_emisora_morelos2);

    @Test
    public void sinPaginaLaPaginaEsLaDireccionDelStream() {
        assertEquals("https://uno", visible.getPagina());
    }

    @Test
    public void adaptadorDejaFueraLasOcultasYSetFilterMuestraLoQueRecibe() {
        // No clicks happen here, so the listener may be null.
        AdapterItemRadio adapter = new AdapterItemRadio(List.of(visible, oculta), R.layout.item_radio, null);
        assertEquals(List.of(visible), adapter.getRadios());
        // setFilter skips the constructor's visibility check and keeps the given order.
        adapter.setFilter(new ArrayList<>(List.of(oculta, visible)));
        assertEquals(List.of(oculta, visible), adapter.getRadios());
    }
}
