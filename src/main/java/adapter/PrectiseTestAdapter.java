/*
 * Shows practice questions, each with a RadioGroup of answer buttons built at bind time from the
 * question's answer strings. The tint for those buttons is chosen once in the constructor from the
 * user agent stored in Prefs, checked against Constants.nameA and nameB, and shared by every
 * button. Picking a button writes its text into the matching QuestionAnswer through
 * setCorrectAnswer and shows a toast. getListOfQuestion returns that same list, picks included.
 */
package adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.R;

import java.util.ArrayList;

import model.test.QuestionAnswer;

import utils.Constants;
import utils.Prefs;

public class PrectiseTestAdapter extends RecyclerView.Adapter<PrectiseTestAdapter.ViewHolder> {

    private ArrayList<QuestionAnswer> questionAnsList;
    private RadioGroup lastCheckedRadioGroup = null;
    private Context context;
    /**
     * Loaded once in the constructor and applied to every generated radio button.
     */
    Typeface typeface;
    ColorStateList colorStateList;
    Prefs pref;

    public PrectiseTestAdapter(ArrayList<QuestionAnswer> questionAnsList, Context context) {
        this.questionAnsList = questionAnsList;
        this.context = context;
        typeface = ResourcesCompat.getFont(context, R.font.osregular);
        pref = Prefs.getInstance();

        // Must run after pref is set, because it reads the stored user agent.
        changeColorCurrentScreen();
    }

    private void changeColorCurrentScreen() {
        // The comparison ignores case, so any casing of the stored agent matches.
        if (Constants.nameA.equalsIgnoreCase(pref.getPrefUserAgent())) {
            // skyBlue
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked},  // unchecked
                    new int[]{android.R.attr.state_checked},   // checked
            };

            // Both states get the same colour, so a button's tint does not change when it is
            // checked.
            int[] colors = new int[]{
                    ContextCompat.getColor(context, R.color.skyBlue),
                    ContextCompat.getColor(context, R.color.skyBlue),
            };

            colorStateList = new ColorStateList(states, colors);
        } else if (Constants.nameB.equalsIgnoreCase(pref.getPrefUserAgent())) {
            // red
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked},  // unchecked
                    new int[]{android.R.attr.state_checked},   // checked
            };

            int[] colors = new int[]{
                    ContextCompat.getColor(context, R.color.red),
                    ContextCompat.getColor(context, R.color.red),
            };

            colorStateList = new ColorStateList(states, colors);
        } else {
            // primary
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked},  // unchecked
                    new int[]{android.R.attr.state_checked},   // checked
            };

            int[] colors = new int[]{
                    ContextCompat.getColor(context, R.color.colorPrimary),
                    ContextCompat.getColor(context, R.color.colorPrimary),
            };

            colorStateList = new ColorStateList(states, colors);
        }
    }

    @NonNull
    @Override
    public PrectiseTestAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrectiseTestAdapter.ViewHolder holder, int position) {
        QuestionAnswer modelQuestion = questionAnsList.get(position);

        // Questions are numbered from 1: position 0 shows "1.  " before the text.
        holder.tvQuestion.setText((position + 1) + ".  " + modelQuestion.getQuestion());

        // Generated button IDs start at 100 × (position + 1) and count up. For example, position 2
        // gives 300, 301 and 302, so IDs stay distinct across questions as long as each has fewer
        // than 100 answers.
        int x = 100 * (position + 1);

        // A recycled holder drops the check and the buttons it got for an earlier position; the
        // layout's own four buttons stay.
        holder.rgAnswer.clearCheck();
        // A fresh holder has 4 children and removes none. A holder that earlier got 3 generated
        // buttons has 7 and removes 3, starting at index 4.
        holder.rgAnswer.removeViews(4, holder.rgAnswer.getChildCount() - 4);
        // Each answer string becomes a new button, appended after the layout's four, with the
        // shared tint and typeface.
        for (String sanswer : modelQuestion.getAnswer()) {
            AppCompatRadioButton radioButton = new AppCompatRadioButton(context);
            radioButton.setId(x++);
            radioButton.setText(sanswer);
            radioButton.setSupportButtonTintList(colorStateList);
            radioButton.setTypeface(typeface);
            holder.rgAnswer.addView(radioButton);
        }
    }

    @Override
    public int getItemCount() {
        return questionAnsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvQuestion;
        public RadioGroup rgAnswer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvQuestion = itemView.findViewById(R.id.tvQues);
            rgAnswer = itemView.findViewById(R.id.rgOpt);

            rgAnswer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Clearing a reused row reports its old button, already unchecked, and then -1,
                    // which finds no button.
                    AppCompatRadioButton radioButton = group.findViewById(checkedId);
                    // Only a button that really became checked goes on to record an answer.
                    if (radioButton == null || !radioButton.isChecked()) return;
                    // The chosen button's text is stored as the answer on the model at the
                    // holder's current position; set() puts the same object back.
                    QuestionAnswer answerModel = questionAnsList.get(getAbsoluteAdapterPosition());
                    answerModel.setCorrectAnswer(radioButton.getText().toString());
                    questionAnsList.set(getAbsoluteAdapterPosition(), answerModel);
                    Toast.makeText(context, "Name Ans " + questionAnsList.get(getAbsoluteAdapterPosition()).getQuestion(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Returns the live list, not a copy, with the answers chosen so far.
     */
    public ArrayList<QuestionAnswer> getListOfQuestion() {
        return questionAnsList;
    }
}
