/*
 * Builds the help menu as an alert dialog whose items run game actions through the shared
 * AppRegistry objects: a hint, an undo, a shuffle and the help screen for the current game. The
 * first three choices are skipped while gameLogic reports busy. Shuffling also needs no blocking
 * card, and the first time it may show a MixDialog instead. The help choice reads a "gameNumber"
 * argument, so the caller must set arguments before showing this fragment, and it passes tutorial
 * data to HelpDialog in a Bundle.
 */
package ir.privera.solitaire_main.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import ir.privera.solitaire_main.AppRegistry;
import ir.privera.solitaire_main.R;
import ir.privera.solitaire_main.SolitaireTutorialData;
import ir.privera.solitaire_main.classes.BaseDialog;
import ir.privera.solitaire_main.extras.HelpDialog;

/**
 * Contains the help menu dialog.
 */
public class HelpMenuDialog extends BaseDialog {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.settings_support)
                .setItems(R.array.help_menu, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position of the tapped item in R.array.help_menu, so these
                        // case numbers depend on the item order in that array.
                        switch (which) {
                            case 0:
                                // A tap that arrives while gameLogic.isBusy() returns true is
                                // dropped, not queued.
                                if (!AppRegistry.gameLogic.isBusy()) {
                                    AppRegistry.hint.showHint();
                                }
                                break;
                            case 1:
                                if (!AppRegistry.gameLogic.isBusy()) {
                                    AppRegistry.recordList.undo();
                                }
                                break;
                            case 2:
                                if (!AppRegistry.gameLogic.isBusy()) {
                                    // Shuffling is allowed only when the current game reports no
                                    // blocking card; otherwise a toast says it is not available.
                                    if (AppRegistry.currentGame.getBlockingCard() == null) {
                                        // The preference is set to false before MixDialog is
                                        // shown, so the dialog appears once and later taps shuffle
                                        // at once.
                                        if (!AppRegistry.prefs.getShowMixDialog()) {
                                            AppRegistry.currentGame.mixCards();
                                        } else {
                                            AppRegistry.prefs.setShowMixDialog(false);
                                            MixDialog mixDialog = new MixDialog();
                                            mixDialog.show(getFragmentManager(), "MIX_DIALOG");
                                        }
                                    } else {
                                        AppRegistry.showToast(getString(R.string.dialog_mix_cards_not_available), getActivity());
                                    }
                                }
                                break;
                            case 3:
                                //read game number
                                Bundle b = new Bundle();
                                // Falls back to game 0 when the argument is missing.
                                int chosenGame = getArguments().getInt("gameNumber", 0);

                                //get info from resource class
                                b.putInt("helpd_type", chosenGame);
                                // These keys must match the ones HelpDialog.readArguments reads;
                                // if either side is renamed, HelpDialog silently uses its
                                // defaults.
                                b.putInt("helpd_image", SolitaireTutorialData.getGameIcon(chosenGame));
                                b.putString("helpd_title", SolitaireTutorialData.getGameTitle(chosenGame));
                                b.putString("helpd_text", SolitaireTutorialData.getGameDescription(chosenGame));

                                //create dialog
                                HelpDialog helpDialog = new HelpDialog();
                                helpDialog.setArguments(b);
                                // STYLE_NO_FRAME leaves all framing to HelpDialog's own layout,
                                // with dials_style as its theme.
                                helpDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dials_style);
                                helpDialog.show(getFragmentManager(), "Help Dialog");
                                break;
                        }
                    }
                })
                .setNegativeButton(R.string.game_cancel, new DialogInterface.OnClickListener() {
                    // Empty handler: the button only closes the dialog.
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        // applyStyle comes from BaseDialog and is applied to the built dialog before it is
        // returned.
        return applyStyle(builder.create());
    }

}
