/*
 * A two-button message dialog built on the dialog_custom layout. Its Builder writes the message
 * and the button texts straight into a dialog that already exists, and create returns that same
 * dialog.
 */
package com.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import org.unionapp.zrsysg.R;

/**
 * A message with two buttons. A button calls its listener with the dialog and leaves closing it
 * to the listener.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // The content is set in the constructor so the Builder can find the message and button
        // views at once.
        setContentView(R.layout.dialog_custom);
    }

    public static class Builder {
        /**
         * Created in the Builder's constructor; every setter changes it in place, so each call to
         * create returns this same instance.
         */
        private final CustomDialog dialog;

        public Builder(Context context) {
            dialog = new CustomDialog(context);
        }

        public Builder setMessage(String message) {
            ((TextView) dialog.findViewById(R.id.message)).setText(message);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            return setButton(R.id.negative, text, listener, DialogInterface.BUTTON_NEGATIVE);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            return setButton(R.id.positive, text, listener, DialogInterface.BUTTON_POSITIVE);
        }

        private Builder setButton(int id, String text, DialogInterface.OnClickListener listener, int which) {
            TextView button = dialog.findViewById(id);
            button.setText(text);
            // The listener gets BUTTON_NEGATIVE or BUTTON_POSITIVE as which, as a DialogInterface
            // listener expects; a null listener is only touched when the button is tapped.
            button.setOnClickListener(v -> listener.onClick(dialog, which));
            return this;
        }

        public CustomDialog create() {
            return dialog;
        }
    }
}
