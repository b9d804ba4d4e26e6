package itc.creciendo.dialogs;

import android.app.Activity;
import android.widget.Toast;

import itc.creciendo.applicationfree.R;

/**
 * Agrupa los métodos para mostrar un aviso por diálogo, mensaje de tipo TOAST
 */
public class Messaging {

    //#region Métodos

    /**
     * Muestra un dialogo de la confirmación
     * @param context Contexto de la aplicación
     * @param Title Titulo a mostrar
     * @param Message Mensaje a mostrar
     * @return Respuesta escogida: botón OK / Cancel
     */
    public static boolean Ask(Activity context, String Title, String Message) {
        // Default overloads chain down: Yes/No buttons, then the question icon.
        return Ask(context, Title, Message, enumButtonsDialogsAsk.YesOrNot);
    }

    /**
     * Muestra un dialogo de la confirmación con botones variables
     * @param context Contexto de la aplicación
     * @param Title Titulo a mostrar
     * @param Message Mensaje a mostrar
     * @param Buttons Tipo de botones a mostrar en el dialogo
     * @return Respuesta escogida: botón OK / Cancel
     */
    public static boolean Ask(Activity context, String Title, String Message, enumButtonsDialogsAsk Buttons) {
        return Ask(context, Title, Message, Buttons, R.drawable.question);
    }

    /**
     * Muestra un dialogo de la confirmación con botones y icono variables
     * @param context Contexto de la aplicación
     * @param Title Titulo a mostrar
     * @param Message Mensaje a mostrar
     * @param Buttons Botones a mostrar en el dialogo
     * @param icon Icono a mostrar
     * @return Respuesta escogida: botón OK / Cancel
     */
    public static boolean Ask(Activity context, String Title, String Message, enumButtonsDialogsAsk Buttons, int icon) {
        // Blocks until the user answers, so it must run on the main thread and not inside a UI
        // callback that must return quickly.
        DialogAsk alert = new DialogAsk(context, Title, Message, Buttons, icon);
        return alert.showDialog();
    }

    /**
     * Muestra un dialogo de la confirmación con botones y icono personalizados
     * @param context Contexto de la aplicación
     * @param Title Titulo a mostrar
     * @param Message Mensaje a mostrar
     * @param icon Icono a mostrar
     * @param textButton1 Texto del primer botón
     * @param textButton2 Texto del segundo botón
     * @return Respuesta escogida: botón OK / Cancel
     */
    public static boolean Ask(Activity context, String Title, String Message, int icon, String textButton1, String textButton2) {
        // textButton1 is the OK button, so true means the first text was chosen.
        DialogAsk alert = new DialogAsk(context, Title, Message, icon, textButton1, textButton2);
        return alert.showDialog();
    }

    /**
     * Muestra un dialogo para mostrar información
     * @param context Contexto de la aplicación
     * @param Title Título a mostrar
     * @param Message Mensaje a mostrar
     */
    public static void Show(Activity context, String Title, String Message) {
        // Defaults chain down: OK button, then the info icon.
        Show(context, Title, Message, enumButtonsDialogsShow.OK);
    }

    /**
     * Muestra un dialogo de aviso al usuario
     * @param context Contexto de la aplicación
     * @param Title Título a mostrar
     * @param Message Mensaje a mostrar
     * @param button Botones del dialogo
     */
    public static void Show(Activity context, String Title, String Message, enumButtonsDialogsShow button) {
        Show(context, Title, Message, button, R.drawable.info);
    }

    /**
     * Muestra un dialogo de aviso al usuario con botones y icono variables
     * @param context Contexto de la aplicación
     * @param Title Título a mostrar
     * @param Message Mensaje a mostrar
     * @param button Botones del dialogo
     * @param icon Icono a mostrar
     */
    public static void Show(Activity context, String Title, String Message, enumButtonsDialogsShow button, int icon) {
        DialogShow alert = new DialogShow(context, Title, Message, button, icon);
        // The result is discarded; the call is only used to wait until the dialog is closed.
        alert.showDialog();
    }

    /**
     * Muestra un dialogo de aviso al usuario con botones y icono personalizados
     * @param context Contexto de la aplicación
     * @param Title Título a mostrar
     * @param Message Mensaje a mostrar
     * @param textButton Texto del botón
     * @param icon Icono a mostrar
     */
    public static void Show(Activity context, String Title, String Message, String textButton, int icon) {
        // The icon and textButton arguments are passed to the constructor in the reverse order.
        DialogShow alert = new DialogShow(context, Title, Message, icon, textButton);
        alert.showDialog();
    }

    /**
     * Muestra un dialogo para ingresar datos por parte del usuario.
     * @param context Contexto de la aplicación
     * @return Texto ingresado, o cadena vacía si se cancela
     */
    public static String Input(Activity context) {
        DialogInput dialog = new DialogInput(context);
        // Returns an empty string on cancel; any text returned is trimmed and not empty.
        return dialog.showDialog();
    }

    /**
     * Muestra un Toast de duración corta
     * @param context Contexto de la aplicación
     * @param Message Mensaje a mostrar
     */
    public static void ShowToastShort(Activity context, String Message) {
        // Returns at once, unlike the dialogs above; the Toast does not block.
        Toast.makeText(context, Message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Muestra un Toast de duración larga
     * @param context Contexto de la aplicación
     * @param Message Mensaje a mostrar
     */
    public static void ShowToastLong(Activity context, String Message) {
        Toast.makeText(context, Message, Toast.LENGTH_LONG).show();
    }

    //#endregion

}
