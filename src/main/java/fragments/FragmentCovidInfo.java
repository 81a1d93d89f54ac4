/*
 * Shows a fixed block of COVID guidance text and recolors chosen headings and markers inside it.
 * onViewCreated takes the binding from the base class and loads the header image. It then passes
 * each marker string through makeTextChangeColor to setHighLightedText. That method rebuilds a
 * Spannable from the text view's current text, which already carries earlier spans, so the
 * highlights add up across calls. makeTextLink is a separate helper that styles one phrase as a
 * bold, tappable span.
 */
package fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseFragment;

import com.sellerex.R;
import com.sellerex.databinding.FragmentCovidinfoBinding;

import utils.ImageDisplayUitls;

public class FragmentCovidInfo extends BaseFragment<FragmentCovidinfoBinding> {

    FragmentCovidinfoBinding binding;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before the makeTextChangeColor calls below, because each of them reads
        // binding.tvCovidInfoVal.
        binding =getViewDataBinding();
        ImageDisplayUitls.displayImage(R.drawable.ic_covid_info,getContext(),binding.icCovidInfo);
        // Matching is plain substring search and covers every occurrence, not only the first. For
        // example, "1." also matches inside "21.".
        makeTextChangeColor("UPON ARRIVAL:");
        makeTextChangeColor("Requirements for all students arriving in Dubai");
        makeTextChangeColor("1.");
        makeTextChangeColor("2.");
        makeTextChangeColor("3.");
        makeTextChangeColor("Note:");
        // Colors every bullet character in the text.
        makeTextChangeColor("\u2022");
        makeTextChangeColor("AT SCHOOL");
        makeTextChangeColor("CLASSES AND LESSONS:");
        // "Note:" was already highlighted at the call above, so this call lays a second span over
        // the same ranges.
        makeTextChangeColor("Note:");
        makeTextChangeColor("PCR TESTS:");
    }
    private void makeTextChangeColor(String text){
        setHighLightedText(binding.tvCovidInfoVal,text);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_covidinfo;
    }

    private void makeTextLink(TextView textView, String linkableText, Boolean isLinkUnderline,Integer color) {
        try {
            SpannableString spannableString = new SpannableString(textView.getText());
            // A null color falls back to the view's current text color.
            final int txtColor = color == null ? textView.getCurrentTextColor() : color;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(isLinkUnderline);
                    ds.setColor(txtColor);
                    ds.setFakeBoldText(true);
                }

                @Override
                public void onClick(@NonNull View widget) {
                }
            };

            // Only the first occurrence is styled. If the phrase is absent, indexOf gives -1 and
            // setSpan throws; the catch below then leaves the text unchanged.
            int startIndexOfLink = spannableString.toString().indexOf(linkableText);
            spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + linkableText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            // Without LinkMovementMethod, clickable spans never receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight hides the press background that would otherwise flash on the
            // span.
            textView.setHighlightColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setHighLightedText(TextView tv, String textToHighlight) {
        String tvt = tv.getText().toString();
        // This first search only decides whether the loop runs at all; the loop searches again
        // from each start offset.
        int ofe = tvt.indexOf(textToHighlight, 0);

        Spannable wordToSpan = new SpannableString(tv.getText());
        // Each pass resumes one character after the last match. For "Note: a Note: b", the matches
        // fall at 0 and then at 8, the search from 9 returns -1, and the loop stops with two
        // spans.
        for (int ofs = 0; ofs < tvt.length() && ofe != -1; ofs = ofe + 1) {
            ofe = tvt.indexOf(textToHighlight, ofs);
            if (ofe == -1)
                break;
            else {
                // set color here
                wordToSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), ofe, ofe + textToHighlight.length(), 0);
                // The text is set again after every match, so the view ends up holding all spans
                // added so far.
                tv.setText(wordToSpan, TextView.BufferType.SPANNABLE);
            }
        }
    }
}
