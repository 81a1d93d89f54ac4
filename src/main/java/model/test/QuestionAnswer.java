package model.test;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One practice-test question kept on the device. answer holds the list of options; correctAnswer
 * holds the option text the user chose.
 */
public class QuestionAnswer implements Serializable {

    private String question;
    private ArrayList<String> answer;
    private String correctAnswer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public ArrayList<String> getAnswer() {
        return answer;
    }

    public void setAnswer(ArrayList<String> answer) {
        this.answer = answer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }
}
