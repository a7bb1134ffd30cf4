/*
 * Tests the splash screen: within one second it stores the theme, passes it to MainActivity in the
 * intent and finishes, and a saved dark theme carries through to a dark MainActivity.
 */
package com.norvilix.radiomorelos;

import static android.os.Looper.getMainLooper;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import com.norvilix.radiomorelos.BD.BaseDeDatos;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    ActivityController<SplashActivity> splash;
    ActivityController<MainActivity> main;

    // Robolectric does not destroy finished activities, and AppCompat keeps every live one for
    // its night mode.
    @After
    public void cerrar() {
        splash.pause().stop().destroy();
        if (main != null) {
            main.pause().stop().destroy();
        }
        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void primerInicioGuardaElTemaDelSistemaYAbreMainTrasUnSegundo() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowApplication aplicacion = shadowOf(RuntimeEnvironment.getApplication());
        // Nothing starts before the delay runs out.
        assertNull(aplicacion.getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = aplicacion.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // On a first start no theme is stored, so FOLLOW_SYSTEM goes both into the intent and into
        // the database.
        assertEquals(MODE_NIGHT_FOLLOW_SYSTEM, intent.getIntExtra("tema", -1));
        assertEquals(MODE_NIGHT_FOLLOW_SYSTEM, new BaseDeDatos(splash.get()).obtenerTema(-1));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void temaOscuroGuardadoAbreMainOscuraUnaSolaVez() {
        // With an empty table obtenerTema stores its default, so this saves dark as the theme the
        // splash will read.
        new BaseDeDatos(RuntimeEnvironment.getApplication()).obtenerTema(MODE_NIGHT_YES);
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        ShadowApplication aplicacion = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent = aplicacion.getNextStartedActivity();
        // A second null shows the splash started MainActivity only once.
        assertNull(aplicacion.getNextStartedActivity());
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The night bits of the configuration confirm MainActivity came up dark.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                main.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
