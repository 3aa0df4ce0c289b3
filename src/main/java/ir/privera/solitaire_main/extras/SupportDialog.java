/*
 * Shows a support dialog with help text, a tappable messaging link, a mail line and a close
 * button. onCreateView dims the window behind the dialog, inflates the layout and hands it to
 * bindViews, which fills the texts, wires the click handlers and applies one shared typeface. It
 * extends the framework DialogFragment, not the support-library one that HelpDialog uses, so it is
 * shown through the framework fragment manager.
 */
package ir.privera.solitaire_main.extras;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ir.privera.solitaire_main.R;
import ir.privera.solitaire_main.SolitaireTutorialData;

public class SupportDialog extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View top = inflater.inflate(R.layout.support_dialog, null);
        // Relies on the dialog already existing when onCreateView runs; 0.7f darkens the content
        // behind it to 70 percent.
        getDialog().getWindow().setDimAmount(0.7f);
        bindViews(top);
        return top;
    }

    private void bindViews(View parent) {

        TextView supportText = parent.findViewById(R.id.supportd_text);
        // Concatenating an empty string turns helpText into a String whatever its type, and gives
        // the text "null" when it is null.
        supportText.setText(SolitaireTutorialData.helpText + "");


        //init links
        TextView telegramTV = parent.findViewById(R.id.supportd_telegram_tv);
        telegramTV.setText("\u062a\u0644\u06af\u0631\u0627\u0645: t.me/example_support");

        telegramTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent telegramIntent = new Intent(Intent.ACTION_VIEW);
                telegramIntent.setData(Uri.parse("http://telegram.me/example_support"));
                // The package limits the view intent to one app first. On
                // ActivityNotFoundException the package is cleared, so any app that can open the
                // link handles it.
                telegramIntent.setPackage("org.telegram.messenger");
                try {
                    startActivity(telegramIntent);
                } catch (ActivityNotFoundException e) {
                    // Telegram is not installed, let any other app open the link
                    telegramIntent.setPackage(null);
                    startActivity(telegramIntent);
                }

            }
        });

        TextView mail = parent.findViewById(R.id.supportd_email_tv);
        mail.setText("\u0627\u06cc\u0645\u06cc\u0644: support@games.example");

        //setFonts

        applyTypeface(supportText, telegramTV,mail);

        Button exitButton = parent.findViewById(R.id.supportd_exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });

    }

    private void applyTypeface(TextView... tvs) {
        for (int i = 0; i < tvs.length; i++) {
            // Loads typeface 1 once for each view passed in.
            tvs[i].setTypeface(SolitaireTutorialData.loadTypeface(getActivity(), 1));

        }
    }
}
