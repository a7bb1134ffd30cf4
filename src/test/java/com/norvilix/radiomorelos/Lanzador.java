/*
 * Builds MainActivity from the very intent the splash started, so the theme extra is the one a
 * real launch passes, then reads each row back from its bound views.
 */
package com.norvilix.radiomorelos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app under Robolectric as a phone's launcher would, and prints the rows that show:
 * mvn test -Dtest=Lanzador
 */
@RunWith(RobolectricTestRunner.class)
public class Lanzador {

    @Test
    public void lanzar() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by the splash duration runs the splash's delayed start of
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DURACION_SPLASH));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView lista = main.findViewById(R.id.listaRadios);
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only rows near the screen, so each position is scrolled to and
            // laid out before its holder is looked up.
            lista.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder fila = lista.findViewHolderForAdapterPosition(i);
            System.out.println(((TextView) fila.itemView.findViewById(R.id.estacion)).getText() + " | "
                    + ((TextView) fila.itemView.findViewById(R.id.ubicacion)).getText() + " | "
                    + ((TextView) fila.itemView.findViewById(R.id.genero)).getText());
        }
    }
}
