/*
 * Drives the menu activity under Robolectric. Each test launches the app from its launch intent,
 * then checks the menu rows against a string array, taps rows and inspects the intent each tap
 * starts, or taps the close view. FraseTest reuses the abrirApp and tocarFila helpers.
 */
package com.zentevio.frases_cincuentasombrasgrey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoriaTest {
    /** Starts the app as a launcher does, from the package's launch intent. */
    static Activity abrirApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent lanzar = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent's component, so the test follows the manifest's
        // launcher entry. setup() runs create, start and resume before the instance is returned.
        return Robolectric.buildActivity(Class.forName(lanzar.getComponent().getClassName())
                .asSubclass(Activity.class), lanzar).setup().get();
    }

    /** Taps a row of the menu and returns the intent that it starts. */
    static Intent tocarFila(Activity categoria, int fila) {
        ((ListView) categoria.findViewById(R.id.miLista)).performItemClick(null, fila, fila);
        // Each call takes the next recorded start, so a second call does not return the same
        // intent. Null means the tap started nothing.
        return shadowOf(categoria).getNextStartedActivity();
    }

    @Test
    public void abreElMenuConSusSeisFilas() throws Exception {
        Activity categoria = abrirApp();
        assertTrue(categoria instanceof Categoria);
        ListView lista = (ListView) categoria.findViewById(R.id.miLista);
        String[] filas = categoria.getResources().getStringArray(R.array.categoria);
        // Six rows are five phrase categories plus the store row. The count is fixed here, while
        // the loop follows the array's length.
        assertEquals(6, lista.getCount());
        for (int i = 0; i < filas.length; i++) {
            assertEquals(filas[i], lista.getItemAtPosition(i));
            System.out.println("Menú " + i + ": " + filas[i]);
        }
    }

    @Test
    public void cadaCategoriaAbreSusFrases() throws Exception {
        // Row i maps to the i-th array: row 0 to uno, row 4 to cinco. Row 5 is left out because it
        // opens the store.
        int[] arrays = {R.array.uno, R.array.dos, R.array.tres, R.array.cuatro, R.array.cinco};
        for (int fila = 0; fila < arrays.length; fila++) {
            // A new app is needed for each row because the tap finishes the menu activity.
            Activity categoria = abrirApp();
            Intent abierta = tocarFila(categoria, fila);
            assertTrue(categoria.isFinishing());
            String[] frases = categoria.getResources().getStringArray(arrays[fila]);
            assertArrayEquals(frases, abierta.getStringArrayExtra("item"));
            // Building Frase from the captured intent shows that the extra alone is enough to
            // display phrase 1 of that category.
            Activity frase = Robolectric.buildActivity(Frase.class, abierta).setup().get();
            FraseTest.muestra(frase, frases[0], 1);
        }
    }

    @Test
    public void laUltimaFilaAbreLaTienda() throws Exception {
        // The last of six rows must start a view intent for a web page, not a Frase.
        Intent abierta = tocarFila(abrirApp(), 5);
        assertEquals(Intent.ACTION_VIEW, abierta.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDev", abierta.getDataString());
    }

    @Test
    public void cerrarTerminaLaApp() throws Exception {
        Activity categoria = abrirApp();
        // In the menu layout, tv_frase is the close control.
        categoria.findViewById(R.id.tv_frase).performClick();
        assertTrue(categoria.isFinishing());
    }
}
