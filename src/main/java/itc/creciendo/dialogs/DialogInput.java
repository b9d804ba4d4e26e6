package itc.creciendo.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import itc.creciendo.applicationfree.R;

/**
 * Dialog that blocks until the user enters a non-empty text or cancels; the result is the trimmed
 * text, or an empty string on cancel.
 */
public class DialogInput extends Dialog{

    //#region Atributos de la clase

    /**
     * Handler que interrumpe el bucle del hilo principal al cerrar el diálogo,
     * permitiendo que showDialog espere la respuesta del usuario.
     */
    Handler mHandler;

    Activity contextActivity;

    String dialogResult;
    String title;
    EditText txtNew;
    Button btnCancel;
    Button btnOK;

    //#endregion

    //#region Eventos

    class onClick implements android.view.View.OnClickListener {
        public void onClick(View v) {
            // Cancel returns an empty string, so callers cannot tell cancel from empty input;
            // validation never lets an empty text through OK.
            if (v == btnCancel) {
                endDialog("");
            }

            if (v == btnOK) {
                // If validation fails the dialog stays open and the nested loop keeps waiting.
                if (ValidateData()) {
                    endDialog(txtNew.getText().toString().trim());
                }
            }
        }

    }

    //#endregion

    //#region Métodos

    /**
     * Crea un diálogo predeterminado.
     * @param context Activity que instancia el diálogo
     */
    public DialogInput(Activity context) {
        super(context);
        contextActivity = context;
        this.setOwnerActivity(context);
        onCreate("","");
        // The title comes from resources; this dialog has no title or message parameter.
        setTitle(contextActivity.getResources().getString(R.string.AGREGANDO));
    }

    /**
     * Crea los elementos del diálogo y define los eventos
     * @param textButton1 Texto del primer botón
     * @param textButton2 Texto del segundo botón
     */
    private void onCreate(String textButton1, String textButton2) {
        setContentView(R.layout.dialog_input);

        btnCancel = (Button)findViewById(R.dialog_inputIds.btnCancel);
        btnCancel.setOnClickListener(new onClick());

        btnOK = (Button)findViewById(R.dialog_inputIds.btnOK);
        btnOK.setOnClickListener(new onClick());

        btnCancel.setText(contextActivity.getString(R.string.CANCELAR));
        btnOK.setText("OK");

        txtNew = (EditText) findViewById(R.dialog_inputIds.txtNew);

    }

    /**
     * Obtiene el resultado del diálogo
     * @return Texto ingresado
     */
    public String getDialogResult(){return this.dialogResult;}
    public void setDialogResult(String dialogResult){this.dialogResult = dialogResult;}

    /**
     * Valida que los datos ingresados esten correctos
     * @return True:Si son correctos los datos, False: si hay algún error
     */
    boolean ValidateData() {

        if (txtNew.getText().toString().trim().equals("")) {
            // Opens a blocking warning dialog inside this dialog's own wait, running one more
            // nested loop until it is closed.
            Messaging.Show(contextActivity,
                    "Error",
                    contextActivity.getString(R.string.input_needText),
                    enumButtonsDialogsShow.OK,
                    R.drawable.warning);

            return false;
        }
        return true;
    }


    /**
     * Cierra el diálogo
     * @param result
     */
    public void endDialog(String result) {
        // dismiss runs first, then the result is stored before the handler ends the loop.
        this.dismiss();
        setDialogResult(result);
        // mHandler exists only after showDialog, so calling this earlier throws.
        Message m=mHandler.obtainMessage();
        mHandler.sendMessage(m);
    }

    /**
     * Muestra el diálogo
     * @return Texto ingresado
     */
    public String showDialog(){
        // Throwing from the handler is what ends the nested loop below.
        mHandler = new Handler() {
            @Override public void handleMessage(Message mesg) {
                throw new RuntimeException();
            }
        };

        // Back or a touch outside cancels the dialog, which ends the wait as its cancel answer.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
                endDialog("");
            }
        });

        super.show();
        // Blocks on the main thread with a nested loop until endDialog sends its message; any
        // other RuntimeException in the loop also ends the wait.
        try { Looper.getMainLooper().loop(); }
        catch(RuntimeException e) {}

        return this.dialogResult;
    }

    //#endregion

}
