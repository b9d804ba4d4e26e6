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
 * Information dialog with one button that blocks the caller until it is closed.
 */
public class DialogShow extends Dialog {

    //#region Atributos de la clase

    /**
     * Handler que interrumpe el bucle del hilo principal al cerrar el diálogo,
     * permitiendo que showDialog espere la respuesta del usuario.
     */
    Handler mHandler;

    Activity contextActivity;
    int dialogResult;
    String title;
    String message;
    enumButtonsDialogsShow buttonsDialogsShow;
    int icon;
    Button btnClose;

    //#endregion

    //#region Métodos

    /**
     * Crea un diálogo predeterminado.
     * @param context Activity que instancia el diálogo
     * @param Title Título del diálogo
     * @param Message String a mostrar en el diálogo
     * @param Button Botones del diálogo.
     * @param icon Icono a mostrar
     */
    public DialogShow(Activity context, String Title, String Message, enumButtonsDialogsShow Button, int icon) {
        super(context);
        this.title = Title;
        this.message = Message;
        this.buttonsDialogsShow = Button;
        this.icon = icon;
        contextActivity = context;
        this.setOwnerActivity(context);
        // Empty text is used only when the type is Nothing, which this constructor never sets
        // unless the caller passes it.
        onCreate("");
        setTitle(this.title);
    }

    /**
     * Crea un diálogo personalizado.
     * @param context Activity que instancia el diálogo
     * @param Title Título del diálogo
     * @param Message String a mostrar en el diálogo
     * @param icon Icono a mostrar
     * @param textButton Texto el botón
     */
    public DialogShow(Activity context, String Title, String Message, int icon, String textButton) {
        super(context);
        this.title = Title;
        this.message = Message;
        // Nothing makes the button show textButton instead of a preset label.
        this.buttonsDialogsShow = enumButtonsDialogsShow.Nothing ; // botón con texto personalizado
        this.icon = icon;
        contextActivity = context;
        this.setOwnerActivity(context);
        onCreate(textButton);
        setTitle(this.title);
    }

    /**
     * Crea los elementos del diálogo y define los eventos
     * @param textButton Texto del botón
     */
    private void onCreate(String textButton) {
        setContentView(R.layout.dialog_show);

        TextView txtMesageTextView = (TextView) findViewById(R.dialog_showIds.textMessage);
        txtMesageTextView.setText(message);

        ImageView imageView = (ImageView)findViewById(R.dialog_showIds.imageView1);
        imageView.setImageResource(icon);

        btnClose = (Button)findViewById(R.dialog_showIds.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only way this dialog sets a result, so it is always 1 when closed with the
                // button.
                endDialog(1);
            }
        });

        // A null button type throws NullPointerException here.
        switch (buttonsDialogsShow) {
            case Cancel:
                btnClose.setText(contextActivity.getString(R.string.CANCELAR));
                break;
            case OK:
                btnClose.setText("OK");
                break;
            case Close:
                btnClose.setText(contextActivity.getString(R.string.CLOSE));
                break;
            case Nothing:
                //Si en caso de establecer personalizable los botones, se establece el texto al botón a mostrar.
                btnClose.setText(textButton);
                break;
        }


    }

    /**
     * Obtiene el resultado del diálogo
     * @return 1 al cerrar el diálogo con su botón
     */
    public int getDialogResult(){return this.dialogResult;}
    public void setDialogResult(int dialogResult){this.dialogResult = dialogResult;}

    /**
     * Cierra el diálogo
     * @param result
     */
    public void endDialog(int result) {
        // The result is stored before the message ends the wait, so showDialog returns the final
        // value.
        this.dismiss();
        setDialogResult(result);
        // mHandler is created in showDialog; calling this first throws NullPointerException.
        Message m=mHandler.obtainMessage();
        mHandler.sendMessage(m);
    }

    /**
     * Muestra el diálogo
     * @return 1 al cerrar el diálogo con su botón
     */
    public int showDialog(){
        // The handler throws on purpose to leave the nested loop below.
        mHandler = new Handler() {
            @Override public void handleMessage(Message mesg) {
                throw new RuntimeException();
            }
        };

        // Back or a touch outside cancels the dialog, which ends the wait as its cancel answer.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
                endDialog(0);
            }
        });

        super.show();
        // Blocks on the main thread while the nested loop still handles UI events; if the dialog
        // is cancelled, dialogResult is 0.
        try { Looper.getMainLooper().loop(); }
        catch(RuntimeException e) {}

        return this.dialogResult;
    }

    //#endregion
}
