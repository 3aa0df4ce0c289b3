/*
 * Shows one game's tutorial: a title, body text, up to three images and a close button, all filled
 * from fragment arguments and SolitaireTutorialData. onCreateView inflates the layout and then
 * calls readArguments before bindViews, because bindViews uses the type, title and text that
 * readArguments stores. The type picks a run of entries in tutorialImages through
 * tutorialStartIndices and tutorialPageCounts. Image slots that get no image are hidden.
 */
package ir.privera.solitaire_main.extras;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.privera.solitaire_main.R;
import ir.privera.solitaire_main.SolitaireTutorialData;

/**
 * Dialog that shows images and texts for help.
 */
public class HelpDialog extends DialogFragment {

    //views, numbers and texts
    int helpType;
    int helpImage;
    String helpText;
    String helpTitle;
    ImageView image1, image2, image3;
    TextView titleView, textView, subtitleView;
    Button understandButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View top = inflater.inflate(R.layout.help_dialog_layout,null);

        // Order matters: bindViews reads helpType, helpTitle and helpText, which are set here.
        readArguments();
        bindViews(top);

        return top;
    }

    private void readArguments() {
        // Missing keys fall back to game type 0, the launcher icon, and fixed fallback strings for
        // the text and the title.
        helpType = getArguments().getInt("helpd_type", 0);
        helpImage = getArguments().getInt("helpd_image", R.mipmap.ic_launcher);
        helpText = getArguments().getString("helpd_text","\u0631\u0627\u0647\u0646\u0645\u0627\u06cc\u06cc \u0645\u0648\u062c\u0648\u062f \u0646\u06cc\u0633\u062a!");
        helpTitle = getArguments().getString("helpd_title","\u0628\u062f\u0648\u0646 \u0639\u0646\u0648\u0627\u0646!");
    }

    private void bindViews(View parent){

        titleView = parent.findViewById(R.id.helpd_title);
        titleView.setText(helpTitle);
        // The title, subtitle and button use typeface 1 from SolitaireTutorialData; the body text
        // uses typeface 2.
        titleView.setTypeface(SolitaireTutorialData.loadTypeface(getActivity(), 1));

        subtitleView = parent.findViewById(R.id.helpd_title_tv2);
        subtitleView.setTypeface(SolitaireTutorialData.loadTypeface(getActivity(), 1));


        textView = parent.findViewById(R.id.helpd_text);
        textView.setText(helpText);
        textView.setTypeface(SolitaireTutorialData.loadTypeface(getActivity(), 2));

        understandButton = parent.findViewById(R.id.helpd_undrestans);
        understandButton.setTypeface(SolitaireTutorialData.loadTypeface(getActivity(), 1));

        image1 = parent.findViewById(R.id.helpd_image1);
        image2 = parent.findViewById(R.id.helpd_image2);
        image3 = parent.findViewById(R.id.helpd_image3);

        //load tutorial images and put them.
        ImageView[] helpImages = {image1, image2, image3};
        // A type's images sit next to each other in tutorialImages. For example, with start index
        // 4 and a page count of 2, the first two slots get tutorialImages[4] and
        // tutorialImages[5].
        for (int k = 0; k < SolitaireTutorialData.tutorialPageCounts[helpType]; k++) {
            helpImages[k].setImageResource(SolitaireTutorialData.tutorialImages[(SolitaireTutorialData.tutorialStartIndices[helpType]) + k]);
        }
        //fix visibilities, because maximum images =3;
        if (SolitaireTutorialData.tutorialPageCounts[helpType] == 1) {
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
        } else if (SolitaireTutorialData.tutorialPageCounts[helpType] == 2) {
            image3.setVisibility(View.GONE);
        }

        understandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() dismisses the dialog and also fires any cancel listener.
                getDialog().cancel();
            }
        });
    }

}
