/*
 * Holds the mix-dialog setting in memory between load and save, which read and write the
 * SharedPreferences passed in.
 */
package ir.privera.solitaire_main.classes;

import android.content.SharedPreferences;

/**
 * The settings in memory, read when the game screen resumes; the check box of prefs_extra.xml
 * writes the same key.
 */
public class Preferences {

    private static final String showMixDialogKey = "PREF_KEY_SHOW_MIX_DIALOG";
    private final SharedPreferences savedData;
    private boolean showMixDialog;

    public Preferences(SharedPreferences savedData) {
        this.savedData = savedData;
    }

    public void load() {
        // A missing key reads as true, so the mix question is asked until false is stored.
        showMixDialog = savedData.getBoolean(showMixDialogKey, true);
    }

    public void save() {
        savedData.edit().putBoolean(showMixDialogKey, showMixDialog).apply();
    }

    public boolean getShowMixDialog() {
        return showMixDialog;
    }

    public void setShowMixDialog(boolean showMixDialog) {
        this.showMixDialog = showMixDialog;
    }
}
