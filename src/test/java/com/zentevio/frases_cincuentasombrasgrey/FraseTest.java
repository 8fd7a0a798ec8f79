/*
 * Exercises the phrase screen under Robolectric, always entered through the real menu so that the
 * intent extra is the one the app builds. Before each test, the controller, the activity and the
 * expected array uno are set. Helpers read the shown phrase and its 1-based counter, tap views,
 * and drive the jump dialog. Tests cover wrap-around navigation, clamping in the jump dialog,
 * copying, sharing, returning to the menu, and keeping the position across recreation.
 */
package com.zentevio.frases_cincuentasombrasgrey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FraseTest {
    private ActivityController<Frase> controlador;
    private Frase frase;
    private String[] frases;

    /** Opens the first category from the menu, as a user does. */
    @Before
    public void abrirDesdeElMenu() throws Exception {
        controlador = Robolectric.buildActivity(Frase.class, CategoriaTest.tocarFila(CategoriaTest.abrirApp(), 0)).setup();
        frase = controlador.get();
        frases = frase.getResources().getStringArray(R.array.uno);
    }

    /**
     * Static so CategoriaTest can check a Frase it built itself. The counter is 1-based, so index
     * 0 shows "1".
     */
    static void muestra(Activity frase, String texto, int numero) {
        assertEquals(texto, ((TextView) frase.findViewById(R.id.tv_frase)).getText().toString());
        assertEquals(Integer.toString(numero), ((TextView) frase.findViewById(R.id.editpos)).getText().toString());
    }

    private void muestra(int numero) {
        // Turns the counter into the array index: muestra(2) expects frases[1].
        muestra(frase, frases[numero - 1], numero);
    }

    private void tocar(int id) {
        frase.findViewById(id).performClick();
    }

    /** Taps the counter, types the number, then taps Aceptar or presses Enter; the dialog must close. */
    private void saltar(String numero, boolean conAceptar) {
        tocar(R.id.editpos);
        // This is the dialog that the counter tap just opened.
        Dialog dialogo = ShadowDialog.getLatestDialog();
        TextView campo = (TextView) dialogo.findViewById(R.id.eTPos);
        campo.setText(numero);
        if (conAceptar) {
            dialogo.findViewById(R.id.bAceptar).performClick();
        } else {
            // The Enter key goes to the field itself, so the keyboard path is tested apart from
            // the button.
            campo.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }
        // Both ways of submitting must close the dialog.
        assertFalse(dialogo.isShowing());
    }

    @Test
    public void siguienteYAnteriorDanLaVuelta() {
        tocar(R.id.tvSig);
        muestra(2);
        // From 2, two backs pass through 1 and wrap to the last phrase. Next from the last phrase
        // wraps back to 1.
        tocar(R.id.tvPrev);
        tocar(R.id.tvPrev);
        muestra(frases.length);
        tocar(R.id.tvSig);
        muestra(1);
    }

    @Test
    public void saltaAlNumeroPedido() {
        tocar(R.id.editpos);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        String enunciado = ((TextView) dialogo.findViewById(R.id.tVPosEnun)).getText().toString();
        // The prompt must end with the valid range, for example " (1 ~ 40)" for a 40-phrase array.
        assertTrue(enunciado.endsWith(" (1 ~ " + frases.length + ")"));
        dialogo.findViewById(R.id.bCancelar).performClick();
        assertFalse(dialogo.isShowing());
        muestra(1);
        // Zero lands on the last phrase.
        saltar("0", false);
        muestra(frases.length);
        saltar("2", true);
        muestra(2);
        // Empty input keeps the current phrase.
        saltar("", true);
        muestra(2);
        saltar(Integer.toString(frases.length + 1), false);
        muestra(frases.length);
        // Going back to 2 first makes the jump to the last phrase visible. 99999999999 is beyond
        // int range, and both submit paths must still land on the last phrase.
        saltar("2", true);
        saltar("99999999999", false);
        muestra(frases.length);
        saltar("2", true);
        saltar("99999999999", true);
        muestra(frases.length);
    }

    @Test
    public void tocarLaFraseLaCopia() {
        tocar(R.id.tvSig);
        tocar(R.id.tv_frase);
        ClipboardManager portapapeles = (ClipboardManager) frase.getSystemService(Context.CLIPBOARD_SERVICE);
        // After one next, the shown phrase is frases[1]. It must be the text of the clip.
        assertEquals(frases[1], portapapeles.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("La frase se ha copiado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cadaIconoComparteLaFrase() {
        tocar(R.id.tvSig);
        // Each icon must wrap a plain-text send intent carrying the current phrase in a chooser.
        for (int icono : new int[] {R.id.imageT, R.id.imas, R.id.imass}) {
            tocar(icono);
            Intent selector = shadowOf(frase).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
            Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, envio.getAction());
            assertEquals("text/plain", envio.getType());
            assertEquals(frases[1], envio.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void cerrarYAtrasVuelvenAlMenu() throws Exception {
        tocar(R.id.tv_cerrar);
        vuelveAlMenu();
        // A new Frase is opened so that back is tested on an activity that is not yet finishing.
        // The down and up events together make one full press.
        abrirDesdeElMenu();
        frase.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frase.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        vuelveAlMenu();
    }

    private void vuelveAlMenu() {
        assertTrue(frase.isFinishing());
        // Leaving Frase must finish it and explicitly start Categoria.
        assertEquals(Categoria.class.getName(), shadowOf(frase).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alGirarSigueEnLaMismaFrase() {
        tocar(R.id.tvSig);
        tocar(R.id.tvSig);
        // recreate() destroys and rebuilds the activity, so the reference is refreshed. Phrase 3
        // must survive the rebuild.
        frase = controlador.recreate().get();
        muestra(3);
    }
}
