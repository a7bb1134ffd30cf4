/*
 * Checks the database layer under Robolectric: the schema upgrade from version 1 to 2, saving
 * records per level, the favourites set and the stored theme. Each test gets a fresh BaseDeDatos
 * through its field, closed after the test.
 */
package com.norvilix.radiomorelos.BD;

import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.norvilix.radiomorelos.Radios.ItemRadio;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseDeDatosTest {

    final Context context = RuntimeEnvironment.getApplication();
    final BaseDeDatos base = new BaseDeDatos(context);

    @After
    public void cerrar() {
        base.cerrarBD();
    }

    /**
     * One row per table, so each count after these inserts is exactly 1.
     */
    void llenar(SQLiteDatabase db) {
        db.execSQL("INSERT INTO tablerecords VALUES (1, 10)");
        db.execSQL("INSERT INTO tablefavoritos VALUES (3)");
        db.execSQL("INSERT INTO tabletema VALUES (0, 2)");
    }

    @Test
    public void subirDeVersionDejaLasTresTablasVaciasYUsables() {
        // A separate database name keeps this upgrade apart from the app's own database.
        SQLiteDatabase version1 = new ConexionSQL(context, "prueba", null, 1).getWritableDatabase();
        llenar(version1);
        version1.close();

        // Opening the same file at version 2 runs the upgrade; the zero counts show the old rows
        // are gone, and the inserts after show the tables still accept rows.
        SQLiteDatabase version2 = new ConexionSQL(context, "prueba", null, 2).getWritableDatabase();
        String[] tablas = {"tablerecords", "tablefavoritos", "tabletema"};
        for (String tabla : tablas) {
            assertEquals(0, DatabaseUtils.queryNumEntries(version2, tabla));
        }
        llenar(version2);
        for (String tabla : tablas) {
            assertEquals(1, DatabaseUtils.queryNumEntries(version2, tabla));
        }
        version2.close();
    }

    @Test
    public void recordsGuardanUnaFilaPorNivelYLaSobrescriben() {
        assertEquals(0, base.obtenerRecord(4));
        base.guardarRecord(30, 4);
        base.guardarRecord(45, 4);
        base.guardarRecord(50, 5);
        assertEquals(45, base.obtenerRecord(4));
        assertEquals(50, base.obtenerRecord(5));
        // Two saves for level 4 leave a single row holding the later value, 45.
        assertEquals(1, DatabaseUtils.queryNumEntries(base.db_records, "tablerecords", "nivel = 4"));
    }

    @Test
    public void favoritosSinRepetirYEnElOrdenDeLaTabla() {
        assertTrue(base.guardarFavorito(5));
        assertFalse(base.guardarFavorito(5));
        assertFalse(base.eliminarFavorito(9));
        // Id 99 is saved but left out of the list below, which holds only 5 and 2 in the order
        // they were saved.
        base.guardarFavorito(99);
        base.guardarFavorito(2);

        List<ItemRadio> favoritos = base.getListaFavoritos();
        assertEquals(2, favoritos.size());
        assertEquals(5, favoritos.get(0).getId());
        assertEquals(2, favoritos.get(1).getId());
    }

    @Test
    public void actualizarTemaSoloCambiaUnTemaYaGuardado() {
        // With no theme stored, this first update changes nothing, and obtenerTema returns its own
        // default, NO; once that is stored, the second update replaces it.
        base.actualizarTema(MODE_NIGHT_YES);
        assertEquals(MODE_NIGHT_NO, base.obtenerTema(MODE_NIGHT_NO));
        base.actualizarTema(MODE_NIGHT_YES);
        assertEquals(MODE_NIGHT_YES, base.obtenerTema(MODE_NIGHT_NO));
    }
}
