/*
 * Gives a dialog fragment's dialog the app's typeface. A show listener walks the window's view
 * tree once the dialog is on screen, and again after every layout pass, setting the font on each
 * text view it finds. Subclasses build their dialog in onCreateDialog and pass it through
 * applyStyle before returning it.
 */
package ir.privera.solitaire_main.classes;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import ir.privera.solitaire_main.SolitaireTutorialData;

/**
 * The base of the app's dialogs.
 */
public class BaseDialog extends DialogFragment {

    /**
     * Gives every text of the dialog the app's font, also the list rows laid out later.
     */
    protected Dialog applyStyle(final Dialog dialog) {
        final Typeface typeface = SolitaireTutorialData.loadTypeface(getActivity(), 1);
        // A Dialog holds a single OnShowListener, so a listener set on the dialog after this call
        // would replace the styling.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                final View top = dialog.getWindow().getDecorView();
                applyTypeface(top, typeface);
                // Rows and views added after the first show exist only after a later layout, so
                // the font is set again on every global layout, including on views that already
                // have it.
                top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        applyTypeface(top, typeface);
                    }
                });
            }
        });
        return dialog;
    }

    /**
     * A depth-first walk: a TextView, and so any Button, takes the font, a ViewGroup passes it to
     * each child, and other views are left alone.
     */
    private void applyTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                applyTypeface(((ViewGroup) view).getChildAt(i), typeface);
            }
        }
    }
}
