/*
 * Builds an alert with yes and no buttons: yes mixes the piles and the stock through
 * Game.mixCards, and no, having no listener, only closes the dialog.
 */
package ir.privera.solitaire_main.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import ir.privera.solitaire_main.AppRegistry;
import ir.privera.solitaire_main.R;
import ir.privera.solitaire_main.classes.BaseDialog;

/**
 * Asks whether the cards in play are to be mixed.
 */
public class MixDialog extends BaseDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(R.string.dialog_mix_cards)
                .setPositiveButton(R.string.game_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // mixCards records itself for undo and redraws the board, so nothing more
                        // is needed here.
                        AppRegistry.currentGame.mixCards();
                    }
                })
                .setNegativeButton(R.string.game_no, null);

        return applyStyle(builder.create());
    }
}
