/*
 * Persists three small pieces of app state in SQLite: a theme value, per-level move counts, and
 * the set of favorite station ids. Each table is reached through its own database file named after
 * the table, but ConexionSQL creates all three tables in every file, so each file carries two
 * unused tables. The constructor opens all three writable handles, every method uses them, and
 * cerrarBD closes them, so no other method should be called after it. getListaFavoritos turns
 * stored ids back into station entries through the catalog in FacadeEmisoras.
 */
package com.norvilix.radiomorelos.BD;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvilix.radiomorelos.Radios.FacadeEmisoras;
import com.norvilix.radiomorelos.Radios.ItemRadio;

import java.util.ArrayList;

public class BaseDeDatos {

    Context context;

    static final String NOMBRE_TABLA_RECORDS = "tablerecords";
    static final String NOMBRE_TABLA_FAVORITOS = "tablefavoritos";
    static final String NOMBRE_TABLA_TEMA = "tabletema";
    static final String CAMPO_NIVEL = "nivel";
    static final String CAMPO_ID = "id";
    static final String CAMPO_TEMA = "tema";
    static final String CAMPO_MOVIMIENTOS = "movimientos";
    static final String CREAR_TABLA_RECORDS = "CREATE TABLE tablerecords (nivel INTEGER, movimientos INTEGER)";
    static final String CREAR_TABLA_FAVORITOS = "CREATE TABLE tablefavoritos (id INTEGER)";
    static final String CREAR_TABLA_TEMA = "CREATE TABLE tabletema (id INTEGER, tema INTEGER)";
    static final String BORRAR_TABLA_RECORDS = "DROP TABLE IF EXISTS " + NOMBRE_TABLA_RECORDS;
    static final String BORRAR_TABLA_FAVORITOS = "DROP TABLE IF EXISTS " + NOMBRE_TABLA_FAVORITOS;
    static final String BORRAR_TABLA_TEMA = "DROP TABLE IF EXISTS " + NOMBRE_TABLA_TEMA;
    /**
     * One helper and one open handle per table; the handles stay open from construction until
     * cerrarBD.
     */
    ConexionSQL conexion_records;
    ConexionSQL conexion_favoritos;
    ConexionSQL conexion_tema;
    SQLiteDatabase db_records;
    SQLiteDatabase db_favoritos;
    SQLiteDatabase db_tema;


    /**
     * getWritableDatabase creates each file on first use, which runs ConexionSQL.onCreate at
     * version 1.
     */
    public BaseDeDatos(Context context) {
        this.context = context;
        conexion_records = new ConexionSQL(this.context, NOMBRE_TABLA_RECORDS, null, 1);
        conexion_favoritos = new ConexionSQL(this.context, NOMBRE_TABLA_FAVORITOS, null, 1);
        conexion_tema = new ConexionSQL(this.context, NOMBRE_TABLA_TEMA, null, 1);
        db_records = conexion_records.getWritableDatabase();
        db_favoritos = conexion_favoritos.getWritableDatabase();
        db_tema = conexion_tema.getWritableDatabase();
    }

    /**
     * Reads the single row with id 0; column index 1 is tema because the table is declared as (id,
     * tema). When no row exists, the default is both returned and inserted, so later UPDATEs from
     * actualizarTema have a row to change.
     */
    public int obtenerTema(int defTema){
        int tema = defTema;
        Cursor cursor = db_tema.rawQuery("SELECT * FROM " + NOMBRE_TABLA_TEMA + " WHERE id = 0 ", null);
        if (cursor.moveToFirst()){
            tema = cursor.getInt(1);
        } else{
            ContentValues content = new ContentValues();
            content.put(CAMPO_ID, 0);
            content.put(CAMPO_TEMA,tema);
            db_tema.insert(NOMBRE_TABLA_TEMA, CAMPO_ID, content);
        }
        cursor.close();

        return tema;
    }

    /**
     * Only changes an existing id 0 row; if obtenerTema never ran, the UPDATE matches nothing.
     * Errors are printed and not rethrown.
     */
    public void actualizarTema(int tema){
        try {
            db_tema.execSQL("UPDATE " + NOMBRE_TABLA_TEMA + " SET tema= " + tema +" WHERE id=0");
        }catch (Exception exp){
            exp.printStackTrace();
        }
    }

    /**
     * Upsert keyed by nivel: an existing row has its count overwritten with no comparison,
     * otherwise a new row is inserted, so each level keeps one row. Any "best score" check belongs
     * to the caller.
     */
    public void guardarRecord(int movimientos, int nivel){
        ContentValues content = new ContentValues();
        content.put(CAMPO_NIVEL, nivel);
        content.put(CAMPO_MOVIMIENTOS, movimientos);
        Cursor cursor = db_records.rawQuery("SELECT * FROM " + NOMBRE_TABLA_RECORDS + " WHERE nivel=" + nivel, null);
        if (cursor.moveToFirst()){
            db_records.execSQL("UPDATE " + NOMBRE_TABLA_RECORDS + " SET movimientos= " + movimientos +" WHERE nivel=" + nivel );
        }
        else{
            db_records.insert(NOMBRE_TABLA_RECORDS, CAMPO_NIVEL, content);
        }
        cursor.close();
    }

    /**
     * Returns true only when the id was absent and got inserted; a duplicate returns false and
     * leaves the table unchanged, so this method never stores an id twice.
     */
    public boolean guardarFavorito(int idFavorito){
        ContentValues content = new ContentValues();
        boolean status = false;
        content.put(CAMPO_ID, idFavorito);
        Cursor cursor = db_favoritos.rawQuery("SELECT * FROM " + NOMBRE_TABLA_FAVORITOS + " WHERE id=" + idFavorito, null);
        if (!cursor.moveToFirst()){
            db_favoritos.insert(NOMBRE_TABLA_FAVORITOS, CAMPO_ID, content);
            status = true;
        }
        cursor.close();
        return status;
    }

    /**
     * Returns true only if the id was present before the DELETE, false when there was nothing to
     * remove.
     */
    public boolean eliminarFavorito(int idFavorito){
        boolean status = false;
        Cursor cursor = db_favoritos.rawQuery("SELECT * FROM " + NOMBRE_TABLA_FAVORITOS + " WHERE id=" + idFavorito, null);
        if (cursor.moveToFirst()){
            db_favoritos.execSQL("DELETE FROM " + NOMBRE_TABLA_FAVORITOS + " WHERE " + CAMPO_ID + "= " + idFavorito);
            status = true;
        }
        cursor.close();
        return status;
    }

    /**
     * Returns 0 when the level has no row or the query throws; column index 1 is movimientos given
     * the (nivel, movimientos) column order.
     */
    public int obtenerRecord(int nivel){
        int record = 0;
        try {
            Cursor cursor = db_records.rawQuery("SELECT * FROM " + NOMBRE_TABLA_RECORDS + " WHERE nivel=" + nivel, null);
            if (cursor.moveToFirst()) {
                record = cursor.getInt(1);
            }
            cursor.close();
        }catch (Exception ex){}
        return record;
    }

    public void cerrarBD(){
        db_records.close();
        db_favoritos.close();
        db_tema.close();
    }

    /**
     * Builds a fresh catalog per call and keeps rows in cursor order; ids with no catalog entry,
     * or whose entry has verWeb false, are skipped silently.
     */
    public ArrayList<ItemRadio> getListaFavoritos(){
        FacadeEmisoras facadeEmisoras = new FacadeEmisoras();
        ArrayList<ItemRadio> listaFavoritos = new ArrayList<>();

        Cursor cursor = db_favoritos.rawQuery("SELECT * FROM " + NOMBRE_TABLA_FAVORITOS, null);
        if (cursor.moveToFirst()){
            do{
                int id = cursor.getInt(0);
                ItemRadio itemRadio = facadeEmisoras.getItemRadio(id);
                if (itemRadio != null) {
                    if (itemRadio.isVerWeb()) {
                        listaFavoritos.add(itemRadio);
                    }
                }
            }while (cursor.moveToNext());
        }
        cursor.close();
        return listaFavoritos;
    }

}
