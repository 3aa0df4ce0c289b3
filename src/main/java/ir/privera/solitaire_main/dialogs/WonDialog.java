/*
 * Shows the end-of-game dialog with a custom header and a menu to start a new game, redeal, or
 * leave the activity. When the current game has scoring enabled, the header shows score, bonus and
 * total. On first creation these come from AppRegistry.scores; after the dialog is recreated they
 * come from the saved Bundle. onSaveInstanceState writes them back, so the shown numbers stay
 * fixed across a rotation even if the scores object changes. The host must be a GameManager,
 * because its hasLoaded flag and finish() are used.
 */
package ir.privera.solitaire_main.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.privera.solitaire_main.AppRegistry;
import ir.privera.solitaire_main.R;
import ir.privera.solitaire_main.classes.BaseDialog;
import ir.privera.solitaire_main.ui.GameManager;

import java.util.Locale;

/**
 * Contains the dialog showed to the user when the game is won.
 */
public class WonDialog extends BaseDialog {

    /**
     * Bundle keys for the three shown values; each is looked up on its own, so they must stay
     * distinct.
     */
    private static String scoreKey = "PREF_KEY_SCORE";
    private static String bonusKey = "BONUS";
    private static String totalKey = "TOTAL";
    /**
     * Copies of the shown values, kept so onSaveInstanceState can store them; they stay 0 when
     * scoring is disabled.
     */
    private long score;
    private long bonus;
    private long total;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires the host activity to be a GameManager; any other host throws
        // ClassCastException here.
        final GameManager activity = (GameManager) getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with a null root because the builder attaches it as the custom title.
        View customTitle = getActivity().getLayoutInflater().inflate(R.layout.dialog_won, null);

        builder.setCustomTitle(customTitle)
                .setItems(R.array.won_menu, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                AppRegistry.gameLogic.newGame();
                                break;
                            case 1:
                                AppRegistry.gameLogic.redeal();
                                break;
                            case 2:
                                // Saving happens only once the activity reports hasLoaded; leaving
                                // earlier finishes the activity without writing the timer, game or
                                // settings.
                                if (activity.hasLoaded) {
                                    AppRegistry.timer.save();
                                    AppRegistry.gameLogic.saveGame();
                                    AppRegistry.gameLogic.saveSettings();
                                }
                                activity.finish();
                                break;
                        }
                    }
                })
                .setNegativeButton(R.string.game_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        LinearLayout scoresLayout = customTitle.findViewById(R.id.dialog_won_layout_scores);

        if (AppRegistry.currentGame.isScoringEnabled()) {
            scoresLayout.setVisibility(View.VISIBLE);

            TextView dialogWonText1 = customTitle.findViewById(R.id.dialog_won_text1);
            TextView dialogWonText2 = customTitle.findViewById(R.id.dialog_won_text2);
            TextView dialogWonText3 = customTitle.findViewById(R.id.dialog_won_text3);

            // Each value uses the saved Bundle only if that Bundle holds its key. For example, on
            // first show savedInstanceState is null, so all three come from AppRegistry.scores;
            // after a rotation the stored longs are reused.
            score = savedInstanceState == null || !savedInstanceState.containsKey(scoreKey) ? AppRegistry.scores.getScore() : savedInstanceState.getLong(scoreKey);
            bonus = savedInstanceState == null || !savedInstanceState.containsKey(bonusKey) ? AppRegistry.scores.getBonus() : savedInstanceState.getLong(bonusKey);
            total = savedInstanceState == null || !savedInstanceState.containsKey(totalKey) ? AppRegistry.scores.getTotal() : savedInstanceState.getLong(totalKey);

            // Formatting with the default locale renders the numbers the way the device locale
            // writes digits.
            dialogWonText1.setText(String.format(Locale.getDefault(), getContext().getString(R.string.dialog_win_score), score));
            dialogWonText2.setText(String.format(Locale.getDefault(), getContext().getString(R.string.dialog_win_bonus), bonus));
            dialogWonText3.setText(String.format(Locale.getDefault(), getContext().getString(R.string.dialog_win_total), total));
        } else {
            // GONE removes the scores block from layout, so the header takes only the space of its
            // other contents.
            scoresLayout.setVisibility(View.GONE);
        }

        return applyStyle(builder.create());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the held copies rather than reading AppRegistry.scores again, so a recreated
        // dialog shows the same numbers.
        outState.putLong(scoreKey, score);
        outState.putLong(bonusKey, bonus);
        outState.putLong(totalKey, total);
    }

}
