/*
 * Preference screen that loads its entries from the prefs_extra XML resource in onCreate, after
 * the superclass setup.
 */
package ir.privera.solitaire_main.extras;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import ir.privera.solitaire_main.R;

/**
 * The screen showing the extra preferences.
 */
public class Prefs extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.prefs_extra);
    }
}
