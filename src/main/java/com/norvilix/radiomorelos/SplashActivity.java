/*
 * Splash screen that starts the ads SDK, applies the saved night-mode setting, then opens
 * MainActivity after a fixed delay. The theme is read and applied before the delay, so
 * MainActivity is created with the right mode and also receives it as the "tema" extra.
 */
package com.norvilix.radiomorelos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.norvilix.radiomorelos.BD.BaseDeDatos;

import java.util.Objects;

public class SplashActivity extends AppCompatActivity {

    int tema;

    static final int DURACION_SPLASH =1000; //duración del splash en milisegundos

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialization runs asynchronously; the empty callback means nothing waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Objects.requireNonNull(getSupportActionBar()).hide();
        setContentView(R.layout.activity_splash);

        BaseDeDatos base_de_datos = new BaseDeDatos(SplashActivity.this);
        // First run stores MODE_NIGHT_FOLLOW_SYSTEM as the default, and later runs return whatever
        // actualizarTema saved; the database is closed right after, since only this value is
        // needed.
        tema = base_de_datos.obtenerTema(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppCompatDelegate.setDefaultNightMode(tema);
        base_de_datos.cerrarBD();

        // After DURACION_SPLASH ms the main screen starts and finish removes the splash, so Back
        // does not return to it.
        new Handler().postDelayed(() -> {
            Intent i = new Intent(SplashActivity.this,MainActivity.class);
            i.putExtra("tema", tema);
            startActivity(i);
            finish();
        }, DURACION_SPLASH);
    }
}
