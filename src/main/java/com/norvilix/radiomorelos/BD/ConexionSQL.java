/*
 * SQLiteOpenHelper that defines the schema for every database file BaseDeDatos opens, creating the
 * records, favorites and theme tables together in each one.
 */
package com.norvilix.radiomorelos.BD;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class ConexionSQL extends SQLiteOpenHelper {

    public ConexionSQL(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(BaseDeDatos.CREAR_TABLA_RECORDS);
        db.execSQL(BaseDeDatos.CREAR_TABLA_FAVORITOS);
        db.execSQL(BaseDeDatos.CREAR_TABLA_TEMA);
    }

    /**
     * Runs only when the requested version exceeds the stored one; it drops every table and
     * rebuilds empty ones, losing saved data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(BaseDeDatos.BORRAR_TABLA_RECORDS);
        db.execSQL(BaseDeDatos.BORRAR_TABLA_FAVORITOS);
        db.execSQL(BaseDeDatos.BORRAR_TABLA_TEMA);
        onCreate(db);
    }
}
