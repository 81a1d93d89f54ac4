/*
 * Builds a fixed bank of multiple-choice questions in memory and exposes it as a map from group
 * number to that group's question list. The constructor runs five builder methods. Each builder
 * fills the shared scratch fields with a new list of six QuestionAnswer objects, each holding its
 * own list of five options, and stores that list under its own literal key, from 0 to 4. Every
 * question offers the same five options labelled a) to e), and only the prompt text varies, with a
 * different subject per group. Nothing is read from outside, so every instance holds the same
 * content.
 */
package utils;

import java.util.ArrayList;
import java.util.HashMap;

import model.test.QuestionAnswer;

public class SetupQuestionAnswer {


    //最后集合---->先装答案集合，再装进问题，最后map key=第几组  value=一组问题
    HashMap<Integer, ArrayList<QuestionAnswer>> mapQueAns = new HashMap<>();
    /**
     * Scratch reference to the group being built. Each builder points it at a new list before
     * adding, so groups never pile into one another.
     */
    ArrayList<QuestionAnswer> questionsList;
    /**
     * Scratch reference to the question being filled. It is replaced by a new object before each
     * question, so the six entries of a group are distinct objects.
     */
    QuestionAnswer questionAnswer;
    /**
     * Scratch reference to the current question's option list, replaced for every question.
     */
    ArrayList<String> answerList;

    /**
     * All five builders must run for the map to hold keys 0 to 4. Each one writes a literal key,
     * so their call order does not decide which key a group gets, and a lookup of any other key
     * returns null.
     */
    public SetupQuestionAnswer() {
        setupQuestion1();
        setupQuestion2();
        setupQuestion3();
        setupQuestion4();
        setupQuestion5();
    }

    /**
     * Returns the instance's own map rather than a copy, so changes made through it show up in
     * later calls on the same instance.
     */
    public HashMap<Integer, ArrayList<QuestionAnswer>> getMapQueAns() {
        return mapQueAns;
    }

    /**
     * Group 0 holds six prompts about one subject's work motivation and is stored under key 0 at
     * the end.
     */
    private void setupQuestion1() {
        //1
        questionsList = new ArrayList<>();
        // First question of the group. Its options are built just below and attached with
        // setAnswer before the question joins the group list.
        questionAnswer = new QuestionAnswer();
        questionAnswer.setQuestion("When he took the job, Ahmed liked");
        // A new list for each question means options added here cannot land in a list already
        // handed to an earlier question, whatever setAnswer does with it.
        answerList = new ArrayList<>();
        // Each option text carries its own letter, and letters follow list order: a) is index 0
        // and e) is index 4.
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        // The group list keeps insertion order, so this question is read back at index 0.
        questionsList.add(questionAnswer);
        //2
        questionAnswer = new QuestionAnswer();
        // Index 1, built the same way with a fresh option list.
        questionAnswer.setQuestion("When Ahmed started work, he didn’t have");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //3
        questionAnswer = new QuestionAnswer();
        // Index 2, with the same five options rebuilt from scratch.
        questionAnswer.setQuestion("Ahmed says he has");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //4
        questionAnswer = new QuestionAnswer();
        // Index 3.
        questionAnswer.setQuestion("Ahmed’s main motivation now is");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //5
        questionAnswer = new QuestionAnswer();
        // Index 4.
        questionAnswer.setQuestion("Ahmed’s only worry is");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //6
        questionAnswer = new QuestionAnswer();
        // Index 5 has the same prompt text as index 1 but is a separate object with its own option
        // list, so the group still counts six entries.
        questionAnswer.setQuestion("When Ahmed started work, he didn’t have");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);

        // The group is stored only after all six questions are added. The next builder reassigns
        // questionsList, which leaves this stored list untouched.
        mapQueAns.put(0, questionsList);
    }

    /**
     * Group 1 has the same six-question layout and options as group 0, with a different subject in
     * the prompts, and is stored under key 1.
     */
    private void setupQuestion2() {
        //1
        questionsList = new ArrayList<>();
        questionAnswer = new QuestionAnswer();
        questionAnswer.setQuestion("When he took the job, BOB liked");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        // Options are attached only after all five have been added, giving this question five
        // entries, indexes 0 to 4.
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //2
        questionAnswer = new QuestionAnswer();
        // Index 1 of group 1.
        questionAnswer.setQuestion("When BOB started work, he didn’t have");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //3
        questionAnswer = new QuestionAnswer();
        // Index 2 of group 1.
        questionAnswer.setQuestion("BOB says he has");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //4
        questionAnswer = new QuestionAnswer();
        // Index 3 of group 1.
        questionAnswer.setQuestion("BOB’s main motivation now is");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //5
        questionAnswer = new QuestionAnswer();
        // Index 4 of group 1.
        questionAnswer.setQuestion("BOB’s only worry is");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //6
        questionAnswer = new QuestionAnswer();
        // Index 5 repeats the index 1 prompt text as its own entry.
        questionAnswer.setQuestion("When BOB started work, he didn’t have");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);

        // Key 1 is now bound. A second put with the same key would replace the list rather than
        // merge with it.
        mapQueAns.put(1, questionsList);
    }

    /**
     * Group 2 follows the same layout with another subject and ends up under key 2.
     */
    private void setupQuestion3() {
        //1
        questionsList = new ArrayList<>();
        questionAnswer = new QuestionAnswer();
        // Index 0 of group 2. A new question object is created, so group 1's last question is not
        // changed through the shared field.
        questionAnswer.setQuestion("When he took the job, JHON liked");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        // The option list here is a separate five-item list from those of the groups before it.
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //2
        questionAnswer = new QuestionAnswer();
        // Index 1 of group 2.
        questionAnswer.setQuestion("When JHON started work, he didn’t have");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //3
        questionAnswer = new QuestionAnswer();
        // Index 2 of group 2.
        questionAnswer.setQuestion("JHON says he has");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //4
        questionAnswer = new QuestionAnswer();
        // Index 3 of group 2.
        questionAnswer.setQuestion("JHON’s main motivation now is");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //5
        questionAnswer = new QuestionAnswer();
        // Index 4 of group 2.
        questionAnswer.setQuestion("JHON’s only worry is");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //6
        questionAnswer = new QuestionAnswer();
        // Index 5 of group 2, with the same prompt text as index 1.
        questionAnswer.setQuestion("When JHON started work, he didn’t have");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);

        // After this put the map holds three groups, keys 0 to 2.
        mapQueAns.put(2, questionsList);
    }

    /**
     * Group 3 uses the same six prompts and five options with a fourth subject and is stored under
     * key 3.
     */
    private void setupQuestion4() {
        //1
        questionsList = new ArrayList<>();
        questionAnswer = new QuestionAnswer();
        // Index 0 of group 3.
        questionAnswer.setQuestion("When he took the job, MARTIN liked");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        // This question gets its own five options, in the same a) to e) order as every other
        // question.
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //2
        questionAnswer = new QuestionAnswer();
        // Index 1 of group 3.
        questionAnswer.setQuestion("When MARTIN started work, he didn’t have");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //3
        questionAnswer = new QuestionAnswer();
        // Index 2 of group 3.
        questionAnswer.setQuestion("MARTIN says he has");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //4
        questionAnswer = new QuestionAnswer();
        // Index 3 of group 3.
        questionAnswer.setQuestion("MARTIN’s main motivation now is");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //5
        questionAnswer = new QuestionAnswer();
        // Index 4 of group 3.
        questionAnswer.setQuestion("MARTIN’s only worry is");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //6
        questionAnswer = new QuestionAnswer();
        // Index 5 of group 3, with the same prompt text as index 1.
        questionAnswer.setQuestion("When MARTIN started work, he didn’t have");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);

        // After this put the map holds four groups, keys 0 to 3.
        mapQueAns.put(3, questionsList);
    }

    /**
     * Group 4 is the last builder the constructor calls. It repeats the layout with a fifth
     * subject under key 4.
     */
    private void setupQuestion5() {
        //1
        questionsList = new ArrayList<>();
        questionAnswer = new QuestionAnswer();
        // Index 0 of group 4.
        questionAnswer.setQuestion("When he took the job, MARIA liked");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        // Five options are attached here, so any option index from 0 to 4 is valid for this
        // question.
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //2
        questionAnswer = new QuestionAnswer();
        // Index 1 of group 4.
        questionAnswer.setQuestion("When MARIA started work, he didn’t have");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //3
        questionAnswer = new QuestionAnswer();
        // Index 2 of group 4.
        questionAnswer.setQuestion("MARIA says he has");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //4
        questionAnswer = new QuestionAnswer();
        // Index 3 of group 4.
        questionAnswer.setQuestion("MARIA’s main motivation now is");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //5
        questionAnswer = new QuestionAnswer();
        // Index 4 of group 4.
        questionAnswer.setQuestion("MARIA’s only worry is");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);
        //6
        questionAnswer = new QuestionAnswer();
        // Index 5 of group 4, with the same prompt text as index 1.
        questionAnswer.setQuestion("When MARIA started work, he didn’t have");
        answerList = new ArrayList<>();
        answerList.add("a) a hard-working boss.");
        answerList.add("b) the financial incentive.");
        answerList.add("c) the world economy.");
        answerList.add("d) the important job title.");
        answerList.add("e) enough time off.");
        questionAnswer.setAnswer(answerList);
        questionsList.add(questionAnswer);

        // This completes the map: five groups under keys 0 to 4, each with six questions of five
        // options.
        mapQueAns.put(4, questionsList);
    }

}
