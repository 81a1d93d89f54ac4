/*
 * Binds four-option questions to rows with fixed buttons rb1 to rb4 and stores the choice as an
 * index string from "0" to "3" in the QuestionPart. Each bind installs a new listener tied to that
 * question, which saves the index and reports qid and answer to the TestActivity through the
 * Answer interface. The bind then checks the saved index again, so a choice survives recycling.
 * That check fires the new listener and reports the same answer once more.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.R;
import com.sellerex.TestActivity;

import java.util.ArrayList;

import model.test.QuestionPart;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

    /**
     * Receives the question id and the chosen option index as a string, "0" to "3".
     */
    public interface Answer{
        void setAnswer(String qid,String answer);
    }

    Answer answer;
    ArrayList<QuestionPart> data;
    Context mContext;
    public QuestionAdapter(Context context, ArrayList<QuestionPart> data, TestActivity testActivity) {
        this.data=data;
        this.mContext=context;
        // TestActivity implements Answer, so the activity itself is the callback.
        this.answer = testActivity;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_question,viewGroup,false);
        return new ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final QuestionPart qb=data.get(i);
        viewHolder.question.setText(qb.getQid()+". "+qb.getQuestion());
        // getOptions must hold at least four entries, or get(3) throws.
        viewHolder.r1.setText("a) "+qb.getOptions().get(0));
        viewHolder.r2.setText("b) "+qb.getOptions().get(1));
        viewHolder.r3.setText("c) "+qb.getOptions().get(2));
        viewHolder.r4.setText("d) "+qb.getOptions().get(3));


        // A reused row first drops the earlier question's choice; clearing reports it once more,
        // still to that question's own listener.
        viewHolder.groupRadio.clearCheck();
        // Replaced on every bind and tied to this position's qb. Only the four button IDs match a
        // case, so the -1 that a cleared group reports changes nothing.
        viewHolder.groupRadio.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id){
                case R.id.rb1:
                qb.setAnswer("0");
                answer.setAnswer(qb.getQid(),qb.getAnswer());
                break;
                case R.id.rb2:
                    qb.setAnswer("1");
                    answer.setAnswer(qb.getQid(),qb.getAnswer());
                    break;
                case R.id.rb3:
                    qb.setAnswer("2");
                    answer.setAnswer(qb.getQid(),qb.getAnswer());
                    break;
                case R.id.rb4:
                    qb.setAnswer("3");
                    answer.setAnswer(qb.getQid(),qb.getAnswer());
                    break;
            }

        });
        // Restores the saved choice by index; any other value leaves the group cleared. A null
        // answer would make this switch throw.
        switch (qb.getAnswer()){

            case "0":
                // Checking here calls the listener set just above, which sends the same qid and
                // index to the activity again.
                viewHolder.groupRadio.check(viewHolder.r1.getId());
                break;
            case "1":
                viewHolder.groupRadio.check(viewHolder.r2.getId());
                break;
            case "2":
                viewHolder.groupRadio.check(viewHolder.r3.getId());
                break;
            case "3":
                viewHolder.groupRadio.check(viewHolder.r4.getId());
                break;

        }

    }


    @Override
    public int getItemCount() {
        // One row per QuestionPart; each row always shows exactly four options.
        return data.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView question;
        RadioButton r1,r2,r3,r4;
        RadioGroup groupRadio;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder; the four buttons are reused for every question bound to
            // it.
            question=itemView.findViewById(R.id.tvQues);
            r1=itemView.findViewById(R.id.rb1);
            r2=itemView.findViewById(R.id.rb2);
            r3=itemView.findViewById(R.id.rb3);
            r4=itemView.findViewById(R.id.rb4);
            groupRadio=itemView.findViewById(R.id.rgOpt);


        }
    }
}
