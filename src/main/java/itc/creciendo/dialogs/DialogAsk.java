package itc.creciendo.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import itc.creciendo.applicationfree.R;

/**
 * Permite mostrar un diálogo de tipo confirmación. Genera un handler para esperar la respuesta del usuario.
 * Retorna si la respuesta es aceptada o no
 *
 */
public class DialogAsk extends Dialog{

    //#region Atributos de la clase

    /**
     * Handler que interrumpe el bucle del hilo principal al cerrar el diálogo,
     * permitiendo que showDialog espere la respuesta del usuario.
     */
    Handler mHandler;

    /**
     * Botones a mostrar en el diálogo
     */
    enumButtonsDialogsAsk buttonsDialogsAsk;

    /**
     * Kept apart from the Dialog context so button texts come from the activity's string
     * resources.
     */
    Activity contextActivity;

    boolean dialogResult;
    String title;
    String message;
    int icon;
    Button btnCancel;
    Button btnOK;

    //#endregion

    //#region Eventos

    class onClick implements android.view.View.OnClickListener {
        /**
         * Both checks run on every click; only one can match because each listener is called for
         * its own button.
         */
        public void onClick(View v) {
            if (v == btnCancel) {
                endDialog( false);
            }

            if (v == btnOK) {
                endDialog( true);
            }
        }

    }

    //#endregion

    //#region Métodos

    /**
     * Crea un diálogo predeterminado.
     * @param context Activity que instancia el diálogo
     * @param Title Título del diálogo
     * @param Message String a mostrar en el diálogo
     * @param Buttons Botones del diálogo.
     * @param icon Icono a mostrar
     */
    public DialogAsk(Activity context, String Title, String Message, enumButtonsDialogsAsk Buttons, int icon) {
        super(context);
        this.title = Title;
        this.message = Message;
        buttonsDialogsAsk = Buttons;
        this.icon = icon;
        contextActivity = context;
        this.setOwnerActivity(context);
        // Builds the view in the constructor, so the texts are set before showDialog; empty button
        // texts are used only by the Nothing case.
        onCreate("","");
        setTitle(this.title);
    }

    /**
     * Crea un diálogo personalizado.
     * @param context Activity que instancia el diálogo
     * @param Title Título del diálogo
     * @param Message String a mostrar en el diálogo
     * @param icon Icono a mostrar
     * @param textButton1 Texto del primer botón
     * @param textButton2 Texto del segundo botón
     */
    public DialogAsk(Activity context, String Title, String Message, int icon, String textButton1, String textButton2) {
        super(context);
        this.title = Title;
        this.message = Message;
        // Nothing means the button texts are those passed in, not preset ones.
        this.buttonsDialogsAsk = enumButtonsDialogsAsk.Nothing ; // botones con texto personalizado
        this.icon = icon;
        contextActivity = context;
        this.setOwnerActivity(context);
        onCreate(textButton1, textButton2);
        setTitle(this.title);
    }

    /**
     * Crea los elementos del diálogo y define los eventos
     * @param textButton1 Texto del primer botón
     * @param textButton2 Texto del segundo botón
     */
    private void onCreate(String textButton1, String textButton2) {
        setContentView(R.layout.dialog_ask);

        btnCancel = (Button)findViewById(R.dialog_askIds.btnCancel);
        btnCancel.setOnClickListener(new onClick());

        btnOK = (Button)findViewById(R.dialog_askIds.btnOK);
        btnOK.setOnClickListener(new onClick());

        // A null Buttons throws NullPointerException in this switch.
        switch (buttonsDialogsAsk) {
            case YesOrNot:
                btnCancel.setText(contextActivity.getString(R.string.NO));
                btnOK.setText(contextActivity.getString(R.string.SI));
                break;
            case OkOrCancel:
                btnCancel.setText(contextActivity.getString(R.string.CANCELAR));
                btnOK.setText("OK");
                break;
            case Nothing:
                //Si en caso de establecer personalizable los botones, se establece el texto al botón a mostrar.
                btnCancel.setText(textButton2);
                btnOK.setText(textButton1);
                break;
        }

        TextView txtMesageTextView = (TextView) findViewById(R.dialog_askIds.textMessage);
        txtMesageTextView.setText(message);

        ImageView imageView = (ImageView)findViewById(R.dialog_askIds.imageView1);
        imageView.setImageResource(icon);

    }

    /**
     * Obtiene el resultado del diálogo
     * @return Respuesta escogida: botón OK / Cancel
     */
    public boolean getDialogResult(){return this.dialogResult;}
    public void setDialogResult(boolean dialogResult){this.dialogResult = dialogResult;}

    /**
     * Cierra el diálogo
     * @param result
     */
    public void endDialog(boolean result) {
        // The result is set before the message is sent, so showDialog reads the final value once
        // the loop stops.
        this.dismiss();
        this.setDialogResult(result);
        // Must only be called after showDialog, since mHandler is created there; an earlier call
        // throws NullPointerException.
        Message m=mHandler.obtainMessage();
        mHandler.sendMessage(m);
    }

    /**
     * Muestra el diálogo
     * @return Respuesta escogida: botón OK / Cancel
     */
    public boolean showDialog(){
        // The handler's only job is to throw, which ends the nested loop below and lets showDialog
        // return.
        mHandler = new Handler() {
            @Override public void handleMessage(Message mesg) {
                throw new RuntimeException();
            }
        };

        // Back or a touch outside cancels the dialog, which ends the wait as its cancel answer.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
                endDialog(false);
            }
        });

        super.show();

        // Runs a nested main loop so this call blocks until a button is pressed or the dialog is
        // cancelled, while the UI stays live; it must be called on the main thread. Any other
        // RuntimeException raised in that loop also ends the wait and is swallowed.
        try { Looper.getMainLooper().loop(); }
        catch(RuntimeException e) {}

        return this.dialogResult;
    }

    //#endregion

}
